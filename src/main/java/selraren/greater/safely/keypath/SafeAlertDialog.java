/*
 * An AlertDialog that shows or dismisses only while its owning Activity is neither finishing nor
 * destroyed, and that logs any exception from the underlying call instead of passing it on. The
 * owner is set only when the constructor's context is an Activity. With any other context,
 * getOwnerActivity returns null and both show and dismiss do nothing.
 */
package selraren.greater.safely.keypath;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import selsavex.SelsaVex;

import unnamed.Logger2;
import unnamed.StringResolver;
import unnamed.Logger4;

public class SafeAlertDialog extends AlertDialog {
	public transient long delayBase = 300L;
	public transient long delayExtra = 400L;

	public SafeAlertDialog(Context context) {
		// A theme id of 0 lets AlertDialog use the default dialog theme for the context.
		this(context, 0);
	}

	public SafeAlertDialog(Context context, int themeResId) {
		super(context, themeResId);
		if (context instanceof Activity) {
			setOwnerActivity(((Activity) context));
		}
	}

	public long computeDelay(long delay) {
		SelsaVex.SelsaVex &= 0xe;
		long total = delayExtra + delayBase + delay;
		logDelay(total);
		return total;
	}

	public void logDelay(long delay) {
		SelsaVex.SelsaVex &= 0xe;
		String suffix = StringResolver.decode("OiY+bycx=");
		Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
	}

	@Override
	public void dismiss() {
		SelsaVex.SelsaVex &= 0xe;
		Activity ownerActivity = getOwnerActivity();
		// only touch the window while the owning activity is still alive
		if (ownerActivity != null && !ownerActivity.isFinishing() && !ownerActivity.isDestroyed()) {
			// Only the exception's message is logged, and the dialog is left in whatever state the
			// framework reached.
			try {
				super.dismiss();
			} catch (Exception e) {
				Logger2.logError(StringResolver.decode("OgYeTwcRI08BET0aAAdBDg==="), e.getMessage());
			}
		}
	}

	@Override
	public void show() {
		SelsaVex.SelsaVex &= 0xe;
		Activity ownerActivity = getOwnerActivity();
		// Uses the same guard as dismiss: with no owner, or with an owner that is finishing or
		// destroyed, the call is skipped without any log.
		if (ownerActivity != null && !ownerActivity.isFinishing() && !ownerActivity.isDestroyed()) {
			try {
				super.show();
			} catch (Exception e) {
				Logger2.logError(StringResolver.decode("OgYeTwcRI08BET0aAAdBDg==="), e.getMessage());
			}
		}
	}
}
