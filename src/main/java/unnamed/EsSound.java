// gap: generated declaration, not yet written
package unnamed;

public class EsSound {
    public java.lang.String key;
}
