/*
 * Shows the account's Facebook and phone bindings and lets the user start either binding.
 * initViews sets the labels and creates the CallbackManager. onResume refreshes both rows from
 * UserPrefs on every return and disables a row's button once that row holds a value. The Facebook
 * button creates a FacebookLoginHelper on first use, and after onLoginSuccess the token and ids go
 * to AccountBinder behind a progress dialog. The phone button opens PalertviewdelegateActivity
 * with request code 99, and onActivityResult forwards its phone, verify code and area code extras
 * to FeedcoronaserialinfoActivity while passing any other result to the CallbackManager.
 */
package selraren.greater.safely.inroom.category;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.CallbackManager;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.AccountBinder;
import unnamed.AppConfig;
import unnamed.DialogHelper;
import unnamed.FacebookLoginHelper;
import unnamed.GiftPrefs;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.ToolbarHelper;
import unnamed.UserPrefs;

/**
 * Implements FacebookLoginHelper.LoginCallback so the helper reports back through onLoginSuccess
 * and onLoggedOut.
 */
public class Cloudplaybackmodule13timescaleviewActivity extends MiddlewaresearchActivity implements
        View.OnClickListener, FacebookLoginHelper.LoginCallback {
    public TextView facebookStatus;
    public TextView mobileStatus;
    public TextView facebookButton;
    public TextView mobileButton;
    public FacebookLoginHelper loginHelper;
    /**
     * Created in initViews and shared by the login helper and onActivityResult, which has to
     * forward results to it for the Facebook SDK login to complete.
     */
    public CallbackManager callbackManager;
    /**
     * Kept so the bind callback, which runs later, can show the id that was being bound.
     */
    public String facebookId;
    
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    
    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        // When isDefaultEnv returns true the whole Facebook row is hidden.
        if (Strategycentertadvappinfo.isDefaultEnv()) {
            findViewById(R.id.iguana_ll_fb).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.iguana_tv_account_binding_tip))
                .setText(StringFormatter.format(
                        ResourceUtils.getString(
                                R.string.iguana_account_binding_tip),
                        ResourceUtils.getString(
                                R.string.iguana_app_name)));
        // init views
        facebookStatus = findViewById(
                R.id.iguana_activity_account_binding_facebook_tv);
        facebookStatus.setText(ResourceUtils.getString(R.string.iguana_fb_login));
        mobileStatus = findViewById(
                R.id.iguana_activity_account_binding_mobile_tv);
        mobileStatus.setText(ResourceUtils.getString(R.string.iguana_bind_phone));
        facebookButton = findViewById(
                R.id.iguana_activity_account_binding_facebook_btn);
        facebookButton.setText(ResourceUtils.getString(R.string.iguana_bind));
        mobileButton = findViewById(
                R.id.iguana_activity_account_binding_mobile_btn);
        mobileButton.setText(ResourceUtils.getString(R.string.iguana_bind));
        // set listeners
        facebookButton.setOnClickListener(this);
        mobileButton.setOnClickListener(this);
        //facebook
        callbackManager = CallbackManager.Factory.create();
    }
    
    /**
     * Only strings that start with the decoded prefix change, and replace then swaps every
     * occurrence of it, not just the leading one.
     */
    private String removePrefix(String target) {
        SelsaVex.SelsaVex &= 0xe;
        return target
                .startsWith(StringResolver.decode("VlMJ="))
                ? target.replace(StringResolver.decode("VlMJ="), StringResolver.decode("WA===")) : target;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activityt_auth_accoun);
        ToolbarHelper.setBackButtonRes(getToolbar(), this,
                R.string.iguana_account_binding,
                clickThrottle);
        initViews();
    }
    
    @Override
    public void onResume() {
        SelsaVex.SelsaVex &= 0xe;
        super.onResume();
        
        // Read on every resume, so a binding finished in another screen shows as soon as the user
        // returns here.
        String strFacebookToken = UserPrefs.getInstance().getFacebookId();
        // A non-blank id counts as bound, so it is shown and the button disabled; otherwise the
        // row offers binding.
        if (!StringFormatter.isBlank(strFacebookToken)) {
            facebookStatus.setText(strFacebookToken + "");
            facebookButton.setEnabled(false);
            facebookButton.setText(
                    ResourceUtils.getString(R.string.iguana_already_binding));
        } else {
            facebookStatus.setText(ResourceUtils.getString(R.string.iguana_Facebook));
            facebookButton.setEnabled(true);
            facebookButton.setText(ResourceUtils.getString(R.string.iguana_bind));
        }
        
        String strMobileNumber = UserPrefs.getInstance().getPhoneNumber();
        
        // An empty or null number leaves the row open for binding.
        if (!TextUtils.isEmpty(strMobileNumber)) {
            if (strMobileNumber
                    .contains(StringResolver.decode("Xg==="))) {
                String separator =
                        StringResolver.decode("Xg===");
                // Shows the part after the first separator. split takes a regular expression, so
                // the decoded separator is matched as a pattern.
                String[] numberArray = strMobileNumber.split(separator);
                mobileStatus.setText(numberArray[1]);
            } else {
                // Numbers without the separator lose the prefix through removePrefix, and then
                // showMobileNumber drops the area code.
                showMobileNumber(removePrefix(strMobileNumber));
            }
            mobileButton.setEnabled(false);
            mobileButton.setText(
                    ResourceUtils.getString(R.string.iguana_already_binding));
        } else {
            mobileButton.setEnabled(true);
            mobileButton.setText(ResourceUtils.getString(R.string.iguana_bind));
        }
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
        // Closes any progress dialog still open, such as one from a bind that has not answered
        // yet.
        DialogHelper.dismissDialog();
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
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        SelsaVex.SelsaVex &= 0xe;
        super.onActivityResult(requestCode, resultCode, data);
        // 99 is the request code used for the phone binding screen; code 99 with null data still
        // goes to the CallbackManager.
        if (requestCode == 99 && data != null) {
            // Only the phone, verify code and area code extras are copied into a new intent for
            // FeedcoronaserialinfoActivity.
            Intent intent = new Intent();
            intent.putExtra(FeedcoronaserialinfoActivity.EXTRA_PHONE,
                    data.getStringExtra(
                            FeedcoronaserialinfoActivity.EXTRA_PHONE));
            intent.putExtra(
                    FeedcoronaserialinfoActivity.EXTRA_VERIFY_CODE,
                    data.getStringExtra(
                            FeedcoronaserialinfoActivity.EXTRA_VERIFY_CODE));
            intent.putExtra(
                    FeedcoronaserialinfoActivity.EXTRA_AREA_CODE,
                    data.getStringExtra(
                            FeedcoronaserialinfoActivity.EXTRA_AREA_CODE));
            
            intent.setClass(this,
                    FeedcoronaserialinfoActivity.class);
            startActivity(intent);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        
        int id = v.getId();
        
        if (id == R.id.iguana_activity_account_binding_facebook_btn) {
            
            // Created on the first click and reused afterwards, with this activity as its
            // callback.
            if (null == loginHelper) {
                loginHelper = new FacebookLoginHelper(callbackManager);
                loginHelper.setLoginCallback(this);
            }
            loginHelper.login(this);
        } else if (id == R.id.iguana_activity_account_binding_mobile_btn) {
            
            Intent intent = new Intent(this, PalertviewdelegateActivity.class);
            
            // The page URL is AppConfig.packageDataPath plus a decoded suffix, passed under
            // ContactsencryptdataView.UrlKey.
            intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.packageDataPath +
                    StringResolver.decode("VRUSXgxNUg==="));
            
            startActivityForResult(intent, 99);
        }
        
    }
    
    /**
     * <li>显示手机号
     */
    private void showMobileNumber(String mobile) {
        SelsaVex.SelsaVex &= 0xe;
        if (!TextUtils.isEmpty(mobile)) {
            int index = GiftPrefs.getInstance().getIndex();
            
            // Drops as many leading characters as the decoded prefix plus the digits of GiftPrefs'
            // index; with index 86 that is the prefix length plus two.
            String areaCode = StringResolver.decode("WA===") + index;
            mobile = mobile.substring(areaCode.length());
            mobileStatus.setText(mobile);
        }
    }
    
    public long accumulateDelay(long interval) {
        SelsaVex.SelsaVex &= 0xe;
        // Example: interval 250 gives 300 + 400 + 250 = 950.
        long totalDelay = baseDelay + extraDelay + interval;
        logDelay(totalDelay);
        return totalDelay;
    }
    
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(),
                delay, suffix);
    }
    
    /**
     * <li>facebook 登录成功回调
     */
    @Override
    public void onLoginSuccess(String accessToken, String userId, String applicationId) {
        SelsaVex.SelsaVex &= 0xe;
        
        // A finishing activity skips the bind entirely, so no dialog is opened on a closing
        // screen.
        if (isFinishing()) {
            return;
        }
        
        facebookId = userId;
        DialogHelper.showDialogSimple(this, R.string.iguana_binding);
        // The bind sends the current user id and cached token together with the Facebook access
        // token, application id and user id.
        AccountBinder.getInstance().bind(
                this, Strategycentertadvappinfo.requireInstance()
                        .getUserId(),
                Strategycentertadvappinfo
                        .requireInstance()
                        .getCachedToken(),
                accessToken, applicationId, userId,
                new AccountBinder.BindCallback() {
                    @Override
                    public void onBindResult(boolean succ) {
                        SelsaVex.SelsaVex &= 0xe;
                        DialogHelper.dismissDialog();
                        // A failed bind only closes the dialog; success shows the id and asks
                        // UserPrefs to refresh the user info.
                        if (succ) {
                            facebookStatus.setText("" + facebookId);
                            facebookButton.setEnabled(true);
                            facebookButton.setText(
                                    ResourceUtils.getString(
                                            R.string.iguana_already_binding));
                            UserPrefs.getInstance().refreshUserInfo();
                        }
                    }
                });
    }
}
