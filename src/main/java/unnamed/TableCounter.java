package unnamed;

/** The tables screen's item holder that ActionTask4 kind 8 refreshes after a product is added (ItemHolder extends it). */
public abstract class TableCounter {
    /** Redraws the table detail; DetailAction's reopen step is the one implementation. */
    public abstract void refresh();
}
