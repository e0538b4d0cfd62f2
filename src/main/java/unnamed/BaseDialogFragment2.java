/*
 * A DialogFragment base that builds a borderless dialog with a transparent background at 82% of
 * the screen width, and lets subclasses tune the back key, outside touches, theme, window styling
 * and full-screen layout through overridable hooks. The public dismiss methods do not close the
 * dialog at once: they post a ModeRunnable, tagged 0 or 1, to the dialog's decor view. The
 * framework's own dismiss is reached only through the static superDismiss helpers and the private
 * callSuper methods. Both show variants first remove an instance that is already added, then show
 * it, and catch any exception. onDismiss tells the optional DismissCallback once the framework has
 * handled the dismissal.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

public class BaseDialogFragment2 extends DialogFragment {

    /**
     * Called from onDismiss after the framework's handling; null means no one is told.
     * setDismissListener sets it.
     */
    public DismissCallback dismissListener;

    // Static entry points to the private helpers below.
    public static String tagNameOf(BaseDialogFragment2 fragment) {
        return fragment.buildTagName();
    }

    /**
     * Exceptions from the framework call are swallowed, so a late call on a fragment that is gone
     * does nothing instead of throwing.
     */
    public static void dismissAllowingStateLossSafelyOf(BaseDialogFragment2 fragment) {
        fragment.dismissAllowingStateLossSafely();
    }

    public static String logTagOf(BaseDialogFragment2 fragment) {
        return fragment.buildLogTag();
    }

    public static void dismissSafelyOf(BaseDialogFragment2 fragment) {
        fragment.dismissSafely();
    }

    /**
     * Reaches DialogFragment.dismissAllowingStateLoss directly, skipping this class's override,
     * which would only post a ModeRunnable.
     */
    public static void superDismissAllowingStateLossOf(BaseDialogFragment2 fragment) {
        SelsaVex.SelsaVex &= 0xe;
        fragment.callSuperDismissAllowingStateLoss();
    }

    /**
     * Reaches DialogFragment.dismiss directly, skipping the posting override.
     */
    public static void superDismissOf(BaseDialogFragment2 fragment) {
        SelsaVex.SelsaVex &= 0xe;
        fragment.callSuperDismiss();
    }

    /**
     * Any exception from the framework dismiss, such as one raised after state is saved, is
     * dropped.
     */
    private void dismissSafely() {
        SelsaVex.SelsaVex &= 0xe;
        try {
            superDismissOf(this);
        } catch (Exception ignored) {
        }
    }

    private void dismissAllowingStateLossSafely() {
        SelsaVex.SelsaVex &= 0xe;
        try {
            superDismissAllowingStateLossOf(this);
        } catch (Exception ignored) {
        }
    }

    /**
     * Nothing closes here: a ModeRunnable tagged 0 is posted to the decor view and runs on a later
     * pass of the UI thread. With no dialog, window or decor view, nothing is posted and the
     * dialog stays open. If the chain throws, the error is logged and dismissAllowingStateLoss is
     * tried, which posts in turn.
     */
    @Override
    public void dismiss() {
        SelsaVex.SelsaVex &= 0xe;
        try {
            if (getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getDecorView() != null) {
                getDialog().getWindow().getDecorView().post(new ModeRunnable(this, 0));
            }
        } catch (Exception e) {
            Logger2.i(StringResolver.decode("OgYeTwcRI08BET0aAAdBDjYTTxUZHB0V="), e);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Same as dismiss but tagged 1; on an exception it only logs and prints the stack trace, with
     * no fallback.
     */
    @Override
    public void dismissAllowingStateLoss() {
        SelsaVex.SelsaVex &= 0xe;
        try {
            if (getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getDecorView() != null) {
                getDialog().getWindow().getDecorView().post(new ModeRunnable(this, 1));
            }
        } catch (Exception e) {
            Logger2.i(StringResolver.decode("OgYeTwcRI08BET0aAAdBDjYTTxUZHB0V="), e);
            e.printStackTrace();
        }
    }

    /**
     * A fixed prefix plus the runtime simple class name, so each subclass gets its own tag.
     * buildTagName builds the same string.
     */
    private String buildLogTag() {
        SelsaVex.SelsaVex &= 0xe;
        return StringResolver.decode("IxMCQB0gAFoaTg===") + getClass().getSimpleName();
    }

    private String buildTagName() {
        SelsaVex.SelsaVex &= 0xe;
        return StringResolver.decode("IxMCQB0gAFoaTg===") + getClass().getSimpleName();
    }

    /**
     * True only when the host activity exists and is neither destroyed nor finishing, and the
     * fragment is added, has a view and is not detached. Check it before touching views from a
     * late callback.
     */
    public boolean isActive() {
        SelsaVex.SelsaVex &= 0xe;
        Activity activity = getActivity();
        return activity != null && !activity.isDestroyed() && !activity.isFinishing() && isAdded() && getView() != null && !isDetached();
    }

    /**
     * Resolves through the resources of Strategycentertadvappinfo.requireInstance(), not this
     * fragment's context, so it does not use the fragment's attachment or theme.
     */
    public int getColorById(@ColorRes int resId) {
        SelsaVex.SelsaVex &= 0xe;
        return Strategycentertadvappinfo.requireInstance().getResources().getColor(resId);
    }

    public String getStringById(@StringRes int resId) {
        SelsaVex.SelsaVex &= 0xe;
        return ResourceUtils.getString(resId);
    }

    /**
     * When true, onCreateDialog also runs WindowHelper.configure, adds FLAG_LAYOUT_IN_SCREEN and,
     * on Android P and later, applies WindowCompat28.
     */
    public boolean shouldStyleWindow() {
        SelsaVex.SelsaVex &= 0xe;
        return true;
    }

    /** Whether the back key closes the dialog; a subclass returns false to keep it open. */
    public boolean allowsBackDismiss() {
        return true;
    }

    /** Subclasses return false to keep the dialog open on a touch outside it. */
    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    /**
     * True selects Theme_Panel in onCreateDialog. False passes theme 0, which lets DialogFragment
     * pick its default.
     */
    public boolean usePanelTheme() {
        SelsaVex.SelsaVex &= 0xe;
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        int style = 0;
        int theme = android.R.style.Theme_Panel;
        // Must come before super.onCreateDialog, which builds the Dialog with the style and theme
        // set here.
        setStyle(0, usePanelTheme() ? theme : style);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        // Allowed here because no content has been added to the dialog yet.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        // The back key closes the dialog only where the subclass allows it.
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == android.view.KeyEvent.KEYCODE_BACK && !allowsBackDismiss());
        // This call runs last, so the hook's value is the one the dialog keeps.
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background and zero decor padding let the content layout draw its
            // own shape out to the window edge.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getDecorView().setPaddingRelative(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a 1080 px screen gives (int) (0.82 * 1080) = (int) 885.6 = 885 px.
            // Height is left as the attributes hold it, and onStart may later replace both for
            // full-screen subclasses.
            int widthOffset = Dimens.getScreenWidth();
            params.width = (int) (0.82 * widthOffset);
            window.setAttributes(params);
            window.getDecorView().setFocusable(true);
            if (shouldStyleWindow()) {
                WindowHelper.configure(window, true);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                // Runs only on API 28 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    WindowCompat28.applyAttributes(lp);
                }
            }
        }
        return dialog;
    }

    /**
     * super runs first so the framework finishes its dismissal before the callback. Cancels from
     * the back key or an outside touch end here too.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        SelsaVex.SelsaVex &= 0xe;
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    /**
     * The ShowTrackerEntry is recorded first, even if showing then fails. An instance that is
     * already added is removed and flushed, so super.show can add it again instead of failing on a
     * duplicate add. Errors are only logged, so the caller cannot tell the show failed.
     */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        SelsaVex.SelsaVex &= 0xe;
        ShowTracker.track(new ShowTrackerEntry(this, 0));
        try {
            // 检查是否已经在管理中，如果是，则取消重复添加
            if (isAdded()) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
                manager.executePendingTransactions();
            }
            super.show(manager, tag);
            // Flushing makes the add take effect now, so isAdded and the dialog are ready when
            // show returns.
            manager.executePendingTransactions();
        } catch (Exception e) {
            Logger2.i(StringResolver.decode("OgYeTwcRI08BET0aAAdBDjYTTxUZHB0V="), e);
        }
    }

    /**
     * Passing null clears the listener.
     */
    public void setDismissListener(@Nullable DismissCallback listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.dismissListener = listener;
    }

    public interface DismissCallback {
        void onDismissed();
    }

    /**
     * Removes an added instance through its parent manager, then returns super's commit id. It
     * returns -1 if any step threw, so treat a negative result as a failed show.
     */
    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        SelsaVex.SelsaVex &= 0xe;
        ShowTracker.track(new ShowTrackerEntry(this, 1));
        try {
            if (isAdded()) {
                FragmentManager current = getParentFragmentManager();
                current.beginTransaction().remove(this).commitAllowingStateLoss();
                current.executePendingTransactions();
            }
            return super.show(transaction, tag);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The static helpers cannot call super themselves; these two private methods are their route
     * to the framework implementations.
     */
    private void callSuperDismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    private void callSuperDismiss() {
        super.dismiss();
    }

    /** Whether the dialog keeps this instance across a configuration change (as setRetainInstance set it). */
    @SuppressWarnings("deprecation")
    public boolean shouldRetainInstance() {
        return getRetainInstance();
    }

    /** A string resource, as the app's resource store has it. */
    public String resolveString(int resId) {
        return ResourceUtils.getString(resId);
    }

    /** Whether the dialog's window fills the screen; subclasses that do return true. */
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Runs after super.onStart, which shows the dialog. Full-screen subclasses get MATCH_PARENT in
     * both directions, which replaces the 82% width set in onCreateDialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isFullScreen() && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
