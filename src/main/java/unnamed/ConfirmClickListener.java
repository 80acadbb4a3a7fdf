package unnamed;

/** Merged dialog-button listener: kind 6 the "Evet, Geri Al" that takes a package back to the pool in PaketYonetimActivity. */
public final class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public ConfirmClickListener(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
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
