/*
 * Binder proxy that hands its binder, descriptor and kind to RemoteBinderProxy and adds nothing of
 * its own.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy extends RemoteBinderProxy implements ServiceInterface {
    public ServiceProxy(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}
