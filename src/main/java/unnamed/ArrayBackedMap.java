/*
 * Exposes an array-based map through the Map interface, adding bulk key checks and views over the
 * same storage. The entry, key and value views are built on first request and cached in public
 * fields, so later calls return the same object.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ArrayBackedMap extends ArrayMapBase implements Map {
   public EntrySetView entrySetView;
   public KeySetView keySetView;
   public ValuesView valuesView;

   public ArrayBackedMap(ArrayMapBase source) {
      super(source);
   }

   public ArrayBackedMap(int capacity) {
      super(capacity);
   }

   /**
    * Returns true for an empty collection and stops at the first key that is not present.
    */
   public final boolean containsAllKeys(Collection collection) {
      for (Object key : collection) {
         if (!super.containsKey(key)) {
            return false;
         }
      }
      return true;
   }

   public final boolean removeAllKeys(Collection collection) {
      // Reports a change by comparing the entry count before and after, so a collection of absent
      // keys gives false.
      int count = this.count;
      for (Object key : collection) {
         super.remove(key);
      }
      return count != this.count;
   }

   @Override
   public final Set entrySet() {
      EntrySetView view = this.entrySetView;
      if (view == null) {
         view = new EntrySetView(this, (byte) 0);
         this.entrySetView = view;
      }
      return view;
   }

   @Override
   public final Set keySet() {
      KeySetView view = this.keySetView;
      if (view == null) {
         view = new KeySetView(this);
         this.keySetView = view;
      }
      return view;
   }

   @Override
   public final void putAll(Map map) {
      int count = this.count;
      // Reserves room for every incoming entry up front; keys already present make this an
      // overestimate, not an error.
      this.ensureCapacity(map.size() + count);
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
         this.put(entry.getKey(), entry.getValue());
      }
   }

   @Override
   public final Collection values() {
      ValuesView view = this.valuesView;
      if (view == null) {
         view = new ValuesView(this);
         this.valuesView = view;
      }
      return view;
   }
}
