package unnamed;

/**
 * Kind 16: the answer to ErrorContext's "kasa_durumum" (the cash drawer's state), shown in the
 * register panel. The built app's class shared its name with other screens' reply handlers.
 */
public final class DrawerStatusCallback implements ResultCallback {
    public final ErrorContext register;
    public final byte kind;

    public DrawerStatusCallback(ErrorContext register, byte kind) {
        this.register = register;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object result) {
        // The bar is drawn from the reply (kasaNo, oturum, pinli); a screen already closed draws nothing.
        if (this.register.activity.isFinishing()) return;
        this.register.pageState = result instanceof java.util.Map ? (java.util.Map) result : null;
        this.register.render();
    }
}
