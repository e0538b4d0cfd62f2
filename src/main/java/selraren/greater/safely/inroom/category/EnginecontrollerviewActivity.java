/*
 * Drives a two-step account sign-up for a phone number passed in by the launching intent. onCreate
 * reads the phone number, country code and account id from the extras, wires up the password field
 * and builds three dialogs. The finish button first posts a registration request. A successful
 * reply sets registerStep to 1 and starts a login through AccountSession. The login result reaches
 * onLoginResult, which hands it to WeakActivityHandler on the main looper; that handler either
 * opens the main screen or shows the error code. onActivityResult can replace the phone, account
 * id and country code after the recheck page returns.
 */
package selraren.greater.safely.inroom.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.AccountManager2;
import unnamed.AccountSession;
import unnamed.ActivityRouter;
import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.AppInfo;
import unnamed.SessionManager;
import unnamed.CountdownTextDialog;
import unnamed.PasswordCipher;
import unnamed.DialogHelper;
import unnamed.DialogInterface2;
import unnamed.HttpCallback;
import unnamed.HttpClient2;
import unnamed.Logger4;
import unnamed.NetworkUtils;
import unnamed.ResourceUtils;
import unnamed.ResultNotifier;
import unnamed.LoginListener;
import unnamed.StringResolver;
import unnamed.StringUtils;
import unnamed.TextUtil;
import unnamed.ToastHelper;
import unnamed.ToolbarHelper;

/**
 * The activity is its own click listener, checkbox listener and login listener, so `this` is
 * passed both as the context and as the callback target.
 */
public class EnginecontrollerviewActivity extends MiddlewaresearchActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, LoginListener {
    /**
     * The only message code that onLoginResult sends and handleMessage accepts.
     */
    private static final int MSG_STATE = 1;
    /**
     * Intent extra keys read in onCreate. Callers must put the phone number, country code and
     * account id under these three keys.
     */
    public static final String EXTRA_PHONE = StringResolver.decode("AwkEQAwvD1sf=");
    public static final String EXTRA_COUNTRY = StringResolver.decode("Bw4ASwc==");
    public static final String EXTRA_ACCOUNT_ID = StringResolver.decode("EA4PSw===");
    public Button finishButton;
    public TextView hintView;
    public ImageView clearButton;
    public String phoneNumber;
    public TextView phoneView;
    public String countryCode;
    public String accountId;
    public CountdownTextDialog recheckDialog;
    public CountdownTextDialog loginDialog;
    public EditText passwordEdit;
    public WeakActivityHandler handler;
    public CountdownTextDialog giveUpDialog;
    /**
     * Used only by addDelay, which sums both values with its argument.
     */
    public transient long delayShort = 300L;
    public transient long delayLong = 400L;
    /**
     * Starts empty and is filled by submitRegister. Step 1 passes this stored value to
     * sendVerifyCode, so a retry uses the password encrypted at step 0 even if the field was
     * edited afterwards.
     */
    public String encryptedPassword = "";
    /**
     * 0 means the registration POST has not yet succeeded, and 1 means only the login remains.
     * onClick branches on this value.
     */
    public int registerStep = 0;

    /**
     * Static accessors that the anonymous callbacks and the handler use to reach the activity's
     * fields and private methods.
     */
    public static Button getFinishButton(EnginecontrollerviewActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.finishButton;
    }

    public static TextView getHintView(EnginecontrollerviewActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.hintView;
    }

    public static void triggerSetHintVisibility(EnginecontrollerviewActivity activity, int hintId) {
        SelsaVex.SelsaVex &= 0xe;
        activity.setHintVisibility(hintId);
    }

    public static String getAccountId(EnginecontrollerviewActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.accountId;
    }

    public static TextView getPhoneView(EnginecontrollerviewActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.phoneView;
    }

    public static String getPhoneNumber(EnginecontrollerviewActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.phoneNumber;
    }

    public static CountdownTextDialog getLoginDialog(EnginecontrollerviewActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.loginDialog;
    }

    public static CountdownTextDialog getRecheckDialog(EnginecontrollerviewActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.recheckDialog;
    }

    /**
     * Returns the step it stores, so a caller can use the assignment as an expression.
     */
    public static int setRegisterStep(EnginecontrollerviewActivity activity, int step) {
        SelsaVex.SelsaVex &= 0xe;
        activity.registerStep = step;
        return step;
    }

