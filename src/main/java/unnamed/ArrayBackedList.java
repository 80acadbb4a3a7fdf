/*
 * Immutable list over the first length slots of the given array, always at offset 0. The
 * constructor stores the array without copying it. get checks the index against length and rejects
 * null slots.
 */
package unnamed;

import java.util.Objects;

public final class ArrayBackedList extends ImmutableListBase {
  /**
   * Shared empty instance whose array has zero slots.
   */
  public static final ArrayBackedList EMPTY2 = new ArrayBackedList(0, new Object[0]);
  public final transient Object[] elements;
  public final transient int length;

  public ArrayBackedList(int length, Object[] elements) {
    this.elements = elements;
    this.length = length;
  }

  @Override
  public final int copyInto(Object[] dst) {
    Object[] src = elements;
    int length = this.length;
    // dst must have room for at least length elements. The return value is the count copied.
    System.arraycopy(src, 0, dst, 0, length);
    return length;
  }

  @Override
  public final int getLength() {
    return length;
  }

  @Override
  public final int getOffset() {
    return 0;
  }

  @Override
  public final Object get(int index) {
    IndexChecks.checkElementIndex(index, length);
    Object element = elements[index];
    // A null slot throws NullPointerException instead of being returned.
    Objects.requireNonNull(element);
    return element;
  }

  @Override
  public final Object[] getArray() {
    return elements;
  }

  @Override
  public final int size() {
    return length;
  }
}
