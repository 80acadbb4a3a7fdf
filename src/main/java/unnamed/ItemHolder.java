package unnamed;

/** The table-order state that the add-product dialog passes on (DetailAction, the detail's reopen step); ActionTask4 kind 8 reads it as a TableCounter. */
public abstract class ItemHolder extends TableCounter {
}
