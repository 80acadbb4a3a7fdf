// gap: generated declaration, not yet written
package unnamed;

public class OptionCatalog {
    public static java.lang.Object choices;
}
