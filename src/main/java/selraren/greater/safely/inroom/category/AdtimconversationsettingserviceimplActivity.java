/*
 * Runs the settings screen: onCreate inflates the layout, wires the rows' clicks to onClick and
 * subscribes to dispatcher events, and onClick either starts another screen through ActivityRouter
 * or opens one of two confirmation dialogs. The clear-cache and logout confirmations are built
 * lazily into fields, reused while those fields are non-null, and released in onDestroy. The
 * shared DialogHelper progress dialog, raised when clearing starts, is closed by onEvent for two
 * event codes and again in onDestroy. Which rows are visible depends on
 * Strategycentertadvappinfo.isDefaultEnv and on the cached user's nobleLevel.
 */
package selraren.greater.safely.inroom.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import selraren.greater.presponse.overwrite.MembershipActivity;
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

import unnamed.AccountSession;
import unnamed.ActivityRouter;
import unnamed.CacheManager;
import unnamed.CountdownTextDialog;
import unnamed.DialogHelper;
import unnamed.DialogInterface2;
import unnamed.AppConfig;
import unnamed.EventDispatcher;
import unnamed.InfoCache;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.ResultNotifier;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.ToolbarHelper;
import unnamed.UserProfile;

public class AdtimconversationsettingserviceimplActivity extends MiddlewaresearchActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, EventDispatcher.Listener {

    /**
     * Kept between calls so repeated taps on the logout row reuse one dialog; dismissExitDialog
     * sets it back to null, so the next showExitDialog builds a fresh one.
     */
    public CountdownTextDialog exitDialog;
    /**
     * Same lifecycle as exitDialog, but for the clear-cache confirmation; dismissClearCacheDialog
     * nulls it.
     */
    public CountdownTextDialog clearCacheDialog;


