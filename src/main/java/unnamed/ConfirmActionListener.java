package unnamed;

/** Merged dialog-button listener: kind 9 the "Onayla" of KuryeDetayActivity's action confirmation. */
public final class ConfirmActionListener implements android.content.DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ConfirmActionListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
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
