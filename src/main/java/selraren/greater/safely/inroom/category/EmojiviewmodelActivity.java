/*
 * Base activity that screens extend to get a toolbar wired to back handling, edge-to-edge inset
 * padding, a reusable loading dialog, toasts, and two room-related confirmation dialogs, plus
 * lifecycle logging. onCreate either relaunches the launcher entry and finishes when the session
 * count is zero, or creates clickThrottle and registers a back callback. Toolbar back clicks and
 * system back both reach handleBack, which calls onBackAction, which finishes by default. The
 * resumed flag is set in onResume and cleared in onStart, onPause, onStop and onDestroy, and
 * isLoading reports it. finish and onDestroy dismiss the loading, exit and confirm dialogs before
 * handing on to the framework.
 */
package selraren.greater.safely.inroom.category;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import selraren.greater.presponse.documents.rotating.octant.Umusicstat_downloadActivity;
import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.Logger2;
import unnamed.ListPageView;
import unnamed.KeyboardUtils;
import unnamed.ResourceUtils;
import unnamed.ToastHelper;
import unnamed.WindowInsetsCompat2;
import unnamed.ActivityRouter;
import unnamed.ToolbarHelper;
import unnamed.ResultNotifier;
import unnamed.DialogStateTracker;
import unnamed.StringResolver;
import unnamed.Logger4;
import unnamed.LoadingDialog;
import unnamed.InsetValues;
import unnamed.WindowHelper;
import unnamed.CountdownTextDialog;
import unnamed.RoomController;
import unnamed.Dimens;
import unnamed.LocaleUtil;
import unnamed.DialogInterface2;

public abstract class EmojiviewmodelActivity extends AppCompatActivity implements ListPageView {
    /**
     * Log tag for each Logger2 call in this class, including the lifecycle messages and
     * dispatchTouchEvent errors.
     */
    public final String tag = StringResolver.decode("OgYeTwcRI08BHQoyAh9HHxkVVw===");
    public Toolbar toolbar;
    /**
     * Single-button dialog built by showConfirmDialog; replaced on each call and set to null by
     * dismissConfirmDialog.
     */
    public CountdownTextDialog confirmDialog;
    /**
     * Two-button exit-room dialog built by showExitDialog; set to null by dismissExitDialog.
     */
    public CountdownTextDialog exitDialog;
    /**
     * EditText whose keyboard opens at the next window focus gain; onWindowFocusChanged uses it
     * once and clears it.
     */
    public EditText focusedEdit;
    /**
     * Created on the first showLoading and reused afterwards; clearViews only dismisses it and
     * keeps the instance.
     */
    public LoadingDialog loadingDialog;
    /**
     * Returned by swipeEnabled, which sets the light navigation bar flag in updateNavigationBar.
     */
    public final boolean defaultSwipeEnabled = true;
    /**
     * Null until onCreate passes the session check; the toolbar setters pass it to ToolbarHelper,
     * and toolbarOption dereferences it on each click.
     */
    public ClickThrottle clickThrottle;
    /** The toolbar's back click under the names the screens use: handed on to clickThrottle. */
    public final View.OnClickListener toolbarOption = v -> clickThrottle.onClick(v);
    public final View.OnClickListener backClickListener = toolbarOption;
    public final View.OnClickListener toolbarConfig = toolbarOption;
    /**
     * True only between onResume and the next onPause, onStop or onDestroy; onStart also clears
     * it.
     */
    public boolean resumed = false;
    /**
     * Created in setContentView(View), so it is null before content is set and updateNavigationBar
     * checks for that.
     */
    public WindowInsetsCompat2 insetsController;

    /**
     * Listener given to the toolbar back button; onClick calls the outer activity's
     * onBackRequested, so toolbar back and system back both end in handleBack.
     */
    public final class ClickThrottle implements View.OnClickListener {
        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;

