/*
 * Registers four Play services measurement flags, each defaulting to true, and exposes one of
 * them.
 */
package unnamed;

public final class MeasurementGlobalParams implements MeasurementFlags {
    public static final Defaults measurementFlags;

    static {
        FlagBuilder builder = new FlagBuilder(UriSource.forPackage("com.google.android.gms.measurement")).withDefaults().create();
        builder.defineBoolean("measurement.client.global_params", true);
        builder.defineBoolean("measurement.service.global_params_in_payload", true);
        // Only the clear-on-uninstall flag is kept, and getGlobalParamsFlag returns its current
        // value; isMeasurementEnabled is a constant true.
        measurementFlags = builder.defineBoolean("measurement.service.clear_global_params_on_uninstall", true);
        builder.defineBoolean("measurement.service.global_params", true);
    }

      @Override
      public final boolean isMeasurementEnabled() {
         return true;
      }

      @Override
      public final boolean getGlobalParamsFlag() {
         return (Boolean) measurementFlags.get();
      }
}
