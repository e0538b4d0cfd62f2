/*
 * Abstract entry point for loaders. getInstance builds a new LoaderManagerImpl on each call, from
 * an owner that is both a lifecycle owner and a view-model store owner, and passes along its
 * view-model store.
 */
package unnamed;

import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {

    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager
            getInstance(T owner) {
        return new LoaderManagerImpl(owner, owner.getViewModelStore());
    }

    public interface LoaderCallbacks<D> {

    }

    public abstract <D> Loader<D> initLoader(
            int id, Bundle args,
            LoaderCallbacks<D> callback);

    public abstract void markForRestart();

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
