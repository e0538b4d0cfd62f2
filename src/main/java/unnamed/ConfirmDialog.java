package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * Message dialog with a single button that only dismisses it.
 */
public final class ConfirmDialog extends CountdownTextDialog {

    public transient long baseDelay = 300L;

    public transient long extraDelay = 400L;

    public ConfirmDialog(Context context, String message) {
        super(context);

        this.message = message;
        initDefaults();

        this.addPositiveButton(ResourceUtils.getString(R.string.iguana_i_know), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.dismiss();
            }
        });
    }

    /**
     * Supplies the dialog frame layout. inflateContent adds the text layout without attaching it
     * to the parent.
     */
    @Override
    public int getLayoutId() {
            SelsaVex.SelsaVex &= 0xe;
            return R.layout.iguana_ban_rc_dialog;
        }

        @Override
    public View inflateContent(ViewGroup parent) {
            SelsaVex.SelsaVex &= 0xe;
            return getLayoutInflater().inflate(R.layout.iguana_ban_rc_dialog_text, parent, false);
        }

        /**
         * Both delay fields plus the argument, for example 400 + 300 + 0 = 700. The total is
         * logged before it is returned.
         */
        public long accumulateDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = extraDelay + baseDelay + delay;
            logDelay(totalDelay);
            return totalDelay;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String typeStrId = StringDecoder.decode("OiY+bycx=");

            Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, typeStrId);
        }

    /** Told when the user confirms. */
    public interface Listener {
        void onConfirm();
    }

}
