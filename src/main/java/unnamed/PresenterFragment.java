package unnamed;

import android.os.Bundle;

import selsavex.SelsaVex;

public abstract class PresenterFragment<T extends BaseViewModel2> extends BaseFragment {

    public T presenter;

    public abstract T createPresenter();

    @Override
    public void onVisibleChanged(boolean z) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onCreate(Bundle bundle) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(bundle);
        this.presenter = createPresenter();
    }
}
