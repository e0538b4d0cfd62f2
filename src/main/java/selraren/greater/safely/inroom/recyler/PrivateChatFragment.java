/*
 * Shows a one-to-one chat with a peer whose int id comes from the fragment arguments. It binds a
 * pull-to-refresh message list and an input bar, loads the peer's profile through InfoCache, and
 * hands sending and history paging to a ChatMessageManager, whose callbacks (a
 * PrivateChatListener) post results back onto the view. onViewCreated binds the views first, then
 * initChat wires the manager, subscribes to events and loads history. If the chat service is not
 * logged in, it reconnects instead and resumes loading when event -400 arrives. Card actions on
 * messages open dialogs whose server replies set a local custom int on the message and redraw its
 * row.
 */
package selraren.greater.safely.inroom.recyler;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.imsdk.v2.V2TIMMessage;

import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;
import selraren.greater.safely.keypath.ExceptionSafeLinearLayoutManager;
import selraren.greater.safely.keypath.RecvideolistvcmodelLayout;
import selraren.greater.safely.keypath.XpandevicespacefileoperationrequestLayout;

import unnamed.BaseFragment2;
import unnamed.BlacklistManager;
import unnamed.ChatManager;
import unnamed.CheckInResult;
import unnamed.CountdownTextDialog;
import unnamed.CourtingCardDialog;
import unnamed.DialogHelper;
import unnamed.DialogInterface2;
import unnamed.Dimens;
import unnamed.RewardPopup;
import unnamed.EventDispatcher;
import unnamed.GiftTipQueue;
import unnamed.HandlerUtil;
import unnamed.InfoCache;
import unnamed.Logger4;
import unnamed.ParcelItem;
import unnamed.ResourceUtils;
import unnamed.SourceInfo;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.CpRequestHelper;
import unnamed.ToastHelper;
import unnamed.UiHelpers;
import kotlin.Unit;
import unnamed.UserProfile;

/**
 * A single instance serves as the refresh listener, the profile callback, the event listener and
 * the adapter's message-action listener, so all of these calls land on this fragment's state.
 */
