package unnamed;

/** A table of the firm as the order till lists it (masalarim): id, name, area and open account total. */
public class TableItem {
    public final long id;
    public final java.lang.String name;
    public final java.lang.String area;
    /** The open account's total, or null when the table has none. */
    public final java.lang.Double total;

    public TableItem(long id, java.lang.String name, java.lang.Object area, java.lang.Double total) {
        this.id = id;
        this.name = name;
        this.area = (java.lang.String) area;
        this.total = total;
    }
}
