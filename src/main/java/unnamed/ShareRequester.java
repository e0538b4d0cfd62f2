package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import sak.ipa.rty.R;

/**
 * The share sheet: a row of buttons at the bottom of the screen (share link, copy link, save, the
 * channels of the listener's apps, cancel), dimming the screen behind it. Each button closes the sheet and tells the listener
 * which one was chosen; closing it in any way reports onDismiss.
 */
public class ShareRequester extends MagicPopupWindow {
    public final Context context;
    private SharePanel.ShareActionListener listener;

    public ShareRequester(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LinearLayout row = new LinearLayout(context);
        setContentView(row);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        row.setBackgroundColor(Color.WHITE);
        addButton(row, R.string.iguana_share, () -> listener.shareAsLink());
        addButton(row, R.string.iguana_copy_link, () -> listener.copyToClipboard());
        addButton(row, R.string.iguana_save, () -> listener.saveSong());
        // The channels each go to one app (see SongShareController); Line and Instagram have no
        // name among the app's strings.
        addButton(row, R.string.iguana_zalo, () -> listener.shareAsPlainText());
        addButton(row, R.string.iguana_whatsapp, () -> listener.shareAsSms());
        addButton(row, R.string.iguana_share_to_platform, () -> listener.shareAsEmail());
        addButton(row, R.string.iguana_facebook, () -> listener.shareAsFile());
        addButton(row, R.string.iguana_messenger, () -> listener.onShareFormatted());
        addButton(row, R.string.iguana_share_to_platform, () -> listener.openUrl());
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
        Button button = new Button(context);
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
