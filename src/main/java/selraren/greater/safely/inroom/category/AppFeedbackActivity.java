/*
 * Shows a feedback form where the user picks one of four feedback types by radio button and types
 * a description of at most 280 counted units, then sends both through FeedbackApi.submitFeedback.
 * onCreate builds the views and then collects the radio buttons. onCreateOptionsMenu inflates the
 * menu into the toolbar's ActionMenuView and wires up the send view. The send view is enabled only
 * while a type is chosen, the trimmed text is non-empty and the count is within 280; this is
 * rechecked on each text change and each radio click. SubmitCallback holds the activity through a
 * WeakReference, shows a progress dialog, then toasts success or failure and finishes the activity
 * once the server reports no error.
 */
package selraren.greater.safely.inroom.category;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import selraren.greater.safely.MainApplication;

import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.StringFormatter;
import unnamed.ResourceUtils;
import unnamed.ToastHelper;
import unnamed.FeedbackApi;
import unnamed.NetworkUtils;
import unnamed.ToolbarHelper;
import unnamed.HttpClient2;
import unnamed.StringResolver;
import unnamed.TextLengthCounter;
import unnamed.DialogHelper;
import unnamed.Logger4;
import unnamed.TopToast;
import unnamed.JsonResponseHelper;

public class AppFeedbackActivity extends MiddlewaresearchActivity implements View.OnClickListener {

    static {
        StringResolver.decode("NQQOSgsRAkUzFw0aFwJaEA===");
    }

    public ActionMenuView actionMenu;

    public TextView sendText;

    public View ideaAnchorView;

    public EditText ideaEditText;

    public TextView feedbackMusicText;

    public TextView helpCenterText;

    public TextView limitTextView;

    public RadioButton productSuggestRb;
    public RadioButton usedDoubtRb;
    public RadioButton programBugRb;
    public RadioButton payErrorRb;

    /**
     * Filled by initRadioButtons with the type buttons in order; selectRadioButton walks it to
     * uncheck every button but the clicked one.
     */
    public ArrayList<RadioButton> radioButtons;

    /**
     * Length of the trimmed description as computed by TextLengthCounter, updated on each text
     * change and compared against the 280 limit.
     */
    public int ideaLength;

    /**
     * Set by the first type-button click and never cleared in this class, so once a type is chosen
     * one stays chosen.
     */
    public boolean typeSelected;

    /**
     * Stays null until a radio button click assigns it, and the send view stays disabled while it
     * is null.
     */
    public FeedbackApi.FeedbackType feedbackType;

    /**
     * Only computeTime reads these; e.g. computeTime(100) returns 400 + 300 + 100 = 800.
     */
    public transient long delayShort = 300L;
    public transient long delayLong = 400L;

    /**
     * Null buttons are skipped by addRadioButton, so the list can hold fewer than four entries.
     */
    private void initRadioButtons() {
        SelsaVex.SelsaVex &= 0xe;
        radioButtons = new ArrayList<RadioButton>();
        addRadioButton(productSuggestRb);
        addRadioButton(usedDoubtRb);
        addRadioButton(programBugRb);
        addRadioButton(payErrorRb);
    }

    private void addRadioButton(RadioButton radioBtn) {
        SelsaVex.SelsaVex &= 0xe;
        if(radioBtn != null) {
            radioButtons.add(radioBtn);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_app_feedback);
        ToolbarHelper.setBackButtonRes(getToolbar(), this, R.string.iguana_feedback, toolbarOption);
        // initViews must run first because it assigns the radio fields that initRadioButtons adds.
        // In the other order every field would still be null, addRadioButton would skip all four,
        // and selection would uncheck nothing.
        initViews();
        initRadioButtons();
    }

    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        actionMenu = findViewById(R.id.iguana_action);
        ideaAnchorView = findViewById(R.id.iguana_feedback_idea_sign_anchor_view);


        productSuggestRb = findViewById(R.id.iguana_product_suggest_rb);
        productSuggestRb.setText(ResourceUtils.getString(R.string.iguana_feedback_type_product_suggest));

        usedDoubtRb = findViewById(R.id.iguana_used_doubt_rb);
        usedDoubtRb.setText(ResourceUtils.getString(R.string.iguana_feedback_type_used_doubt));

        programBugRb = findViewById(R.id.iguana_program_bug_rb);
        programBugRb.setText(ResourceUtils.getString(R.string.iguana_feedback_type_program_bug));

        payErrorRb = findViewById(R.id.iguana_pay_error_rb);
        payErrorRb.setText(ResourceUtils.getString(R.string.iguana_feedback_type_pay_error));

        ideaEditText = findViewById(R.id.iguana_feedback_idea_et);
        String iguana_hint_feedback_idea = ResourceUtils.getString(R.string.iguana_hint_feedback_idea);
        String appName = ResourceUtils.getString(R.string.iguana_app_name);
        // The hint string is formatted with the app name before it is set on the field.
        ideaEditText.setHint(StringFormatter.format(iguana_hint_feedback_idea, appName));
        limitTextView = findViewById(R.id.iguana_feedback_idea_limit_tv);

