package selraren.greater.presponse.nuan.archived.going;

import android.os.Bundle;

import unnamed.ViewDelegate;

/**
 * A delegate activity whose view part is a ViewDelegate, held as delegate: the same object as
 * viewDelegate, under the name its subclasses use.
 */
public abstract class BaseDelegateActivity extends PageDelegateActivity<ViewDelegate> {
    public ViewDelegate delegate;

    public BaseDelegateActivity() {
        delegate = viewDelegate;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        delegate = viewDelegate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate = null;
    }
}
