/*
 * Base of a parent-linked chain of filters. appendIv and appendIm return a new IvFilter or
 * ImFilter whose parent is this filter, so a chain grows by repeated calls. EMPTY is a shared
 * IvFilter with a null parent and zero arguments.
 */
package unnamed;

public abstract class StreamFilter {
    public final StreamFilter parent;
    public static final IvFilter EMPTY = new IvFilter(null, 0, 0);

    public StreamFilter(StreamFilter parent) {
        this.parent = parent;
    }

    public abstract void write(OutputSink sink, byte[] data);

    public final StreamFilter appendIv(int first, int second) {
        return new IvFilter(this, first, second);
    }

    public final StreamFilter appendIm(int first, int second) {
        return new ImFilter(this, first, second);
    }

    public final StreamFilter getParent() {
        return parent;
    }
}
