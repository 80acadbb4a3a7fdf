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
        throw new UnsupportedOperationException("gap");
    }
}
