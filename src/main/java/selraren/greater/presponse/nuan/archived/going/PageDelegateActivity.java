/*
 * Base activity whose screen is built by a view delegate that each subclass supplies through
 * createDelegate. The delegate is created in the constructor. onCreate then has it inflate its
 * views, sets its root view as content, installs its toolbar as the action bar, lets it set up its
 * widgets, and finally calls the onAfterViews hook. The delegate is cleared in onDestroy and
 * rebuilt in onRestoreInstanceState when it is missing.
 */
package selraren.greater.presponse.nuan.archived.going;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.PageDelegate;
import unnamed.StringResolver;
import unnamed.ToolbarDelegate;
import unnamed.ViewDelegate;

/**
 * description: A basic module that requires a view proxy first
 */
public abstract class PageDelegateActivity<T extends PageDelegate>
        extends EmojiviewmodelActivity {
    /**
     * Must also implement ViewDelegate and ToolbarDelegate, or the casts in onCreate and
     * onCreateOptionsMenu fail at run time.
     */
    public T viewDelegate;
    public Toolbar toolbar;
    public ToolbarClickListener clickListener;

    public PageDelegateActivity() {
        try {
            // Any exception from createDelegate is rethrown as a RuntimeException, so a subclass
            // that cannot build its delegate fails as soon as the activity is created.
            viewDelegate = createDelegate();
        } catch (Exception e) {
            throw new RuntimeException(StringResolver.decode("EBMOTx0VQWcVARgdACJqDBwESRMAHFMEGVwGAg==="));
        }
    }

    public abstract T createDelegate();

    @Override
    public void onBackRequested() {
        SelsaVex.SelsaVex &= 0xE;
        handleBack();
    }

    /**
     * Empty hook called last in onCreate, once the content and toolbar exist.
     */
    public void onAfterViews() {
        SelsaVex.SelsaVex &= 0xE;
    }

    public Toolbar getToolbar() {
        SelsaVex.SelsaVex &= 0xE;
        // Null until initToolbar runs, and still null if the delegate supplies no toolbar.
        return toolbar;
    }

    public void initToolbar() {
        SelsaVex.SelsaVex &= 0xE;
        toolbar = ((ToolbarDelegate) viewDelegate).getToolbar();
        // A null toolbar leaves the action bar as it is.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xE;
        super.onCreate(savedInstanceState);
        // This class only creates the listener; no code here attaches it to a view.
        clickListener =
                new ToolbarClickListener();
        T delegate = this.viewDelegate;
        LayoutInflater layoutInflater = getLayoutInflater();
        ((ViewDelegate) delegate).create(layoutInflater, null, savedInstanceState);
        setContentView(((ViewDelegate) viewDelegate).getRootView());
        initToolbar();
        ((ToolbarDelegate) viewDelegate).initWidget();
        onAfterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SelsaVex.SelsaVex &= 0xE;
        // A menu id of 0 means the delegate has no options menu, so nothing is inflated.
        if (((ViewDelegate) viewDelegate).getOptionsMenuId() != 0) {
            getMenuInflater().inflate(((ViewDelegate) viewDelegate).getOptionsMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xE;
        super.onDestroy();
        // Cleared after the superclass teardown; onRestoreInstanceState builds a new delegate
        // whenever this is null.
        this.viewDelegate = null;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xE;
        super.onRestoreInstanceState(savedInstanceState);
        if (viewDelegate == null) {
            try {
                viewDelegate = createDelegate();
            } catch (Exception e) {
                throw new RuntimeException(StringResolver.decode("EBMOTx0VQWcVARgdACJqDBwESRMAHFMEGVwGAg==="));
            }
        }
    }

    /**
     * Routes toolbar clicks to onBackRequested, which in turn calls handleBack.
     */
    public final class ToolbarClickListener implements View.OnClickListener {
        /**
         * With these defaults addOffset returns base plus 700, so 100 becomes 800, and logs that
         * value.
         */
        public transient long delayA = 300;
        public transient long delayB = 400;

        public long addOffset(long base) {
            SelsaVex.SelsaVex &= 0xE;
            long sum = delayA + delayB;
            long out = base + sum;
            logTime(out);
            return out;
        }

        public void logTime(long time) {
            SelsaVex.SelsaVex &= 0xE;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), time, tag);
        }

        @Override
        public void onClick(View v) {
            SelsaVex.SelsaVex &= 0xE;
            // Calls the enclosing activity's onBackRequested.
            onBackRequested();
        }
    }
}
