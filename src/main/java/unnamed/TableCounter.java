package unnamed;

/** The tables screen's item holder that ActionTask4 kind 8 refreshes after a product is added (ItemHolder extends it). */
public class TableCounter {
    public void refresh() {
        throw new UnsupportedOperationException("gap");
    }
}
