package unnamed;

/**
 * Merged item formatter (Callback3) for a join: kind 20 turns a closed bill's "kalemler" item into
 * its text in GecmisActivity. The name is the one the caller gave it.
 */
public final class AddressPickerActivity implements Callback3 {
    public final Object first;
    public final byte kind;

    public AddressPickerActivity(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        switch (this.kind) {
            default: {
                // A closed bill's line, as "2 × Lahmacun".
                java.util.Map line = (java.util.Map) item;
                return (int) com.ixnolia.yonetici.AppUtils.asDouble(line.get("adet")) + " \u00d7 " + line.get("ad");
            }
        }
    }
}
