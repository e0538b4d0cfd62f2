/*
 * Runs the sign-in screen, which offers Facebook, Google and phone entry points. A provider login
 * hands an account id and token to a callback. That callback is stored in loginCallback, which
 * doubles as the identity tag of the current account fetch. onAccountsLoaded uses that tag to
 * ignore stale results, then completes the callback, and a successful result calls
 * AccountSession.startLogin. A later onLoginMessage call is posted to LoginHandler, which on its
 * own thread either navigates onward or shows the error for the returned code.
 */
package selraren.greater.safely.inroom.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

import java.lang.ref.WeakReference;
import java.util.List;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.AccountManager2;
import unnamed.ActivityActionTask;
import unnamed.AccountSession;
import unnamed.Account2;
import unnamed.ActivityRouter;
import unnamed.AnalyticsReporter;
import unnamed.BottomItemSheet;
import unnamed.AppConfig;
import unnamed.ConfirmDialog;
import unnamed.DialogHelper;
import unnamed.ErrorPopup;
import unnamed.EventParams;
import unnamed.FacebookLoginManager;
import unnamed.GiftPrefs;
import unnamed.GoogleLoginHelper;
import unnamed.HandlerUtil;
import unnamed.Logger4;
import unnamed.LoginMessageListener;
import unnamed.ProductInfo;
import unnamed.ResourceUtils;
import unnamed.SessionManager;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.TagFilterHandler;
import unnamed.TextAppender;
import unnamed.ToastHelper;
import unnamed.UiHelpers;
import unnamed.Updater;

/**
 * The activity acts as its own click handler, login-message listener and account-fetch callback,
 * so it shares account, credential, loginCallback and requestStartTime across those roles.
 */
public class LcdvideodetailplayerviewActivity extends MiddlewaresearchActivity implements View.OnClickListener, LoginMessageListener, AccountManager2.AccountCallback {