        /**
         * The delay is the sum of both fields and the argument. With the defaults and delay = 100, it
         * is 300 + 400 + 100 = 800.
         */
        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long total = this.extraDelay + this.baseDelay + delay;
            // The total is logged before it is returned.
            logDelay(total);
            return total;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String s = StringResolver.decode("OiY+bycx=");
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, s);
        }

        @Override
        public void onClick(View view) {
            SelsaVex.SelsaVex &= 0xe;
            EmojiviewmodelActivity.this.onBackRequested();
        }
    }

    /**
     * Run when the user confirms a dialog from showConfirmDialog or showExitDialog; callers may
     * pass null, which is checked before each call.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Controls only whether dispatchTouchEvent hides the keyboard on an outside tap; back handling
     * does not read it.
     */
    public boolean canGoBack() {
        SelsaVex.SelsaVex &= 0xe;
        return false;
    }

    /**
     * Returns true only when the view is an EditText and the touch lies outside its on-screen
     * rectangle; any other view, or null, gives false.
     */
    public boolean shouldDismissOnTouch(View view, MotionEvent motionEvent) {
        SelsaVex.SelsaVex &= 0xe;
        boolean outside = false;
        if (view != null && view instanceof EditText) {
            // Example: an EditText at window position (40, 200) with size 300x80 gives right 340
            // and bottom 280, so a touch at (100, 300) is below it and counts as outside. The
            // comparisons are strict, so a touch exactly on an edge such as x = 40 also counts as
            // outside.
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = view.getHeight() + top;
            int right = view.getWidth() + left;
            // true when the touch lies outside the focused EditText
            if (!(motionEvent.getX() > left) || !(motionEvent.getX() < right) || !(motionEvent.getY() > top) || !(motionEvent.getY() < bottom)) {
                outside = true;
            }
        }
        return outside;
    }

    /**
     * Logs, then moveTaskToBack(true) sends the whole task to the background without finishing
     * this activity.
     */
    public void exitToBackground() {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringResolver.decode("XkxGA0RdTANfWQ===") + getClass().getCanonicalName() + StringResolver.decode("XkxGA0RdDEEEESsQNQRsCBMKA19ZVF5MRgNE=");
        Logger2.log(this.tag, s);
        moveTaskToBack(true);
    }

    /**
     * Resolves the string through ResourceUtils and shows it with the application context rather
     * than this activity.
     */
    public void showText(int resId) {
        SelsaVex.SelsaVex &= 0xe;
        ToastHelper.show(getApplication(), ResourceUtils.getString(resId));
    }

    @Override
    public void showText(CharSequence charSequence) {
        SelsaVex.SelsaVex &= 0xe;
        ToastHelper.show(getApplication(), charSequence);
    }

    /**
     * showMessage and both showToast overloads go through showText.
     */
    public void showMessage(int resId) {
        showText(resId);
    }

    @Override
    public void showToast(String text) {
        showText(text);
    }

    public void showToast(int resId) {
        showText(resId);
    }

    /**
     * hideLoading and dismissLoading both go through clearViews, which touches only the loading
     * dialog.
     */
    @Override
    public void hideLoading() {
        clearViews();
    }

    public void dismissLoading() {
        clearViews();
    }

    /**
     * Empty here, as are onRetry, showStatus and dismissProgress; a subclass overrides the ones it
     * needs.
     */
    @Override
    public void showEmpty() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void showStatus(int status) {
    }

    @Override
    public void dismissProgress() {
        SelsaVex.SelsaVex &= 0xe;
    }

    /**
     * Only one LoadingDialog exists per activity, so repeated calls show the same instance again.
     */
    public void showLoading() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
        }
        this.loadingDialog.show();
    }

    /**
     * Keeps the start, top and end padding and sets the bottom to the inset. Example: padding (16,
     * 8, 16, 0) with a bottom inset of 48 becomes (16, 8, 16, 48). Each inset update replaces the
     * bottom value instead of adding to it.
     */
    public void applyPadding(View view, InsetValues insets) {
        SelsaVex.SelsaVex &= 0xe;
        if (view != null) {
            view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), insets.bottom);
        }
    }

    /**
     * Entry point from ClickThrottle.onClick.
     */
    public void onBackRequested() {
        SelsaVex.SelsaVex &= 0xe;
        handleBack();
    }

    /**
     * Returns true to report back as handled; it is also reached from the back dispatcher callback
     * and from the home menu item.
     */
    public boolean handleBack() {
        SelsaVex.SelsaVex &= 0xe;
        onBackAction();
        return true;
    }

    /** What back (toolbar or system) does; a screen overrides it to ask before leaving. */
    public void onBackAction() {
        finish();
    }

    /**
     * Called from onResume; does nothing until setContentView has created the controller.
     */
    public void updateNavigationBar() {
        SelsaVex.SelsaVex &= 0xe;
        WindowInsetsCompat2 controller = this.insetsController;
        if (controller != null) {
            controller.setLightNavigationBar(swipeEnabled());
        }
    }

    /**
     * Registers a listener through Dimens.onApplyInsets so that each inset update calls
     * applyPadding on the content view.
     */
    public void setupInsets(View view) {
        SelsaVex.SelsaVex &= 0xe;
        Dimens.onApplyInsets(view, new Dimens.InsetsListener() {
            public void onInsets(View view, InsetValues insets) {
                SelsaVex.SelsaVex &= 0xe;
                EmojiviewmodelActivity.this.applyPadding(view, insets);
            }
        });
    }

    /**
     * Reports the resumed flag, so it is true only while the activity is resumed.
     */
    @Override
    public boolean isLoading() {
        SelsaVex.SelsaVex &= 0xe;
        return this.resumed;
    }

    /**
     * Dismisses the loading dialog only if it is showing and keeps the instance for showLoading to
     * reuse.
     */
    @Override
    public void clearViews() {
        SelsaVex.SelsaVex &= 0xe;
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * The keyboard for this EditText opens at the next window focus gain, not at once.
     */
    public void setFocusedEdit(EditText editText) {
        SelsaVex.SelsaVex &= 0xe;
        this.focusedEdit = editText;
    }

    /**
     * Shows the play-tips message with no listener and returns whether the dialog was shown.
     */
    public boolean showDefaultConfirm() {
        SelsaVex.SelsaVex &= 0xe;
        return showKtvPlayTips(null);
    }

    /**
     * Returns false without showing anything when the activity is finishing or destroyed, or when
     * RoomController is not in notified mode; otherwise it shows a single-button dialog and
     * returns true.
     */
    public boolean showConfirmDialog(String message, OnConfirmListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        // Any earlier confirm dialog is closed first, so at most one is open and the field never
        // drops a dialog that is still showing.
        dismissConfirmDialog();
        if (!isActive() || !RoomController.getInstance().isNotifiedMode()) {
            return false;
        }
        this.confirmDialog = new CountdownTextDialog(getActivity());
        this.confirmDialog.setMessage(message);
        this.confirmDialog.setMessageGravity(Gravity.CENTER);
        // Closing is reported to DialogStateTracker, except when this activity is a
        // Umusicstat_downloadActivity.
        this.confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                SelsaVex.SelsaVex &= 0xe;
                if (!(EmojiviewmodelActivity.this.getActivity() instanceof Umusicstat_downloadActivity)) {
                    DialogStateTracker.getInstance().onDialogClosed();
                }
            }
        });
        // The button handler only runs the listener when one was given.
        this.confirmDialog.setConfirmButton(ResourceUtils.getString(R.string.iguana_confirm1), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // The tracker is told the dialog is showing before show is called.
        DialogStateTracker.getInstance().onDialogShown();
        this.confirmDialog.useSingleButton();
        this.confirmDialog.show();
        return true;
    }

    /**
     * Uses the same rules as showConfirmDialog and returns its result.
     */
    public boolean showKtvPlayTips(OnConfirmListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        return showConfirmDialog(ResourceUtils.getString(R.string.iguana_ktv_sing_play_tips), listener);
    }

    /**
     * Tries the play-tips dialog first; only when that returns false does it build the exit-room
     * dialog, and only while the activity is active.
     */
    public void showExitDialog(OnConfirmListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        dismissExitDialog();
        // The tips dialog was shown, so no exit dialog is built on top of it.
        if (showKtvPlayTips(listener)) {
            return;
        }
        if (getActivity() != null && isActive()) {
            this.exitDialog = new CountdownTextDialog(getActivity());
            this.exitDialog.setMessage(ResourceUtils.getString(R.string.iguana_exit_room_other_tips));
            // Covers cancelling by back press or an outside tap; the cancel button reports closing
            // itself.
            this.exitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    SelsaVex.SelsaVex &= 0xe;
                    if (!(EmojiviewmodelActivity.this.getActivity() instanceof Umusicstat_downloadActivity)) {
                        DialogStateTracker.getInstance().onDialogClosed();
                    }
                }
            });
            this.exitDialog.setCancelButton(ResourceUtils.getString(R.string.iguana_cancel), new ResultNotifier() {
                @Override
                public void onNotify(DialogInterface2 dialog, int which) {
                    SelsaVex.SelsaVex &= 0xe;
                    dialog.dismiss();
                    if (!(EmojiviewmodelActivity.this.getActivity() instanceof Umusicstat_downloadActivity)) {
                        DialogStateTracker.getInstance().onDialogClosed();
                    }
                }
            });
            // Order on confirm: exitRoom, dismiss, report closing to the tracker, then run the
            // listener, so the listener runs after the exit request.
            this.exitDialog.setConfirmButton(ResourceUtils.getString(R.string.iguana_confirm1), new ResultNotifier() {
                @Override
                public void onNotify(DialogInterface2 dialog, int which) {
                    SelsaVex.SelsaVex &= 0xe;
                    RoomController.getInstance().exitRoom();
                    dialog.dismiss();
                    if (!(EmojiviewmodelActivity.this.getActivity() instanceof Umusicstat_downloadActivity)) {
                        DialogStateTracker.getInstance().onDialogClosed();
                    }
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
            DialogStateTracker.getInstance().onDialogShown();
            this.exitDialog.show();
        }
    }

    /**
     * With showBack, ToolbarHelper gets clickThrottle as the back handler; it is null if onCreate
     * returned early.
     */
    public void setToolbarRes(int resId, boolean showBack) {
        SelsaVex.SelsaVex &= 0xe;
        if (showBack) {
            ToolbarHelper.setBackButtonRes(getToolbar(), this, resId, this.clickThrottle);
        } else {
            ToolbarHelper.setTitle(getToolbar(), this, ResourceUtils.getString(resId));
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        // Applies the app locale to the incoming context before super attaches it. A failure in
        // the lookup or in applying it is swallowed, so the activity still attaches.
        try {
            Locale locale = LocaleUtil.getAppLocale();
            try {
                // If cloning fails, the original Locale object is applied instead.
                locale = (Locale) locale.clone();
            } catch (Exception e) {
            }
            LocaleUtil.applyLocale(context, locale);
        } catch (Exception e) {
        }
        super.attachBaseContext(context);
    }

    /**
     * Returns true when the user is not in a room; otherwise it opens the exit dialog and returns
     * false.
     */
    public boolean ensureNotInRoom(OnConfirmListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        return handleRoomCheck(true, listener);
    }

    public void setToolbarTitle(String title, boolean showBack) {
        SelsaVex.SelsaVex &= 0xe;
        if (showBack) {
            ToolbarHelper.setBackButton(getToolbar(), this, title, this.clickThrottle);
        } else {
            ToolbarHelper.setTitle(getToolbar(), this, title);
        }
    }

    /**
     * True means the caller may go on. While in a room, offerExit picks the exit dialog over the
     * tips dialog. Example: in a room with offerExit false, the tips dialog opens and the method
     * returns false.
     */
    public boolean handleRoomCheck(boolean offerExit, OnConfirmListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        if (!RoomController.getInstance().isInRoom()) {
            return true;
        }
        if (offerExit) {
            showExitDialog(listener);
        } else {
            showKtvPlayTips(listener);
        }
        return false;
    }

    /**
     * Uses the toolbar field directly, so getToolbar or setContentView must have set it first.
     * Hiding sets the height to 0 rather than changing visibility.
     */
    public void setToolbarVisible(boolean visible) {
        SelsaVex.SelsaVex &= 0xe;
        if (visible) {
            this.toolbar.getLayoutParams().height = (int) getResources().getDimension(R.dimen.iguana_action_bar_height_outer);
        } else {
            this.toolbar.getLayoutParams().height = 0;
        }
        this.toolbar.requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            // Only ACTION_DOWN is checked, and only when canGoBack() returns
            // true. That is never by default, so subclasses must opt in. Returning true consumes
            // the down event, so the touched view does not receive it.
            if (canGoBack() && motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null && shouldDismissOnTouch(currentFocus, motionEvent)) {
                    hideKeyboard(currentFocus.getWindowToken());
                    return true;
                }
            }
            // Any event that was not consumed above goes through normal dispatch.
            return super.dispatchTouchEvent(motionEvent);
        } catch (Exception e) {
            Logger2.logError(this.tag, e);
            return super.dispatchTouchEvent(motionEvent);
        }
    }

    /**
     * Dialog builders check this so that nothing is shown on a finishing or destroyed activity.
     */
    @Override
    public boolean isActive() {
        SelsaVex.SelsaVex &= 0xe;
        return (isDestroyed() || isFinishing()) ? false : true;
    }

    /**
     * Dialogs are dismissed before super.finish so that none outlives the activity's window.
     */
    @Override
    public void finish() {
        SelsaVex.SelsaVex &= 0xe;
        clearViews();
        dismissExitDialog();
        dismissConfirmDialog();
        super.finish();
    }

    /**
     * Returns this activity, so callers that take getActivity() get the activity itself.
     */
    @Override
    public FragmentActivity getActivity() {
        SelsaVex.SelsaVex &= 0xe;
        return this;
    }

    public boolean isExitDialogShowing() {
        SelsaVex.SelsaVex &= 0xe;
        Dialog dialog = this.exitDialog;
        return dialog != null ? dialog.isShowing() : false;
    }

    /**
     * Checks only RECORD_AUDIO. It returns true at once when the permission is granted; otherwise
     * it starts a request.
     */
    public boolean ensurePermissions(int requestCode) {
        SelsaVex.SelsaVex &= 0xe;
        // After a request this returns false, and the outcome arrives later in the permission
        // result callback with that request code.
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.RECORD_AUDIO"}, requestCode);
        return false;
    }

    /**
     * Looks up iguana_real_tool_bar lazily. If the layout lacks it, the field stays null and the
     * lookup repeats on the next call.
     */
    public Toolbar getToolbar() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.toolbar == null) {
            this.toolbar = findViewById(R.id.iguana_real_tool_bar);
        }
        return this.toolbar;
    }

    @Override
    public void onCreate(Bundle bundle) {
        SelsaVex.SelsaVex &= 0xe;
        // Edge-to-edge is enabled before super.onCreate, so a useEdgeToEdge override cannot rely
        // on state set in onCreate.
        if (useEdgeToEdge()) {
            EdgeToEdge.enable(this, SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0));
            if (Build.VERSION.SDK_INT >= 29) {
                WindowHelper.adjustWindow(getWindow());
            }
        }
        super.onCreate(bundle);
        this.resumed = false;
        // A zero session count means the app was not started through its normal entry. It
        // relaunches the launcher intent as a new task that clears the old one, and finishes. The
        // early return leaves clickThrottle null and registers no back callback.
        if (Strategycentertadvappinfo.sessionCount == 0) {
            Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launchIntentForPackage != null) {
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivityRouter.startActivitySafely(this, launchIntentForPackage);
            }
            finish();
            return;
        }
        this.clickThrottle = new ClickThrottle();
        // Registered with this activity as lifecycle owner and enabled from the start, so system
        // back goes to handleBack instead of the default finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                SelsaVex.SelsaVex &= 0xe;
                EmojiviewmodelActivity.this.handleBack();
            }
        });
    }

    /**
     * Clears resumed and closes all three dialogs before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        this.resumed = false;
        clearViews();
        dismissExitDialog();
        dismissConfirmDialog();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        SelsaVex.SelsaVex &= 0xe;
        // setIntent is not called, so getIntent still returns the intent the activity was started
        // with.
        super.onNewIntent(intent);
        String s = StringResolver.decode("XkxGA0RdTANfWQ===") + getClass().getCanonicalName() + StringResolver.decode("XkxGA0RdDkA8EQ46Dx9LBwRMA19ZVF5MRgM==");
        Logger2.log(this.tag, s);
    }

    /**
     * Returns true for every item, home or not, and super is not called.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        SelsaVex.SelsaVex &= 0xe;
        if (menuItem.getItemId() == android.R.id.home) {
            handleBack();
        }
        return true;
    }

    /**
     * Logs only when the activity is finishing.
     */
    @Override
    public void onPause() {
        SelsaVex.SelsaVex &= 0xe;
        this.resumed = false;
        super.onPause();
        if (isFinishing()) {
            String s = StringResolver.decode("XkxGA0RdTANfWQ===") + getClass().getCanonicalName() + StringResolver.decode("XkxGAy8ZD0cBHBAdBkYDBh4xTwcHHF5MRgNEXUwDXw===");
            Logger2.log(this.tag, s);
        }
    }

    @Override
    public void onRestart() {
        SelsaVex.SelsaVex &= 0xe;
        super.onRestart();
        String s = StringResolver.decode("XkxGA0RdTANfWQ===") + getClass().getCanonicalName() + StringResolver.decode("XkxGA0RdDkAgEQoHABlaRF1MA19ZVF5M=");
        Logger2.log(this.tag, s);
    }

    /**
     * resumed is set after super.onResume, and then the navigation bar style is refreshed.
     */
    @Override
    public void onResume() {
        SelsaVex.SelsaVex &= 0xe;
        super.onResume();
        this.resumed = true;
        updateNavigationBar();
    }

    /**
     * Clears resumed on start; it becomes true only in onResume.
     */
    @Override
    public void onStart() {
        SelsaVex.SelsaVex &= 0xe;
        super.onStart();
        this.resumed = false;
    }

    @Override
    public void onStop() {
        SelsaVex.SelsaVex &= 0xe;
        this.resumed = false;
        super.onStop();
        if (isFinishing()) {
            String s = StringResolver.decode("XkxGA0RdTANfWQ===") + getClass().getCanonicalName() + StringResolver.decode("XkxGAy8ZD0cBHBAdBkYDBh4yWh0EVF5MRgNEXUwD=");
            Logger2.log(this.tag, s);
        }
    }

    /**
     * Logs each focus change. On a focus gain, a pending focusedEdit gets the keyboard once and is
     * then cleared, so later focus changes do not reopen it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        SelsaVex.SelsaVex &= 0xe;
        super.onWindowFocusChanged(hasFocus);
        String s = StringResolver.decode("XkxGA0RdTANfWQ===") + getClass().getCanonicalName() + StringResolver.decode("XkxGA0RdQWgdFwwAXA===") + hasFocus + StringResolver.decode("U0xGA0RdTANfWQ===");
        Logger2.log(this.tag, s);
        if (hasFocus) {
            EditText editText = this.focusedEdit;
            if (editText != null) {
                KeyboardUtils.showKeyboardLater(editText);
                this.focusedEdit = null;
            }
        }
    }

    /**
     * Read in onCreate; a subclass returns false to keep the default window layout.
     */
    public boolean useEdgeToEdge() {
        SelsaVex.SelsaVex &= 0xe;
        return true;
    }

    /**
     * Sets the field to null even when the dialog is not showing, so the next showConfirmDialog
     * builds a new one.
     */
    public void dismissConfirmDialog() {
        SelsaVex.SelsaVex &= 0xe;
        Dialog dialog = this.confirmDialog;
        if (dialog != null && dialog.isShowing()) {
            this.confirmDialog.dismiss();
        }
        this.confirmDialog = null;
    }

    public void hideKeyboard(IBinder iBinder) {
        SelsaVex.SelsaVex &= 0xe;
        // A null token is ignored. HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it
        // explicitly.
        if (iBinder != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void dismissExitDialog() {
        SelsaVex.SelsaVex &= 0xe;
        Dialog dialog = this.exitDialog;
        if (dialog != null && dialog.isShowing()) {
            this.exitDialog.dismiss();
        }
        this.exitDialog = null;
    }

    @Override
    public void setContentView(int layoutResID) {
        SelsaVex.SelsaVex &= 0xe;
        // Inflated with no parent, so the root's own layout params are dropped;
        // setContentView(View) gives it MATCH_PARENT on both sides.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    public boolean swipeEnabled() {
        SelsaVex.SelsaVex &= 0xe;
        return this.defaultSwipeEnabled;
    }

    @Override
    public void setContentView(View view) {
        SelsaVex.SelsaVex &= 0xe;
        // Insets padding is attached before the view is added, so the first inset pass reaches the
        // listener.
        setupInsets(view);
        // Setting the content gives the window its decor, which the insets controller is read from
        // (screens without edge-to-edge have none before).
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.insetsController = new WindowInsetsCompat2(getWindow(), view);
        if (getToolbar() != null) {
            // The outer bar shrinks by the toolbar's top padding minus the status bar height, and
            // the inner toolbar gets the status bar height as top padding. Example: padding 72px
            // and status bar 60px give 12, so a 200px bar becomes 188px with 60px top padding. A
            // status bar taller than the padding makes the value negative, and the bar grows.
            float dimension = getResources().getDimension(R.dimen.iguana_action_bar_padding_top) - Dimens.getStatusBarHeight(getApplicationContext());
            View findViewById = findViewById(R.id.iguana_tool_bar);
            if (findViewById != null) {
                ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
                // The cast truncates toward zero, so a fractional value such as 12.6 takes 12 off
                // the height.
                layoutParams.height -= (int) dimension;
                findViewById.setLayoutParams(layoutParams);
                getToolbar().setPaddingRelative(0, Dimens.getStatusBarHeight(getApplicationContext()), 0, 0);
            }
        }
    }

    /** Whether the screen shows as a floating window; screens that float say so. */
    public boolean isFloatingMode() {
        return false;
    }

    /** Whether the screen runs in its special mode; screens that do not say so. */
    public boolean isSpecialMode() {
        return true;
    }

    /** Whether the screen takes chat messages; screens without chat say so. */
    public boolean isChatEnabled() {
        return true;
    }
    /** The toolbar title from a string resource, with or without the back button. */
    public void setupTitle(int titleRes, boolean withBack) {
        setToolbarRes(titleRes, withBack);
    }

    /**
     * Negation of isActive.
     */
    public boolean isDestroyedOrFinishing() {
        return isDestroyed() || isFinishing();
    }

    /** While the loading dialog shows, the screen takes no route (Router). */
    public boolean isBusy() {
        return loadingDialog != null && loadingDialog.isShowing();
    }
    /** The toolbar's back click under the other names the screens hand to ToolbarHelper. */
    public final View.OnClickListener titleStyle = toolbarOption;
    public final View.OnClickListener toolbarStyle = toolbarOption;
    public final View.OnClickListener titleBarOption = toolbarOption;
    public final View.OnClickListener backButtonRes = toolbarOption;
    public final View.OnClickListener pageTitle = toolbarOption;
    public final View.OnClickListener titleBarMenuAction = toolbarOption;
    public final View.OnClickListener titleBarCallback = toolbarOption;
    public final View.OnClickListener titleBarFlags = toolbarOption;

    /** The toolbar, under the name the screens use. */
    public Toolbar getTitleBar() {
        return getToolbar();
    }
}
