/*
 * Two strategies for list fields read and written through UnsafeAccess at a field offset inside a
 * message object: merging a source message's list into a destination's, and freezing a list so it
 * stops changing. ArrayListSchema accepts any List and swaps in mutable or unmodifiable
 * replacements as needed, while ProtoListSchema expects each field to hold a FreezableList and
 * freezes or copies that. Both are single instances handed out by the two static getters.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Utility class for working with the field schemas for lists. */
public abstract class ListFieldSchema2 {

  public static final ListFieldSchema2.ArrayListSchema arrayListSchema =
      new ListFieldSchema2.ArrayListSchema();
  public static final ListFieldSchema2.ProtoListSchema protoListSchema =
      new ProtoListSchema();

  private ListFieldSchema2() {}

  public static ListFieldSchema2 getArrayListSchema() {
    return arrayListSchema;
  }

  public static ListFieldSchema2 getProtoListSchema() {
    return protoListSchema;
  }

  /** Merges the source list into the destination list. */
  public abstract <L> void mergeList(Object destination, Object source, long offset);

  /** Makes the list field unmodifiable. */
  public abstract void clearList(Object message, long offset);

  /** Implementation for List<T> fields. */
  public static final class ArrayListSchema extends ListFieldSchema2 {

    /**
     * Runtime class of the JDK's unmodifiable wrapper around a random-access list, taken from a
     * sample and used to recognise lists that are already wrapped.
     */
    public static final java.lang.Class<?> UNMODIFIABLE_LIST_CLASS =
        Collections.unmodifiableList(Collections.emptyList()).getClass();

    private ArrayListSchema() {}

    /**
     * Writes a frozen form back into the field: a LazyList becomes its unmodifiable view, a
     * recognised unmodifiable list is left alone, a primitive freezable list is frozen in place,
     * and anything else is wrapped with Collections.unmodifiableList.
     */
    @Override
    public void clearList(Object message, long offset) {
      List<?> list = (List<?>) UnsafeAccess.getObject(message, offset);
      if (list instanceof LazyList) {
        // unmodifiable view of the list
        list = ((LazyList) list).getUnmodifiableView();
      } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
        // already unmodifiable
        return;
      } else if (list instanceof PrimitiveList && list instanceof FieldListSupport.FreezableList) {
        FieldListSupport.FreezableList<?> protoList = (FieldListSupport.FreezableList<?>) list;
        if (protoList.isModifiable()) {
          // Frozen in place, so the same object stays in the field and nothing is written back.
          protoList.makeImmutable();
        }
        return;
      } else {
        list = Collections.unmodifiableList(list);
      }
      UnsafeAccess.putObject(message, offset, list);
    }

    /**
     * Makes the destination field appendable with room for the source's elements, then appends
     * only when both lists have elements.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <L> void mergeList(Object destination, Object source, long offset) {
      List<L> sourceList = getList(source, offset);
      List<L> destinationList = getMutableList(destination, offset, sourceList.size());

      int size = destinationList.size();
      int sourceSize = sourceList.size();
      if (size > 0 && sourceSize > 0) {
        destinationList.addAll(sourceList);
      }
      // An empty destination ends up pointing at the source's own list object, shared by both
      // messages; for example destination [] and source [a, b] leaves the destination field
      // holding the source's list.
      List<L> merged = size > 0 ? destinationList : sourceList;
      UnsafeAccess.putObject(destination, offset, merged);
    }

    public static <E> List<E> getList(Object message, long offset) {
      return (List<E>) UnsafeAccess.getObject(message, offset);
    }

    /**
     * Returns a list that can take additions, writing it back to the field whenever it is
     * replaced. An empty field gets a fresh list of the matching kind, a non-empty unmodifiable
     * one is copied, and a list that is already mutable is returned as is.
     */
    @SuppressWarnings("unchecked")
    private static <L> List<L> getMutableList(Object message, long offset, int additionalCapacity) {
      List<L> list = getList(message, offset);
      if (list.isEmpty()) {
        if (list instanceof LazyList) {
          list = (List<L>) new LazyArrayList(additionalCapacity);
        } else if (list instanceof PrimitiveList && list instanceof FieldListSupport.FreezableList) {
          list = ((FieldListSupport.FreezableList<L>) list).mutableCopyWithCapacity(additionalCapacity);
        } else {
          list = new java.util.ArrayList<>(additionalCapacity);
        }
        UnsafeAccess.putObject(message, offset, list);
      } else {
        AbstractList<L> copy;
        if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
          // An unmodifiable list
          ArrayList<L> newList = new ArrayList<>(list.size() + additionalCapacity);
          newList.addAll(list);
          copy = newList;
        } else if (list instanceof UnmodifiableLazyList) {
          LazyArrayList lazyArray = new LazyArrayList(list.size() + additionalCapacity);
          lazyArray.addAll((UnmodifiableLazyList) list);
          copy = (AbstractList<L>) lazyArray;
        } else if (list instanceof PrimitiveList && list instanceof FieldListSupport.FreezableList) {
          FieldListSupport.FreezableList<L> immutableList = (FieldListSupport.FreezableList<L>) list;
          // A frozen primitive list is replaced by a mutable copy and written back; a modifiable
          // one is used in place.
          if (!immutableList.isModifiable()) {
            list = immutableList.mutableCopyWithCapacity(list.size() + additionalCapacity);
            UnsafeAccess.putObject(message, offset, list);
          }
          return list;
        } else {
          // already a mutable list
          return list;
        }
        list = copy;
        UnsafeAccess.putObject(message, offset, list);
      }
      return list;
    }
  }

  /** Implementation for protobuf list fields. */
  public static final class ProtoListSchema extends ListFieldSchema2 {
    private ProtoListSchema() {}

    /**
     * Freezes the field's list in place; the same object stays in the field, so no write-back is
     * needed.
     */
    @Override
    public void clearList(Object message, long offset) {
      FieldListSupport.FreezableList<?> list = getProtoList(message, offset);
      list.makeImmutable();
    }

    /**
     * A frozen destination is copied only when both lists have elements, and the copy gets room
     * for both, e.g. 4 + 3 = 7.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E> void mergeList(Object destination, Object source, long offset) {
      FieldListSupport.FreezableList<E> destinationList = getProtoList(destination, offset);
      FieldListSupport.FreezableList<E> sourceList = getProtoList(source, offset);
      int size = destinationList.size();
      int sourceSize = sourceList.size();
      if (size > 0 && sourceSize > 0) {
        boolean isMutable = destinationList.isModifiable();
        if (!isMutable) {
          destinationList = destinationList.mutableCopyWithCapacity(size + sourceSize);
        }
        destinationList.addAll(sourceList);
      }

      // An empty destination takes the source's list object itself, so both messages then share
      // it; a non-empty destination with an empty source is written back unchanged.
      FieldListSupport.FreezableList<E> merged = size > 0 ? destinationList : sourceList;
      UnsafeAccess.putObject(destination, offset, merged);
    }

    /**
     * Unchecked cast, so a field that holds anything other than a FreezableList makes the callers
     * fail with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public static <E> FieldListSupport.FreezableList<E> getProtoList(Object message, long offset) {
      return (FieldListSupport.FreezableList<E>) UnsafeAccess.getObject(message, offset);
    }
  }
}
