package unnamed;

import android.view.View;

/** Merged click lambda of the access-code gate; kind 4 is the "no phone" link that asks for access without a code. */
public final class GateClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final byte kind;

    public GateClickListener(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.kind == 4) {
            // (error line, firm, activity, gate frame, the link, status line): ClickHandler kind 4 asks
            // "kodsuz_erisim_iste"; its constructor takes the link before the status line.
            new ClickHandler(this.first, this.second, this.third, (View) this.fourth, (View) this.fifth, this.sixth, (byte) 4).onClick(view);
            return;
        }
        throw new UnsupportedOperationException("gap");
    }
}
