/*
 * Renders a private chat's list of V2TIMMessage items in a RecyclerView and turns taps on those
 * rows into network requests, screen changes or listener callbacks. onCreateViewHolder maps each
 * view type to a row layout and holder class. Agree and reject taps on card rows go through
 * handleClickAction or handleTypedAction to one of three request methods. Each of these shows a
 * progress dialog, sends a parameter map through HttpClient2, and on success sets the message's
 * local custom int to 1 and disables both buttons. Other taps open routes, games or the contact
 * screen, or are forwarded to listener2 when one is set. Every entry point clears bit 0 of the
 * global SelsaVex.SelsaVex first.
 */
package selraren.greater.safely.inroom.recyler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.v2.V2TIMMessage;
import java.lang.reflect.Method;
import java.util.HashMap;

import selraren.greater.presponse.duid.combation.swipeable.McsceneryexplainpackageheaderActivity;
import selraren.greater.presponse.sorting.repetition.forestry.ContactuserurlhandlerActivity;
import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONArray;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ActivityRouter;
import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.AudioPlayer;
import unnamed.BaseListAdapter;
import unnamed.CommonUtils;
import unnamed.CountdownTextDialog;
import unnamed.CpMessageBody;
import unnamed.DialogClickListener;
import unnamed.DialogHelper;
import unnamed.EventDispatcher;
import unnamed.EventParams;
import unnamed.GameLauncher;
import unnamed.HttpClient2;
import unnamed.InfoCache;
import unnamed.Logger4;
import unnamed.MusicRoomFragment;
import unnamed.ResourceUtils;
import unnamed.ResponseConverter;
import unnamed.RoomController;
import unnamed.ShareContent;
import unnamed.StringResolver;
import unnamed.ToastHelper;
import unnamed.UiHelpers;
import unnamed.UserProfile;
import unnamed.VideoInfo;

