/*
 * Abstract Binder base implementing IBinderOwner, with a transaction-code constant fixed at zero.
 */
package unnamed;

import android.os.Binder;

public abstract class AbstractRemoteStub extends Binder implements IBinderOwner {
    public static final int FIRST_TRANSACTION;

    static {
        FIRST_TRANSACTION = 0;
    }
}
