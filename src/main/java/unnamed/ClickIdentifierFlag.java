/*
 * Reads a boolean measurement flag from a config scoped to the Google Play services measurement
 * package. The flag defaults to false, and get unboxes its current value.
 */
package unnamed;

public final class ClickIdentifierFlag implements BooleanFlag {

    public static final Defaults clickIdFlag;

    public ClickIdentifierFlag() {
    }

    static {
        clickIdFlag = new FlagBuilder(ConfigScope.ofPackage("com.google.android.gms.measurement")).build()
                .flag("measurement.service.click_identifier_control", false);
    }

    @Override
    public final boolean get() {
        return ((Boolean) this.clickIdFlag.get()).booleanValue();
    }
}
