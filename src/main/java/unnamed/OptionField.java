// gap: generated declaration, not yet written
package unnamed;

public class OptionField {
    public java.lang.String title;
}
