/*
 * Adapts a fe6 source to AbstractIndexedList: the source's size is read once at construction, and
 * each element lookup is forwarded to the source's get.
 */
package unnamed;

public final class ListIndexAdapter extends AbstractIndexedList {
    public final fe6 source;

    public ListIndexAdapter(fe6 source, int index) {
        super(source.size(), index);
        this.source = source;
    }

    @Override
    public final Object elementAt(int i) {
        return this.source.get(i);
    }
}
