package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import sak.ipa.rty.R;

/**
 * The share board shown at the bottom of a page: the title, an optional view above the channels
 * (header, null for none), then the channels. Each channel tapped is reported to the listener and
 * closes the board. type 1 offers the link channels; any other type adds the plain-text share.
 */
public class SharePopupWindow extends PopupWindow implements ShareBoard {
    private Listener listener;

    public SharePopupWindow(Activity activity, View header, String title, int type) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = Dimens.dp(16);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        root.addView(titleView);
        if (header != null) {
            root.addView(header);
        }
        LinearLayout channels = new LinearLayout(activity);
        channels.setGravity(Gravity.CENTER);
        root.addView(channels);
        addChannel(channels, R.string.iguana_share_friend, () -> listener.onShareInApp());
        addChannel(channels, R.string.iguana_copy_link, () -> listener.onCopyLink());
        addChannel(channels, R.string.iguana_share, () -> listener.onShareLink());
        if (type != 1) {
            addChannel(channels, R.string.iguana_share_dynamic, () -> listener.onShareText());
        }
        // The channels that go to one app each (see SharePresenter); Line and the picture share
        // have no name among the app's strings.
        addChannel(channels, R.string.iguana_share_to_platform, () -> listener.onShareMessage());
        addChannel(channels, R.string.iguana_facebook, () -> listener.onShareCard());
        addChannel(channels, R.string.iguana_whatsapp, () -> listener.onSharePost());
        addChannel(channels, R.string.iguana_share_to_platform, () -> listener.onShareImage());
        addChannel(channels, R.string.iguana_snapchat, () -> listener.onShareNote());
        addChannel(root, R.string.iguana_cancel, null);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void addChannel(LinearLayout parent, int label, Runnable action) {
        TextView button = new TextView(parent.getContext());
        button.setText(label);
        button.setTextColor(Color.DKGRAY);
        button.setGravity(Gravity.CENTER);
        int pad = Dimens.dp(10);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(v -> {
            dismiss();
            if (action != null && listener != null) {
                action.run();
            }
        });
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