public final class ChatMessageAdapter extends BaseListAdapter<V2TIMMessage>
        implements View.OnClickListener, View.OnLongClickListener, AudioPlayer.PlaybackListener {

    /**
     * Context used for the progress dialog, toasts, inflation targets and every navigation call
     * made from row taps.
     */
    public final Context context;
    /**
     * Added to extraDelay and a caller's value by the holder helpers' delay methods. transient
     * only affects Java serialization and plays no part in how the adapter behaves.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    /**
     * Chat partner's id. onCpMemorialClick compares it against the current user's cpScore, and
     * notifyCustomAction passes it as the opponent id to onCardAction.
     */
    public int peerId;
    /**
     * Optional receiver for avatar, message and card actions. Each notify method reads it into a
     * local and does nothing when it is null.
     */
    public MessageActionListener listener2;
    /**
     * Inflates every row layout in onCreateViewHolder. Rows are inflated without attaching to the
     * parent, because RecyclerView attaches them itself.
     */
    public final LayoutInflater inflater;
    /**
     * Session profile whose avatar is handed to onCardAction by notifyCustomAction.
     */
    public final UserProfile chatSession;

    /**
     * Sends the request built from the first decoded name, carrying the record id, card type and
     * opCode. The value stored is roomId, under the key that the nested Logger4.buildKey calls
     * produce from those ints and the map. handleClickAction calls it with opCode 0 and passes its
     * own opCode argument here as roomId.
     */
    private void approveOperation(final V2TIMMessage message, int recordId, int cardType, int opCode, int roomId,
                                  final TextView acceptButton, final TextView rejectButton) {
        // Every method here first clears bit 0 of SelsaVex.SelsaVex; the other bits are kept.
        SelsaVex.SelsaVex &= 0xe;
        // The progress dialog stays up until a callback dismisses it: handleResult does this on
        // the success path and onError on failure.
        DialogHelper.showDialog(context);
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTm8cFxEcE0VHBwYIWhc+FhoPLFsAHAV8Fwc=="));
        params.put(Logger4.buildKey(opCode, params, Logger4.buildKey(recordId, params, Logger4.buildKey(cardType, params,
                StringResolver.decode("Eg8IRgYCNVcCEQ==="), "FAgP="), "ABUKWhwD="), "FRMEQzwZBQ==="), roomId);
        HttpClient2.send(params, new ResponseConverter<ApiResponse<Object>>() {
            public void handleResult(int requestId, ApiResponse<Object> apiResponse, int statusCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                // The toast follows opCode only when the request succeeded. With opCode 0 the
                // message is marked 1 and the rejected text is shown; with opCode 1 the approved
                // text is shown. A failed response, or any other opCode, only shows the
                // cannot-operate toast and leaves both buttons enabled so the user can tap again.
                if (apiResponse.isSuccess() && opCode == 0) {
                    // Local custom int 1 records that the card was handled. onMemorialClick acts
                    // only on 0 and 2, so a row marked 1 does nothing there.
                    message.setLocalCustomInt(1);
                    acceptButton.setEnabled(false);
                    rejectButton.setEnabled(false);
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_rejected_receiveer));
                } else if (apiResponse.isSuccess() && opCode == 1) {
                    message.setLocalCustomInt(1);
                    acceptButton.setEnabled(false);
                    rejectButton.setEnabled(false);
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_approved_receiveer));
                } else {
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_cant_operate));
                }
            }

            @Override
            public void onError(int requestId, String apiResponse, int errorCode, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_cant_operate));
            }

            // Forwards to handleResult, which dismisses the dialog and picks the toast. This
            // callback does not dismiss it itself.
            @Override
            public void onSuccess(int requestId, ApiResponse<Object> response, int statusCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(requestId, (ApiResponse) response, statusCode, tag);
            }
        });
    }

    /**
     * Single-value variant for card type 1830. The decoded key built from opCode holds roomId.
     * handleClickAction passes opCode 0, which gives the rejected toast; handleTypedAction passes
     * 1, which gives the approved toast.
     */
    private void rejectOperation(final V2TIMMessage message, int opCode, int roomId,
                                 final TextView acceptButton, final TextView rejectButton) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(context);
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTmw2NxwdFQ5cRxkPWBsAHDQUAkINIgRd="));
        params.put(Logger4.buildKey(opCode, params, StringResolver.decode("ABUKWhwD="), "FRMEQzwZBQ==="), roomId);
        HttpClient2.send(params, new ResponseConverter<ApiResponse<Object>>() {
            public void handleResult(int requestId, ApiResponse<Object> apiResponse, int statusCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                if (apiResponse.isSuccess() && opCode == 0) {
                    message.setLocalCustomInt(1);
                    acceptButton.setEnabled(false);
                    rejectButton.setEnabled(false);
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_rejected_receiveer));
                } else if (apiResponse.isSuccess() && opCode == 1) {
                    message.setLocalCustomInt(1);
                    acceptButton.setEnabled(false);
                    rejectButton.setEnabled(false);
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_approved_receiveer));
                } else {
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_cant_operate));
                }
            }

            @Override
            public void onError(int requestId, String apiResponse, int errorCode, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_cant_operate));
            }

            @Override
            public void onSuccess(int requestId, ApiResponse<Object> response, int statusCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(requestId, (ApiResponse) response, statusCode, tag);
            }
        });
    }

    /**
     * Same flow as rejectOperation but sends the request named by a different decoded string. It
     * serves every card type other than 1840 and 1830.
     */
    private void ignoreOperation(final V2TIMMessage message, int opCode, int roomId,
                                 final TextView acceptButton, final TextView rejectButton) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(context);
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTmw2NxwdFQ5cRxkPWBsAHCYSDlw7FRI=="));
        params.put(Logger4.buildKey(opCode, params, StringResolver.decode("ABUKWhwD="), "FRMEQzwZBQ==="), roomId);
        HttpClient2.send(params, new ResponseConverter<ApiResponse<Object>>() {
            public void handleResult(int requestId, ApiResponse<Object> apiResponse, int statusCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                if (apiResponse.isSuccess() && opCode == 0) {
                    message.setLocalCustomInt(1);
                    acceptButton.setEnabled(false);
                    rejectButton.setEnabled(false);
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_rejected_receiveer));
                } else if (apiResponse.isSuccess() && opCode == 1) {
                    message.setLocalCustomInt(1);
                    acceptButton.setEnabled(false);
                    rejectButton.setEnabled(false);
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_approved_receiveer));
                } else {
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_cant_operate));
                }
            }

            @Override
            public void onError(int requestId, String apiResponse, int errorCode, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_cant_operate));
            }

            @Override
            public void onSuccess(int requestId, ApiResponse<Object> response, int statusCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(requestId, (ApiResponse) response, statusCode, tag);
            }
        });
    }

    /**
     * Most recent dialog built by showResendDialog. It is replaced on every call and stays null
     * until a top activity exists.
     */
    public CountdownTextDialog downloadHelper;

    /**
     * Holder for system-message rows. It is also the fallback for view types that
     * onCreateViewHolder does not recognise.
     */
    public static final class SysMsgViewHolder extends RecyclerView.ViewHolder {
        public final TextView sysMessageView;
        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;

        public SysMsgViewHolder(View itemView) {
            super(itemView);
            sysMessageView = itemView.findViewById(R.id.iguana_tv_sys_msg);
            // Every new system row starts with the version-unsupported tip text, set once here
            // when the holder is created.
            sysMessageView.setText(ResourceUtils.getString(R.string.iguana_version_unsupported_tip));
        }

        /**
         * Returns extraDelay + baseDelay + nanos after logging it. For example, 400 + 300 + 100
         * gives 800. Very large inputs wrap around under long overflow.
         */
        public long accumulateDelay(long nanos) {
            SelsaVex.SelsaVex &= 0xe;
            long total = extraDelay + baseDelay + nanos;
            logDelay(total);
            return total;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String prefix = StringResolver.decode("OiY+bycx=");
            Logger4.logEvent("IyAsayQRE0VP=", new StringBuilder(), value, prefix);
        }
    }

    /**
     * Holder for jump-page rows, whose button label is set to the check-detail text when the
     * holder is created.
     */
    public final class JumpViewHolder extends BaseViewHolder {
        public final TextView jumpButton;
        public transient long shortDelay = 300L;
        public transient long longDelay = 400L;

        public JumpViewHolder(View itemView) {
            super(itemView);
            jumpButton = itemView.findViewById(R.id.iguana_tvJump);
            jumpButton.setText(ResourceUtils.getString(R.string.iguana_check_detail));
        }

        @Override
        public View obtainBubbleView() {
            SelsaVex.SelsaVex &= 0xe;
            View v = super.obtainBubbleView();
            oppositeTextBubble.setBackgroundResource(0);
            return v;
        }

        /**
         * Returns longDelay + shortDelay + delta, logging the sum first. For example, delta 50
         * gives 750.
         */
        public long withOffset(long delta) {
            SelsaVex.SelsaVex &= 0xe;
            long total = longDelay + shortDelay + delta;
            logElapsed(total);
            return total;
        }

        public void logElapsed(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String prefix = StringResolver.decode("OiY+bycx=");
            Logger4.logEvent("IyAsayQRE0VP=", new StringBuilder(), value, prefix);
        }
    }

    /**
     * Plain data holder for a shared room entry. openRoomFromExtras reads only roomId and linkUrl
     * from it.
     */
    public static final class ChatExtras {
        public String content;
        public String linkUrl;
        public String title;
        public int roomId;
        public int count;
        public transient long shortDelay = 300L;
        public transient long longDelay = 400L;

        /**
         * Sums the two fixed delays with delta and logs the total before returning it. For
         * example, delta 0 gives 700.
         */
        public long computeDelay(long delta) {
            SelsaVex.SelsaVex &= 0xe;
            long total = longDelay + shortDelay + delta;
            logDelay(total);
            return total;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String prefix = StringResolver.decode("OiY+bycx=");
            Logger4.logEvent("IyAsayQRE0VP=", new StringBuilder(), value, prefix);
        }
    }

    /**
     * The state argument is not read. The only effect is clearing the SelsaVex bit.
     */
    public void onChatStateChanged(String state) {
        SelsaVex.SelsaVex &= 0xe;
    }

    /**
     * Callbacks the host screen implements to receive row actions. The adapter calls them only
     * through listener2.
     */
    public interface MessageActionListener {
        void onAvatarClick(View view, V2TIMMessage message);

        void onMessageAction(V2TIMMessage message, int flag);

        void onCardAction(V2TIMMessage message, int opponentId, int serf, int cardType, int openId, String avatar,
                          String opponent, String cpValue);

        void onBlankClick();

        void onUrlClick(String url);
    }

    // Reads the underlying IM message through a hidden method of V2TIMMessage.
    private Message toMessage(final V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        Message msg = null;
        try {
            // The method name comes from a decoded string. It is looked up as a declared
            // no-argument method, so inherited methods are not found.
            Method method = V2TIMMessage.class.getDeclaredMethod(StringResolver.decode("FAQfYwwDEk8VEQ==="));
            method.setAccessible(true);
            msg = (Message) method.invoke(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    private void showResendDialog() {
        SelsaVex.SelsaVex &= 0xe;
        // Without a foreground activity there is nothing to host the dialog, so the method returns
        // early and downloadHelper keeps its previous value.
        final Activity activity = ActivityRouter.getTopActivity();
        if (activity == null) return;
        downloadHelper = new CountdownTextDialog(activity);
        downloadHelper.setTitle(ResourceUtils.getString(R.string.iguana_tip));
        downloadHelper.setMessage(ResourceUtils.getString(R.string.iguana_cfm_resend_msg));
        // The listener is created with the constant 20, which it receives as its identifying
        // argument.
        DialogClickListener positiveClick = new DialogClickListener(20);
        downloadHelper.setNegativeButton(ResourceUtils.getString(R.string.iguana_no), positiveClick);
    }

    /**
     * Typed action path for the agree and reject row. Card type 1840 goes to showUnionPolicyDialog
     * with the record, score and content. 1830 goes to rejectOperation and any other type to
     * ignoreOperation, both with opCode 1, so a success shows the approved toast. The holder must
     * be an AgreeRejectViewHolder or the cast throws.
     */
    private void handleTypedAction(final int cardType, final V2TIMMessage message, int recordId, int cpScore, JSONArray content,
                                   final int opCode, RecyclerView.ViewHolder holder,
                                   final View v) {
        SelsaVex.SelsaVex &= 0xe;
        if (cardType == 1840) {
            final AgreeRejectViewHolder agreeRejectViewHolder = (AgreeRejectViewHolder) holder;
            showUnionPolicyDialog(message, recordId, cpScore, content, opCode, agreeRejectViewHolder.agreeButton, agreeRejectViewHolder.rejectButton);
        } else if (cardType == 1830) {
            final AgreeRejectViewHolder agreeRejectViewHolder = (AgreeRejectViewHolder) holder;
            rejectOperation(message, 1, opCode, agreeRejectViewHolder.agreeButton, agreeRejectViewHolder.rejectButton);

        } else {
            final AgreeRejectViewHolder agreeRejectViewHolder = (AgreeRejectViewHolder) holder;
            ignoreOperation(message, 1, opCode, agreeRejectViewHolder.agreeButton, agreeRejectViewHolder.rejectButton);
        }
    }

    /**
     * Click counterpart of handleTypedAction that always passes opCode 0. For example, cardType
     * 1830 with opCode 77 calls rejectOperation(message, 0, 77, …). There 77 becomes roomId, and a
     * successful response marks the message and shows the rejected toast. Card type 1840 goes
     * straight to approveOperation with recordId and cpScore.
     */
    private void handleClickAction(final int cardType, final V2TIMMessage message, int recordId, int cpScore, final int opCode, RecyclerView.ViewHolder holder,
                                   final View v) {
        SelsaVex.SelsaVex &= 0xe;
        if (cardType == 1840) {
            final AgreeRejectViewHolder agreeRejectViewHolder = (AgreeRejectViewHolder) holder;
            approveOperation(message, recordId, cpScore, 0, opCode, agreeRejectViewHolder.agreeButton, agreeRejectViewHolder.rejectButton);
        } else if (cardType == 1830) {
            final AgreeRejectViewHolder agreeRejectViewHolder = (AgreeRejectViewHolder) holder;
            rejectOperation(message, 0, opCode, agreeRejectViewHolder.agreeButton, agreeRejectViewHolder.rejectButton);

        } else {
            final AgreeRejectViewHolder agreeRejectViewHolder = (AgreeRejectViewHolder) holder;
            ignoreOperation(message, 0, opCode, agreeRejectViewHolder.agreeButton, agreeRejectViewHolder.rejectButton);
        }
    }

    /**
     * Picks the action from the message's local custom int. With 2, the room code is set to the
     * room id as text, so roomId 1234 gives "1234", and handed to RoomController. With 0,
     * joinActivity is started. Any other value, including 1 after an approve or reject, does
     * nothing.
     */
    private void onMemorialClick(V2TIMMessage message, int roomId, int contactId, int cardType, View v) {
        SelsaVex.SelsaVex &= 0xe;
        if (message.getLocalCustomInt() == 2) {
            VideoInfo video = new VideoInfo();
            video.setCode("" + roomId);
            RoomController.getInstance().setRoomInfo(video);
        } else if (message.getLocalCustomInt() == 0) {
            joinActivity(roomId, contactId, message, cardType);
        }
    }

    private void openUserInfo(CpMessageBody info, View v) {
        SelsaVex.SelsaVex &= 0xe;
        ActivityRouter.openContentRoute(context, info);
    }

    private void openContactPage(int cpId, int outerScore, View v) {
        SelsaVex.SelsaVex &= 0xe;
        ContactuserurlhandlerActivity.openContact(context, cpId, outerScore);
    }

    private void notifyMessageClick(V2TIMMessage message, View v) {
        SelsaVex.SelsaVex &= 0xe;
        MessageActionListener listener = listener2;
        if (listener != null) listener.onAvatarClick(v, message);
    }

    private void notifyReply(V2TIMMessage message, int flag, View v) {
        SelsaVex.SelsaVex &= 0xe;
        MessageActionListener listener = listener2;
        if (listener != null) listener.onMessageAction(message, flag);
    }

    /**
     * Forwards the card's data to the listener along with peerId and the session avatar. Nothing
     * happens when no listener is set.
     */
    private void notifyCustomAction(V2TIMMessage message, int cardType, int serf, int cpScore, String opponent, String cpValue, View v) {
        SelsaVex.SelsaVex &= 0xe;
        MessageActionListener listener = listener2;
        if (listener != null) {
            listener.onCardAction(message, peerId, cardType, serf, cpScore, chatSession.getAvatar(), opponent, cpValue);
        }
    }

    /**
     * Empty or null URLs are ignored. Anything else is handed to ActivityRouter as a JSON route.
     */
    private static void openUrl(String url, View v) {
        SelsaVex.SelsaVex &= 0xe;
        if (!TextUtils.isEmpty(url)) {
            ActivityRouter.handleJsonRoute(url);
        }
    }

    private void onCpMemorialClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        // The partner check runs only when a current profile is cached. If a profile exists but
        // has no cp info, or its cpScore differs from peerId, a toast is shown and nothing opens.
        // With no cached profile the screen opens anyway.
        UserProfile userInfo = InfoCache.getInstance().getCurrentInfo();
        if (userInfo != null) {
            UserProfile.CpInfo cpInfo = userInfo.cpInfo;
            if (cpInfo == null || cpInfo.cpScore != peerId) {
                ToastHelper.showToast(context, ResourceUtils.getString(R.string.iguana_not_cp_again));
                return;
            }
        }
        // Opens the screen with the signed-in user's id, then sends a tracking message built from
        // decoded names.
        McsceneryexplainpackageheaderActivity.navigator.open(context, Strategycentertadvappinfo.requireInstance().getUserId());
        String eventName = "lNrvyOHgIn6V0/ib4OHI3/iHr90==";
        EventParams.TrackBuilder eventParams = new EventParams.TrackBuilder(StringResolver.decode("EhEbcQofFF4eESYbDgZLGREGSw==="));
        String eventCode = StringResolver.decode("Gw4GSxkRBkstERcHEwpAChU==");
        UiHelpers.sendMessage(eventName, eventParams, eventCode);
    }

    /**
     * Builds a bundle with the extras' room id and link URL and posts it as event 6601 through
     * EventDispatcher. It then sends a tracking request. extras must not be null.
     */
    private static void openRoomFromExtras(ChatExtras extras, View v) {
        SelsaVex.SelsaVex &= 0xe;
        final Bundle args = new Bundle();
        args.putInt(MusicRoomFragment.KEY_ROOM_ID, extras.roomId);
        args.putString(MusicRoomFragment.KEY_LINK_URL, extras.linkUrl);
        final EventDispatcher.Event event = new EventDispatcher.Event(6601);
        event.extra = args;
        EventDispatcher.getInstance().post2(event);

        CommonUtils.sendRequest("AQ4EQzYfE0oXBg===",
                new EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU=="))
                        .put(StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="),
                                StringResolver.decode("Qjdayc7xia/4ndjGhMSXj+bYy/ryncnKjqvMle6N=")), "");
    }

    /**
     * Static bridge that lets code outside the instance reach onCpInfoClick on a given adapter.
     */
    public static void openProfile(ChatMessageAdapter adapter, CpMessageBody info, View v) {
        adapter.onCpInfoClick(info, v);
    }

    private void openPhoto(ShareContent shareResult, View v) {
        SelsaVex.SelsaVex &= 0xe;
        // A positive game type means the game cannot be opened from here, so the failure notice is
        // shown. For example, type 2 shows the notice, while 0 or a negative type launches the
        // game with mode 1 and GameLauncher.errorTag.
        int status = shareResult.getGameType();
        if (status > 0) {
            GameLauncher.notifyOpenFailed(context, shareResult.getGameId(), shareResult.getGameType());
        } else {
            GameLauncher.openGame(context, shareResult.getGameId(), 1, GameLauncher.errorTag);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        if (viewType == 51) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_sys_msg, group, false);
            return new SysMsgViewHolder(view);
        }
        if (viewType == 50) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_recruit, group, false);
            // Agree and reject rows use this holder. handleClickAction and handleTypedAction cast
            // to it to reach agreeButton and rejectButton.
            return new AgreeRejectViewHolder(view);
        }
        if (viewType == 49) {
            View view = inflater.inflate(R.layout.iguana_item_birthday_party_subscribe, group, false);
            return new BirthdaySubscribeHolder(view);
        }
        if (viewType == 48) {
            View view = inflater.inflate(R.layout.iguana_item_cp_memorial_day_subscribe, group, false);
            return new MemorialDaySubscribeHolder(view);
        }
        if (viewType == 47) {
            View view = inflater.inflate(R.layout.iguana_item_cp_level_upgrade, group, false);
            return new CpLevelUpgradeHolder(view);
        }
        if (viewType == 45) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_share_web, group, false);
            return new ShareWebHolder(view);
        }
        if (viewType == 34) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_open_notice_tip, group, false);
            return new OpenNoticeTipHolder(view);
        }
        if (viewType == 32) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_share_moment, group, false);
            return new ShareMomentHolder(view);
        }
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_text, group, false);
            // Plain text rows use BaseViewHolder directly, with no subclass.
            return new BaseViewHolder(view);
        }
        if (viewType == 3) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_image, group, false);
            return new ImageHolder(view);
        }
        if (viewType == 4) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_sound, group, false);
            return new SoundHolder(view);
        }
        if (viewType == 10) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_room, group, false);
            return new RoomHolder(view);
        }
        if (viewType == 11) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_share_game, group, false);
            return new GameHolder(view);
        }
        if (viewType == 22) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_gift, group, false);
            return new GiftHolder(view);
        }
        if (viewType == 23) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_follow_tip, group, false);
            return new FocusHolder(view);
        }
        if (viewType == 25) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_jump_page, group, false);
            return new JumpViewHolder(view);
        }
        if (viewType == 26) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_courting, group, false);
            return new CourtingHolder(view);
        }
        if (viewType == 27) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_courting_success, group, false);
            return new CourtingSuccessHolder(view);
        }
        if (viewType == 28) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_disconnect, group, false);
            return new DisconnectHolder(view);
        }
        if (viewType == 30) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_send_ring, group, false);
            return new RingHolder(view);
        }
        if (viewType == 31) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_cp_signin, group, false);
            return new CheckInHolder(view);
        }
        if (viewType == 33) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_sys_msg, group, false);
            return new SysMsgViewHolder(view);
        }
        // Fallback for unknown types: the system-message layout shows the version-unsupported tip
        // set in the SysMsgViewHolder constructor.
        View view = inflater.inflate(R.layout.iguana_item_private_chat_sys_msg, group, false);
        return new SysMsgViewHolder(view);
    }
}
