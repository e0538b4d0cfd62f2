/*
 * Runs a one-to-one chat screen with the user whose id comes in the launch intent. onCreate binds
 * the views, gives a ChatMessageManager a CpChatCallbacks instance, and subscribes to dispatcher
 * events. Each resume calls refreshCpState, which loads the partner profile and history when the
 * store holds no messages. Profile results come back through onResult and are drawn by
 * refreshCpView into the toolbar, CP background, options bar and game bar. Server replies arrive
 * through lambdas and ForwardingInvoker, mostly with DialogHelper's progress dialog shown for the
 * length of the request, while shared state such as cpInfo, pendingMessage and the spacer views
 * lives in public fields that the callbacks object reads.
 */
package selraren.greater.safely.inroom.recyler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import selraren.greater.presponse.duid.combation.swipeable.McsceneryexplainpackageheaderActivity;
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.backdrop.benchmark.PhotoSourceDialog;
import selraren.greater.safely.backdrop.benchmark.ImagePicker;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;
import selraren.greater.safely.inroom.category.HybridquickactionhandlerActivity;
import selraren.greater.safely.inroom.category.MessageservicegroupguideruletaskActivity;
import selraren.greater.safely.inroom.category.MiddlewaresearchActivity;
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;
import selraren.greater.safely.keypath.ArttaskqueueView;
import selraren.greater.safely.keypath.Picinfooptionentity;
import selraren.greater.safely.keypath.RecvideolistvcmodelLayout;
import selraren.greater.safely.keypath.SafeLinearLayoutManager;
import selraren.greater.safely.keypath.XpandevicespacefileoperationrequestLayout;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ActivityRouter;
import unnamed.AnimationListener;
import unnamed.AppConfig;
import unnamed.BackoffState;
import unnamed.ForwardingInvoker;
import unnamed.BlacklistManager;
import unnamed.BundleKeys;
import unnamed.CallbackEntry;
import unnamed.ChatManager;
import unnamed.CheckInResult;
import unnamed.CommonUtils;
import unnamed.CountdownTextDialog;
import unnamed.DialogInterface2;
import unnamed.CourtingCardDialog;
import unnamed.CpRequestHelper;
import unnamed.DialogHelper;
import unnamed.Dimens;
import unnamed.EffectMaps;
import unnamed.EffectPlayRequest;
import unnamed.EffectStateHolder;
import unnamed.EventDispatcher;
import unnamed.EventParams;
import unnamed.ExecutorUtils;
import unnamed.GiftItem;
import unnamed.GiftPanelController;
import unnamed.HandlerUtil;
import unnamed.ImageConfig;
import unnamed.ImageLoader;
import unnamed.InfoCache;
import unnamed.ListDialogs;
import unnamed.ListItem;
import unnamed.LocaleConfig;
import unnamed.Logger4;
import unnamed.MapPair;
import unnamed.NoOpListener;
import unnamed.ParcelItem;
import unnamed.ResourceUtils;
import unnamed.ResultCheck;
import unnamed.RewardPopup;
import unnamed.RoomController;
import unnamed.SafeDialog;
import unnamed.SourceInfo;
import unnamed.StateHolder;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.TalkListener;
import unnamed.TaskQueue;
import unnamed.TipMessageSender;
import unnamed.ToastHelper;
import unnamed.ToolbarHelper;
import unnamed.UiHelpers;
import unnamed.UserProfile;
import unnamed.VoidResult;

/**
 * Serves as refresh listener for inputPanel, profile callback for InfoCache, click listener for
 * the CP views, dispatcher listener, and action listener for the message adapter.
 */
public class FxzoomblurparamsActivity extends MiddlewaresearchActivity implements SwipeRefreshLayout.OnRefreshListener, InfoCache.ResultCallback, View.OnClickListener, EventDispatcher.Listener, ChatMessageAdapter.MessageActionListener {

    /**
     * Extra holding the target user id; a missing value reads as 0, which refreshCpState treats as
     * an error when there is nothing loaded.
     */
    public static final String EXTRA_USER_ID = StringResolver.decode("HBEbQRoZFUstARAX=");
    /**
     * Extra read into entryFlag; a value of 1 makes the next resume with an empty store open the
     * gift panel once.
     */
    public static final String EXTRA_ENTRY_FLAG = StringResolver.decode("FhkfXAgvEkscECYUCA1a=");
    public ChatMessageAdapter messageAdapter;
    public RecvideolistvcmodelLayout inputPanel;
    public final TipMessageSender tipSender = new TipMessageSender();
    public LinearLayout cpOptionsLayout;
    public TextView followView;
    public XpandevicespacefileoperationrequestLayout chatInternalController;
    public ActionMenuView actionMenu;
    public TaskQueue mediaLoader;
    public final CpRequestHelper taskScheduler = new CpRequestHelper();
    public RecyclerView messageList;
    public SafeDialog optionsDialog;
    public ListDialogs.ListDialogItem addBlackItem;
    public ListDialogs.ListDialogItem removeBlackItem;
    public CountdownTextDialog addBlackDialog;
    /**
     * Set when history was requested while ChatManager was logged out; event -400 clears it and
     * retries loadMessages once.
     */
    public boolean pendingReload;
    public final ChatMessageManager chatDataStore = new ChatMessageManager();
    /**
     * Cleared by refreshCpState before it posts the gift button click, so the panel opens at most
     * once per intent.
     */
    public int entryFlag;
    public CourtingCardDialog reportDialog;
    /**
     * 1 when cpInfo is null or has no badge, 2 when it has one (see updateCpFlag); it picks block
     * or unblock in the options menu.
     */
    public int chatMode = 1;
    public PlatformbasesourcedatainfoView giftAnimView;
    public RelativeLayout gameingLayout;
    public ImageView cpCaveView;
    /**
     * Created lazily by getChatPresenter and passed with every effect request.
     */
    public StateHolder chatPresenter;
    public UserProfile cpInfo;
    public CountdownTextDialog cpDisconnectDialog;
    public ImageView cpBgView;
    public View headerSpacer;
    /**
     * Gift panel controller, created lazily in showGiftPanel and observed only once.
     */
    public GiftPanelController cpInfoModel;
    public View footerSpacer;
    public ArttaskqueueView talkView;

    /**
     * Shows the view and plays the asset a single time; the animation listener set in bindViews
     * hides the view when it finishes.
     */
    public final Runnable showSvgaTask = new Runnable() {
        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;

            giftAnimView.setVisibility(View.VISIBLE);
            giftAnimView.setAutoPlay(true);
            giftAnimView.setLoopCount(1);
            giftAnimView.loadAsset(StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcREEVhoGHk8HET5JFwAmEBFFXR8XAA==="));
        }
    };
    /**
     * Ids 10000 and 10001 get an empty action menu in bindViews and skip the menu set up in
     * onCreateOptionsMenu.
     */
    public int targetUserId;
    public TextView memorialDayView;
    /**
     * Both values are added to the base in computeDelay, so base 100 gives 100 + 400 + 300 = 800.
     */
    public transient long delayBase = 300L;
    public transient long delayOffset = 400L;
    public TextView checkInView;
    /**
     * Message whose apply dialog was last opened; the agree and reject replies set its flag, so
     * showCpApplyDialog stores it before showing the buttons.
     */
    public V2TIMMessage pendingMessage = null;
    public final Runnable scrollToBottomTask = new Runnable() {
        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;

            // Scrolls only when there is message data; the target is the adapter's last item
            // position.
            if (messageAdapter.getDataSize() > 0) {
                messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }
    };

