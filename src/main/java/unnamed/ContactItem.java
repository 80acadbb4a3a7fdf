// gap: generated declaration, not yet written
package unnamed;

public class ContactItem {
    public static java.lang.String id;
}
