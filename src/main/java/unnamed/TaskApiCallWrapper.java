/*
 * Runs an ApiCall against a client and reports the outcome through a TaskCompleter. doExecute
 * passes the call the client taken from the SignOutHandler, along with the completer. Failures
 * reach the completer as exceptions, either directly or after the StatusConverter turns a Status
 * into an exception. Availability and required features are read from the wrapped call.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class TaskApiCallWrapper<ResultT> extends TaskApiBase {
    public final TaskCompleter<ResultT> taskSource;
    public final ApiCall<FutureCallbacks.ApiClient, ResultT> remoteCall;
    public final StatusConverter features;

    public TaskApiCallWrapper(int featuresCount, ApiCall<FutureCallbacks.ApiClient, ResultT> call, TaskCompleter<ResultT> taskSource, StatusConverter statusConverter) {
        super(featuresCount);
        this.taskSource = taskSource;
        this.remoteCall = call;
        this.features = statusConverter;
        // With featuresCount 2, a call whose isAvailable() is true is refused with
        // IllegalArgumentException before the object can be used.
        if (featuresCount == 2 && call.isAvailable()) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override // unnamed.TaskApiBase
    public final void onStatusFailure(Status status) {
        // The StatusConverter must be a StatusExceptionConverter, or this cast fails.
        this.taskSource.trySetException(((StatusExceptionConverter) this.features).toException(status));
    }

    @Override // unnamed.TaskApiBase
    public final void onFailure(Exception exc) {
        this.taskSource.trySetException(exc);
    }

    @Override // unnamed.TaskApiBase
    public final void doExecute(SignOutHandler<?> apiInstance) throws DeadObjectException {
        TaskCompleter<ResultT> taskSource = this.taskSource;
        try {
            this.remoteCall.execute(apiInstance.getClient(), taskSource);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e2) {
            // Other remote failures are mapped to a Status by ExceptionMapper, then passed to
            // onStatusFailure.
            onStatusFailure(ExceptionMapper.map(e2));
        } catch (RuntimeException e3) {
            taskSource.trySetException(e3);
        }
    }

    @Override // unnamed.TaskApiBase
    public final void complete(TaskNotifier notifier, boolean z) {
        notifier.complete(this.taskSource, z);
    }

    @Override // unnamed.TaskApiBase
    public final boolean isAvailableFor(SignOutHandler<?> apiInstance) {
        // apiInstance is not consulted; availability comes from the wrapped call alone.
        return this.remoteCall.isAvailable();
    }

    @Override // unnamed.TaskApiBase
    public final FeatureVersion[] getRequiredFeatures(SignOutHandler<?> apiInstance) {
        return this.remoteCall.getFeatures();
    }
}
