package unnamed;

/**
 * An ingredient of a till product (from kasa_urunleri "icerikler"): its name, amount text (detail),
 * kind (null for a plain ingredient taken bol / az / yok) and the priced choices (ExtraOption).
 */
public class LineOption {
    public final String name;
    public final String detail;
    public final String kind;
    public final java.util.List values;

    public LineOption(String name, String detail, String kind, java.util.List values) {
        this.name = name;
        this.detail = detail;
        this.kind = kind;
        this.values = values;
    }
}