    /**
     * Builds the clear-cache confirmation and also stores it in clearCacheDialog, so the field and
     * the returned value are the same object. The dialog is bound to this activity.
     */
    private CountdownTextDialog createClearCacheDialog(Context context) {
        SelsaVex.SelsaVex &= 0xe;
        clearCacheDialog = new CountdownTextDialog(this);
        clearCacheDialog.setMessageGravity(Gravity.CENTER);
        clearCacheDialog.setMessage(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_is_confirm_clear_works_cache));
        clearCacheDialog.setNegativeButton(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_no), new ResultNotifier() {

            @Override
            public void onNotify(DialogInterface2 dialog, int btnId) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.cancel();
            }
        });
        // Yes closes the confirmation first, so it does not sit behind the progress dialog, then
        // shows the clearing progress and asks CacheManager to clear everything. Within this
        // class, only onEvent (codes 4102 and 6733) and onDestroy dismiss that progress dialog.
        clearCacheDialog.setPositiveButton(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_yes), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int btnId) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.cancel();
                DialogHelper.showDialogSimple(AdtimconversationsettingserviceimplActivity.this, sak.ipa.rty.R.string.iguana_clearing);
                CacheManager.getInstance().clearAll();
            }
        });

        return clearCacheDialog;
    }

    /**
     * Builds the logout confirmation and stores it in exitDialog. No only cancels. Yes cancels and
     * then calls AccountSession.requestRefresh, so nothing reaches AccountSession until the user
     * confirms.
     */
    private CountdownTextDialog createExitDialog(Context context) {
        SelsaVex.SelsaVex &= 0xe;
        exitDialog = new CountdownTextDialog(this);
        exitDialog.setMessageGravity(Gravity.CENTER);
        exitDialog.setMessage(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_is_confirm_exit));
        exitDialog.setNegativeButton(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_no), new ResultNotifier() {

            @Override
            public void onNotify(DialogInterface2 dialog, int btnId) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.cancel();
            }
        });
        exitDialog.setPositiveButton(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_yes), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int btnId) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.cancel();
                AccountSession.requestRefresh();
            }
        });
        return exitDialog;
    }

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout.
     * Labels are set in code from ResourceUtils, so the rows show those strings rather than any
     * text in the layout. The about label formats the app name into the about string.
     */
    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        findViewById(sak.ipa.rty.R.id.iguana_activity_setting_msg_notify_layout).setOnClickListener(this);
        // The account-binding row and the delete-account row use opposite visibility for the same
        // isDefaultEnv result. In the default environment only delete-account shows; otherwise
        // only account binding shows.
        findViewById(sak.ipa.rty.R.id.iguana_activity_setting_account_binding_layout).setVisibility(Strategycentertadvappinfo.isDefaultEnv() ? View.GONE : View.VISIBLE);
        findViewById(sak.ipa.rty.R.id.iguana_activity_setting_account_binding_layout).setOnClickListener(this);
        findViewById(sak.ipa.rty.R.id.iguana_activity_setting_about_layout).setOnClickListener(this);
        findViewById(sak.ipa.rty.R.id.iguana_activity_setting_feedback_layout).setOnClickListener(this);
        findViewById(sak.ipa.rty.R.id.iguana_activity_setting_help_layout).setOnClickListener(this);
        findViewById(sak.ipa.rty.R.id.iguana_activity_setting_clear_cache_layout).setOnClickListener(this);
        findViewById(sak.ipa.rty.R.id.iguana_activity_setting_privacy_policy_layout).setOnClickListener(this);
        findViewById(sak.ipa.rty.R.id.iguana_activity_setting_exit_tv).setOnClickListener(this);
        findViewById(sak.ipa.rty.R.id.iguana_activity_setting_black_layout).setOnClickListener(this);
        findViewById(sak.ipa.rty.R.id.iguana_activity_setting_privacy_layout).setOnClickListener(this);
        findViewById(sak.ipa.rty.R.id.iguana_llLanguage).setOnClickListener(this);
        findViewById(sak.ipa.rty.R.id.iguana_del_account).setOnClickListener(this);
        findViewById(sak.ipa.rty.R.id.iguana_del_account).setVisibility(Strategycentertadvappinfo.isDefaultEnv() ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_tv_privacy)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_privacy_opt));
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_tv_msg_notify)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_msg_notify));
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_tv_account_binding)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_account_binding));
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_tv_about)).setText(StringFormatter.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_about), ResourceUtils.getString(sak.ipa.rty.R.string.iguana_app_name)));
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_tv_feedback)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_feedback));
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_tv_help_center)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_help_center));
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_tv_black_list)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_black_list));
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_tv_clear_works_cache)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_clear_works_cache));
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_tv_privacy_policy)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_privacy_policy));
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_activity_setting_exit_tv)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_logout));
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_tvLanguage)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_setting_language));
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_tv_del_account)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_del_account));
    }

    /**
     * Runs for the codes subscribed in onCreate. Codes 4102 and 6733 both close the shared
     * progress dialog, and any other code is ignored.
     */
    @Override
    public void onEvent(EventDispatcher.Event event) {
        SelsaVex.SelsaVex &= 0xe;
        // Once the activity is finishing, it skips all work, so a late event does not touch its
        // dialogs.
        if (isFinishing()) {
            return;
        }
        switch (event.code) {
            case 4102:
                DialogHelper.dismissDialog();
                break;
            case 6733:
                DialogHelper.dismissDialog();
                if (event.cancelable) {
                    boolean result = event.source != null ? (boolean) event.source : false;
                }
                break;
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

    public transient long baseDelay = 300;
    public transient long extraDelay = 400;

    /**
     * Adds both fixed delays to the argument, logs the total and returns it. For example, delay
     * 100 gives 400 + 300 + 100 = 800. The long addition has no range check, so a delay close to
     * Long.MAX_VALUE wraps to a negative total.
     */
    public long addDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long sum = extraDelay + baseDelay + delay;
        logDelay(sum);
        return sum;
    }

    /**
     * Hands the total to Logger4.appendLog, with a tag resolved through StringResolver and a new
     * empty StringBuilder. Nothing is returned to the caller.
     */
    public void logDelay(long sum) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), sum, tag);
    }

    /**
     * Only hides the exit dialog and keeps its reference, so a later showExitDialog shows the same
     * instance again. The clear-cache dialog is not touched.
     */
    public void dismissDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    /**
     * The null check covers a dialog that was never created. Clearing the field afterwards makes
     * the next show build a new dialog.
     */
    public void dismissClearCacheDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (clearCacheDialog != null) {
            clearCacheDialog.dismiss();
        }
        clearCacheDialog = null;
    }

    /**
     * Hides the exit dialog through dismissDialog, then drops the reference. onDestroy uses this
     * so the activity no longer holds the dialog.
     */
    public void dismissExitDialog() {
        SelsaVex.SelsaVex &= 0xe;
        dismissDialog();
        exitDialog = null;
    }

    /**
     * Creates the dialog on first use only. The isShowing check means a second tap while it is
     * visible does not call show again.
     */
    public void showClearCacheDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (clearCacheDialog == null) {
            clearCacheDialog = createClearCacheDialog(this);
        }
        if (!clearCacheDialog.isShowing()) {
            clearCacheDialog.show();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SelsaVex.SelsaVex &= 0xe;
    }

    /**
     * Each case matches a row id that initViews registered. Clearing the cache and logging out go
     * through confirmation dialogs; every other row starts a screen.
     */
    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        switch (v.getId()) {

            // PalertviewdelegateActivity serves the delete-account, help and privacy-policy rows,
            // which differ only in their ContactsencryptdataView extras. Help sends a URL and no
            // title.
            case sak.ipa.rty.R.id.iguana_del_account: {
                Intent intent = new Intent(getActivity(), PalertviewdelegateActivity.class);
                intent.putExtra(ContactsencryptdataView.TitleArgKey, sak.ipa.rty.R.string.iguana_del_account);
                intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.mediaCachePath);
                ActivityRouter.startActivitySafely(this, intent);
            }
            break;

            case sak.ipa.rty.R.id.iguana_activity_setting_msg_notify_layout:
                ActivityRouter.startActivitySafely(this, new Intent(this, LlinkstructActivity.class));
                break;

            case sak.ipa.rty.R.id.iguana_activity_setting_account_binding_layout:
                ActivityRouter.startActivitySafely(this, new Intent(this, Cloudplaybackmodule13timescaleviewActivity.class));
                break;

            case sak.ipa.rty.R.id.iguana_activity_setting_about_layout:
                ActivityRouter.startActivitySafely(this, new Intent(this, AppsourcetrackerActivity.class));
                break;

            case sak.ipa.rty.R.id.iguana_activity_setting_feedback_layout:
                ActivityRouter.startActivitySafely(this, new Intent(this, MallfilterviewmodelActivity.class));
                break;

            case sak.ipa.rty.R.id.iguana_activity_setting_help_layout: {
                Intent intent = new Intent(this, PalertviewdelegateActivity.class);
                intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.fallbackPathB);
                ActivityRouter.startActivitySafely(this, intent);
            }
            break;

            case sak.ipa.rty.R.id.iguana_activity_setting_clear_cache_layout:
                showClearCacheDialog();
                break;

            case sak.ipa.rty.R.id.iguana_activity_setting_privacy_policy_layout: {
                Intent intent = new Intent(this, PalertviewdelegateActivity.class);
                // This row's title extra is the resolved text from ResourceUtils.
                intent.putExtra(ContactsencryptdataView.TitleArgKey, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_privacy_policy));
                intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.PRIVACY_URL);
                ActivityRouter.startActivitySafely(this, intent);
            }
            break;

            case sak.ipa.rty.R.id.iguana_activity_setting_privacy_layout:
                ActivityRouter.startActivitySafely(this, new Intent(this, AudiowavActivity.class));
                break;

            case sak.ipa.rty.R.id.iguana_llLanguage: {
                // The language row does not use an Intent. It goes through
                // MembershipActivity.startWithRoute with a route string resolved by
                // StringResolver.
                MembershipActivity.startWithRoute(StringResolver.decode("HwAFSRwRBkstBxwHFQJADg==="));
            }
            break;
            case sak.ipa.rty.R.id.iguana_activity_setting_exit_tv:
                // Logging out happens only through the dialog's yes button, not on this tap.
                showExitDialog();
                break;
            case sak.ipa.rty.R.id.iguana_activity_setting_black_layout: {
                ActivityRouter.startActivitySafely(this, new Intent(this, LiveentlovepresideunitviewActivity.class));
            }
            break;
        }
    }

    /**
     * The order matters: the layout must exist before initViews looks up views, and the
     * subscription lets onEvent receive codes 208, 6733 and 4102.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(sak.ipa.rty.R.layout.iguana_activity_setting);
        ToolbarHelper.setBackButtonRes(getTitleBar(), this, sak.ipa.rty.R.string.iguana_setting, titleStyle);
        initViews();
        EventDispatcher.getInstance().subscribe(this, 208, 6733, 4102);

        // If no cached profile exists, the privacy row keeps whatever visibility the layout gives
        // it. Otherwise it shows only from nobleLevel 4 up: level 4 shows it, level 3 hides it.
        UserProfile info = InfoCache.getInstance().getCurrentInfo();
        if (info != null) {
            findViewById(sak.ipa.rty.R.id.iguana_activity_setting_privacy_layout).setVisibility(info.nobleLevel >= 4 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Unsubscribes first, so onEvent cannot run during teardown. All three dialogs are then
     * dismissed before super.onDestroy, so no dialog window outlives the activity, and both dialog
     * fields end up null.
     */
    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        EventDispatcher.getInstance().unsubscribe(this);
        dismissClearCacheDialog();
        dismissExitDialog();
        DialogHelper.dismissDialog();
        super.onDestroy();
    }

    /**
     * Mirrors showClearCacheDialog: the dialog is created lazily and show is called only when it
     * is not already visible.
     */
    public void showExitDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (exitDialog == null) {
            exitDialog = createExitDialog(this);
        }
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }
}
