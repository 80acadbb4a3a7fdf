// gap: generated declaration, not yet written
package unnamed;

public class FieldType {
    public static unnamed.FieldType SAYI;
}
