/*
 * Handles drag callbacks for one side of a DrawerLayout, chosen by gravity 3 or 5. The callbacks
 * decide which view may be captured, clamp its horizontal position, turn each position into an
 * offset passed to drawer.n, and on release pick a resting position for dragHelper. h() folds both
 * sides' states into drawer.l. dragHelper is assigned from outside and must be set before e, h or
 * j run, since they dereference it.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

public final class DrawerDragCallback extends jw2 {
   public ri1 dragHelper;
   public final DrawerLayout drawerLayout;
   public final DelegatingRunnable closeRunnable;
   public final byte gravity;

   public DrawerDragCallback(DrawerLayout drawerLayout, int gravity) {
      this.drawerLayout = drawerLayout;
      this.closeRunnable = new DelegatingRunnable(this, (byte)10);
      this.gravity = (byte)gravity;
   }

   @Override
   public final int a(View view, int left) {
      DrawerLayout drawer = this.drawerLayout;
      int result;
      // Clamps left: where drawer.a(view, 3) holds the range is [-viewWidth, 0], e.g. width 300
      // with left 50 gives 0 and left -400 gives -300; otherwise it is [layoutWidth - viewWidth,
      // layoutWidth], e.g. [780, 1080] for 1080 and 300.
      if (drawer.a(view, 3)) {
         result = Math.max(-view.getWidth(), Math.min(left, 0));
      } else {
         int width = drawer.getWidth();
         result = Math.max(width - view.getWidth(), Math.min(left, width));
      }

      return result;
   }

   @Override
   public final int c(View view) {
      int range;
      if (DrawerLayout.j(view)) {
         range = view.getWidth();
      } else {
         range = 0;
      }

      return range;
   }

   @Override
   public final void e(int edgeFlags, int pointerId) {
      DrawerLayout drawer = this.drawerLayout;
      View drawerView;
      // Edge bit 1 picks the drawer at gravity 3, anything else the one at gravity 5; capture
      // starts only if that drawer exists and drawer.f returns 0 for it.
      if ((edgeFlags & 1) == 1) {
         drawerView = drawer.d(3);
      } else {
         drawerView = drawer.d(5);
      }

      if (drawerView != null && drawer.f(drawerView) == 0) {
         this.dragHelper.b(drawerView, pointerId);
      }
   }

   @Override
   public final void f() {
      this.drawerLayout.postDelayed(this.closeRunnable, 160L);
   }

   @Override
   public final void g(View view, int activePointerId) {
      ((lt)view.getLayoutParams()).c = false;
      int otherGravity;
      if (this.gravity == 3) {
         otherGravity = 5;
      } else {
         otherGravity = 3;
      }

      DrawerLayout drawer = this.drawerLayout;
      View otherDrawer = drawer.d(otherGravity);
      if (otherDrawer != null) {
         drawer.b(otherDrawer);
      }
   }

   @Override
   public final void h(int state) {
      View capturedView = this.dragHelper.t;
      DrawerLayout drawer = this.drawerLayout;
      byte leftState = drawer.h.a;
      byte rightState = drawer.i.a;
      int dragState;
      // Folded state: 1 if either side's state is 1, else 2 if either is 2, else 0.
      if (leftState != 1 && rightState != 1) {
         if (leftState != 2 && rightState != 2) {
            dragState = 0;
         } else {
            dragState = 2;
         }
      } else {
         dragState = 1;
      }

      // Only when the helper reports state 0 with a captured view does bit 1 of layoutParams.d
      // change: offset 0 clears it, offset 1 sets it, and offsets in between leave it alone.
      if (capturedView != null && state == 0) {
         float offset = ((lt)capturedView.getLayoutParams()).b;
         if (offset == 0.0F) {
            lt layoutParams = (lt)capturedView.getLayoutParams();
            if ((layoutParams.d & 1) == 1) {
               layoutParams.d = 0;
               ArrayList listeners = drawer.v;
               if (listeners != null) {
                  int last = listeners.size() - 1;
                  // With a non-empty listener list the method returns right after
                  // Dispatcher.notifyListeners, so the q, p and o calls below and the drawer.l
                  // update at the end are not reached.
                  if (last >= 0) {
                     drawer.v.get(last).getClass();
                     Dispatcher.notifyListeners();
                     return;
                  }
               }

               drawer.q(capturedView, false);
               drawer.p(capturedView);
               drawer.o();
               if (drawer.hasWindowFocus()) {
                  View rootView = drawer.getRootView();
                  if (rootView != null) {
                     rootView.sendAccessibilityEvent(32);
                  }
               }
            }
         } else if (offset == 1.0F) {
            lt layoutParams = (lt)capturedView.getLayoutParams();
            if ((layoutParams.d & 1) == 0) {
               layoutParams.d = 1;
               ArrayList listeners = drawer.v;
               if (listeners != null) {
                  int last = listeners.size() - 1;
                  if (last >= 0) {
                     drawer.v.get(last).getClass();
                     Dispatcher.notifyListeners();
                     return;
                  }
               }

               drawer.q(capturedView, true);
               drawer.p(capturedView);
               drawer.o();
               if (drawer.hasWindowFocus()) {
                  drawer.sendAccessibilityEvent(32);
               }
            }
         }
      }

      if (dragState != drawer.l) {
         drawer.l = dragState;
         ArrayList listeners = drawer.v;
         if (listeners != null) {
            int last = listeners.size() - 1;
            if (last >= 0) {
               drawer.v.get(last).getClass();
               Dispatcher.notifyListeners();
               return;
            }
         }

      }
   }

   @Override
   public final void i(View view, int left, int top) {
      float width = (float)view.getWidth();
      DrawerLayout drawer = this.drawerLayout;
      boolean leftDrawer = drawer.a(view, 3);
      float offset;
      if (leftDrawer) {
         // Offset is the visible fraction of the view: a left drawer at left -150 with width 300
         // gives 150/300 = 0.5; a right drawer in a 1080-wide layout at left 930 gives 150/300 =
         // 0.5.
         offset = (float)(left + view.getWidth()) / width;
      } else {
         offset = (float)(drawer.getWidth() - left) / width;
      }

      drawer.n(view, offset);
      int visibility;
      if (offset == 0.0F) {
         // 4 is View.INVISIBLE, so a fully closed drawer is hidden; any visible fraction makes it
         // VISIBLE.
         visibility = 4;
      } else {
         visibility = 0;
      }

      view.setVisibility(visibility);
      drawer.invalidate();
   }

   @Override
   public final void j(View view, float xVelocity, float yVelocity) {
      int[] themeAttrs = DrawerLayout.F;
      boolean open = false;
      float offset = ((lt)view.getLayoutParams()).b;
      int width = view.getWidth();
      DrawerLayout drawer = this.drawerLayout;
      int finalLeft;
      int finalTop;
      if (drawer.a(view, 3)) {
         // A rightward fling opens a left drawer; with zero velocity it opens only if more than
         // half shown. Open rests at left 0, closed at -width.
         if (xVelocity > 0.0F || xVelocity == 0.0F && offset > 0.5F) {
            open = true;
         }

         if (open) {
            finalLeft = 0;
         } else {
            finalLeft = -width;
         }

         finalTop = view.getTop();
      } else {
         int drawerWidth = drawer.getWidth();
         // Mirrored for the other side: a leftward fling or a zero-velocity release past half
         // rests at layoutWidth - width, otherwise at layoutWidth, fully outside the layout.
         if (xVelocity < 0.0F || xVelocity == 0.0F && offset > 0.5F) {
            finalLeft = drawerWidth - width;
         } else {
            finalLeft = drawerWidth;
         }

         finalTop = view.getTop();
      }

      this.dragHelper.q(finalLeft, finalTop);
      drawer.invalidate();
   }

   @Override
   public final boolean k(View view, int pointerId) {
      boolean capture;
      // Capture needs all three: DrawerLayout.j(view), drawer.a(view, gravity) for this callback's
      // own gravity, and drawer.f(view) == 0.
      if (DrawerLayout.j(view) && this.drawerLayout.a(view, this.gravity) && this.drawerLayout.f(view) == 0) {
         capture = true;
      } else {
         capture = false;
      }

      return capture;
   }
}
