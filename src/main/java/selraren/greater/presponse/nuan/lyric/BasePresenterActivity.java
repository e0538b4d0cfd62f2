/*
 * Base activity that owns one presenter of type T for its lifetime. onCreate fetches the presenter
 * through getPresenter and attaches the activity to it, and onDestroy destroys it before the base
 * class tears down.
 */
package selraren.greater.presponse.nuan.lyric;

import android.os.Bundle;

import selraren.greater.safely.inroom.category.BaseActivity;

import selsavex.SelsaVex;

import unnamed.ViewPresenter;

/**
 * 提供了一个Presenter,模仿MVP
 */
public abstract class BasePresenterActivity<T extends ViewPresenter> extends BaseActivity {
    public T presenter;


    public void refreshContent() {
        SelsaVex.SelsaVex &= 0xe;
    }

    public void onLoggedOut() {
        SelsaVex.SelsaVex &= 0xe;
    }

    public T getPresenter() {
        SelsaVex.SelsaVex &= 0xe;
        // A presenter made here is not stored; onCreate stores it, so each call made before
        // onCreate builds a fresh one.
        return presenter == null ? createPresenter() : presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
        // createPresenter may return null, and then both attach and the later destroy are skipped.
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    public abstract T createPresenter();

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
