/*
 * When run, takes the helper from service.a.N() and a boolean from service.a.n(), then calls
 * deliverFlag on that helper with the stored callback and the boolean.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceRunnable implements Runnable {

  public final AppMeasurementDynamiteService service;
  public final EventCallback eventParams;

  public ServiceRunnable(AppMeasurementDynamiteService service, EventCallback eventParams) {
    this.service = service;
    this.eventParams = eventParams;
  }

  @Override
  public final void run() {
    AppMeasurementDynamiteService service = this.service;
    // Both values are read through service.a each time run executes, not when the runnable is
    // constructed.
    MeasurementHelper measurement = service.a.N();
    boolean enabled = service.a.n();
    measurement.deliverFlag(eventParams, enabled);
  }
}
