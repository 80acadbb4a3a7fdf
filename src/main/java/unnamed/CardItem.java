// gap: generated declaration, not yet written
package unnamed;

public class CardItem {
    public java.lang.String id;
}
