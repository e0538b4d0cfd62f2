/*
 * Shows a screen where the user writes a message and then holds a button for three seconds to send
 * a courting invite to the peer named in the intent. onCreate copies the intent extras into
 * fields, builds the views and fetches default text for the input box. A completed hold first
 * sends a purchase request; the count it returns is kept in serverCode and passed with the text to
 * ChatManager.sendCourtingInvite, with this activity as the V2TIMSendCallback. Send errors resend
 * through sendMessage while retries remain, and a successful send stores a chat record, opens the
 * chat screen and finishes. Back actions open an exit dialog whose exit button finishes the
 * activity.
 */
package selraren.greater.safely.inroom.category;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.util.HashMap;

import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity;
import selraren.greater.safely.keypath.CampcriclemodelView;

import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.ChatManager;
import unnamed.ChatMessage;
import unnamed.CourtingInfo;
import unnamed.DialogHelper;
import unnamed.HttpClient2;
import unnamed.ImageLoader;
import unnamed.Logger4;
import unnamed.ParcelItem;
import unnamed.RecordStore2;
import unnamed.ReportParams2;
import unnamed.ResourceUtils;
import unnamed.ResponseConverter;
import unnamed.SafeDialog;
import unnamed.StringResolver;
import unnamed.ToastHelper;
import unnamed.ToolbarHelper;

public class Twtrx509certificateActivity extends EmojiviewmodelActivity implements V2TIMSendCallback {

    /**
     * Intent keys are resolved by StringResolver when the class loads, so callers must use these
     * constants rather than literal strings.
     */
    public static final String EXTRA_PEER_ID = StringResolver.decode("FhkfXAgvAkEHBg0aDwxxHBkF=");
    public static final String EXTRA_AMOUNT = StringResolver.decode("FhkfXAgvAkEHBg0aDwxxGxkPSS0dHQ===");
    public static final String EXTRA_RING_URL = StringResolver.decode("FhkfXAgvAkEHBg0aDwxxGxkPSS0BCx8==");
    public static final String EXTRA_COURTING_TYPE = StringResolver.decode("FhkfXAgvAkEHBg0aDwxxGxkPSS0SFRISAw===");
    public static final String EXTRA_AVATAR_URL = StringResolver.decode("FhkfXAgvAkEHBg0aDwxxCAYAWhMG=");
    public static final String EXTRA_PARTNER_ID = StringResolver.decode("FhkfXAgvAkEHBg0aDwxxChgAXB8rDxINHks==");
    public static final String EXTRA_SESSION_ID = StringResolver.decode("FhkfXAgvAkEHBg0aDwxxBR8XSy0CGB8UDg===");
    // Keys OfassetloaderActivity reads from its own intent and hands on with the chosen friend.
    public static final String EXTRA_FRIEND_ID = "friend_id";
    public static final String EXTRA_FRIEND_NAME = "friend_name";
    public static final String EXTRA_ROOM_ID = "room_id";
    public static final String EXTRA_ACTIVITY_ID = "activity_id";
    public static final String EXTRA_END_TIME = "end_time";
    public static final String EXTRA_OTHER_USER_ID = "other_user_id";
    public static final String EXTRA_SESSION_NO = "session_no";

    /**
     * Filled from the intent in onCreate; numeric extras fall back to 0 and the URL extras to null
     * when absent.
     */
    public int peerId;
    public int amount;
    public String ringUrl;
    public String avatarUrl;
    public int courtingType;
    public long partnerId;
    public long sessionId;
    /**
     * Count from the successful purchase response, reused by sendMessage so that a resend does not
     * repeat the purchase.
     */
    public int serverCode;

    public CampcriclemodelView avatarView;
    public ImageView ringView;
    public TextView desView;
    public EditText inputEdit;
    public TextView textCountView;
    public PlatformbasesourcedatainfoView courtingSvga;
    public ImageView acceptView;
    public SafeDialog exitDialog;

