/*
 * Runs as an AsyncRemoteTask that creates the measurement service through ServiceBinder and
 * initializes it with app identity, values from DynamiteModule and the caller's bundle. execute
 * stores the created service on the binder before using it, so later binder calls see the same
 * instance. Any exception along the way goes to ServiceBinder.handleError instead of leaving
 * execute.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;

public final class MeasurementInitTask extends AsyncRemoteTask {
    public final String appId;
    public final String appVersion;
    public final Context context;
    public final Bundle params;
    public final ServiceBinder owner2;

    public MeasurementInitTask(ServiceBinder serviceBinder, String appId, String appVersion, Context context, Bundle bundle) {
        super(serviceBinder, true);
        this.owner2 = serviceBinder;
        this.appId = appId;
        this.appVersion = appVersion;
        this.context = context;
        this.params = bundle;
    }

    @Override // unnamed.AsyncRemoteTask
    public final void execute() {
        String appVersion = this.appVersion;
        String appId = this.appId;
        Context context = this.context;
        ServiceBinder serviceBinder = this.owner2;
        try {
            String tag;
            // When useAppInfo rejects the pair, tag, appId and appVersion are all sent as null,
            // never partly filled.
            if (ServiceBinder.useAppInfo(serviceBinder, appId, appVersion)) {
                tag = ServiceBinder.getTag(serviceBinder);
            } else {
                tag = null;
                appId = null;
                appVersion = null;
            }
            Preconditions2.checkNotNull(context);
            ServiceBinder.setService(serviceBinder, serviceBinder.createService(context, true));
            // A null service ends the task after a warning, without calling handleError.
            if (ServiceBinder.getService(serviceBinder) == null) {
                Log.w(ServiceBinder.getTag(serviceBinder), "Failed to connect to measurement client.");
                return;
            }
            int firstVersion = DynamiteModule.a(context, "com.google.android.gms.measurement.dynamite");
            int secondVersion = DynamiteModule.b(context, "com.google.android.gms.measurement.dynamite");
            // max takes the larger of the two module values, and secondIsLower records their
            // order: 5 and 3 give 5 and true, while 3 and 5, or 4 and 4, give false.
            int max = Math.max(firstVersion, secondVersion);
            boolean secondIsLower = true;
            if (secondVersion >= firstVersion) {
                secondIsLower = false;
            }
            MeasurementInitParams initParams = new MeasurementInitParams(79000L, max, secondIsLower, tag, appId, appVersion, this.params, ResourceUtils2.resolveResourcePackageName(context));
            Preconditions2.checkNotNull(ServiceBinder.getService(serviceBinder)).initialize(ActivityUtil.wrap(context), initParams, super.firstValue);
        } catch (Exception e) {
            ServiceBinder.handleError(serviceBinder, e, true, false);
        }
    }
}
