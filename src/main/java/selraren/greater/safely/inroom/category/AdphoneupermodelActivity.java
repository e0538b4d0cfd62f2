/*
 * Drives a reset-password screen for a phone number passed in through intent extras, then signs
 * the user in with the new password. Pressing finish first posts a reset request; on success the
 * step moves to 1 and a login starts with the encrypted password and the full phone number. A 409
 * reset failure instead shows a prebuilt dialog whose confirm button posts a registration request
 * with the same data, which also moves to step 1 and starts the login. The login outcome arrives
 * in onLoginResult and is posted to a StepHandler that holds the activity weakly; the handler
 * either opens the next screen or shows an error code. The fields step, hasRegisteredAccount and
 * encryptedPassword are shared by these callbacks and decide what each later call does.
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

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity;

import selsavex.SelsaVex;

import unnamed.AccountManager2;
import unnamed.AccountSession;
import unnamed.ActivityRouter;
import unnamed.AlertBuilder;
import unnamed.ApiParams;
import unnamed.AppInfo;
import unnamed.TextUtil;
import unnamed.DialogClickListener;
import unnamed.DialogInterface2;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ApiResponse;
import unnamed.LoadingDialogs;
import unnamed.Logger3;
import unnamed.LoginListener;
import unnamed.SessionManager;
import unnamed.NetworkUtils;
import unnamed.PasswordCipher;
import unnamed.ResourceUtils;
import unnamed.StringDecoder;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.ToolbarHelper;

/**
 * Registers itself as the click, checkbox and login listener, so one instance handles every
 * control on the screen as well as the login callback.
 */
public class AdphoneupermodelActivity extends EmojiviewmodelActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, LoginListener {

    /**
     * Intent extra keys read in onCreate for the phone number, region code and code prefix; a
     * caller starting this screen must put its values under these same keys.
     */
    public static final String phoneNumberExtra = StringDecoder.decode("AwkEQAwvD1sf=");
    public static final String regionCodeExtra = StringDecoder.decode("Bw4ASwc==");
    public static final String codePrefixExtra = StringDecoder.decode("EA4PSw===");
    /**
     * Filled from the starting intent and replaced together when onActivityResult gets non-null
     * data; every request builds its full phone number from codePrefix and phoneNumber.
     */
    public String phoneNumber;
    public String regionCode;
    public String codePrefix;


    public EditText passwordInput;
    public ImageView clearButton;
    public Button finishButton;
    public TextView hintView;

    /**
     * Holds the last encrypted password; starts empty, is overwritten by resetPassword or
     * registerAccount, and launchVerification sends whatever it holds. If encryption throws, the
     * previous value stays.
     */
    public String encryptedPassword = "";

    /**
     * False until a reset succeeds, and set false again by a 409 reset failure; navigateToNext
     * uses it to choose between the two next screens.
     */
    public boolean hasRegisteredAccount;
    public TextView phoneNumberView;

    /**
     * Built once in onCreate but not shown there; the reset failure callback shows it, so it has
     * to exist before any reset request completes.
     */
    public AlertBuilder notRegisteredDialog;

    /**
     * 0 means the finish button still posts a reset request; 1, set after a reset or registration
     * succeeds, makes the button only retry the login with the stored password.
     */
    public int step = 0;

    /**
     * Delivers login results on the thread whose looper it was created on, the main thread when
     * built in onCreate, and holds the activity weakly so a pending message does not keep a closed
     * screen alive.
     */
    public static final class StepHandler extends Handler {
        public final WeakReference<AdphoneupermodelActivity> activityRef;

        public transient long initialDelay = 300L;

        public transient long extraDelay = 400L;