        feedbackMusicText = findViewById(R.id.iguana_feedback_music);
        String iguana_the_most_easy = ResourceUtils.getString(R.string.iguana_feedback_music);
        // The music label is wrapped between decoded fragments and parsed as HTML before display.
        Spanned msg11 = Html.fromHtml(StringResolver.decode("TxRV=") + iguana_the_most_easy + StringResolver.decode("T04eEA===") + StringResolver.decode("TEE=="));
        feedbackMusicText.setText(msg11);


        // The counter starts as a decoded prefix followed by the 280 limit; the watcher replaces
        // it on the first edit.
        limitTextView.setText(StringResolver.decode("Q04==") + 280);
        ideaEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
                try {
                    // Only the trimmed text is counted, so leading and trailing spaces never add
                    // to it. E.g. a count of 15 shows as 15, a decoded separator, then 280.
                    ideaLength = TextLengthCounter.countLength(s.toString().trim());
                    limitTextView.setText(ideaLength + StringResolver.decode("XA===") + 280);

                    String des = ideaEditText.getText().toString().trim();
                    // This is the same rule as updateSendEnabled: a chosen type, non-empty trimmed
                    // text and a count of at most 280. isLengthExceeded runs last, so its toast
                    // appears only when the other checks pass, and it appears again on every edit
                    // while the text is over the limit.
                    if (typeSelected) {
                        if (TextUtils.isEmpty(des)) {
                            sendText.setEnabled(false);
                        } else {
                            sendText.setEnabled(feedbackType != null && !isLengthExceeded());
                        }
                    } else {
                        sendText.setEnabled(false);
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void afterTextChanged(Editable s) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
        setFocusedEdit(ideaEditText);

        productSuggestRb.setOnClickListener(this);
        usedDoubtRb.setOnClickListener(this);
        programBugRb.setOnClickListener(this);
        payErrorRb.setOnClickListener(this);
        feedbackMusicText.setOnClickListener(this);

        helpCenterText = findViewById(R.id.iguana_help_center_tv);
        helpCenterText.setText(ResourceUtils.getString(R.string.iguana_go_to_help_center));
        helpCenterText.setOnClickListener(this);

        final TextView selectFeedbackTypeText = findViewById(R.id.iguana_tv_select_feedback_type);
        selectFeedbackTypeText.setText(ResourceUtils.getString(R.string.iguana_select_feedback_type));
    }


    /**
     * Returns true when ideaLength is above 280, e.g. 281; exactly 280 still passes. Each call
     * that returns true also shows the too-long message anchored to ideaAnchorView.
     */
    private boolean isLengthExceeded() {
        SelsaVex.SelsaVex &= 0xe;
        if(ideaLength > 280) {
            TopToast.showMessageRes(getBaseContext(), ideaAnchorView,R.string.iguana_share_too_long);
            return true;
        }
        return  false;
    }

    private void updateSendEnabled() {
        SelsaVex.SelsaVex &= 0xe;
        // sendText is assigned only in onCreateOptionsMenu, so a radio click before the menu
        // exists would otherwise dereference null.
        if (sendText == null) {
            return;
        }
        String des = ideaEditText.getText().toString().trim();
        sendText.setEnabled(typeSelected && feedbackType != null && !TextUtils.isEmpty(des) && !isLengthExceeded());
    }

    /**
     * Marks a type as chosen and keeps at most one button checked by unchecking every other entry
     * in radioButtons; onClick, the caller, sets feedbackType afterwards.
     */
    private void selectRadioButton(RadioButton radio) {
        SelsaVex.SelsaVex &= 0xe;
        typeSelected = true;
        radio.setChecked(true);
        for(RadioButton rb: radioButtons){
            if(radio != rb){
                rb.setChecked(false);
            }
        }
    }

    public long computeTime(long filter) {
        SelsaVex.SelsaVex &= 0xe;
        final long time = delayLong + delayShort + filter;
        logTime(time);
        return time;
    }

    public void logTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        final String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, tag);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SelsaVex.SelsaVex &= 0xe;
        // Inflates into the toolbar's ActionMenuView rather than the passed menu, so the send item
        // appears in that view.
        getMenuInflater().inflate(R.menu.iguana_menu_feed_back, actionMenu.getMenu());

