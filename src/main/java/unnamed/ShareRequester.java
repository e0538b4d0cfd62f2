package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import sak.ipa.rty.R;

/**
 * The share sheet: a row of buttons at the bottom of the screen (share link, copy link, save,
 * cancel). Each button closes the sheet and tells the listener which one was chosen; closing it
 * in any way reports onDismiss.
 */
public class ShareRequester extends PopupWindow {
    public final Activity activity;
    public final Object extra;
    private SharePanel.ShareActionListener listener;

    public ShareRequester(Activity activity, Object extra) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.extra = extra;
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        LinearLayout row = (LinearLayout) getContentView();
        addButton(row, R.string.iguana_share, () -> listener.shareAsLink());
        addButton(row, R.string.iguana_copy_link, () -> listener.copyToClipboard());
        addButton(row, R.string.iguana_save, () -> listener.saveSong());
        addButton(row, R.string.iguana_cancel, () -> listener.onCancel());
        setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public void setListener(SharePanel.ShareActionListener listener) {
        this.listener = listener;
    }

    private void addButton(LinearLayout row, int textRes, Runnable action) {
        Button button = new Button(activity);
        button.setText(ResourceUtils.getString(textRes));
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                action.run();
            }
        });
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }
}
