/*
 * Immutable set holding exactly one non-null element. Size, contains, hashCode and toString all
 * derive from that element. Both iterator methods wrap it in a new SingleElementIterator on each
 * call.
 */
package unnamed;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class SingletonImmutableSet extends BaseImmutableSet {
    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        // Rejects null elements.
        element.getClass();
        this.element = element;
    }

    @Override
    public final int copyIntoArray(Object[] dst, int offset) {
        dst[offset] = this.element;
        return offset + 1;
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        // The call runs on the stored element, so a null argument just yields false under the
        // equals contract.
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        // Matches the Set contract that a set's hash is the sum of its elements' hashes, here a
        // single one.
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingleElementIterator(this.element);
    }

    @Override
    public final ReadOnlyIterator readOnlyIterator() {
        return new SingleElementIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return CommonUtils.concatThree("[", this.element.toString(), "]");
    }
}
