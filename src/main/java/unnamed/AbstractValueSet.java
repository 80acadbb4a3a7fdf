/*
 * Gives set subclasses value-based equality and hashing in the usual Set style: two sets are equal
 * when they hold the same elements, whatever their concrete class, and the hash is the sum of
 * element hashes.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class AbstractValueSet extends AbstractSetBase implements Set {
   public transient SetListCache cache;

   public AbstractValueSet(byte flag) {
      super(flag);
   }

   @Override
   public final boolean equals(Object o) {
      if (o != this) {
         if (o == this) {
            return true;
         }

         if (!(o instanceof Set)) {
            return false;
         }

         Set other = (Set) o;

         // Equal sizes plus containsAll prove equality; a contains check that throws
         // NullPointerException or ClassCastException counts as not equal.
         try {
            if (this.size() == other.size() && this.containsAll(other)) {
               return true;
            }
         } catch (NullPointerException e) {
            return false;
         } catch (ClassCastException e) {
            return false;
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      Iterator iterator = iterator();
      int hash = 0;
      while (iterator.hasNext()) {
         Object element = iterator.next();
         // Null elements add 0; summing makes the hash independent of iteration order.
         hash += element != null ? element.hashCode() : 0;
      }
      return hash;
   }
}
