package selraren.greater.safely.inroom.category;

import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

/**
 * The base screen under the name its subclasses use; its behaviour stands in
 * EmojiviewmodelActivity. The methods below are the other names callers use for its members.
 */
public abstract class BaseActivity extends EmojiviewmodelActivity {

    public Toolbar getToolbarView() {
        return getToolbar();
    }

    public Toolbar getTitleBar() {
        return getToolbar();
    }

    public Toolbar getTitleBarView() {
        return getToolbar();
    }

    public void initTitleBar(int titleRes, boolean withBack) {
        setToolbarRes(titleRes, withBack);
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        dismissLoading();
    }

    public void initToolbar(int titleRes, boolean withBack) {
        setToolbarRes(titleRes, withBack);
    }

    public void hideSoftInput(IBinder windowToken) {
        hideKeyboard(windowToken);
    }

    /** The keyboard opens for the field on the next gain of window focus. */
    public void showKeyboard(EditText editText) {
        setFocusedEdit(editText);
    }

    /** Whether a dialog may be shown now: only while the screen is neither finishing nor gone. */
    public boolean canShowDialog() {
        return isActive();
    }

    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        return shouldDismissOnTouch(v, event);
    }

    public void initTitle(int titleRes, boolean withBack) {
        setToolbarRes(titleRes, withBack);
    }
}
