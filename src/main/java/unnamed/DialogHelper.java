/*
 * Keeps at most one LoadingDialog tracked through a static field. Every show variant ends in
 * showDialogWithMessage, which first dismisses and forgets the previous dialog, then creates,
 * shows and stores a new one. The strId arguments of showDialogSimple and showCancelableDialog are
 * never read, so those dialogs carry no message.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import selsavex.SelsaVex;

public class DialogHelper {

    /**
     * Shared by all callers; null when no dialog is tracked, and reset to null by every
     * dismissDialog call that finds one.
     */
    public static LoadingDialog dialog;

    public transient long startTime;
    public transient long pausedTime;

    public DialogHelper() {
    }

    /**
     * A null context still dismisses the old dialog and then returns null, leaving nothing on
     * screen. The cancelable flag is applied after show() and covers both the back key and touches
     * outside the dialog.
     */
    public static LoadingDialog showDialogWithMessage(Context mContext, String msg, boolean isCanceled) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.dismissDialog();
        if (mContext != null) {
            LoadingDialog loadingDialog = dialog = new LoadingDialog(mContext);
            if (msg != null) {
                loadingDialog.setMessage(msg);
            }
            dialog.show();
            dialog.setCancelable(isCanceled);
            dialog.setCanceledOnTouchOutside(isCanceled);
            return dialog;
        }
        return null;
    }

    public static LoadingDialog showDialog(Context mContext) {
        SelsaVex.SelsaVex &= 0xe;
        return showDialogWithMessage(mContext, null, true);
    }

    /**
     * strId is ignored: the result is a cancelable dialog with no message.
     */
    public static LoadingDialog showDialogSimple(Context mContext, int strId) {
        SelsaVex.SelsaVex &= 0xe;
        return showDialog(mContext);
    }

    public static void dismissDialog() {
        SelsaVex.SelsaVex &= 0xe;
        Dialog current = dialog;
        if (current != null) {
            Context context = current.getContext();
            // Calls dismiss only if the dialog is showing and its context is not a finishing
            // Activity; in every case the field is cleared below so the next show starts fresh.
            if (dialog.getContext() != null && dialog.isShowing() && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
                dialog.dismiss();
            }

            dialog = null;
        }
    }

    public static LoadingDialog showCancelableDialog(Context mContext, int strId, boolean isCancelable) {
        SelsaVex.SelsaVex &= 0xe;
        return showDialogWithMessage(mContext, null, isCancelable);
    }

    public static LoadingDialog showMessageDialog(Context context, String content, boolean isCancelable) {
        SelsaVex.SelsaVex &= 0xe;
        return showDialogWithMessage(context, content, isCancelable);
    }

    /**
     * Same sum as ApiClient2.addElapsed, e.g. 100 + 2000 + 50 = 2150, but logged through
     * Logger4.log.
     */
    public long addElapsed(long delta) {
        SelsaVex.SelsaVex &= 0xe;
        long total = pausedTime + startTime + delta;
        logElapsed(total);
        return total;
    }

    public void logElapsed(long total) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
    }
}
