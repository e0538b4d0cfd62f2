/*
 * Remote task that, when executed, forwards the stopped activity, wrapped by RemoteWrapper, to the
 * service obtained from the delegate's client. It passes the inherited secondValue as the second
 * argument.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

/**
 * 用于发送给定活动的 onActivityStopped 回调的任务
 */
public final class StopActivityCall extends AsyncRemoteTask {
    public final Activity activity;
    public final ServiceManager delegate;

    public StopActivityCall(ServiceManager delegate, Activity activity) {
        super(delegate.client, true);
        this.delegate = delegate;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        DropBoxReporter.checkNotNull(ServiceBinder.getService(delegate.client)).onActivityStopped(RemoteWrapper.wrap(this.activity), secondValue);
    }
}
