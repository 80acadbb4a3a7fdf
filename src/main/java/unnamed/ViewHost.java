// gap: generated declaration, not yet written
package unnamed;

public class ViewHost extends android.view.View {
    public ViewHost() {
        super((android.content.Context) null); throw new UnsupportedOperationException("gap");
    }
    public void invalidateDrawable(android.graphics.drawable.Drawable a0) {
        throw new UnsupportedOperationException("gap");
    }
    public void scheduleDrawable(android.graphics.drawable.Drawable a0, java.lang.Runnable a1, long a2) {
        throw new UnsupportedOperationException("gap");
    }
    public void unscheduleDrawable(android.graphics.drawable.Drawable a0, java.lang.Runnable a1) {
        throw new UnsupportedOperationException("gap");
    }
}
