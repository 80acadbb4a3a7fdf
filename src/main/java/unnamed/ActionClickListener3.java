package unnamed;

/**
 * Merged click handler: kind 0 the minute choice in AyarlarActivity's dialog, 2 an invoice's
 * "PDF" button and 3 its "Şimdi gönder" button in MuhasebeActivity.
 */
public final class ActionClickListener3 implements android.content.DialogInterface.OnClickListener, Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final byte kind;

    /** Kinds 2 and 3: the screen and the invoice id. */
    public ActionClickListener3(Object first, long id, byte kind) {
        this.first = first;
        this.second = id;
        this.third = null;
        this.fourth = null;
        this.fifth = null;
        this.kind = kind;
    }

    public ActionClickListener3(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