        public StepHandler(AdphoneupermodelActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Adds both delays to msgCount and logs the sum; with the defaults and msgCount 5 the
         * result is 400 + 300 + 5 = 705.
         */
        public long computeDelay(long msgCount) {
            SelsaVex.SelsaVex &= 0xe;
            long delay = extraDelay + initialDelay + msgCount;
            logDelay(delay);
            return delay;
        }

        public void logDelay(long delayTime) {
            SelsaVex.SelsaVex &= 0xe;
            String loggingTag = StringDecoder.decode("OiY+bycx=");
            Logger3.logValue("IyAsayQRE0VP=", new StringBuilder(), delayTime, loggingTag);
        }

        @Override
        public void handleMessage(Message msg) {
            SelsaVex.SelsaVex &= 0xe;
            AdphoneupermodelActivity activity = activityRef.get();
            // A cleared reference or a finishing activity drops the result silently, so no
            // navigation or toast happens once the screen is closing.
            if (activity == null || activity.isFinishing()) {
                return;
            } else if (msg.what != 1) {
                throw new RuntimeException(StringDecoder.decode("FgQOSw==="));
            } else if (msg.arg1 == 1) {
                AdphoneupermodelActivity.navigateToNextFromHandler(activity);
            } else if (msg.arg1 == 0) {
                AdphoneupermodelActivity.showErrorFromHandler(activity, msg.arg2);
            }
        }
    }

    public StepHandler handler;

    /**
     * Only configures the dialog: cancel just closes it, while confirm shows a loading dialog that
     * stays on outside touches and posts the registration request, whose callbacks dismiss that
     * loading dialog.
     */
    private void showNotRegisteredDialog() {
        SelsaVex.SelsaVex &= 0xe;

        notRegisteredDialog = new AlertBuilder(this);
        notRegisteredDialog.setMessageGravity(Gravity.CENTER);

        String messageText = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_your_phone_not_register);
        notRegisteredDialog.setMessage(messageText);

