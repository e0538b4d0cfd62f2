/*
 * A read-only window of length elements of another ImmutableList2, starting at offset, sharing its
 * backing array. Index i here maps to i + offset in the original.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class ImmutableSubList2 extends ImmutableList2 {
	public final transient int offset;
	public final transient int length;
	public final ImmutableList2 original;

	public ImmutableSubList2(ImmutableList2 originalList, int offset, int length) {
		this.original = originalList;
		this.offset = offset;
		this.length = length;
	}

	@Override
	public int arrayEnd() {
		// Array bounds are the original's start shifted by this window. For example, with an
		// original start of 4, offset 2 and length 3, the range is 6 to 9.
		return original.arrayStart() + this.offset + this.length;
	}

	@Override
	public int arrayStart() {
		return original.arrayStart() + this.offset;
	}

	@Override
	public Object get(int index) {
		Preconditions2.checkElementIndex(index, this.length, "index");
		return original.get(index + this.offset);
	}

	@Override
	@CheckForNull
	public Object[] backingArray() {
		return original.backingArray();
	}

	@Override
	public ImmutableList2 subList(int fromIndex, int toIndex) {
		// Bounds are checked against this window's length, then mapped straight onto the original,
		// so nesting never chains views. With offset 2, subList(1, 3) becomes original.subList(3,
		// 5).
		Preconditions2.checkPositionIndexes(fromIndex, toIndex, this.length);
		int offset = this.offset;
		return original.subList(fromIndex + offset, toIndex + offset);
	}

	@Override
	public int size() {
		return this.length;
	}
}
