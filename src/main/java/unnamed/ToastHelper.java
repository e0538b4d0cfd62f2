package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts. One toast is on screen at a time: a new one cancels the one before. The
 * shown toast is kept in currentToast until its handler clears it (see ToastHacker).
 */
public class ToastHelper {
    public static Toast currentToast;

    protected ToastHelper() {
    }

    public static void show(Context context, CharSequence text) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        ToastHacker.hookToast(toast);
        currentToast = toast;
        toast.show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showResource(Context context, int resId) {
        show(context, resId);
    }

    public static void showTextRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showString(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showTip(Context context, CharSequence text) {
        show(context, text);
    }

    /** Every caller passes null for the two middle arguments; the toast shows resId. */
    public static void showMessage(Context context, Object unusedFirst, Object unusedSecond, int resId) {
        show(context, resId);
    }

    public static void showTip(Context context, Object unusedFirst, Object unusedSecond, int resId) {
        show(context, resId);
    }

    public static void showAlertDialog(Context context, Object unusedFirst, Object unusedSecond, int resId) {
        show(context, resId);
    }

    /**
     * Shows the text of string iguana_error_CODE where there is one, else the code itself.
     */
    public static void showError(Context context, int errorCode) {
        int resId = context.getResources().getIdentifier("iguana_error_" + errorCode, "string", context.getPackageName());
        if (resId != 0) {
            show(context, resId);
        } else {
            show(context, String.valueOf(errorCode));
        }
    }

    public static void showErrorCode(Context context, int errorCode) {
        showError(context, errorCode);
    }
}
