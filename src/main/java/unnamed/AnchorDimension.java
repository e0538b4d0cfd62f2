/*
 * A ResolvableDimension built from a BaseAnchorRule and adding nothing else.
 */
package unnamed;

public final class AnchorDimension extends ResolvableDimension {
    public AnchorDimension(BaseAnchorRule baseAnchorRule) {
        super(baseAnchorRule);
    }
}
