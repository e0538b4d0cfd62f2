/*
 * Lets the user view and switch four privacy toggles. onCreate builds the views, hiding rows
 * according to the cached user's nobleLevel. loadPrivacyStatus then asks the server for the
 * current values and marks each toggle selected when its value is 1. A click on a toggle calls the
 * matching update method with the opposite of the toggle's current selected state. That method
 * shows a progress dialog and sends the new value as 1 or 0 to the same request path under a
 * per-toggle key. It flips the toggle only once the server answers HTTP 200 with a success body,
 * and the selected state of each TextView is the screen's only record of a setting.
 */
package selraren.greater.safely.inroom.category;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.util.HashMap;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.CommonUtils;
import unnamed.DialogHelper;
import unnamed.HttpClient2;
import unnamed.InfoCache;
import unnamed.Logger4;
import unnamed.ProgressStats;
import unnamed.ResourceUtils;
import unnamed.ResponseConverter;
import unnamed.StringResolver;
import unnamed.ToolbarHelper;
import unnamed.UserProfile;

/**
 * Registered as the click listener on the four toggle views only; the matching description views
 * get no listener.
 */
public class AudiowavActivity extends EmojiviewmodelActivity implements View.OnClickListener {
    /**
     * Each setting pairs a toggle, whose selected state mirrors the server value, with a
     * description text, and initViews shows or hides both together.
     */
    public TextView onlinePrivacy;
    public TextView onlinePrivacyText;
    public TextView rankPrivacy;
    public TextView rankPrivacyText;
    public TextView strangerPrivacy;
    public TextView strangerPrivacyText;
    public TextView actRankPrivacy;
    public TextView actRankPrivacyText;
    
    /**
     * Fixed parts of the sum in accumulateDelay, adding 700 to the interval passed in.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    
    /**
     * Called from onCreate after initViews, because its callback sets the selected state of views
     * that initViews looks up.
     */
    private void loadPrivacyStatus() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(
            StringResolver.decode(
                "MgIfRwYeTmYbEB0WDzhLHQQIQBUHVxQEH2YAFAVLHCccBxUCQA4D="));
        
