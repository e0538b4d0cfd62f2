/*
 * Lets the user edit one text value passed in as a serialized TextInputParams extra. It shows a
 * live length hint and enables save only when the trimmed length lies in
 * editInfo.minLength..editInfo.maxLength and the text differs from editInfo.text. Setup is split:
 * onCreate reads the extras and picks the layout, while onCreateOptionsMenu builds the save button
 * and only then calls initEditText, because refreshLimitText writes to saveMenuItem. The save
 * button and the done menu item run the same checks, show a saving dialog and hand the text to
 * editInfo.saveCallback. The outcome arrives later through onEvent, which is subscribed to
 * editInfo.eventCode and unsubscribed in onDestroy; the modified flag decides whether back asks
 * for confirmation.
 */
package selraren.greater.safely.inroom.category;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

import unnamed.StringFormatter;
import unnamed.EventDispatcher;
import unnamed.LimitTextWatcher;
import unnamed.TextInputParams;
import unnamed.ResourceUtils;
import unnamed.ToastHelper;
import unnamed.NetworkUtils;
import unnamed.ToolbarHelper;
import unnamed.ResultNotifier;
import unnamed.KeyboardHeightAdjuster;
import unnamed.StringResolver;
import unnamed.DialogHelper;
import unnamed.Logger4;
import unnamed.CountdownTextDialog;
import unnamed.DialogInterface2;

/**
 * Edits one text value described by the TextInputParams extra. Saving passes the trimmed text to
 * editInfo.saveCallback, shows a progress dialog, then waits for an EventDispatcher event whose
 * code equals editInfo.eventCode to decide whether to close.
 */
public class EditTextActivity extends BaseActivity implements EventDispatcher.Listener {
    /**
     * Intent extra keys for the edit parameters, for whether multi-line input is allowed (default
     * true) and for which of two layouts to use (default false).
     */
    public static final String EXTRA_EDIT_INFO = StringResolver.decode("FgUCWjYAAFwTGQ===");
    public static final String EXTRA_MULTI_LINE = StringResolver.decode("FhkfXAgvAEIeGw4sBAVaDAI==");
    public static final String EXTRA_RICH_MODE = StringResolver.decode("FhkfXAgvEkYdAyYVFAdCNgMCXBcRFw===");

    @SerializedName("HjIKWAw9BEAHPQ0WDA===")
    private MenuItem saveMenuItem;

    @SerializedName("HiQf=")
    private EditText editText;

    @SerializedName("Hi0CQwAENVg==")
    private TextView limitTextView;

    /**
     * Trimmed character count of the field as of the last refreshLimitText call; both save paths
     * check this value against the length range instead of measuring again.
     */
    @SerializedName("HiIeXBsVD2IXGh4HCQ===")
    private int wordCount;

    @SerializedName("HiQPRx0gAFwTGQ===")
    private TextInputParams editInfo;

    /**
     * True once the text has changed and differs from editInfo.text. refreshLimitText sets it back
     * to false when the field matches editInfo.text again, so typing a letter and deleting it lets
     * back close without the quit dialog.
     */
    @SerializedName("HigYbQERD0kX=")
    private boolean modified;

    @SerializedName("HigYbwUcDlk3Gg0WEw===")
    private boolean multiLine;

    @SerializedName("HigYfQEfFmgHGBUgAhlLDB4==")
    private boolean richMode;

    /**
     * Lets the too-long toast appear once per screen; later overflows only recolor and update the
     * hint text.
     */
    @SerializedName("HikKXT0fAF0G=")
    private boolean showLengthWarning = true;

    @SerializedName("HjUCXi0ZAEIdEw===")
    private CountdownTextDialog quitDialog;

    @SerializedName("HiAIRx0ZDkA/ERcGNwJLHg===")
    private ActionMenuView actionMenuView;

    /**
     * Serializable so it can travel inside the TextInputParams extra as editInfo.saveCallback.
     * Both save paths call save with the trimmed text once the length, change and network checks
     * pass; this activity never reads code.
     */
    public static class SaveCallback implements Serializable {
        private static final long serialVersionUID = 3736112823683181450L;
        @SerializedName("HiQdSwcEKEo==")
        public int code;

