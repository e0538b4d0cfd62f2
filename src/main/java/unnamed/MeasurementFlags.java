/*
 * Supplies two boolean flags from the com.google.android.gms.measurement namespace. Both are
 * created once at class load, default to true, and are read again on every call.
 */
package unnamed;

public final class MeasurementFlags implements FlagProvider {
    public static final Defaults sfmcClientFlag;
    public static final Defaults sfmcServiceFlag;

    static {
        FlagFactory factory = new FlagFactory(FlagNamespace.of("com.google.android.gms.measurement")).configure().build();
        sfmcClientFlag = factory.flag("measurement.sfmc.client", true);
        sfmcServiceFlag = factory.flag("measurement.sfmc.service", true);
    } // end static block

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final boolean isClientEnabled() {
        // The cast result is unboxed, so a null from get() would throw a NullPointerException.
        return (Boolean) sfmcClientFlag.get();
    }

    @Override
    public final boolean isServiceEnabled() {
        return (Boolean) sfmcServiceFlag.get();
    } // end method isServiceEnabled()
} // end class MeasurementFlags
