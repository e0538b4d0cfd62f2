/*
 * Runs the phone-number login screen: the user picks a calling code, types a number, and either
 * goes to a registration check or logs in with a password. onCreate loads the saved country index,
 * optionally prefills the account from intent extras, and then fetches accounts through
 * AccountManager2 whenever it reports not logged in. The current loginCallback doubles as a
 * request token, so onAccountsLoaded only acts on results for the newest request. The Next path
 * POSTs the full number and switches the form to password mode or a register prompt. The Login
 * path encrypts the password and starts AccountSession; outcomes come back through onStateUpdate
 * into LoginHandler, which either navigates onward or hands the code to handleError.
 */
package selraren.greater.safely.inroom.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.facebook.CallbackManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.presponse.nuan.lyric.daenery.PingNetActivity;
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.lucky.CountryZoneSelectActivity;
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity;

import org.json.JSONException;
import org.json.JSONObject;

import selsavex.SelsaVex;

import unnamed.AccountManager2;
import unnamed.AccountSession;
import unnamed.Account2;
import unnamed.ActivityRouter;
import unnamed.AppConfig;
import unnamed.BottomItemSheet;
import unnamed.ConfirmDialog;
import unnamed.CountdownTextDialog;
import unnamed.DeviceIdentity;
import unnamed.DialogHelper;
import unnamed.DialogInterface2;
import unnamed.ErrorTipPopup;
import unnamed.EventParams;
import unnamed.GiftPrefs;
import unnamed.HttpClient;
import unnamed.KeyboardUtils;
import unnamed.KeyboardWatcher;
import unnamed.LimitTextWatcher;
import unnamed.LocationProvider;
import unnamed.Logger2;
import unnamed.Logger4;
import unnamed.LoginStateListener;
import unnamed.NetworkUtils;
import unnamed.ParamUtils;
import unnamed.PasswordCipher;
import unnamed.ProductInfo;
import unnamed.RegisterTipPopup;
import unnamed.ResourceUtils;
import unnamed.ResponseChecker;
import unnamed.ResultNotifier;
import unnamed.SessionManager;
import unnamed.RoomInfo4;
import unnamed.SafeDialog;
import unnamed.StringDecoder;
import unnamed.StringFormatter;
import unnamed.TagFilterHandler;
import unnamed.ToastHelper;
import unnamed.ToolbarHelper;
import unnamed.UiHelpers;
import unnamed.Updater;
import unnamed.ViewFinder;

/**
 * The activity serves as the listener for login-state updates, the protocol link click,
 * account-loading results and location results; it removes itself from SessionManager in
 * onStateUpdate and onDestroy, and from LocationProvider in onDestroy.
 */
