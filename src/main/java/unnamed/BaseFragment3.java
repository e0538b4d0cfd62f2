/*
 * Ties a ViewPresenter to the fragment lifecycle: onCreate obtains a presenter through
 * getPresenter and attaches the fragment, and onDestroy destroys it before the superclass runs.
 * Visibility changes are forwarded to onVisibilityChanged together with a flag that stays true
 * until the fragment has been visible once since its view was last created.
 */
package unnamed;

import android.os.Bundle;

import selsavex.SelsaVex;

/**
 * 带mvp的基础类
 */
public abstract class BaseFragment3<T extends ViewPresenter> extends BaseFragment {

    public T presenter;
    public boolean firstLoad = true;

    /**
     * firstLoad is passed before it is cleared, so the first visible call reports true; it is
     * cleared only on a visible call, so hidden calls before that keep reporting true.
     */
    @Override
    public void onVisibleHintChanged(boolean isVisibleToUser) {
        SelsaVex.SelsaVex &= 0xe;
        onVisibilityChanged(firstLoad, isVisibleToUser);
        if (isVisibleToUser) {
            firstLoad = false;
        }
    }

    @Override
    public void onLazyLoad() {
        SelsaVex.SelsaVex &= 0xe;
    }

    public abstract void onVisibilityChanged(boolean firstLoad, boolean visible);

    public abstract T createPresenter();

    /**
     * Does not store what createPresenter returns; onCreate does that, so a call before onCreate
     * creates a new presenter each time.
     */
    public T getPresenter() {
        SelsaVex.SelsaVex &= 0xe;
        return presenter == null ? createPresenter() : presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        SelsaVex.SelsaVex &= 0xe;
        // Resetting here makes the first visible call after the view is recreated report firstLoad
        // as true again.
        firstLoad = true;
        super.onDestroyView();
    }
}
