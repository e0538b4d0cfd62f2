package unnamed;

import android.content.Context;
import android.widget.Toast;

import sak.ipa.rty.R;

/**
 * Short toasts. A server error code is shown with the string iguana_error_CODE when the app has
 * one, else as "Error CODE".
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, CharSequence text) {
        if (context == null || StringFormatter.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, ResourceUtils.getString(resId));
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showError(Context context, int code) {
        int resId = context.getResources().getIdentifier("iguana_error_" + code, "string", context.getPackageName());
        show(context, resId != 0 ? ResourceUtils.getString(resId)
                : StringFormatter.format(ResourceUtils.getString(R.string.iguana_launch_error_code), code));
    }
}
