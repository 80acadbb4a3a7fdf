package unnamed;

/** The table-order state that the add-product dialog passes on; ActionTask4 kind 8 reads it as a TableCounter. */
public class ItemHolder extends TableCounter {
}