public class FootmarksetmusiccellActivity extends MiddlewaresearchActivity implements LoginStateListener,
        View.OnClickListener, AccountManager2.AccountCallback, LocationProvider.Listener {
    /**
     * Both keys are read in onCreate: EXTRA_ACCOUNT holds the number without its country prefix,
     * and EXTRA_COUNTRY_CODE holds the int calling code; the prefill branch runs only when the
     * account is non-null and the code is above 0.
     */
    public static final String EXTRA_ACCOUNT = StringDecoder.decode("AwkEQAwvD1sf=");
    public static final String EXTRA_COUNTRY_CODE = StringDecoder.decode("AwkEQAwvAkEWEQ===");

    /**
     * Log tag shared by restoreSavedAccount and onStateUpdate.
     */
    public static final String LOG_TAG = StringDecoder.decode("MgIIQRweFWIdExAdIAhaAAYIWgs==");

    /**
     * Read only on the first onResume: type 3 toasts a forced-logout prompt and logs it, type 4
     * shows EXTRA_MESSAGE in a ConfirmDialog, and any other value, including the default 0, does
     * nothing.
     */
    public static final String EXTRA_LOGOUT_TYPE = StringDecoder.decode("FhkfXAgvEloTAAw==");
    public static final String EXTRA_MESSAGE = StringDecoder.decode("FhkfXAgvE0sTBxYd=");
    /**
     * Trimmed length of the phone field, kept by its text watcher and also set directly during
     * prefill, where no watcher is attached yet.
     */
    public int phoneLength;
    /**
     * Trimmed password length; the login button is enabled only while both this and phoneLength
     * are above zero.
     */
    public int passwordLength;
    /**
     * Chosen calling code, where 0 means none has been chosen and the hint view is shown; it goes
     * into getFullPhoneNumber, the web page URLs, and the prefix stripped in fillSavedPhone.
     */
    public int countryCode;
    /**
     * Counts 401 responses seen by handleError over the activity's lifetime.
     */
    public int failCount;
    /**
     * Logo taps in the current three-second window; resetTapRunnable zeroes it.
     */
    public int tapCount;
    /**
     * Whether the password is currently shown as plain text; flipped by hidePasswordButton.
     */
    public boolean passwordVisible;
    public boolean phoneFocused;
    public boolean passwordFocused;
    public ImageView logoView;
    public TextView countryNameView;
    public TextView countryCodeView;
    public TextView countryHintView;
    public RelativeLayout passwordLayout;
    public RelativeLayout countryZoneLayout;
    public TextInputEditText phoneInput;
    public TextInputEditText passwordInput;
    public Button deletePhoneButton;
    public TextView protocolView;
    public Button deletePasswordButton;

    public TextView loginButton;
    public TextView nextButton;
    public Button hidePasswordButton;
    public TextView registerTextView;
    /**
     * Shown when the registration check reports no account, or when login fails with code 410; its
     * action button opens the registration web page.
     */
    public RegisterTipPopup accountPopup;
    public ErrorTipPopup errorPopup;
    /**
     * Built lazily by createForgetPwdDialog and reused afterwards, so repeated 401s show the same
     * instance.
     */
    public CountdownTextDialog forgetPwdDialog;
    public ActionMenuView actionMenuView;
    /**
     * Built once in initExitDialog and shown by showExitDialog.
     */
    public SafeDialog exitDialog;
    public CallbackManager callbackManager;
    /**
     * Posts login-state results to the thread that created it; onDestroy sets it to null so that a
     * late onStateUpdate is dropped.
     */
    public LoginHandler handler;
    /**
     * Current account-fetch continuation and also the token onAccountsLoaded compares against;
     * assigning a new callback makes any result still pending for the old one be ignored.
     */
    public LoginCallback loginCallback;
    /**
     * Chooses the activity that follows the web page on request 99: 1 (register) leads to
     * EnginecontrollerviewActivity and 2 (forgot password) to AdphoneupermodelActivity.
     */
    public int nextTarget;
    /**
     * Together with extraDelay, adds a fixed 700 ms in adjustDelay.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    /**
     * Makes handleIntentExtras run only on the first onResume, so a logout toast or dialog is not
     * repeated when the user returns to the screen.
     */
    public boolean firstResume = true;

    /**
     * Posted three seconds after the first logo tap, so five taps open the debug page only if they
     * all land inside that window.
     */
    public final Runnable resetTapRunnable = new Runnable() {
        @Override
        public void run() {
            // This masks the shared static SelsaVex.SelsaVex with 0xe, as the first statement of
            // most methods here does; the mask clears bit 0 and every bit above bit 3, and leaves
            // this activity's own state untouched.
            SelsaVex.SelsaVex &= 0xe;
            tapCount = 0;
        }
    };

    public FootmarksetmusiccellActivity() {
        new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("UFJYHVpDUh1B=")));
        new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("UFkoFlBJVA===")));
    }

    /**
     * Hides the keyboard, shows a wait dialog and POSTs the full number together with the device
     * identity to the API host. A 200 response with a success body passes a boolean from its data
     * to setLoginVisibility. A non-200 code or a failed body shows a no-network toast. A JSON
     * error is only printed, which leaves the form unchanged with the dialog already dismissed.
     */
    private void checkPhoneRegistered() {
        SelsaVex.SelsaVex &= 0xe;
        KeyboardUtils.hideKeyboard(phoneInput);
        DialogHelper.showMessageDialog(this, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_wait_a_moment), true);
        HashMap<String, Object> map = new HashMap<>();
        map.put(ParamUtils.putDecodedKey("Hw4MRwdeAkYXFxI+DglHBRU==", map, StringDecoder.decode("EgIfRwYe="), "Hg4JRwUV="),
                getFullPhoneNumber());
        map.put(StringDecoder.decode("FwQdRwoVKEo=="), DeviceIdentity.get(Strategycentertadvappinfo.requireInstance()));
        HttpClient.request(AppConfig.API_HOST, StringDecoder.decode("Hw4MRwdeAkYXFxI+DglHBRU=="), HttpClient.RequestMethod.POST, map,
                new HttpClient.Callback() {
            // The dialog is dismissed before any branch, so it closes on success, failure and
            // parse errors alike.
            public void handleResult(int code, String body, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                if (code == 200) {
                    try {
                        JSONObject object = new JSONObject(body);
                        if (ResponseChecker.isSuccess(object)) {
                            setLoginVisibility(ResponseChecker.getData(object).getBoolean(StringDecoder.decode("FhkCXR0==")));
                        } else {
                            ToastHelper.show(FootmarksetmusiccellActivity.this, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_no_net));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastHelper.show(FootmarksetmusiccellActivity.this, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_no_net));
                }
            }

            @Override
            public void onResult(int code, Object body, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(code, (String) body, requestId, tag);
            }
        }, 0, null);
    }

    /**
     * The positive button sets nextTarget to 2 before opening the web page, which makes the
     * request-99 result route to AdphoneupermodelActivity; the negative button only cancels.
     */
    private CountdownTextDialog createForgetPwdDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (forgetPwdDialog == null) {
            forgetPwdDialog = new CountdownTextDialog(this);
            forgetPwdDialog.setMessageGravity(Gravity.CENTER);
            forgetPwdDialog.setMessage(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_find_pwd_dialog_tip));
            forgetPwdDialog.setPositiveButton(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_forget_pwd), new ResultNotifier() {
                @Override
                public void onNotify(DialogInterface2 dialog, int which) {
                    SelsaVex.SelsaVex &= 0xe;
                    dialog.cancel();
                    nextTarget = 2;
                    Intent intent = new Intent(FootmarksetmusiccellActivity.this, PalertviewdelegateActivity.class);
                    // The URL takes the raw, untrimmed phone text, unlike getFullPhoneNumber,
                    // which trims it.
                    intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.WEB_HOST +
                            StringDecoder.decode("VRUSXgxNUw===")
                            + StringDecoder.decode("VQIEWwcEE1dPXw===")
                            + countryCode
                            + StringDecoder.decode("VQwETAAcBBM==")
                            + phoneInput.getText().toString());
                    startActivityForResult(intent, 99);
                }
            });
            forgetPwdDialog.setNegativeButton(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_cancel), new ResultNotifier() {
                @Override
                public void onNotify(DialogInterface2 dialog, int which) {
                    SelsaVex.SelsaVex &= 0xe;
                    dialog.cancel();
                }
            });
        }
        return forgetPwdDialog;
    }

    /**
     * Exit finishes this screen and, outside the default environment, first opens
     * LcdvideodetailplayerviewActivity; the stay button only dismisses. The null check keeps the
     * dialog from being rebuilt.
     */
    private void initExitDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (null == exitDialog) {
            exitDialog = new SafeDialog(this, sak.ipa.rty.R.style.IguanaBase_dialog);
            exitDialog.setContentView(sak.ipa.rty.R.layout.iguana_dialog_exit_login_page);
            ((TextView) exitDialog.findViewById(sak.ipa.rty.R.id.iguana_tv_exit)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_exit_logint));
            ((TextView) exitDialog.findViewById(sak.ipa.rty.R.id.iguana_tv_exit)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    exitDialog.dismiss();
                    if (!Strategycentertadvappinfo.isDefaultEnv()) {
                        ActivityRouter.startActivitySafely(FootmarksetmusiccellActivity.this, new Intent(FootmarksetmusiccellActivity.this, LcdvideodetailplayerviewActivity.class));
                    }
                    FootmarksetmusiccellActivity.this.finish();
                }
            });
            ((TextView) exitDialog.findViewById(sak.ipa.rty.R.id.iguana_tv_think)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_think));
            ((TextView) exitDialog.findViewById(sak.ipa.rty.R.id.iguana_tv_think)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    exitDialog.dismiss();
                }
            });
            ((TextView) exitDialog.findViewById(sak.ipa.rty.R.id.iguana_tv_exit_tip)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_exit_login_tip));
        }
    }

    /**
     * Returns early when there is no intent, and acts on the logout type as described for
     * EXTRA_LOGOUT_TYPE.
     */
    private void handleIntentExtras() {
        SelsaVex.SelsaVex &= 0xe;
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        int logoutType = intent.getIntExtra(EXTRA_LOGOUT_TYPE, 0);
        switch (logoutType) {
            case 3:
                ToastHelper.show(this, sak.ipa.rty.R.string.iguana_forced_logout_prompt);
                Logger2.log(StringDecoder.decode("JyQ4eg==="), StringDecoder.decode("NjkiejY7M2E9OVkSAghBHB4VQh0TEB0=="));
                break;
            case 4:
                String msg = intent.getStringExtra(EXTRA_MESSAGE);
                new ConfirmDialog(this, msg).show();
                break;
            default:
                break;
        }
    }

    /**
     * Binds every view field and sets its text from resources, so it must run before bindListeners
     * and before any prefill that touches these fields. It finishes by showing the code already
     * loaded into countryCode, building the exit dialog, and watching the keyboard so that,
     * outside the default environment, the protocol link is visible only while the keyboard is up.
     */
    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        actionMenuView = findViewById(sak.ipa.rty.R.id.iguana_action);
        logoView = findViewById(sak.ipa.rty.R.id.iguana_ivLogo);
        passwordLayout = findViewById(sak.ipa.rty.R.id.iguana_ll_password);
        countryZoneLayout = findViewById(sak.ipa.rty.R.id.iguana_country_and_zone_rlayout);
        countryNameView = findViewById(sak.ipa.rty.R.id.iguana_country_name_tv);
        countryCodeView = findViewById(sak.ipa.rty.R.id.iguana_country_code_tv);
        countryHintView = findViewById(sak.ipa.rty.R.id.iguana_country_hint_tv);
        countryHintView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_select_country_zone));
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_tv_hi)).setText(StringFormatter.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_hi), ResourceUtils.getString(sak.ipa.rty.R.string.iguana_app_name)));
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_tv_phone_login)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_phone_login));
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_tv_zone)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_zone_code));
        TextInputLayout textInputLayout = findViewById(sak.ipa.rty.R.id.iguana_textinputlayout);
        textInputLayout.setHint(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_phone_number));
        phoneInput = findViewById(sak.ipa.rty.R.id.iguana_activity_account_login_phone_number);
        TextInputLayout textInputLayoutPassword = findViewById(sak.ipa.rty.R.id.iguana_textinputlayout_password);
        textInputLayoutPassword.setHint(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_password));
        passwordInput = findViewById(sak.ipa.rty.R.id.iguana_activity_account_login_password);
        passwordInput.setTypeface(phoneInput.getTypeface());
        phoneInput.setHint(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_phone_number));
        passwordInput.setHint(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_password));
        deletePhoneButton = findViewById(sak.ipa.rty.R.id.iguana_activity_account_login_btn_delete_phone_number);
        deletePasswordButton = findViewById(sak.ipa.rty.R.id.iguana_activity_account_login_btn_delete_password);
        hidePasswordButton = findViewById(sak.ipa.rty.R.id.iguana_hide_password);
        loginButton = findViewById(sak.ipa.rty.R.id.iguana_activity_account_login_btn_login);
        loginButton.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_login));
        registerTextView = findViewById(sak.ipa.rty.R.id.iguana_activity_account_login_register_tv);
        registerTextView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_now_register));
        registerTextView.setEnabled(true);
        protocolView = findViewById(sak.ipa.rty.R.id.iguana_user_protocol_tv);
        protocolView.setText(Html.fromHtml(StringFormatter.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_user_protocol), ResourceUtils.getString(sak.ipa.rty.R.string.iguana_app)), null, new TagFilterHandler(ResourceUtils.getColorRes(this, sak.ipa.rty.R.color.iguana_a1))));
        nextButton = findViewById(sak.ipa.rty.R.id.iguana_tv_next);
        nextButton.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_next_step1));
        accountPopup = new RegisterTipPopup(this);
        errorPopup = new ErrorTipPopup(this);

        // countryCode was loaded from GiftPrefs in onCreate before this method runs, so a
        // previously saved code shows immediately; 0 shows the hint instead.
        updateCountryCode(countryCode);
        initExitDialog();
        new KeyboardWatcher(this).setListener(new KeyboardWatcher.Listener() {
            @Override
            public void onKeyboardShown() {
                SelsaVex.SelsaVex &= 0xe;
                if (!Strategycentertadvappinfo.isDefaultEnv()) {
                    protocolView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                SelsaVex.SelsaVex &= 0xe;
                if (!Strategycentertadvappinfo.isDefaultEnv()) {
                    protocolView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * True reveals the password field and login button; false reveals the register link and pops
     * the account tip. Next is hidden either way. In the default environment a visible register
     * link is swapped back to the Next button; for example, false there ends with Next visible and
     * the popup still showing.
     */
    private void setLoginVisibility(boolean hasAccount) {
        SelsaVex.SelsaVex &= 0xe;
        if (hasAccount) {
            loginButton.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.VISIBLE);
        } else {
            registerTextView.setVisibility(View.VISIBLE);
            accountPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        nextButton.setVisibility(View.GONE);
        if (Strategycentertadvappinfo.isDefaultEnv()) {
            if (registerTextView.getVisibility() == View.VISIBLE) {
                registerTextView.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Code 0 only shows the hint. Any other code hides it, labels the code view with the decoded
     * prefix plus the number, and takes the name saved for that code in GiftPrefs.
     */
    private void updateCountryCode(int code) {
        SelsaVex.SelsaVex &= 0xe;
        if (code == 0) {
            countryHintView.setVisibility(View.VISIBLE);
        } else {
            countryHintView.setVisibility(View.GONE);
            String item = GiftPrefs.getInstance().getItemAt(code);
            countryCodeView.setText(StringDecoder.decode("WA===") + code);
            countryNameView.setText(item);
        }
    }

    /**
     * Encrypts the trimmed password with a fixed key, then starts a type-1 login for the full
     * number when a network is available; the outcome arrives later through onStateUpdate. Without
     * a network it only toasts, and the loading indicator that the caller showed is left as is.
     */
    private void submitPasswordLogin() {
        SelsaVex.SelsaVex &= 0xe;
        String loginName = getFullPhoneNumber();
        String pwd = passwordInput.getText().toString().trim();
        String password = PasswordCipher.encrypt(pwd, StringDecoder.decode("ICkqA1g=="));
        if (NetworkUtils.isConnected()) {
            AccountSession.startLogin(this, this, 1, loginName, password);
        } else {
            ToastHelper.show(Strategycentertadvappinfo.requireInstance(), sak.ipa.rty.R.string.iguana_net_is_invalid_tip);
        }
    }

    /**
     * Checks run in a fixed order, and the first match returns: 200001 shows the message in the
     * error popup; 410 shows the account popup; 4003 with a non-empty String message shows it in a
     * ConfirmDialog. Anything else, including 4003 with an empty message, falls through to the 401
     * counting. For example, the fifth 401 raises failCount to 5 and opens recovery instead of a
     * toast.
     */
    private void handleError(int code, Object msg) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.dismissDialog();
        hideLoading();
        if (code == 200001) {
            String tip = msg == null ? "" : msg.toString();
            errorPopup.setMessage(tip);
            errorPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            return;
        }
        if (code == 410) {
            accountPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            return;
        }
        if (code == 4003 && msg != null && msg instanceof String) {
            String s = (String) msg;
            if (!TextUtils.isEmpty(s)) {
                new ConfirmDialog(this, s).show();
                return;
            }
        }

        // After five rejected logins (401) offer password recovery instead of a toast
        if (code == 401) {
            failCount++;
        }
        // failCount is never reset here. Once it reaches 5, every later 401 opens the recovery
        // dialog, and other errors still show the toast.
        if (code == 401 && failCount >= 5) {
            showForgetPwdDialog();
        } else {
            ToastHelper.showError(this, code);
        }
    }

    /**
     * Goes to the task activity when AccountSession reports an active state, and otherwise to
     * PanspaceinfocellActivity flagged as coming from login. It sets the initialized flag that
     * LoginClickListener cleared before the attempt, then closes this screen.
     */
    private void navigateToNextPage() {
        SelsaVex.SelsaVex &= 0xe;
        Intent intent;
        if (AccountSession.hasActiveState()) {
            intent = new Intent(this, LuckyactivitytaskschemamanagerActivity.class);
        } else {
            intent = new Intent(this, PanspaceinfocellActivity.class);
            intent.putExtra(PanspaceinfocellActivity.EXTRA_FROM_LOGIN, true);
        }
        ActivityRouter.startActivitySafely(this, intent);
        hideLoading();
        DialogHelper.dismissDialog();
        Strategycentertadvappinfo.initialized = true;
        finish();
    }

    /**
     * Needs initViews to have run first. Every tap target that opens another page first calls
     * ensureSessionReady, so nothing opens until accounts are loaded.
     */
    private void bindListeners() {
        SelsaVex.SelsaVex &= 0xe;
        countryZoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                if (ensureSessionReady()) {
                    EventParams.TrackBuilder builder = new EventParams.TrackBuilder(StringDecoder.decode("EhEbcRkYDkAXOBYUCAVxChwITRk=="));
                    builder.put(StringDecoder.decode("AwkEQAw8DkkbGiYWFw5AHQ==="), StringDecoder.decode("lu3Ry+bHiK77kvLa="));
                    builder.build().report();
                    // Request 1 is answered by the picker with result code 2, which
                    // onActivityResult treats as a country choice.
                    startActivityForResult(new Intent(FootmarksetmusiccellActivity.this, CountryZoneSelectActivity.class), 1);
                }
            }
        });
        loginButton.setOnClickListener(new LoginClickListener(this));

        nextButton.setOnClickListener(new NextClickListener(this));

        // Shared by the account popup's action and the register link: sets nextTarget to 1 so that
        // the web page result routes to EnginecontrollerviewActivity.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                if (ensureSessionReady()) {

                    EventParams.TrackBuilder builder = new EventParams.TrackBuilder(StringDecoder.decode("EhEbcRweE0sVHQoHBBlLDSAOXgcEJhANAk0C="));
                    builder.put(StringDecoder.decode("Bg8ZSw4ZEloXBhwXMQReHAA+SwQRFwc=="), StringDecoder.decode("msjHytH6h53akf//="));
                    builder.build().report();

                    nextTarget = 1;
                    Intent intent = new Intent(FootmarksetmusiccellActivity.this, PalertviewdelegateActivity.class);
                    intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.WEB_HOST +
                            StringDecoder.decode("VRUSXgxNUA===")
                            + StringDecoder.decode("VQIEWwcEE1dPXw===")
                            + countryCode
                            + StringDecoder.decode("VQwETAAcBBM==")
                            + phoneInput.getText().toString());
                    startActivityForResult(intent, 99);
                }
            }
        };

        accountPopup.setActionClickListener(onClickListener);
        registerTextView.setOnClickListener(onClickListener);

        errorPopup.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                errorPopup.dismiss();
            }
        });

        // Keeps the form in step with the phone text: whitespace-only input such as "   " trims to
        // length 0 and counts as empty. Each change that leaves text reports a tracking event.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
                int length = s.toString().trim().length();
                phoneLength = length;
                loginButton.setEnabled(phoneLength > 0 && passwordLength > 0);
                // After a check said the number is unregistered, editing the number hides the
                // register link and brings back Login if the password row is visible, otherwise
                // Next.
                if (registerTextView.getVisibility() == View.VISIBLE) {
                    registerTextView.setVisibility(View.GONE);
                    if (passwordLayout.getVisibility() == View.VISIBLE) {
                        loginButton.setVisibility(View.VISIBLE);
                    } else {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                }

                if (phoneLength > 0) {
                    EventParams.TrackBuilder builder = new EventParams.TrackBuilder(StringDecoder.decode("EhEbcRkYDkAXOBYUCAVxChwITRk=="));
                    builder.put(StringDecoder.decode("AwkEQAw8DkkbGiYWFw5AHQ==="), StringDecoder.decode("m9/4y+zVh6f5kuXJhOSZj9Hn="));
                    builder.build().report();
                    if (phoneInput.isFocused()) {
                        deletePhoneButton.setVisibility(View.VISIBLE);
                    }
                    nextButton.setEnabled(true);
                } else {
                    // Clearing the number resets the form to step one, with Next shown but
                    // disabled and the password row, register link and login button hidden.
                    deletePhoneButton.setVisibility(View.GONE);
                    nextButton.setEnabled(false);
                    nextButton.setVisibility(View.VISIBLE);
                    passwordLayout.setVisibility(View.GONE);
                    registerTextView.setVisibility(View.GONE);
                    loginButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
        // The delete button appears on focus only if the field has text; losing focus always hides
        // it.
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                SelsaVex.SelsaVex &= 0xe;
                phoneFocused = hasFocus;
                if (hasFocus) {
                    int length = phoneInput.getText().toString().length();
                    if (length > 0) {
                        deletePhoneButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    deletePhoneButton.setVisibility(View.GONE);
                }
            }
        });

        // LimitTextWatcher is given Integer.MAX_VALUE, so it sets no practical length cap here;
        // afterTextChanged calls super so the base watcher still runs.
        passwordInput.addTextChangedListener(new LimitTextWatcher(passwordInput, Integer.MAX_VALUE, true) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
                int length = s.toString().trim().length();
                passwordLength = length;
                loginButton.setEnabled(phoneLength > 0 && passwordLength > 0);
                if (passwordLength > 0) {
                    EventParams.TrackBuilder builder = new EventParams.TrackBuilder(StringDecoder.decode("EhEbcRkYDkAXOBYUCAVxChwITRk=="));
                    builder.put(StringDecoder.decode("AwkEQAw8DkkbGiYWFw5AHQ==="), StringDecoder.decode("m9/4y+zVhIH0k9nyh8qo="));
                    builder.build().report();
                    if (passwordFocused) {
                        // The selected state is what the delete button's click handler checks, so
                        // it must be set together with visibility.
                        deletePasswordButton.setSelected(true);
                        deletePasswordButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    deletePasswordButton.setVisibility(View.GONE);
                    deletePasswordButton.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                SelsaVex.SelsaVex &= 0xe;
                super.afterTextChanged(s);
            }
        });
        deletePhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // Setting empty text fires the phone watcher, which resets the form to step one as
                // well as clearing the field.
                phoneInput.setText("");
                if (passwordInput.isFocused()) {
                    passwordInput.clearFocus();
                }
                phoneInput.requestFocus();
            }
        });
        // Focus shows the visibility toggle, and shows or hides the delete button depending on
        // whether text exists; losing focus hides both.
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                SelsaVex.SelsaVex &= 0xe;
                passwordFocused = hasFocus;
                if (hasFocus) {
                    hidePasswordButton.setVisibility(View.VISIBLE);
                    int length = passwordInput.getText().toString().length();
                    if (length > 0) {
                        deletePasswordButton.setVisibility(View.VISIBLE);
                        deletePasswordButton.setSelected(true);
                    } else {
                        deletePasswordButton.setVisibility(View.GONE);
                        deletePasswordButton.setSelected(false);
                    }
                } else {
                    deletePasswordButton.setVisibility(View.GONE);
                    hidePasswordButton.setVisibility(View.GONE);
                }
            }
        });

        hidePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // Visible mode passes only the visible-password variation, and hidden mode
                // restores the text class with the password variation.
                if (passwordVisible) {
                    hidePasswordButton.setActivated(false);
                    hidePasswordButton.setSelected(false);
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passwordVisible = false;
                } else {
                    hidePasswordButton.setActivated(true);
                    hidePasswordButton.setSelected(true);
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordVisible = true;
                }
            }
        });

        deletePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // Acts only when the button is selected, which the password watcher and focus
                // listener set only while the field has text.
                if (v.isSelected()) {
                    passwordInput.setText("");
                    if (phoneInput.isFocused()) {
                        phoneInput.clearFocus();
                    }
                    passwordInput.requestFocus();
                }
            }
        });
        protocolView.setOnClickListener(this);
        // Five taps on the logo open PingNetActivity; the count resets three seconds after the first tap
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // Only the first tap of a window schedules the reset, so the window is measured
                // from that tap.
                if (tapCount == 0) {
                    logoView.postDelayed(resetTapRunnable, 3000L);
                }
                tapCount++;
                // The check is for exactly 5, so extra taps in the same window do not open the
                // page again until the reset sets the count back to 0.
                if (tapCount == 5) {
                    Intent intent = new Intent(FootmarksetmusiccellActivity.this, PingNetActivity.class);
                    ActivityRouter.startActivitySafely(FootmarksetmusiccellActivity.this, intent);
                }
            }
        });
    }

    /**
     * Drops as many leading characters as the decoded prefix plus the digits of countryCode; with
     * code 86 that is the prefix length plus two. An empty or null input leaves the field
     * untouched.
     */
    private void fillSavedPhone(String phoneWithCode) {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(phoneWithCode)) {
            return;
        }
        String prefix = StringDecoder.decode("WA===") + countryCode;
        String phoneNumber = phoneWithCode.substring(prefix.length());
        phoneInput.setText(phoneNumber);
    }

    /**
     * Restores the last saved account. The saved index becomes countryCode. A title with the
     * separator puts the text after its first separator into the phone field; any other prefixed
     * title is normalised and then has its prefix cut. The password is cleared, and the button
     * state is set by hand because no watchers are attached yet when onCreate calls this.
     */
    private void restoreSavedAccount() {
        SelsaVex.SelsaVex &= 0xe;
        ProductInfo productInfo = GiftPrefs.getInstance().getItem();
        if (productInfo != null) {
            countryCode = GiftPrefs.getInstance().getIndex();
            Logger2.log(LOG_TAG,
                    StringDecoder.decode("BxMSDh0fQUIdExAdQQ===") + productInfo);
            if (productInfo.title != null && productInfo.title.startsWith(StringDecoder.decode("WA==="))) {
                if (productInfo.title.contains(StringDecoder.decode("Xg==="))) {
                    // String.split treats its argument as a regular expression, and index 1 is the
                    // piece after the first separator match.
                    String[] arr = productInfo.title.split(StringDecoder.decode("Xg==="));
                    phoneInput.setText(arr[1]);
                } else {
                    String phone = stripCountryPrefix(productInfo.title);
                    fillSavedPhone(phone);
                }

                passwordInput.setText("");

                // Counts untrimmed characters, unlike the watcher, which trims.
                phoneLength = phoneInput.getText().toString().length();
                if (phoneLength > 0) {
                    if (phoneFocused) {
                        deletePhoneButton.setVisibility(View.VISIBLE);
                    }
                    nextButton.setEnabled(true);
                } else {
                    deletePhoneButton.setVisibility(View.GONE);
                    nextButton.setEnabled(false);
                }
                if (phoneInput.isFocused()) {
                    phoneInput.clearFocus();
                }
                // The early return skips the password focus clearing at the end, which only runs
                // when no prefixed title was restored.
                return;
            }
        }
        if (passwordInput.isFocused()) {
            passwordInput.clearFocus();
        }
    }

    /**
     * Only when the number starts with the first decoded prefix does String.replace swap every
     * occurrence of it for the second prefix; any other input is returned unchanged.
     */
    private String stripCountryPrefix(String phoneWithCode) {
        SelsaVex.SelsaVex &= 0xe;
        if (phoneWithCode.startsWith(StringDecoder.decode("VlMJ="))) {
            return phoneWithCode.replace(StringDecoder.decode("VlMJ="), StringDecoder.decode("WA==="));
        } else {
            return phoneWithCode;
        }
    }

    /**
     * Used only while no country is chosen: the first location result is fed into onActivityResult
     * with request 1 and result 2, as if picked by hand. An empty or failed result retries with
     * the same 17 used for the initial request. The extra is written into the activity's own
     * launch intent.
     */
    @Override
    public void onItemsLoaded(boolean success, ArrayList<RoomInfo4> list, int totalCount) {
        SelsaVex.SelsaVex &= 0xe;
        if (countryHintView.getVisibility() == View.VISIBLE) {
            if (success && list != null && !list.isEmpty()) {
                Intent data = getIntent();
                RoomInfo4 location = list.get(0);
                data.putExtra(CountryZoneSelectActivity.EXTRA_SELECTED_ITEM, location);
                onActivityResult(1, 2, data);
            } else {
                LocationProvider.getInstance().retry(17);
            }
        }
    }

    /**
     * Relies on exitDialog, which initViews built; it skips showing when the dialog is already up
     * or the activity is finishing.
     */
    @Override
    public void showExitDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (!exitDialog.isShowing() && !isFinishing()) {
            exitDialog.show();
        }
    }

    /**
     * Returns the current login state at once. When it is false, this method also shows an error
     * message, replaces loginCallback with a no-op (which also voids any pending request's token),
     * shows loading and fetches accounts, so the caller should simply stop and let the user retry.
     */
    public boolean ensureSessionReady() {
        SelsaVex.SelsaVex &= 0xe;
        boolean loggedIn = AccountManager2.isLoggedIn();
        if (!loggedIn) {
            showMessage(sak.ipa.rty.R.string.iguana_error_10008);
            loginCallback = new LoginCallback() {
                @Override
                public void onComplete(boolean success) {
                    SelsaVex.SelsaVex &= 0xe;
                }
            };
            showLoading();
            AccountManager2.fetchAccounts(this, false, null, loginCallback);
        }
        return loggedIn;
    }

    /**
     * The decoded prefix, countryCode, a decoded separator and the trimmed number; this value
     * feeds the registration check, the login and the account-fetch params.
     */
    public String getFullPhoneNumber() {
        SelsaVex.SelsaVex &= 0xe;
        return StringDecoder.decode("WA===") + countryCode + StringDecoder.decode("Xg===") + phoneInput.getText().toString().trim();
    }

    /**
     * Called from onDestroy so the countdown dialog does not outlive the window.
     */
    public void getMessageDialogDismiss() {
        SelsaVex.SelsaVex &= 0xe;
        if (forgetPwdDialog != null && forgetPwdDialog.isShowing()) {
            forgetPwdDialog.cancel();
        }
    }

    /**
     * Same as onItemsLoaded, except that failure or an empty list does nothing and no retry is
     * made.
     */
    @Override
    public void onWindowItemsRefreshed(boolean success, ArrayList<RoomInfo4> list, int totalCount) {
        SelsaVex.SelsaVex &= 0xe;
        if (!(countryHintView.getVisibility() != View.VISIBLE || !success || list == null || list.isEmpty())) {
            Intent data = getIntent();
            data.putExtra(CountryZoneSelectActivity.EXTRA_SELECTED_ITEM, list.get(0));
            onActivityResult(1, 2, data);
        }
    }

    /**
     * Works on actionMenuView's own menu; passing false leaves it empty.
     */
    public void refreshOptionsMenu(boolean reinflate) {
        SelsaVex.SelsaVex &= 0xe;
        if (actionMenuView != null) {
            actionMenuView.getMenu().clear();
            if (reinflate && actionMenuView.getMenu() != null) {
                onCreateOptionsMenu(actionMenuView.getMenu());
            }
        }
    }

    /**
     * Adds the 300 ms base and the 400 ms extra to the argument, so 100 becomes 800; the result is
     * logged before it is returned.
     */
    public long adjustDelay(long baseDelay2) {
        SelsaVex.SelsaVex &= 0xe;
        long j = this.baseDelay + this.extraDelay;
        long delay = baseDelay2 + j;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long occasionDelay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringDecoder.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), occasionDelay, tag);
    }

    /**
     * Reuses the cached dialog and shows it only if it is not already showing, so consecutive 401s
     * do not stack dialogs.
     */
    public void showForgetPwdDialog() {
        SelsaVex.SelsaVex &= 0xe;
        forgetPwdDialog = createForgetPwdDialog();
        if (!forgetPwdDialog.isShowing()) {
            forgetPwdDialog.show();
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

    /**
     * Ignores results whose token is not the current loginCallback, or that arrive while the
     * activity is inactive. With several accounts a non-cancelable sheet lets the user pick one.
     * Otherwise the first account becomes current. Success or failure is reported to the callback.
     */
    @Override
    public void onAccountsLoaded(boolean success, final List<Account2> list, final Object token) {
        SelsaVex.SelsaVex &= 0xe;
        if (loginCallback != token || !isActive()) {
            return;
        }
        hideLoading();
        if (success) {
            if (list.size() > 1) {
                BottomItemSheet menu = BottomItemSheet.Factory.createWithListener(list,
                        new BottomItemSheet.SelectionListener() {
                            @Override
                            public void onSelected(Object account) {
                                SelsaVex.SelsaVex &= 0xe;
                                onAccountPicked((Account2) account);
                            }

                            public void onAccountPicked(Account2 account) {
                                SelsaVex.SelsaVex &= 0xe;
                                // Checked again because a newer request may have replaced
                                // loginCallback while the sheet was open.
                                if (loginCallback != token) {
                                    return;
                                }
                                AccountManager2.setCurrentAccount(account);
                                if (loginCallback != null) {
                                    loginCallback.onComplete(true);
                                }
                            }
                        });
                menu.setCancelable(false);
                if (isActive()) {
                    menu.show(getSupportFragmentManager(), StringDecoder.decode("Fg8d="));
                }
            } else if (loginCallback == token) {
                AccountManager2.setCurrentAccount(list.get(0));
                if (loginCallback != null) {
                    loginCallback.onComplete(true);
                }
            }
        } else if (loginCallback == token) {
            if (loginCallback != null) {
                loginCallback.onComplete(false);
            }
        }
    }

    /**
     * Handles three cases. Request 99 is the web page: its phone, country and account-id extras
     * move to the activity chosen by nextTarget, and this screen finishes. Request 1 with result 2
     * is a country choice. Everything else dismisses the dialog and goes to the Facebook
     * CallbackManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        SelsaVex.SelsaVex &= 0xe;
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 99) {
            try {
                Intent i = new Intent();
                i.putExtra(EnginecontrollerviewActivity.EXTRA_PHONE, intent.getStringExtra(EnginecontrollerviewActivity.EXTRA_PHONE));
                i.putExtra(EnginecontrollerviewActivity.EXTRA_COUNTRY, intent.getStringExtra(EnginecontrollerviewActivity.EXTRA_COUNTRY));
                i.putExtra(EnginecontrollerviewActivity.EXTRA_ACCOUNT_ID, intent.getStringExtra(EnginecontrollerviewActivity.EXTRA_ACCOUNT_ID));
                if (nextTarget == 1) {
                    i.setClass(this, EnginecontrollerviewActivity.class);
                }
                if (nextTarget == 2) {
                    i.setClass(this, AdphoneupermodelActivity.class);
                }
                startActivity(i);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1 && resultCode == 2) {
            RoomInfo4 location = (RoomInfo4) intent.getSerializableExtra(CountryZoneSelectActivity.EXTRA_SELECTED_ITEM);
            // A null location or code 0 keeps the previous country; a valid code is saved and
            // returns the form to step one, with Next enabled only when a trimmed number exists.
            if (!(location == null || location.code == 0)) {
                countryHintView.setVisibility(View.GONE);
                countryCode = location.code;
                GiftPrefs.getInstance().setIndex(location.code);
                countryCodeView.setText(StringDecoder.decode("WA===") + location.code);
                nextButton.setEnabled(!TextUtils.isEmpty(phoneInput.getText().toString().trim()));
                nextButton.setVisibility(View.VISIBLE);
                deletePhoneButton.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                registerTextView.setVisibility(View.GONE);
                loginButton.setVisibility(View.GONE);
            }
            if (location != null && !TextUtils.isEmpty(location.title)) {
                countryNameView.setText(location.title);
                // The name is stored under countryCode, which at this point holds the new code
                // whenever the code above was valid.
                GiftPrefs.getInstance().putItem(countryCode, location.title);
            }
        } else {
            DialogHelper.dismissDialog();
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Only the protocol link uses this listener; it opens the privacy URL with a formatted title,
     * asks for confirmation on exit, and starts it as a new task.
     */
    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        Intent intent = new Intent(this, PalertviewdelegateActivity.class);
        intent.putExtra(ContactsencryptdataView.TitleArgKey,
                StringFormatter.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_privacy_title), ResourceUtils.getString(sak.ipa.rty.R.string.iguana_app_name)));
        intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.PRIVACY_URL);
        intent.putExtra(ContactsencryptdataView.ExitConfirmKey, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The order matters. The handler exists before any login can report back. countryCode is
     * loaded before initViews shows it. Both prefill branches run before bindListeners, so their
     * setText calls do not trigger the text watchers. Account fetching comes last, once every
     * callback target exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        handler = new LoginHandler(this);
        setContentView(sak.ipa.rty.R.layout.iguana_activity_login_phone);
        Updater.update(this);
        ToolbarHelper.setBackAndTitle(getToolbar(), this, "", getResources().getDrawable(sak.ipa.rty.R.drawable.iguana_black_icon_more_70), clickThrottle, 0);
        ToolbarHelper.setBarBackground(this, 0);

        countryCode = GiftPrefs.getInstance().getIndex();
        initViews();
        HashMap<String, Object> params = null;
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        // This local shadows the field, so the field is updated through this.countryCode.
        int countryCode = getIntent().getIntExtra(EXTRA_COUNTRY_CODE, 0);
        if (account == null || countryCode <= 0) {
            restoreSavedAccount();
        } else {
            countryHintView.setVisibility(View.GONE);
            this.countryCode = countryCode;
            GiftPrefs.getInstance().setIndex(this.countryCode);
            String countryName = GiftPrefs.getInstance().getItemAt(this.countryCode);
            countryCodeView.setText(StringDecoder.decode("WA===") + this.countryCode);
            if (StringFormatter.isBlank(countryName)) {
                // With no saved name, eight known codes get a built-in name; any other code leaves
                // the name view as it was.
                switch (countryCode) {
                    case 1:
                        countryNameView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_US));
                        break;
                    case 60:
                        countryNameView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_MY));
                        break;
                    case 65:
                        countryNameView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_SG));
                        break;
                    case 84:
                        countryNameView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_VN));
                        break;
                    case 86:
                        countryNameView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_CN));
                        break;
                    case 852:
                        countryNameView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_HK));
                        break;
                    case 853:
                        countryNameView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_MO));
                        break;
                    case 886:
                        countryNameView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_TW));
                        break;
                }
            } else {
                countryNameView.setText(countryName);
            }

            phoneInput.setText(account);
            phoneLength = phoneInput.length();
            nextButton.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
            registerTextView.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            String accountName = getFullPhoneNumber();
            // These params let the account fetch target this number; they stay null on the restore
            // path.
            params = AccountManager2.buildParams(accountName, 1, "");
        }
        bindListeners();
        callbackManager = CallbackManager.Factory.create();
        LocationProvider.getInstance().addListener(this);
        // When already logged in with no country chosen, location is requested now; otherwise the
        // login callback below asks for it after the accounts load.
        if (countryHintView.getVisibility() == View.VISIBLE && AccountManager2.isLoggedIn()) {
            LocationProvider.getInstance().request(17);
        }

        // Runs after the initial account fetch and asks for location only if the user still has
        // not picked a country.
        loginCallback = new LoginCallback() {
            @Override
            public void onComplete(boolean success) {
                SelsaVex.SelsaVex &= 0xe;
                if (countryHintView.getVisibility() == View.VISIBLE) {
                    LocationProvider.getInstance().request(17);
                }
            }
        };
        if (!AccountManager2.isLoggedIn()) {
            showLoading();
            AccountManager2.fetchAccounts(this, false, params, loginCallback);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SelsaVex.SelsaVex &= 0xe;
        // Inflates into actionMenuView's menu rather than the one passed in, and only outside the
        // default environment; the forgot-password action sets nextTarget to 2 like the recovery
        // dialog.
        if (!Strategycentertadvappinfo.isDefaultEnv()) {
            getMenuInflater().inflate(sak.ipa.rty.R.menu.iguana_menu_login, actionMenuView.getMenu());
            View actionView = actionMenuView.getMenu().findItem(sak.ipa.rty.R.id.iguana_menu_login).getActionView();
            TextView forgotPwd = (TextView) ViewFinder.setTextAndFind(
                    sak.ipa.rty.R.string.iguana_forget_pwd,
                    (TextView) actionView.findViewById(sak.ipa.rty.R.id.iguana_tv_forgot_password),
                    actionView,
                    sak.ipa.rty.R.id.iguana_tv_forgot_password);
            forgotPwd.setTextColor(ResourceUtils.getColorRes(this, sak.ipa.rty.R.color.iguana_t2));
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    if (ensureSessionReady()) {
                        EventParams.TrackBuilder builder = new EventParams.TrackBuilder(StringDecoder.decode("EhEbcRkYDkAXOBYUCAVxChwITRk=="));
                        builder.put(StringDecoder.decode("AwkEQAw8DkkbGiYWFw5AHQ==="), StringDecoder.decode("lt7zxsfAhIH0k9ny="));
                        builder.build().report();
                        nextTarget = 2;
                        Intent intent = new Intent(FootmarksetmusiccellActivity.this, PalertviewdelegateActivity.class);
                        intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.WEB_HOST +
                                StringDecoder.decode("VRUSXgxNUw===")
                                + StringDecoder.decode("VQIEWwcEE1dPXw===")
                                + countryCode
                                + StringDecoder.decode("VQwETAAcBBM==")
                                + phoneInput.getText().toString());
                        startActivityForResult(intent, 99);
                    }
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Unregisters listeners and clears the handler's weak reference before nulling the handler, so
     * a login result arriving afterwards is neither dispatched nor holds the activity.
     */
    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        SessionManager.getInstance().removeListener(this);
        DialogHelper.dismissDialog();
        if (handler != null) {
            Reference<? extends FootmarksetmusiccellActivity> reference = handler.activityRef;
            if (reference != null) {
                reference.clear();
            }
        }
        handler = null;
        getMessageDialogDismiss();
        LocationProvider.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        SelsaVex.SelsaVex &= 0xe;
        super.onResume();
        if (firstResume) {
            handleIntentExtras();
        }
        firstResume = false;
    }

    /**
     * Touches that reach the activity itself, i.e. not consumed by a child view, close the soft
     * keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SelsaVex.SelsaVex &= 0xe;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Unregisters itself after the first update, making each login attempt one-shot. It packs
     * event type, account type and message into a what=1 message and drops any still-queued what=1
     * message, so only the latest result is handled.
     */
    @Override
    public void onStateUpdate(final int eventType, final int accountType, String message) {
        SelsaVex.SelsaVex &= 0xe;
        String st1 = StringDecoder.decode("Hw4MRwdQE0sBTlkAFAlxHQkRS08==");
        Logger2.log(LOG_TAG, st1 + eventType
                + StringDecoder.decode("XxMOTxofDxM==")
                + accountType);
        SessionManager.getInstance().removeListener(this);
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = eventType;
        msg.arg2 = accountType;
        msg.obj = message;
        handler.removeMessages(1);
        handler.sendMessage(msg);
    }

    /**
     * Static so it holds the activity only weakly; created in onCreate, it handles messages on
     * that thread's looper.
     */
    public static final class LoginHandler extends Handler {
        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;

        public final WeakReference<FootmarksetmusiccellActivity> activityRef;

        public LoginHandler(FootmarksetmusiccellActivity activity) {
            activityRef = new WeakReference<FootmarksetmusiccellActivity>(activity);
        }

        /**
         * Same arithmetic as the activity's adjustDelay, using this handler's own copies of the
         * 300 and 400 ms values.
         */
        public long adjustDelay(long baseDelay2) {
            SelsaVex.SelsaVex &= 0xe;
            long j = this.baseDelay + extraDelay;
            long delay = baseDelay2 + j;
            logDelay(delay);
            return delay;
        }

        public void logDelay(long occasionDelay) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringDecoder.decode("OiY+bycx=");
            Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), occasionDelay, tag);
        }

        /**
         * Drops messages once the activity is gone or finishing; any what other than 1 throws.
         * Event type 1 navigates onward, 0 passes arg2 as the error code and obj as the message to
         * handleError, and any other type is ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            SelsaVex.SelsaVex &= 0xe;
            FootmarksetmusiccellActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (msg.what != 1) {
                throw new RuntimeException(StringDecoder.decode("FgQOSw==="));
            }
            final int eventType = msg.arg1;
            if (eventType == 1) {
                activity.navigateToNextPage();
            } else if (eventType == 0) {
                activity.handleError(msg.arg2, msg.obj);
            }
        }
    }

    /**
     * Reports a tap event, then refuses to continue while the code label is empty. It clears the
     * initialized flag, installs a LoginResultCallback as the current token, and either continues
     * at once when logged in or fetches accounts for this number first.
     */
    public static final class LoginClickListener implements View.OnClickListener {
        public final FootmarksetmusiccellActivity host;

        public LoginClickListener(FootmarksetmusiccellActivity host) {
            this.host = host;
        }

        @Override
        public void onClick(View v) {
            SelsaVex.SelsaVex &= 0xe;
            UiHelpers.sendMessage("lPjQy9Tl=", new EventParams.TrackBuilder(StringDecoder.decode("EhEbcRkYDkAXOBYUCAVxChwITRk==")),
                    StringDecoder.decode("AwkEQAw8DkkbGiYWFw5AHQ==="));
            // Checks the label rather than countryCode, so the label's text decides whether a
            // country counts as chosen.
            if (TextUtils.isEmpty(host.countryCodeView.getText().toString().trim())) {
                ToastHelper.show(Strategycentertadvappinfo.requireInstance(), sak.ipa.rty.R.string.iguana_select_country_zone);
                return;
            }
            Strategycentertadvappinfo.initialized = false;
            host.loginCallback = new LoginResultCallback(this);
            host.showLoading();
            if (AccountManager2.isLoggedIn()) {
                host.loginCallback.onComplete(true);
            } else {
                AccountManager2.fetchAccounts(host, true, AccountManager2.buildParams(host.getFullPhoneNumber(), 1, ""), host.loginCallback);
            }
        }
    }

    public static final class LoginResultCallback implements LoginCallback {
        public final LoginClickListener owner;

        public LoginResultCallback(LoginClickListener owner) {
            this.owner = owner;
        }

        /**
         * On success the loading indicator stays up until LoginHandler navigates or handleError
         * hides it; on failure it is hidden here and an error message is shown.
         */
        @Override
        public void onComplete(boolean success) {
            SelsaVex.SelsaVex &= 0xe;
            if (success) {
                owner.host.submitPasswordLogin();
            } else {
                owner.host.hideLoading();
                owner.host.showMessage(sak.ipa.rty.R.string.iguana_error_10008);
            }
        }
    }

    /**
     * Same gating as LoginClickListener, but its callback runs the registration check instead of a
     * password login, and the initialized flag is left alone.
     */
    public static final class NextClickListener implements View.OnClickListener {
        public final FootmarksetmusiccellActivity host;

        public NextClickListener(FootmarksetmusiccellActivity host) {
            this.host = host;
        }

        @Override
        public void onClick(View v) {
            SelsaVex.SelsaVex &= 0xe;
            UiHelpers.sendMessage("l9ngytHwh4PX=", new EventParams.TrackBuilder(StringDecoder.decode("EhEbcRkYDkAXOBYUCAVxChwITRk==")),
                    StringDecoder.decode("AwkEQAw8DkkbGiYWFw5AHQ==="));
            if (TextUtils.isEmpty(host.countryCodeView.getText().toString().trim())) {
                ToastHelper.show(Strategycentertadvappinfo.requireInstance(), sak.ipa.rty.R.string.iguana_select_country_zone);
                return;
            }
            host.loginCallback = new NextResultCallback(this);
            host.showLoading();
            if (AccountManager2.isLoggedIn()) {
                host.loginCallback.onComplete(true);
            } else {
                AccountManager2.fetchAccounts(host, true,
                        AccountManager2.buildParams(host.getFullPhoneNumber(), 1, ""),
                        host.loginCallback);
            }
        }
    }

    public static final class NextResultCallback implements LoginCallback {
        public final NextClickListener owner;

        public NextResultCallback(NextClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void onComplete(boolean success) {
            SelsaVex.SelsaVex &= 0xe;
            // checkPhoneRegistered shows its own wait dialog, so the general loading indicator is
            // hidden right after the request starts.
            if (success) {
                owner.host.checkPhoneRegistered();
                owner.host.hideLoading();
            } else {
                owner.host.showMessage(sak.ipa.rty.R.string.iguana_error_10008);
            }
        }
    }

    /**
     * Each instance is compared by identity in onAccountsLoaded, so creating a new one is how a
     * request supersedes earlier ones.
     */
    public interface LoginCallback {
        void onComplete(boolean success);
    }
}
