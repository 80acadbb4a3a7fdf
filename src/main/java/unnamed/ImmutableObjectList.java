/*
 * Immutable collection that holds its elements twice, with a precomputed hash code. They sit in
 * order in elements for copying and conversion, and in the open-addressed table for membership
 * tests. contains probes table linearly, starting from a mixed hash masked by mask. copyInto and
 * toImmutableList use the first size entries, and iteration goes through asList.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableObjectList extends ImmutableCollectionBase
{
   public final transient Object[] elements;
   /**
    * Slots hold null or an element; a failed lookup in contains ends only when it reaches a null
    * slot.
    */
   public final transient Object[] table;
   public final transient int hashCodeValue;
   /**
    * Keeps each probe index inside table.
    */
   public final transient int mask;
   public final transient int size;
   /**
    * Shared empty instance; its zero-length table makes contains return false at once.
    */
   public static final ImmutableObjectList EMPTY;
   public static final Object[] EMPTY_ARRAY = new Object[0];
   static {
      EMPTY = new ImmutableObjectList(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
   }
   public ImmutableObjectList(int hashCodeValue, int mask, int size, Object[] elements, Object[] table) {
      this.elements = elements;
      this.hashCodeValue = hashCodeValue;
      this.table = table;
      this.mask = mask;
      this.size = size;
   }

   /**
    * Copies the first size elements to the start of objArr and returns that count, so objArr needs
    * room for size entries.
    */
   @Override public final int copyInto(Object[] objArr) {
      Object[] objArr2 = this.elements;
      int i = this.size;
      System.arraycopy(objArr2, 0, objArr, 0, i);
      return i;
   }

   @Override
   public final boolean contains(Object callback) {
      if (callback != null) {
         Object[] objArr = this.table;
         int length = objArr.length;
         if (length != 0) {
            // spread the hash before probing the open-addressed table
            int i = (int) (Integer.rotateLeft((int) (callback.hashCode() * -862048943L), 15) * 461845907L);
            while (true) {
               int i2 = i & this.mask;
               Object obj2 = objArr[i2];
               if (obj2 == null) {
                  return false;
               }
               if (obj2.equals(callback)) {
                  return true;
               }
               // Linear probing steps to the next slot, and the mask on the next pass wraps the
               // index past the end.
               i = i2 + 1;
            }
         }
      }
      return false;
   }
   @Override public final int elementCount() {
      return this.size;
   }
   @Override public final int partialOffset() {
      return 0;
   }
   @Override public final ObjectListIterator unmodifiableIterator() {
      return asList().listIterator(0);
   }
   @Override public final int hashCode() {
      return this.hashCodeValue;
   }
   @Override public final Object[] internalArray() {
      return this.elements;
   }
   @Override public final Iterator iterator() {
      return asList().listIterator(0);
   }
   @Override public final ImmutableListBase toImmutableList() {
      Object[] objArr = this.elements;
      return ImmutableListBase.ofArray(this.size, objArr);
   }
   @Override
   public final int size() {
      return this.size;
   }
}
