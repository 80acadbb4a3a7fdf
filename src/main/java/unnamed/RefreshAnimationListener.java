/*
 * An animation listener bound to a SwipeRefreshLayout, with its behaviour chosen by a byte mode.
 * Only the end event does any work. A nonzero mode chains a second animation of 150 ms onto v.
 * Mode 0 either calls l() or starts B, may run the registered RefreshHandler to reload a package
 * list, and then stores v's top in p.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnolia.yonetici.PaketYonetimActivity;

public final class RefreshAnimationListener implements Animation.AnimationListener {

    public RefreshAnimationListener(SwipeRefreshLayout swipeRefreshLayout, byte b) {
        this.mode = b;
        this.refreshLayout = swipeRefreshLayout;
    }

    /**
     * Start and repeat events need no work in either mode.
     */
    public final void onAnimationStart(Animation animation) {
        byte b = this.mode;
    }

    public final void onAnimationRepeat(Animation animation) {
        byte b = this.mode;
    }

    public final void onAnimationEnd(Animation animation) {
        byte b = this.mode;
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (b != 0) {
            swipeRefreshLayout.D = new RefreshAnimation(swipeRefreshLayout, (byte) 1);
            swipeRefreshLayout.D.setDuration(150L);
            // v's listener field is set to null and its current animation is cleared before the
            // new 150 ms animation starts on it.
            AnimatedView animatedView = swipeRefreshLayout.v;
            animatedView.animationListener = null;
            animatedView.clearAnimation();
            swipeRefreshLayout.v.startAnimation(swipeRefreshLayout.D);
            return;
        }
        // When e is false, only l() runs, and p is not updated.
        if (!swipeRefreshLayout.e) {
            swipeRefreshLayout.l();
            return;
        }
        swipeRefreshLayout.B.setAlpha(255);
        swipeRefreshLayout.B.start();
        // The handler runs only when G is set and a listener is registered. It refreshes the
        // package list for its stored key into its text view, then turns refreshing off on its own
        // layout.
        if (swipeRefreshLayout.G) {
            RefreshListener listener = swipeRefreshLayout.d;
            if (listener != null) {
                RefreshHandler handler = (RefreshHandler) listener;
                PaketYonetimActivity activity = (PaketYonetimActivity) handler.activity;
                String key = (String) handler.key;
                TextView textView = (TextView) handler.textView;
                SwipeRefreshLayout layout = (SwipeRefreshLayout) handler.refreshLayout;
                PackageListHelper.refresh(activity, key, textView);
                layout.setRefreshing(false);
            }
        }
        // This is reached only after e was true and the handler step has run.
        swipeRefreshLayout.p = swipeRefreshLayout.v.getTop();
    }

    private final void onHideEnd(Animation animation) {
    }

    private final void onHideStart(Animation animation) {
    }

    private final void onShowEnd(Animation animation) {
    }

    private final void onShowStart(Animation animation) {
    }

    public final byte mode;
    public final SwipeRefreshLayout refreshLayout;
}
