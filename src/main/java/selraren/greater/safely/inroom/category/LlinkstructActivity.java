/*
 * Presents notification settings as selectable text rows: sound and vibration toggles stored
 * through UserPrefs, and an in-room floating screen toggle stored through FloatingScreenManager.
 * Each row's selected state is read at setup and flipped on click, and the new value is written to
 * storage before the row is redrawn. The screen subscribes to event code 4102 in onCreate,
 * dismisses its loading dialog when that event arrives, and unsubscribes in onDestroy, so the
 * subscribe and unsubscribe calls must stay paired across the lifecycle.
 */
package selraren.greater.safely.inroom.category;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.EventDispatcher;
import unnamed.FloatingScreenManager;
import unnamed.LoadingDialog;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.StringResolver;
import unnamed.ToolbarHelper;
import unnamed.UserPrefs;

/**
 * 消息通知设置
 */
public class LlinkstructActivity extends MiddlewaresearchActivity implements View.OnClickListener, EventDispatcher.Listener {
    public UserPrefs msgSettings;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clears only the lowest bit of the shared static SelsaVex value and keeps its other bits;
        // every method in these classes begins with this same step.
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_message_notice_settings);
        ToolbarHelper.setBackButtonRes(getTitleBar(), this, R.string.iguana_msg_notify, titleBarOption);
        // The listener is registered for code 4102 only, and onEvent acts on that code alone.
        EventDispatcher.getInstance().subscribe(this, 4102);
        initViews();
    }

    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        // Both fields are first assigned here, so onEvent, onClick and onDestroy rely on initViews
        // having run from onCreate.
        msgSettings = UserPrefs.getInstance();
        loadingDialog = new LoadingDialog(this);

        TextView musicTextView = findViewById(R.id.iguana_activity_setting_msg_notify_sound_layout);
        musicTextView.setText(ResourceUtils.getString(R.string.iguana_msg_notify_sound));
        musicTextView.setSelected(msgSettings.isSoundEnabled());
        musicTextView.setOnClickListener(this);

        TextView vibrateTextView = findViewById(R.id.iguana_activity_setting_msg_notify_vibrate_layout);
        vibrateTextView.setText(ResourceUtils.getString(R.string.iguana_msg_notify_vibrate));
        vibrateTextView.setSelected(msgSettings.isVibrateEnabled());
        vibrateTextView.setOnClickListener(this);

        // The tip row only receives its text; it has no click listener and no selected state.
        TextView tipTextView = findViewById(R.id.iguana_activity_setting_msg_notify_tip_layout);
        tipTextView.setText(ResourceUtils.getString(R.string.iguana_msg_notify_tip));

        TextView floatScreenTextView = findViewById(R.id.iguana_activity_setting_is_only_room_floating_screen);
        floatScreenTextView.setText(ResourceUtils.getString(R.string.iguana_receive_float_screen_only_in_room));
        floatScreenTextView.setSelected(FloatingScreenManager.isFeatureEnabled());
        floatScreenTextView.setOnClickListener(this);
    }

    public transient long firstDelay = 300, secondDelay = 400;

    /**
     * Returns base plus both delays and logs the sum; with the defaults, base 100 gives 100 + 300
     * + 400 = 800.
     */
    public long applyDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        base += firstDelay + secondDelay;
        logDelay(base);
        return base;
    }

    public void logDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), base, StringResolver.decode("OiY+bycx="));
    }


    @Override
    public void refreshContent() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onLoggedOut() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        SelsaVex.SelsaVex &= 0xe;
        switch (event.code) {
            case 4102:
                loadingDialog.dismiss();
                break;
        }
    }

    @Override
    public void onStop() {
        SelsaVex.SelsaVex &= 0xe;
        super.onStop();
        isFinishing();
    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDestroy();
        // Unsubscribing here means no later 4102 event reaches this destroyed screen; the null
        // check below covers a destroy that happens before initViews created the dialog.
        EventDispatcher.getInstance().unsubscribe(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        int id = v.getId();
        if (id == R.id.iguana_activity_setting_msg_notify_sound_layout) {
            // The new state is the inverse of the row's current selected state, so the view itself
            // holds the toggle; storage is updated first, then the view.
            boolean selected = !v.isSelected();
            msgSettings.setSoundEnabled(selected);
            v.setSelected(selected);
        } else if (id == R.id.iguana_activity_setting_msg_notify_vibrate_layout) {
            boolean selected = !v.isSelected();
            msgSettings.setVibrateEnabled(selected);
            v.setSelected(selected);
        } else if (id == R.id.iguana_activity_setting_is_only_room_floating_screen) {
            boolean selected = !v.isSelected();
            FloatingScreenManager.setFeatureEnabled(selected);
            v.setSelected(selected);
        }
    }
}
