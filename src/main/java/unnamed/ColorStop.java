/*
 * Immutable holder of an int index and two floats, offset and weight, all set once by the
 * constructor.
 */
package unnamed;

public final class ColorStop {
    public final int index;

    public final float offset;

    public final float weight;

    public ColorStop(int idx, float off, float w) {
        this.index = idx;
        this.offset = off;
        this.weight = w;
    }
}