    public TextView logoView;
    public TextView phoneRecordText, fbRecordText, googleRecordText;
    public GoogleLoginHelper googleLogin;
    public TextView protocolText;
    /**
     * Set by startLogin from the Facebook result and read later by onLoginResult,
     * reportLoginDuration and the code-1001 branch of handleLoginError.
     */
    public String account, credential;
    /**
     * Zero means no login request is being timed; reportLoginDuration reports only when it is
     * non-zero and then resets it, so each request is reported at most once.
     */
    public long requestStartTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_login_nav);
        Updater.check(this);
        initViews();
        // Only the Facebook branch of onClick and onActivityResult use this, and both need user
        // input, so creating it after initViews is early enough.
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        // Created before any login can start, so onLoginMessage always has a handler to post to
        // while the activity is alive.
        handler = new LoginHandler(this);

        logoView = findViewById(R.id.iguana_tvLogo);
        logoView.setOnClickListener(this);
        logoView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.iguana_logo_app_start, 0, 0);
        fbRecordText = (TextView) findViewById(R.id.iguana_tv_history_record_fb);
        fbRecordText.setText(ResourceUtils.getString(R.string.iguana_last_login));
        googleRecordText = (TextView) findViewById(R.id.iguana_tv_history_record_google);
        googleRecordText.setText(ResourceUtils.getString(R.string.iguana_last_login));
        phoneRecordText = (TextView) findViewById(R.id.iguana_tv_history_record_phone);
        phoneRecordText.setText(ResourceUtils.getString(R.string.iguana_last_login));
        findViewById(R.id.iguana_rl_phone).setOnClickListener(this);
        TextView phoneTv = findViewById(R.id.iguana_tvPhone);
        phoneTv.setText(ResourceUtils.getString(R.string.iguana_phone_login));

        protocolText = findViewById(R.id.iguana_user_protocol_tv);
        // The app name is formatted into the HTML template, and TagFilterHandler receives the
        // highlight color for the tagged part.
        protocolText.setText(Html.fromHtml(StringFormatter.format(ResourceUtils.getString(R.string.iguana_user_protocol), ResourceUtils.getString(R.string.iguana_app)), null, new TagFilterHandler(ResourceUtils.getColorRes(this, R.color.iguana_color_ffe60e))));
        protocolText.setOnClickListener(this);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        TextView fbLoginTv = findViewById(R.id.iguana_tv_fb);
        fbLoginTv.setText(ResourceUtils.getString(R.string.iguana_fb_login));
        findViewById(R.id.iguana_rl_fb).setOnClickListener(this);
        findViewById(R.id.iguana_rl_google).setOnClickListener(this);
        TextView googleTv = findViewById(R.id.iguana_tvGoogle);
        googleTv.setText(ResourceUtils.getString(R.string.iguana_google_login));

        MediaProxyView bgAnim = findViewById(R.id.iguana_bgAnim);
        bgAnim.setDataSource(StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcQURFRAOBktGGQZbExoYLAMMcR4VDU0dGRxdEh1JCA==="));

        // The stored item's count selects which "last login" badge to reveal: 8 for Facebook, 7
        // for Google and 1 for phone, matching the provider codes passed to buildParams. A null
        // item or any other value leaves the badges as the layout defines them.
        ProductInfo productInfo = GiftPrefs.getInstance().getItem();
        if (productInfo != null) {
            int type = productInfo.count;
            if (type == 8) {
                fbRecordText.setVisibility(View.VISIBLE);
            } else if (type == 7) {
                googleRecordText.setVisibility(View.VISIBLE);
            } else if (type == 1) {
                phoneRecordText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void refreshContent() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onResume() {
        SelsaVex.SelsaVex &= 0xe;
        super.onResume();
        String key = AccountManager2.FIRST_CODE;
    }

    @Override
    public void onStop() {
        SelsaVex.SelsaVex &= 0xe;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDestroy();
        SessionManager.getInstance().removeListener(this);
        DialogHelper.dismissDialog();
        if (handler != null && handler.activityRef != null) {
            handler.activityRef.clear();
        }
        handler = null;
    }

    @Override
    public void onLoggedOut() {
        SelsaVex.SelsaVex &= 0xe;
        // 暂不处理
    }

    @Override
    public void onAccountsLoaded(boolean success, List<Account2> accounts, Object tag) {
        SelsaVex.SelsaVex &= 0xe;
        if (tag != loginCallback || !isActive()) {
            return;
        }
        dismissLoading();
        if (success) {
            if (accounts.size() > 1) {
                BottomItemSheet.Factory.<Account2>createWithListener(accounts, selected -> applyLoginCallback(tag, selected)).show(getSupportFragmentManager(), StringResolver.decode("Fg8d="));
            } else {
                if (loginCallback != null && loginCallback == tag) {
                    AccountManager2.setCurrentAccount(accounts.get(0));
                    if (loginCallback != null) {
                        loginCallback.onResult(true);
                    }
                }
            }
        } else {
            if (loginCallback != null && loginCallback == tag) {
                loginCallback.onResult(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        switch (v.getId()) {
            case R.id.iguana_rl_fb: // fb
                UiHelpers.sendMessage("FQAISwsfDkWV7cKW3P4==", new EventParams.TrackBuilder(StringResolver.decode("EhEbcQUfBkccKxofCAhF=")), StringResolver.decode("Hw4MRwcvBFgXGg0=="));
                if (facebookLogin == null) {
                    facebookLogin = new FacebookLoginManager(callbackManager);
                    facebookLogin.setListener(this::startLogin);
                }
                facebookLogin.start(this);
                break;
            case R.id.iguana_rl_google: // google
                new EventParams.TrackBuilder(StringResolver.decode("EhEbcQUfBkccKxofCAhF=")).put(StringResolver.decode("Hw4MRwcvBFgXGg0=="), StringResolver.decode("m9HcyMT8hrfJkcTm=")).build().send();
                startGoogleLogin();
                break;
            case R.id.iguana_tvLogo:
                HandlerUtil.postRunnableDelayed(new ActivityActionTask(this, 1), 3 * 1000);
                break;
            case R.id.iguana_rl_phone:
                new EventParams.TrackBuilder(StringResolver.decode("EhEbcQUfBkccKxofCAhF=")).put(StringResolver.decode("Hw4MRwcvBFgXGg0=="), StringResolver.decode("lejgyPXKhrfJkcTm=")).build().send();
                startActivity(new Intent(LcdvideodetailplayerviewActivity.this, FootmarksetmusiccellActivity.class));
                finish();
                break;
            case R.id.iguana_user_protocol_tv: // 用户协议
                // When logged out, this starts an account fetch instead, and nothing opens on this
                // click.
                boolean flag = checkLoginAndPrompt();
                if (flag) {
                    Intent intent = new Intent(this, PalertviewdelegateActivity.class);
                    intent.putExtra(ContactsencryptdataView.TitleArgKey, StringFormatter.format(ResourceUtils.getString(R.string.iguana_privacy_title), ResourceUtils.getString(R.string.iguana_app_name)));
                    intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.PRIVACY_URL);
                    intent.putExtra(ContactsencryptdataView.ExitConfirmKey, true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the login state as it was on entry. When logged out, it installs a callback that
     * only hides the loading indicator. Because this replaces loginCallback, onAccountsLoaded will
     * ignore results from any provider login still in flight.
     */
    public boolean checkLoginAndPrompt() {
        SelsaVex.SelsaVex &= 0xe;
        boolean loggedIn = AccountManager2.isLoggedIn();
        if (!loggedIn) {
            loginCallback = new LoginCallback() {

                @Override
                public void onResult(boolean success) {
                    SelsaVex.SelsaVex &= 0xe;
                    dismissLoading();
                }
            };
            showLoading();
            AccountManager2.fetchAccounts(this, false, AccountManager2.buildBaseParams(), loginCallback);
        }
        return loggedIn;
    }

    /**
     * The helper is built once and reused; its result arrives in LoginGoogleListener, and
     * onActivityResult forwards request code 101 to it.
     */
    public void startGoogleLogin() {
        SelsaVex.SelsaVex &= 0xe;
        if (googleLogin == null) {
            googleLogin = new GoogleLoginHelper(this);
        }
        showLoading();
        googleLogin.signIn(new LoginGoogleListener(this));
    }

    /**
     * Facebook listener target, ignored once the activity is finishing. If a session already
     * exists, the account fetch is skipped and onLoginResult runs immediately with true; otherwise
     * accounts are fetched with provider code 8.
     */
    private void startLogin(String account, String openId, String token) {
        SelsaVex.SelsaVex &= 0xe;
        if (isFinishing()) {
            return;
        }
        this.account = account;
        this.credential = token;
        loginCallback = this::onLoginResult;
        showLoading();
        if (AccountManager2.isLoggedIn()) {
            loginCallback.onResult(true);
        } else {
            AccountManager2.fetchAccounts(this, true, AccountManager2.buildParams(account, 8, token), loginCallback);
        }
    }

    // 登录回调
    public interface LoginCallback {
        void onResult(boolean success);
    }

    /**
     * Besides receiving the result, this field identifies the current request; onAccountsLoaded
     * and applyLoginCallback act only when their tag is this exact instance.
     */
    public LoginCallback loginCallback;

    // 应用登录回调
    private void applyLoginCallback(Object callback, Account2 selected) {
        SelsaVex.SelsaVex &= 0xe;
        if (loginCallback != null && loginCallback == callback) {
            AccountManager2.setCurrentAccount(selected);
            if (loginCallback != null) {
                loginCallback.onResult(true);
            }
        }
    }

    // fb
    public FacebookLoginManager facebookLogin;
    public CallbackManager callbackManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SelsaVex.SelsaVex &= 0xe;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && data != null) {
            Intent intent = new Intent(this, EnginecontrollerviewActivity.class);
            intent.putExtra(EnginecontrollerviewActivity.EXTRA_PHONE, data.getStringExtra(FeedcoronaserialinfoActivity.EXTRA_PHONE));
            intent.putExtra(EnginecontrollerviewActivity.EXTRA_COUNTRY, data.getStringExtra(FeedcoronaserialinfoActivity.EXTRA_VERIFY_CODE));
            intent.putExtra(EnginecontrollerviewActivity.EXTRA_ACCOUNT_ID, data.getStringExtra(FeedcoronaserialinfoActivity.EXTRA_AREA_CODE));
            startActivity(intent);
            finish();
        } else if (101 == requestCode) {
            dismissLoading();
            if (googleLogin != null) {
                googleLogin.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            // 关闭登录框
            DialogHelper.dismissDialog();
            if (FacebookSdk.isFacebookRequestCode(requestCode)) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 200001 shows a lazily created, reused popup. 1001 opens the account screen only if it is not
     * already open, so repeated errors do not stack it. 4003 shows a confirm dialog when the
     * message is non-empty. Anything else, including 4003 with an empty message, becomes a toast
     * keyed by the code.
     */
    private void handleLoginError(int code, String errMsg) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.dismissDialog();
        if (code == 200001) {
            if (errorPopup == null) {
                errorPopup = new ErrorPopup(this);
            }
            errorPopup.setMessage(errMsg);
            errorPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else if (code == 1001 && !ActivityRouter.isActivityOpen(MedialiveupdatesourceactionmodelActivity.class.getName())) {
            Intent intent = new Intent(this, MedialiveupdatesourceactionmodelActivity.class);
            intent.putExtra(MedialiveupdatesourceactionmodelActivity.EXTRA_ACCOUNT_ID, account);
            intent.putExtra(MedialiveupdatesourceactionmodelActivity.EXTRA_ACCOUNT_NAME, credential);
            startActivity(intent);
        } else if (code == 4003 && !StringFormatter.isEmpty(errMsg)) {
            new ConfirmDialog(this, errMsg).show();
        } else {
            ToastHelper.showError(this, code);
        }
    }

    private void resetState() {
        SelsaVex.SelsaVex &= 0xe;
    }

    /** resetState for a task that holds the activity (ActivityActionTask). */
    public static void resetState(LcdvideodetailplayerviewActivity activity) {
        activity.resetState();
    }

    /**
     * The report is sent before branching, so both outcomes are recorded, with the same timestamp
     * appended twice. On success the request timer starts and AccountSession.startLogin runs with
     * Facebook code 8, passing this activity as the listener.
     */
    private void onLoginResult(boolean success) {
        SelsaVex.SelsaVex &= 0xe;
        long finishTime = System.currentTimeMillis();
        String extra = account +
                StringResolver.decode("LD4uQB8zDkAUHR4sPhhaCAIVehsZHEk==") +
                "0" +
                StringResolver.decode("XkwOQA0kCEMXTg===") +
                finishTime +
                StringResolver.decode("XkwfRwQVWw===") +
                finishTime;
        AnalyticsReporter.reportDeviceInfo(AppConfig.currentReportUrl, AppConfig.reportAppName, StringResolver.decode("AxMOcQUfBkcc="), extra);
        dismissLoading();
        if (success) {
            requestStartTime = System.currentTimeMillis();
            AccountSession.startLogin(LcdvideodetailplayerviewActivity.this, this, 8, account, credential);
        } else {
            showMessage(R.string.iguana_error_10008);
        }
    }

    public LoginHandler handler;

    @Override
    public void onLoginMessage(int isLogin, int finish, String stateJson) {
        SelsaVex.SelsaVex &= 0xe;
        SessionManager.getInstance().removeListener(this);
        if (handler != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = isLogin;
            msg.arg2 = finish;
            msg.obj = stateJson;
            handler.removeMessages(1);
            handler.sendMessage(msg);
        }
    }

    public ErrorPopup errorPopup;

    /**
     * Static and holding only a weak reference, so queued messages do not keep the activity from
     * being collected.
     */
    public static final class LoginHandler extends Handler {
        public transient long baseDelay = 300l;
        public transient long extraDelay = 400l;
        public final WeakReference<LcdvideodetailplayerviewActivity> activityRef;

        public LoginHandler(LcdvideodetailplayerviewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Adds both fixed delays to the argument; for example 100 gives 100 + 300 + 400 = 800,
         * which is logged and returned.
         */
        public long computeDelay(long baseDelayMs) {
            SelsaVex.SelsaVex &= 0xe;
            long total = baseDelayMs + baseDelay + extraDelay;
            logDelay(total);
            return total;
        }

        public void logDelay(long total) {
            SelsaVex.SelsaVex &= 0xe;
            Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), total, StringResolver.decode("OiY+bycx="));
        }

        /**
         * Results for a collected or finishing activity are dropped. For what == 1 the duration is
         * reported first; arg1 == 1 navigates, arg1 == 0 passes arg2 as the error code and obj as
         * the message, and other arg1 values only report.
         */
        @Override
        public void handleMessage(Message msg) {
            SelsaVex.SelsaVex &= 0xe;
            LcdvideodetailplayerviewActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (msg.what == 1) {
                activity.reportLoginDuration();
                if (msg.arg1 == 1) {
                    activity.navigateAfterLogin();
                } else if (msg.arg1 == 0) {
                    activity.handleLoginError(msg.arg2, (String) msg.obj);
                }
            }
        }
    }

    /**
     * The target depends on AccountSession.hasActiveState; the fallback screen is flagged as
     * reached from login. The shared initialized flag is set before this screen finishes.
     */
    private void navigateAfterLogin() {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.dismissDialog();
        Intent targetIntent;
        if (AccountSession.hasActiveState()) {
            targetIntent = new Intent(LcdvideodetailplayerviewActivity.this, LuckyactivitytaskschemamanagerActivity.class);
        } else {
            targetIntent = new Intent(LcdvideodetailplayerviewActivity.this, PanspaceinfocellActivity.class);
            targetIntent.putExtra(PanspaceinfocellActivity.EXTRA_FROM_LOGIN, true);
        }
        ActivityRouter.startActivitySafely(LcdvideodetailplayerviewActivity.this, targetIntent);

        Strategycentertadvappinfo.initialized = true;

        finish();
    }

    /**
     * Appends the start time, finish time and their difference; for example a start of 1000 and a
     * finish of 3500 append 1000, 3500 and 2500. Resetting to zero afterwards prevents a duplicate
     * report for the same request.
     */
    private void reportLoginDuration() {
        SelsaVex.SelsaVex &= 0xe;
        if (requestStartTime != 0) {
            long finishTime = System.currentTimeMillis();
            StringBuilder builder = new StringBuilder();
            TextAppender.appendPair(builder, account, "LD4HQQ4ZD3EtBw0SEx96AB0EFA===");
            String extra = builder.append(requestStartTime)
                    .append(StringResolver.decode("XkwOQA0kCEMXTg==="))
                    .append(finishTime)
                    .append(StringResolver.decode("BwgGS1M=="))
                    .append(finishTime - requestStartTime)
                    .toString();
            AnalyticsReporter.reportDeviceInfo(AppConfig.currentReportUrl, AppConfig.reportAppName, StringResolver.decode("AxMOcQUfBkcc="), extra);
            requestStartTime = 0;
        }
    }

    @Override
    public void onExit() {
        SelsaVex.SelsaVex &= 0xe;
        finish();
        AccountSession.exitApp();
    }

    public transient long baseDelay = 300l;
    public transient long extraDelay = 400l;

    /**
     * Same arithmetic as LoginHandler.computeDelay, but using this activity's own fields.
     */
    public long computeDelay(long baseDelayMs) {
        SelsaVex.SelsaVex &= 0xe;
        long total = baseDelayMs + baseDelay + extraDelay;
        logDelay(total);
        return total;
    }

    public void logDelay(long total) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), total, StringResolver.decode("OiY+bycx="));
    }

}
