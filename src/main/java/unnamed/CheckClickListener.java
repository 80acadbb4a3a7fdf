package unnamed;

import android.view.View;

/** A click that runs a no-argument action; kinds 0 and 1 are two such listeners of the built app. */
public final class CheckClickListener implements View.OnClickListener {
    public final Object first;
    public final byte kind;

    public CheckClickListener(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
            case 1:
                ((n10) this.first).invoke();
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
