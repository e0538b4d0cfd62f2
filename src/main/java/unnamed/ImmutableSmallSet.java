/*
 * Immutable hash set that stores its elements twice. An ordered array serves for iteration,
 * copying and list views. A separate open-addressed table serves for membership tests. The hash
 * code is computed ahead of time and passed in. Iteration and listIterator both go through asList,
 * so element order is the order of the elements array.
 */
package unnamed;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class ImmutableSmallSet extends ImmutableSetBase {
  public static final Object[] NULL_ELEMENTS = null;
  public static final ImmutableSmallSet EMPTY;

  /**
   * The first size slots are the set's members, in iteration order. Slots beyond size are never
   * read.
   */
  public final transient Object[] elements;
  public final transient int hashCodeValue;
  /**
   * Hash table with a power-of-two mask. Empty slots are null and end a probe.
   */
  public final transient Object[] table;
  public final transient int tableMask;
  public final transient int size;

  static {
    // The empty set shares one array for its elements and its table.
    Object[] noElements = new Object[0];
    // EMPTY has size 0 and an empty table, so contains returns false at once without probing.
    EMPTY = new ImmutableSmallSet(noElements, 0, noElements, 0, 0);
  }

  public ImmutableSmallSet( Object[] elements, int hashCodeValue,
      Object[] table, int tableMask, int size) {
    this.elements = elements;
    this.hashCodeValue = hashCodeValue;
    this.table = table;
    this.tableMask = tableMask;
    this.size = size;
  }

  @Override
  public final int copyInto( Object[] dst, int dstOffset) {
    // Copies exactly size elements and returns the next free index. For example, offset 2 with
    // size 3 returns 5.
    System.arraycopy(elements, 0, dst, dstOffset, size);
    return dstOffset + size;
  }

  @Override
  public final boolean contains(@CheckForNull Object target) {
    // Null is never a member, and an empty table has nothing to probe.
    if (target == null || table.length == 0) {
      return false;
    }
    // Linear probing starts at the smeared hash and steps one slot at a time. The mask wraps the
    // index, so a probe from the last slot continues at slot 0.
    for (int i = AWGUploader2.smear(target.hashCode()); ; i++) {
      // The mask keeps i inside the table and turns the ever-growing counter into a wrap-around.
      i &= tableMask;
      Object candidate = table[i];
      // Reaching a null slot before finding the target means the target is absent.
      if (candidate == null) {
        return false;
      } else if (candidate.equals(target)) {
        return true;
      }
    }
  }

  @Override
  public final int internalArrayEnd() {
    return size;
  }

  @Override
  public final int internalArrayStart() {
    return 0;
  }

  @Override
  public final int hashCode() {
    // Returned without recomputing, which is why isHashCodeFast reports true.
    return hashCodeValue;
  }

  @Override
  public final Iterator iterator() {
    return asList().listIterator(0);
  }

  @Override
  public final Object[] internalArray() {
    return elements;
  }

  @Override
  public final UnmodifiableListIterator listIterator() {
    return asList().listIterator(0);
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  public final ImmutableList createAsList() {
    // The list view is built over the same elements array, limited to size entries.
    return ImmutableList.t(elements, size);
  }

  @Override
  public final boolean isHashCodeFast() {
    return true;
  }
}