        String cancelText = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_cancel);
        notRegisteredDialog.setNegativeButton(cancelText, new DialogClickListener() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.cancel();
            }
        });

        String registerText = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_go_register);
        notRegisteredDialog.setPositiveButton(registerText, new DialogClickListener() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                String inRegisterText = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_in_register);
                AdphoneupermodelActivity activity = AdphoneupermodelActivity.this;
                LoadingDialogs.showDialogWithMessage(activity, inRegisterText, false).setCanceledOnTouchOutside(false);
                AdphoneupermodelActivity.registerAccountFromDialog(activity);
            }
        });
    }

    /**
     * Starts the login with the activity as both context and listener, so the outcome comes back
     * through onLoginResult; the account string is codePrefix, a decoded fragment and phoneNumber
     * joined in that order.
     */
    private void launchVerification() {
        SelsaVex.SelsaVex &= 0xe;
        StringBuilder smsSendBuilder = new StringBuilder();
        StringUtils.appendDecodedSuffix(smsSendBuilder, codePrefix, "Xg===");
        AccountSession.startLogin(this, this, 1, smsSendBuilder.append(phoneNumber).toString(), encryptedPassword);
    }

    /**
     * Closes any loading dialog first so none stays open over the error toast.
     */
    private void showErrorMessage(int messageId) {
        SelsaVex.SelsaVex &= 0xe;
        LoadingDialogs.dismissDialog();
        ToastUtil.showErrorCode(this, messageId);
    }

    /**
     * Finishes this screen in both branches; a successful reset (hasRegisteredAccount true) also
     * dismisses the loading dialog and goes to PanspaceinfocellActivity, while a new registration
     * goes to LuckyactivitytaskschemamanagerActivity.
     */
    private void navigateToNext() {
        SelsaVex.SelsaVex &= 0xe;
        if (hasRegisteredAccount) {
            LoadingDialogs.dismissDialog();
            Intent targetIntent = new Intent(this, PanspaceinfocellActivity.class);
            ActivityRouter.startActivitySafely(this, targetIntent);
        } else {
            Intent intent = new Intent(this, LuckyactivitytaskschemamanagerActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Sends a registration request with the full phone number, freshly encrypted password, region
     * code and device id; success moves to step 1 and starts the login, failure shows the server
     * message inside the failure text.
     */
    private void registerAccount() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> registerPayload = ApiParams.buildParams(StringDecoder.decode("MgIfRwYeTm8CHVcBBAxHGgQEXC0BChYTNEwQLxJDASsSGhU=="));

        String networkTypeKey = StringDecoder.decode("FgweQggEDlw==");
        String accountKey = AccountManager2.language;
        int userTypeValue = 0;
        // Each putIntThenDecode call returns a string that becomes the key of the next entry, so
        // the order of these calls fixes which key each value lands under.
        String cancelLabel = Logger3.putIntThenDecode(0, registerPayload, networkTypeKey, "GhI7XAYIGA===");
        // 2 and 1 mark the two recognised connection kinds, 0 anything else
        if (NetworkUtils.isWifi(Strategycentertadvappinfo.getContext())) {
            userTypeValue = 2;
        } else if (NetworkUtils.isMobile(Strategycentertadvappinfo.getContext())) {
            userTypeValue = 1;
        }

        String clientTypeLabel = Logger3.putIntThenDecode(userTypeValue, registerPayload, cancelLabel, "Hg4JRwUV=");


        // The full phone number is stored under the key returned by the previous putIntThenDecode
        // call.
        StringBuilder phoneBuilder = new StringBuilder();
        StringUtils.appendDecodedSuffix(phoneBuilder, codePrefix, "Xg===");
        String preciseLabel = phoneBuilder.append(phoneNumber).toString();

        registerPayload.put(clientTypeLabel, preciseLabel);

        try {
            // Encrypts the trimmed input; on failure the stack trace is printed and the request
            // goes out with whatever encryptedPassword already held, which is empty on a first
            // attempt.
            encryptedPassword = PasswordCipher.encrypt(passwordInput.getText().toString().trim(), StringDecoder.decode("ICkqA1g=="));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String passwordKey = StringDecoder.decode("AwAYXR4U=");
        registerPayload.put(passwordKey, encryptedPassword);

        String countryKey = StringDecoder.decode("EgIISxoDPlodHxwd=");
        registerPayload.put(countryKey, regionCode);

        String deviceKey = StringDecoder.decode("FwQdRwoVKEo==");
        String deviceValue = AppInfo.getDeviceId(this);

        registerPayload.put(deviceKey, deviceValue);

        HttpClient.post(registerPayload, new HttpCallback<ApiResponse<Object>>() {
            public void handleSuccess(int type, ApiResponse<Object> response, int arg1, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                AdphoneupermodelActivity activity = AdphoneupermodelActivity.this;
                // A result arriving after the screen stops being active is dropped, leaving the
                // loading dialog and step as they were.
                if (!activity.isActive()) {
                    return;
                }
                LoadingDialogs.dismissDialog();
                // Setting step before the login means a later finish press retries the login
                // instead of registering again.
                AdphoneupermodelActivity.setStep(activity, 1);
                AdphoneupermodelActivity.launchVerificationFromHandler(activity);
            }

            @Override
            public void onFailure(int errorType, String errorMessage, int errorCode, Object payload) {
                SelsaVex.SelsaVex &= 0xe;
                AdphoneupermodelActivity activity = AdphoneupermodelActivity.this;
                if (!activity.isActive()) {
                    return;
                }

                LoadingDialogs.dismissDialog();
                // The toast text is the failure string, a decoded opening fragment, the server
                // message and a decoded closing fragment.
                String msg = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_register_failed) + StringDecoder.decode("WxMOXRwcFRQ==") + errorMessage + StringDecoder.decode("Wg===");
                ToastUtil.showMessage(activity.getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(int type, ApiResponse<Object> response, int arg1, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                // onSuccess only forwards to handleSuccess, so both names run the same step change
                // and login.
                handleSuccess(type, (ApiResponse) response, arg1, data);
            }
        });
    }

    /**
     * Encrypts the password before posting so launchVerification can reuse the stored value once
     * the reset succeeds.
     */
    private void resetPassword() {
        SelsaVex.SelsaVex &= 0xe;
        try {
            encryptedPassword = PasswordCipher.encrypt(passwordInput.getText().toString().trim(), StringDecoder.decode("ICkqA1g=="));
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, Object> requestParams = ApiParams.buildParams(StringDecoder.decode("MgIfRwYeTm8CHVcGEQ9PHRU+XhMHCgQFNEwQLxJDASsSGhU="));

        String anotherPhoneLabel = StringDecoder.decode("Hg4JRwUV=");

        StringBuilder phoneLabelBuilder = new StringBuilder();
        StringUtils.appendDecodedSuffix(phoneLabelBuilder, codePrefix, "Xg===");

        String fullPhoneLabel = phoneLabelBuilder.append(phoneNumber).toString();

        requestParams.put(anotherPhoneLabel, fullPhoneLabel);

        String passwordLabel = StringDecoder.decode("AwAYXR4U=");

        String passwordValue = encryptedPassword;


        requestParams.put(passwordLabel, passwordValue);

        String region = StringDecoder.decode("EgIISxoDPlodHxwd=");
        requestParams.put(region, regionCode);

        HttpClient.post(requestParams, new HttpCallback<ApiResponse<Object>>() {
            public void handleSuccess(int type, ApiResponse<Object> response, int arg1, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                AdphoneupermodelActivity activity = AdphoneupermodelActivity.this;
                if (!activity.isActive()) {
                    return;
                }
                LoadingDialogs.dismissDialog();
                // Marking the account as existing here is what later sends navigateToNext to
                // PanspaceinfocellActivity.
                AdphoneupermodelActivity.setHasRegisteredAccount(activity, true);
                ToastUtil.showResource(activity, sak.ipa.rty.R.string.iguana_reset_password_success);
                AdphoneupermodelActivity.setStep(activity, 1);
                AdphoneupermodelActivity.launchVerificationFromHandler(activity);
            }

            @Override
            public void onFailure(int errorType, String errorMessage, int statusCode, Object payload) {
                SelsaVex.SelsaVex &= 0xe;
                AdphoneupermodelActivity activity = AdphoneupermodelActivity.this;
                if (!activity.isActive()) {
                    return;
                }

                LoadingDialogs.dismissDialog();
                // 409: the phone number has no account yet
                if (errorType != 409) {
                    ToastUtil.showResource(activity, sak.ipa.rty.R.string.iguana_reset_password_fail);
                    return;
                }
                // Clearing the flag means that, if the user registers from the dialog,
                // navigateToNext goes to the new-account screen.
                AdphoneupermodelActivity.setHasRegisteredAccount(activity, false);
                AlertBuilder dialog = AdphoneupermodelActivity.getNotRegisteredDialog(activity);
                dialog.show();
            }

            @Override
            public void onSuccess(int type, ApiResponse<Object> response, int arg1, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                handleSuccess(type, (ApiResponse) response, arg1, data);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SelsaVex.SelsaVex &= 0xe;
        // Changing the input type moves the cursor, so the selection end is saved first and
        // restored after; checked shows the text, unchecked masks it.
        int selectionEnd = passwordInput.getSelectionEnd();
        if (checked) {
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        passwordInput.setSelection(selectionEnd);
    }


    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        switch (v.getId()) {
            case sak.ipa.rty.R.id.iguana_activity_register2_edit_del:
                passwordInput.setText("");
                break;

            case sak.ipa.rty.R.id.iguana_activity_register2_finish:
                // A missing or disconnected network state stops here before any dialog or request.
                if (NetworkUtils.getNetworkState() == null || !NetworkUtils.getNetworkState().connected) {
                    ToastUtil.showResource(this, sak.ipa.rty.R.string.iguana_no_network);
                    return;
                }

                // A trimmed password shorter than 6 is rejected, e.g. "abc12" has length 5, shows
                // the too-short message and sends nothing.
                if (TextUtil.lengthOf(passwordInput.getText().toString().trim()) < 6) {
                    ToastUtil.showMessage(getApplicationContext(), ResourceUtils.getString(sak.ipa.rty.R.string.iguana_pw_not_enough));
                    break;
                }

                // Step 0 shows a loading dialog and resets; step 1 only retries the login, so a
                // reset that already succeeded is not repeated. Other step values do nothing.
                int currentStep = step;
                if (currentStep == 0) {
                    LoadingDialogs.showCancelableDialog(this, sak.ipa.rty.R.string.iguana_in_set_pw, false).setCanceledOnTouchOutside(false);
                    resetPassword();
                    break;
                }

                if (currentStep == 1) {
                    launchVerification();
                    break;
                }

                break;
        }
    }


    @Override
    public void onCreate(Bundle inst) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(inst);
        String registerLabel;
        setContentView(sak.ipa.rty.R.layout.iguana_activity_reset_login_password);

        ToolbarHelper.setBackButtonRes(getToolbar(), this, sak.ipa.rty.R.string.iguana_reset_pw, clickThrottle);

        handler = new StepHandler(this);
        // Missing extras leave these fields null, and the phone view then shows no text.
        phoneNumber = getIntent().getStringExtra(phoneNumberExtra);
        regionCode = getIntent().getStringExtra(regionCodeExtra);
        codePrefix = getIntent().getStringExtra(codePrefixExtra);

        phoneNumberView = findViewById(sak.ipa.rty.R.id.iguana_activity_register2_phonenum);
        phoneNumberView.setText(phoneNumber);
        passwordInput = findViewById(sak.ipa.rty.R.id.iguana_activity_register2_et);
        clearButton = findViewById(sak.ipa.rty.R.id.iguana_activity_register2_edit_del);

        CheckBox toggle = findViewById(sak.ipa.rty.R.id.iguana_activity_register2_see);
        toggle.setOnCheckedChangeListener(this);

        finishButton = findViewById(sak.ipa.rty.R.id.iguana_activity_register2_finish);
        registerLabel = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_reset_pw);
        finishButton.setText(registerLabel);

        hintView = findViewById(sak.ipa.rty.R.id.iguana_activity_register2_et_hint);
        hintView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_set_password2));

        TextView hintTextView = findViewById(sak.ipa.rty.R.id.iguana_tv_check_phone);
        hintTextView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_check_phone));

        clearButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        // Stays disabled until the text watcher sees a non-empty password.
        finishButton.setEnabled(false);

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void afterTextChanged(Editable s) {
                SelsaVex.SelsaVex &= 0xe;
                // Replacing the text re-runs this watcher on the edited result, where this check
                // then finds nothing and falls through.
                if (s.toString().contains(" ") || s.toString().contains("\n") || s.toString().contains("\r")) {
                    String filteredText = s.toString().replaceAll(" ", "");
                    filteredText = filteredText.replaceAll("[\\n\\r]", "");
                    s.replace(0, s.length(), filteredText);
                }
                // keep printable ASCII only
                for (int i = 0; i < s.length(); i++) {
                    char ch = s.charAt(i);
                    // Any char below a space or above U+007F is removed, e.g. "pé1" becomes "p1";
                    // i is stepped back so the character shifted into slot i is checked as well.
                    if (ch < ' ' || ch > '\u007f') {
                        s.delete(i, i + 1);
                        i--;
                    }
                }

                // Empty text disables finish and shows the hint; any remaining text enables finish
                // and hides the hint.
                if (s.toString() == null || s.toString().equals("")) {
                    AdphoneupermodelActivity.getFinishButton(AdphoneupermodelActivity.this).setEnabled(false);
                    AdphoneupermodelActivity.getHintView(AdphoneupermodelActivity.this).setVisibility(View.VISIBLE);
                } else {
                    AdphoneupermodelActivity.getFinishButton(AdphoneupermodelActivity.this).setEnabled(true);
                    AdphoneupermodelActivity.getHintView(AdphoneupermodelActivity.this).setVisibility(View.GONE);
                }
            }
        });

        // Builds the not-registered dialog now so the reset failure callback can show it later.
        showNotRegisteredDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SelsaVex.SelsaVex &= 0xe;
        if (item.getItemId() == android.R.id.home) {
            Intent switchIntent = new Intent(this, LcdvideodetailplayerviewActivity.class);
            // Same target choice as handleBack: isDefaultEnv picks FootmarksetmusiccellActivity,
            // otherwise LcdvideodetailplayerviewActivity. The two must stay in sync.
            ActivityRouter.startActivitySafely(this, Strategycentertadvappinfo.isDefaultEnv() ? new Intent(this, FootmarksetmusiccellActivity.class) : switchIntent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean handleBack() {
        SelsaVex.SelsaVex &= 0xe;
        Intent switchIntent = new Intent(this, LcdvideodetailplayerviewActivity.class);
        boolean useCustomModel = Strategycentertadvappinfo.isDefaultEnv();
        if (useCustomModel) {
            switchIntent = new Intent(this, FootmarksetmusiccellActivity.class);
        }
        ActivityRouter.startActivitySafely(this, switchIntent);
        finish();
        return true;
    }

    @Override
    public void onLoginResult(int callType, int status, String failCause) {
        SelsaVex.SelsaVex &= 0xe;
        SessionManager.getInstance().removeListener(this);
        if (handler != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = callType;
            msg.arg2 = status;
            handler.removeMessages(1);
            handler.sendMessage(msg);
        }
    }

    /**
     * These static helpers let the anonymous callbacks and StepHandler reach this activity's
     * fields and private methods; the setters return the value they stored.
     */
    public static AlertBuilder getNotRegisteredDialog(AdphoneupermodelActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.notRegisteredDialog;
    }


    public static boolean setHasRegisteredAccount(AdphoneupermodelActivity activity, boolean hasRegisteredAccount) {
        SelsaVex.SelsaVex &= 0xe;
        activity.hasRegisteredAccount = hasRegisteredAccount;
        return hasRegisteredAccount;
    }

    public static void showErrorFromHandler(AdphoneupermodelActivity activity, int lastErrorCode) {
        SelsaVex.SelsaVex &= 0xe;
        activity.showErrorMessage(lastErrorCode);
    }


    public static int setStep(AdphoneupermodelActivity activity, int step) {
        SelsaVex.SelsaVex &= 0xe;
        activity.step = step;
        return step;
    }

    public static void registerAccountFromDialog(AdphoneupermodelActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        activity.registerAccount();
    }

    public static void launchVerificationFromHandler(AdphoneupermodelActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        activity.launchVerification();
    }

    public static void navigateToNextFromHandler(AdphoneupermodelActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        activity.navigateToNext();
    }

    public static TextView getHintView(AdphoneupermodelActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.hintView;
    }

    public static Button getFinishButton(AdphoneupermodelActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.finishButton;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SelsaVex.SelsaVex &= 0xe;
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            phoneNumberView.setText(data.getStringExtra(FeedcoronaserialinfoActivity.EXTRA_PHONE));
            phoneNumber = data.getStringExtra(FeedcoronaserialinfoActivity.EXTRA_PHONE);
            codePrefix = data.getStringExtra(FeedcoronaserialinfoActivity.EXTRA_AREA_CODE);
            regionCode = data.getStringExtra(FeedcoronaserialinfoActivity.EXTRA_VERIFY_CODE);
        }
    }


    /**
     * Same delay fields as in StepHandler, and computeDelay below sums them the same way, e.g. 400
     * + 300 + 10 = 710 for msgCount 10.
     */
    public transient long initialDelay = 300L;

    public transient long extraDelay = 400L;

    public long computeDelay(long msgCount) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = extraDelay + initialDelay + msgCount;
        logDelay(delay);
        return delay;
    }

    /**
     * Writes the delay to Logger3 under a decoded tag, without changing any state of this screen.
     */
    public void logDelay(long delayTime) {
        SelsaVex.SelsaVex &= 0xe;
        String loggingTag = StringDecoder.decode("OiY+bycx=");
        Logger3.logValue("IyAsayQRE0VP=", new StringBuilder(), delayTime, loggingTag);
    }
}
