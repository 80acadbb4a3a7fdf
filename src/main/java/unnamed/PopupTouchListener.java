/*
 * Touch listener with two behaviours chosen by kind. Kind 0 reads the task, the handler and the
 * popup window from an mg0 popup, and posts the task with a 250 ms delay on a press inside the
 * showing popup. Any other kind passes events to a GestureDetector, but only while the touched
 * view is checked.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

/**
 * Touch listener for popups; {@code kind} selects the behaviour.
 */
public final class PopupTouchListener implements View.OnTouchListener {
    public final byte kind;
    public final Object target;

    public PopupTouchListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                mg0 listPopup = (mg0) target;
                jg0 resizeTask = listPopup.t;
                Handler handler = listPopup.x;
                PopupWindow popupWindow = listPopup.B;
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // A press inside the shown popup schedules the resize task, releasing cancels it
                if (action == MotionEvent.ACTION_DOWN && popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupWindow.getWidth() && y >= 0 && y < popupWindow.getHeight()) {
                    // Returning false leaves the down event for the view to handle as usual.
                    handler.postDelayed(resizeTask, 250L);
                    return false;
                }
                // Only ACTION_UP removes the pending task; the other actions leave it as it is.
                if (action == MotionEvent.ACTION_UP) {
                    handler.removeCallbacks(resizeTask);
                }
                return false;
            default:
                // v must be Checkable or the cast throws. An unchecked view returns false, so the
                // detector never sees the event.
                if (((Checkable) v).isChecked()) {
                    return ((GestureDetector) target).onTouchEvent(motionEvent);
                }
                return false;
        }
    }
}