        HttpClient2.request(params,
            new ResponseConverter<ApiResponse<ProgressStats>>() {
                
                @Override
                public void onError(int errorCode, String message,
                    int httpCode, Object reqId) {
                    // A failed load leaves every toggle unselected, which is a view's default
                    // state.
                    SelsaVex.SelsaVex &= 0xe;
                }
                
                public void handleResult(int code,
                    ApiResponse<ProgressStats> response,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    DialogHelper.dismissDialog();
                    // Both checks must pass; an HTTP 200 whose body is not a success changes no
                    // toggle.
                    if (code == HttpURLConnection.HTTP_OK && response
                        .isSuccess()) {
                        ProgressStats data = response.getData();
                        
                        // Only a value of exactly 1 selects a toggle. alpha drives online, beta
                        // drives rank, delta drives stranger and gamma drives act rank. Example:
                        // alpha 1 and beta 0 select online and leave rank unselected.
                        onlinePrivacy
                            .setSelected(data.getAlpha() == 1);
                        rankPrivacy
                            .setSelected(data.getBeta() == 1);
                        strangerPrivacy
                            .setSelected(data.getDelta() == 1);
                        actRankPrivacy
                            .setSelected(data.getGamma() == 1);
                    }
                }
                
                @Override
                public void onResult(int code,
                    ApiResponse<ProgressStats> response,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    // onResult only forwards; the raw ApiResponse cast hands the same object to
                    // handleResult.
                    handleResult(code, (ApiResponse) response, httpCode, reqId);
                }
            });
    }
    
    /**
     * Label texts are set here from string resources, and visibility then follows the cached
     * user's nobleLevel.
     */
    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        onlinePrivacy = findViewById(R.id.iguana_tv_online_privacy);
        onlinePrivacy.setText(ResourceUtils.getString(
            R.string.iguana_online_privacy));
        onlinePrivacy.setOnClickListener(this);
        onlinePrivacyText = findViewById(
            R.id.iguana_tv_online_privacy_text);
        onlinePrivacyText.setText(ResourceUtils.getString(
            R.string.iguana_online_privacy_text));
        
        rankPrivacy = findViewById(R.id.iguana_tv_rank_privacy);
        rankPrivacy.setText(ResourceUtils.getString(
            R.string.iguana_rank_privacy));
        rankPrivacy.setOnClickListener(this);
        rankPrivacyText = findViewById(
            R.id.iguana_tv_rank_privacy_text);
        rankPrivacyText.setText(ResourceUtils.getString(
            R.string.iguana_rank_privacy_text));
        
        strangerPrivacy = findViewById(
            R.id.iguana_tv_stranger_privacy);
        strangerPrivacy.setText(ResourceUtils.getString(
            R.string.iguana_stranger_privacy));
        strangerPrivacy.setOnClickListener(this);
        strangerPrivacyText = findViewById(
            R.id.iguana_tv_stranger_privacy_text);
        strangerPrivacyText.setText(ResourceUtils.getString(
            R.string.iguana_stranger_privacy_text));
        
        actRankPrivacy = findViewById(
            R.id.iguana_tv_act_rank_privacy);
        actRankPrivacy.setText(ResourceUtils.getString(
            R.string.iguana_act_rank_privacy));
        actRankPrivacy.setOnClickListener(this);
        actRankPrivacyText = findViewById(
            R.id.iguana_tv_act_rank_privacy_text);
        actRankPrivacyText.setText(ResourceUtils.getString(
            R.string.iguana_act_rank_privacy_text));
        
        // 从InfoCache获取nobleLevel来设置UI
        UserProfile userInfo = InfoCache.getInstance()
            .getCurrentInfo();
        
        // A null profile hides the same rows as a low level. Example: nobleLevel 5 shows all four
        // rows, 4 shows only the stranger row, and 3 or no cached user hides all four.
        if (userInfo != null && userInfo.nobleLevel >= 5) {
            onlinePrivacy.setVisibility(View.VISIBLE);
            onlinePrivacyText.setVisibility(View.VISIBLE);
            rankPrivacy.setVisibility(View.VISIBLE);
            rankPrivacyText.setVisibility(View.VISIBLE);
            actRankPrivacy.setVisibility(View.VISIBLE);
            actRankPrivacyText.setVisibility(View.VISIBLE);
        } else {
            onlinePrivacy.setVisibility(View.GONE);
            onlinePrivacyText.setVisibility(View.GONE);
            rankPrivacy.setVisibility(View.GONE);
            rankPrivacyText.setVisibility(View.GONE);
            actRankPrivacy.setVisibility(View.GONE);
            actRankPrivacyText.setVisibility(View.GONE);
        }
        
        // A separate, lower threshold, so the stranger row can appear while the other three stay
        // hidden.
        if (userInfo != null && userInfo.nobleLevel >= 4) {
            strangerPrivacy.setVisibility(View.VISIBLE);
            strangerPrivacyText.setVisibility(View.VISIBLE);
        } else {
            // 隐藏其他等级或未登录时
            strangerPrivacy.setVisibility(View.GONE);
            strangerPrivacyText.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar and initViews look up their views.
        setContentView(R.layout.iguana_activity_gone_setting);
        
        ToolbarHelper.setBackButtonRes(getToolbar(), this,
            R.string.iguana_privacy_opt,
            toolbarStyle);
        
        initViews();
        loadPrivacyStatus();
    }
    
    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        // Each case asks for the opposite of the toggle's current selected state, and the view
        // itself changes only after the server confirms. Ids that match no case are ignored.
        switch (v.getId()) {
            case R.id.iguana_tv_online_privacy:
                updateOnlinePrivacy(!onlinePrivacy.isSelected());
                break;
            case R.id.iguana_tv_rank_privacy:
                updateRankPrivacy(!rankPrivacy.isSelected());
                break;
            case R.id.iguana_tv_stranger_privacy:
                updateStrangerPrivacy(
                    !strangerPrivacy.isSelected());
                break;
            case R.id.iguana_tv_act_rank_privacy:
                updateActRankPrivacy(
                    !actRankPrivacy.isSelected());
                break;
        }
    }
    
    /**
     * enabled is final because the anonymous callback reads it when the response arrives.
     */
    private void updateOnlinePrivacy(final boolean enabled) {
        SelsaVex.SelsaVex &= 0xe;
        // The dialog covers the whole round trip, since both onError and handleResult dismiss it.
        DialogHelper.showDialog(this);
        // All four update methods send this same decoded path. They differ only in the first
        // argument to CommonUtils.putDecoded, whose return value is used as the map key.
        HashMap<String, Object> params = ApiParams.buildParams(
            StringResolver.decode(
                "MgIfRwYeTmYbEB0WDzhLHQQIQBUHVwYRD08dFSlHFhAcHTIOWh0ZD0kB="));
        // The setting goes out as 1 when enabled and 0 when disabled, matching the 1 that
        // loadPrivacyStatus reads as on.
        params.put(
            CommonUtils.putDecoded("HA8HRwcV=", params,
                StringResolver.decode("BxgbSw==="),
                "ABUKWhwD="),
            (enabled ? 1 : 0));
        
        HttpClient2.request(params,
            new ResponseConverter<ApiResponse<Object>>() {
                
                @Override
                public void onError(int errorCode, String message,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    // On error the toggle keeps its previous state, so the view still shows the
                    // last confirmed value.
                    DialogHelper.dismissDialog();
                }
                
                public void handleResult(int code, ApiResponse<Object> response,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    DialogHelper.dismissDialog();
                    // Only a confirmed change flips the toggle; any other answer leaves it showing
                    // the old value.
                    if (code == HttpURLConnection.HTTP_OK && response
                        .isSuccess()) {
                        // Update UI
                        onlinePrivacy.setSelected(enabled);
                    }
                }
                
                @Override
                public void onResult(int code, ApiResponse<Object> response,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    handleResult(code, (ApiResponse) response, httpCode, reqId);
                }
            });
    }
    
    /**
     * Same flow as updateOnlinePrivacy with its own key; success selects or clears rankPrivacy.
     */
    private void updateRankPrivacy(final boolean enabled) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(this);
        
        HashMap<String, Object> params = ApiParams.buildParams(
            StringResolver.decode(
                "MgIfRwYeTmYbEB0WDzhLHQQIQBUHVwYRD08dFSlHFhAcHTIOWh0ZD0kB="));
        params.put(
            CommonUtils.putDecoded("AQAFRQAeBg===",
                params, StringResolver.decode("BxgbSw==="),
                "ABUKWhwD="),
            (enabled ? 1 : 0));
        
        HttpClient2.request(params,
            new ResponseConverter<ApiResponse<Object>>() {
                
                @Override
                public void onError(int errorCode, String message,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    DialogHelper.dismissDialog();
                }
                
                public void handleResult(int code, ApiResponse<Object> response,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    DialogHelper.dismissDialog();
                    
                    // Same gate as the other updates: an HTTP 200 status plus a success body.
                    if (code == HttpURLConnection.HTTP_OK && response
                        .isSuccess()) {
                        // Update UI
                        rankPrivacy.setSelected(enabled);
                    }
                }
                
                @Override
                public void onResult(int code, ApiResponse<Object> response,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    handleResult(code, (ApiResponse) response, httpCode, reqId);
                }
            });
    }
    
    /**
     * Same flow with the stranger key; this toggle is only visible from nobleLevel 4.
     */
    private void updateStrangerPrivacy(final boolean enabled) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(this);
        
        HashMap<String, Object> params = ApiParams.buildParams(
            StringResolver.decode(
                "MgIfRwYeTmYbEB0WDzhLHQQIQBUHVwYRD08dFSlHFhAcHTIOWh0ZD0kB="));
        params.put(
            CommonUtils.putDecoded("AQQNWxoVPk8RFxYAFQ===",
                params, StringResolver.decode("BxgbSw==="),
                "ABUKWhwD="),
            (enabled ? 1 : 0));
        
        HttpClient2.request(params,
            new ResponseConverter<ApiResponse<Object>>() {
                
                @Override
                public void onError(int errorCode, String message,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    DialogHelper.dismissDialog();
                }
                
                public void handleResult(int code, ApiResponse<Object> response,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    DialogHelper.dismissDialog();
                    
                    // A rejected answer leaves strangerPrivacy as it was, even though the dialog
                    // has closed.
                    if (code == HttpURLConnection.HTTP_OK && response
                        .isSuccess()) {
                        // Update UI
                        strangerPrivacy
                            .setSelected(enabled);
                    }
                }
                
                @Override
                public void onResult(int code, ApiResponse<Object> response,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    handleResult(code, (ApiResponse) response, httpCode, reqId);
                }
            });
    }
    
    /**
     * Same flow with the act rank key; this toggle is only visible from nobleLevel 5.
     */
    private void updateActRankPrivacy(final boolean enabled) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(this);
        
        HashMap<String, Object> params = ApiParams.buildParams(
            StringResolver.decode(
                "MgIfRwYeTmYbEB0WDzhLHQQIQBUHVwYRD08dFSlHFhAcHTIOWh0ZD0kB="));
        params.put(
            CommonUtils.putDecoded("EgIfcRsRD0UbGh4==", params,
                StringResolver.decode("BxgbSw==="),
                "ABUKWhwD="),
            (enabled ? 1 : 0));
        
        HttpClient2.request(params,
            new ResponseConverter<ApiResponse<Object>>() {
                
                @Override
                public void onError(int errorCode, String message,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    DialogHelper.dismissDialog();
                }
                
                public void handleResult(int code, ApiResponse<Object> response,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    DialogHelper.dismissDialog();
                    
                    if (code == HttpURLConnection.HTTP_OK && response
                        .isSuccess()) {
                        // Update UI
                        actRankPrivacy
                            .setSelected(enabled);
                    }
                }
                
                @Override
                public void onResult(int code, ApiResponse<Object> response,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    handleResult(code, (ApiResponse) response, httpCode, reqId);
                }
            });
    }
    
    public long accumulateDelay(long interval) {
        SelsaVex.SelsaVex &= 0xe;
        // Example: interval 0 returns 700, the two fixed delays alone, after logging it.
        long totalDelay = baseDelay + extraDelay + interval;
        logDelay(totalDelay);
        return totalDelay;
    }
    
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // Logs the total with an encoded tag, this decoded suffix and a new empty StringBuilder.
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log(
            "IyAsayQRE0VP=",
            new StringBuilder(), delay,
            suffix);
    }
}
