/*
 * Shows a list of accounts fetched from the server and lets the user bind one of them, or a new
 * account, to the account whose id and name arrive in the intent extras. onCreate reads the
 * extras, builds the views, creates the handler and starts the request, and the response fills the
 * adapter. Tapping a row or the new-account text opens a BindDialog, whose confirm button calls
 * AccountSession.startLoginWithParams with this activity as context and listener. onLoginResult
 * turns the outcome into a BIND_RESULT message for ActivityHandler, which then either opens the
 * next screen or shows an error toast.
 */
package selraren.greater.safely.inroom.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity;
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.AccountSession;
import unnamed.ActivityRouter;
import unnamed.ApiParams;
import unnamed.AppConfig;
import unnamed.AppInfo;
import unnamed.CountdownTextDialog;
import unnamed.DialogHelper;
import unnamed.FbAccount;
import unnamed.FindAccountAdapter;
import unnamed.GsonUtils;
import unnamed.HttpClient2;
import unnamed.JsonResponseHelper;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.LoginListener;
import unnamed.StringResolver;
import unnamed.ToastHelper;
import unnamed.ToolbarHelper;
import unnamed.SessionManager;

/**
 * Lists the linkable accounts and binds the account named in the intent extras. It implements
 * LoginListener so that onLoginResult receives the bind outcome.
 */
public class MedialiveupdatesourceactionmodelActivity extends EmojiviewmodelActivity implements LoginListener {

    /**
     * Extra keys read in onCreate; if a caller omits them, getStringExtra returns null and both
     * fields reach startLoginWithParams as null.
     */
    public static final String EXTRA_ACCOUNT_NAME = StringResolver.decode("FhkfXAgvB0wtAQoWEzRaBhsEQA===");
    public static final String EXTRA_ACCOUNT_ID = StringResolver.decode("FhkfXAgvB0wtAQoWEzRHDQ===");

    public RecyclerView fbList;
    public FindAccountAdapter adapter;
    public TextView newAccountView;
    /**
     * Created in onCreate and set to null in onDestroy; onLoginResult checks it for null before
     * posting, so results arriving after destruction are dropped.
     */
    public ActivityHandler handler;

    /**
     * Read from the intent in onCreate and read again only when a dialog's confirm button is
     * pressed.
     */
    public String fbAccountId;
    public String fbAccountName;
    /**
     * Starts at 0 and is incremented on every response, including failed ones; it is one of the
     * inputs Logger4.buildKey uses to build a request parameter key.
     */
    public int responseCount;
    /**
     * computeDelay adds both of these to its argument: with the defaults 300 and 400,
     * computeDelay(100) returns 800.
     */
    public transient long startDelay = 300L;
    public transient long stepDelay = 400L;

    /**
     * Must run after setContentView, since every view is looked up by id; it also creates the
     * adapter that loadFbAccounts later fills.
     */
    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        ((TextView) findViewById(R.id.iguana_tv_bind_fb_tip)).setText(ResourceUtils.getString(R.string.iguana_bind_fb_tip));
        ((TextView) findViewById(R.id.iguana_tv_bind_tip)).
                setText(ResourceUtils.getString(R.string.iguana_bind_account_to_fb_tip));

