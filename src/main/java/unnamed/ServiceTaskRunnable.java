/*
 * A Runnable that captures a measurement service, a callback and two strings. When run, it hands
 * the callback and both strings, unchanged, to dispatch on the object reached through
 * service.a.L().
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTaskRunnable implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final ServiceCallback callback;
    public final String firstValue;
    public final String secondValue;

    public ServiceTaskRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService, ServiceCallback serviceCallback, String str, String str2) {
        this.service = appMeasurementDynamiteService;
        this.callback = serviceCallback;
        this.firstValue = str;
        this.secondValue = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The arguments are fixed at construction, so every run dispatches the same values.
        this.service.a.L().dispatch(this.callback, this.firstValue, this.secondValue);
    }
}
