/*
 * Runnable that sends a measurement-enabled request to the service obtained from an Api and then
 * reports the call as sent. It logs an error and stops if Api.getService returns null or the
 * remote call throws RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public final class MeasurementEnabledRunnable
  implements Runnable
{
  public final Api helper;
  public final Callback2 request;

  public MeasurementEnabledRunnable(Api api, Callback2 callback)
  {
    this.helper = api;
    this.request = callback;
  }
  
  @Override
  public final void run()
  {
    final Callback2 request = this.request;
    Api helper = this.helper;
    MeasurementService service = Api.getService(helper);
    if (service == null)
    {
      Logger4.logError(helper.owner, "Failed to send measurementEnabled to service");
      return;
    }
    try
    {
      Preconditions2.checkNotNull(request);
      service.sendMeasurementEnabled(request);
      // Reached only after the send returns without a RemoteException.
      Api.onServiceCallSent(helper);
      return;
    }
    catch (RemoteException e)
    {
      helper.owner.getLogger().error().log("Failed to send measurementEnabled to the service", e);
    }
  }
}
