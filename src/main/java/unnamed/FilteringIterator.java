/*
 * Yields elements of the sequence's source while its condition holds and stops for good at the
 * first element that fails. State -1 means no look-ahead yet, 1 means value holds the next
 * element, and 0 means finished.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringIterator implements Iterator, CollectionMarker
{
   public final ConditionalSequence sequence;
   public final Iterator source;
   /**
    * Once this reaches 0, hasNext stays false without consulting source again.
    */
   public int state;
   public Object value;

   public FilteringIterator(ConditionalSequence sequence) {
      this.sequence = sequence;
      this.source = new SequenceIterator((ConditionalSequence) sequence.source);
      this.state = -1;
   }

   // Looks at the next element only; iteration ends at the first one failing the condition.
   public final void advance() {
      if (this.source.hasNext()) {
         Object next = this.source.next();
         if (((Boolean)((UnaryFunction) this.sequence.condition).invoke(next)).booleanValue()) {
            this.state = 1;
            this.value = next;
            return;
         }
      }
      this.state = 0;
   }

   @Override
   public final boolean hasNext() {
      if (this.state == -1) {
         this.advance();
      }
      return this.state == 1;
   }

   @Override
   public final Object next() {
      if (this.state == -1) {
         this.advance();
      }
      if (this.state != 0) {
         Object result = this.value;
         // Clearing value drops the reference to the element, and resetting state forces a fresh
         // look-ahead on the next call.
         this.value = null;
         this.state = -1;
         return result;
      }
      Checks.noSuchElement();
      return null;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
