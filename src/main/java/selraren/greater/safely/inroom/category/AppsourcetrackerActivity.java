/*
 * Runs the about screen: initViews shows the launcher icon, the version name and the labels, and
 * wires two clicks. Logo taps are counted in clickCount, which ResetClickCountTask sets back to
 * zero three seconds after the first tap. The fifth tap within that window starts PingNetActivity.
 * The update row shows a progress dialog and calls checkUpdate, whose callback dismisses it and
 * then opens an UpgradeDialog or shows a toast saying the version is the latest.
 */
package selraren.greater.safely.inroom.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import selraren.greater.presponse.nuan.lyric.daenery.PingNetActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import selsavex.SelsaVex;

import unnamed.ActivityRouter;
import unnamed.AppConfig;
import unnamed.AppProcessInfo;
import unnamed.CommonUtils;
import unnamed.Dimens;
import unnamed.DialogHelper;
import unnamed.HttpClient2;
import unnamed.ImageLoader;
import unnamed.JsonResponseHelper;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.ToastHelper;
import unnamed.ToolbarHelper;
import unnamed.UpgradeDialog;

public class AppsourcetrackerActivity extends EmojiviewmodelActivity implements View.OnClickListener {

    public ImageView logoView;

    /**
     * Logo taps since the last reset. Only onClick increments it, and only ResetClickCountTask
     * sets it to zero.
     */
    public int clickCount;
    public final ResetClickCountTask resetClickCountTask = new ResetClickCountTask();

    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        versionText = findViewById(sak.ipa.rty.R.id.iguana_activity_about_version_tv);
        logoView = findViewById(sak.ipa.rty.R.id.iguana_activity_about_logo_iv);
        logoView.setOnClickListener(this);
        ImageLoader.getInstance().displayImage(sak.ipa.rty.R.mipmap.iguana_ic_launcher, logoView, CommonUtils.builderWith(true).apply(Dimens.DEFAULT_STYLE).build());

        String version = AppProcessInfo.getVersionName(getApplicationContext());
        // The version name from AppProcessInfo is inserted into a format string resolved by
        // StringResolver.
        versionText.setText(StringFormatter.format(StringResolver.decode("JQQZXQAfDw5XBw==="), version));
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_tv_app_name)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_app_name));
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_activity_about_update_btn)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_check_new_version));
        findViewById(sak.ipa.rty.R.id.iguana_rl_about_update).setOnClickListener(this);
    }

    public TextView versionText;

    private class ResetClickCountTask implements Runnable {

        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            clickCount = 0;
        }
    }


    /**
     * Sends a GET through HttpClient2 with a single parameter. Only onSuccess is overridden, and
     * it is the place that dismisses the progress dialog started in onClick.
     */
    private void checkUpdate() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringResolver.decode("EgIfRwYe="), StringResolver.decode("EhEbAAoYBE0ZNQkDNw5cGhkOQA==="));
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("EhEbAAoYBE0ZNQkDNw5cGhkOQA==="), HttpClient2.RequestMethod.GET, map, new HttpClient2.ResponseCallback<String>() {

            @Override
            public void onSuccess(int code, String result, int requestCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                // A status other than 200, a body that is not JSON, or a failed JsonResponseHelper
                // check all end with only the progress dialog dismissed.
                if (code == 200) {
                    try {
                        JSONObject data = new JSONObject(result);
                        if (JsonResponseHelper.isSuccess(data)) {
                            data = JsonResponseHelper.getData(data);
                            // optInt returns 0 when the field is absent, so a missing value takes
                            // the latest-version toast branch, just like an explicit 0.
                            int newestVersion = data.optInt(StringResolver.decode("AQQYWwUE="));
                            if (newestVersion != 0) {
                                UpgradeDialog dialog = new UpgradeDialog();
                                // The second value passed is the response's string field, or, if
                                // that field is missing, a resolved string followed by this app's
                                // package name.
                                dialog.setUpgradeInfo(newestVersion, data.optString(StringResolver.decode("GRQGXjwCDQ==="), StringResolver.decode("GxUfXhpKTgECGBgKTwxBBhcNS1wXFh5OGFoGAgQBEwQJAE4PSx0RCEIBSxAXXA===") + getPackageName()));
                                try {
                                    // The notes array is joined with newlines, with no separator
                                    // before the first entry. For example, ["Fixes", "Speed"]
                                    // becomes "Fixes\nSpeed".
                                    StringBuilder buffer = new StringBuilder();
                                    JSONArray array = data.getJSONObject(StringResolver.decode("EA4FWgweFV0==")).getJSONArray(StringResolver.decode("ABQJQgADFQ==="));
                                    for (int i = 0; i < array.length(); ++i) {
                                        if (buffer.length() > 0) {
                                            buffer.append("\n");
                                        }
                                        buffer.append(array.getString(i));
                                    }
                                    dialog.setUpdateNotes(buffer.toString());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                dialog.show(getSupportFragmentManager(), "");
                            } else {
                                ToastHelper.show(AppsourcetrackerActivity.this, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_current_version_is_latest));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0, null);
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        switch (v.getId()) {
            case sak.ipa.rty.R.id.iguana_activity_about_logo_iv:
                // Five taps on the logo within three seconds open the hidden screen.
                if (clickCount == 0) {
                    // The reset is scheduled only on the first tap of a series, so the window runs
                    // three seconds from that tap rather than from the latest one.
                    logoView.postDelayed(resetClickCountTask, 3000);
                }

                ++clickCount;

                // The check is for equality, so taps six and later in the same window do not start
                // the screen again. Only the reset lets another series begin.
                if (clickCount == 5) {
                    Intent intent = new Intent(this, PingNetActivity.class);
                    ActivityRouter.startActivitySafely(this, intent);
                }
                break;
            case sak.ipa.rty.R.id.iguana_rl_about_update: {
                // The progress dialog goes up before the request, and checkUpdate's callback takes
                // it down.
                DialogHelper.showDialogSimple(AppsourcetrackerActivity.this, sak.ipa.rty.R.string.iguana_checking_version);
                checkUpdate();
            }
        }
    }

    public transient long baseDelay = 300;
    public transient long extraDelay = 400;

    public long addDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long sum = extraDelay + baseDelay + delay;
        logDelay(sum);
        return sum;
    }

    public void logDelay(long sum) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), sum, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(sak.ipa.rty.R.layout.iguana_activity_about);
        ToolbarHelper.setBackButton(getTitleBar(), this, StringFormatter.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_about), ResourceUtils.getString(sak.ipa.rty.R.string.iguana_app_name)), titleStyle);
        initViews();
    }

    /**
     * Dismisses the shared progress dialog, so one left open by an update check does not outlive
     * the activity.
     */
    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.dismissDialog();
        super.onDestroy();
    }
}
