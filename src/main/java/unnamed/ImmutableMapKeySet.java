/*
 * Key-set view of an ImmutableMap backed by a prepared list of its keys. Iteration, array copying
 * and asList all go to that key list, while contains queries the map and size comes from the map
 * cast to ImmutableMapImpl.
 */
package unnamed;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class ImmutableMapKeySet extends ImmutableCollection {

    public final transient ImmutableList keyList;
    public final transient ImmutableMap  map;

    public ImmutableMapKeySet(ImmutableMap map, ImmutableList keyList) {
        this.map = map;
        this.keyList = keyList;
    }

    @Override
    public final int copyIntoArray(Object[] objArr, int i) {
        return keyList.copyIntoArray(objArr, i);
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        return map.get(obj) != null;
    }

    @Override
    public final ImmutableList asList() {
        return keyList;
    }

    @Override
    public final Iterator iterator() {
        return keyList.listIterator(0);
    }

    @Override
    public final int size() {
        // Throws ClassCastException if the map is not an ImmutableMapImpl.
        return ((ImmutableMapImpl) map).size();
    }

}
