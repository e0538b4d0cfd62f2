/*
 * Runnable that stores an AppMeasurementDynamiteService and a MeasurementCallback at construction.
 * When run, it passes the callback to a method reached through the service's fields.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final MeasurementCallback task;

    public ServiceTask(AppMeasurementDynamiteService service, MeasurementCallback callback) {
        this.service = service;
        this.task = callback;
    }

    @Override
    public final void run() {
        this.service.a.L().R(this.task);
    }
}
