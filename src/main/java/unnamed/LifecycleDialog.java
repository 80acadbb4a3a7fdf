/*
 * A dialog that acts as its own lifecycle owner and back-press owner. Each setContentView and
 * addContentView first tags the window's decor view with this dialog under two view-tree ids, so
 * views inside can find it. onCreate, onStart and onStop send lifecycle events to a registry that
 * is created lazily and dropped by onStop. Back presses go through backPressedDispatcher, which is
 * wired to the platform dispatcher on API 33 and above.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import com.esnavia.isletme.R;

public class LifecycleDialog extends Dialog implements LifecycleOwner {
    /**
     * Built once in the constructor around a DispatchAction bound to this dialog; onBackPressed
     * forwards every press here.
     */
    public final androidx.activity.b backPressedDispatcher;
    /**
     * Null at first and again after onStop. getLifecycle, onCreate, onStart and onStop each create
     * a new one when it is null.
     */
    public androidx.lifecycle.a lifecycleRegistry;

    public LifecycleDialog(Context context, int i) {
        super(context, i);
        this.backPressedDispatcher = new androidx.activity.b(new DispatchAction(this, (byte) 6));
    }

    /**
     * superOnBackPressed is private, so this static method is the way for other classes to reach
     * Dialog's own back handling.
     */
    public static final void callSuperOnBackPressed(LifecycleDialog dialog) {
        dialog.superOnBackPressed();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        attachOwnerTags();
        super.addContentView(view, layoutParams);
    }

    /**
     * Runs before content is attached, so the tags are already in place when the new views join
     * the window.
     */
    public final void attachOwnerTags() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        Window window2 = getWindow();
        View decorView2 = window2.getDecorView();
        decorView2.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, this);
    }

    @Override
    public final androidx.lifecycle.a getLifecycle() {
        androidx.lifecycle.a aVar = this.lifecycleRegistry;
        if (aVar != null) {
            return aVar;
        }
        androidx.lifecycle.a aVar2 = new androidx.lifecycle.a(this);
        this.lifecycleRegistry = aVar2;
        return aVar2;
    }

    @Override
    public final void onBackPressed() {
        this.backPressedDispatcher.b();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getOnBackInvokedDispatcher exists only from API 33, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= 33) {
            OnBackInvokedDispatcher onBackInvokedDispatcher = getOnBackInvokedDispatcher();
            androidx.activity.b bVar = this.backPressedDispatcher;
            bVar.e = onBackInvokedDispatcher;
            bVar.c();
        }
        androidx.lifecycle.a aVar = this.lifecycleRegistry;
        if (aVar == null) {
            aVar = new androidx.lifecycle.a(this);
            this.lifecycleRegistry = aVar;
        }
        aVar.d(LifecycleEvent.ON_CREATE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        androidx.lifecycle.a aVar = this.lifecycleRegistry;
        if (aVar == null) {
            aVar = new androidx.lifecycle.a(this);
            this.lifecycleRegistry = aVar;
        }
        // Sends ON_RESUME on start, with no separate ON_START event.
        aVar.d(LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onStop() {
        androidx.lifecycle.a aVar = this.lifecycleRegistry;
        if (aVar == null) {
            aVar = new androidx.lifecycle.a(this);
            this.lifecycleRegistry = aVar;
        }
        // After ON_DESTROY the registry is dropped, so the next callback or getLifecycle call gets
        // a new instance and not the old one.
        aVar.d(LifecycleEvent.ON_DESTROY);
        this.lifecycleRegistry = null;
        super.onStop();
    }

    @Override
    public void setContentView(View view) {
        attachOwnerTags();
        super.setContentView(view);
    }

    @Override
    public void setContentView(int i) {
        attachOwnerTags();
        super.setContentView(i);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        attachOwnerTags();
        super.setContentView(view, layoutParams);
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
