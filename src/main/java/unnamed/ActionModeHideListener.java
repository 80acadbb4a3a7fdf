/*
 * Finishes an action bar hide animation; kind picks the work. Kind 0 resets overlay translations,
 * takes the container out of layout, ends the action mode and asks the overlay layout for new
 * insets. Any other kind only drops the finished animator and relayouts the container. Both kinds
 * clear currentAnimator.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionModeHideListener extends AnimatorListenerBase {
    public final byte kind;
    public final ActionBarHelper actionBar;

    public ActionModeHideListener(ActionBarHelper actionBarHelper, byte b) {
        this.kind = b;
        this.actionBar = actionBarHelper;
    }

    @Override
    public final void onHideComplete() {
        byte b = this.kind;
        ActionBarHelper actionBarHelper = this.actionBar;
        switch (b) {
            case 0:
                // Translations are zeroed only in overlay mode with a content view present, so the
                // bar and content go back to their resting offsets before the bar is removed.
                if (actionBarHelper.overlayEnabled) {
                    View contentView = actionBarHelper.contentView;
                    if (contentView != null) {
                        contentView.setTranslationY(0.0f);
                        actionBarHelper.actionBarContainer.setTranslationY(0.0f);
                    }
                }
                // GONE frees the bar's layout space, where INVISIBLE would keep it.
                actionBarHelper.actionBarContainer.setVisibility(View.GONE);
                actionBarHelper.actionBarContainer.setTransitioning(false);
                actionBarHelper.currentAnimator = null;
                ActionModeBase actionModeBase = actionBarHelper.actionMode;
                if (actionModeBase != null) {
                    // The callback goes to finish before both fields are cleared, so finish still
                    // sees it. Clearing them afterwards means a later hide finds no mode to finish
                    // again.
                    actionModeBase.finish(actionBarHelper.actionModeCallback);
                    actionBarHelper.actionModeCallback = null;
                    actionBarHelper.actionMode = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = actionBarHelper.overlayLayout;
                if (actionBarOverlayLayout != null) {
                    WeakHashMap viewCache = ViewCompat.cache;
                    InsetsHelper.requestApplyInsets(actionBarOverlayLayout);
                }
                return;
            default:
                actionBarHelper.currentAnimator = null;
                actionBarHelper.actionBarContainer.requestLayout();
                return;
        }
    }
}
