/*
 * Feature built on FeatureBase whose isSupported always returns false.
 */
package unnamed;

public final class NonSupportedFeature
        extends FeatureBase {

    public NonSupportedFeature(Analytics analytics) {
        super(analytics);
    }

    @Override
    public final boolean isSupported() {
        return false;
    }
}
