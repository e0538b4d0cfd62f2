/*
 * Fragment base whose subclass supplies a presenter through createPresenter, which is called
 * during onCreate after the superclass has run.
 */
package unnamed;

import android.os.Bundle;

import selsavex.SelsaVex;

public abstract class PresenterFragment<T extends BaseViewModel2> extends BaseFragment {

    public T presenter;

    public abstract T createPresenter();

    @Override
    public void onVisibleChanged(boolean visible) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        // presenter stays null until this point.
        this.presenter = createPresenter();
    }
}
