/*
 * Dialog that shows and dismisses only while its owner Activity exists and is neither destroyed
 * nor finishing, logging any exception from the underlying call instead of letting it propagate.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import selsavex.SelsaVex;

public class SafeDialog extends Dialog {

    public SafeDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The owner is set only for an Activity context; with any other context getOwnerActivity
        // stays null and show and dismiss do nothing.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    public void dismiss() {
        SelsaVex.SelsaVex &= 0xe;
        Activity ownerActivity = getOwnerActivity();
        if (ownerActivity != null && !ownerActivity.isDestroyed() && !ownerActivity.isFinishing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                Logger2.logError(StringResolver.decode(""), e.getMessage());
            }
        }
    }

    @Override
    public void show() {
        SelsaVex.SelsaVex &= 0xe;
        Activity ownerActivity = getOwnerActivity();
        if (ownerActivity != null && !ownerActivity.isDestroyed() && !ownerActivity.isFinishing()) {
            try {
                super.show();
            } catch (Exception e) {
                Logger2.logError(StringResolver.decode(""), e.getMessage());
            }
        }
    }
}
