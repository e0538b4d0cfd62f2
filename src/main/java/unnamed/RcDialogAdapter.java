/*
 * A dialog built on AlertBuilder that supplies its own layouts. getLayoutId gives the outer dialog
 * layout, and inflateContent builds the text content that goes into the container it receives.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class RcDialogAdapter extends AlertBuilder {
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    public RcDialogAdapter(Context context) {
        super(context);
    }

    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // The sum is 400 + 300 + value, so a value of 0 gives 700.
        long total = extraOffset + baseOffset + value;
        recordOffset(total);
        return total;
    }

    public void recordOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("OiY+bycx=");
        StringBuilderUtils.build("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
    }

    /**
     * @return layout id
     */
    @Override
    public int getLayoutId() {
        SelsaVex.SelsaVex &= 0xe;
        return R.layout.iguana_fb_rc_dialog;
    }

    @Override
    public View inflateContent(ViewGroup container) {
        SelsaVex.SelsaVex &= 0xe;
        // attachToRoot is false, so the view takes the container's layout params but the caller
        // must add it itself.
        return getLayoutInflater().inflate(R.layout.iguana_fb_rc_dialog_text, container, false);
    }
}
