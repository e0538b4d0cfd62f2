package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Gets the view model of a class for an owner (an activity or a fragment), making it on the first
 * call. With shared set, a fragment gets its activity's instance, so the pages of one screen share
 * it. Callers use several names for the one call.
 */
public final class ViewModelHelper {
    private ViewModelHelper() {
    }

    public static <T extends ViewModel> T getViewModel(ViewModelStoreOwner owner, Class<T> modelClass, boolean shared) {
        ViewModelStoreOwner scope = shared && owner instanceof Fragment ? ((Fragment) owner).requireActivity() : owner;
        return new ViewModelProvider(scope).get(modelClass);
    }

    public static <T extends ViewModel> T getViewModel(ViewModelStoreOwner owner, Class<T> modelClass) {
        return getViewModel(owner, modelClass, false);
    }

    public static <T extends ViewModel> T get(ViewModelStoreOwner owner, Class<T> modelClass, boolean shared) {
        return getViewModel(owner, modelClass, shared);
    }

    public static <T extends ViewModel> T get(ViewModelStoreOwner owner, Class<T> modelClass) {
        return getViewModel(owner, modelClass, false);
    }

    public static <T extends ViewModel> T of(ViewModelStoreOwner owner, Class<T> modelClass) {
        return getViewModel(owner, modelClass, false);
    }

    public static <T extends ViewModel> T obtain(ViewModelStoreOwner owner, Class<T> modelClass) {
        return getViewModel(owner, modelClass, false);
    }

    public static <T extends ViewModel> T getOrCreate(ViewModelStoreOwner owner, Class<T> modelClass, boolean shared) {
        return getViewModel(owner, modelClass, shared);
    }

    public static <T extends ViewModel> T provideViewModel(ViewModelStoreOwner owner, Class<T> modelClass, boolean shared) {
        return getViewModel(owner, modelClass, shared);
    }
}
