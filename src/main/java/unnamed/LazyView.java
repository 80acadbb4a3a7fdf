package unnamed;

import android.view.View;

/** A view made on first use and kept (Kotlin's lazy): get makes it once with the initializer. */
public final class LazyView {
    public final n10 initializer;
    private View view;

    public LazyView(n10 initializer) {
        this.initializer = initializer;
    }

    public View get() {
        if (view == null) {
            view = (View) initializer.invoke();
        }
        return view;
    }
}
