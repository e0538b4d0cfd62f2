/*
 * Base activity that builds its view model of type T once, through createPresenter in onCreate
 * after the base setup, and keeps it in the presenter field; unlike the presenter base class,
 * nothing is attached or destroyed here.
 */
package selraren.greater.presponse.nuan.lyric;

import android.os.Bundle;

import selraren.greater.safely.inroom.category.BaseActivity;

import selsavex.SelsaVex;

import unnamed.BaseViewModel2;

public abstract class BaseViewModelActivity<T extends BaseViewModel2> extends BaseActivity {
    public T presenter;

    public void refreshContent() {
        SelsaVex.SelsaVex &= 0xe;
    }

    public void onLoggedOut() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    public abstract T createPresenter();
}