    /**
     * Handles the reply to agreeing in the apply dialog, and closes the progress dialog that
     * sendGiftRequest opened.
     */
    private VoidResult onApplyResult(ParcelItem zj) {
        SelsaVex.SelsaVex &= 0xe;

        DialogHelper.dismissDialog();
        // Success means a non-null result whose count is 1; then the tip is posted, the message
        // gets flag 1 and its row redraws.
        if (zj != null && zj.count == 1) {
            HandlerUtil.postRunnable(() -> showAgreeResult());
            pendingMessage.setLocalCustomInt(1);
            messageAdapter.notifyItemChanged(messageAdapter.getData().indexOf(pendingMessage));
        }
        return null;
    }

    /**
     * Agree button: replies to the apply with value 1 (sendDisconnectRequest sends 3), with the
     * progress dialog shown until the reply arrives.
     */
    private void sendGiftRequest(DialogInterface2 y, int which) {
        SelsaVex.SelsaVex &= 0xe;

        DialogHelper.showDialog(getActivity());
        taskScheduler.replyCpApply(targetUserId, 1, new ForwardingInvoker(this, 1));
    }

    /**
     * The effect plays even with no profile; the gift message itself is sent only after cpInfo is
     * loaded.
     */
    private void handleIncomingMessage(GiftItem info) {
        SelsaVex.SelsaVex &= 0xe;

        playGiftEffect(info);
        if (cpInfo != null) {
            chatDataStore.sendGift(cpInfo, info);
        }
    }

    /**
     * Posting through HandlerUtil runs the gift handling in a later pass instead of inside the
     * panel's observer call.
     */
    private void postMessageTask(GiftItem info) {
        SelsaVex.SelsaVex &= 0xe;

        HandlerUtil.postRunnable(() -> handleIncomingMessage(info));
    }