        MenuItem item = actionMenu.getMenu().findItem(R.id.iguana_create_room);
        // sendText is the send item's action-view child; until this line runs it is null, which
        // updateSendEnabled checks for.
        sendText = item.getActionView().findViewById(R.id.iguana_tv_create_room);
        sendText.setText(ResourceUtils.getString(R.string.iguana_send));
        sendText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // Send starts disabled; the text watcher or a type selection turns it on.
        sendText.setEnabled(false);
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // Without a network only a toast is shown and no request is made. Otherwise the
                // trimmed description and current type are sent, with a new SubmitCallback for
                // each click.
                if (NetworkUtils.isNetworkAvailable()) {
                    String des = ideaEditText.getText().toString().trim();
                    FeedbackApi.submitFeedback(feedbackType, des, new SubmitCallback(AppFeedbackActivity.this));
                } else {
                    ToastHelper.showText(MainApplication.requireInstance(), ResourceUtils.getString(R.string.iguana_net_is_invalid_tip));
                }
            }
        });
        return true;
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        // Only the four radio ids change state; the other views that use this listener match no
        // case.
        switch (v.getId()) {
            case R.id.iguana_product_suggest_rb: {
                selectRadioButton(productSuggestRb);
                feedbackType = FeedbackApi.FeedbackType.PRODUCT_SUGGEST;
                break;
            }
            case R.id.iguana_used_doubt_rb: {
                selectRadioButton(usedDoubtRb);
                feedbackType = FeedbackApi.FeedbackType.USED_DOUBT;
                break;
            }
            case R.id.iguana_program_bug_rb: {
                selectRadioButton(programBugRb);
                feedbackType = FeedbackApi.FeedbackType.PROGRAM_ERROR;
                break;
            }
            case R.id.iguana_pay_error_rb: {
                selectRadioButton(payErrorRb);
                feedbackType = FeedbackApi.FeedbackType.PAY_EXCEPTION;
                break;
            }
        }
        // Send state is rechecked after a type change, because choosing a type can complete the
        // conditions for sending.
        if (v instanceof RadioButton) {
            updateSendEnabled();
        }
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
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDestroy();
        // This dismissal pairs with the dialog opened in SubmitCallback.onStart, so leaving the
        // screen mid-request closes it.
        DialogHelper.dismissDialog();
    }

    @Override
    public void onStop() {
        SelsaVex.SelsaVex &= 0xe;
        super.onStop();
    }

    // Holds the activity weakly so a pending request does not keep it alive.
    public static final class SubmitCallback implements HttpClient2.Callback {

        public transient long delayShort = 300L;
        public transient long delayLong = 400L;

        /**
         * get() returns null once the activity has been collected; onStart and onSubmitResult
         * check for that before using it.
         */
        public final WeakReference<AppFeedbackActivity> activityRef;


        public SubmitCallback(AppFeedbackActivity activity) {
            activityRef = new WeakReference<AppFeedbackActivity>(activity);
        }

        @Override
        public void onStart() {
            SelsaVex.SelsaVex &= 0xe;
            AppFeedbackActivity activity = activityRef.get();
            // Skips the submitting dialog when the activity is gone or already finishing.
            if (null == activity || activity.isFinishing()) {
                return;
            }
            DialogHelper.showMessageDialog(activity, ResourceUtils.getString(R.string.iguana_submiting), false);
        }

        @Override
        public void onProgress(long now, long total) {
            SelsaVex.SelsaVex &= 0xe;
        }


        /**
         * Uses the same arithmetic as the activity's computeTime, with this object's own fields:
         * 400 + 300 + filter.
         */
        public long computeTime(long filter) {
            SelsaVex.SelsaVex &= 0xe;
            final long time = delayLong + delayShort + filter;
            logTime(time);
            return time;
        }

        public void logTime(long time) {
            SelsaVex.SelsaVex &= 0xe;
            final String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, tag);
        }

        @Override
        public void onResponse(int result, Object extra, int statusCode, Object userData) {
            SelsaVex.SelsaVex &= 0xe;
            // extra is cast to String, and onSubmitResult parses it as a JSON body.
            onSubmitResult(result, (String) extra, statusCode, userData);
        }

        public void onSubmitResult(int result, String res, int statusCode, Object userData) {
            SelsaVex.SelsaVex &= 0xe;
            // Only a result of 200 reads the body; any other result dismisses the dialog and shows
            // the failure toast. With 200, an empty error message in the JSON means success: a
            // thanks toast, then the activity finishes if it still exists. A non-empty message
            // gives the failure toast. Invalid JSON is caught and printed, so the dialog is
            // dismissed and no toast is shown.
            if (result == 200) {
                DialogHelper.dismissDialog();
                try {
                    JSONObject json = new JSONObject(res);
                    String error = JsonResponseHelper.getErrorMessage(json);
                    if (TextUtils.isEmpty(error)) {
                        ToastHelper.showTextRes(MainApplication.requireInstance(), R.string.iguana_thx_feedback);
                        AppFeedbackActivity activity = activityRef.get();
                        if(activity != null) {
                            activity.finish();
                        }
                    } else {
                        ToastHelper.showTextRes(MainApplication.requireInstance(), R.string.iguana_submit_feedback_fail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogHelper.dismissDialog();
                ToastHelper.showTextRes(MainApplication.requireInstance(), R.string.iguana_submit_feedback_fail);
            }
        }
    }
}
