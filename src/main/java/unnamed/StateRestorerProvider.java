/*
 * Builds a Bundle in one of two modes set by the constructor. Type 0 calls the activity's
 * onSaveState and returns an empty Bundle; type 1 registers itself with a StateRegistry and
 * returns its set of strings.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class StateRestorerProvider implements BundleProvider {
   public final byte type;
   public final Object source;

   public StateRestorerProvider(ActivityContext activity) {
      this.type = 0;
      this.source = activity;
   }

   public StateRestorerProvider(StateRegistry registry) {
      this.type = 1;
      this.source = new LinkedHashSet();
      registry.register("androidx.savedstate.Restarter", this);
   }

   @Override
   public final Bundle a() {
      byte type = this.type;
      Object source = this.source;
      Bundle bundle;
      switch(type) {
      case 0:
         bundle = new Bundle();
         ((ActivityContext)source).onSaveState();
         break;
      default:
         bundle = new Bundle();
         // The copied list keeps the insertion order of the LinkedHashSet.
         bundle.putStringArrayList("classes_to_restore", new ArrayList((LinkedHashSet)source));
      }

      return bundle;
   }
}