    /**
     * The id is the fourth argument of each item in showCpMenu: 0 opens the profile, 1 reports,
     * and 2 toggles blocking. Id 3 (cancel) matches no case, so it only closes the dialog.
     */
    private void onMenuItemSelected(AdapterView parent, View view, int position, long id) {
        SelsaVex.SelsaVex &= 0xe;

        if (optionsDialog != null) {
            optionsDialog.dismiss();
        }
        switch ((int) id) {
            case 0:
                FullscreenflappyeggaiobasechatvcexActivity.start(this, targetUserId);
                break;
            case 1:
                // The report page needs a real id; its URL is the configured data path, then the
                // user id, then a fixed suffix.
                if (targetUserId > 0) {
                    Intent intent = new Intent(this, PalertviewdelegateActivity.class);
                    intent.putExtra(ContactsencryptdataView.TitleArgKey, R.string.iguana_report_complain);
                    intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.fullDataPath + targetUserId + StringResolver.decode("VRIEWxsTBBNA="));
                    startActivity(intent);
                }
                break;
            case 2:
                // Blocking asks for confirmation first, while unblocking, when chatMode is 2,
                // happens at once.
                if (chatMode == 1) {
                    showAddBlackDialog();
                } else {
                    BlacklistManager.getInstance().unblockUser(targetUserId);
                }
                break;
        }
    }

    /**
     * Adds one blank view of CP_BAR_HEIGHT as an adapter footer. The field stays set until
     * removeHeaderSpacer clears it, so repeated calls add the view only once.
     */
    private void addHeaderSpacer() {
        SelsaVex.SelsaVex &= 0xe;

        if (headerSpacer == null) {
            headerSpacer = new View(cpOptionsLayout.getContext());
            headerSpacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.CP_BAR_HEIGHT));
            messageAdapter.addFooterView(headerSpacer);
        }
    }

    /**
     * Only redraws the message's row; it does not move the list.
     */
    private void scrollToMessage(V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;

        messageAdapter.notifyItemChanged(messageAdapter.getData().indexOf(message));
    }

    /**
     * Maps the queried state to the message status. A null info gives 3. A level of 2 or more is
     * copied as is. Otherwise VIP gives 1 and anything else gives 0. Examples: level 4 gives
     * 4, and level 0 with VIP gives 1. The redraw is posted to the UI thread because the
     * callback thread is not fixed.
     */
    private VoidResult onGiftResult(V2TIMMessage message, SourceInfo info) {
        SelsaVex.SelsaVex &= 0xe;

        if (info != null) {
            int flag = 0;
            // Level 1 without VIP falls through both checks and keeps flag 0.
            if (info.getLevel() >= 2) {
                flag = info.getLevel();
            } else if (info.isVip()) {
                flag = 1;
            }
            message.setLocalCustomInt(flag);
        } else {
            message.setLocalCustomInt(3);
        }
        runOnUiThread(() -> scrollToMessage(message));
        return null;
    }

    /**
     * Only the user id goes into the intent, so entryFlag reads 0 for this launch.
     */
    public static final void start(Context context, int userId) {
        SelsaVex.SelsaVex &= 0xe;

        Intent intent = new Intent(context, FxzoomblurparamsActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        ActivityRouter.startActivitySafely(context, intent);
    }

    /**
     * Installs a new touch listener on each call; with true, every touch is consumed and the list
     * cannot be scrolled, and with false, touches pass through.
     */
    @SuppressLint("ClickableViewAccessibility")
    void setTouchBlocked(boolean blocked) {
        SelsaVex.SelsaVex &= 0xe;

        messageList.setOnTouchListener((view, event) -> shouldBlockTouch(blocked, view, event));
    }

    /**
     * Runs on every resume but does work only when the store has no messages, so returning to a
     * loaded chat does not reload it.
     */
    private void refreshCpState() {
        SelsaVex.SelsaVex &= 0xe;

        List<V2TIMMessage> data = chatDataStore.getMessages();
        if (data.isEmpty()) {
            // With nothing loaded and no target id, there is no chat to show, so the screen closes
            // with an error toast.
            if (targetUserId == 0) {
                ToastHelper.show(getApplicationContext(), R.string.iguana_error);
                finish();
                return;
            }
            // Draws at once with whatever profile loadFresh returns; the fresh result can still
            // arrive later through onResult and redraw.
            cpInfo = InfoCache.getInstance().loadFresh(targetUserId, this, StringResolver.decode("BAgfRjsVDU8GHRYd="));
            if (cpInfo != null) {
                refreshCpView();
            }
            loadMessages();
            // The flag is cleared before the post, and the post defers the click to the button's
            // message queue.
            if (entryFlag == 1) {
                entryFlag = 0;
                findViewById(R.id.iguana_chat_bottombar_gift_cb).post(() -> clickGiftButton());
            }
        }
    }

    /**
     * Clears the adapter, then asks for 20 messages with no anchor list. If ChatManager is logged
     * out, it shows progress, sets pendingReload and reconnects instead; the -400 event then
     * retries.
     */
    private void loadMessages() {
        SelsaVex.SelsaVex &= 0xe;

        messageAdapter.clearData();
        if (ChatManager.getInstance().loggedIn) {
            chatDataStore.loadHistory(targetUserId, 20, null);
        } else {
            DialogHelper.showDialog(this);
            pendingReload = true;
            ChatManager.getInstance().reconnect();
        }
    }

    /**
     * Removing the pending task first means calls within 200 ms restart the wait rather than
     * stacking plays.
     */
    void showLoadingDelayed() {
        SelsaVex.SelsaVex &= 0xe;

        giftAnimView.removeCallbacks(showSvgaTask);
        giftAnimView.postDelayed(showSvgaTask, 200L);
    }

    /**
     * Removes the game bar's footer spacer on the UI thread when the partner has no room.
     */
    private void showNoCpView() {
        SelsaVex.SelsaVex &= 0xe;

        runOnUiThread(() -> removeFooterSpacer());
    }

    /**
     * The dialog is built once and reused; OK blocks through cancelCpRequest, and Cancel only
     * cancels the dialog.
     */
    public void showAddBlackDialog() {
        SelsaVex.SelsaVex &= 0xe;

        if (addBlackDialog == null) {
            addBlackDialog = new CountdownTextDialog(this);
            addBlackDialog.setTitle(ResourceUtils.getString(R.string.iguana_confirm_add_black));
            addBlackDialog.setMessage(ResourceUtils.getString(R.string.iguana_add_black_tip));
            addBlackDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_ok), (dialog, which) -> cancelCpRequest(dialog, which));
            addBlackDialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), (dialog, which) -> dismissDialog(dialog, which));
        }
        addBlackDialog.show();
    }

    @Override
    public void onBlankClick() {
        SelsaVex.SelsaVex &= 0xe;

        showGiftPanel();
    }

    /**
     * Collects the first image URL of each image message in adapter order and opens the viewer at
     * the clicked one. If url is empty or matches nothing, the viewer opens at 0. For example, a
     * click on the third collected image gives index 2.
     */
    @Override
    public void onUrlClick(String url) {
        SelsaVex.SelsaVex &= 0xe;

        ArrayList<ListItem> images = new ArrayList<>();
        int currentIndex = 0;
        for (int i = 0; i < messageAdapter.getDataSize(); i++) {
            V2TIMMessage data = messageAdapter.getItemOrNull(i);
            if (data == null) {
                continue;
            }
            if (data.getImageElem() != null) {
                V2TIMImageElem imageElem = data.getImageElem();
                if (imageElem.getImageList() != null && imageElem.getImageList().size() > 0) {
                    ListItem item = new ListItem();
                    item.url = imageElem.getImageList().get(0).getUrl();
                    images.add(item);
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(item.url) && url.equals(item.url)) {
                        currentIndex = images.indexOf(item);
                    }
                }
            }
        }
        // Nothing opens when no message holds an image.
        if (images.size() > 0) {
            Intent intent = new Intent(this, HybridquickactionhandlerActivity.class);
            intent.putExtra(HybridquickactionhandlerActivity.EXTRA_IMAGES, images);
            intent.putExtra(HybridquickactionhandlerActivity.EXTRA_POSITION, currentIndex);
            ActivityRouter.startActivitySafely(this, intent);
        }
    }

    /**
     * Reuses one dialog; its result callback hands the message, messageType and card status on to
     * onReportResult.
     */
    private void showReportDialog(V2TIMMessage message, int messageType, int messageId, int targetId, int toUserId, String userName, String imId, String message0) {
        SelsaVex.SelsaVex &= 0xe;

        if (reportDialog == null) {
            reportDialog = new CourtingCardDialog();
        }
        reportDialog.setupAndShow(messageType, targetId, toUserId, userName, imId, message0, (status, confirmed) -> onReportResult(messageType, message, status, confirmed), getSupportFragmentManager());
    }

    /**
     * Adds the game bar's footer spacer on the UI thread; addFooterSpacer adds it only once.
     */
    private void showCpBar() {
        SelsaVex.SelsaVex &= 0xe;

        runOnUiThread(() -> addFooterSpacer());
    }

    /**
     * Stores the message first, because the agree and reject replies update pendingMessage's flag
     * and row.
     */
    private void showCpApplyDialog(V2TIMMessage message, String nickname, int messageType) {
        SelsaVex.SelsaVex &= 0xe;

        pendingMessage = message;
        // The message text, including the nickname, is set only when the dialog is first built;
        // later calls just show it.
        if (cpDisconnectDialog == null) {
            cpDisconnectDialog = new CountdownTextDialog(this);
            cpDisconnectDialog.setMessageGravity(Gravity.CENTER);
            cpDisconnectDialog.setMessage(StringFormatter.format(ResourceUtils.getString(R.string.iguana_apply_for_cp_disconnect), nickname));
            // Reject replies with value 3 and agree with value 1; the middle button gets only a
            // label here.
            cpDisconnectDialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_rejected), (dialog, which) -> sendDisconnectRequest(dialog, which));
            cpDisconnectDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_agree), (dialog, which) -> sendGiftRequest(dialog, which));
            cpDisconnectDialog.setMiddleButtonText(ResourceUtils.getString(R.string.iguana_think));
        }
        cpDisconnectDialog.show();
    }

    private void updateCpFlag() {
        SelsaVex.SelsaVex &= 0xe;

        // For example, a profile with hasBadge true gives 2, and a null profile gives 1.
        chatMode = cpInfo != null && cpInfo.hasBadge ? 2 : 1;
    }

    /**
     * Does nothing while the bar is gone. When the bar is shown but measures 0 high, the CP spacer
     * is removed on the UI thread; showCpOptions covers the height-above-0 case.
     */
    private void hideCpOptions() {
        SelsaVex.SelsaVex &= 0xe;

        if (cpOptionsLayout.getVisibility() == View.GONE) {
            return;
        }
        int height = cpOptionsLayout.getMeasuredHeight();
        if (height <= 0) {
            runOnUiThread(() -> removeHeaderSpacer());
        }
    }

    /**
     * Shows progress until onCpCheckInResult dismisses it.
     */
    private void onCheckInClick() {
        SelsaVex.SelsaVex &= 0xe;

        DialogHelper.showDialog(FxzoomblurparamsActivity.this);
        taskScheduler.checkIn((integer, ux) -> onCpCheckInResult(integer, ux));
    }

    /**
     * Builds a new dialog on each call, with ids 0 to 3 routed by onMenuItemSelected.
     */
    private void showCpMenu() {
        SelsaVex.SelsaVex &= 0xe;

        ArrayList<ListDialogs.ListDialogItem> menuList = new ArrayList<>();
        menuList.add(new ListDialogs.ListDialogItem(R.string.iguana_look_user_profile, false, 0, 0));
        menuList.add(new ListDialogs.ListDialogItem(R.string.iguana_report_complain_user, false, 0, 1));
        addBlackItem = new ListDialogs.ListDialogItem(R.string.iguana_add_black, false, 0, 2);
        removeBlackItem = new ListDialogs.ListDialogItem(R.string.iguana_remove_black, false, 0, 2);
        menuList.add(addBlackItem);
        menuList.add(new ListDialogs.ListDialogItem(R.string.iguana_cancel, false, -1, 3));
        optionsDialog = ListDialogs.createListDialogWithoutTitle(this, menuList, (parent, view, position, id) -> onMenuItemSelected(parent, view, position, id));
        List<ListDialogs.ListDialogItem> items = ListDialogs.getItems(optionsDialog);
        // The third entry toggles between blocking and unblocking the user.
        if (chatMode == 1) {
            // The list read back from the dialog is edited at position 2 and then written back
            // with setItems.
            items.remove(2);
            items.add(2, addBlackItem);
        } else {
            items.remove(2);
            items.add(2, removeBlackItem);
        }
        ListDialogs.setItems(items, optionsDialog);
        optionsDialog.show();
    }

    private void showCpOptions() {
        SelsaVex.SelsaVex &= 0xe;

        if (cpOptionsLayout.getVisibility() == View.GONE) {
            return;
        }
        int height = cpOptionsLayout.getMeasuredHeight();
        if (height > 0) {
            runOnUiThread(() -> addHeaderSpacer());
        }
    }

    /**
     * onSendText ignores input until the profile is loaded and skips empty text. The two tool
     * clicks only report tracking events, whose labels depend on whether the partner's sex is 1
     * and friend state is 2.
     */
    private XpandevicespacefileoperationrequestLayout.FileOperationCallback createInputListener() {
        SelsaVex.SelsaVex &= 0xe;

        return new XpandevicespacefileoperationrequestLayout.FileOperationCallback() {
            @Override
            public void onSendText(String url) {
                SelsaVex.SelsaVex &= 0xe;

                if (cpInfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(url)) {
                    chatDataStore.sendText(cpInfo, url);
                }
            }

            @Override
            public void onPrimaryToolClick() {
                SelsaVex.SelsaVex &= 0xe;

                new EventParams.TrackBuilder(StringResolver.decode("EhEbcQQVEl0TExxCF1pxChwITRk=="))
                        .put(StringResolver.decode("HgQYXQgXBB8ERSYWFw5AHQ===")
                                , StringResolver.decode("m8DDyOr1="))
                        .put(StringResolver.decode("EA0CTQIvBkscEBwB=")
                                , StringResolver.decode((cpInfo == null || StringFormatter.toInt(cpInfo.sex) != 1) ? "lPXcyOnX=" : "lsTYyOnX="))
                        .put(StringResolver.decode("AQQHTx0ZDkA==")
                                , StringResolver.decode((cpInfo == null || StringFormatter.toInt(cpInfo.friend) != 2) ? "lf3BytPihKvB=" : "l9v5y+zD="))
                        .build()
                        .report();
            }

            @Override
            public void onLayoutChanged() {
                SelsaVex.SelsaVex &= 0xe;

                scheduleScrollToBottom();
            }

            @Override
            public void onSecondaryToolClick() {
                SelsaVex.SelsaVex &= 0xe;

                new EventParams.TrackBuilder(StringResolver.decode("EhEbcQQVEl0TExxCF1pxChwITRk=="))
                        .put(StringResolver.decode("HgQYXQgXBB8ERSYWFw5AHQ===")
                                , StringResolver.decode("m87Gx/bDhJPnkfzW="))
                        .put(StringResolver.decode("EA0CTQIvBkscEBwB=")
                                , StringResolver.decode((cpInfo == null || StringFormatter.toInt(cpInfo.sex) != 1) ? "lPXcyOnX=" : "lsTYyOnX="))
                        .put(StringResolver.decode("AQQHTx0ZDkA==")
                                , StringResolver.decode((cpInfo == null || StringFormatter.toInt(cpInfo.friend) != 2) ? "lf3BytPihKvB=" : "l9v5y+zD="))
                        .build()
                        .report();
            }
        };
    }

    /**
     * requestId selects what the status query asks for, and the message is captured so
     * onGiftResult can set its flag.
     */
    void sendGiftMessage(V2TIMMessage message, int requestId) {
        SelsaVex.SelsaVex &= 0xe;

        taskScheduler.queryMessageStatus(requestId, info -> onGiftResult(message, info));
    }

    /**
     * Maps recording start, stop and cancel changes to showTalkView, hideTalkView and
     * onVoiceToggle.
     */
    private TalkListener createTalkListener() {
        SelsaVex.SelsaVex &= 0xe;

        return new TalkListener() {
            @Override
            public void onCancelStateChanged(boolean cancelled) {
                SelsaVex.SelsaVex &= 0xe;

                onVoiceToggle(cancelled);
            }

            @Override
            public void onRecordStart() {
                SelsaVex.SelsaVex &= 0xe;

                showTalkView();
            }

            @Override
            public void onRecordStop() {
                SelsaVex.SelsaVex &= 0xe;

                hideTalkView();
            }
        };
    }

    /**
     * Does nothing without a profile; otherwise redraws the follow button, game bar, CP background
     * and toolbar from cpInfo.
     */
    private void refreshCpView() {
        SelsaVex.SelsaVex &= 0xe;

        if (cpInfo == null) {
            return;
        }
        if (followView != null) {
            // Follow shows when the friend count is 0 or 3 and cpScore is not the current user's
            // id; for example, a count of 1 hides it.
            followView.setVisibility((cpInfo.getFriendCount() == 0 || cpInfo.getFriendCount() == 3) && (cpInfo.cpInfo == null || cpInfo.cpInfo.cpScore != Strategycentertadvappinfo.requireInstance().getUserId()) ? View.VISIBLE : View.GONE);
        }
        // A nonzero rid rebuilds the game bar view each time and adds its footer spacer; a rid of
        // 0 hides the bar and removes the spacer.
        if (cpInfo.getRid() != 0) {
            gameingLayout.setVisibility(View.VISIBLE);
            gameingLayout.removeAllViews();
            gameingLayout.addView(buildGameingView());
            gameingLayout.setOnClickListener(this);
            showCpBar();
        } else {
            gameingLayout.setVisibility(View.GONE);
            showNoCpView();
        }

        // The pair view applies only when cpScore equals the current user's id; in that case the
        // CP info fetch also starts.
        if (cpInfo != null && cpInfo.cpInfo != null && cpInfo.cpInfo.cpScore == Strategycentertadvappinfo.requireInstance().getUserId()) {
            cpCaveView.setVisibility(View.VISIBLE);
            findViewById(R.id.iguana_layout_cp_bg).setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadBitmapAsync(cpInfo.cpInfo.cpNameA, ImageConfig.DEFAULT,
                    new NoOpListener() {
                        @Override
                        public void onItem(Object item) {
                            SelsaVex.SelsaVex &= 0xe;

                            applyBitmap((Bitmap) item);
                        }

                        public void applyBitmap(Bitmap bitmap) {
                            SelsaVex.SelsaVex &= 0xe;

                            super.onItem(bitmap);
                            Matrix matrix = new Matrix();
                            float ratio;

                            // Scale by the ratio of the larger width to the smaller one.
                            if (bitmap.getWidth() > cpBgView.getMeasuredWidth()) {
                                // For example, a 1080-wide bitmap in a 540-wide view gives 2.0,
                                // and a 540-wide bitmap in a 1080-wide view also gives 2.0, so the
                                // scale is never below 1.
                                ratio = ((float) bitmap.getWidth()) / (float) cpBgView.getMeasuredWidth();
                            } else {
                                ratio = ((float) cpBgView.getMeasuredWidth()) / (float) bitmap.getWidth();
                            }
                            matrix.setScale(ratio, ratio);
                            cpBgView.setImageMatrix(matrix);
                            cpBgView.setImageBitmap(bitmap);
                        }
                    });
            cpOptionsLayout.setVisibility(View.VISIBLE);
            startCpAnimation();
            // The detail id falls back to 0 when there is no CP detail.
            ToolbarHelper.showIntimateBar(getToolbar(), this, cpInfo, cpInfo.cpInfo.getCpTime(), cpInfo.cpInfo.getCpDetail() != null ? cpInfo.cpInfo.getCpDetail().getDetailId() : 0, backClickListener);

        } else if (cpInfo != null) {
            cpCaveView.setVisibility(View.GONE);
            findViewById(R.id.iguana_layout_cp_bg).setVisibility(View.INVISIBLE);
            cpOptionsLayout.setVisibility(View.GONE);
            ToolbarHelper.setBackButton(getToolbar(), this, cpInfo.nick, backClickListener);
        }

        messageAdapter.setMessageSource(cpInfo);
        // Reruns onCreateOptionsMenu, so the follow and courting buttons pick up the new profile.
        invalidateOptionsMenu();
    }

    private void startCpAnimation() {
        SelsaVex.SelsaVex &= 0xe;

        // The fetched CP info comes back through ForwardingInvoker.
        taskScheduler.fetchCpInfo(new ForwardingInvoker(this, 0));
    }

    private ChatMessageManager.ChatCallback createChatCallbacks() {
        SelsaVex.SelsaVex &= 0xe;

        return new CpChatCallbacks(this);
    }

    @Override
    public void onResult(boolean success, UserProfile profile, Object data) {
        SelsaVex.SelsaVex &= 0xe;

        // A failed or null load keeps the old profile and view.
        if (success && profile != null) {
            cpInfo = profile;
            refreshCpView();
        }
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        SelsaVex.SelsaVex &= 0xe;

        // Events are ignored while the screen is inactive; every case returns, and the codes match
        // the ones subscribed in initChatData.
        if (!isActive()) {
            return;
        }
        int code = event.code;
        ChatMessageManager dataStore = chatDataStore;
        switch (code) {
            // -635 carries a user id in payload and a message id in extra. For this chat, the
            // profile is reloaded and that message removed, and any exception, a failed cast
            // included, is printed and ignored.
            case -635:
                try {
                    if (((Integer) event.payload).intValue() != targetUserId) {
                        return;
                    }
                    InfoCache.getInstance().loadFresh(targetUserId, this, StringResolver.decode("BAgfRjsVDU8GHRYd="));
                    dataStore.removeMessage((Integer) event.extra);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case -630:
                // -630 makes the store reload with no argument.
                dataStore.reload(null);
                return;
            case -400:
                // -400 always closes the progress dialog; only with cancelable set and
                // pendingReload true does it retry the history load, once.
                DialogHelper.dismissDialog();
                if (event.cancelable && pendingReload) {
                    pendingReload = false;
                    loadMessages();
                    return;
                }
                return;
            case -180:
                // -180 updates the badge only when its tag equals this chat's user id.
                if (event.cancelable && cpInfo != null && Objects.equals(Integer.valueOf(targetUserId), event.tag)) {
                    cpInfo.hasBadge = ((Boolean) event.source).booleanValue();
                    updateCpFlag();
                    return;
                }
                return;
            case 3103:
                // 3103 arrives with the user id in extra and is handled only for this chat;
                // handleError returning true stops it.
                if (((Integer) event.extra).intValue() != targetUserId) {
                    return;
                }
                if (event.handleError()) {
                    return;
                }
                if (event.cancelable) {
                    ToastHelper.show(this, R.string.iguana_focus_success);
                    if (cpInfo != null) {
                        // The friend state toggles: 1 becomes 2, and any other value becomes 1.
                        cpInfo.setFriend(cpInfo.getFriendCount() == 1 ? 2 : 1);
                    }
                    if (followView != null) {
                        followView.setVisibility(View.GONE);
                    }
                    dataStore.insertFollowTip();
                    dataStore.refreshFollow();
                    return;
                }
                return;
            case 3203:
                if (((Integer) event.extra).intValue() != targetUserId) {
                    return;
                }
                if (event.handleError()) {
                    return;
                }
                // On 3203 the follow button shows again unless cpScore is the current user's id,
                // and the friend state resets to 0.
                if (event.cancelable && followView != null && (cpInfo == null || cpInfo.cpInfo == null || cpInfo.cpInfo.cpScore != Strategycentertadvappinfo.requireInstance().getUserId())) {
                    followView.setVisibility(View.VISIBLE);
                }
                if (event.cancelable && cpInfo != null) {
                    cpInfo.setFriend(0);
                }
                if (event.cancelable) {
                    dataStore.onUnfollowed();
                    return;
                }
                return;
            case 3301:
                // 3301 and 3302 set and clear the badge, which updateCpFlag turns into chatMode 2
                // or 1.
                if (cpInfo != null) {
                    cpInfo.hasBadge = true;
                    updateCpFlag();
                    return;
                }
                return;
            case 3302:
                if (cpInfo != null) {
                    cpInfo.hasBadge = false;
                    updateCpFlag();
                    return;
                }
                return;
            default:
                return;
        }
    }

    private static boolean shouldBlockTouch(boolean blocked, View v, MotionEvent event) {
        SelsaVex.SelsaVex &= 0xe;

        // The listener's return value, so true consumes every touch and false lets the list handle
        // it.
        return blocked;
    }

    /**
     * Handles the check-in started by an avatar click and closes its progress dialog.
     */
    private VoidResult onGiftSendResult(View button, V2TIMMessage message1, Integer code, CheckInResult response) {
        SelsaVex.SelsaVex &= 0xe;

        DialogHelper.dismissDialog();
        // 34567 disables the button and sets flag 1 without a reward; 200 with a response also
        // shows the reward popup and sends the check-in message. Any other code changes nothing.
        if (34567 == code) {
            button.setEnabled(false);
            message1.setLocalCustomInt(1);
        } else {
            if (code == 200 && response != null) {
                RewardPopup.Companion.show(this, response);
                button.setEnabled(false);
                message1.setLocalCustomInt(1);
                chatDataStore.sendCheckIn(response);
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * Handles the fetched CP info; a null result changes nothing.
     */
    private VoidResult onCpInfoResult(BackoffState result) {
        SelsaVex.SelsaVex &= 0xe;

        if (result != null) {
            // A first value of 1 shows the check-in row, and a second value above 0 shows the
            // memorial day link.
            findViewById(R.id.iguana_rl_cp_check_in).setVisibility(result.getFirstValue() == 1 ? View.VISIBLE : View.GONE);
            memorialDayView.setVisibility(result.getSecondValue() > 0 ? View.VISIBLE : View.GONE);
            // While the bar is visible, exactly one of these two acts, chosen by its measured
            // height; the scroll is scheduled after them.
            showCpOptions();
            hideCpOptions();
            scheduleScrollToBottom();
        }
        return null;
    }

    private void openGroupGuide(View view) {
        SelsaVex.SelsaVex &= 0xe;

        showCpMenu();
    }

    private void onSettingsClick(View view) {
        SelsaVex.SelsaVex &= 0xe;

        MessageservicegroupguideruletaskActivity.start(this, targetUserId);
    }

    private void onRefuseClick(View view) {
        SelsaVex.SelsaVex &= 0xe;

        // Posts the default action tagged 3103, the same code onEvent handles for the follow
        // result.
        BlacklistManager.getInstance().postDefaultAction(targetUserId, 3103);
    }

    private void clickGiftButton() {
        SelsaVex.SelsaVex &= 0xe;

        // Goes through onClick's gift branch, so the tracking event is reported before the panel
        // opens.
        findViewById(R.id.iguana_chat_bottombar_gift_cb).callOnClick();
    }

    /**
     * Clears the field so a later addFooterSpacer creates a new view.
     */
    private void removeFooterSpacer() {
        SelsaVex.SelsaVex &= 0xe;

        if (footerSpacer != null) {
            messageAdapter.removeFooterView(footerSpacer);
            footerSpacer = null;
        }
    }

    private void cancelCpRequest(DialogInterface2 y, int which) {
        SelsaVex.SelsaVex &= 0xe;

        BlacklistManager.getInstance().blockUser(targetUserId);
    }

    private static void dismissDialog(DialogInterface2 y, int which) {
        SelsaVex.SelsaVex &= 0xe;

        // Only cancels the dialog; the user stays unblocked.
        y.cancel();
    }

    private void showCpResult(int code, int userId) {
        SelsaVex.SelsaVex &= 0xe;

        // Code 1 marks the pair bound in the store, and the tip text is chosen by the same code;
        // both paths then reload the profile and current info.
        if (code == 1) {
            chatDataStore.onCpBound();
        }

        tipSender.insertLocalTip(userId, ResourceUtils.getString(code == 1 ? R.string.iguana_congratulations_for_cp : R.string.iguana_courting_status_refuse_tip_for_receiver), System.currentTimeMillis(), 0, 0, "");

        InfoCache.getInstance().loadFresh(targetUserId, this, StringResolver.decode("BAgfRjsVDU8GHRYd="));
        InfoCache.getInstance().fetchCurrentInfo(null);
    }

    private void onReportResult(int reportType, V2TIMMessage message, int cardType, boolean success) {
        SelsaVex.SelsaVex &= 0xe;

        // The dialog closes whatever the outcome; on failure the message keeps its flag.
        reportDialog.dismiss();
        if (!success) {
            return;
        }
        HandlerUtil.postRunnable(() -> showCpResult(cardType, targetUserId));
        // cardType becomes the message's local flag, and its row redraws on the spot while the
        // result tip is posted.
        message.setLocalCustomInt(cardType);
        messageAdapter.notifyItemChanged(messageAdapter.getData().indexOf(message));
    }

    private void showRefuseResult() {
        SelsaVex.SelsaVex &= 0xe;

        // Inserts the refusal tip, then reloads the profile and current info, as showAgreeResult
        // does.
        tipSender.insertLocalTip(targetUserId, ResourceUtils.getString(R.string.iguana_refuse_disconnect_cp_for_receiveer), System.currentTimeMillis(), 0, 0, "");
        InfoCache.getInstance().loadFresh(targetUserId, this, StringResolver.decode("BAgfRjsVDU8GHRYd="));
        InfoCache.getInstance().fetchCurrentInfo(null);
    }

    public void onVoiceToggle(boolean cancelled) {
        SelsaVex.SelsaVex &= 0xe;

        talkView.setCancelled(cancelled);
    }

    /**
     * Skipped while the activity is finishing or destroyed; otherwise it releases the adapter's
     * voice player when recording starts.
     */
    public void showTalkView() {
        SelsaVex.SelsaVex &= 0xe;

        if (isDestroyedOrFinishing()) {
            return;
        }
        talkView.setVisibility(View.VISIBLE);
        RoomController.getInstance().sendWorkerMessage(this);
        messageAdapter.releasePlayer();
    }

    /**
     * The view always hides; a voice message is sent only when talkView reports it as sendable,
     * with its seconds and record id.
     */
    public void hideTalkView() {
        SelsaVex.SelsaVex &= 0xe;

        if (isDestroyedOrFinishing()) {
            return;
        }
        talkView.setVisibility(View.GONE);
        if (!talkView.isSendable()) {
            return;
        }
        RoomController.getInstance().sendWorkerMessage(this);
        int duration = talkView.getElapsedSeconds();
        String id = talkView.getRecordId();
        chatDataStore.sendVoice(duration, id);
    }

    private VoidResult onRejectResult(ParcelItem zj) {
        SelsaVex.SelsaVex &= 0xe;

        DialogHelper.dismissDialog();
        // Same success check as onApplyResult, but sets flag 3 and posts the refusal tip.
        if (zj != null && zj.count == 1) {
            HandlerUtil.postRunnable(() -> showRefuseResult());
            pendingMessage.setLocalCustomInt(3);
            messageAdapter.notifyItemChanged(messageAdapter.getData().indexOf(pendingMessage));
        }
        return null;
    }

    private VoidResult onCpCheckInResult(Integer code, CheckInResult response) {
        SelsaVex.SelsaVex &= 0xe;

        DialogHelper.dismissDialog();
        // Only a non-null response hides the check-in button and sends the check-in message; the
        // code is not checked.
        if (response == null) {
            return null;
        }
        checkInView.setVisibility(View.GONE);
        chatDataStore.sendCheckIn(response);
        return null;
    }

    private void sendDisconnectRequest(DialogInterface2 y, int which) {
        SelsaVex.SelsaVex &= 0xe;

        DialogHelper.showDialog(getActivity());
        taskScheduler.replyCpApply(targetUserId, 3, new ForwardingInvoker(this, 2));
    }

    private void showAgreeResult() {
        SelsaVex.SelsaVex &= 0xe;

        tipSender.insertLocalTip(targetUserId, ResourceUtils.getString(R.string.iguana_agree_disconnect_cp_for_receiveer), System.currentTimeMillis(), 0, 0, "");
        InfoCache.getInstance().loadFresh(targetUserId, this, StringResolver.decode("BAgfRjsVDU8GHRYd="));
        InfoCache.getInstance().fetchCurrentInfo(null);
    }

    public void playGiftEffect(GiftItem message) {
        SelsaVex.SelsaVex &= 0xe;

        if (message == null) {
            return;
        }
        // Only gifts with an effect URL play anything. Type 10000 parses plain effect maps, and
        // type 3 parses gift maps using the id and name; any other type plays with no maps.
        if (!StringFormatter.isEmpty(message.effectUrl)) {
            EffectPlayRequest loadRequest = new EffectPlayRequest();
            MapPair pair = null;
            if (message.effectType == 10000 && !StringFormatter.isEmpty(message.effectData)) {
                pair = EffectMaps.parseEffectMaps(message.effectData);
            } else if (message.effectType == 3 && !StringFormatter.isEmpty(message.effectData)) {
                pair = EffectMaps.parseGiftEffectMaps(String.valueOf(message.giftId), message.giftName, message.effectData);
            }
            if (pair != null) {
                // The pair's second item becomes the gradient map and its first the detail map.
                loadRequest.gradientMap = (HashMap) pair.second;
                loadRequest.detailMap = (HashMap) pair.first;
            }
            loadRequest.label = message.effectUrl;
            // Both the queue and the presenter are created on first use.
            getMediaLoader().enqueue(new CallbackEntry(getChatPresenter(), loadRequest));
        }
    }

    public void showGiftPanel() {
        SelsaVex.SelsaVex &= 0xe;

        if (cpInfoModel == null) {
            cpInfoModel = new GiftPanelController(this);
            // The observer is registered only when the controller is created, so each sent gift
            // goes once through postMessageTask.
            cpInfoModel.getSentGift().observe(this, gift -> postMessageTask(gift));
        }
        cpInfoModel.show(targetUserId);
    }

    public void scheduleScrollToBottom() {
        SelsaVex.SelsaVex &= 0xe;

        // Removing the pending task first debounces repeated calls into one scroll, 50 ms after
        // the last call.
        messageList.removeCallbacks(scrollToBottomTask);
        messageList.postDelayed(scrollToBottomTask, 50L);
    }

    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;

        // For example, with the default fields, base 100 gives 800, which is logged before it is
        // returned.
        long delay = base + delayOffset + delayBase;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;

        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, StringResolver.decode("OiY+bycx="));
    }

    public StateHolder getChatPresenter() {
        SelsaVex.SelsaVex &= 0xe;

        if (chatPresenter == null) {
            // The cast requires getActivity() to return an EmojiviewmodelActivity, or it throws.
            chatPresenter = new EffectStateHolder((EmojiviewmodelActivity) getActivity());
        }
        return chatPresenter;
    }

    public TaskQueue getMediaLoader() {
        SelsaVex.SelsaVex &= 0xe;

        if (mediaLoader == null) {
            mediaLoader = new TaskQueue();
        }
        return mediaLoader;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        SelsaVex.SelsaVex &= 0xe;

        // Any exception while dispatching is swallowed and the event is reported as unhandled.
        try {
            // A touch on the message area closes the input panel.
            if (event.getAction() == MotionEvent.ACTION_DOWN && Dimens.isTouchInside(inputPanel, (int) event.getX(), (int) event.getY())) {
                // Only ACTION_DOWN is checked, and the event is still dispatched normally
                // afterwards.
                chatInternalController.hideInputPanel();
            }
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            return false;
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

    public View buildGameingView() {
        SelsaVex.SelsaVex &= 0xe;

        // Inflated with no parent, so the root's layout params from XML are not applied; the game
        // bar replaces its children with this view.
        View layout = LayoutInflater.from(this).inflate(R.layout.iguana_item_gameing_for_chat, null);
        PlatformbasesourcedatainfoView svgaAnim = layout.findViewById(R.id.iguana_lottie_gameing);
        svgaAnim.playAnimation();
        // The avatar and room type text are filled only when the profile is loaded.
        if (cpInfo != null) {
            ImageLoader.getInstance().loadImage(cpInfo.getAvatar()
                    , (ImageView) layout.findViewById(R.id.iguana_riv_avatar_for_user));
            ((TextView) layout.findViewById(R.id.iguana_tv_gameing)).setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_gameing_for_type), cpInfo.getRoomType()));
        }
        return layout;
    }

    @Override
    public void onRefresh() {
        SelsaVex.SelsaVex &= 0xe;

        // Touches stay blocked until resetInputState runs after the load; the current adapter data
        // is passed so the store can page from what is shown.
        setTouchBlocked(true);
        chatDataStore.loadHistory(targetUserId, 20, messageAdapter.getData());
    }

    @Override
    public void onAvatarClick(View view, V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;

        DialogHelper.showDialog(this);
        // The clicked view is captured so onGiftSendResult can disable it.
        taskScheduler.checkIn((code, result) -> onGiftSendResult(view, message, code, result));
    }

    @Override
    public void onMessageAction(V2TIMMessage message, int messageId) {
        SelsaVex.SelsaVex &= 0xe;

        // The dialog needs the partner's nickname, so nothing happens until the profile is loaded.
        if (cpInfo == null) {
            return;
        }
        showCpApplyDialog(message, cpInfo.getNick(), messageId);
    }

    @Override
    public void onCardAction(V2TIMMessage message, int messageId, int messageType, int status, int cpId, String nickname, String imId, String message0) {
        SelsaVex.SelsaVex &= 0xe;

        // Arguments pass by position: onCardAction's messageId fills the messageType parameter,
        // messageType fills messageId, status fills targetId, and cpId fills toUserId.
        showReportDialog(message, messageId, messageType, status, cpId, nickname, imId, message0);
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;

        // Dispatches by view id; an id that matches no branch does nothing.
        if (v.getId() == R.id.iguana_tv_cp_memorial_day) {
            Intent intent = new Intent(this, PalertviewdelegateActivity.class);
            intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.anrImagePath);
            startActivity(intent);
        } else if (v.getId() == R.id.iguana_tv_cp_check_in) {
            onCheckInClick();
        } else if (v.getId() == R.id.iguana_iv_cp_cave) {
            // The cave icon reports its tracking event, then opens the page for the current user's
            // own id.
            UiHelpers.sendMessage(
                    "MDGMieiY4KSb1c+a4sPL2f+GhO+R4s2Hy6k=="
                    , new EventParams.TrackBuilder(StringResolver.decode("EhEbcQofFF4eESYbDgZLGREGSw==="))
                    , StringResolver.decode("Gw4GSxkRBkstERcHEwpAChU==")
            );
            McsceneryexplainpackageheaderActivity.Companion.start(this, Strategycentertadvappinfo.requireInstance().getUserId());
        } else if (v.getId() == R.id.iguana_rl_gameing) {
            // isFastClick, keyed by view id, drops rapid repeats; the 6601 event carries the
            // partner's room id in a Bundle.
            if (cpInfo != null && !ResultCheck.isFastClick(v.getId())) {
                Bundle bundle = new Bundle();
                bundle.putInt(BundleKeys.ROOM_ID, cpInfo.getRid());
                EventDispatcher.Event event = new EventDispatcher.Event(6601);
                event.extra = bundle;
                EventDispatcher.getInstance().post2(event);
                CommonUtils.sendRequest(
                        "AQ4EQzYfE0oXBg==="
                        , new EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU=="))
                        .put(StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="),
                                StringResolver.decode("Qjdayc7xia/4ndjGhMSXj+bYyenAn+HMjazFltSAl/Hclu7I="))
                        , ""
                );
            }
        } else if (v.getId() == R.id.iguana_chat_bottombar_image_cb) {
            new EventParams.TrackBuilder(StringResolver.decode("EhEbcQQVEl0TExxCF1pxChwITRk==")
            ).put(StringResolver.decode("HgQYXQgXBB8ERSYWFw5AHQ==="), StringResolver.decode("lvrVyeD3="))
                    .put(StringResolver.decode("EA0CTQIvBkscEBwB="), (cpInfo == null || StringFormatter.toInt(cpInfo.sex) != 1) ? StringResolver.decode("lPXcyOnX=") : StringResolver.decode("lsTYyOnX="))
                    .put(StringResolver.decode("AQQHTx0ZDkA=="), (cpInfo == null || StringFormatter.toInt(cpInfo.friend) != 2) ? StringResolver.decode("lf3BytPihKvB=") : StringResolver.decode("l9v5y+zD=")).build().report();

            // Up to 9 images can be picked; an empty or null selection sends nothing.
            PhotoSourceDialog.INSTANCE.showPhotoOptionsSimple(this, "", 9, new ImagePicker.PickCallback() {
                @Override
                public void onImagesPicked(List<String> paths) {
                    SelsaVex.SelsaVex &= 0xe;

                    if (paths == null || paths.isEmpty()) {
                        return;
                    }
                    // Compression runs on a cached executor, so sendImage is called from that
                    // worker thread, and files that fail to compress are skipped.
                    ExecutorUtils.executeOnCachedExecutor(new Runnable() {
                        @Override
                        public void run() {
                            SelsaVex.SelsaVex &= 0xe;

                            for (int i = 0; i < paths.size(); i++) {
                                File file = ImagePicker.compressToCache(paths.get(i));
                                if (file != null) {
                                    chatDataStore.sendImage(file);
                                }
                            }
                        }
                    });
                }
            });
        } else if (v.getId() == R.id.iguana_chat_bottombar_gift_cb) {
            new EventParams.TrackBuilder(StringResolver.decode("EhEbcQQVEl0TExxCF1pxChwITRk=="))
                    .put(StringResolver.decode("HgQYXQgXBB8ERSYWFw5AHQ==="), StringResolver.decode("lMXXyeDZh6L7nevd="))
                    .put(StringResolver.decode("EA0CTQIvBkscEBwB="), (cpInfo == null || StringFormatter.toInt(cpInfo.sex) != 1) ? StringResolver.decode("lPXcyOnX=") : StringResolver.decode("lsTYyOnX="))
                    .put(StringResolver.decode("AQQHTx0ZDkA=="), (cpInfo == null || StringFormatter.toInt(cpInfo.friend) != 2) ? StringResolver.decode("lf3BytPihKvB=") : StringResolver.decode("l9v5y+zD=")).build().report();
            showGiftPanel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_chat);
        Intent intent = getIntent();
        // Both extras are read before bindViews, because the adapter is built with targetUserId.
        targetUserId = intent.getIntExtra(EXTRA_USER_ID, 0);
        entryFlag = intent.getIntExtra(EXTRA_ENTRY_FLAG, 0);

        bindViews();
        // Runs after bindViews because the store's callbacks use messageAdapter and the list.
        initChatData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SelsaVex.SelsaVex &= 0xe;

        // The menu is inflated into actionMenu, not into the menu argument, and followView is
        // reassigned on every call.
        if (targetUserId != 10000 && targetUserId != 10001) {
            actionMenu.getMenu().clear();
            getMenuInflater().inflate(R.menu.iguana_menu_chat_group1, actionMenu.getMenu());
            View customView = actionMenu.getMenu().findItem(R.id.iguana_menu_chat_group1).getActionView();
            customView.findViewById(R.id.iguana_chat_more).setOnClickListener(view -> openGroupGuide(view));
            TextView courtingView = (TextView) actionMenu.getMenu().findItem(R.id.iguana_menu_chat_group1).getActionView().findViewById(R.id.iguana_tv_courting);
            courtingView.setText(ResourceUtils.getString(R.string.iguana_courting));
            // The default language drops the courting view's drawables.
            if (StringFormatter.isEqual(LocaleConfig.getLanguage(false), LocaleConfig.DEFAULT_LANGUAGE)) {
                courtingView.setCompoundDrawablesRelative(null, null, null, null);
            }
            courtingView.setOnClickListener(view -> onSettingsClick(view));
            if (cpInfo != null) {
                // Courting shows only for a bound pair outside the default environment.
                courtingView.setVisibility((!cpInfo.isCpBound() || Strategycentertadvappinfo.isDefaultEnv()) ? View.GONE : View.VISIBLE);
            }
            followView = (TextView) actionMenu.getMenu().findItem(R.id.iguana_menu_chat_group1).getActionView().findViewById(R.id.iguana_tv_follow);
            followView.setText(ResourceUtils.getString(R.string.iguana_follow));
            followView.setOnClickListener(view -> onRefuseClick(view));
            if (cpInfo != null) {
                followView.setVisibility(
                        (cpInfo.getFriendCount() == 0 || cpInfo.getFriendCount() == 3) &&
                                (cpInfo.cpInfo == null || cpInfo.cpInfo.cpScore != Strategycentertadvappinfo.requireInstance().getUserId())
                        ? View.VISIBLE : View.GONE);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;

        // The loader exists only if an effect was played.
        if (mediaLoader != null) {
            mediaLoader.cancelAll();
        }
        chatDataStore.release();
        messageAdapter.onEmpty();
        // Unsubscribes before super.onDestroy so no dispatcher events reach the torn-down views.
        EventDispatcher.getInstance().unsubscribe(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        SelsaVex.SelsaVex &= 0xe;

        super.onNewIntent(intent);
        if (intent != null) {
            // The profile and id are reset and the adapter cleared, and blacklist status is
            // checked for the new user. The onResume that follows runs refreshCpState, which
            // reloads only if the store's list is empty.
            cpInfo = null;
            targetUserId = intent.getIntExtra(EXTRA_USER_ID, 0);
            entryFlag = intent.getIntExtra(EXTRA_ENTRY_FLAG, 0);
            chatDataStore.setTargetUserId(targetUserId);
            messageAdapter.clearData();
            BlacklistManager.getInstance().checkStatus(targetUserId);
        }
    }

    @Override
    public void onPause() {
        SelsaVex.SelsaVex &= 0xe;

        super.onPause();
        chatInternalController.onHostPause();
        if (messageAdapter != null) {
            messageAdapter.releasePlayer();
            messageAdapter.setVoicePlayListener(null);
        }
        // Queued effects are cancelled only when the screen is no longer active; unread marks for
        // this user are cleared on every pause.
        if (!isActive() && mediaLoader != null) {
            mediaLoader.cancelAll();
        }
        tipSender.clearUnread(targetUserId);
    }

    @Override
    public void onResume() {
        SelsaVex.SelsaVex &= 0xe;

        super.onResume();
        // Reloads happen here, not in onCreate, so they also follow onNewIntent.
        refreshCpState();
    }

    private void bindViews() {
        SelsaVex.SelsaVex &= 0xe;

        cpOptionsLayout = findViewById(R.id.iguana_ll_cp_opt);

        checkInView = findViewById(R.id.iguana_tv_cp_check_in);
        checkInView.setText(ResourceUtils.getString(R.string.iguana_clock_in));
        checkInView.setOnClickListener(this);

        memorialDayView = findViewById(R.id.iguana_tv_cp_memorial_day);
        memorialDayView.setText(ResourceUtils.getString(R.string.iguana_memorial_day_activity));
        memorialDayView.setOnClickListener(this);

        gameingLayout = findViewById(R.id.iguana_rl_gameing);

        TextView speakTipView = findViewById(R.id.iguana_tv_spy_speak_intouch);
        speakTipView.setText(ResourceUtils.getString(R.string.iguana_spy_speak_intouch));

        findViewById(R.id.iguana_chat_bottombar_image_cb).setOnClickListener(this);

        inputPanel = findViewById(R.id.iguana_activity_private_chat_sw);

        inputPanel.setOnRefreshListener(this);
        messageList = findViewById(R.id.iguana_activity_private_chat_recyclerview);
        messageList.setHasFixedSize(true);
        // The list has no item animator and a view cache of 0, so every bind goes through the
        // adapter.
        messageList.setLayoutManager(new SafeLinearLayoutManager(this));
        messageList.setItemAnimator(null);
        messageList.setItemViewCacheSize(0);

        chatInternalController = findViewById(R.id.iguana_activity_private_chat_input_layout);
        chatInternalController.setInputCallback(createInputListener());
        chatInternalController.setInputMode(101);
        chatInternalController.setTalkListener(createTalkListener());

        messageAdapter = new ChatMessageAdapter(this, targetUserId);
        // The adapter starts with the store's current message list as its data.
        messageAdapter.setNewData(chatDataStore.getMessages());
        messageAdapter.setOnMessageActionListener(this);
        Picinfooptionentity adapterConfig = new Picinfooptionentity(this);
        adapterConfig.centerContent();
        adapterConfig.setMessage(ResourceUtils.getString(R.string.iguana_no_data_chat));
        messageAdapter.setEmptyView(adapterConfig);
        messageList.setAdapter(messageAdapter);

        talkView = findViewById(R.id.iguana_chat_talkview);
        actionMenu = findViewById(R.id.iguana_action);
        // These two ids get an empty action menu, matching the skip in onCreateOptionsMenu.
        if (targetUserId == 10000 || targetUserId == 10001) {
            actionMenu.getMenu().clear();
        }

        giftAnimView = findViewById(R.id.iguana_svgaAnim);
        giftAnimView.setAnimationListener(new AnimationListener() {
            @Override
            public void onStep(int alpha, double progress) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onRepeat() {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onPause() {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onFinished() {
                SelsaVex.SelsaVex &= 0xe;

                // Hides the view after each play, which showSvgaTask set to a single loop.
                giftAnimView.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.iguana_chat_bottombar_gift_cb).setOnClickListener(this);
        cpBgView = findViewById(R.id.iguana_iv_cp_bg);

        cpCaveView = findViewById(R.id.iguana_iv_cp_cave);
        cpCaveView.setOnClickListener(this);
    }

    private void initChatData() {
        SelsaVex.SelsaVex &= 0xe;

        chatDataStore.setTargetUserId(targetUserId);
        chatDataStore.setCallback(createChatCallbacks());
        // The callback is set before start, so events from start reach CpChatCallbacks.
        chatDataStore.start();
        EventDispatcher.getInstance().subscribe(
                this
                , -635, -630, -400, 3103, 3203, 3301, 3302, -180
        );
        BlacklistManager.getInstance().checkStatus(targetUserId);
    }

    private void addFooterSpacer() {
        SelsaVex.SelsaVex &= 0xe;

        // Created once and sized to GAME_BAR_HEIGHT, which keeps it apart from the CP spacer.
        if (footerSpacer == null) {
            footerSpacer = new View(gameingLayout.getContext());
            footerSpacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.GAME_BAR_HEIGHT));
            messageAdapter.addFooterView(footerSpacer);
        }
    }

    private void removeHeaderSpacer() {
        SelsaVex.SelsaVex &= 0xe;

        if (headerSpacer != null) {
            // The CP spacer was added as a footer, so it is removed with removeFooterView.
            messageAdapter.removeFooterView(headerSpacer);
            headerSpacer = null;
        }
    }

    /** Handles a gift chosen in the panel, posted by postMessageTask (see TaskRunnable). */
    public static void forwardHandleMessage(FxzoomblurparamsActivity activity, GiftItem info) {
        activity.handleIncomingMessage(info);
    }

    /** Scrolls the chat to the message (see TaskRunnable). */
    public static void forwardScrollToMessage(FxzoomblurparamsActivity activity, V2TIMMessage message) {
        activity.scrollToMessage(message);
    }

    /** The options menu's click, for a listener outside the activity (ItemClickDispatcher2). */
    public static void forwardMenuSelected(FxzoomblurparamsActivity activity, AdapterView parent, View view, int position, long id) {
        activity.onMenuItemSelected(parent, view, position, id);
    }

    /** The CP info fetched for this chat (see ForwardingInvoker). */
    public static VoidResult forwardCpInfo(FxzoomblurparamsActivity activity, BackoffState result) {
        return activity.onCpInfoResult(result);
    }

    /** The reply to an accepted CP apply (see ForwardingInvoker). */
    public static VoidResult forwardApplyResult(FxzoomblurparamsActivity activity, ParcelItem result) {
        return activity.onApplyResult(result);
    }

    /** The reply to a refused CP apply (see ForwardingInvoker). */
    public static VoidResult forwardRejectResult(FxzoomblurparamsActivity activity, ParcelItem result) {
        return activity.onRejectResult(result);
    }
}
