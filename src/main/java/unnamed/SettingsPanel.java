package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import sak.ipa.rty.R;

/**
 * The room's leave panel: asks whether to leave the room, with a confirm and a cancel button;
 * each closes the panel and tells the listener which was chosen.
 */
public class SettingsPanel extends DialogFragment {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private Listener listener;
    private TextView messageView;

    public static SettingsPanel create(Listener listener) {
        SettingsPanel panel = new SettingsPanel();
        panel.listener = listener;
        return panel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView = new TextView(inflater.getContext());
        root.addView(messageView);
        Button confirm = new Button(inflater.getContext());
        confirm.setText(ResourceUtils.getString(R.string.iguana_ok));
        confirm.setOnClickListener(new ClickHandler(this, 0));
        root.addView(confirm);
        Button cancel = new Button(inflater.getContext());
        cancel.setText(ResourceUtils.getString(R.string.iguana_cancel));
        cancel.setOnClickListener(new ClickHandler(this, 1));
        root.addView(cancel);
        refreshContent(this);
        return root;
    }

    /** Shows the panel's question again (after its view was made or its texts changed). */
    public static void refreshContent(SettingsPanel panel) {
        if (panel.messageView != null) {
            panel.messageView.setText(ResourceUtils.getString(R.string.iguana_exit_room_other_tips));
        }
    }

    public static void handlePrimaryClick(SettingsPanel panel, View view) {
        panel.dismissAllowingStateLoss();
        if (panel.listener != null) {
            panel.listener.onConfirm();
        }
    }

    public static void handleSecondaryClick(SettingsPanel panel, View view) {
        panel.dismissAllowingStateLoss();
        if (panel.listener != null) {
            panel.listener.onCancel();
        }
    }
}