public class PrivateChatFragment extends BaseFragment2
        implements SwipeRefreshLayout.OnRefreshListener, InfoCache.ResultCallback, EventDispatcher.Listener, ChatMessageAdapter.MessageActionListener {

    /**
     * Bundle key for the peer's int user id, which initChat reads with a default of 0.
     */
    public static final String ARG_PEER_USER_ID = StringResolver.decode("HBEbQRoZFUstARAX=");

    public RecvideolistvcmodelLayout refreshLayout;
    public RecyclerView recyclerView;
    public XpandevicespacefileoperationrequestLayout inputLayout;

    public ChatMessageAdapter chatAdapter;
    /**
     * Created in initChat and reused, so scrollToBottom can cancel a scroll it has already posted
     * before it posts another.
     */
    public ScrollTask scrollTask;
    /**
     * Built in the constructor so its message list already exists when bindViews hands it to the
     * adapter.
     */
    public final ChatMessageManager messageManager;
    public int peerUserId;
    public UserProfile peerUser;
    /**
     * Set while history loading waits on a reconnect, and cleared by the -400 event before it
     * retries loadChatHistory.
     */
    public boolean loginPending;

    public CountdownTextDialog disconnectDialog;

    public CourtingCardDialog courtingCard;

    /**
     * Added together with the argument by computeDelay: computeDelay(100) returns 300 + 400 + 100
     * = 800.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public final GiftTipQueue giftTipQueue = new GiftTipQueue();

    public final CpRequestHelper taskScheduler = new CpRequestHelper();

    /**
     * Holds the message from the most recent disconnect request. The dialog buttons and the reply
     * handlers read it when they run, not when the dialog is built.
     */
    public V2TIMMessage pendingMessage = null;

    /**
     * The value from the latest onMessageAction, which is later used as the adapter position of
     * the row to redraw.
     */
    private int pendingAction;

    public PrivateChatFragment() {
        this.messageManager = new ChatMessageManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(sak.ipa.rty.R.layout.iguana_fragment_private_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, because initChat calls chatAdapter.clearData and fails on a
        // null adapter.
        bindViews(view);
        initChat();
    }

    private void showErrorToast() {
        ToastHelper.showToast(getContext(), sak.ipa.rty.R.string.iguana_error);
    }

    private void bindViews(View view) {
        refreshLayout = (RecvideolistvcmodelLayout)
                UiHelpers.setTextAndFind(sak.ipa.rty.R.string.iguana_spy_speak_intouch,
                        view.findViewById(sak.ipa.rty.R.id.iguana_tv_spy_speak_intouch), view,
                        sak.ipa.rty.R.id.iguana_activity_private_chat_sw);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(sak.ipa.rty.R.id.iguana_activity_private_chat_recyclerview);
        recyclerView.setHasFixedSize(true);
        ExceptionSafeLinearLayoutManager layoutManager = new ExceptionSafeLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, notifyItemChanged redraws a row in place with no change
        // animation.
        recyclerView.setItemAnimator(null);
        // A cache size of 0 makes rows that scroll back into view rebind through the adapter.
        recyclerView.setItemViewCacheSize(0);
        inputLayout = view.findViewById(sak.ipa.rty.R.id.iguana_activity_private_chat_input_layout);
        inputLayout.setInputCallback(createFileOperationCallback());
        // The talk button takes a third of the screen width.
        inputLayout.setTalkButtonWidth(Dimens.getScreenWidth() / 3);
        inputLayout.setInputMode(101);
        chatAdapter = new ChatMessageAdapter(getActivity(), peerUserId);
        chatAdapter.setItems(messageManager.getMessageList());
        chatAdapter.setOnMessageActionListener(this);
        recyclerView.setAdapter(chatAdapter);
        view.findViewById(sak.ipa.rty.R.id.iguana_chat_bottombar_gift_cb).setBackgroundResource(sak.ipa.rty.R.drawable.iguana_send2_grey);
        // The input panel starts hidden until the user opens it.
        inputLayout.hideInputPanel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is cleared and its play icon reset before the manager listener and the event
        // subscription are dropped, so no later callback or event reaches this torn-down view.
        if (chatAdapter != null) {
            chatAdapter.onEmpty();
            chatAdapter.resetPlayIcon(null);
        }
        messageManager.unregisterListener();
        chatAdapter.onEmpty();
        EventDispatcher.getInstance().unsubscribe(this);
    }

    private XpandevicespacefileoperationrequestLayout.FileOperationCallback createFileOperationCallback() {
        return new XpandevicespacefileoperationrequestLayout.FileOperationCallback() {
            @Override
            public void onSendText(String text) {
                // Sends only once the peer profile is loaded and the text is non-empty; otherwise
                // the input is dropped without feedback.
                if (peerUser != null && !TextUtils.isEmpty(text)) {
                    messageManager.sendTextMessage(peerUser, text);
                }
            }

            @Override
            public void onKeyboardShown() {
                // Scrolls so the last message stays visible above the keyboard.
                scrollToBottom();
            }
        };
    }

    private ChatMessageManager.ChatCallback createChatCallback() {
        return new PrivateChatListener(this);
    }

    private void initChat() {
        // With no arguments, or an id of 0 or less, only an error toast is shown: the manager is
        // never wired, no events are subscribed and no history is loaded.
        if (getArguments() == null) {
            showErrorToast();
            return;
        }
        peerUserId = getArguments().getInt(ARG_PEER_USER_ID, 0);
        if (peerUserId <= 0) {
            showErrorToast();
            return;
        }
        // Any profile returned now is applied at once. Because this fragment is passed as the
        // callback, a profile fetched later arrives in onResult.
        peerUser = InfoCache.getInstance().loadFresh(peerUserId, this, StringResolver.decode("BAgfRjsVDU8GHRYd="));
        if (peerUser != null) {
            applyUserProfile();
        }
        // The callback is set before registerListener so the first incoming message already has a
        // receiver.
        chatAdapter.clearData();
        messageManager.setPeerUserId(peerUserId);
        messageManager.setCallback(createChatCallback());
        messageManager.registerListener();
        scrollTask = new ScrollTask();
        // onEvent acts on -630, -400, 3103 and 3203; the other subscribed codes reach it but
        // return without effect.
        EventDispatcher.getInstance().subscribe(this, -630, -400, 3103, 3203, 3301, 3302, -180);
        BlacklistManager.getInstance().checkStatus(peerUserId);
        loadChatHistory();
    }

    @Override
    public void onAvatarClick(View view, V2TIMMessage message) {
        // A loading dialog stays up until handleEmojiResult dismisses it, whatever result code the
        // check-in returns.
        DialogHelper.showDialog((EmojiviewmodelActivity) getActivity());
        taskScheduler.checkIn((code, info) -> handleEmojiResult(view, message, code, info));
    }

    @Override
    public void onMessageAction(V2TIMMessage message, int action) {
        // Needs the loaded profile because the dialog text includes the peer's nick; before the
        // profile loads, the action is ignored.
        if (peerUser != null) {
            showDisconnectRequestDialog(message, peerUser.getNick(), action);
        }
    }

    @Override
    public void onCardAction(V2TIMMessage message, int action, int courtMinutes, int respMinutes,
                             int receiverId, String senderAvatar, String receiverAvatar, String userId) {
        // Forwards every argument unchanged and in the same order.
        showActionDialog(message, action, courtMinutes, respMinutes, receiverId,
                senderAvatar, receiverAvatar, userId);
    }

    @Override
    public void onBlankClick() {
    }

    @Override
    public void onUrlClick(String url) {
    }

    @Override
    public void onResult(boolean success, UserProfile info, Object tag) {
        // A failed or null result keeps the profile already held.
        if (success && info != null) {
            peerUser = info;
            applyUserProfile();
        }
    }

    public long computeDelay(long value) {
        long result = extraDelay + baseDelay + value;
        logDelay(result);
        return result;
    }

    public void logDelay(long delay) {
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.logWithTag("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    private void applyUserProfile() {
        chatAdapter.setMessageSource(peerUser);
    }

    /**
     * Clears the list and, when logged in, loads a first page of 20 with a null anchor. Otherwise
     * it shows a loading dialog, marks loginPending and reconnects; onEvent(-400) calls this
     * method again once that completes.
     */
    private void loadChatHistory() {
        chatAdapter.clearData();
        if (ChatManager.getInstance().loggedIn) {
            messageManager.loadMoreHistory(peerUserId, 20, null);
        } else {
            DialogHelper.showDialog(requireContext());
            loginPending = true;
            ChatManager.getInstance().reconnect();
        }
    }

    private void showActionDialog(V2TIMMessage message, int tag, int senderId, int receiverId,
                                  int status, String cardIntro, String senderCard, String extra) {
        // Created on first use and then reused for later cards.
        if (courtingCard == null) {
            courtingCard = new CourtingCardDialog();
        }
        // When the user answers the card, the lambda passes the original tag and message on to
        // onCourtingConfirmed.
        courtingCard.setupAndShow(tag, receiverId, status, cardIntro, senderCard, extra,
                (respMinutes, confirmed) -> onCourtingConfirmed(tag, message, respMinutes, confirmed),
                getFragmentManager());
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        int code = event.code;
        ChatMessageManager mgr = this.messageManager;
        // -630 has the manager dispatch with a null message.
        if (code == -630) {
            mgr.dispatchMessage(null);
            return;
        }
        // The loading dialog is always dismissed; history reloads only when a login was pending
        // and the event's cancelable flag is set.
        if (code == -400) {
            DialogHelper.dismissDialog();
            if (event.cancelable && loginPending) {
                loginPending = false;
                loadChatHistory();
            }
            return;
        }
        if (code == 3103) {
            // extra must be an Integer user id; events for any other peer are ignored, as are
            // events that handleError reports as handled.
            if (((Integer) event.extra).intValue() != peerUserId) return;
            if (event.handleError()) return;
            if (event.cancelable) {
                ToastHelper.showToast(getContext(), sak.ipa.rty.R.string.iguana_focus_success);
                UserProfile user = peerUser;
                if (user != null) {
                    // Toggles the friend value: a count of 1 becomes 2, and any other count, for
                    // example 0, becomes 1.
                    int cnt = user.getFriendCount();
                    user.setFriend(cnt == 1 ? 2 : 1);
                }
                // After the toggle, both the initial page and newer history are loaded again.
                mgr.loadInitialHistory();
                mgr.loadNewerHistory();
            }
            return;
        }
        if (code != 3203) {
            return;
        }
        if (((Integer) event.extra).intValue() != peerUserId) return;
        if (event.handleError()) return;
        if (event.cancelable) {
            UserProfile user2 = peerUser;
            if (user2 != null) {
                // Resets the friend value to 0 before older history is loaded.
                user2.setFriend(0);
            }
        }
        if (event.cancelable) {
            mgr.loadOlderHistory();
        }
    }

    @Override
    public void onRefresh() {
        // Passing true makes the list swallow touches while a page loads;
        // PrivateChatListener.finishLoading passes false to restore them.
        setTouchEnabled(true);
        // Asks for 20 more messages, anchored on the items already shown.
        messageManager.loadMoreHistory(peerUserId, 20, chatAdapter.getItems());
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void setTouchEnabled(boolean enabled) {
        // while enabled, touches on the list are consumed
        recyclerView.setOnTouchListener((v, event) -> enabled);
    }

    private void showRejectDisconnectDialog(int action, DialogInterface2 dialog, int messageId) {
        DialogHelper.showDialog(getActivity());
        // Reply code 3 is sent for a rejection. The stored action goes on to onRejectResult as the
        // row position.
        taskScheduler.replyCpApply(peerUserId, 3, item -> onRejectResult(action, item));
    }

    private Unit onRejectResult(int position, ParcelItem item) {
        DialogHelper.dismissDialog();
        // Only a reply whose code is 1 marks the pending message 3, redraws its row and posts the
        // notice; any other reply just closes the loading dialog.
        if (item != null && item.code == 1) {
            HandlerUtil.postRunnable(this::notifyRefuseDisconnect);
            pendingMessage.setLocalCustomInt(3);
            chatAdapter.notifyItemChanged(position);
        }
        return null;
    }

    private void notifyRefuseDisconnect() {
        // Shows the refusal tip for the peer, then reloads the peer profile and the current user's
        // info.
        giftTipQueue.showGiftTip(peerUserId,
                ResourceUtils.getString(sak.ipa.rty.R.string.iguana_refuse_disconnect_cp_for_receiveer),
                System.currentTimeMillis(), 0, 0, "");
        InfoCache.getInstance().loadFresh(peerUserId, this, StringResolver.decode("BAgfRjsVDU8GHRYd="));
        InfoCache.getInstance().fetchCurrentInfo(null);
    }

    private void showAgreeDisconnectDialog(int action, DialogInterface2 dialog, int messageId) {
        DialogHelper.showDialog(getActivity());
        // Reply code 1 is sent for an agreement; onDisconnectResult marks the message 1 on
        // success.
        taskScheduler.replyCpApply(peerUserId, 1, item -> onDisconnectResult(action, item));
    }

    private Unit handleEmojiResult(View clickedView, V2TIMMessage message, Integer code, CheckInResult extra) {
        DialogHelper.dismissDialog();
        // Code 34567 disables the clicked view and marks the message 1 without a popup. Code 200
        // with a result also shows the reward popup and sends a clock-in tip. Any other code
        // changes nothing.
        if (34567 == code.intValue()) {
            clickedView.setEnabled(false);
            message.setLocalCustomInt(1);
            return null;
        }
        if (code.intValue() == 200 && extra != null) {
            RewardPopup.show((EmojiviewmodelActivity) getActivity(), extra);
            clickedView.setEnabled(false);
            message.setLocalCustomInt(1);
            messageManager.sendClockInTip(extra);
        }
        return null;
    }

    private void notifyAgreeDisconnect() {
        giftTipQueue.showGiftTip(peerUserId,
                ResourceUtils.getString(sak.ipa.rty.R.string.iguana_agree_disconnect_cp_for_receiveer),
                System.currentTimeMillis(), 0, 0, "");
        InfoCache.getInstance().loadFresh(peerUserId, this, StringResolver.decode("BAgfRjsVDU8GHRYd="));
        InfoCache.getInstance().fetchCurrentInfo(null);
    }

    private Unit onDisconnectResult(int position, ParcelItem item) {
        DialogHelper.dismissDialog();
        // Uses the same success rule as onRejectResult, but marks the message 1.
        if (item != null && item.code == 1) {
            HandlerUtil.postRunnable(this::notifyAgreeDisconnect);
            pendingMessage.setLocalCustomInt(1);
            chatAdapter.notifyItemChanged(position);
        }
        return null;
    }

    private void showDisconnectRequestDialog(V2TIMMessage message, String userName, int action) {
        // Stored in fields rather than captured, because the reused dialog's button lambdas must
        // act on the latest request.
        pendingMessage = message;
        pendingAction = action;
        // Built on the first call only. Later calls just update pendingMessage and pendingAction
        // and show the same dialog again.
        if (disconnectDialog == null) {
            disconnectDialog = new CountdownTextDialog(getActivity());
            disconnectDialog.setMessageGravity(Gravity.CENTER);
            disconnectDialog.setMessage(StringFormatter.format(
                    ResourceUtils.getString(sak.ipa.rty.R.string.iguana_apply_for_cp_disconnect), userName));
            disconnectDialog.setNegativeButton(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_rejected),
                    (dialog, which) -> showRejectDisconnectDialog(pendingAction, dialog, which));
            disconnectDialog.setPositiveButton(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_agree),
                    (dialog, which) -> showAgreeDisconnectDialog(pendingAction, dialog, which));
            // The neutral button has no listener, so it only closes the dialog.
            disconnectDialog.setNeutralButton(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_think));
        }
        disconnectDialog.show();
    }

    private void onCourtingConfirmed(int agreed, V2TIMMessage message, int respMinutes, boolean confirmed) {
        courtingCard.dismiss();
        // An unconfirmed answer only closes the card. A confirmed one is handled in a posted
        // runnable rather than inline.
        if (confirmed) {
            HandlerUtil.postRunnable(() -> handleCourtingResult(respMinutes, agreed, message));
        }
    }

    private void handleCourtingResult(int agreed, int respMinutes, V2TIMMessage message) {
        // An agreed value of 1 also sends a status message and picks the congratulation tip; any
        // other value picks the refusal tip.
        if (agreed == 1) {
            messageManager.sendStatusMessage();
        }
        String tip = ResourceUtils.getString(agreed == 1
                ? sak.ipa.rty.R.string.iguana_congratulations_for_cp
                : sak.ipa.rty.R.string.iguana_courting_status_refuse_tip_for_receiver);
        giftTipQueue.showGiftTip(respMinutes, tip, System.currentTimeMillis(), 0, 0, "");
        // The message stores the agreed value itself, and its row is then found by indexOf and
        // redrawn.
        message.setLocalCustomInt(agreed);
        chatAdapter.notifyItemChanged(chatAdapter.getItems().indexOf(message));
        InfoCache.getInstance().loadFresh(peerUserId, this, StringResolver.decode("BAgfRjsVDU8GHRYd="));
        InfoCache.getInstance().fetchCurrentInfo(null);
    }

    private void refreshMessage(V2TIMMessage message) {
        // The row is found by searching the adapter's items for the message.
        chatAdapter.notifyItemChanged(chatAdapter.getItems().indexOf(message));
    }

    private Unit onSourceResult(V2TIMMessage message, SourceInfo source) {
        if (source != null) {
            // The mark is chosen by level first: level 3 gives 3, level 1 with VIP gives 1, level
            // 1 without VIP gives 0, and a null source gives 3.
            message.setLocalCustomInt(source.getLevel() >= 2 ? source.getLevel() : source.isVip() ? 1 : 0);
        } else {
            message.setLocalCustomInt(3);
        }
        // The row is redrawn through postToView, so a result that arrives after the view is
        // destroyed is dropped.
        postToView(() -> refreshMessage(message));
        return null;
    }

    protected void postToView(Runnable runnable) {
        View view = getView();
        // getView is null once the view is destroyed, so the runnable is skipped rather than run
        // against views that are gone.
        if (view != null) {
            view.post(runnable);
        }
    }

    protected void postMessageAction(V2TIMMessage message, int delay) {
        // The delay is passed to the status query, and the result goes to onSourceResult for the
        // given message.
        taskScheduler.queryMessageStatus(delay, source -> onSourceResult(message, source));
    }

    public void scrollToBottom() {
        // Removing the pending task first merges a burst of calls into a single scroll, 50 ms
        // after the last call.
        recyclerView.removeCallbacks(scrollTask);
        recyclerView.postDelayed(scrollTask, 50L);
    }

    public final class ScrollTask implements Runnable {
        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;

        private ScrollTask() {
        }

        /**
         * Has the same arithmetic as the outer computeDelay but uses this task's own fields.
         */
        public long computeDelay(long value) {
            long result = extraDelay + baseDelay + value;
            logDelay(result);
            return result;
        }

        public void logDelay(long delay) {
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithTag("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
        }

        @Override
        public void run() {
            // Does nothing on an empty list; otherwise it smooth-scrolls to the last index, count
            // minus one.
            if (chatAdapter.getItemCount() > 0) {
                recyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }
    }

    /** Redraws the chat for a new or changed message (see TaskRunnable). */
    public static void onNewMessage(PrivateChatFragment fragment, V2TIMMessage message) {
        fragment.refreshMessage(message);
    }
}
