package unnamed;

/** Scrolls a list to its selected row once laid out (kinds 0, 1). */
public final class ScrollRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ScrollRunnable(java.lang.Object first, java.lang.Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Both kinds bring the row (second) into view in its scroll view (first).
        ((android.widget.ScrollView) this.first).smoothScrollTo(0, ((android.view.View) this.second).getTop());
    }
}
