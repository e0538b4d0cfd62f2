/*
 * Applies a requested default for data collection on a service held by an ApiHolder, logs when
 * nothing changed or when the result disagrees, then notifies the holder. The current and default
 * flags are read before the setter runs so they can be compared with the values after it.
 */
package unnamed;

public final class DataCollectionTask implements Runnable
{
    public final ApiHolder controller;
    public final boolean enabled;

    public DataCollectionTask(ApiHolder controller, boolean enabled)
    {
        this.controller = controller;
        this.enabled = enabled;
    }

    @Override
    public final void run()
    {

        boolean wasEnabled = controller.service.isDataCollectionEnabled();
        boolean previousDefault = controller.service.isDefaultDataCollectionEnabled();

        controller.service.setDefaultDataCollection(enabled);
        if (previousDefault == enabled)
        {
            controller.service.getLogger().getStateLog().logValue("Default data collection state already set to", enabled);
        }

        // Logs a mismatch when the actual flag did not move from its earlier value, or when it now
        // differs from the new default.
        if (controller.service.isDataCollectionEnabled() == wasEnabled
                || controller.service.isDataCollectionEnabled() != controller.service.isDefaultDataCollectionEnabled())
        {
            controller.service.getLogger().getMismatchLog().logPair("Default data collection is different than actual status", enabled, wasEnabled);
        }

        // The notification runs after both checks, whether or not either log line was written.
        ApiHolder.onDataCollectionChanged(controller);
    }
}
