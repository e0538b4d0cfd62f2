package unnamed;

import android.app.Activity;
import android.os.RemoteException;

/**
 * A task that asks the remote service to save an activity's instance state.
 */
public final class SaveStateTask extends AsyncRemoteTask {
    /**
     * Passed to the service along with the activity.
     */
    public final BundleFuture callback;
    /**
     * The activity whose state is to be saved.
     */
    public final Activity activity;
    /**
     * Holds the client through which the service is reached.
     */
    public final ServiceManager serviceManager;

    public SaveStateTask(ServiceManager serviceManager2, Activity activity2, BundleFuture callback) {
        super(serviceManager2.client, true);
        this.serviceManager = serviceManager2;
        this.activity = activity2;
        this.callback = callback;
    }

    /**
     * Calls the service to save the state of the activity.
     *
     * @throws RemoteException if the call to the service fails.
     */
    @Override
    public final void execute() throws RemoteException {
        // The service is looked up when the task runs, not when it is built, so whatever the
        // client holds at that time is used.
        ServiceInterface service = ServiceClient.getService(serviceManager.client);
        // The activity is wrapped before it is sent to the service, along with callback and the
        // inherited secondValue.
        Preconditions2.checkNotNull(service).onActivitySaveInstanceState(ActivityUtil.wrap(activity), callback, secondValue);
    }
}
