/*
 * Registers three boolean measurement consent flags and one long flag, with the value 203600, in a
 * static initializer. getConsentVersion reads the long flag back.
 */
package unnamed;

public final class StorageConsentFlags implements ConsentVersionProvider {
    public static final Defaults flags;

    static {
        final FlagBuilder builder = new FlagBuilder(FlagUris.forPackage("com.google.android.gms.measurement")).derive();
        // The boolean flags are registered but their results are not kept; only the long flag's
        // result is stored in flags.
        builder.booleanFlag("measurement.client.consent_state_v1", true);
        builder.booleanFlag("measurement.client.3p_consent_state_v1", true);
        builder.booleanFlag("measurement.service.consent_state_v1_W36", true);
        flags = builder.longFlag("measurement.service.storage_consent_support_version", 203600L);
    }

    @Override
    public final long getConsentVersion() {
        return (Long) flags.get();
    }
}
