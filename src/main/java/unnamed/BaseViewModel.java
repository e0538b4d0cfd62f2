package unnamed;

/**
 * Base of the presenters that drive a list screen: attach hands over the screen (view), destroy
 * lets it go.
 */
public abstract class BaseViewModel<V extends ListPageView> extends BaseViewModel2 implements ViewPresenter<V> {
    protected V view;

    @Override
    public void attach(V v) {
        this.view = v;
    }

    @Override
    public void destroy() {
        this.view = null;
    }

    /** Lets the presenter go, as its store does when cleared (ViewModelRegistry calls it). */
    public void clear() {
        onCleared();
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
