// gap: generated declaration, not yet written
package unnamed;

public class CardInfo {
    public java.lang.Object code;
}
