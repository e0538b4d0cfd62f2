/*
 * Edits one text value described by the TextInputParams passed in the intent, checks its trimmed
 * length on every change, and hands accepted text to the params' save callback. onCreate reads the
 * intent and picks a topic or content layout. onCreateOptionsMenu then builds the save action,
 * calls initViews to wire the field, counter and random-topic button, and subscribes to the
 * params' event code. A save shows a non-cancelable dialog, and the result arrives later through
 * onEvent, which dismisses it and either finishes or shows a retry toast. The modified flag
 * decides whether back asks for confirmation.
 */
package selraren.greater.safely.inroom.category;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import java.net.HttpURLConnection;
import java.util.HashMap;

import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringFormatter;
import unnamed.EventDispatcher;
import unnamed.KeyboardUtils;
import unnamed.LimitTextWatcher;
import unnamed.AppConfig;
import unnamed.TextInputParams;
import unnamed.ResourceUtils;
import unnamed.ToastHelper;
import unnamed.NetworkUtils;
import unnamed.ToolbarHelper;
import unnamed.ResultNotifier;
import unnamed.HttpClient2;
import unnamed.KeyboardHeightAdjuster;
import unnamed.StringResolver;
import unnamed.DialogHelper;
import unnamed.Logger4;
import unnamed.JsonResponseHelper;
import unnamed.CountdownTextDialog;
import unnamed.CommonUtils;
import unnamed.DialogInterface2;

public class VideolayerfeedpageswitchhandlerActivity extends EmojiviewmodelActivity  implements EventDispatcher.Listener{
    /**
     * Host of the save action; it is looked up in onCreateOptionsMenu, not in onCreate.
     */
    public ActionMenuView menuView;
    
    /**
     * Save action whose enabled state is driven by updateCounter, so it must be assigned before
     * initViews first calls updateCounter.
     */
    public MenuItem    doneItem;
    
    public EditText editText;
    
    public CountdownTextDialog exitDialog;
    
    /**
     * Set true by every text change, including text filled in by the random topic request; cleared
     * only when updateCounter finds the field equal to the original text. onBackAction reads it to
     * decide whether to confirm leaving.
     */
    public boolean modified;
    
    
    /**
     * Read from EXTRA_ITEM in parseArgs; holds title, original text, hint, length limits, filter
     * mode, event code and save callback, so it must be set before any menu or view code runs.
     */
    public TextInputParams item;
    
    public TextView limitView;
    
    public TextView topicView;
    
    /**
     * Read from EXTRA_SINGLE_LINE with a default of true; initViews calls setSingleLine only when
     * this is false.
     */
    public boolean singleLine;
    
    /**
     * Length of the trimmed current text, recomputed by updateCounter; both save paths check it
     * against item.minLength and item.maxLength.
     */
    public int wordCount;

    
    /**
     * Starts true and is cleared after the first too-long toast, so that toast appears at most
     * once per activity instance.
     */
    public boolean warned = true;


    public static final String EXTRA_ITEM = StringResolver.decode("FgUCWjYAAFwTGQ===");

    public static final String EXTRA_SINGLE_LINE = StringResolver.decode("FhkfXAgvAEIeGw4sBAVaDAI==");

    public static final String EXTRA_TOPIC_MODE = StringResolver.decode("FhkfXAgvEkYdAyYVFAdCNgMCXBcRFw===");

    public static final String EXTRA_START_LIMIT = StringResolver.decode("FhkfXAgvE0EdGSYUAAZLNgQYXhc==");

    public static final String EXTRA_END_LIMIT = StringResolver.decode("FhkfXAgvE0EdGSYfCB9aBRU+SRMZHCwVEl4M=");

    /**
     * Together with endLimit, read from the intent with a default of 0 and used only as parameters
     * of the random topic request.
     */
    public int startLimit;

    public int endLimit;

    public transient long firstDelay = 300L;

    public transient long secondDelay = 400L;

    /**
     * Adds both delays to the given time and logs the sum, e.g. 1000 + 400 + 300 = 1700.
     */
    public long addOffsets(long triggerStart) {
        long totalOffsetTime = secondDelay + firstDelay;
        long arrivalTime = triggerStart + totalOffsetTime;
        logTime(arrivalTime);
        return arrivalTime;
    }

