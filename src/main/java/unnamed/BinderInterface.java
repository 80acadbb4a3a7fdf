/*
 * Wraps an IBinder and a descriptor string as an IInterface whose asBinder returns the wrapped
 * binder unchanged.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderInterface implements IInterface {
   public final IBinder binder;
   public final String descriptor;

   public BinderInterface(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }
}
