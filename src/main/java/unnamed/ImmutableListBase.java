/*
 * Read-only, random-access List whose subclasses supply size() and get(int). Every mutator throws
 * UnsupportedOperationException, while search, equality, hashing, copying and iteration are all
 * built on indexed access. Elements are expected to be non-null: copyOf rejects nulls, and
 * hashCode calls hashCode on each element. Empty results reuse ArrayBackedList.EMPTY2 and the
 * shared EMPTY iterator instead of allocating new objects.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableListBase extends ImmutableCollection implements List, RandomAccess {

   /**
    * Shared iterator that listIterator hands out for any empty list.
    */
   public static final ImmutableListIterator EMPTY = new ImmutableListIterator(ArrayBackedList.EMPTY2, 0);

   /**
    * A length of 0 returns the shared empty list whatever the array holds.
    */
   public static ArrayBackedList ofArray(int length, Object[] elements) {
      if(length == 0) {
         return ArrayBackedList.EMPTY2;
      } else {
         return new ArrayBackedList(length, elements);
      }
   }

   public static ArrayBackedList copyOf(Object[] elements) {
      int length = elements.length;
      if(length == 0) {
         return ArrayBackedList.EMPTY2;
      } else {
         // The list keeps its own clone, so later writes to the caller's array do not reach it.
         elements = (Object[])elements.clone();

         for(int index = 0; index < length; ++index) {
            // Any null element stops the copy through Preconditions.throwIllegal, with a message
            // built from its index.
            if(elements[index] == null) {
               Preconditions.throwIllegal(JsonHelper.appendIndex(index, "at index "));
               return null;
            }
         }

         return ofArray(length, elements);
      }
   }

   @Override
   public final void add(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(int index, Collection elements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public int copyInto(Object[] target) {
      int size = this.size();

      for(int index = 0; index < size; ++index) {
         target[index] = this.get(index);
      }

      return size;
   }

   @Override
   public boolean contains(Object element) {
      return this.indexOf(element) >= 0;
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof List)) {
         return false;
      } else {
         List otherList = (List)other;
         int size = this.size();
         if(size != otherList.size()) {
            return false;
         } else {
            // RandomAccess lists are compared by index; others are walked with iterators, and
            // either side running out first means the lists are unequal.
            if(otherList instanceof RandomAccess) {
               for(int index = 0; index < size; ++index) {
                  if(!Objects2.equal(this.get(index), otherList.get(index))) {
                     return false;
                  }
               }
            } else {
               Iterator ownIterator = this.listIterator(0);
               Iterator otherIterator = otherList.iterator();

               while(ownIterator.hasNext()) {
                  if(!otherIterator.hasNext() || !Objects2.equal(ownIterator.next(), otherIterator.next())) {
                     return false;
                  }
               }

               if(otherIterator.hasNext()) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   @Override
   public final ObjectListIterator unmodifiableIterator() {
      return this.listIterator(0);
   }

   @Override
   public final int hashCode() {
      int size = this.size();
      int hash = 1;

      for(int index = 0; index < size; ++index) {
         // Same 31-based formula as List.hashCode, so equal lists hash alike. For two elements a
         // and b, the result is 31*(31+a)+b, using their hash codes.
         hash = hash * 31 + this.get(index).hashCode();
      }

      return hash;
   }

   @Override
   public int indexOf(Object element) {
      // A null argument never matches and is never passed to equals.
      if(element == null) {
         return -1;
      } else {
         int size = this.size();

         for(int index = 0; index < size; ++index) {
            if(element.equals(this.get(index))) {
               return index;
            }
         }

         return -1;
      }
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator(0);
   }

   public ImmutableListBase asSimpleList() {
      return (ImmutableListBase)(this.size() <= 1?this:new ReverseImmutableList(this));
   }

   @Override
   public int lastIndexOf(Object element) {
      if(element == null) {
         return -1;
      } else {
         for(int index = this.size() - 1; index >= 0; --index) {
            if(element.equals(this.get(index))) {
               return index;
            }
         }

         return -1;
      }
   }

   @Override
   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   @Override
   public final ImmutableListIterator listIterator(int index) {
      int size = this.size();
      // Valid positions run from 0 to size inclusive, and index == size starts past the end; other
      // values fail through Preconditions.throwOutOfBounds.
      if(index >= 0 && index <= size) {
         return (ImmutableListIterator)(this.isEmpty()?EMPTY:new ImmutableListIterator(this, index));
      } else {
         Preconditions.throwOutOfBounds(IndexChecks.outOfBoundsMessage(index, size, "index"));
         return null;
      }
   }

   @Override
   public final Object remove(int index) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public ImmutableListBase subList(int fromIndex, int toIndex) {
      IndexChecks.checkFromToIndex(fromIndex, toIndex, this.size());
      // toIndex now holds the sublist length. On a five-element list, subList(1, 4) gives length 3
      // and a SubImmutableList starting at 1. subList(0, 5) returns this, and subList(2, 2)
      // returns the shared empty list.
      toIndex -= fromIndex;
      if(toIndex == this.size()) {
         return this;
      } else {
         return toIndex == 0?ArrayBackedList.EMPTY2:new SubImmutableList(this, fromIndex, toIndex);
      }
   }
}
