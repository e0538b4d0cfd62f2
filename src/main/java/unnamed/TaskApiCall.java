/*
 * An abstract API call that reports failures into a TaskCompleter. runTask runs the subclass's
 * doExecute and sends each kind of failure to the completer.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class TaskApiCall<T> extends TaskApiBase {
    public final TaskCompleter<T> completer;

    public TaskApiCall(int id, TaskCompleter<T> completer) {
        super(id);
        this.completer = completer;
    }

    @Override
    public final void onStatusFailure(Status status) {
        StatusException e = new StatusException(status);
        completer.trySetException(e);
    }


    @Override
    public final void onException(Exception e) {
        completer.trySetException(e);
    }


    @Override
    public final void runTask(SignOutHandler<?> apiClient) throws DeadObjectException {
        try {
            doExecute(apiClient);
        } catch (DeadObjectException e) {
            Status status = ExceptionMapper.toStatus(e);
            onStatusFailure(status);
            throw e;
        } catch (RemoteException e) {
            Status status = ExceptionMapper.toStatus(e);
            onStatusFailure(status);
        } catch (RuntimeException e) {
            completer.trySetException(e);
        }
    }

    public abstract void doExecute(SignOutHandler<?> apiClient) throws RemoteException;

}
