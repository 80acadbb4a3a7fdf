package unnamed;

import java.util.Map;

/**
 * Turns one list item into its text for a join: kinds 1 and 2 an attachment, 3 a map entry as
 * "key: value", 4 a platform; kind 7 serves SiparislerActivity.
 */
public final class ItemFormatter implements Callback3 {
    public final Object first;
    public final byte kind;

    public ItemFormatter(byte kind) {
        this(null, kind);
    }

    public ItemFormatter(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        switch (this.kind) {
            case 1:
            case 2:
                return "📎 " + ((Attachment) item).name;
            case 3: {
                Map.Entry entry = (Map.Entry) item;
                return entry.getKey() + ": " + entry.getValue();
            }
            case 4:
                // A platform of a sales-channel suggestion, by its name.
                return String.valueOf(((Map) item).get("ad"));
            default: {
                // An order line on SiparislerActivity's card, as "2 × Lahmacun".
                Map line = (Map) item;
                return (int) com.ixnolia.yonetici.AppUtils.asDouble(line.get("adet")) + " \u00d7 " + line.get("ad");
            }
        }
    }
}
