/*
 * Drag callback that lets a view be swiped horizontally, then snapped back or flung off, for a
 * SwipeDismissBehavior. onViewCaptured records the pointer and the view's starting left edge,
 * which the clamp, fade and release steps all measure from. The vertical position never changes.
 * Release chooses a target left edge and a dismiss flag. A DispatchRunnable is posted for the next
 * animation frame when the behavior's a.q call with that target returns true.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissDragCallback extends ViewDragCallback {

   public final SwipeDismissBehavior swipeBehavior;
   /**
    * -1 means no pointer is dragging; it is reset on release so any pointer may capture again.
    */
   public int activePointerId = -1;
   /**
    * Left edge at capture time; clamp, fade and release offsets are all relative to it.
    */
   public int originalLeft;

   public SwipeDismissDragCallback(SwipeDismissBehavior swipeBehavior) {
      this.swipeBehavior = swipeBehavior;
   }

   @Override
   public final int clampViewPositionHorizontal(View view, int left) {
      WeakHashMap viewMap = ViewCompat.viewMap;
      boolean isRtl;
      // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
      if(view.getLayoutDirection() == 1) {
         isRtl = true;
      } else {
         isRtl = false;
      }

      byte direction = this.swipeBehavior.d;
      int minLeft;
      int maxLeft;
      // With d at 0 the view moves only toward the end side (right in LTR, left in RTL), with d at
      // 1 only toward the start side, and otherwise either way, each by at most one view width.
      // For example, origin 0, width 300, d 0 and LTR clamp left to 0..300.
      if(direction == 0) {
         if(isRtl) {
            minLeft = this.originalLeft - view.getWidth();
            maxLeft = this.originalLeft;
         } else {
            minLeft = this.originalLeft;
            maxLeft = view.getWidth() + minLeft;
         }
      } else if(direction == 1) {
         if(isRtl) {
            minLeft = this.originalLeft;
            maxLeft = view.getWidth() + minLeft;
         } else {
            minLeft = this.originalLeft - view.getWidth();
            maxLeft = this.originalLeft;
         }
      } else {
         minLeft = this.originalLeft - view.getWidth();
         maxLeft = this.originalLeft + view.getWidth();
      }

      return Math.min(Math.max(minLeft, left), maxLeft);
   }

   @Override
   public final int clampViewPositionVertical(View view, int top) {
      return view.getTop();
   }

   @Override
   public final int getViewHorizontalDragRange(View view) {
      return view.getWidth();
   }

   @Override
   public final void onViewCaptured(View view, int pointerId) {
      this.activePointerId = pointerId;
      this.originalLeft = view.getLeft();
      ViewParent parent = view.getParent();
      if(parent != null) {
         SwipeDismissBehavior behavior = this.swipeBehavior;
         // c is true only while requestDisallowInterceptTouchEvent runs, and that call keeps the
         // parent from intercepting the rest of the drag.
         behavior.c = true;
         parent.requestDisallowInterceptTouchEvent(true);
         behavior.c = false;
      }

   }

   @Override
   public final void onViewPositionChanged(View view, int left, int top) {
      float width = (float)view.getWidth();
      SwipeDismissBehavior behavior = this.swipeBehavior;
      float alphaStart = behavior.e * width;
      width = (float)view.getWidth();
      float alphaEnd = behavior.f * width;
      // Alpha is 1 up to e×width from the origin, 0 from f×width on, and linear in between. For
      // example, width 200, e 0.1 and f 0.6 give 20 and 120, so a 70 px drag gives alpha 1 −
      // 50/100 = 0.5.
      float distance = (float)Math.abs(left - this.originalLeft);
      if(distance <= alphaStart) {
         view.setAlpha(1.0F);
      } else if(distance >= alphaEnd) {
         view.setAlpha(0.0F);
      } else {
         view.setAlpha(Math.min(Math.max(0.0F, 1.0F - (distance - alphaStart) / (alphaEnd - alphaStart)), 1.0F));
      }

   }

   @Override
   public final void onViewReleased(View view, float xVelocity, float yVelocity) {
      this.activePointerId = -1;
      int width = view.getWidth();
      boolean dismiss = false;
      SwipeDismissBehavior behavior = this.swipeBehavior;
      int targetLeft;
      settle: {
         if(xVelocity != 0.0F) {
            WeakHashMap viewMap = ViewCompat.viewMap;
            boolean isRtl;
            if(view.getLayoutDirection() == 1) {
               isRtl = true;
            } else {
               isRtl = false;
            }

            byte direction = behavior.d;
            // A fling against the allowed swipe direction returns the view to its start
            if(direction != 2 && (direction == 0 ? (isRtl ? !(xVelocity < 0.0F) : !(xVelocity > 0.0F))
                  : (direction != 1 || (isRtl ? !(xVelocity > 0.0F) : !(xVelocity < 0.0F))))) {
               targetLeft = this.originalLeft;
               break settle;
            }
         } else {
            // Without a fling, the view is dismissed only when dragged at least half its width.
            // Width 300 gives a threshold of 150, so a 120 px drag snaps back and a 160 px drag
            // dismisses.
            int dragged = view.getLeft() - this.originalLeft;
            int threshold = Math.round(view.getWidth() * 0.5F);
            if(Math.abs(dragged) < threshold) {
               targetLeft = this.originalLeft;
               break settle;
            }
         }

         // A leftward fling sends the view one width to the left. Otherwise it goes one width out
         // on the side it currently sits; origin 0, width 300 and left 160 give a target of 300.
         if(!(xVelocity < 0.0F)) {
            int left = view.getLeft();
            int origin = this.originalLeft;
            if(left >= origin) {
               targetLeft = origin + width;
            } else {
               targetLeft = this.originalLeft - width;
            }
         } else {
            targetLeft = this.originalLeft - width;
         }

         dismiss = true;
      }

      // Snap-back and dismissal both settle through the same a.q call; the DispatchRunnable
      // carries the dismiss flag and is posted only when that call returns true.
      if(behavior.a.q(targetLeft, view.getTop())) {
         DispatchRunnable settleRunnable = new DispatchRunnable(behavior, view, dismiss);
         WeakHashMap viewMap = ViewCompat.viewMap;
         view.postOnAnimation(settleRunnable);
      }

   }

   @Override
   public final boolean tryCaptureView(View view, int pointerId) {
      int activePointer = this.activePointerId;
      // A second pointer cannot take over an ongoing drag, and r must also return true for the
      // view.
      return (activePointer == -1 || activePointer == pointerId) && this.swipeBehavior.r(view);
   }
}
