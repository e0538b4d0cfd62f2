package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import sak.ipa.rty.R;

/**
 * A full-screen popup that shows a server's error text with a confirm button.
 */
public final class ErrorTipPopup extends PopupWindow {

    private final TextView messageView;
    private final TextView confirmView;

    public ErrorTipPopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.iguana_pop_error_tip, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = getContentView();
        messageView = view.findViewById(R.id.iguana_tv_error_tip);
        confirmView = view.findViewById(R.id.iguana_tv_error_confirm);
        confirmView.setText(ResourceUtils.getString(R.string.iguana_confirm1));
        confirmView.setOnClickListener(v -> dismiss());
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }
}