        public void save(String content) {
            SelsaVex.SelsaVex &= 0xe;
        }
    }

    /**
     * Builds a new confirmation dialog and stores it in quitDialog. Confirm cancels the dialog and
     * closes the screen, dropping the edit, while cancel only dismisses it.
     */
    private CountdownTextDialog createQuitDialog() {
        SelsaVex.SelsaVex &= 0xe;
        quitDialog = new CountdownTextDialog(EditTextActivity.this);
        quitDialog.setMessageGravity(Gravity.CENTER);
        quitDialog.setMessage(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_quit_notify));
        quitDialog.setPositiveButton(ResourceUtils.getString(sak
                .ipa.rty.R.string.iguana_confirm), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.cancel();
                EditTextActivity.this.finish();
            }
        });
        quitDialog.setNegativeButton(ResourceUtils.getString(sak
                .ipa.rty.R.string.iguana_cancel), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.cancel();
            }
        });
        return quitDialog;
    }

    /**
     * Requires editInfo and saveMenuItem to be set, which is why it is called from
     * onCreateOptionsMenu rather than onCreate.
     */
    private void initEditText() {
        SelsaVex.SelsaVex &= 0xe;
        editText = findViewById(sak.ipa.rty.R.id.iguana_edit_activity_et);
        limitTextView = findViewById(sak.ipa.rty.R.id.iguana_edit_activity_limit_tv);

        // A minLines of 0 keeps the view's own default.
        if (editInfo.minLines != 0) {
            editText.setMinLines(editInfo.minLines);
        }

        if (TextUtils.isEmpty(editInfo.hint)) {
            editInfo.hint = "";
        }
        editText.setHint(editInfo.hint);

        // Content becomes "" when missing, so trim() in refreshLimitText and the equals() calls on
        // editInfo.text in save and onEvent never see null.
        if (TextUtils.isEmpty(editInfo.text)) {
            editInfo.text = "";
        }
        editText.setText(editInfo.text);

        // Multi-line is the default; only an explicit false extra restricts the field to one line.
        if (!multiLine) {
            editText.setSingleLine();
        }

        // Places the cursor after the existing text; any failure is ignored and the default cursor
        // stays.
        try {
            editText.setSelection(editText.getText().length());
        } catch (Exception ignored) {
        }

        // Sets the first hint and save state. With the untouched text equal to editInfo.text this
        // leaves save disabled and modified false.
        refreshLimitText(editInfo.text);
        // The watcher's limit is Integer.MAX_VALUE, so length is not capped while typing; the
        // range is enforced only by refreshLimitText and the save checks. modified is set before
        // the refresh so that an edit back to the original text is cleared again.
        editText.addTextChangedListener(new LimitTextWatcher(editText, Integer.MAX_VALUE, editInfo.filterMode) {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
                modified = true;
                refreshLimitText(s.toString());
            }
        });
        showKeyboard(editText);
    }

    /**
     * Sorts the trimmed length into three cases and sets the save state and hint. Example with
     * minLength 4 and maxLength 20: 3 characters disable save and show the too-short text with
     * ceil(4 / 2.0) = 2. 25 characters show the too-long text with 25 - 20 = 5. 12 characters that
     * differ from editInfo.text enable save and show 20 - 12 = 8 remaining.
     */
    private void refreshLimitText(String content) {
        SelsaVex.SelsaVex &= 0xe;
        wordCount = content.trim().length();
        if (wordCount < editInfo.minLength) {
            saveMenuItem.setEnabled(false);
            limitTextView.setTextColor(getResources().getColor(sak.ipa.rty.R.color.iguana_font_red));
            limitTextView.setText(StringFormatter.format(ResourceUtils
                    .getString(sak.ipa.rty.R.string.iguana_not_enough_word), (int)Math.ceil(editInfo.minLength/2.0)));
        } else if (wordCount > editInfo.maxLength) {
            saveMenuItem.setEnabled(false);
            limitTextView.setTextColor(getResources().getColor(sak.ipa.rty.R.color.iguana_font_red));
            limitTextView.setText(StringFormatter.format(ResourceUtils
                    .getString(sak.ipa.rty.R.string.iguana_more_than_word), (int) Math.ceil(wordCount - editInfo.maxLength)));
            if (showLengthWarning) {
                // editInfo.title chooses the toast: the nickname wording when it equals the
                // nickname title string, the signature wording otherwise. title must not be null
                // here.
                if (editInfo.title.equals(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_nick))) {
                    ToastHelper.showText(
                            EditTextActivity.this,
                            ResourceUtils.getString(sak.ipa.rty.R.string.iguana_nick_too_long));
                } else {
                    ToastHelper.showText(
                            EditTextActivity.this,
                            ResourceUtils.getString(sak.ipa.rty.R.string.iguana_sign_too_long));
                }
                showLengthWarning = false;
            }
        } else {
            // This compares the untrimmed field text, unlike the trimmed length above, so adding
            // only trailing spaces still enables save; the save paths then trim and close without
            // saving.
            if (!editText.getText().toString().equals(editInfo.text)) {
                saveMenuItem.setEnabled(true);
                limitTextView.setTextColor(getResources().getColor(sak.ipa.rty.R.color.iguana_gray));
                limitTextView.setText(StringFormatter.format(ResourceUtils
                        .getString(sak.ipa.rty.R.string.iguana_can_input_word), (int)Math.ceil(editInfo.maxLength - wordCount)));
            } else {
                saveMenuItem.setEnabled(false);
                modified = false;
            }
        }
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        // Results that arrive after the screen has started finishing are dropped. Only events with
        // code editInfo.eventCode count, and each one closes the saving dialog first.
        SelsaVex.SelsaVex &= 0xe;
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (event.code == editInfo.eventCode) {
            DialogHelper.dismissDialog();
            // An error keeps the screen open, so the user can press save again.
            if (event.handleError()) {
                ToastHelper.showToast(
                        EditTextActivity.this,
                        sak.ipa.rty.R.string.iguana_modify_fail_retry);
            } else {
                // A cancelable non-error event counts as success: a success toast is shown, then
                // the screen closes.
                if (event.cancelable) {
                    ToastHelper.showToast(
                            EditTextActivity.this,
                            sak.ipa.rty.R.string.iguana_modify_success);
                    finish();
                } else {
                    // A non-error, non-cancelable event closes the screen only when the field text
                    // now equals editInfo.text; otherwise it is reported as a failed save.
                    if (editText.getText().toString().equals(editInfo.text)) {
                        finish();
                    } else {
                        ToastHelper.showToast(
                                EditTextActivity.this,
                                sak.ipa.rty.R.string.iguana_modify_fail_retry);
                    }
                }
            }
        }
    }

    @Override
    public void onBackAction() {
        SelsaVex.SelsaVex &= 0xe;
        // Back asks for confirmation only while modified is true; otherwise it closes at once.
        if (modified) {
            showQuitDialog();
        } else {
            finish();
        }
    }

    /**
     * Delays summed by computeDelay; they are transient, so Java serialization skips them.
     */
    public transient long baseDelay = 300;

    public transient long extraDelay = 400;

    /**
     * Sums extraDelay, baseDelay and the argument, logs the total and returns it. With the
     * defaults an insertDelay of 100 gives 400 + 300 + 100 = 800.
     */
    public long computeDelay(long insertDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long result = extraDelay + baseDelay + insertDelay;
        logDelay(result);
        return result;
    }

    /**
     * Passes the delay and a decoded tag to Logger4.appendLog.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String Tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, Tag);
    }

    /**
     * Each call replaces quitDialog with a newly built dialog before the isShowing check.
     */
    public void showQuitDialog() {
        SelsaVex.SelsaVex &= 0xe;
        quitDialog = createQuitDialog();
        if (!quitDialog.isShowing()) {
            quitDialog.show();
        }
    }

    /**
     * richMode picks one of two layouts. editInfo must be present in the intent, since its title
     * is read here and later steps use its fields; the edit field itself is set up later in
     * onCreateOptionsMenu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        richMode = getIntent().getBooleanExtra(EXTRA_RICH_MODE, false);
        if (richMode) {
            setContentView(sak.ipa.rty.R.layout.iguana_activity_edit_content2);
        } else {
            setContentView(sak.ipa.rty.R.layout.iguana_activity_edit_content);
        }
        KeyboardHeightAdjuster.attach(this);
        editInfo = (TextInputParams) getIntent().getSerializableExtra(EXTRA_EDIT_INFO);
        multiLine = getIntent().getBooleanExtra(EXTRA_MULTI_LINE, true);
        ToolbarHelper.setBackButton(getToolbarView(), this, editInfo.title, toolbarOption);
    }

    /**
     * The menu is inflated into the layout's ActionMenuView, not into the menu argument, and the
     * save item's TextView action view takes the clicks. Save starts disabled until initEditText's
     * first refresh sets its state, and the subscription limits onEvent to editInfo.eventCode.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SelsaVex.SelsaVex &= 0xe;
        actionMenuView = findViewById(sak.ipa.rty.R.id.iguana_action);
        getMenuInflater().inflate(sak.ipa.rty.R.menu.iguana_menu_edit_text, actionMenuView.getMenu());
        saveMenuItem = actionMenuView.getMenu().findItem(sak.ipa.rty.R.id.iguana_menu_edit_text);
        ((TextView) saveMenuItem.getActionView()).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_save));
        saveMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // A trimmed length outside minLength..maxLength gets a toast, and the screen stays
                // open.
                if (wordCount > editInfo.maxLength || wordCount < editInfo.minLength) {
                    ToastHelper.showToast(
                            getApplicationContext(),
                            sak.ipa.rty.R.string.iguana_char_number_illegal);
                } else {
                    String content = editText.getText().toString().trim();
                    // Unchanged text closes the screen without calling the save callback.
                    if (editInfo.text.equals(content)) {
                        finish();
                    } else {
                        // With no network a toast is shown and nothing is saved; the screen stays
                        // open.
                        if (!NetworkUtils.isAvailable()) {
                            ToastHelper.showToast(
                                    Strategycentertadvappinfo.requireInstance(),
                                    sak.ipa.rty.R.string.iguana_net_is_invalid_tip);
                            return;
                        }
                        // The saving dialog is shown before the callback runs. onEvent or
                        // onDestroy closes it through DialogHelper.dismissDialog.
                        DialogHelper.showMessageDialog(EditTextActivity.this, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_saving), false);
                        editInfo.saveCallback.save(content);
                    }
                }
            }
        });
        saveMenuItem.setEnabled(false);
        initEditText();
        EventDispatcher.getInstance().subscribe(this, editInfo.eventCode);
        return true;
    }

    /**
     * Unsubscribing first stops onEvent after destruction, and any saving dialog still shown is
     * then closed.
     */
    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        EventDispatcher.getInstance().unsubscribe(this);
        DialogHelper.dismissDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SelsaVex.SelsaVex &= 0xe;
        int id = item.getItemId();
        // Home closes at once, without the quit dialog that onBackAction may show.
        switch (id) {
            case android.R.id.home: {
                finish();
                return true;
            }
            // Same checks and save flow as the save button's click listener; each branch returns
            // true to mark the item as handled.
            case sak.ipa.rty.R.id.iguana_done_menu_id: {
                if (wordCount > editInfo.maxLength || wordCount < editInfo.minLength) {
                    ToastHelper.showToast(
                            getApplicationContext(),
                            sak.ipa.rty.R.string.iguana_char_number_illegal);
                } else {
                    String content = editText.getText().toString().trim();
                    if (editInfo.text.equals(content)) {
                        finish();
                    } else {
                        if (!NetworkUtils.isAvailable()) {
                            ToastHelper.showToast(
                                    Strategycentertadvappinfo.requireInstance(),
                                    sak.ipa.rty.R.string.iguana_net_is_invalid_tip);
                            return true;
                        }
                        DialogHelper.showMessageDialog(this, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_saving), false);
                        editInfo.saveCallback.save(content);
                    }
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
