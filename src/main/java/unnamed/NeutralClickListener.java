package unnamed;

/**
 * Kind 0: the devices dialog's "Bu cihazı ana yap" (make this device the main one).
 */
public class NeutralClickListener implements android.content.DialogInterface.OnClickListener {
    public final Object first;
    public final byte kind;

    public NeutralClickListener(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