    public String courtingText;
    /**
     * Non-null while an invite has been handed to ChatManager and no success has arrived; onError
     * and the hold handler use it to choose a resend over a new purchase.
     */
    public V2TIMMessage pendingMessage;
    /**
     * Only sendMessage decrements this; with 3, a failing invite sent after purchase is resent at
     * most three times (3→2→1→0), and the error after that stops.
     */
    public int retryCount = 3;

    /**
     * Coordinates relative to the accept view: down is set on ACTION_DOWN and current on every
     * event that reaches the handler, so the hold check can see drift.
     */
    public int downX, downY;
    public int currentX, currentY;

    // Runs after a 3 s hold; only acts if the finger stayed within 100 px of where it went down.
    public final Runnable longPressChecker = new Runnable() {
        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            // Example: down at (50, 50) and current at (180, 60) gives dx 130, which is over 100,
            // so the hold is ignored.
            float dx = Math.abs(currentX - downX);
            float dy = Math.abs(currentY - downY);
            if (dx > 100 || dy > 100) {
                return;
            }

            acceptView.setSelected(false);
            // A pending invite means the purchase already succeeded, so only the chat message is
            // sent again.
            if (pendingMessage != null) {
                sendMessage();
            } else {
                sendCourtingRequest(peerId, amount, inputEdit.getText().toString().trim());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_cp_confirm);
        partnerId = getIntent().getLongExtra(EXTRA_PARTNER_ID, 0);
        sessionId = getIntent().getLongExtra(EXTRA_SESSION_ID, 0);
        courtingType = getIntent().getIntExtra(EXTRA_COURTING_TYPE, 0);
        peerId = getIntent().getIntExtra(EXTRA_PEER_ID, 0);
        amount = getIntent().getIntExtra(EXTRA_AMOUNT, 0);
        ringUrl = getIntent().getStringExtra(EXTRA_RING_URL);
        avatarUrl = getIntent().getStringExtra(EXTRA_AVATAR_URL);
        initViews();
        loadCourtingInfo();
    }

    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        ToolbarHelper.setBackButtonRes(getTitleBar(), this, R.string.iguana_confession, backButtonRes);
        ToolbarHelper.applyLightTheme(getTitleBar());
        ToolbarHelper.setBarBackground(this, 0);
        PlatformbasesourcedatainfoView flash = findViewById(R.id.iguana_iv_ring_flash);
        // The flash view appears only for courting type 1 and is hidden for every other type,
        // including the default 0.
        flash.setVisibility(courtingType == 1 ? View.VISIBLE : View.GONE);
        courtingSvga = findViewById(R.id.iguana_svga_courting);
        // Plays once and never on its own; the touch handler starts it on press and stops it on
        // release.
        courtingSvga.setCount(1);
        courtingSvga.setAutoPlay(false);
        courtingSvga.loadAsset(StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcREEVhoGHk8HET5PFQYcFj4IQRwCFUccE1cAFwxP="));
        ((TextView) findViewById(R.id.iguana_tv_title)).setText(ResourceUtils.getString(R.string.iguana_courting_title));
        avatarView = findViewById(R.id.iguana_riv_user_avater);
        ImageLoader.getInstance().loadImage(avatarUrl, avatarView);
        ringView = findViewById(R.id.iguana_iv_ring);
        ImageLoader.getInstance().loadImage(ringUrl, ringView);
        ImageView ringIcon = findViewById(R.id.iguana_iv_ring_icon);
        desView = findViewById(R.id.iguana_tv_des);
        inputEdit = findViewById(R.id.iguana_edt_text);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
                // The length is shown against the maximum from an integer resource, with a
                // StringResolver separator between the two numbers.
                textCountView.setText(charSequence.length() + StringResolver.decode("XA===")
                        + getResources().getInteger(R.integer.iguana_courting_text_count));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
        // The watcher reads this field only when the text changes, so assigning it after the
        // listener is added works while no text is set before this line.
        textCountView = findViewById(R.id.iguana_tv_text_count);
        ((TextView) findViewById(R.id.iguana_tv_accept)).setText(ResourceUtils.getString(R.string.iguana_long_click_courting));
        acceptView = findViewById(R.id.iguana_iv_accept);
        acceptView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SelsaVex.SelsaVex &= 0xe;
                // With empty text the handler returns false on ACTION_DOWN, so no later events of
                // that gesture reach it and no hold is timed.
                if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                    ToastHelper.show(Twtrx509certificateActivity.this, ResourceUtils.getString(R.string.iguana_no_fill_in));
                    return false;
                }
                currentX = (int) event.getX();
                currentY = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = currentX;
                        downY = currentY;
                        // Starts the 3000 ms hold timer; ACTION_UP removes it, so lifting early
                        // cancels the send.
                        v.postDelayed(longPressChecker, 3000);
                        v.setSelected(true);
                        courtingSvga.start();
                        return true;
                    case MotionEvent.ACTION_UP:
                        v.setSelected(false);
                        courtingSvga.stop();
                        v.removeCallbacks(longPressChecker);
                        break;
                }
                // Returning true only for ACTION_DOWN still lets the view receive the rest of the
                // gesture, which updates currentX and currentY.
                return false;
            }
        });
        initExitDialog();
    }

    /**
     * Builds the exit dialog once; the null guard keeps a single instance that onBackAction
     * reuses.
     */
    private void initExitDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (exitDialog == null) {
            exitDialog = new SafeDialog(this, R.style.IguanaBase_dialog);
            exitDialog.setContentView(R.layout.iguana_dialog_exit_courting_page);
            ((TextView) exitDialog.findViewById(R.id.iguana_tv_think)).setText(ResourceUtils.getString(R.string.iguana_i_want_courting));
            ((TextView) exitDialog.findViewById(R.id.iguana_tv_think)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Dismissing keeps the user on the page to continue writing.
                    exitDialog.dismiss();
                }
            });
            ((TextView) exitDialog.findViewById(R.id.iguana_tv_exit)).setText(ResourceUtils.getString(R.string.iguana_not_courting));
            ((TextView) exitDialog.findViewById(R.id.iguana_tv_exit)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    finish();
                }
            });
            ((TextView) exitDialog.findViewById(R.id.iguana_tv_exit_tip)).setText(ResourceUtils.getString(R.string.iguana_exit_courting_tip));
        }
    }

    /**
     * Shows a progress dialog and requests text for the peer; on code 200 with a successful body
     * the text goes into the input box, which also updates the counter through the watcher.
     */
    private void loadCourtingInfo() {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(this);
        HttpClient2.request(ReportParams2.buildSizeParams(peerId), new ResponseConverter<ApiResponse<CourtingInfo>>() {
            @Override
            public void onSuccess(int code, ApiResponse<CourtingInfo> info, int a, Object b) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                if (code == 200 && info.isSuccess()) {
                    courtingText = info.data.getText();
                    desView.setText(ResourceUtils.getString(R.string.iguana_courting_des));
                    inputEdit.setText(courtingText);
                }
            }

            @Override
            public void onFailure(int code, String msg, int a, Object b) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                // A failed call is told once and not repeated; the field keeps what it holds, as
                // on an unsuccessful answer.
                ToastHelper.show(Twtrx509certificateActivity.this, ResourceUtils.getString(R.string.iguana_no_net));
            }
        });
    }

    /**
     * Resends with the stored serverCode, so it depends on a purchase that has already succeeded;
     * each call uses up one retry and replaces pendingMessage with the new message.
     */
    private void sendMessage() {
        SelsaVex.SelsaVex &= 0xe;
        retryCount--;
        DialogHelper.showDialog(this);
        pendingMessage = ChatManager.getInstance().sendCourtingInvite(peerId, serverCode,
                inputEdit.getText().toString().trim(), amount, courtingType, partnerId, sessionId, ringUrl, this);
    }

    /**
     * Packs the invite details into a JSON string, builds purchase parameters from it and posts
     * them; only when the response has errorCode 1 does it send the chat invite carrying the
     * returned count.
     */
    public void sendCourtingRequest(final int receiver, final int quantity, final String content) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(this);
        HashMap<String, Object> params = null;
        try {
            JSONObject json = new JSONObject();
            json.put(StringResolver.decode("AQgFSSAU="), quantity);
            json.put(StringResolver.decode("AQgFSTwCDQ==="), ringUrl);
            json.put(StringResolver.decode("FQ0KXQE=="), courtingType);
            json.put(StringResolver.decode("EAkKXAQmAEIHEQ==="), partnerId);
            json.put(StringResolver.decode("Hw4dSz8RDVsX="), sessionId);
            json.put(StringResolver.decode("HwQfWgwCNUsKAA==="), content);
            ApiParams.Purchase purchase = null;
            params = purchase.buildPurchaseItem(receiver, quantity, content, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null params mean building failed and the exception was printed, so the dialog is closed
        // and nothing is sent.
        if (params == null) {
            DialogHelper.dismissDialog();
            return;
        }
        HttpClient2.request(params, new ResponseConverter<ApiResponse<ParcelItem>>() {
            @Override
            public void onSuccess(int code, ApiResponse<ParcelItem> response, int a, Object b) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                // Any body that is not successful, or any errorCode other than 1, counts as a
                // failed deal and nothing is sent.
                if (!response.isSuccess() || response.data.errorCode != 1) {
                    ToastHelper.show(Twtrx509certificateActivity.this, ResourceUtils.getString(R.string.iguana_deal_error));
                    return;
                }
                serverCode = response.data.count;
                // A second progress dialog covers the chat send; onSuccess or onError of this
                // activity dismisses it.
                DialogHelper.showDialog(Twtrx509certificateActivity.this);
                pendingMessage = ChatManager.getInstance().sendCourtingInvite(receiver, response.data.count,
                        content, quantity, courtingType, partnerId, sessionId, ringUrl, Twtrx509certificateActivity.this);
            }

            @Override
            public void onFailure(int code, String msg, int a, Object b) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                ToastHelper.show(Twtrx509certificateActivity.this, ResourceUtils.getString(R.string.iguana_deal_error));
            }
        });
    }

    public boolean useDefaultStatusBar() {
        SelsaVex.SelsaVex &= 0xe;
        return false;
    }

    @Override
    public void onBackAction() {
        SelsaVex.SelsaVex &= 0xe;
        // exitDialog is created in initViews during onCreate; the isShowing check avoids showing
        // it again while it is open.
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    @Override
    public void onSuccess(Object param) {
        SelsaVex.SelsaVex &= 0xe;
        pendingMessage = null;
        DialogHelper.dismissDialog();
        finishAndOpenChat();
    }

    @Override
    public void onError(int errCode, String errInfo) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.dismissDialog();
        // Errors without a pending message, or with retries used up, only close the dialog and
        // leave the user on the page.
        if (pendingMessage != null && retryCount > 0) {
            sendMessage();
        }
    }

    @Override
    public void onProgress(int progress) {
        SelsaVex.SelsaVex &= 0xe;
    }

    private void finishAndOpenChat() {
        SelsaVex.SelsaVex &= 0xe;
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.userId = peerId;
        chatMessage.time = System.currentTimeMillis();
        chatMessage.content = ResourceUtils.getString(R.string.iguana_click_to_view_for_sender);
        // peerId is 0 when the intent lacked it, and no record is stored in that case, though the
        // chat screen still opens.
        if (chatMessage.userId != 0) {
            RecordStore2.getInstance(Strategycentertadvappinfo.requireInstance())
                    .applyCount(chatMessage, 0);
        }
        FxzoomblurparamsActivity.start(this, peerId);
        finish();
    }

    /**
     * Sums the two transient delays with the argument and logs the result; with the defaults and
     * extra 50: 300 + 400 + 50 = 750.
     */
    public long computeDelay(long extra) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = shortDelay + longDelay;
        delay = delay + extra;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    /**
     * Transient only affects Java serialization; both values are plain fields read by
     * computeDelay.
     */
    public transient long shortDelay = 300;

    public transient long longDelay = 400;
}