        fbList = findViewById(R.id.iguana_rv_bind_fb_list);
        fbList.setLayoutManager(new ScrollOverrideLinearLayoutManager(this));
        adapter = new FindAccountAdapter();
        // The row passes account.getPosition(), not the adapter index, to the dialog, which
        // forwards it unchanged to the login call.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SelsaVex.SelsaVex &= 0xe;
            FbAccount account = adapter.getItem(position);
            showBindConfirm(account.getPosition());
        });
        fbList.setAdapter(adapter);

        newAccountView = findViewById(R.id.iguana_tv_new_account);
        newAccountView.setText(ResourceUtils.getString(R.string.iguana_new_account));
        newAccountView.setOnClickListener(v -> {
            SelsaVex.SelsaVex &= 0xe;
            showNewAccountConfirm();
        });
    }

    /**
     * Posts the device id to the server; only an HTTP 200 whose JSON JsonResponseHelper.isSuccess
     * accepts replaces the adapter's items.
     */
    private void loadFbAccounts() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("Hw4MRwdeBksGIQoWExhsEDQEWDsQ="));
        String countKey = StringResolver.decode("AwAMSw===");
        params.put(Logger4.buildKey(responseCount, params, countKey, "FwQdZw=="),
                AppInfo.getDeviceId(Strategycentertadvappinfo.requireInstance()));
        HttpClient2.request(
                AppConfig.baseLogPath,
                StringResolver.decode("Hw4MRwdeBksGIQoWExhsEDQEWDsQ="),
                HttpClient2.RequestMethod.POST, params, new HttpClient2.ResponseCallback() {
                    public void handleResponse(int code, String body, int count, Object extra) {
                        SelsaVex.SelsaVex &= 0xe;
                        responseCount++;
                        // Any other status code or a non-success body leaves the list as it was,
                        // and a JSONException is only printed.
                        if (code == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                if (JsonResponseHelper.isSuccess(jsonObject)) {
                                    JSONArray array = JsonResponseHelper.getDataArray(jsonObject);
                                    ArrayList<FbAccount> accounts = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each array element is turned back into text with
                                        // toString and parsed by Gson into an FbAccount.
                                        FbAccount fbAccount = GsonUtils.fromJson(array.get(i).toString(), new TypeToken<FbAccount>() {
                                        }.getType());
                                        // Only status 0 is kept; for example, entries with
                                        // statuses 0, 1 and 0 give a list of two, and an empty
                                        // array gives an empty list.
                                        if (fbAccount.getStatus() == 0) {
                                            accounts.add(fbAccount);
                                        }
                                    }
                                    adapter.setItems(accounts);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onResponse(int code, Object data, int count, Object extra) {
                        SelsaVex.SelsaVex &= 0xe;
                        // data is cast to String, so a response payload of any other type throws
                        // ClassCastException here.
                        handleResponse(code, (String) data, count, extra);
                    }
                }, 0, null);
    }

    /**
     * Runs only from ActivityHandler after a successful bind; the next screen depends on
     * AccountSession.hasActiveState(). Strategycentertadvappinfo.initialized is set after the
     * start call, and this screen then finishes.
     */
    private void openNextScreen() {
        SelsaVex.SelsaVex &= 0xe;
        Intent intent;
        if (AccountSession.hasActiveState()) {
            intent = new Intent(this, LuckyactivitytaskschemamanagerActivity.class);
        } else {
            intent = new Intent(this, PanspaceinfocellActivity.class);
            intent.putExtra(PanspaceinfocellActivity.EXTRA_JUMP_ACTION, true);
        }
        ActivityRouter.startActivitySafely(this, intent);
        Strategycentertadvappinfo.initialized = true;
        finish();
    }

    /**
     * Holds the activity only through a WeakReference, so a queued message does not keep a
     * destroyed activity reachable.
     */
    public static final class ActivityHandler extends Handler {
        private static final int BIND_RESULT = 1;
        public transient long startDelay = 300L;
        public transient long stepDelay = 400L;
        public final WeakReference<MedialiveupdatesourceactionmodelActivity> activityRef;

        public ActivityHandler(MedialiveupdatesourceactionmodelActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Same sum as the activity's computeDelay, but over this handler's own two fields.
         */
        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long total = stepDelay + startDelay + delay;
            logDelay(total);
            return total;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
        }

        @Override
        public void handleMessage(Message msg) {
            SelsaVex.SelsaVex &= 0xe;
            MedialiveupdatesourceactionmodelActivity activity = activityRef.get();
            // A cleared reference or a finishing activity drops the message, so no dialog is
            // dismissed and no navigation happens after onDestroy.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case BIND_RESULT:
                    // The dialog shown through DialogHelper is dismissed for every BIND_RESULT,
                    // whatever arg1 holds.
                    DialogHelper.dismissDialog();
                    // arg1 is the login event: 1 means success, and 0 means failure, with the
                    // result code in arg2. Any other value only dismisses the dialog.
                    if (msg.arg1 == 1) {
                        activity.openNextScreen();
                    } else if (msg.arg1 == 0) {
                        activity.showBindError(msg.arg2);
                    }
                    break;
                // onLoginResult sends only BIND_RESULT, so any other what value throws.
                default:
                    throw new RuntimeException(StringResolver.decode("FgQOSw==="));
            }
        }
    }

    /**
     * Codes 1002 and 1003 share one fixed bind-failure text; every other code goes to
     * ToastHelper.showError.
     */
    private void showBindError(int errorCode) {
        SelsaVex.SelsaVex &= 0xe;
        if (errorCode == 1002 || errorCode == 1003) {
            ToastHelper.show(this, ResourceUtils.getString(R.string.iguana_bind_fail));
        } else {
            ToastHelper.showError(this, errorCode);
        }
    }

    /**
     * Adds vertical space after each line break by placing a 1-pixel-wide ImageSpan whose height
     * comes from the line height and two dp values. A null tv returns at once, but result must be
     * non-null because contains is called on it.
     */
    public static void setParagraphText(Context context, TextView tv, String result, int firstSpacer, int spacer) {
        SelsaVex.SelsaVex &= 0xe;
        if (null == tv) {
            return;
        }
        int nlen = "\n".length();
        if (!result.contains("\n")) {
            tv.setText(result);
            return;
        }
        // A \r is placed after each \n so the span has a character to replace without removing the
        // break itself; for example, "a\nb" becomes "a\n\rb".
        result = result.replace("\n", "\n\r");
        ArrayList<Integer> splitList = new ArrayList<>();
        // The first index is never -1 here, because result contains a break. Later searches start
        // one character further on, so "a\n\rb\n\rc" yields 1 and 4.
        int index = result.indexOf("\n\r");
        splitList.add(index);
        while (index != -1) {
            index = result.indexOf("\n\r", index + nlen);
            if (index != -1) {
                splitList.add(index);
            }
        }
        float height = tv.getLineHeight();
        SpannableString ss = new SpannableString(result);
        Drawable spacerFrontDrawable = ContextCompat.getDrawable(context, R.drawable.iguana_paragraph_space);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels with density; for example, a line height of 40, density 2,
        // firstSpacer 10 and spacer 0 give 40 / 1.2 + 20 = 53.3, truncated to 53.
        int top = (int) ((height - spacer * density) / 1.2 + (firstSpacer - spacer) * density);
        // One drawable with these bounds is shared by every span, so every break gets the same
        // gap.
        spacerFrontDrawable.setBounds(0, 0, 1, top);
        for (int i : splitList) {
            // the span replaces the "\r" that follows each line break
            ss.setSpan(new ImageSpan(spacerFrontDrawable), i + 1, i + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(ss);
    }

    /**
     * Cancel only dismisses, while confirm starts login with 8, the row's position and 0 as the
     * last argument.
     */
    private void showBindConfirm(final int position) {
        SelsaVex.SelsaVex &= 0xe;
        BindDialog dialog = new BindDialog(this);
        dialog.setAutoDismiss(false);
        dialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel1), (dialog1, which) -> {
            SelsaVex.SelsaVex &= 0xe;
            dialog1.dismiss();
        });
        dialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm), (dialog1, which) -> {
            SelsaVex.SelsaVex &= 0xe;
            AccountSession.startLoginWithParams(this, this, 8, fbAccountId, fbAccountName, position, 0);
        });
        dialog.show();
        String result = ResourceUtils.getString(R.string.iguana_bind_account_confirm);
        // With 10 and 0, each break gets a gap of the line height divided by 1.2 plus 10 dp.
        setParagraphText(this, dialog.getMessageView(), result, 10, 0);
    }

    /**
     * Differs from showBindConfirm only in its plain message and in passing 0 and 1 as the last
     * two login arguments.
     */
    private void showNewAccountConfirm() {
        SelsaVex.SelsaVex &= 0xe;
        BindDialog dialog = new BindDialog(this);
        dialog.setAutoDismiss(false);
        dialog.setMessage(ResourceUtils.getString(R.string.iguana_new_account_confirm));
        dialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel1), (dialog1, which) -> {
            SelsaVex.SelsaVex &= 0xe;
            dialog1.dismiss();
        });
        dialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm), (dialog1, which) -> {
            SelsaVex.SelsaVex &= 0xe;
            AccountSession.startLoginWithParams(this, this, 8, fbAccountId, fbAccountName, 0, 1);
        });
        dialog.show();
    }

    /**
     * Returns stepDelay + startDelay + delay and logs the total; for example, 400 + 300 + 100 =
     * 800.
     */
    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = stepDelay + startDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_fb_find_link);
        ToolbarHelper.setBackButtonRes(this.getToolbar(), this, R.string.iguana_bind_account, clickThrottle);
        initViews();
        // The extras are read after initViews and before the request starts; the dialogs read
        // these fields only when confirm is pressed.
        fbAccountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
        fbAccountName = getIntent().getStringExtra(EXTRA_ACCOUNT_NAME);
        // Must exist before any login completes, because onLoginResult ignores results while
        // handler is null.
        handler = new ActivityHandler(this);
        loadFbAccounts();
    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDestroy();
        // Removes the listener even when no result ever arrived; onLoginResult removes it as well
        // once a result comes.
        SessionManager.getInstance().removeListener(this);
        // Clearing the reference makes queued BIND_RESULT messages return early. Setting handler
        // to null stops onLoginResult from posting.
        if (handler != null && handler.activityRef != null) {
            handler.activityRef.clear();
        }
        handler = null;
    }

    @Override
    public void onLoginResult(int event, int resultcode, String errorMsg) {
        SelsaVex.SelsaVex &= 0xe;
        // The listener is removed on every result, even when handler is already null.
        SessionManager.getInstance().removeListener(this);
        if (handler != null) {
            Message msg = new Message();
            msg.what = ActivityHandler.BIND_RESULT;
            // arg2 carries the result code that ActivityHandler later passes to showBindError.
            msg.arg1 = event;
            msg.arg2 = resultcode;
            // Drops any BIND_RESULT still queued, so only the latest result is handled.
            handler.removeMessages(ActivityHandler.BIND_RESULT);
            handler.sendMessage(msg);
        }
    }

    /**
     * CountdownTextDialog whose frame comes from getLayoutId and whose content view inflateContent
     * creates without attaching it to parent.
     */
    public static final class BindDialog extends CountdownTextDialog {
        public transient long startDelay = 300L;
        public transient long stepDelay = 400L;

        public BindDialog(Context context) {
            super(context);
        }

        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long total = stepDelay + startDelay + delay;
            logDelay(total);
            return total;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
        }

        @Override
        public int getLayoutId() {
            SelsaVex.SelsaVex &= 0xe;
            return R.layout.iguana_fb_rc_dialog;
        }

        @Override
        public View inflateContent(ViewGroup parent) {
            SelsaVex.SelsaVex &= 0xe;
            return getLayoutInflater().inflate(R.layout.iguana_fb_rc_dialog_text, parent, false);
        }
    }

}
