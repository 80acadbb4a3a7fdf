// gap: generated declaration, not yet written
package unnamed;

public class CardHolder {
    public java.util.ArrayList selected;
}
