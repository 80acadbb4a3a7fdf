/*
 * Holds a binder in a public field and returns it unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class BinderHolder implements IBinderOwner {
   public IBinder binder;

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }
}
