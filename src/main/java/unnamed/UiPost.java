package unnamed;

/** Scrolls SiparisKasasiActivity's basket to its end (kind 22). */
public final class UiPost implements Runnable {
    public final Object first;
    public final byte kind;

    public UiPost(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void run() {
        android.view.ViewGroup box = (android.view.ViewGroup) this.first;
        android.view.View last = box.getChildAt(box.getChildCount() - 1);
        // The save buttons sit at the end of the basket's lower part.
        if (last instanceof android.widget.ScrollView) ((android.widget.ScrollView) last).fullScroll(android.view.View.FOCUS_DOWN);
    }
}