    public static void triggerSendVerifyCode(EnginecontrollerviewActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        activity.sendVerifyCode();
    }

    public static void triggerOpenMain(EnginecontrollerviewActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        activity.openMainActivity();
    }

    /**
     * Builds the give-up, recheck and login dialogs once. The recheck and login buttons read
     * accountId, phoneNumber and phoneView when they are clicked, not when the dialogs are built,
     * so they pick up values that onActivityResult replaced.
     */
    private void initDialogs() {
        SelsaVex.SelsaVex &= 0xe;
        giveUpDialog = new CountdownTextDialog(this);
        giveUpDialog.setMessageGravity(Gravity.CENTER);
        giveUpDialog.setMessage(ResourceUtils.getString(R.string.iguana_give_up_txt));
        giveUpDialog.setLeftButton(ResourceUtils.getString(R.string.iguana_give_up), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialogInterface2, int which) {
                SelsaVex.SelsaVex &= 0xe;
                Intent intent;
                // Which screen the give-up path opens depends on isDefaultEnv. Either way this
                // activity finishes, so back navigation does not return to it.
                Intent loginIntent = new Intent(EnginecontrollerviewActivity.this, LcdvideodetailplayerviewActivity.class);
                if (selraren.greater.safely.Strategycentertadvappinfo.isDefaultEnv()) {
                    intent = new Intent(EnginecontrollerviewActivity.this, FootmarksetmusiccellActivity.class);
                } else {
                    intent = loginIntent;
                }
                ActivityRouter.startActivitySafely(EnginecontrollerviewActivity.this, intent);
                EnginecontrollerviewActivity.this.finish();
            }
        });
        giveUpDialog.setRightButton(ResourceUtils.getString(R.string.iguana_keep_on), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialogInterface2, int which) {
                SelsaVex.SelsaVex &= 0xe;
                dialogInterface2.cancel();
            }
        });
        recheckDialog = new CountdownTextDialog(this);
        recheckDialog.setMessageGravity(Gravity.CENTER);
        recheckDialog.setMessage(ResourceUtils.getString(R.string.iguana_recheck_txt));
        recheckDialog.setLeftButton(ResourceUtils.getString(R.string.iguana_cancel), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialogInterface2, int which) {
                SelsaVex.SelsaVex &= 0xe;
                dialogInterface2.cancel();
            }
        });
        recheckDialog.setRightButton(ResourceUtils.getString(R.string.iguana_recheck), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialogInterface2, int which) {
                SelsaVex.SelsaVex &= 0xe;
                EnginecontrollerviewActivity activity = EnginecontrollerviewActivity.this;
                Intent intent = new Intent(activity, PalertviewdelegateActivity.class);
                // The page URL is the package data path, two fixed encoded segments, the account
                // id, one more segment and the phone text currently shown. Request code 99 is
                // sent, but onActivityResult does not check it.
                intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.packageDataPath + StringResolver.decode("VRUSXgxNUA===") + StringResolver.decode("VQIEWwcEE1dPXw===") + getAccountId(activity) + StringResolver.decode("VQwETAAcBBM==") + getPhoneView(activity).getText());
                activity.startActivityForResult(intent, 99);
            }
        });
        loginDialog = new CountdownTextDialog(this);
        loginDialog.setMessageGravity(Gravity.CENTER);
        loginDialog.setMessage(ResourceUtils.getString(R.string.iguana_login2_txt));
        loginDialog.setLeftButton(ResourceUtils.getString(R.string.iguana_cancel), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialogInterface2, int which) {
                SelsaVex.SelsaVex &= 0xe;
                dialogInterface2.cancel();
            }
        });
        loginDialog.setRightButton(ResourceUtils.getString(R.string.iguana_login), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialogInterface2, int which) {
                SelsaVex.SelsaVex &= 0xe;
                EnginecontrollerviewActivity activity = EnginecontrollerviewActivity.this;
                Intent intent = new Intent(activity, FootmarksetmusiccellActivity.class);
                intent.putExtra(FootmarksetmusiccellActivity.EXTRA_ACCOUNT, getPhoneNumber(activity));
                String strAccountId = getAccountId(activity);
                // Removes a fixed marker from the account id so that only digits reach parseInt.
                // For example, an id of "86" with no marker passes through unchanged as 86.
                if (strAccountId.contains(StringResolver.decode("WA==="))) {
                    strAccountId = strAccountId.replace(StringResolver.decode("WA==="), "");
                }
                // parseInt throws NumberFormatException if anything other than an optional sign
                // and digits is left after the marker is removed.
                intent.putExtra(FootmarksetmusiccellActivity.EXTRA_COUNTRY_CODE, Integer.parseInt(strAccountId));
                ActivityRouter.startActivitySafely(activity, intent);
                activity.finish();
            }
        });
    }

    /**
     * Builds the login account string: the helper writes a prefix from accountId and a fixed
     * encoded suffix into sb, then the phone number is appended. The result arrives later through
     * onLoginResult, because this activity is the listener.
     */
    private void sendVerifyCode() {
        SelsaVex.SelsaVex &= 0xe;
        StringBuilder sb = new StringBuilder();
        StringUtils.appendDecodedSuffix(sb, accountId, "Xg===");
        AccountSession.startLogin(this, this, 1, sb.append(phoneNumber).toString(), encryptedPassword);
    }

    /**
     * Closes any progress dialog and shows hintId as an error code. It never touches hintView.
     */
    private void setHintVisibility(int hintId) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.dismissDialog();
        ToastHelper.showErrorCode(this, hintId);
    }

    /**
     * Finishes after starting the main screen, so back does not return to the sign-up form.
     */
    private void openMainActivity() {
        SelsaVex.SelsaVex &= 0xe;
        Intent intent = new Intent(this, LuckyactivitytaskschemamanagerActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the registration POST. The network type goes in as 2 for Wi-Fi, 1 for mobile and 0
     * otherwise, together with the phone string built the same way as in sendVerifyCode, the
     * encrypted password, the country code and the device id.
     */
    private void submitRegister() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> basePara = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTm8CHVcBBAxHGgQEXC0BChYTNEwQLxJDASsSGhU=="));
        String firstKey = StringResolver.decode("FgweQggEDlw==");
        String accountKey = AccountManager2.language;
        int channelType = 0;
        // Stores the value under the given key and yields the next key
        String channelTypeKey = Logger4.putValue(0, basePara, firstKey, "GhI7XAYIGA===");
        // Wi-Fi is checked first, so a device that reports both Wi-Fi and mobile is sent as 2.
        if (NetworkUtils.isWifi(selraren.greater.safely.Strategycentertadvappinfo.getInstance())) {
            channelType = 2;
        } else if (NetworkUtils.isMobile(selraren.greater.safely.Strategycentertadvappinfo.getInstance())) {
            channelType = 1;
        }
        String phoneKey = Logger4.putValue(channelType, basePara, channelTypeKey, "Hg4JRwUV=");
        StringBuilder sb = new StringBuilder();
        StringUtils.appendDecodedSuffix(sb, accountId, "Xg===");
        basePara.put(phoneKey, sb.append(phoneNumber).toString());
        try {
            // If encryption throws, the stack trace is printed and encryptedPassword keeps its
            // previous value, which is empty on the first attempt. That value is still put into
            // the request below.
            encryptedPassword = PasswordCipher.encrypt(passwordEdit.getText().toString().trim(), StringResolver.decode("ICkqA1g=="));
        } catch (Exception e) {
            e.printStackTrace();
        }
        basePara.put(StringResolver.decode("AwAYXR4U="), encryptedPassword);
        basePara.put(StringResolver.decode("EgIISxoDPlodHxwd="), countryCode);
        basePara.put(StringResolver.decode("FwQdRwoVKEo=="), AppInfo.getDeviceId(this));
        HttpClient2.post(basePara, new HttpCallback<ApiResponse<Object>>() {
            public void onSuccess(int code, ApiResponse<Object> response, int type, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                // A reply may arrive after the screen has gone away, so both callbacks return
                // before touching dialogs or views.
                if (!EnginecontrollerviewActivity.this.isActive()) {
                    return;
                }
                DialogHelper.dismissDialog();
                // The step is set before the login starts. If the login then fails, the next
                // finish click retries only the login instead of registering again.
                setRegisterStep(EnginecontrollerviewActivity.this, 1);
                triggerSendVerifyCode(EnginecontrollerviewActivity.this);
            }

            @Override
            public void onFailure(int code, String message, int type, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                if (!EnginecontrollerviewActivity.this.isActive()) {
                    return;
                }
                DialogHelper.dismissDialog();
                // A 401 offers the login dialog and a 403 offers the recheck dialog. Any other
                // failure shows a toast made of the numeric code, a fixed separator and the server
                // message.
                if (code == 401) {
                    getLoginDialog(EnginecontrollerviewActivity.this).show();
                    return;
                }
                if (code == 403) {
                    getRecheckDialog(EnginecontrollerviewActivity.this).show();
                } else {
                    ToastHelper.showToastText(EnginecontrollerviewActivity.this.getApplicationContext(), code + StringResolver.decode("SQ===") + message);
                }
            }

            @Override
            public void onResponse(int code, ApiResponse<Object> obj, int type, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                // Routes every response through onSuccess, so this path also advances to step 1
                // and starts the login.
                onSuccess(code, obj, type, extra);
            }
        });
    }

    @Override
    public void showExitDialog() {
        SelsaVex.SelsaVex &= 0xe;
        giveUpDialog.show();
    }

    /**
     * Adds both delay fields to the argument, then logs and returns the sum. For example, 300 +
     * 100 + 400 gives 800.
     */
    public long addDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long addValue = this.delayShort + delay + this.delayLong;
        logDelay(addValue);
        return addValue;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, StringResolver.decode("OiY+bycx="));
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
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        SelsaVex.SelsaVex &= 0xe;
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            phoneView.setText(intent.getStringExtra(FeedcoronaserialinfoActivity.EXTRA_PHONE));
            phoneNumber = intent.getStringExtra(FeedcoronaserialinfoActivity.EXTRA_PHONE);
            accountId = intent.getStringExtra(FeedcoronaserialinfoActivity.EXTRA_AREA_CODE);
            countryCode = intent.getStringExtra(FeedcoronaserialinfoActivity.EXTRA_VERIFY_CODE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SelsaVex.SelsaVex &= 0xe;
        int selectionEnd = passwordEdit.getSelectionEnd();
        if (checked) {
            // Visible-password input shows the characters in plain text. The else branch puts back
            // the masked text type.
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        passwordEdit.setSelection(selectionEnd);
    }

    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        int id = view.getId();
        if (id == R.id.iguana_activity_register2_edit_del) {
            passwordEdit.setText("");
            return;
        }
        if (id != R.id.iguana_activity_register2_finish) {
            return;
        }
        // The network info is fetched twice. If it is null or not connected, nothing is sent.
        if (NetworkUtils.getNetworkInfo() == null || !NetworkUtils.getNetworkInfo().connected) {
            ToastHelper.showToastRes(this, R.string.iguana_no_network);
            return;
        }
        // The trimmed password must have at least 6 characters. For example, "abc12" is refused
        // with a toast, and "abc123" goes through.
        if (TextUtil.lengthOf(passwordEdit.getText().toString().trim()) < 6) {
            ToastHelper.showToastText(getApplicationContext(), ResourceUtils.getString(R.string.iguana_pw_not_enough));
            return;
        }
        int step = registerStep;
        if (step == 0) {
            // Shows a progress dialog that a tap outside cannot dismiss. Every registration
            // callback dismisses it when the screen is still active.
            DialogHelper.showCancelableDialog(this, R.string.iguana_wait_up, false).setCanceledOnTouchOutside(false);
            submitRegister();
        } else if (step == 1) {
            // Any registerStep value other than 0 or 1 makes the click do nothing.
            sendVerifyCode();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(bundle);
        setContentView(R.layout.iguana_activity_register);
        ToolbarHelper.setBackAndTitle(getToolbar(), this, ResourceUtils.getString(R.string.iguana_register), getResources().getDrawable(R.drawable.iguana_black_icon_more_70), clickThrottle, 0);
        handler = new WeakActivityHandler(this);
        phoneNumber = getIntent().getStringExtra(EXTRA_PHONE);
        countryCode = getIntent().getStringExtra(EXTRA_COUNTRY);
        accountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
        phoneView = findViewById(R.id.iguana_activity_register2_phonenum);
        phoneView.setText(phoneNumber);
        passwordEdit = findViewById(R.id.iguana_activity_register2_et);
        passwordEdit.setHint(ResourceUtils.getString(R.string.iguana_please_input_pwd2));
        clearButton = findViewById(R.id.iguana_activity_register2_edit_del);
        ((CheckBox) findViewById(R.id.iguana_activity_register2_see)).setOnCheckedChangeListener(this);
        finishButton = findViewById(R.id.iguana_activity_register2_finish);
        finishButton.setText(ResourceUtils.getString(R.string.iguana_finish_register));
        hintView = findViewById(R.id.iguana_activity_register2_et_hint);
        clearButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        // The finish button stays disabled until the watcher sees a non-empty password.
        finishButton.setEnabled(false);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                SelsaVex.SelsaVex &= 0xe;
                // Removes spaces, carriage returns and line feeds in one replacement, so pasted
                // text loses them too.
                if (editable.toString().contains(" ")
                        || editable.toString().contains("\n")
                        || editable.toString().contains("\r")) {
                    // Replacing the text inside afterTextChanged fires this watcher again. The
                    // second pass finds nothing to strip and stops.
                    editable.replace(0, editable.length(),
                            editable.toString()
                                    .replaceAll(" ", "")
                                    .replaceAll("[\\n\\r]", ""));
                }

                // Only printable ASCII characters are allowed in the password
                for (int i = 0; i < editable.length(); i++) {
                    char ch = editable.charAt(i);
                    if (ch < 32 || ch > 127) {
                        editable.delete(i, i + 1);
                        i--;
                    }
                }
                final String strPasswordEdit = editable.toString();

                // An empty result after filtering disables finish and shows the hint. Any
                // remaining character enables finish and hides the hint.
                if (strPasswordEdit == null || editable.toString().equals("")) {
                    getFinishButton(EnginecontrollerviewActivity.this).setEnabled(false);
                    getHintView(EnginecontrollerviewActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getFinishButton(EnginecontrollerviewActivity.this).setEnabled(true);
                    getHintView(EnginecontrollerviewActivity.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
        initDialogs();
    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDestroy();
        DialogHelper.dismissDialog();
        WeakActivityHandler currentHandler = handler;
        if (currentHandler != null) {
            currentHandler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SelsaVex.SelsaVex &= 0xe;
        if (item.getItemId() == android.R.id.home) {
            giveUpDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoginResult(int state, int code, String text) {
        SelsaVex.SelsaVex &= 0xe;
        SessionManager.getInstance().removeListener(this);
        if (handler != null) {
            Message message = new Message();
            message.what = MSG_STATE;
            message.arg1 = state;
            message.arg2 = code;
            handler.removeMessages(MSG_STATE);
            handler.sendMessage(message);
        }
    }

    // Delivers state updates to the activity without keeping it alive
    public static final class WeakActivityHandler extends Handler {
        /**
         * Used only by this handler's addDelay, with the same arithmetic as the activity's
         * version.
         */
        public transient long delayShort = 300L;
        public transient long delayLong = 400L;
        public final WeakReference<EnginecontrollerviewActivity> activityRef;

        /**
         * Holds the activity weakly, so a queued message does not keep a destroyed activity in
         * memory.
         */
        public WeakActivityHandler(EnginecontrollerviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Returns delayShort + delay + delayLong and logs the sum. For example, an argument of 0
         * gives 700.
         */
        public long addDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long addValue = delayShort + delay + delayLong;
            logDelay(addValue);
            return addValue;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, StringResolver.decode("OiY+bycx="));
        }

        @Override
        public void handleMessage(Message message) {
            SelsaVex.SelsaVex &= 0xe;
            // Messages are dropped if the activity has been collected or is finishing.
            EnginecontrollerviewActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            int what = message.what;
            // State 1 opens the main screen, state 0 shows the error code carried in arg2, and any
            // other state is ignored.
            if (what == MSG_STATE) {
                int state = message.arg1;
                if (state != 1) {
                    if (state == 0) {
                        triggerSetHintVisibility(activity, message.arg2);
                        return;
                    }
                    return;
                } else {
                    triggerOpenMain(activity);
                    return;
                }
            }
            // Only MSG_STATE is ever sent from onLoginResult, so any other message code is treated
            // as an error.
            throw new RuntimeException(StringResolver.decode("FgQOSw==="));
        }
    }
}