    public void logTime(long relativeEnd) {
        String jobPrefix = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), relativeEnd, jobPrefix);
    }

    private int getWordCount() {
        return wordCount;
    }

    private TextInputParams getItem() {
        return item;
    }


    private EditText getEditText() {
        return editText;
    }

    private void triggerRandomTopic() {
        requestRandomTopic();
    }

    private void setModified(boolean hasChanges) {
        this.modified = hasChanges;
    }


    private void updateCounterFromText(String input) {
        updateCounter(input);
    }

    /**
     * Builds a new dialog on each call and stores it in exitDialog; confirming cancels the dialog
     * and finishes the activity, while cancelling only closes it.
     */
    private CountdownTextDialog createExitDialog() {
        CountdownTextDialog dialog = new CountdownTextDialog(this);
        this.exitDialog = dialog;
        exitDialog.setMessageGravity(Gravity.CENTER);
        exitDialog.setMessage(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_quit_notify));
        exitDialog.setPositiveButton(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_confirm), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialogInterface, int which) {
                dialogInterface.cancel();
                finish();
            }
        });
        exitDialog.setNegativeButton(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_cancel), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialogInterface, int which) {
                dialogInterface.cancel();
            }
        });

        return exitDialog;
    }


    
    /**
     * Fetches a random topic with HTTP GET behind a progress dialog; startLimit and endLimit go
     * out as request parameters.
     */
    private void requestRandomTopic() {
        DialogHelper.showDialog(Strategycentertadvappinfo.getContext());
        HashMap<String, Object> params = new HashMap<String, Object>();
        
        // Each helper stores the previous key's value and returns the next decoded key
        String typeKey = CommonUtils.putAndDecodeNext("AQ4EQ0cXBFomGwkaAjlPBxQOQw===", params, StringResolver.decode("EgIfRwYe="), "FAAGSzYEGF4X=");
        String startKey = Logger4.putIntAndDecodeNext(startLimit, params, typeKey, "HwgfWgUVPkkTGRwsFRJeDA===");
        CommonUtils.putAppInfo(params, Logger4.putIntAndDecodeNext(endLimit, params, startKey, "Bw4ASwc=="));
        
        String b = StringResolver.decode("AQ4EQ0cXBFomGwkaAjlPBxQOQw===");
        HttpClient2.request(AppConfig.baseLogPath, b, HttpClient2.RequestMethod.GET, params, new HttpClient2.Callback() {
            // The progress dialog is dismissed first on every response. On HTTP 200 with an empty
            // error message the returned string replaces the field text, which fires the text
            // watcher and so marks the screen modified and refreshes the counter. A non-empty
            // error message or a JSON parse failure leaves the field unchanged; any other status
            // shows a no-network toast.
            public void handleResponse(int httpStatus, String response, int code, Object object) {
                DialogHelper.dismissDialog();
                if (httpStatus == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject result = new JSONObject(response);
                        String errorMsg = JsonResponseHelper.getErrorMessage(result);
                        if (TextUtils.isEmpty(errorMsg)) {
                            JSONObject data = JsonResponseHelper.getData(result);
                            String c = StringResolver.decode("BwAHRTYEDl4bFw===");
                            getEditText().setText(data.getString(c));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastHelper.showText(Strategycentertadvappinfo.getContext(), ResourceUtils.getString(sak.ipa.rty.R.string.iguana_no_network));
                }
            }

            @Override
            public void onResponse(int httpStatus, Object response, int code, Object object) {
                // Casts the response to String before delegating.
                handleResponse(httpStatus, (String) response, code, object);
            }
        }, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startLimit = getIntent().getIntExtra(EXTRA_START_LIMIT, 0);
        endLimit = getIntent().getIntExtra(EXTRA_END_LIMIT, 0);
        
        boolean topic = isTopic();
        // Topic mode selects the room-topics layout; both layouts must contain the views that
        // initViews and onCreateOptionsMenu look up.
        int layout = topic ? sak.ipa.rty.R.layout.iguana_activity_edit_room_topics : sak.ipa.rty.R.layout.iguana_activity_edit_content;
        
        
        setContentView(layout);
        KeyboardHeightAdjuster.attach(this);

        // parseArgs has to run before setBackButton, because the toolbar title is read from item.
        parseArgs();
        ToolbarHelper.setBackButton(getToolbar(), this, getItem().title, toolbarStyle);
    }

    private boolean isTopic() {
        return getIntent().getBooleanExtra(EXTRA_TOPIC_MODE, false);
    }

    private void parseArgs() {
        item = (TextInputParams) getIntent().getSerializableExtra(EXTRA_ITEM);
        boolean sigle = getIntent().getBooleanExtra(EXTRA_SINGLE_LINE, true);
        this.singleLine = sigle;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        View view = null;
        // The save action lives in a menu view from the layout, not in the activity's options
        // menu.
        menuView = findViewById(sak.ipa.rty.R.id.iguana_action);
        getMenuInflater().inflate(sak.ipa.rty.R.menu.iguana_menu_edit_text, menuView.getMenu());
        doneItem = menuView.getMenu().findItem(sak.ipa.rty.R.id.iguana_menu_edit_text);

        view = doneItem.getActionView();
        TextView tv = (TextView) view;
        tv.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_save));
        doneItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts only minLength <= wordCount <= maxLength; with limits 2 and 20, a count
                // of 1 or 21 gives the illegal-length toast. Unchanged trimmed text just finishes.
                // Otherwise, if online, a non-cancelable saving dialog is shown and the save
                // callback runs, and onEvent later closes the dialog.
                if (getWordCount() <= getItem().maxLength
                        && !(getWordCount() < getItem().minLength)) {
                    EditText et = getEditText();
                    String text = et.getText().toString().trim();
                    if (getItem().text.equals(text)) {
                        finish();
                    } else {
                        if (!NetworkUtils.isConnected()) {
                            ToastHelper.show(Strategycentertadvappinfo.getContext(), sak.ipa.rty.R.string.iguana_net_is_invalid_tip);
                            return;
                        }
                        Context context = VideolayerfeedpageswitchhandlerActivity.this;
                        DialogHelper.showMessageDialog(context, ResourceUtils.getString(sak.ipa.rty.R
                                        .string.iguana_saving),
                                false);
                        TextInputParams ti = getItem();
                        ti.saveCallback.save(text);
                    }

                } else {
                    ToastHelper.show(VideolayerfeedpageswitchhandlerActivity.this.getApplicationContext(), sak.ipa.rty.R.string.iguana_char_number_illegal);
                }
            }
        });
        // Starts disabled; initViews recomputes it at once through updateCounter.
        doneItem.setEnabled(false);
        // initViews runs here rather than in onCreate because updateCounter needs doneItem to
        // exist.
        initViews();
        // Only events whose code matches item.eventCode are acted on in onEvent; the subscription
        // is dropped in onDestroy.
        EventDispatcher.getInstance().subscribe(this, item.eventCode);
        return true;
    }


    /**
     * Picks one of three states from the trimmed length. Below the minimum the hint shows half the
     * minimum rounded up, e.g. minLength 5 gives 3. Above the maximum it shows the excess, e.g. 25
     * against 20 gives 5, and toasts once with a nickname or signature message chosen by comparing
     * the title with the nickname string. In range, the untrimmed field text is compared with the
     * original: equal disables save and clears modified, different enables save and shows what is
     * left, e.g. 20 - 12 = 8.
     */
    private void updateCounter(String input) {
        int trimmedLength = input.trim().length();
        this.wordCount = trimmedLength;
        if (wordCount < item.minLength) {
            doneItem.setEnabled(false);
            limitView.setTextColor(this.getResources().getColor(sak.ipa.rty.R.color.iguana_font_red));
            limitView.setText(StringFormatter.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_not_enough_word), (int)Math.ceil(item.minLength / 2.0)));
        } else if (wordCount > item.maxLength) {
            doneItem.setEnabled(false);
            limitView.setTextColor(this.getResources().getColor(sak.ipa.rty.R.color.iguana_font_red));
            limitView.setText(StringFormatter.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_more_than_word), (int)Math.ceil(wordCount - item.maxLength)));
            if(warned){
                if (item.title.equals(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_nick))) {
                    ToastHelper.showText(this, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_nick_too_long));
                } else {
                    ToastHelper.showText(this, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_sign_too_long));
                }
                warned = false;
            }
        } else {
            if (getEditText().getText().toString().equals(item.text)) {
                doneItem.setEnabled(false);
                modified = false;
            } else {
                doneItem.setEnabled(true);
                limitView.setTextColor(this.getResources().getColor(sak.ipa.rty.R.color.iguana_gray));
                limitView.setText(StringFormatter.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_can_input_word), (int)Math.ceil(item.maxLength - wordCount)));
            }
        }
    }

    
    private void initViews() {
        topicView = findViewById(sak.ipa.rty.R.id.iguana_tv_random_room_topic);
        topicView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_random));
        topicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                triggerRandomTopic();
            }
        });
        editText = findViewById(sak.ipa.rty.R.id.iguana_edit_activity_et);
        limitView = findViewById(sak.ipa.rty.R.id.iguana_edit_activity_limit_tv);

        // A minLines of 0 keeps whatever the layout sets.
        if (item.minLines != 0) {
            editText.setMinLines(item.minLines);
        }
        // Null or empty hint and text become "", so the setSelection and equals calls below never
        // see null.
        if (TextUtils.isEmpty(item.hint)) {
            item.hint = "";
        }
        editText.setHint(item.hint);
        if (TextUtils.isEmpty(item.text)) {
            item.text = "";
        }
        // The text is set before the watcher is attached, so filling in the original value does
        // not mark the screen modified.
        editText.setText(item.text);
        if (!singleLine) {
            editText.setSingleLine();
        }
        editText.setSelection(item.text.length());
        updateCounter(item.text);
        // 输入框的监听
        editText.addTextChangedListener(new LimitTextWatcher(editText, Integer.MAX_VALUE,item.filterMode) {

            // Every change marks the screen modified and recomputes the counter and save state.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                setModified(true);
                updateCounterFromText(charSequence.toString());
            }
        });
        KeyboardUtils.showKeyboardLater(editText);
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        // Events that arrive after the activity is finishing or destroyed are dropped.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Closes the saving dialog. An error gives a failure toast and keeps the screen open for
        // another try; a cancelable event gives a success toast and finishes; otherwise it
        // finishes only if the untrimmed field text equals the original, else it shows the retry
        // toast.
        if (event.code == item.eventCode) {
            DialogHelper.dismissDialog();
            int errorCode = 0;
            
            
            if (event.handleError()) {
                errorCode = sak.ipa.rty.R.string.iguana_modify_fail_retry;
                ToastHelper.show(this, errorCode);
            } else {
                if (event.cancelable) {
                    errorCode = sak.ipa.rty.R.string.iguana_modify_success;
                    ToastHelper.show(this, errorCode);
                    finish();
                } else {
                    EditText et = getEditText();
                    String text = et.getText().toString();
                    
                    
                    if (text.equals(item.text)) {
                        finish();
                    } else {
                        ToastHelper.show(this, sak.ipa.rty.R.string.iguana_modify_fail_retry);
                    }
                }
            }
        }
    }

    @Override
    public void onBackAction() {
        // Only the modified flag decides; the toolbar home item finishes without this check.
        if (modified) {
            showExitDialog();
            return;
        }
        finish();
    }
    public void showExitDialog() {
        exitDialog = createExitDialog();
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // 注销事件监听
        EventDispatcher.getInstance().unsubscribe(this);
        // Closes any progress or saving dialog still open so it does not outlive the activity;
        // unsubscribing first keeps onEvent from reaching a destroyed activity.
        DialogHelper.dismissDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // Finishes directly, skipping the exit confirmation even when the text was changed.
            case android.R.id.home:
                finish();
                return true;
            case sak.ipa.rty.R.id.iguana_done_menu_id:
                // Same checks and save flow as the save action's click handler; the item is
                // reported handled whether or not a save starts.
                if (wordCount <= this.item.maxLength
                        && !(wordCount < this.item.minLength)) {
                    EditText et = getEditText();
                    String text = et.getText().toString().trim();
                    if (this.item.text.equals(text)) {
                        finish();
                    } else {
                        if (!NetworkUtils.isConnected()) {
                            ToastHelper.show(Strategycentertadvappinfo.getContext(), sak.ipa.rty.R.string.iguana_net_is_invalid_tip);
                            return true;
                        }
                        DialogHelper.showMessageDialog(this, ResourceUtils.getString(sak.ipa.rty.R
                                        .string.iguana_saving),
                                false);
                        this.item.saveCallback.save(text);
                    }
                } else {
                    ToastHelper.show(getApplicationContext(), sak.ipa.rty.R.string.iguana_char_number_illegal);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
