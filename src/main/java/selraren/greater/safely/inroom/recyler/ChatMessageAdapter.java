/*
 * Binds a private chat's V2TIMMessage list into RecyclerView rows, picking a holder for each kind
 * of message and drawing it on the partner's side or the user's side. getItemViewType maps plain
 * element types, and the type number in a custom element's JSON description, to view types.
 * onCreateViewHolder inflates the matching layout and holder, and bindItem adds a time divider
 * before sending the user's own messages to bindContent and all others to bindMessage. Clicks come
 * back through onClick, onLongClick and static dispatch wrappers into private handlers that play
 * voice, open pages, call server endpoints or notify a MessageActionListener. Voice state is
 * shared between lastPosition, currentTitle, busy and the AudioPlayer, and per-message UI state is
 * stored on each message through setLocalCustomInt and setLocalCustomData, so every rebind redraws
 * from it.
 */
package selraren.greater.safely.inroom.recyler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import java.util.ArrayList;
import java.util.HashMap;

import selraren.greater.presponse.duid.combation.swipeable.McsceneryexplainpackageheaderActivity;
import selraren.greater.presponse.sorting.repetition.forestry.ContactuserurlhandlerActivity;
import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import selraren.greater.safely.keypath.ValbumpreviewsView;
import unnamed.ApiParams;
import unnamed.DialogClickListener;
import unnamed.Dimens;
import unnamed.UiHelpers;
import sak.ipa.rty.R;

import android.widget.RelativeLayout;
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.safely.keypath.CampcriclemodelView;
import android.content.Intent;
import java.io.File;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import android.widget.GridLayout;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;
import android.net.Uri;
import unnamed.FileCache;
import unnamed.BlacklistManager;
import android.view.ViewGroup;

import selsavex.SelsaVex;

import unnamed.ActivityRouter;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.AudioPlayer;
import unnamed.BaseListAdapter;
import unnamed.CommonUtils;
import unnamed.CountdownTextDialog;
import unnamed.CpMessageBody;
import unnamed.CustomMessageParser;
import unnamed.DialogHelper;
import unnamed.DialogInterface2;
import unnamed.EventDispatcher;
import unnamed.EventParams;
import unnamed.GameLauncher;
import unnamed.HttpClient2;
import unnamed.InfoCache;
import unnamed.ListDialogs;
import unnamed.Logger4;
import unnamed.MusicRoomFragment;
import unnamed.ResourceUtils;
import unnamed.ResponseConverter;
import unnamed.RoomController;
import unnamed.SafeDialog;
import unnamed.ShareContent;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.ToastHelper;
import unnamed.UserProfile;
import unnamed.VideoInfo;
import unnamed.TimeFormatter;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.MessageBaseElement;
import java.nio.charset.StandardCharsets;
import java.util.List;
import unnamed.ViewClickDispatcher;
import unnamed.TextTruncator;
import unnamed.ImageLoader;
import unnamed.ShareClickListener;
import unnamed.MessageClickListener;
import unnamed.CornerTransform;
import unnamed.NoOpListener;
import unnamed.ImageConfig;
import unnamed.RecyclerClickListener;
import unnamed.MessageInfo;
import unnamed.GsonUtils;
import unnamed.BubbleImageLoader;
import unnamed.ActionClickListener;
import android.text.Html;
import android.util.TypedValue;
import java.lang.reflect.Type;
import unnamed.PlayInfo;
import com.tencent.imsdk.message.Message;
import java.lang.reflect.Method;

/**
 * Extends BaseListAdapter of V2TIMMessage, so getItem, getItemOrNull, getDataCount and refreshItem
 * all index one message list. The adapter is also the View click and long-click listener for every
 * bubble, portrait and failed icon it binds, and the AudioPlaybackHandler the player reports to.
 * One instance therefore receives all row taps plus the player's stop and error events, and routes
 * them by view id or by the position stored in the view's tag.
 */
public final class ChatMessageAdapter extends BaseListAdapter<V2TIMMessage> implements View.OnClickListener, View.OnLongClickListener, AudioPlaybackHandler {
    /**
     * Chat partner profile, set by setMessageSource. resendMessage does nothing while it is null,
     * because it resends only when this profile exists and its status is 2. Received text bubbles
     * also read their custom bubble URL from it, so with no profile they fall back to black text
     * on the default bubble.
     */
    public UserProfile peerProfile;
    /**
     * Despite its name, this holds the resend confirmation dialog built by showResendDialog. It is
     * built once and reused. showResendConfirm rebinds its positive button for each failed row
     * before showing it, so the button always acts on the last row tapped.
     */
    public CountdownTextDialog downloadHelper;
    /**
     * The long-press list sheet from showBottomSheet. Only one is kept at a time: a new long press
     * or onEmpty dismisses the old one and clears this field, and flushOldTags dismisses it once
     * an item is chosen.
     */
    public SafeDialog loadingDialog;
    /**
     * Path of the audio file last handed to the player. onClick compares a tapped bubble's file
     * path with it to tell a tap on the message that is playing now, which stops it, from a tap
     * that should start another file.
     */
    public String currentTitle;
    /**
     * True while a voice message started by this adapter is meant to be playing. onClick and the
     * download callback set it, and a stop tap and onPlayStopped clear it. playNextSound looks for
     * the next unplayed message only while it is true.
     */
    public boolean busy;
    /**
     * Receiver for actions the adapter does not handle itself. Every notify method copies it to a
     * local and skips the call when it is null, so rows still bind and self-handled clicks still
     * work without a listener.
     */
    public MessageActionListener messageActionListener;
    public transient long jumpPage = 300L;
    public transient long tabTime = 400L;
    /**
     * Adapter position of the voice row whose animation should run, or -1 for none. Both bind
     * methods animate a voice row only when its position equals this value. That is why every
     * change to it is followed by notifyItemChanged on the old row and the new one, or by a full
     * notifyDataSetChanged.
     */
    public int lastPosition = -1;
    /**
     * Supplies image load settings. getImageConfig is used for received images in bindMessage, and
     * getOptions for sent images in bindContent.
     */
    public final CustomMessageParser helper = new CustomMessageParser();
    public final Context context;
    /**
     * Numeric id of the chat partner. The constructor seeds it from its int argument and
     * setMessageSource replaces it with the profile's uid. It is the receiver when a message is
     * resent, part of the conversation id for delete-all, the id for the partner's profile page,
     * and the value 10000 that selects the helper avatar.
     */
    public int peerId;
    public final LayoutInflater inflater;
    /**
     * Current user's profile, read once from InfoCache at construction and never refreshed. Self
     * portraits, self chat bubbles and the avatar passed to onCardAction come from it, each behind
     * a null check, so a missing session leaves those parts unset.
     */
    public final UserProfile chatSession;
    /**
     * Voice player shared by all rows. onEmpty releases it and sets it to null. After that,
     * onClick still updates lastPosition, currentTitle and the rows, but skips the reset and play
     * calls because each use checks for null.
     */
    public AudioPlayer actionHelper;

    /**
     * The int argument becomes peerId until setMessageSource supplies a profile. The adapter
     * registers itself as the player's listener, so stop and error events come back to
     * onPlayStopped and onPlayError. It then tries to build the resend dialog early.
     */
    public ChatMessageAdapter(Context context, int type) {
        this.context = context;
        this.peerId = type;
        this.inflater = LayoutInflater.from(context);
        this.chatSession = InfoCache.getInstance().getCurrentInfo();

        // The field has no initializer, so this check always passes during construction and a new
        // player is created.
        if (actionHelper == null) {
            actionHelper = new AudioPlayer();
        }
        actionHelper.setListener(this);

        // Needs an activity on top. If there is none yet, downloadHelper stays null and
        // showResendConfirm tries again on the first failed-send tap.
        showResendDialog();
    }

    /**
     * Reached from the received-image click through dispatchPhoto. It passes the URL of the first
     * entry in the image element's list, the same entry bindMessage displays, to onUrlClick.
     * Without a listener the tap does nothing.
     */
    private void openPhoto(V2TIMMessage message, View v) {
        SelsaVex.SelsaVex &= 0xe;
        MessageActionListener listener = messageActionListener;
        if (listener != null) {
            listener.onUrlClick(message.getImageElem().getImageList().get(0).getUrl());
        }
    }

    /**
     * Static bridge to notifyCancel, which reports a blank-area tap through onBlankClick.
     */
    public static void dispatchCancelClick(ChatMessageAdapter cd, View v) {
        cd.notifyCancel(v);
    }

    /**
     * Sent-image counterpart of openPhoto. bindContent attaches it only when the image list has at
     * least one entry, and clears the click otherwise, so get(0) here always finds an entry.
     */
    private void openImage(V2TIMMessage message, View v) {
        SelsaVex.SelsaVex &= 0xe;
        MessageActionListener listener = messageActionListener;
        if (listener != null) {
            listener.onUrlClick(message.getImageElem().getImageList().get(0).getUrl());
        }
    }

    /**
     * Static wrapper over the private dismissDialog. The which argument is accepted but not read.
     */
    public static void dismissDialogStatic(DialogInterface2 dialog, int which) {
        dismissDialog(dialog, which);
    }

    /**
     * Reports a tap on empty space. With no listener set, the tap is dropped.
     */
    private void notifyCancel(View v) {
        SelsaVex.SelsaVex &= 0xe;
        MessageActionListener listener = messageActionListener;
        if (listener != null) {
            listener.onBlankClick();
        }
    }

    /**
     * Static bridge used by the sent-image click lambda in bindContent.
     */
    public static void dispatchImageClick(ChatMessageAdapter cd, V2TIMMessage message, View v) {
        cd.openImage(message, v);
    }

    /**
     * Despite its name, this sends no event. It builds a VideoInfo whose code is the number as
     * text, so 1234 becomes "1234", and stores it as RoomController's room info. bindContent's CP
     * memorial branch calls it with the room id from the message body.
     */
    private static void sendClickEvent(int position, View v) {
        SelsaVex.SelsaVex &= 0xe;
        VideoInfo video = new VideoInfo();
        video.setCode("" + position);
        RoomController.getInstance().setRoomInfo(video);
    }

    /**
     * Opens the route described by a parsed CpMessageBody, the body of a type 1500 share card,
     * through ActivityRouter.openContentRoute with the adapter's context.
     */
    private void getContentRoute(CpMessageBody info, View v) {
        SelsaVex.SelsaVex &= 0xe;
        ActivityRouter.openContentRoute(context, info);
    }

    /**
     * Static bridge to openMemberPage. dispatchMemberPage reaches the same method.
     */
    public static void dispatchCpMemorialClick(ChatMessageAdapter cd, View v) {
        cd.openMemberPage(v);
    }

    /**
     * Starts ContactuserurlhandlerActivity with the given user id and type. dispatchContactPage
     * and dispatchUserCard both reach it.
     */
    private void openContactPage(int userId, int type, View v) {
        SelsaVex.SelsaVex &= 0xe;
        ContactuserurlhandlerActivity.start(context, userId, type);
    }

    /**
     * Forwards a message and an action code to onMessageAction. The meaning of the code depends on
     * the caller: the check-in button passes 1, and the disconnect tip passes the row position.
     */
    private void notifyMessageAction(V2TIMMessage message, int action, View v) {
        SelsaVex.SelsaVex &= 0xe;
        MessageActionListener listener = messageActionListener;
        if (listener != null) {
            listener.onMessageAction(message, action);
        }
    }

    public static void dispatchMemberPage(ChatMessageAdapter cd, View v) {
        cd.openMemberPage(v);
    }

    /**
     * Opens the CP page after a partner check, then sends a tracking message. When InfoCache has
     * no current profile the check is skipped and the page opens anyway. When the check fails, a
     * toast is shown and nothing else happens.
     */
    private void openMemberPage(View v) {
        SelsaVex.SelsaVex &= 0xe;
        // The profile is read fresh from InfoCache here rather than from chatSession, so a partner
        // change made after the adapter was built is seen. For example, with peerId 42 the page
        // opens only if cpInfo.cpScore is also 42.
        UserProfile chatInfo = InfoCache.getInstance().getCurrentInfo();
        Context ctx = context;
        if (chatInfo != null) {
            UserProfile.CpInfo cpInfo = chatInfo.cpInfo;
            // only the current CP partner may open this page
            if (cpInfo == null || cpInfo.cpScore != peerId) {
                ToastHelper.show(ctx, ResourceUtils.getString(R.string.iguana_not_cp_again));
                return;
            }
        }
        // The page is started for the signed-in user's own id, not for peerId.
        McsceneryexplainpackageheaderActivity.Companion.start(ctx, Strategycentertadvappinfo.requireInstance().getUserId());
        // Runs only after the page start, so a failed partner check sends no tracking message.
        UiHelpers.sendMessage("lNrvyOHgIn6V0/ib4OHI3/iHr90==",
                new EventParams.TrackBuilder(StringResolver.decode("EhEbcQofFF4eESYbDgZLGREGSw===")),
                StringResolver.decode("Gw4GSxkRBkstERcHEwpAChU=="));
    }

    /**
     * Static bridge used by the check-in button in bindMessage, which always passes action 1.
     */
    public static void dispatchReply(ChatMessageAdapter cd, V2TIMMessage message, int type, View v) {
        cd.notifyMessageAction(message, type, v);
    }

    /**
     * Handles the join tap on a shared room card. It puts the card's category, as the room id, and
     * its linkUrl into a Bundle, attaches the Bundle to event 6601, posts it through
     * EventDispatcher's post2, and then sends a tracking request. In the bind code, category holds
     * the room id shown on the card and linkUrl holds the value shown as the room name.
     */
    private static void sendShareEvent(ChatExtras msg, View v) {
        SelsaVex.SelsaVex &= 0xe;
        Bundle bundle = new Bundle();
        bundle.putInt(unnamed.BundleKeys.ROOM_ID, msg.category);
        bundle.putString(unnamed.BundleKeys.LINK_URL, msg.linkUrl);
        EventDispatcher.Event event = new EventDispatcher.Event(6601);
        event.extra = bundle;
        EventDispatcher.getInstance().post2(event);
        // The tracking request follows the event post unconditionally, so it is sent even when
        // nothing handles the event.
        CommonUtils.sendRequest("AQ4EQzYfE0oXBg===", new EventParams.TrackBuilder(
                StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU=="))
                .put(StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="), StringResolver.decode("Qjdayc7xia/4ndjGhMSXj+bYy/ryncnKjqvMle6N=")), "");
    }

    /**
     * Static bridge for the received game card's join button. dispatchMedia is its twin for sent
     * cards, and both reach openMedia.
     */
    public static void dispatchShareContent(ChatMessageAdapter cd, ShareContent content, View v) {
        cd.openMedia(content, v);
    }

    private void openMedia(ShareContent e, View v) {
        SelsaVex.SelsaVex &= 0xe;
        int gameId = e.getGameId();
        Context ctx = context;
        // A positive game id opens that game's link directly. Zero or negative falls back to
        // openGame with mode 1.
        if (gameId > 0) {
            GameLauncher.INSTANCE.notifyOpenFailed(ctx, e.getTarget(), e.getGameId());
        } else {
            GameLauncher.openGame(ctx, e.getTarget(), 1, GameLauncher.errorTag);
        }
    }

    public static void dispatchContactPage(ChatMessageAdapter cd, int userId, int type, View v) {
        cd.openContactPage(userId, type, v);
    }

    /**
     * dismissDialogQuiet and dismissDialog both only dismiss the dialog. dismissDialogByButton and
     * dismissDialogStatic expose them as public static methods.
     */
    private static void dismissDialogQuiet(DialogInterface2 dialog, int which) {
        SelsaVex.SelsaVex &= 0xe;
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface2 dialog, int which) {
        SelsaVex.SelsaVex &= 0xe;
        dialog.dismiss();
    }

    /**
     * Static wrapper over dismissDialogQuiet. The which argument is not read.
     */
    public static void dismissDialogByButton(DialogInterface2 dialog, int which) {
        dismissDialogQuiet(dialog, which);
    }

    /**
     * Positive-button action of the union policy dialog. It dismisses the dialog and then calls
     * approveOperation with opCode 1, passing type as recordId, category as cardType and position
     * as roomId. A successful request marks the message with local state 1 and disables both
     * buttons.
     */
    private void onAgreeJoinUnion(V2TIMMessage message, int type, int category, int position, TextView textView,
            TextView tvExpandHint, DialogInterface2 dialog, int which) {
        SelsaVex.SelsaVex &= 0xe;
        dialog.dismiss();
        approveOperation(message, type, category, 1, position, textView, tvExpandHint);
    }

    /**
     * Static bridge to notifyMessageClick, which reports an avatar tap with the view and the
     * message.
     */
    public static void dispatchUserDetail(ChatMessageAdapter cd, V2TIMMessage message, View v) {
        cd.notifyMessageClick(message, v);
    }

    /**
     * Handles the item chosen in the long-press sheet. The first argument is the row position
     * captured by showBottomSheet's lambda, and id selects the action. Each action first checks
     * that the message is not null, so a row that no longer exists leaves everything unchanged.
     */
    private void flushOldTags(int tag, AdapterView adapterView, View view, int position, long id) {
        SelsaVex.SelsaVex &= 0xe;
        loadingDialog.dismiss();
        // getItemOrNull is used instead of getItem because the list may have shrunk between
        // opening the sheet and choosing an item.
        V2TIMMessage message = getItemOrNull(tag);
        int function = (int) id;
        // 0: copy text, 1: delete message, 2: delete conversation
        if (function != 0) {
            if (function != 1) {
                if (function == 2 && message != null) {
                    // The conversation id joins a fixed prefix with peerId. On success the list and
                    // its stored unread count are cleared; an error toasts its code.
                    V2TIMManager.getConversationManager()
                            .deleteConversation(StringFormatter.format(StringResolver.decode("EFMIcUwD="), "" + peerId), new DeleteMessageCallback(this));
                }
            } else if (message != null) {
                // Deletes only the locally stored copy. RemoveMessageCallback receives this
                // adapter and the message.
                V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message, new RemoveMessageCallback(this, message));
            }
        } else if (message != null && message.getTextElem() != null) {
            // android.text.ClipboardManager, the older clipboard class imported here, offers
            // setText for plain text. The confirmation toast uses the application context.
            Context ctx = context;
            ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).setText(message.getTextElem().getText());
            ToastHelper.show(ctx.getApplicationContext(), ResourceUtils.getString(R.string.iguana_copied));
        }
    }

    /**
     * Static bridge into handleTypedAction. The parameter names change on the way: position
     * becomes recordId, tag becomes cpScore and gravity becomes opCode, which the two server calls
     * then send as roomId.
     */
    public static void dispatchTypedAction(ChatMessageAdapter cd, int type, V2TIMMessage message, int position, int tag,
            JSONArray array, int gravity, RecyclerView.ViewHolder holder, View v) {
        cd.handleTypedAction(type, message, position, tag, array, gravity, holder, v);
    }

    /**
     * Yes-button action of the resend confirmation. The position comes from the failed icon's tag,
     * set at bind time. The message is resent only while the partner profile has status 2 and the
     * row is still laid out, so its spinner and failed marker can be found.
     */
    private void resendMessage(int position, DialogInterface2 dialog, int which) {
        SelsaVex.SelsaVex &= 0xe;
        dialog.dismiss();
        // A stale tag that points past the end of a shrunken list sends nothing, after the dialog
        // has already been dismissed.
        if (position >= getDataCount()) {
            return;
        }
        V2TIMMessage message = getItem(position);
        UserProfile profile = peerProfile;
        if (profile != null && profile.getStatus() == 2) {
            // findViewByPosition returns null for a row that is not currently laid out, and then
            // nothing is resent.
            View itemView = getRecyclerView().getLayoutManager().findViewByPosition(position);
            if (itemView != null) {
                View progressView = itemView.findViewById(R.id.iguana_self_send_progress);
                View failedView = itemView.findViewById(R.id.iguana_self_send_failed);
                if (progressView != null && failedView != null) {
                    // The failed marker is hidden and the spinner shown until the send callback
                    // reports back.
                    failedView.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    // Resends the same V2TIMMessage object to peerId as a one-to-one message: no
                    // group id, priority 0, not limited to online users, and no offline push info.
                    V2TIMManager.getMessageManager()
                            .sendMessage(message, "" + peerId, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                                @Override
                                public void onProgress(int progress) {
                                }

                                @Override
                                public void onSuccess(V2TIMMessage sent) {
                                    // On success only the spinner is hidden. The failed marker
                                    // stays hidden from the step above.
                                    progressView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    // On error the failed marker comes back, so the user can tap
                                    // it again to retry.
                                    progressView.setVisibility(View.GONE);
                                    failedView.setVisibility(View.VISIBLE);
                                }
                            });
                }
            }
        }
    }

    public static void dispatchMedia(ChatMessageAdapter cd, ShareContent content, View v) {
        cd.openMedia(content, v);
    }

    /**
     * Static bridge used by both sides' type 1500 cards. It opens the parsed body's route.
     */
    public static void dispatchProfile(ChatMessageAdapter cd, CpMessageBody info, View v) {
        cd.getContentRoute(info, v);
    }

    public static void dispatchPhoto(ChatMessageAdapter cd, V2TIMMessage message, View v) {
        cd.openPhoto(message, v);
    }

    /**
     * dispatchJoinPayload and dispatchShareEvent are identical. The received room card uses this
     * one and the sent card uses dispatchShareEvent.
     */
    public static void dispatchJoinPayload(ChatExtras extras, View v) {
        sendShareEvent(extras, v);
    }

    /**
     * Used by the jump card's button with the JSON text of the link object. openUrl ignores an
     * empty string.
     */
    public static void dispatchOpenUrl(String url, View v) {
        openUrl(url, v);
    }

    public static void dispatchMessageAction(ChatMessageAdapter cd, V2TIMMessage message, int action, View v) {
        cd.notifyMessageAction(message, action, v);
    }

    public static void dispatchShareEvent(ChatExtras extras, View v) {
        sendShareEvent(extras, v);
    }

    /**
     * Shown before approving a type 1840 card. Each entry of the policy array becomes one line of
     * the centred message, so ["a","b"] gives "a\nb", and a null array leaves the message empty.
     * Cancel uses DialogClickListener(21). Only the agree button continues, into approveOperation
     * through onAgreeJoinUnion.
     */
    private void showUnionPolicyDialog(
            V2TIMMessage message,
            int type,
            int category,
            JSONArray array,
            final int position,
            TextView textView,
            TextView tvExpandHint
    ) {
        SelsaVex.SelsaVex &= 0xe;
        CountdownTextDialog dialog = new CountdownTextDialog(context);
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitle(ResourceUtils.getString(R.string.iguana_union_policy));
        StringBuilder sb = new StringBuilder();
        // A newline goes before every entry except the first, so there is no trailing blank line.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                if (i > 0) {
                    sb.append("\n");
                }
                // The loop keeps the index inside the array, so get has a value at every index.
                // Any JSONException is rethrown unchecked.
                try {
                    sb.append(array.get(i));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        dialog.setMessage(sb);
        dialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), new DialogClickListener(21));
        // The lambda captures this card's message, ids and buttons, so the approval applies to the
        // row whose agree button was tapped.
        dialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_agree_join_union),
                (dialog1, which) -> onAgreeJoinUnion(message, type, category, position, textView, tvExpandHint, dialog1, which));
        dialog.show();
    }

    public static void dispatchUserCard(ChatMessageAdapter cd, int userId, int type, View v) {
        cd.openContactPage(userId, type, v);
    }

    /**
     * Opened by onLongClick with the view's tag, which the bind methods set to the row position.
     * Any sheet still showing is dismissed first. An out-of-range position opens nothing. Text
     * messages get three items and all other messages two, because copy is offered only when a
     * text element exists.
     */
    private void showBottomSheet(int position) {
        SelsaVex.SelsaVex &= 0xe;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (position >= 0 && position < getDataCount()) {
            ArrayList<ListDialogs.ListDialogItem> items = new ArrayList<>();
            // Copy is listed only when the message has a text element. Delete and delete-all are
            // always listed.
            if (getItem(position).getTextElem() != null) {
                items.add(new ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_copy), false, 0, 0));
            }
            items.add(new ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_delete), false, 0, 1));
            items.add(new ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_delete_all), false, 1, 2));
            // The sheet is built on the top activity, not on the adapter's context. With no
            // activity on top nothing is shown and loadingDialog stays null.
            Activity ctx = ActivityRouter.getTopActivity();
            if (ctx == null) {
                return;
            }
            (loadingDialog = ListDialogs.createListDialogWithoutTitle(ctx, items, (view, tag, type, level) -> {
                flushOldTags(position, view, tag, type, level);
            })).show();
        }
    }

    /**
     * Called from onClick when a failed-send icon is tapped, with that icon's position tag. It
     * tries again to build the dialog if construction found no activity, and returns silently if
     * there is still none. The positive button is set on every call because the same dialog object
     * serves all rows.
     */
    private void showResendConfirm(int position) {
        SelsaVex.SelsaVex &= 0xe;
        if (downloadHelper == null) {
            showResendDialog();
        }
        DialogInterface2 dialog = downloadHelper;
        if (dialog == null) {
            return;
        }
        // Replaces the listener left by the previous call, so Yes always resends the row that
        // opened the dialog this time.
        dialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_yes), (d, which) -> resendMessage(position, d, which));
        downloadHelper.show();
    }

    public static void dispatchResend(ChatMessageAdapter cd, int position, DialogInterface2 dialog, int which) {
        cd.resendMessage(position, dialog, which);
    }

    /**
     * This accessor and the static setters below give the inner holder and callback classes access
     * to adapter fields. Each setter stores a value and returns it unchanged.
     */
    public static Context getContext(ChatMessageAdapter cd) {
        SelsaVex.SelsaVex &= 0xe;
        return cd.context;
    }

    /**
     * Only stores the position. Callers must call notifyItemChanged or notifyDataSetChanged
     * themselves for the animation to move, as the download callback in onClick does.
     */
    public static int setLastPosition(ChatMessageAdapter cd, int position) {
        SelsaVex.SelsaVex &= 0xe;
        cd.lastPosition = position;
        return position;
    }

    public static AudioPlayer getActionHelper(ChatMessageAdapter cd) {
        SelsaVex.SelsaVex &= 0xe;
        return cd.actionHelper;
    }

    public static boolean setBusy(ChatMessageAdapter cd, boolean busy) {
        SelsaVex.SelsaVex &= 0xe;
        cd.busy = busy;
        return busy;
    }

    public static String setCurrentTitle(ChatMessageAdapter cd, String title) {
        SelsaVex.SelsaVex &= 0xe;
        cd.currentTitle = title;
        return title;
    }

    public static int getPeerId(ChatMessageAdapter cd) {
        SelsaVex.SelsaVex &= 0xe;
        return cd.peerId;
    }

    /**
     * Books the user into a birthday invitation. It sends a tracking report, shows the loading
     * dialog on the top activity, and posts the room id and the category as text to
     * AppConfig.JOIN_ACTIVITY. A successful response sets the message's local state to 1, which
     * bindMessage draws as booked with the button disabled. A failure only closes the dialog.
     */
    private void joinActivity(int roomId, int category, V2TIMMessage message, int position) {
        SelsaVex.SelsaVex &= 0xe;
        new EventParams.TrackBuilder(StringResolver.decode("EhEbcRoFA10RBhARBDRPCgQIWBsAAA===")).put(StringResolver.decode("Aw4YRx0ZDkA=="), StringResolver.decode("lMbqxuj6iKzynNbE="))
                .put(StringResolver.decode("BxgbSw==="), StringResolver.decode("QlI==")).build().report();
        DialogHelper.showDialog(ActivityRouter.getTopActivity());
        // The last argument arrives from onMemorialClick's cardType slot, which holds the row
        // index, and it is used below to refresh that row.
        HashMap<String, Object> params = StringFormatter.buildParams(roomId, "" + category);
        HttpClient2.post(AppConfig.JOIN_ACTIVITY, params, new ResponseConverter<ApiResponse<JSONObject>>() {
            public void onSuccess(int method, ApiResponse<JSONObject> result, int code, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                // A response that arrives but is not successful closes the dialog and shows no
                // toast.
                if (result.isSuccess()) {
                    // Storing the state on the message keeps the booked look on later rebinds.
                    // refreshItem redraws the row now.
                    message.setLocalCustomInt(1);
                    ChatMessageAdapter adapter = ChatMessageAdapter.this;
                    adapter.refreshItem(position);
                    ToastHelper.show(selraren.greater.safely.inroom.recyler.ChatMessageAdapter.getContext(adapter),
                            ResourceUtils.getString(R.string.iguana_join_activity_success));
                }
            }

            @Override
            public void onFailure(int method, String reason, int code, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
            }

            // onResponse forwards to onSuccess, so both entry points close the dialog and apply
            // the same success test.
            @Override
            public void onResponse(int method, ApiResponse<JSONObject> result, int code, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                onSuccess(method, (ApiResponse) result, code, data);
            }
        });
    }

    /**
     * Holder for type 500 link messages: a received text bubble plus a tvJump button. The button's
     * label is set once here, and bindMessage attaches the link to it.
     */
    public final class JumpViewHolder extends BaseViewHolder {
        public transient long jumpPage = 300L;
        public transient long tabTime = 400L;
        public final TextView tvJump;

        public JumpViewHolder(View view) {
            super(view);
            tvJump = view.findViewById(R.id.iguana_tvJump);
            tvJump.setText(ResourceUtils.getString(R.string.iguana_check_detail));
        }

        /**
         * Clears the bubble background that the base class set up. It must run after super,
         * because oppositeTextBubble is assigned there and is null before.
         */
        @Override
        public View inflateOpposite() {
            SelsaVex.SelsaVex &= 0xe;
            View view = super.inflateOpposite();
            oppositeTextBubble.setBackgroundResource(0);
            return view;
        }

        public long computeDelay(long baseDelay) {
            SelsaVex.SelsaVex &= 0xe;
            long cd = tabTime + jumpPage + baseDelay;
            logDelay(cd);
            return cd;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
        }
    }

    /**
     * Tears down shared resources: the player is released and dropped, and any open long-press
     * sheet is closed. Voice taps after this still update row state but play nothing, since
     * actionHelper is null.
     */
    @Override
    public void onEmpty() {
        SelsaVex.SelsaVex &= 0xe;
        if (actionHelper != null) {
            actionHelper.release();
            actionHelper = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off all forwarded actions.
     */
    public void setOnMessageActionListener(MessageActionListener messageactionlistener) {
        SelsaVex.SelsaVex &= 0xe;
        this.messageActionListener = messageactionlistener;
    }

    /**
     * Must be given a non-null profile, because its uid is read at once. The uid overrides the id
     * given to the constructor, and the full rebind redraws portraits and bubbles with the new
     * profile.
     */
    public void setMessageSource(UserProfile userprofile) {
        SelsaVex.SelsaVex &= 0xe;
        this.peerProfile = userprofile;
        this.peerId = userprofile.getUidValue();
        this.notifyDataSetChanged();
    }

    /**
     * Releases the player only if it is playing, so an idle player is kept for reuse.
     * sendWorkerMessage is then called with this adapter in either case.
     */
    public void releasePlayer() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.actionHelper != null) {
            if (this.actionHelper.isPlaying()) {
                this.actionHelper.release();
            }
        }
        RoomController.getInstance().sendWorkerMessage(this);
    }

    /**
     * Callbacks the host screen implements for actions the adapter forwards instead of handling
     * itself.
     */
    public interface MessageActionListener {
        /**
         * Receives a message and a caller-chosen code: 1 from the check-in button, and the row
         * position from the disconnect tip.
         */
        void onMessageAction(V2TIMMessage message, int action);

        /**
         * Called for taps on empty space.
         */
        void onBlankClick();

        /**
         * Receives the URL of the first image in a tapped image message.
         */
        void onUrlClick(String url);

        /**
         * Receives the tapped view and its message.
         */
        void onAvatarClick(View view, V2TIMMessage message);

        /**
         * notifyCustomAction fills this from a type 603 card. It passes peerId as type; the card's
         * isConform, cpType and coming values as category, state and position; the user's avatar
         * as title; and the card's avatar URL and sender as content and extra.
         */
        void onCardAction(V2TIMMessage message, int type, int category, int state, int position, String title,
                String content, String extra);
    }

    /**
     * Plain holder for a shared room card's fields, filled in the type 105 branches. The bind code
     * uses title as the room avatar URL, linkUrl as the room name, content as the hint, category
     * as the room id and count as the room kind from 1 to 5.
     */
    public static final class ChatExtras {
        public String title;
        public String linkUrl;
        public String content;
        public int category;
        public int count;
        public transient long jumpPage = 300L;
        public transient long tabTime = 400L;

        public long computeDelay(long baseDelay) {
            SelsaVex.SelsaVex &= 0xe;
            long cd = tabTime + jumpPage + baseDelay;
            logDelay(cd);
            return cd;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
        }
    }
    /**
     * Posts an approve or reject decision for a recruit card and updates the buttons from the
     * result. opCode 1 approves and 0 rejects. On success either one marks the message with local
     * state 1 and disables both buttons, and bindMessage reproduces that state on rebind. A
     * response that is not successful, or any other opCode, only shows the cannot-operate toast.
     */
    private void approveOperation(final V2TIMMessage message, int recordId, int cardType, int opCode, int roomId,
                                  final TextView acceptButton, final TextView rejectButton) {
        // Every method here first clears bit 0 of SelsaVex.SelsaVex; the other bits are kept.
        SelsaVex.SelsaVex &= 0xe;
        // The dialog shown here is closed in every callback path below, success and error alike.
        DialogHelper.showDialog(context);
        // The request name comes from StringResolver, and the same name selects which server
        // operation this is; rejectOperation and ignoreOperation differ mainly in this value.
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTm8cFxEcE0VHBwYIWhc+FhoPLFsAHAV8Fwc=="));
        // Java evaluates arguments first, so the innermost buildKey runs first, handling cardType,
        // then recordId, then opCode. The key returned by the outermost call receives roomId.
        params.put(Logger4.buildKey(opCode, params, Logger4.buildKey(recordId, params, Logger4.buildKey(cardType, params,
                StringResolver.decode("Eg8IRgYCNVcCEQ==="), "FAgP="), "ABUKWhwD="), "FRMEQzwZBQ==="), roomId);
        // The callback holds the message and both buttons. Only these, not the rest of the row,
        // are updated when the result arrives.
        HttpClient2.send(params, new ResponseConverter<ApiResponse<Object>>() {
            public void handleResult(int requestId, ApiResponse<Object> apiResponse, int statusCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                // The toasts use the application instance from
                // Strategycentertadvappinfo.requireInstance, so they work even if the chat screen
                // has gone.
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
            }

            @Override
            public void onSuccess(int requestId, ApiResponse<Object> response, int statusCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(requestId, (ApiResponse) response, statusCode, tag);
            }
        });
    }

    /**
     * Same flow as approveOperation with a different request name, sending only opCode and roomId.
     * It serves type 1830 cards: the agree path passes opCode 1 and the reject button passes 0.
     */
    private void rejectOperation(final V2TIMMessage message, int opCode, int roomId,
                                 final TextView acceptButton, final TextView rejectButton) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(context);
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTmw2NxwdFQ5cRxkPWBsAHDQUAkINIgRd="));
        // Only two values are sent here: opCode through buildKey, and roomId under the key it
        // returns.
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
            }

            @Override
            public void onSuccess(int requestId, ApiResponse<Object> response, int statusCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(requestId, (ApiResponse) response, statusCode, tag);
            }
        });
    }

    /**
     * Same flow again for the remaining recruit type. getItemViewType sends only 1830, 1831 and
     * 1840 to this holder, so in practice this serves 1831 cards.
     */
    private void ignoreOperation(final V2TIMMessage message, int opCode, int roomId,
                                 final TextView acceptButton, final TextView rejectButton) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(context);
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTmw2NxwdFQ5cRxkPWBsAHCYSDlw7FRI=="));
        // Same two-value request as rejectOperation; only the request name differs.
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
            }

            @Override
            public void onSuccess(int requestId, ApiResponse<Object> response, int statusCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(requestId, (ApiResponse) response, statusCode, tag);
            }
        });
    }

    /**
     * Builds the resend confirmation on the current top activity with a title, a message and a No
     * button. The Yes button is added later by showResendConfirm. Returns without building
     * anything when no activity is on top.
     */
    private void showResendDialog() {
        SelsaVex.SelsaVex &= 0xe;
        final Activity activity = ActivityRouter.getTopActivity();
        if (activity == null) return;
        // A new dialog replaces any earlier one, but this runs only from the constructor and from
        // showResendConfirm when the field is still null.
        downloadHelper = new CountdownTextDialog(activity);
        downloadHelper.setTitle(ResourceUtils.getString(R.string.iguana_tip));
        downloadHelper.setMessage(ResourceUtils.getString(R.string.iguana_cfm_resend_msg));
        DialogClickListener positiveClick = new DialogClickListener(20);
        // The No button gets DialogClickListener(20).
        downloadHelper.setNegativeButton(ResourceUtils.getString(R.string.iguana_no), positiveClick);
    }

    /**
     * Agree-side dispatcher for recruit cards. Type 1840 first shows the union policy, 1830 calls
     * rejectOperation with opCode 1, and any other type calls ignoreOperation with opCode 1. The
     * holder is always cast to AgreeRejectViewHolder, so only view type 50 rows may reach here.
     * For the two direct server calls, the opCode parameter becomes the request's roomId.
     */
    private void handleTypedAction(final int cardType, final V2TIMMessage message, int recordId, int cpScore, JSONArray content,
                                   final int opCode, RecyclerView.ViewHolder holder,
                                   final View v) {
        SelsaVex.SelsaVex &= 0xe;
        // 1840 needs the policy text and both record numbers, so it goes through the dialog, which
        // approves only on agree.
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
     * Passes any non-empty string to ActivityRouter.handleJsonRoute. The jump card hands it the
     * JSON text of an object, not a plain URL.
     */
    private static void openUrl(String url, View v) {
        SelsaVex.SelsaVex &= 0xe;
        if (!TextUtils.isEmpty(url)) {
            ActivityRouter.handleJsonRoute(url);
        }
    }

    private void notifyMessageClick(V2TIMMessage message, View v) {
        SelsaVex.SelsaVex &= 0xe;
        // messageActionListener is read once, so the null check and the call see the same reference.
        MessageActionListener listener = messageActionListener;
        if (listener != null) listener.onAvatarClick(v, message);
    }

    public void resetPlayIcon(ImageView icon) {
        SelsaVex.SelsaVex &= 0xe;
    }

    /** Sets who hears the voice player's progress, stop and errors; null stops the reports. */
    public void setVoicePlayListener(AudioPlayer.PlaybackListener playbackListener) {
        if (actionHelper != null) actionHelper.listener = playbackListener;
    }

    /**
     * Shared holder for rows that can show either side. The time divider and the tip are found at
     * construction. Each side's views sit in a ViewStub and are looked up only by inflateOpposite
     * or inflateSelf. The inflated flags let the bind methods inflate each side once per holder;
     * after that, recycling only switches the visibility of the two side layouts.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout timeLayout;
        public final TextView timeText;
        public final TextView selfTipText;
        public final ViewStub oppositeStub;
        public final ViewStub selfStub;

        /**
         * Set by inflateOpposite and read through isOppositeInflated, so bindMessage inflates the
         * stub only on a holder's first received-message bind.
         */
        public boolean oppositeInflated;
        public LinearLayout oppositeLayout;
        public ValbumpreviewsView oppositePortrait;
        public TextView oppositeTextBubble;

        /**
         * Self-side twin of oppositeInflated, read by bindContent through isSelfInflated.
         */
        public boolean selfInflated;
        public LinearLayout selfLayout;
        public ValbumpreviewsView selfPortrait;
        public TextView selfTextBubble;
        public ProgressBar selfProgress;
        public ImageView selfFailIcon;

        /**
         * Only the time row, the tip and the two stubs are found here. Subclasses that look up
         * more views in their constructors rely on layouts that place those views outside the
         * stubs.
         */
        public BaseViewHolder(View view) {
            super(view);

            timeLayout = view.findViewById(R.id.iguana_chat_time);
            timeText = view.findViewById(R.id.iguana_chat_time_tv);
            selfTipText = view.findViewById(R.id.iguana_tv_self_tip);

            oppositeStub = view.findViewById(R.id.iguana_viewStubOpposite);
            selfStub = view.findViewById(R.id.iguana_viewStubSelf);
        }

        public static boolean isSelfInflated(BaseViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfInflated;
        }

        public static boolean isOppositeInflated(BaseViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeInflated;
        }

        /**
         * ViewStub.inflate removes the stub from its parent, so a null parent means it was already
         * inflated, and lookups fall back to itemView. This stops a second call from throwing. It
         * also covers layouts with no stub, where the side views sit directly in itemView.
         */
        public View inflateOpposite() {
            SelsaVex.SelsaVex &= 0xe;
            oppositeInflated = true;

            ViewStub stub = oppositeStub;
            // When inflation happens, the inflated root is what subclasses search for their own
            // views. Otherwise they search the whole row.
            View inflated = stub != null && stub.getParent() != null
                    ? stub.inflate() : itemView;

            oppositeLayout = inflated.findViewById(R.id.iguana_opposite_ll);
            oppositePortrait = inflated.findViewById(R.id.iguana_opposite_portrait);
            if (oppositePortrait != null) {
                // The avatar ratio and white colour are set once per inflation. Later binds change
                // only the image.
                oppositePortrait.setAvatarRatioColor(1f, Color.WHITE);
            }
            oppositeTextBubble = inflated.findViewById(R.id.iguana_opposite_text_bubble);
            if (oppositeTextBubble != null) {
                // Caps the bubble at the screen width minus 120 dp. If Dimens.dp(120f) gives 360
                // on a 1080 px wide screen, the cap is 1080 - 360 = 720 px. FriendHolder lifts
                // this cap again.
                oppositeTextBubble.setMaxWidth(Dimens.screenWidth() - Dimens.dp(120f));
            }
            return inflated;
        }

        /**
         * Self-side twin of inflateOpposite. It also finds the send progress spinner and the
         * failed icon, which bindContent's status step and resendMessage use.
         */
        public View inflateSelf() {
            SelsaVex.SelsaVex &= 0xe;
            selfInflated = true;

            ViewStub stub = selfStub;
            View inflated = stub != null && stub.getParent() != null
                    ? stub.inflate() : itemView;

            selfLayout = inflated.findViewById(R.id.iguana_self_ll);
            selfPortrait = inflated.findViewById(R.id.iguana_self_portrait);
            if (selfPortrait != null) {
                selfPortrait.setAvatarRatioColor(1f, Color.WHITE);
            }
            selfTextBubble = inflated.findViewById(R.id.iguana_self_text_bubble);
            if (selfTextBubble != null) {
                selfTextBubble.setMaxWidth(Dimens.screenWidth() - Dimens.dp(120f));
            }
            // The spinner and the failed icon are looked up in the same inflated root as the
            // bubble. resendMessage finds them again by id through the row view.
            selfProgress = inflated.findViewById(R.id.iguana_self_send_progress);
            selfFailIcon = inflated.findViewById(R.id.iguana_self_send_failed);
            return inflated;
        }
    }

    /**
     * Holder for recruit cards of types 1830, 1831 and 1840. Its text and buttons exist only after
     * inflateOpposite, which bindMessage calls on the first bind of a received message.
     */
    public final class AgreeRejectViewHolder extends BaseViewHolder {
        public TextView agreeButton, rejectButton, messageText;
        public transient long baseDelay = 300, extraDelay = 400;


        public AgreeRejectViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public View inflateOpposite() {
            SelsaVex.SelsaVex &= 0xe;
            View inflated = super.inflateOpposite();
            messageText = inflated.findViewById(R.id.iguana_tv_text);
            rejectButton = inflated.findViewById(R.id.iguana_tv_reject);
            // setTextAndFind receives the reject label, the reject button, the root and the agree
            // button's id, and its result is used as the agree button. The agree label is then set
            // directly.
            agreeButton = (TextView) UiHelpers.setTextAndFind(R.string.iguana_reject,
                    rejectButton,
                    inflated,
                    R.id.iguana_tv_agree);
            agreeButton.setText(ResourceUtils.getString(R.string.iguana_agree));
            return inflated;
        }

        public long adjustDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long finalDelay = baseDelay + extraDelay + delay;
            logDelay(finalDelay);
            return finalDelay;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, decoded);
        }
    }

    /**
     * Maps each view type from getItemViewType to a layout and holder. Types 1, 3 and 4 are the
     * SDK element types for text, image and sound. 51 and 33 share the system-message layout.
     * Anything unlisted, including 204 for unknown custom types, also gets a system-message
     * holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // The checks run in sequence and each returns, so their order does not matter. Adding a
        // type needs a case here and a matching number in getItemViewType.
        if (viewType == 51) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_sys_msg, group, false);
            return new SysMsgViewHolder(view);
        }
        if (viewType == 50) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_recruit, group, false);
            return new AgreeRejectViewHolder(view);
        }
        if (viewType == 49) {
            View view = inflater.inflate(R.layout.iguana_item_birthday_party_subscribe, group, false);
            return new BirthdayInviteViewHolder(view);
        }
        if (viewType == 48) {
            View view = inflater.inflate(R.layout.iguana_item_cp_memorial_day_subscribe, group, false);
            return new CpMemorialViewHolder(view);
        }
        if (viewType == 47) {
            View view = inflater.inflate(R.layout.iguana_item_cp_level_upgrade, group, false);
            return new DaysViewHolder(view);
        }
        if (viewType == 45) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_share_web, group, false);
            return new GiftHolder(view);
        }
        if (viewType == 34) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_open_notice_tip, group, false);
            return new NoticeViewHolder(view);
        }
        if (viewType == 32) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_share_moment, group, false);
            return new ImageGridHolder(view);
        }
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_text, group, false);
            return new BaseViewHolder(view);
        }
        if (viewType == 3) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_image, group, false);
            return new ImageHolder(view);
        }
        if (viewType == 4) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_sound, group, false);
            return new AnimatedBubbleViewHolder(view);
        }
        if (viewType == 10) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_room, group, false);
            return new RoomCardHolder(view);
        }
        if (viewType == 11) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_share_game, group, false);
            return new GameHolder(view);
        }
        if (viewType == 22) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_gift, group, false);
            return new FriendHolder(view);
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
            return new CompositionHolder(view);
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
        // Fallback for view type 204 and for element types with no layout here, such as video or
        // file elements.
        View view = inflater.inflate(R.layout.iguana_item_private_chat_sys_msg, group, false);
        return new SysMsgViewHolder(view);
    }

    /**
     * A message with a custom element is classified by the integer under the resolved key in the
     * element's description JSON. For example, a value of 603 gives view type 26, the courting
     * card, and 1831 gives 50, the recruit card. Unknown values and unparsable descriptions give
     * 204. Messages without a custom element use getElemType directly.
     */
    @Override
    public int getItemViewType(int position) {
        SelsaVex.SelsaVex &= 0xe;
        V2TIMMessage message = getItem(position);
        // The custom element is checked first, so a message with both a custom element and another
        // element is classified by its custom type.
        if (message.getCustomElem() != null) {
            try {
                JSONObject jsonObject = new JSONObject(message.getCustomElem().getDescription());
                int customType = jsonObject.optInt(StringResolver.decode("BxgbSw==="));
                if (1900 == customType) {
                    return 51;
                }
                if (1840 == customType || 1830 == customType || 1831 == customType) {
                    return 50;
                }
                if (1700 == customType) {
                    return 49;
                }
                if (609 == customType) {
                    return 48;
                }
                if (610 == customType) {
                    return 47;
                }
                if (1500 == customType) {
                    return 45;
                }
                if (701 == customType) {
                    return 33;
                }
                if (700 == customType) {
                    return 32;
                }
                if (105 == customType) {
                    return 10;
                }
                if (106 == customType) {
                    return 11;
                }
                if (201 == customType) {
                    return 22;
                }
                if (203 == customType) {
                    return 23;
                }
                if (500 == customType) {
                    return 25;
                }
                if (600 == customType) {
                    return 31;
                }
                if (601 == customType) {
                    return 30;
                }
                if (602 == customType) {
                    return 28;
                }
                if (603 == customType) {
                    return 26;
                }
                if (605 == customType) {
                    return 27;
                }
                if (110 == customType) {
                    return 34;
                }
            } catch (Exception e) {
                // A malformed description is logged and falls through to 204 instead of failing
                // the layout pass.
                e.printStackTrace();
            }
            return 204;
        }
        // Element types pass through unchanged and must match the cases in onCreateViewHolder: 1
        // text, 3 image, 4 sound.
        return message.getElemType();
    }

    /**
     * One handler for all row clicks, keyed on the clicked view's id. Portraits open a profile
     * page, the failed icon asks to resend, and bubble taps drive voice playback. For bubbles and
     * the failed icon, the row index comes from the view's tag, which the bind methods set to the
     * adapter position.
     */
    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        int privacyFlags = view.getId();
        Context context = this.context;
        switch (privacyFlags) {
            case R.id.iguana_self_portrait:
                // Self portrait: the profile page for the signed-in user's own id.
                FullscreenflappyeggaiobasechatvcexActivity.start(context, Strategycentertadvappinfo.requireInstance().getUserId());
                break;
            case R.id.iguana_opposite_bubble:
            case R.id.iguana_opposite_text_bubble:
            case R.id.iguana_self_bubble:
            case R.id.iguana_self_text_bubble:
                // Text and outer bubble ids share this branch, because the sound bind wires both
                // views of a voice row to this listener.
                Activity activity = ActivityRouter.getTopActivity();
                // Voice playback is ignored while the top activity shows its playback tips
                // (a song is playing in the room).
                if (activity != null && (activity instanceof EmojiviewmodelActivity) && ((EmojiviewmodelActivity) activity).showDefaultConfirm()) {
                    return;
                } else {
                    // The tag is the position stored by the last bind of this view.
                    int privacyLevel = (Integer) view.getTag();
                    V2TIMMessage message = getItem(privacyLevel);
                    // Only rows with a sound element react. Taps on other bubbles reach the break
                    // with no effect.
                    if (message != null && message.getSoundElem() != null) {
                        File file;
                        // Received voice, or own voice whose local path is empty, uses a cache
                        // file named after the message id under FileCache's temp path. Own voice
                        // with a local path plays that file directly.
                        if ((view.getId() != R.id.iguana_self_text_bubble && view.getId() != R.id.iguana_self_bubble) || TextUtils.isEmpty(message.getSoundElem().getPath())) {
                            file = new File(FileCache.getTempPath() + message.getMsgID());
                            // The first tap stores a marker in the local custom data. An empty
                            // value is how playNextSound recognises unplayed voice, and
                            // bindMessage hides the unread dot when the value matches the marker,
                            // so the row is refreshed now.
                            if (TextUtils.isEmpty(message.getLocalCustomData())) {
                                message.setLocalCustomData(StringResolver.decode("Qg==="));
                                notifyItemChanged(privacyLevel);
                            }
                        } else {
                            file = new File(message.getSoundElem().getPath());
                        }
                        // Tapping the message that is already loaded, while it plays, stops it.
                        // The animation row is cleared, busy goes false so playNextSound will not
                        // chain, and the player is released. If it is loaded but not playing, the
                        // code falls through and plays it again.
                        if (file.getPath().equals(this.currentTitle)) {
                            if (this.actionHelper != null) {
                                if (this.actionHelper.isPlaying()) {
                                    this.lastPosition = -1;
                                    notifyItemChanged(privacyLevel);
                                    this.busy = false;
                                    this.actionHelper.release();
                                    break;
                                }
                            }
                        }
                        // A cached or local file plays at once. The previously animating row is
                        // refreshed first so its animation stops, then this row becomes
                        // lastPosition. reset comes before play, so a clip that is still running
                        // is dropped.
                        if (file.exists()) {
                            if (this.lastPosition >= 0) {
                                notifyItemChanged(this.lastPosition);
                            }
                            this.lastPosition = privacyLevel;
                            notifyItemChanged(privacyLevel);
                            if (this.actionHelper != null) {
                                // reset and play run only while the player exists. After onEmpty
                                // the row state still changes but nothing is heard.
                                this.actionHelper.reset();
                                this.actionHelper.play(file.getPath());
                                this.busy = true;
                            }
                            this.currentTitle = file.getPath();
                            break;
                        } else {
                            // Without a local copy the sound is downloaded to the cache path and
                            // played in onSuccess. Errors and progress are ignored, so a failed
                            // download changes nothing on screen.
                            File finalDestFile = file;
                            V2TIMDownloadCallback soundCallback = new V2TIMDownloadCallback() {
                                @Override
                                public void onError(int code, String desc) {
                                    SelsaVex.SelsaVex &= 0xe;
                                }

                                @Override
                                public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                                    SelsaVex.SelsaVex &= 0xe;
                                }

                                @Override
                                public void onSuccess() {
                                    SelsaVex.SelsaVex &= 0xe;
                                    ChatMessageAdapter adapter = ChatMessageAdapter.this;
                                    ChatMessageAdapter.setLastPosition(adapter, privacyLevel);
                                    // notifyDataSetChanged rebinds every row, where the
                                    // cached-file path refreshes only two rows. Either way, only
                                    // the new lastPosition row animates.
                                    adapter.notifyDataSetChanged();
                                    if (ChatMessageAdapter.getActionHelper(adapter) != null) {
                                        ChatMessageAdapter.getActionHelper(adapter).play(finalDestFile.getPath());
                                    }
                                    ChatMessageAdapter.setBusy(adapter, true);
                                    ChatMessageAdapter.setCurrentTitle(adapter, finalDestFile.getPath());
                                }
                            };
                            // The download target is the same cache path, so the next tap on this
                            // message finds the file and plays it without downloading.
                            message.getSoundElem().downloadSound(file.getPath(), soundCallback);
                            break;
                        }
                    }
                }
                break;
            // Failed-send icon. Its tag is the position that bindContent set together with this
            // listener.
            case R.id.iguana_self_send_failed:
                showResendConfirm((Integer) view.getTag());
                break;
            case R.id.iguana_opposite_portrait:
                // Partner portrait: the profile page for peerId.
                FullscreenflappyeggaiobasechatvcexActivity.start(context, this.peerId);
                break;
            default:
                break;
        }
    }

    /**
     * A long press on any tagged bubble opens the message sheet for that row and consumes the
     * event, so no click follows.
     */
    @Override
    public boolean onLongClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        showBottomSheet((Integer) view.getTag());
        return true;
    }

    /**
     * Holder for type 700 shared-moment cards, used on both sides. All views are found at
     * construction. The bind methods move the card between sides by changing its RelativeLayout
     * rules and margins, and rebuild the picture grid on every bind.
     */
    public final class ImageGridHolder extends BaseViewHolder {
        public transient long minDelay;
        public transient long maxDelay;

        {
            minDelay = 300L;
            maxDelay = 400L;
        }
        // 媒体消息
        public final RelativeLayout mediaLayout;
        public final TextView shareText;
        public final LinearLayout shareTextLayout;
        public final TextView momentText;
        public final GridLayout momentPicGrid;
        public final CampcriclemodelView momentAvatar;
        public final TextView momentNick;
        public final LinearLayout cardLayout;

        public ImageGridHolder(View itemView) {
            super(itemView);
            mediaLayout = itemView.findViewById(R.id.iguana_rl_media);
            shareText = itemView.findViewById(R.id.iguana_tv_share_text);
            shareTextLayout = itemView.findViewById(R.id.iguana_ll_share_text);
            momentText = itemView.findViewById(R.id.iguana_tv_moment_text);
            momentPicGrid = itemView.findViewById(R.id.iguana_gl_moment_pic);
            momentAvatar = itemView.findViewById(R.id.iguana_riv_moment_avatar);
            momentNick = itemView.findViewById(R.id.iguana_tv_moment_nick);
            cardLayout = itemView.findViewById(R.id.iguana_ll_card);

            TextView tvMsgTip = itemView.findViewById(R.id.iguana_tv_msg_tip);
        }

        public static LinearLayout getCardLayout(ImageGridHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.cardLayout;
        }

        public static TextView getShareText(ImageGridHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.shareText;
        }

        public static LinearLayout getShareTextLayout(ImageGridHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.shareTextLayout;
        }

        public static TextView getMomentText(ImageGridHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.momentText;
        }

        public static GridLayout getMomentPicGrid(ImageGridHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.momentPicGrid;
        }

        public static RelativeLayout getMediaLayout(ImageGridHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.mediaLayout;
        }

        public static CampcriclemodelView getMomentAvatar(ImageGridHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.momentAvatar;
        }

        public static TextView getMomentNick(ImageGridHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.momentNick;
        }

        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            delay += maxDelay + minDelay;
            logDelay(delay);
            return delay;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }


    /**
     * Holder for image messages. Each side's image and tip are found only when that side inflates,
     * so the bind methods inflate before touching them.
     */
    public final class ImageHolder extends BaseViewHolder {
        public ImageView oppositeImage;
        public ImageView selfImage;
        public TextView oppositeImageTip;
        public TextView selfImageTip;

        public transient long minDelay;
        public transient long maxDelay;

        {
            minDelay = 300L;
            maxDelay = 400L;
        }

        public ImageHolder(View itemView) {
            super(itemView);
        }

        public static ImageView getSelfImage(ImageHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfImage;
        }

        public static TextView getSelfImageTip(ImageHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfImageTip;
        }

        public static ImageView getOppositeImage(ImageHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeImage;
        }

        public static TextView getOppositeImageTip(ImageHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeImageTip;
        }

        @Override
        public View inflateOpposite() {
            SelsaVex.SelsaVex &= 0xe;
            View root = super.inflateOpposite();
            oppositeImage = root.findViewById(R.id.iguana_iv_opposite_image);
            oppositeImageTip = root.findViewById(R.id.iguana_tv_opposite_image);
            return root;
        }

        @Override
        public View inflateSelf() {
            SelsaVex.SelsaVex &= 0xe;
            View root = super.inflateSelf();
            selfImage = root.findViewById(R.id.iguana_iv_self_image);
            selfImageTip = root.findViewById(R.id.iguana_tv_self_image);
            return root;
        }

        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            delay += maxDelay + minDelay;
            logDelay(delay);
            return delay;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }


    /**
     * Holder for the type 110 tip asking the user to turn on notifications; tapping it opens the
     * system settings. It extends RecyclerView.ViewHolder directly, so bindItem gives it no time
     * divider and the bind methods skip the side setup for it.
     */
    public final class NoticeViewHolder extends RecyclerView.ViewHolder {
        public final TextView openNoticeTip;
        public transient long minDelay;
        public transient long maxDelay;

        {
            minDelay = 300L;
            maxDelay = 400L;
        }

        public NoticeViewHolder(View itemView) {
            super(itemView);
            openNoticeTip = itemView.findViewById(R.id.iguana_tv_open_notice_tip);
            // The click goes through the static onNoticeTipClick into the private settings opener.
            openNoticeTip.setOnClickListener(v -> onNoticeTipClick(this, v));
        }

        public static void onNoticeTipClick(NoticeViewHolder holder, View view) {
            holder.openNotificationSettings(view);
        }

        public static TextView getOpenNoticeTip(NoticeViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.openNoticeTip;
        }

        // Opens the app's notification settings, falling back to the app details screen.
        private void openNotificationSettings(View view) {
            ChatMessageAdapter adapter = ChatMessageAdapter.this;
            SelsaVex.SelsaVex &= 0xe;
            try {
                Intent intent = new Intent();
                // The package name and uid are each put under two keys: the platform extra names,
                // and two names from StringResolver.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", Strategycentertadvappinfo.requireInstance().getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", Strategycentertadvappinfo.requireInstance().getApplicationInfo().uid);
                intent.putExtra(StringResolver.decode("EhEbcRkRAkUTExw=="), Strategycentertadvappinfo.requireInstance().getPackageName());
                intent.putExtra(StringResolver.decode("EhEbcRwZBQ==="), Strategycentertadvappinfo.requireInstance().getApplicationInfo().uid);
                ActivityRouter.startActivitySafely(ChatMessageAdapter.getContext(adapter), intent);
            } catch (Exception e) {
                // The fallback opens the app details screen instead. It runs only when an
                // exception reaches this catch.
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts(StringResolver.decode("AwAIRQgXBA==="), Strategycentertadvappinfo.requireInstance().getPackageName(), null));
                ActivityRouter.startActivitySafely(ChatMessageAdapter.getContext(adapter), intent);
            }
        }

        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            delay += maxDelay + minDelay;
            logDelay(delay);
            return delay;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }


    /**
     * Holder for type 105 shared-room cards, with a full set of views for each side. Both sides'
     * join labels are set once here, and each bind fills only the side it draws.
     */
    public final class RoomCardHolder extends BaseViewHolder {
        public transient long minDelay;
        public transient long maxDelay;

        {
            minDelay = 300L;
            maxDelay = 400L;
        }
        public final TextView oppositeRoomHint;
        public final CampcriclemodelView oppositeRoomAvatar;
        public final TextView oppositeRoomName;
        public final TextView oppositeRoomId;
        public final TextView joinOppositeRoom;
        public final TextView oppositeRoomType;

        public final TextView selfRoomHint;
        public final CampcriclemodelView selfRoomAvatar;
        public final TextView selfRoomName;
        public final TextView selfRoomId;
        public final TextView joinSelfRoom;
        public final TextView selfRoomType;

        public RoomCardHolder(View itemView) {
            super(itemView);

            oppositeRoomHint = itemView.findViewById(R.id.iguana_tv_opposite_room_hint);
            oppositeRoomAvatar = itemView.findViewById(R.id.iguana_riv_room_opposite_avatar);
            LinearLayout oppositeRoomCard = itemView.findViewById(R.id.iguana_rl_opposite_room_info);
            oppositeRoomName = itemView.findViewById(R.id.iguana_tv_opposite_room_name);
            oppositeRoomId = itemView.findViewById(R.id.iguana_tv_opposite_room_id);
            joinOppositeRoom = itemView.findViewById(R.id.iguana_tv_join_opposite_room);
            // The returned view becomes the room-type label, which the bind methods give a kind
            // icon and name.
            oppositeRoomType = (TextView) UiHelpers.setTextAndFind(R.string.iguana_touch_join, joinOppositeRoom, itemView, R.id.iguana_tv_opposite_room_type);

            selfRoomHint = itemView.findViewById(R.id.iguana_tv_self_room_hint);
            selfRoomAvatar = itemView.findViewById(R.id.iguana_riv_room_self_avatar);
            LinearLayout selfRoomCard = itemView.findViewById(R.id.iguana_rl_self_room_info);
            selfRoomName = itemView.findViewById(R.id.iguana_tv_self_room_name);
            selfRoomId = itemView.findViewById(R.id.iguana_tv_self_room_id);
            joinSelfRoom = itemView.findViewById(R.id.iguana_tv_join_self_room);
            selfRoomType = (TextView) UiHelpers.setTextAndFind(R.string.iguana_touch_join, joinSelfRoom, itemView, R.id.iguana_tv_self_room_type);

        }

        public static CampcriclemodelView getSelfRoomAvatar(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfRoomAvatar;
        }

        public static TextView getSelfRoomName(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfRoomName;
        }

        public static TextView getSelfRoomId(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfRoomId;
        }

        public static TextView getSelfRoomHint(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfRoomHint;
        }

        public static TextView getSelfRoomType(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfRoomType;
        }

        public static TextView getJoinSelfRoom(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.joinSelfRoom;
        }

        public static CampcriclemodelView getOppositeRoomAvatar(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeRoomAvatar;
        }

        public static TextView getOppositeRoomName(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeRoomName;
        }

        public static TextView getOppositeRoomId(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeRoomId;
        }

        public static TextView getOppositeRoomHint(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeRoomHint;
        }

        public static TextView getOppositeRoomType(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeRoomType;
        }

        public static TextView getJoinOppositeRoom(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.joinOppositeRoom;
        }

        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            delay += maxDelay + minDelay;
            logDelay(delay);
            return delay;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }


    /**
     * Holder for voice messages. Each side's bubble, animation view and, on the received side,
     * unread dot are found when that side inflates. The animation asset is loaded then and held on
     * its first frame until a bind asks it to play.
     */
    public final class AnimatedBubbleViewHolder extends BaseViewHolder {
        public LinearLayout selfBubble;
        public LinearLayout oppositeBubble;
        public PlatformbasesourcedatainfoView selfTextAni;
        public PlatformbasesourcedatainfoView oppositeTextAni;
        public ImageView oppositeUnread;

        public transient long minDelay;
        public transient long maxDelay;

        {
            minDelay = 300L;
            maxDelay = 400L;
        }

        public AnimatedBubbleViewHolder(View itemView) {
            super(itemView);
        }

        public static void hideOppositeAnimation(AnimatedBubbleViewHolder holder) {
            holder.stopOppositeAnimation();
        }

        public static void hideSelfAnimation(AnimatedBubbleViewHolder holder) {
            holder.stopSelfAnimation();
        }

        private void stopOppositeAnimation() {
            SelsaVex.SelsaVex &= 0xe;
            // Stops on frame 0 without playing. Through the static wrappers, this is the only
            // call these holders make on the animation views.
            oppositeTextAni.stepToFrame(0, false);
        }

        private void stopSelfAnimation() {
            SelsaVex.SelsaVex &= 0xe;
            selfTextAni.stepToFrame(0, false);
        }

        @Override
        public View inflateOpposite() {
            SelsaVex.SelsaVex &= 0xe;
            View root = super.inflateOpposite();
            // The default content background is cleared so only the animated bubble is drawn. This
            // has to happen after super.inflateOpposite, which sets up oppositeTextBubble.
            oppositeTextBubble.setBackground(null);
            oppositeBubble = root.findViewById(R.id.iguana_opposite_bubble);
            oppositeUnread = root.findViewById(R.id.iguana_opposite_unread);
            oppositeTextAni = root.findViewById(R.id.iguana_opposite_text_ani);
            oppositeTextAni.loadAsset(StringResolver.decode("GgYeTwcRPlcbGhscTgJJHBEPTy0bCQMOGEcdFT5YHR0aFk8YWA4R="));
            // Once the asset has loaded, the view steps to frame 0, so a row that is not playing
            // shows the idle frame.
            oppositeTextAni.setLoadListener(() -> hideOppositeAnimation(this));
            // Autoplay stays off. animateTo in the bind methods decides for each row whether it
            // plays.
            oppositeTextAni.setAutoPlay(false);
            return root;
        }

        @Override
        public View inflateSelf() {
            SelsaVex.SelsaVex &= 0xe;
            View root = super.inflateSelf();
            // Same rule as inflateOpposite: the self bubble exists only after super.inflateSelf.
            selfTextBubble.setBackground(null);
            selfBubble = root.findViewById(R.id.iguana_self_bubble);
            selfTextAni = root.findViewById(R.id.iguana_self_text_ani);
            selfTextAni.loadAsset(StringResolver.decode("GgYeTwcRPlcbGhscTgJJHBEPTy0HHB8HNFgGGQJLXAcPFAA=="));
            selfTextAni.setLoadListener(() -> hideSelfAnimation(this));
            selfTextAni.setAutoPlay(false);

            return root;
        }

        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            delay += maxDelay + minDelay;
            logDelay(delay);
            return delay;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }


    /**
     * Holder for type 1500 web-share cards, despite its name. Both sides' title and picture are
     * found here, and the same share label is set on both tip views.
     */
    public final class GiftHolder extends BaseViewHolder {
        public final ImageView oppositeImage;
        public final TextView oppositeTitle;
        public final ImageView selfImage;
        public final TextView selfTitle;

        public transient long minDelay;
        public transient long maxDelay;

        {
            minDelay = 300L;
            maxDelay = 400L;
        }
        public GiftHolder(View itemView) {
            super(itemView);
            oppositeTitle = itemView.findViewById(R.id.iguana_tv_opposite_title);
            oppositeImage = itemView.findViewById(R.id.iguana_iv_opposite_web_pic);
            // setTextAndFind receives the received side's tip view and the id of the self title.
            // Its result becomes selfTitle.
            selfTitle = (TextView) UiHelpers.setTextAndFind(R.string.iguana_share_to_you, (TextView) itemView.findViewById(R.id.iguana_tv_opposite_web_tip), itemView, R.id.iguana_tv_self_web_title);
            selfImage = itemView.findViewById(R.id.iguana_iv_self_web_pic);
            TextView selfTips = itemView.findViewById(R.id.iguana_tv_self_web_tip);
            selfTips.setText(ResourceUtils.getString(R.string.iguana_share_to_you));
        }

        public static TextView getOppositeTitle(GiftHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeTitle;
        }

        public static ImageView getOppositeImage(GiftHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeImage;
        }

        public static TextView getSelfTitle(GiftHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfTitle;
        }

        public static ImageView getSelfImage(GiftHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfImage;
        }

        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            delay += maxDelay + minDelay;
            logDelay(delay);
            return delay;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }


    // CP 成功消息
    public static final class CompositionHolder extends RecyclerView.ViewHolder {
        public transient long extraDelay = 300;
        public transient long baseDelay = 400;
        public long applyDelay(long duration) {
            // Every method here first ANDs the shared static SelsaVex field with 0xe. That clears
            // bit 0 and every bit above bit 3, so 7 becomes 6 and 0x1f becomes 0xe. Each call
            // therefore changes that shared state, and reordering or removing calls changes what
            // other readers of the field see.
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = baseDelay + extraDelay + duration;
            logDelay(totalDelay);
            return totalDelay;
        }

        public void logDelay(long duration) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), duration, tag);
        }

        /**
         * Second line of the success card. The bind methods give it side-specific text and make
         * the whole row clickable through ViewClickDispatcher, with code 0 for received cards and
         * 2 for sent ones.
         */
        public final TextView congratsTextView;

        /**
         * The first line's text and the label that leads to the CP home are fixed here. Binds
         * change only congratsTextView and the row click.
         */
        public CompositionHolder(View itemView) {
            super(itemView);
            TextView congratulationTextView = itemView.findViewById(R.id.iguana_tv_courting_success_one);
            congratsTextView = (TextView) UiHelpers.setTextAndFind(R.string.iguana_congratulations_for_cp, congratulationTextView, itemView, R.id.iguana_tv_courting_success_two);
            TextView gotCpHomeuiLable = itemView.findViewById(R.id.iguana_tv_go_to_cp_home);
            gotCpHomeuiLable.setText(ResourceUtils.getString(R.string.iguana_go_to_cp_home));
        }

        public static TextView getCongratsTextView(CompositionHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.congratsTextView;
        }
    }


    // 关注提示消息
    public final class FocusHolder extends RecyclerView.ViewHolder {
        public transient long extraDelay = 300;
        public transient long baseDelay = 400;
        public long applyDelay(long duration) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = baseDelay + extraDelay + duration;
            logDelay(totalDelay);
            return totalDelay;
        }

        public void logDelay(long duration) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), duration, tag);
        }

        /**
         * Shows the follow hint. The bind sets its tag to the type value from the body and
         * disables it once the message's local state is 1.
         */
        public final TextView followTipView;

        public FocusHolder(View itemView) {
            super(itemView);
            followTipView = itemView.findViewById(R.id.iguana_tv_follow_tip);
            // Clicks go through dispatchFollowClick with this holder, the only way to the private
            // handler.
            followTipView.setOnClickListener(v -> dispatchFollowClick(this, v));
        }

        // 点击监听回调入口
        public static void dispatchFollowClick(FocusHolder holder, View view) {
            holder.onFollowTipClick(view);
        }

        public static TextView getFollowTipView(FocusHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.followTipView;
        }

        /**
         * Posts BlacklistManager's default action for peerId with code 3103. Android delivers taps
         * only while the view is enabled, and the binds enable it only while the message's local
         * state is not 1.
         */
        private void onFollowTipClick(View v) {
            SelsaVex.SelsaVex &= 0xe;
            BlacklistManager.getInstance().postDefaultAction(ChatMessageAdapter.getPeerId(ChatMessageAdapter.this), 3103);
            if (v.getTag() != null && v.getTag() instanceof Integer) {
                int index = (int) v.getTag();
            }
        }
    }


    // 签到消息
    public final class CheckInHolder extends BaseViewHolder {
        public transient long extraDelay = 300;
        public transient long baseDelay = 400;
        public long withOffset(long val) {
            SelsaVex.SelsaVex &= 0xe;
            long total = baseDelay + extraDelay + val;
            logElapsed(total);
            return total;
        }

        public void logElapsed(long amount) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), amount, tag);
        }

        public final ImageView ringBgView;
        public final TextView signinOne;
        public final TextView signinTwo;
        public final TextView signinView;
        public final TextView signinTip;
        public final LinearLayout cardLayout;

        /**
         * All check-in views are found up front. The binds move cardLayout to the row's start or
         * end and pick a morning or night background.
         */
        public CheckInHolder(View itemView) {
            super(itemView);
            ringBgView = itemView.findViewById(R.id.iguana_iv_ring_bg);
            signinOne = itemView.findViewById(R.id.iguana_tv_sigin_one);
            signinTwo = itemView.findViewById(R.id.iguana_tv_sigin_two);
            signinView = itemView.findViewById(R.id.iguana_tv_sigin);
            signinTip = itemView.findViewById(R.id.iguana_tv_sigin_tip);
            cardLayout = itemView.findViewById(R.id.iguana_ll_card);
        }

        public static TextView getSigninTip(CheckInHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.signinTip;
        }

        public static LinearLayout getCardLayout(CheckInHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.cardLayout;
        }

        public static TextView getSigninView(CheckInHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.signinView;
        }

        public static TextView getSigninTwo(CheckInHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.signinTwo;
        }

        public static ImageView getRingBgView(CheckInHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.ringBgView;
        }

        public static TextView getSigninOne(CheckInHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.signinOne;
        }
    }


    // 发送戒指消息
    public final class RingHolder extends BaseViewHolder {
        public transient long extraDelay = 300;
        public transient long baseDelay = 400;
        public long withOffset(long val) {
            SelsaVex.SelsaVex &= 0xe;
            long total = baseDelay + extraDelay + val;
            logElapsed(total);
            return total;
        }

        public void logElapsed(long amount) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), amount, tag);
        }

        public final PlatformbasesourcedatainfoView ringFlashView;
        public final ImageView ringBgView;
        public final TextView sendRingOne;
        public final TextView sendRingTwo;
        public final TextView sendRingTip;
        public final RelativeLayout matchInfoLayout;
        public final ImageView ringIcon;

        /**
         * All ring views are found up front. The binds set the side background, the spans and
         * whether the flash view shows.
         */
        public RingHolder(View itemView) {
            super(itemView);
            ringFlashView = itemView.findViewById(R.id.iguana_svga_ring_flash);
            ringBgView = itemView.findViewById(R.id.iguana_iv_ring_bg);
            ringIcon = itemView.findViewById(R.id.iguana_iv_ring);
            sendRingOne = itemView.findViewById(R.id.iguana_tv_send_ring_one);
            sendRingTwo = itemView.findViewById(R.id.iguana_tv_send_ring_two);
            matchInfoLayout = itemView.findViewById(R.id.iguana_rl_match_info);
            sendRingTip = itemView.findViewById(R.id.iguana_tv_send_ring_tip);
        }

        public static ImageView getRingIcon(RingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.ringIcon;
        }

        public static ImageView getRingBgView(RingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.ringBgView;
        }

        public static TextView getSendRingOne(RingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.sendRingOne;
        }

        public static TextView getSendRingTwo(RingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.sendRingTwo;
        }

        public static TextView getSendRingTip(RingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.sendRingTip;
        }

        public static RelativeLayout getMatchInfoLayout(RingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.matchInfoLayout;
        }

        public static PlatformbasesourcedatainfoView getRingFlashView(RingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.ringFlashView;
        }
    }


    // 心动表白卡片消息
    public final class CourtingHolder extends BaseViewHolder {
        public transient long extraDelay = 300;
        public transient long baseDelay = 400;
        public long withOffset(long val) {
            SelsaVex.SelsaVex &= 0xe;
            long total = baseDelay + extraDelay + val;
            logElapsed(total);
            return total;
        }

        public void logElapsed(long amount) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), amount, tag);
        }

        public final PlatformbasesourcedatainfoView ringFlashView;
        public final ImageView ringIcon;
        public final ImageView envelopeBgView;
        public final TextView topText;
        public final TextView bottomText;
        public final TextView courtingTipOne;
        public final TextView courtingTipTwo;
        public final RelativeLayout matchInfoLayout;
        public final LinearLayout infoLayout;
        public final LinearLayout cardLayout;

        /**
         * Unlike other holders, this one assigns oppositeLayout and selfLayout directly from
         * itemView, so both side layouts are known before any inflate call.
         */
        public CourtingHolder(View itemView) {
            super(itemView);
            infoLayout = itemView.findViewById(R.id.iguana_ll_ifno);
            ringFlashView = itemView.findViewById(R.id.iguana_iv_ring_flash);
            // bindMessage's inflateOpposite later searches for the same id again. When the stub is
            // absent it finds this same view.
            oppositeLayout = itemView.findViewById(R.id.iguana_opposite_ll);
            selfLayout = itemView.findViewById(R.id.iguana_self_ll);
            envelopeBgView = itemView.findViewById(R.id.iguana_iv_envelope_bg);
            ringIcon = itemView.findViewById(R.id.iguana_iv_ring);
            bottomText = itemView.findViewById(R.id.iguana_tv_bottom_text);
            topText = itemView.findViewById(R.id.iguana_tv_top_text);
            matchInfoLayout = itemView.findViewById(R.id.iguana_rl_match_info);
            courtingTipOne = itemView.findViewById(R.id.iguana_tv_courting_tip_one);
            courtingTipTwo = itemView.findViewById(R.id.iguana_tv_courting_tip_two);
            cardLayout = itemView.findViewById(R.id.iguana_ll_card);
        }

        public static LinearLayout getInfoLayout(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.infoLayout;
        }

        public static ImageView getRingIcon(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.ringIcon;
        }

        public static PlatformbasesourcedatainfoView getRingFlashView(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.ringFlashView;
        }

        public static TextView getCourtingTipOne(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.courtingTipOne;
        }

        public static TextView getCourtingTipTwo(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.courtingTipTwo;
        }

        public static LinearLayout getCardLayout(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.cardLayout;
        }

        public static ImageView getEnvelopeBgView(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.envelopeBgView;
        }

        public static TextView getTopText(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.topText;
        }

        public static TextView getBottomText(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.bottomText;
        }

        public static RelativeLayout getMatchInfoLayout(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.matchInfoLayout;
        }
    }


    // 解除 CP 消息
    public final class DisconnectHolder extends BaseViewHolder {
        public transient long extraDelay = 300;
        public transient long baseDelay = 400;
        public long withOffset(long val) {
            SelsaVex.SelsaVex &= 0xe;
            long total = baseDelay + extraDelay + val;
            logElapsed(total);
            return total;
        }

        public void logElapsed(long amount) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), amount, tag);
        }

        public final ImageView envelopeBgView;
        public final TextView disconnectTipView;
        public final RelativeLayout matchInfoLayout;
        public final TextView courtingTip;

        /**
         * Labels two lines through chained setTextAndFind calls. The final result is the tip view
         * that the binds restyle for each state.
         */
        public DisconnectHolder(View itemView) {
            super(itemView);
            envelopeBgView = itemView.findViewById(R.id.iguana_iv_envelope_bg);
            TextView disconnectOneView = itemView.findViewById(R.id.iguana_tv_disconnect_one);
            TextView tip = (TextView) UiHelpers.setTextAndFind(R.string.iguana_disconnect_cp, disconnectOneView, itemView, R.id.iguana_tv_disconnect_two);
            disconnectTipView = (TextView) UiHelpers.setTextAndFind(R.string.iguana_disconnect_cp_tip, tip, itemView, R.id.iguana_tv_disconnect_three);
            matchInfoLayout = itemView.findViewById(R.id.iguana_rl_match_info);
            courtingTip = itemView.findViewById(R.id.iguana_tv_courting_tip);
        }

        public static ImageView getEnvelopeBgView(DisconnectHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.envelopeBgView;
        }

        public static TextView getDisconnectTipView(DisconnectHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.disconnectTipView;
        }

        public static RelativeLayout getMatchInfoLayout(DisconnectHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.matchInfoLayout;
        }

        public static TextView getCourtingTip(DisconnectHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.courtingTip;
        }
    }


    // 打开小游戏
    public final class GameHolder extends BaseViewHolder {
        public transient long extraDelay = 300;
        public transient long baseDelay = 400;

        public long withOffset(long duration) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = extraDelay + baseDelay + duration;
            logElapsed(totalDelay);
            return totalDelay;
        }

        public void logElapsed(long duration) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), duration, tag);
        }

        public final ImageView oppositeIcon;
        //游戏名称
        public final TextView oppositeGameName;
        public final TextView oppositeHint;
        public final TextView oppositeRoomName;
        public final TextView oppositeRoomId;
        public final TextView joinOppositeGame;
        public final ImageView selfIcon;
        public final TextView selfHint;
        public final TextView selfGameName;
        public final TextView selfRoomName;
        public final TextView selfRoomId;
        public final TextView joinSelfGame;

        /**
         * The self hint is what setTextAndFind returns after labelling the received join button.
         * The self join button's label is set directly below.
         */
        public GameHolder(View itemView) {
            super(itemView);
            oppositeHint = itemView.findViewById(R.id.iguana_tv_opposite_game_hint);
            oppositeIcon = itemView.findViewById(R.id.iguana_riv_game_opposite_icon);
            oppositeGameName = itemView.findViewById(R.id.iguana_tv_opposite_game_name);
            oppositeRoomName = itemView.findViewById(R.id.iguana_tv_opposite_room_name);
            oppositeRoomId = itemView.findViewById(R.id.iguana_tv_opposite_room_id);
            joinOppositeGame = itemView.findViewById(R.id.iguana_tv_join_opposite_game);

            TextView joinselfGame = (TextView) UiHelpers.setTextAndFind(R.string.iguana_join_the_game, joinOppositeGame, itemView, R.id.iguana_tv_self_game_hint);
            selfHint = joinselfGame;
            selfIcon = itemView.findViewById(R.id.iguana_riv_game_self_icon);
            selfGameName = itemView.findViewById(R.id.iguana_tv_self_game_name);
            selfRoomName = itemView.findViewById(R.id.iguana_tv_self_room_name);
            selfRoomId = itemView.findViewById(R.id.iguana_tv_self_room_id);
            joinSelfGame = itemView.findViewById(R.id.iguana_tv_join_self_game);
            joinSelfGame.setText(ResourceUtils.getString(R.string.iguana_join_the_game));
        }

        public static ImageView getSelfIcon(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfIcon;
        }

        public static TextView getSelfGameName(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfGameName;
        }

        public static TextView getSelfRoomName(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfRoomName;
        }

        public static TextView getSelfRoomId(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfRoomId;
        }

        public static TextView getSelfHint(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfHint;
        }

        public static TextView getJoinSelfGame(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.joinSelfGame;
        }

        public static ImageView getOppositeIcon(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeIcon;
        }

        public static TextView getOppositeGameName(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeGameName;
        }

        public static TextView getOppositeRoomName(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeRoomName;
        }

        public static TextView getOppositeRoomId(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeRoomId;
        }

        public static TextView getOppositeHint(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeHint;
        }

        public static TextView getJoinOppositeGame(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.joinOppositeGame;
        }
    }


    // 带礼物信息的消息
    public final class FriendHolder extends BaseViewHolder {
        /**
         * Holder for type 201 gift messages. The gift icon and count for each side are found only
         * when that side inflates.
         */
        public ImageView oppositeGiftIcon;
        public TextView oppositeGiftNum;
        public TextView selfTextBubble2;
        public ImageView selfGiftIcon;
        public TextView selfGiftNum;
        public transient long extraDelay = 300;
        public transient long baseDelay = 400;

        /**
         * This holder looks up nothing in its constructor. Its gift views are filled only when
         * inflateOpposite or inflateSelf runs, and are null until then.
         */
        public FriendHolder(View itemView) {
            super(itemView);
        }

        /**
         * Removes the base class width cap so the gift line is not wrapped at screen width minus
         * 120 dp.
         */
        @Override
        public View inflateOpposite() {
            SelsaVex.SelsaVex &= 0xe;
            View avatarOpposite = super.inflateOpposite();
            TextView oppositeBubble = avatarOpposite.findViewById(R.id.iguana_opposite_text_bubble);
            oppositeGiftIcon = avatarOpposite.findViewById(R.id.iguana_iv_gift_opposite);
            oppositeGiftNum = avatarOpposite.findViewById(R.id.iguana_tv_gift_opposite_num);
            // oppositeTextBubble was assigned by super, so the cap set there is lifted at once.
            if (oppositeTextBubble != null) oppositeTextBubble.setMaxWidth(Integer.MAX_VALUE);
            return avatarOpposite;
        }

        @Override
        public View inflateSelf() {
            SelsaVex.SelsaVex &= 0xe;
            View avatarSelf = super.inflateSelf();
            // Looks up the same id as the base class's selfTextBubble on the same root, so both
            // fields point to one view.
            selfTextBubble2 = avatarSelf.findViewById(R.id.iguana_self_text_bubble);
            selfGiftIcon = avatarSelf.findViewById(R.id.iguana_iv_gift_self);
            selfGiftNum = avatarSelf.findViewById(R.id.iguana_tv_gift_self_num);
            // Lifts the self-side width cap, as on the received side.
            if (selfTextBubble != null) selfTextBubble.setMaxWidth(Integer.MAX_VALUE);
            return avatarSelf;
        }

        public long withOffset(long duration) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = baseDelay + extraDelay + duration;
            logElapsed(totalDelay);
            return totalDelay;
        }

        public void logElapsed(long duration) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), duration, tag);
        }
    }


    /**
     * Holder for type 609 CP memorial invitations. bindContent fills inviteText and timeText3 and
     * wires goToRoomIcon.
     */
    public final class CpMemorialViewHolder extends BaseViewHolder {
        public final TextView timeText3, inviteText;
        public final ImageView goToRoomIcon;

        public transient long baseDelay = 300, extraDelay = 400;

        public CpMemorialViewHolder(View itemView) {
            super(itemView);
            timeText3 = itemView.findViewById(R.id.iguana_tv_time);
            inviteText = (TextView) UiHelpers.setTextAndFind(R.string.iguana_cp_memorial_day_invite,
                    (TextView) itemView.findViewById(R.id.iguana_tv_invite),
                    itemView,
                    R.id.iguana_tv_room);
            // The view found for the go-to-room id is cast to ImageView, so the layout must define
            // that id as an image view.
            goToRoomIcon = (ImageView) UiHelpers.setTextAndFind(R.string.iguana_go_to_cp_room,
                    (TextView) itemView.findViewById(R.id.iguana_tv_go_to_room),
                    itemView,
                    R.id.iguana_iv_go_to_room);
        }

        public static TextView getInviteText(CpMemorialViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.inviteText;
        }

        public static TextView getTimeText(CpMemorialViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.timeText3;
        }

        public static ImageView getGoToRoomIcon(CpMemorialViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.goToRoomIcon;
        }

        public long adjustDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long finalDelay = baseDelay + extraDelay + delay;
            logDelay(finalDelay);
            return finalDelay;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, decoded);
        }
    }


    /**
     * Holder for type 1700 birthday invitations. Four labels are set through setTextAndFind.
     * goToRoomIcon is a TextView here and serves as the booking button, whose text and enabled
     * state bindMessage derive from the message's local state.
     */
    public final class BirthdayInviteViewHolder extends BaseViewHolder {
        public final TextView inviteText, goToRoomText, inviteText1, goToRoomIcon;
        public final TextView timeText2;

        public transient long baseDelay = 300, extraDelay = 400;

        public BirthdayInviteViewHolder(View itemView) {
            super(itemView);
            timeText2 = itemView.findViewById(R.id.iguana_tv_time);
            inviteText = (TextView) UiHelpers.setTextAndFind(R.string.iguana_birthday_memorial_day_invite,
                    (TextView) itemView.findViewById(R.id.iguana_tv_invite),
                    itemView,
                    R.id.iguana_tv_room);

            goToRoomText = (TextView) UiHelpers.setTextAndFind(R.string.iguana_birthday_party_invite_text,
                    (TextView) itemView.findViewById(R.id.iguana_tv_go_to_room),
                    itemView,
                    R.id.iguana_tv_time1);

            inviteText1 = (TextView) UiHelpers.setTextAndFind(R.string.iguana_birthday_memorial_day_invite,
                    (TextView) itemView.findViewById(R.id.iguana_tv_invite1),
                    itemView,
                    R.id.iguana_tv_room1);

            // Cast to TextView here, unlike the memorial holder, which casts its view for this id
            // to ImageView.
            goToRoomIcon = (TextView) UiHelpers.setTextAndFind(R.string.iguana_birthday_party_invite_text,
                    (TextView) itemView.findViewById(R.id.iguana_tv_go_to_room1),
                    itemView,
                    R.id.iguana_iv_go_to_room);

        }

        public static TextView getInviteText1(BirthdayInviteViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.inviteText1;
        }

        public static TextView getGoToRoomText(BirthdayInviteViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.goToRoomText;
        }

        public static TextView getInviteText(BirthdayInviteViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.inviteText;
        }

        public static TextView getTimeText(BirthdayInviteViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.timeText2;
        }

        public static TextView getGoToRoomIcon(BirthdayInviteViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.goToRoomIcon;
        }

        public long adjustDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long finalDelay = baseDelay + extraDelay + delay;
            logDelay(finalDelay);
            return finalDelay;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, decoded);
        }
    }


    /**
     * Holder for system lines, unknown types and fallbacks.
     */
    public static final class SysMsgViewHolder extends RecyclerView.ViewHolder {
        public final TextView sysMessageView;
        public transient long baseDelay = 300, extraDelay = 400;

        public SysMsgViewHolder(View itemView) {
            super(itemView);
            sysMessageView = itemView.findViewById(R.id.iguana_tv_sys_msg);
            // This is the text a fresh holder shows until a bind branch replaces it.
            sysMessageView.setText(ResourceUtils.getString(R.string.iguana_version_unsupported_tip));
        }

        public long adjustDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long finalDelay = baseDelay + extraDelay + delay;
            logDelay(finalDelay);
            return finalDelay;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, decoded);
        }
    }


    /**
     * Holder for type 610 cards. It shows a CP level or a day count, with both partners'
     * portraits.
     */
    public static final class DaysViewHolder extends RecyclerView.ViewHolder {
        public final TextView daysText, daysTipsText;
        public final ValbumpreviewsView oppositePortrait, selfPortrait;

        public transient long baseDelay = 300, extraDelay = 400;

        public DaysViewHolder(View itemView) {
            super(itemView);
            daysText = itemView.findViewById(R.id.iguana_tv_days);
            oppositePortrait = itemView.findViewById(R.id.iguana_gsv_opposite);
            selfPortrait = itemView.findViewById(R.id.iguana_gsv_self);
            daysTipsText = itemView.findViewById(R.id.iguana_tv_days_tips);
        }

        public long adjustDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long finalDelay = baseDelay + extraDelay + delay;
            logDelay(finalDelay);
            return finalDelay;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, decoded);
        }
    }


    // Reads the underlying IM message through a hidden method of V2TIMMessage.
    private Message toMessage(final V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        Message msg = null;
        try {
            Method method = V2TIMMessage.class.getDeclaredMethod(StringResolver.decode("FAQfYwwDEk8VEQ==="));
            method.setAccessible(true);
            msg = (Message) method.invoke(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Reject-button counterpart of handleTypedAction. Type 1840 calls approveOperation with opCode
     * 0, 1830 calls rejectOperation with 0, and any other type calls ignoreOperation with 0. From
     * bindMessage, recordId is the body's totalCount, cpScore is its msgId, and the opCode
     * parameter is the unionId, which becomes the request's roomId.
     */
    private void handleClickAction(final int cardType, final V2TIMMessage message, int recordId, int cpScore, final int opCode, RecyclerView.ViewHolder holder,
                                   final View v) {
        SelsaVex.SelsaVex &= 0xe;
        if (cardType == 1840) {
            final AgreeRejectViewHolder agreeRejectViewHolder = (AgreeRejectViewHolder) holder;
            // Reuses approveOperation with opCode 0, so a 1840 refusal goes to the same request
            // name as an approval.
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
     * Tap on the birthday invitation's button. Local state 2 stores the room as RoomController's
     * room info, state 0 calls joinActivity, and states 1 and 3 do nothing. bindMessage enables
     * the button only in state 0, so taps normally arrive in that state.
     */
    private void onMemorialClick(V2TIMMessage message, int roomId, int contactId, int cardType, View v) {
        SelsaVex.SelsaVex &= 0xe;
        if (message.getLocalCustomInt() == 2) {
            VideoInfo video = new VideoInfo();
            video.setCode("" + roomId);
            RoomController.getInstance().setRoomInfo(video);
        } else if (message.getLocalCustomInt() == 0) {
            // cardType carries the row position from bindMessage's lambda, and joinActivity uses
            // it to refresh the row.
            joinActivity(roomId, contactId, message, cardType);
        }
    }

    /**
     * Reports a type 603 card tap. The listener gets the current user's avatar, or null when no
     * session profile was loaded.
     */
    private void notifyCustomAction(V2TIMMessage message, int cardType, int serf, int cpScore, String opponent, String cpValue, View v) {
        SelsaVex.SelsaVex &= 0xe;
        MessageActionListener listener = messageActionListener;
        if (listener != null) {
            listener.onCardAction(message, peerId, cardType, serf, cpScore, chatSession == null ? null : chatSession.getAvatar(), opponent, cpValue);
        }
    }

    public void onPlayProgress(long current, long total) {
        SelsaVex.SelsaVex &= 0xe;
    }

    /**
     * Player callback. It calls sendWorkerMessage with this adapter and clears busy, so a later
     * playNextSound only clears lastPosition instead of chaining to the next message.
     */
    public void onPlayStopped(String reason, int errorCode, String message) {
        SelsaVex.SelsaVex &= 0xe;
        RoomController.getInstance().sendWorkerMessage(this);
        this.busy = false;
    }

    /**
     * Unlike onPlayStopped, this leaves busy unchanged.
     */
    public void onPlayError(int code, String message) {
        SelsaVex.SelsaVex &= 0xe;
        RoomController.getInstance().sendWorkerMessage(this);
    }

    /**
     * Ends the current voice row's animation and, while busy, starts the next received voice
     * message that has never been played. The current row is refreshed and lastPosition cleared,
     * so no row animates unless the onClick call below starts one.
     */
    public void playNextSound() {
        SelsaVex.SelsaVex &= 0xe;
        RoomController.getInstance().sendWorkerMessage(this);
        // Refreshes the row that was animating. notifyItemChanged is called with -1 when nothing
        // was.
        this.notifyItemChanged(this.lastPosition);
        if (this.busy) {
            int count = this.getItemCount();
            int previous = this.lastPosition;
            // Example: previous 3 with 10 items scans from row 4, and lastPosition holds -1 until
            // onClick replaces it with the row actually played.
            int next = previous + 1;
            this.lastPosition = next;
            // This holds for every valid previous row, including -1. The else branch covers only a
            // lastPosition past the end of the list.
            if (count > previous) {
                this.lastPosition = -1;
                // Auto-play the next incoming voice message that has not been played yet
                for (int i = next; i < this.getItemCount(); i++) {
                    V2TIMMessage msg = this.getItem(i);
                    // Own messages are skipped. A received voice row with empty local data is
                    // unplayed, because onClick writes a marker there on the first tap.
                    if (!msg.isSelf()) {
                        if (msg.getSoundElem() != null && TextUtils.isEmpty(msg.getLocalCustomData())) {
                            // findViewHolderForAdapterPosition returns null for a row that is not
                            // laid out. Then nothing plays, but the scan still stops at that
                            // message.
                            RecyclerView.ViewHolder holder = this.getRecyclerView().findViewHolderForAdapterPosition(i);
                            AnimatedBubbleViewHolder viewHolder;

                            if (holder instanceof AnimatedBubbleViewHolder) {
                                viewHolder = (AnimatedBubbleViewHolder) holder;
                                // Playback goes through onClick with the bubble view, whose tag is
                                // this row's position. The same file, marker and state logic
                                // therefore runs as for a real tap, including the room playback
                                // check.
                                onClick(viewHolder.oppositeBubble);
                            }
                            break;
                        }
                    }
                }
            } else {
                this.lastPosition = -1;
            }
        } else {
            this.lastPosition = -1;
        }
        resetPlayIcon((ImageView) null);
    }

    public void onChatStateChanged(String state) {
        SelsaVex.SelsaVex &= 0xe;
    }

    /**
     * Binds one row. A null message binds nothing. Base holders get the time divider when the row
     * is first or comes at least 600 seconds after the previous message.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder viewholder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // getItem can yield null here, and the check below relies on that.
        V2TIMMessage message = getItem(position);
        if (message == null) {
            return;
        }

        if (viewholder instanceof BaseViewHolder) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) viewholder;
            baseViewHolder.timeLayout.setVisibility(View.GONE);
            // Timestamps are treated as seconds, as the 1000 factor below shows. For example,
            // 1,000 then 1,700 shows a divider on the second row (a 700 s gap), while 1,000 then
            // 1,500 does not.
            if (position == 0 || position > 0 && message.getTimestamp() - getItem(position - 1).getTimestamp() >= 600L) {
                baseViewHolder.timeLayout.setVisibility(View.VISIBLE);
                // Converted to milliseconds for formatting.
                String time = TimeFormatter.formatConversationTime(message.getTimestamp() * 1000L);
                baseViewHolder.timeText.setText(time);
            }
        }

        ((ViewGroup) viewholder.itemView).setClipChildren(false);
        // Child clipping is off, so bubble content may draw past the row bounds, and padding is
        // zeroed on every bind.
        viewholder.itemView.setPadding(0, 0, 0, 0);
        // isSelf decides the side: the user's own messages go to bindContent and all others to
        // bindMessage.
        if (message.isSelf()) {
            this.bindContent(viewholder, message, position);
        } else {
            this.bindMessage(viewholder, message, position);
        }
    }

    /**
     * Draws a received message. Base holders inflate their received side once, show it and hide
     * the self side, and reset the text bubble so each branch shows only what it needs. The branch
     * is chosen by element: image, then text, then sound, then the custom type number, with an
     * unsupported-message text for anything else. Custom branches cast the holder to the class
     * onCreateViewHolder made for that type.
     */
    private void bindMessage(RecyclerView.ViewHolder holder, V2TIMMessage mess, int position) {
        SelsaVex.SelsaVex &= 0xe;
        List<MessageBaseElement> elemList = toMessage(mess).getMessageBaseElements();
        CustomElement customElem = null;
        if (elemList.size() > 1) {
            for (int i = 0; i < elemList.size(); i++) {
                if (elemList.get(i) instanceof CustomElement) {
                    customElem = (CustomElement) elemList.get(i);
                    break;
                }
            }
        }

        // Holders that extend RecyclerView.ViewHolder directly skip this setup and rely only on
        // their own branch below.
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder base = (BaseViewHolder) holder;
            if (!BaseViewHolder.isOppositeInflated(base)) {
                base.inflateOpposite();
            }
            // 在 inflate() 完成之后，再绑定下面资源的展示
            if (base.oppositeLayout != null) base.oppositeLayout.setVisibility(View.VISIBLE);
            if (base.selfLayout != null) base.selfLayout.setVisibility(View.GONE);
            // The bubble's tag holds the position for onLongClick. Its click listener is cleared
            // here and restored only by the sound branch, so only voice bubbles respond to taps.
            if (base.oppositeTextBubble != null) {
                base.oppositeTextBubble.setVisibility(View.GONE);
                base.oppositeTextBubble.setTag(position);
                base.oppositeTextBubble.setOnLongClickListener(this);
                base.oppositeTextBubble.setOnClickListener(null);
            }
            // If peerProfile is null, the portrait is left as it was and gets no click listener.
            if (peerProfile != null) {
                if (base.oppositePortrait != null) {
                    // 绑定用户的头像
                    if (peerProfile.getUidValue() == 10000) {
                        base.oppositePortrait.setAvatarResource(R.drawable.iguana_helper);
                    } else {
                        base.oppositePortrait.setAvatarUrl(peerProfile.getAvatar());
                    }
                    base.oppositePortrait.setOnClickListener(this);
                }
            }
            // The self tip is hidden on every received bind, because a recycled holder may have
            // shown it for an own message.
            if (base.selfTipText != null) {
                base.selfTipText.setVisibility(View.GONE);
            }
        }

        // 文本和自定义消息 customElem 皆为空的话，默认展示不支持类型的消息
        if (mess.getImageElem() != null) { // 图片类型的消息
            // Image elements get view type 3, so the holder is an ImageHolder here.
            ImageHolder imgHolder = (ImageHolder) holder;
            ImageHolder.getOppositeImage(imgHolder).setVisibility(View.VISIBLE);
            // The listener hides the image tip when loading starts or a drawable arrives, and
            // shows it again from onStop.
            ImageLoader.getInstance()
                    .displayImageWithListener(
                            mess.getImageElem().getImageList().get(0).getUrl(),
                            ImageHolder.getOppositeImage(imgHolder),
                            helper.getImageConfig(),
                            new NoOpListener() {
                                @Override
                                public void onItem(Object result) {
                                    SelsaVex.SelsaVex &= 0xe;
                                    onItem((Drawable) result);
                                }

                                @Override
                                public void onStart() {
                                    SelsaVex.SelsaVex &= 0xe;
                                    ImageHolder.getOppositeImageTip((ImageHolder) holder).setVisibility(View.GONE);
                                }

                                @Override
                                public void onStop() {
                                    SelsaVex.SelsaVex &= 0xe;
                                    ImageHolder.getOppositeImageTip((ImageHolder) holder).setVisibility(View.VISIBLE);
                                }

                                public void onItem(Drawable item) {
                                    SelsaVex.SelsaVex &= 0xe;
                                    ImageHolder.getOppositeImageTip((ImageHolder) holder).setVisibility(View.GONE);
                                }
                            });
            // The lambda captures this message, so the tap opens the image bound to this row.
            ImageHolder.getOppositeImage(imgHolder).setOnClickListener(v -> dispatchPhoto(this, mess, v));
        } else if (mess.getTextElem() != null) { // 文本类型的消息
            // A partner with a custom chat bubble gets white text, and the default bubble gets
            // black text.
            final String chatBubbleUrl = peerProfile == null ? null : peerProfile.getChatBubble();
            ((BaseViewHolder) holder)
                    .oppositeTextBubble
                    .setTextColor(
                            context.getResources()
                                    .getColor(
                                            !TextUtils.isEmpty(chatBubbleUrl)
                                                    ? R.color.iguana_pure_white
                                                    : R.color.iguana_black));
            // The bubble image is drawn from the partner's URL with the left-side role, or a null
            // URL when no profile is set.
            BubbleImageLoader.bindBubble(
                    chatBubbleUrl, ((BaseViewHolder) holder).oppositeTextBubble, BubbleImageLoader.leftRole);
            ((BaseViewHolder) holder).oppositeTextBubble.setVisibility(View.VISIBLE);
            // Long text is shortened by TextTruncator before display.
            String textMsg = mess.getTextElem().getText();
            ((BaseViewHolder) holder)
                    .oppositeTextBubble.setText(TextTruncator.truncate(context, textMsg, 18));
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) ((BaseViewHolder) holder).oppositeLayout.getLayoutParams();
            // 时间布局可见时，消息布局上移 5 个单位
            if (((BaseViewHolder) holder).timeLayout.getVisibility() == View.VISIBLE) {
                params.setMargins(params.leftMargin, -Dimens.dp(5f), params.rightMargin, params.bottomMargin);
            } else {
                params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
            }
        } else if (mess.getSoundElem() != null) { // 语音类型的消息
            // Received voice. The bubble shows the duration followed by a resolved suffix. The
            // text bubble and the outer bubble both get this adapter as click and long-click
            // target, and both carry the row position as tag.
            final String chatBubbleUrl = peerProfile == null ? null : peerProfile.getChatBubble();
            BubbleImageLoader.bindBubble(
                    chatBubbleUrl, ((AnimatedBubbleViewHolder) holder).oppositeBubble, BubbleImageLoader.leftRole);
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) ((BaseViewHolder) holder).oppositeLayout.getLayoutParams();
            // 时间布局可见时，消息布局上移 5 个单位
            if (((BaseViewHolder) holder).timeLayout.getVisibility() == View.VISIBLE) {
                params.setMargins(params.leftMargin, -Dimens.dp(5f), params.rightMargin, params.bottomMargin);
            } else {
                params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
            }
            ((BaseViewHolder) holder).oppositeTextBubble.setVisibility(View.VISIBLE);
            ((BaseViewHolder) holder).oppositeTextBubble.setOnClickListener(this);
            ((BaseViewHolder) holder).oppositeTextBubble.setText(mess.getSoundElem().getDuration() + StringResolver.resolve("VEY=="));
            ((AnimatedBubbleViewHolder) holder).oppositeBubble.setTag(position);
            ((AnimatedBubbleViewHolder) holder).oppositeBubble.setOnClickListener(this);
            ((AnimatedBubbleViewHolder) holder).oppositeBubble.setOnLongClickListener(this);
            ((AnimatedBubbleViewHolder) holder).oppositeBubble.requestLayout();
            // 只有与上次记录的位置相同时才播放动画
            ((AnimatedBubbleViewHolder) holder).oppositeTextAni.animateTo(0, position == lastPosition);

            // The unread dot hides only when the local data equals the marker written on the first
            // tap. Empty data or any other value leaves it visible.
            if (!TextUtils.isEmpty(mess.getLocalCustomData())
                    && mess.getLocalCustomData().equals(StringResolver.resolve("Qg==="))) {
                ((AnimatedBubbleViewHolder) holder).oppositeUnread.setVisibility(View.GONE);
            } else {
                ((AnimatedBubbleViewHolder) holder).oppositeUnread.setVisibility(View.VISIBLE);
            }
        } else if (peerId == 10000 && mess.getTextElem() != null) { // 对小助手开放文本消息的权限
            try {
                String text =
                        new JSONObject(new String(mess.getCustomElem().getData(), StandardCharsets.UTF_8))
                                .optString(StringResolver.resolve("EA4FWgweFQ==="));
                ((BaseViewHolder) holder).oppositeTextBubble.setVisibility(View.VISIBLE);
                ((BaseViewHolder) holder).oppositeTextBubble.setText(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mess.getCustomElem() != null) { // 自定义类型消息
            // 房间信息携带的封装对象
            ChatExtras roomExtra = new ChatExtras();
            // 分享信息携带的封装对象
            ShareContent shareContent = new ShareContent();
            // The type number comes from the description JSON, and the content from the element's
            // data bytes decoded as UTF-8. A parse failure in either jumps to the catch, leaving
            // the row partly bound.
            try {
                // The same description field getItemViewType read, so the holder cast in each
                // branch matches this number.
                JSONObject jsonObject = new JSONObject(mess.getCustomElem().getDescription());
                int businessID = jsonObject.optInt(StringResolver.resolve("BxgbSw===")); // 拿到对应的 businessID
                JSONObject jsonData =
                        new JSONObject(new String(mess.getCustomElem().getData(), StandardCharsets.UTF_8));
                // Recruit cards. 1840 shows a hint stored in the body, while 1831 and 1830 fill a
                // user or union template with the body's uid and union id.
                if (1840 == businessID
                        || 1830 == businessID
                        || 1831 == businessID) {
                    String uid = jsonData.optString(StringResolver.resolve("FRMEQycZAkU=="));
                    int unionId = jsonData.optInt(StringResolver.resolve("FRMEQzwZBQ==="));
                    int totalCount = jsonData.optInt(StringResolver.resolve("FAgP="));
                    int msgId = jsonData.optInt(StringResolver.resolve("Eg8IRgYCNVcCEQ==="));
                    JSONArray shareMembers = jsonData.optJSONArray(StringResolver.resolve("Aw4HRwoJ="));
                    String finalHint = "";
                    switch (businessID) {
                        case 1840:
                            finalHint = jsonData.optString(StringResolver.resolve("HhIM="));
                            break;
                        case 1831:
                            finalHint =
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_user_recruit_text),
                                            uid,
                                            unionId);
                            break;
                        case 1830:
                            finalHint =
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_union_recruit_text),
                                            uid,
                                            unionId);
                            break;
                    }
                    ((AgreeRejectViewHolder) holder).messageText.setText(finalHint);
                    // Local state 0 means undecided: both buttons are enabled and wired, agree
                    // through MessageClickListener and reject through handleClickAction. Any other
                    // value, such as the 1 written after a successful request, disables both.
                    if (mess.getLocalCustomInt() == 0) {
                        ((AgreeRejectViewHolder) holder).agreeButton.setEnabled(true);
                        ((AgreeRejectViewHolder) holder).rejectButton.setEnabled(true);
                        ((AgreeRejectViewHolder) holder)
                                .agreeButton.setOnClickListener(
                                new MessageClickListener(
                                        this, businessID, mess, totalCount, msgId, shareMembers, unionId, holder));
                        ((AgreeRejectViewHolder) holder)
                                .rejectButton.setOnClickListener(
                                v -> handleClickAction(businessID, mess, totalCount, msgId, unionId, holder, v));
                    } else {
                        ((AgreeRejectViewHolder) holder).agreeButton.setEnabled(false);
                        ((AgreeRejectViewHolder) holder).rejectButton.setEnabled(false);
                    }
                } else if (1700 == businessID) {
                    // The portrait is set only when peerProfile is present.
                    if (peerProfile != null) {
                        ((BirthdayInviteViewHolder) holder).oppositePortrait.setAvatarUrl(peerProfile.avatar);
                    }
                    // Birthday invitation: the body gives the nickname, a time text, and the room
                    // and creator ids used on tap.
                    String nickName = jsonData.optString(StringResolver.resolve("AQ4EQycRDEs=="));
                    String timeDescription = jsonData.optString(StringResolver.resolve("EQQMRwckCEMX="));
                    int roomSeatId = jsonData.optInt(StringResolver.resolve("AQgP="));
                    int createId = jsonData.optInt(StringResolver.resolve("EgIfZw0=="));
                    BirthdayInviteViewHolder.getInviteText((BirthdayInviteViewHolder) holder)
                            .setText(
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_cp_memorial_day_invite_to_room),
                                            nickName));
                    BirthdayInviteViewHolder.getTimeText((BirthdayInviteViewHolder) holder)
                            .setText(
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_cp_memorial_day_invite_room_time),
                                            timeDescription));
                    // The button starts disabled and only state 0 enables it again. States outside
                    // 0 to 3 keep whatever text the recycled view last showed.
                    BirthdayInviteViewHolder.getGoToRoomIcon((BirthdayInviteViewHolder) holder)
                            .setEnabled(false);
                    // The text tracks the local state: 0 reserve, 1 booked, 2 go to room, 3 ended.
                    // joinActivity sets 1 after a successful booking.
                    switch (mess.getLocalCustomInt()) {
                        case 0:
                            // 可点击预定按钮
                            BirthdayInviteViewHolder.getGoToRoomIcon((BirthdayInviteViewHolder) holder)
                                    .setEnabled(true);
                            BirthdayInviteViewHolder.getGoToRoomIcon((BirthdayInviteViewHolder) holder)
                                    .setText(ResourceUtils.getString(R.string.iguana_reservation));
                            break;
                        case 1:
                            // 已预定
                            BirthdayInviteViewHolder.getGoToRoomIcon((BirthdayInviteViewHolder) holder)
                                    .setText(ResourceUtils.getString(R.string.iguana_is_Booked));
                            break;
                        case 2:
                            // 前往看看
                            BirthdayInviteViewHolder.getGoToRoomIcon((BirthdayInviteViewHolder) holder)
                                    .setText(ResourceUtils.getString(R.string.iguana_go_to_room));
                            break;
                        case 3:
                            // 活动结束
                            BirthdayInviteViewHolder.getGoToRoomIcon((BirthdayInviteViewHolder) holder)
                                    .setText(ResourceUtils.getString(R.string.iguana_party_act_end));
                            break;
                    }
                    // onMemorialClick receives the room and creator ids from the body and this
                    // row's position.
                    BirthdayInviteViewHolder.getGoToRoomIcon((BirthdayInviteViewHolder) holder)
                            .setOnClickListener(v -> onMemorialClick(mess, roomSeatId, createId, position, v));
                } else if (1500 == businessID) {
                    // Parsed with Gson into CpMessageBody. The title and image fill the card, and
                    // a tap anywhere on the row opens the body's route.
                    CpMessageBody body =
                            (CpMessageBody)
                                    GsonUtils.fromJsonType(
                                            new String(mess.getCustomElem().getData(), StandardCharsets.UTF_8),
                                            new TypeToken<CpMessageBody>() {
                                            }.getType());
                    GiftHolder.getOppositeTitle((GiftHolder) holder).setText(body.title);
                    // Rounds the preview's corners with a 3.34 dp radius.
                    CornerTransform transform = new CornerTransform(Dimens.dp(3.34f));
                    ImageConfig config = new ImageConfig.Builder().setTransformation(transform).build();
                    ImageLoader.getInstance().displayImage(body.imageUrl, GiftHolder.getOppositeImage((GiftHolder) holder), config);
                    ((GiftHolder) holder).itemView.setOnClickListener(v -> dispatchProfile(this, body, v));
                } else if (204 == businessID) {
                    // Custom type 204 has no case in getItemViewType, so its view type is 204 and
                    // onCreateViewHolder's default gives a SysMsgViewHolder, which this cast
                    // relies on. An empty text falls back to the unsupported-version tip.
                    String text = jsonData.optString(StringResolver.resolve("BwQTWg==="));
                    if (!TextUtils.isEmpty(text)) {
                        ((SysMsgViewHolder) holder).sysMessageView.setText(text);
                    } else {
                        ((SysMsgViewHolder) holder)
                                .sysMessageView.setText(
                                ResourceUtils.getString(R.string.iguana_version_unsupported_tip));
                    }
                } else if (700 == businessID) {
                    // 分享信息
                    RelativeLayout.LayoutParams cardParams =
                            (RelativeLayout.LayoutParams)
                                    ImageGridHolder.getCardLayout((ImageGridHolder) holder).getLayoutParams();
                    // A received share card is aligned to the row's start with a 65 dp start
                    // margin and no end margin. bindContent mirrors this for sent cards.
                    ImageGridHolder.getCardLayout((ImageGridHolder) holder)
                            .setBackgroundResource(R.drawable.iguana_shape_opposite_bubble);
                    cardParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    cardParams.setMarginStart(Dimens.dp(65f));
                    cardParams.setMarginEnd(0);
                    String shareNick = null;
                    // Each optional field is read only if its key is present, so a missing key
                    // leaves the value null rather than the empty string optString would return.
                    if (jsonData.has(StringResolver.resolve("AAkKXAwkBFYG="))) {
                        shareNick = jsonData.optString(StringResolver.resolve("AAkKXAwkBFYG="));
                    }
                    int roomType = jsonData.optInt(StringResolver.resolve("BhICSg==="));
                    // roomType and systemType go to RecyclerClickListener with 0 in the last slot;
                    // bindContent passes 1 there.
                    int systemType = jsonData.optInt(StringResolver.resolve("BggP="));
                    ((ImageGridHolder) holder)
                            .itemView.setOnClickListener(new RecyclerClickListener(this, roomType, systemType, 0));
                    String shareBody = null;
                    if (jsonData.has(StringResolver.resolve("Hg4GSwcENUsKAA==="))) {
                        shareBody = jsonData.optString(StringResolver.resolve("Hg4GSwcENUsKAA==="));
                    }
                    JSONArray resIds = null;
                    if (jsonData.has(StringResolver.resolve("AwgIbxsCAFc=="))) {
                        resIds = jsonData.optJSONArray(StringResolver.resolve("AwgIbxsCAFc=="));
                    }
                    StringBuilder topics = new StringBuilder();
                    if (jsonData.has(StringResolver.resolve("AA4FSTwCDQ==="))) {
                        topics.append(jsonData.optString(StringResolver.resolve("AA4FSTwCDQ===")));
                    }
                    String onlineStatus = null;
                    if (jsonData.has(StringResolver.resolve("AA4FSScRDEs=="))) {
                        onlineStatus = jsonData.optString(StringResolver.resolve("AA4FSScRDEs=="));
                    }
                    String avatarURL = null;
                    if (jsonData.has(StringResolver.resolve("Hg4GSwcENF0XBjgFAB9PGw==="))) {
                        avatarURL = jsonData.optString(StringResolver.resolve("Hg4GSwcENF0XBjgFAB9PGw==="));
                    }
                    String nick = null;
                    if (jsonData.has(StringResolver.resolve("Hg4GSwcENF0XBjcaAgA=="))) {
                        nick = jsonData.optString(StringResolver.resolve("Hg4GSwcENF0XBjcaAgA=="));
                    }
                    ImageGridHolder.getShareText((ImageGridHolder) holder).setText(shareNick);
                    ImageGridHolder.getShareTextLayout((ImageGridHolder) holder)
                            .setVisibility(TextUtils.isEmpty(shareNick) ? View.GONE : View.VISIBLE);
                    // The moment text is shortened, then hidden when the result is empty.
                    ImageGridHolder.getMomentText((ImageGridHolder) holder).setText(TextTruncator.truncate(context, shareBody, 15));
                    ImageGridHolder.getMomentText((ImageGridHolder) holder)
                            .setVisibility(
                                    TextUtils.isEmpty(ImageGridHolder.getMomentText((ImageGridHolder) holder).getText())
                                            ? View.GONE
                                            : View.VISIBLE);

                    // The grid is cleared on every bind, because recycled rows keep the previous
                    // moment's pictures.
                    ImageGridHolder.getMomentPicGrid((ImageGridHolder) holder).removeAllViews();
                    ImageGridHolder.getMomentPicGrid((ImageGridHolder) holder)
                            .setVisibility(resIds != null && resIds.length() > 0 ? View.VISIBLE : View.GONE);
                    // A single picture fills a 1x1 grid. Its corner settings change only when
                    // topics and onlineStatus are both non-empty.
                    if (resIds != null && resIds.length() == 1) {
                        ImageGridHolder.getMomentPicGrid((ImageGridHolder) holder).setColumnCount(1);
                        ImageGridHolder.getMomentPicGrid((ImageGridHolder) holder).setRowCount(1);
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                        // The single image takes the whole 1x1 grid.
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        CornerTransform shareTransform = new CornerTransform(Dimens.dp(7f));
                        if (!TextUtils.isEmpty(topics) && !TextUtils.isEmpty(onlineStatus)) {
                            shareTransform.setCorners(false, false, true, true);
                        }
                        ImageConfig shareConfig =
                                new ImageConfig.Builder()
                                        .setTransformation(shareTransform)
                                        .setErrorResId(R.drawable.iguana_default_diagram)
                                        .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                        .setFallbackResId(R.drawable.iguana_default_diagram)
                                        .build();
                        View shareItem = new ImageView(context);
                        ImageLoader.getInstance().displayImage(resIds.optString(0), (ImageView) shareItem, shareConfig);
                        ImageGridHolder.getMomentPicGrid((ImageGridHolder) holder).addView(shareItem, params);
                    } else if (resIds != null && resIds.length() == 2) {
                        ImageGridHolder.getMomentPicGrid((ImageGridHolder) holder).setColumnCount(2);
                        ImageGridHolder.getMomentPicGrid((ImageGridHolder) holder).setRowCount(1);
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                        params.width = Dimens.dp(107f);
                        params.height = Dimens.dp(143f);
                        params.setGravity(Gravity.START);

                        GridLayout.LayoutParams params2 = new GridLayout.LayoutParams();
                        params2.width = Dimens.dp(107f);
                        params2.height = Dimens.dp(143f);
                        params2.setGravity(Gravity.END);
                        CornerTransform shareTransform1 = new CornerTransform(Dimens.dp(7f));
                        shareTransform1.setCorners(
                                false,
                                true,
                                !TextUtils.isEmpty(topics) && !TextUtils.isEmpty(onlineStatus),
                                true);
                        ImageConfig shareConfig =
                                new ImageConfig.Builder()
                                        .setTransformation(shareTransform1)
                                        .setErrorResId(R.drawable.iguana_default_diagram)
                                        .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                        .setFallbackResId(R.drawable.iguana_default_diagram)
                                        .build();
                        View shareItem = new ImageView(context);
                        ((ImageView) shareItem).setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance()
                                .displayImage(resIds.optString(0), (ImageView) shareItem, shareConfig);
                        ImageGridHolder.getMomentPicGrid((ImageGridHolder) holder).addView(shareItem, params);

                        CornerTransform shareTransform2 = new CornerTransform(Dimens.dp(7f));
                        shareTransform2.setCorners(
                                true, false, true, !TextUtils.isEmpty(topics) && !TextUtils.isEmpty(onlineStatus));
                        ImageConfig shareConfig2 =
                                new ImageConfig.Builder()
                                        .setTransformation(shareTransform2)
                                        .setErrorResId(R.drawable.iguana_default_diagram)
                                        .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                        .setFallbackResId(R.drawable.iguana_default_diagram)
                                        .build();
                        View shareItem2 = new ImageView(context);
                        ((ImageView) shareItem2).setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance()
                                .displayImage(resIds.optString(1), (ImageView) shareItem2, shareConfig2);
                        ImageGridHolder.getMomentPicGrid((ImageGridHolder) holder).addView(shareItem2, params2);
                    } else if (resIds != null && resIds.length() >= 3) {
                        ImageGridHolder.getMomentPicGrid((ImageGridHolder) holder).setColumnCount(2);
                        ImageGridHolder.getMomentPicGrid((ImageGridHolder) holder).setRowCount(2);
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                        params.width = Dimens.dp(143f);
                        params.height = Dimens.dp(143f);
                        params.rowSpec = GridLayout.spec(0, 2);
                        params.setGravity(Gravity.START);
                        CornerTransform shareTransform1 = new CornerTransform(Dimens.dp(7f));
                        shareTransform1.setCorners(
                                false,
                                true,
                                !TextUtils.isEmpty(topics) && !TextUtils.isEmpty(onlineStatus),
                                true);
                        ImageConfig shareConfig =
                                new ImageConfig.Builder()
                                        .setTransformation(shareTransform1)
                                        .setErrorResId(R.drawable.iguana_default_diagram)
                                        .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                        .setFallbackResId(R.drawable.iguana_default_diagram)
                                        .build();
                        View shareItem = new ImageView(context);
                        ImageLoader.getInstance()
                                .displayImage(resIds.optString(0), (ImageView) shareItem, shareConfig);
                        ImageGridHolder.getMomentPicGrid((ImageGridHolder) holder).addView(shareItem, params);

                        GridLayout.LayoutParams params2 = new GridLayout.LayoutParams();
                        params2.width = Dimens.dp(71f);
                        params2.height = Dimens.dp(71f);
                        CornerTransform shareTransform2 = new CornerTransform(Dimens.dp(7f));
                        shareTransform2.setCorners(true, false, true, true);
                        ImageConfig shareConfig2 =
                                new ImageConfig.Builder()
                                        .setTransformation(shareTransform2)
                                        .setErrorResId(R.drawable.iguana_default_diagram)
                                        .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                        .setFallbackResId(R.drawable.iguana_default_diagram)
                                        .build();
                        View shareItem2 = new ImageView(context);
                        ImageLoader.getInstance()
                                .displayImage(resIds.optString(1), (ImageView) shareItem2, shareConfig2);
                        ImageGridHolder.getMomentPicGrid((ImageGridHolder) holder).addView(shareItem2, params2);

                        GridLayout.LayoutParams params3 = new GridLayout.LayoutParams();
                        params3.width = Dimens.dp(71f);
                        params3.height = Dimens.dp(71f);
                        params3.setGravity(Gravity.BOTTOM);
                        CornerTransform transform3 = new CornerTransform(Dimens.dp(7f));
                        transform3.setCorners(
                                true, true, true, !TextUtils.isEmpty(topics) && !TextUtils.isEmpty(onlineStatus));
                        ImageConfig config3 =
                                new ImageConfig.Builder()
                                        .setTransformation(transform3)
                                        .setErrorResId(R.drawable.iguana_default_diagram)
                                        .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                        .setFallbackResId(R.drawable.iguana_default_diagram)
                                        .build();
                        View shareItem3 = new ImageView(context);
                        ImageLoader.getInstance().displayImage(resIds.optString(2), (ImageView) shareItem3, config3);
                        ImageGridHolder.getMomentPicGrid((ImageGridHolder) holder).addView(shareItem3, params3);
                    }
                    // The media area is shown exactly when the grid is, so a moment without
                    // pictures collapses it.
                    ImageGridHolder.getMediaLayout((ImageGridHolder) holder)
                            .setVisibility(
                                    ImageGridHolder.getMomentPicGrid((ImageGridHolder) holder).getVisibility() == View.VISIBLE
                                            ? View.VISIBLE
                                            : View.GONE);
                    // 加载头像
                    ImageLoader.getInstance().loadImage(avatarURL, ImageGridHolder.getMomentAvatar((ImageGridHolder) holder));
                    ImageGridHolder.getMomentNick((ImageGridHolder) holder).setText(nick);
                } else if (610 == businessID) { // 等级升级
                    // Level upgrade: the new level fills both the number and the tip. Portraits
                    // come from peerProfile and chatSession when those are present.
                    int reachNewLevel = jsonData.optInt(StringResolver.resolve("HwQdSwU=="));
                    if (peerProfile != null) {
                        ((DaysViewHolder) holder).oppositePortrait.setAvatarUrl(peerProfile.avatar);
                    }
                    if (chatSession != null) {
                        ((DaysViewHolder) holder).selfPortrait.setAvatarUrl(chatSession.avatar);
                    }
                    ((DaysViewHolder) holder)
                            .daysText.setText(
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_level), reachNewLevel));
                    ((DaysViewHolder) holder)
                            .daysTipsText.setText(
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_cp_level_upgrade_text),
                                            reachNewLevel));
                } else if (600 == businessID) { // 打卡
                    // Check-in card. attrId picks morning or night, isDouble picks the single or
                    // double tip, and the day total fills the tip template.
                    int attrId = jsonData.optInt(StringResolver.resolve("BwgGSzYDDUEG="));
                    // This hint is read from the description object, not from the data body.
                    String hint = jsonObject.optString(StringResolver.resolve("BwQTWg==="));
                    boolean isCourting = mess.getLocalCustomInt() == 1;
                    int isDouble = jsonData.optInt(StringResolver.resolve("EAAZWjYDFU8GAQo=="));
                    int totalCheckInDays = jsonData.optInt(StringResolver.resolve("AAIEXAw=="));
                    int hintId;
                    // Tip choice: isDouble 0 with attrId 1 gives the single morning tip, and
                    // isDouble 0 with any other attrId gives the single night tip. A non-zero
                    // isDouble gives the double morning or night tip by the same attrId test.
                    if (isDouble == 0) {
                        hintId =
                                attrId == 1
                                        ? R.string.iguana_morn_one_check_in_tips
                                        : R.string.iguana_night_one_check_in_tips;
                    } else {
                        hintId =
                                attrId == 1
                                        ? R.string.iguana_morn_two_check_in_tips
                                        : R.string.iguana_night_two_check_in_tips;
                    }
                    // Fills the chosen template with the total day count.
                    String resultHint = StringFormatter.format(ResourceUtils.getString(hintId), totalCheckInDays);
                    CheckInHolder.getSigninTip((CheckInHolder) holder).setText(resultHint);
                    ((RelativeLayout.LayoutParams) CheckInHolder.getCardLayout((CheckInHolder) holder).getLayoutParams())
                            .addRule(RelativeLayout.ALIGN_PARENT_START);
                    ((RelativeLayout.LayoutParams) CheckInHolder.getCardLayout((CheckInHolder) holder).getLayoutParams())
                            .setMarginStart(Dimens.dp(55.34f));
                    CheckInHolder.getSigninView((CheckInHolder) holder).setText(ResourceUtils.getString(R.string.iguana_clock_in));
                    // The button works only while the message's local state is not 1 and isDouble
                    // is 0. Its text colour follows the same test.
                    CheckInHolder.getSigninView((CheckInHolder) holder).setEnabled(!isCourting && isDouble == 0);
                    CheckInHolder.getSigninView((CheckInHolder) holder)
                            .setTextColor(
                                    Color.parseColor(
                                            !isCourting && isDouble == 0
                                                    ? StringResolver.resolve("UAcNSA8WBw===")
                                                    : StringResolver.resolve("UFJYHVpDUh1B=")));
                    // A tap reports action 1 for this message through notifyMessageAction.
                    CheckInHolder.getSigninView((CheckInHolder) holder).setOnClickListener(v -> dispatchReply(this, mess, 1, v));
                    CheckInHolder.getSigninTwo((CheckInHolder) holder).setText(hint);
                    // attrId 1 and 2 choose the morning or night background and label. Other
                    // values keep the recycled view's images.
                    switch (attrId) {
                        case 1:
                            CheckInHolder.getRingBgView((CheckInHolder) holder)
                                    .setImageResource(R.drawable.iguana_morning_sigin_msg_for_opposite_bg);
                            CheckInHolder.getSigninOne((CheckInHolder) holder).setText(ResourceUtils.getString(R.string.iguana_am_check));
                            break;
                        case 2:
                            CheckInHolder.getRingBgView((CheckInHolder) holder)
                                    .setImageResource(R.drawable.iguana_night_sigin_msg_for_opposite_bg);
                            CheckInHolder.getSigninOne((CheckInHolder) holder).setText(ResourceUtils.getString(R.string.iguana_pm_check));
                            break;
                    }
                } else if (602 == businessID) { // CP 解绑消息
                    jsonData.optInt(StringResolver.resolve("EhIAcQAU="));
                    // Disconnect card drawn from the local state. 0 enables the tip with the
                    // click-to-view text, 1 and 3 show the approved or rejected text, and 2 hides
                    // the received layout and the match info, leaving only the forced-disconnect
                    // line.
                    int disConnectState = mess.getLocalCustomInt();
                    DisconnectHolder.getEnvelopeBgView((DisconnectHolder) holder).setImageResource(R.drawable.iguana_disconnect_msg_for_opposite_bg);
                    DisconnectHolder.getDisconnectTipView((DisconnectHolder) holder).setBackgroundResource(0);
                    // Enabled only in state 0, so the listener below fires only then. A tap
                    // reports the row position as the action code.
                    DisconnectHolder.getDisconnectTipView((DisconnectHolder) holder).setEnabled(disConnectState == 0);
                    DisconnectHolder.getMatchInfoLayout((DisconnectHolder) holder).setVisibility(View.VISIBLE);
                    DisconnectHolder.getDisconnectTipView((DisconnectHolder) holder)
                            .setOnClickListener(v -> dispatchMessageAction(this, mess, position, v));
                    ((RelativeLayout.LayoutParams) DisconnectHolder.getMatchInfoLayout((DisconnectHolder) holder).getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_START);
                    ((RelativeLayout.LayoutParams) DisconnectHolder.getMatchInfoLayout((DisconnectHolder) holder).getLayoutParams()).setMarginStart(Dimens.dp(65f));
                    // States outside 0 to 3 keep the defaults set above, with the recycled view's
                    // text.
                    switch (disConnectState) {
                        case 0:
                            DisconnectHolder.getDisconnectTipView((DisconnectHolder) holder)
                                    .setText(ResourceUtils.getString(R.string.iguana_click_to_view_for_receiveer));
                            DisconnectHolder.getDisconnectTipView((DisconnectHolder) holder)
                                    .setBackgroundResource(R.drawable.iguana_shape_bg_cp_disconnect);
                            DisconnectHolder.getDisconnectTipView((DisconnectHolder) holder).setEnabled(true);
                            DisconnectHolder.getDisconnectTipView((DisconnectHolder) holder).setTextColor(Color.WHITE);
                            DisconnectHolder.getCourtingTip((DisconnectHolder) holder)
                                    .setText(
                                            ResourceUtils.getString(R.string.iguana_disconnect_cp_time_out_for_receiveer));
                            break;
                        case 1:
                            DisconnectHolder.getDisconnectTipView((DisconnectHolder) holder)
                                    .setText(ResourceUtils.getString(R.string.iguana_approved_receiveer));
                            DisconnectHolder.getDisconnectTipView((DisconnectHolder) holder)
                                    .setTextColor(Color.parseColor(StringResolver.resolve("UFJYHVpDUh1B=")));
                            DisconnectHolder.getCourtingTip((DisconnectHolder) holder)
                                    .setText(
                                            ResourceUtils.getString(R.string.iguana_agree_disconnect_cp_for_receiveer));
                            break;
                        case 2:
                            ((DisconnectHolder) holder).oppositeLayout.setVisibility(View.GONE);
                            DisconnectHolder.getMatchInfoLayout((DisconnectHolder) holder).setVisibility(View.GONE);
                            DisconnectHolder.getCourtingTip((DisconnectHolder) holder)
                                    .setText(
                                            ResourceUtils.getString(R.string.iguana_forced_disconnect_cp_for_receiveer));
                            break;
                        case 3:
                            DisconnectHolder.getDisconnectTipView((DisconnectHolder) holder)
                                    .setText(ResourceUtils.getString(R.string.iguana_rejected_receiveer));
                            DisconnectHolder.getDisconnectTipView((DisconnectHolder) holder)
                                    .setTextColor(Color.parseColor(StringResolver.resolve("UCcuGCxJWA===")));
                            DisconnectHolder.getCourtingTip((DisconnectHolder) holder)
                                    .setText(
                                            ResourceUtils.getString(R.string.iguana_refuse_disconnect_cp_for_receiveer));
                            break;
                    }
                } else if (601 == businessID) { // 赠送戒指消息
                    // Ring card. The body gives a name, an image URL, a flash flag and two values
                    // that fill the span template.
                    String desc = jsonData.optString(StringResolver.resolve("AQgFSScRDEs=="));
                    String imageUrl = jsonData.optString(StringResolver.resolve("AQgFSTwCDQ==="));
                    boolean isTwinkle = jsonData.optInt(StringResolver.resolve("FQ0KXQE==")) == 1;
                    long charmValue = jsonData.optLong(StringResolver.resolve("EAkKXAQmAEIHEQ==="));
                    long loveValue = jsonData.optLong(StringResolver.resolve("Hw4dSz8RDVsX="));
                    // The ring image is loaded from the body's URL into the ring icon.
                    ImageLoader.getInstance()
                            .loadImage(imageUrl, RingHolder.getRingIcon((RingHolder) holder));
                    RingHolder.getRingBgView((RingHolder) holder)
                            .setImageResource(R.drawable.iguana_send_ring_msg_for_opposite_bg);
                    RingHolder.getSendRingOne((RingHolder) holder).setText(desc);
                    RingHolder.getSendRingTwo((RingHolder) holder)
                            .setText(
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_send_ring_text), desc));
                    String span =
                            StringFormatter.format(
                                    ResourceUtils.getString(R.string.iguana_get_ring_for_me_text),
                                    charmValue,
                                    loveValue);
                    // Each drawable is sized to 20 x 14 dp and replaces the first "@" and the
                    // first occurrence of the second resolved marker in the formatted text.
                    SpannableStringBuilder builder = new SpannableStringBuilder(span);
                    Drawable drawableOne =
                            context
                                    .getResources()
                                    .getDrawable(R.drawable.iguana_courting_charm_value);
                    drawableOne.setBounds(0, 0, Dimens.dp(20f), Dimens.dp(14f));
                    ImageSpan iSpanOne = new ImageSpan(drawableOne);
                    Drawable drawableTwo =
                            context
                                    .getResources()
                                    .getDrawable(R.drawable.iguana_courting_love_value);
                    drawableTwo.setBounds(0, 0, Dimens.dp(20f), Dimens.dp(14f));
                    ImageSpan iSpanTwo = new ImageSpan(drawableTwo);
                    // If the text lacks a marker, indexOf returns -1 and setSpan throws. The catch
                    // below logs it and the rest of this row's bind is skipped.
                    builder.setSpan(
                            iSpanOne,
                            builder.toString().indexOf("@"),
                            builder.toString().indexOf("@") + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(
                            iSpanTwo,
                            builder.toString().indexOf(StringResolver.resolve("UA===")),
                            builder.toString().indexOf(StringResolver.resolve("UA===")) + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RingHolder.getSendRingTip((RingHolder) holder).setText(builder);

                    ((RelativeLayout.LayoutParams) RingHolder.getMatchInfoLayout((RingHolder) holder).getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_START);
                    ((RelativeLayout.LayoutParams) RingHolder.getMatchInfoLayout((RingHolder) holder).getLayoutParams()).setMarginStart(Dimens.dp(55f));
                    // The flash view shows only when the body's flag equals 1.
                    RingHolder.getRingFlashView((RingHolder) holder).setVisibility(isTwinkle ? View.VISIBLE : View.GONE);
                } else if (603 == businessID) { // CP 确认信息
                    // Courting card. It sets the ring avatar and shows the flash when coming is 1.
                    // The value line gets icon spans, and the layout follows the local state.
                    int cpType = jsonData.optInt(StringResolver.resolve("AQgFSSAU="));
                    String avatarUrl = jsonData.optString(StringResolver.resolve("AQgFSTwCDQ==="));
                    long charmValue = jsonData.optLong(StringResolver.resolve("EAkKXAQmAEIHEQ==="));
                    long loveValue = jsonData.optLong(StringResolver.resolve("Hw4dSz8RDVsX="));
                    int coming = jsonData.optInt(StringResolver.resolve("FQ0KXQE=="));
                    String sender = jsonData.optString(StringResolver.resolve("HwQfWgwCNUsKAA==="));
                    int isConform = jsonData.optInt(StringResolver.resolve("EhIAcQAU="));
                    // The info block's top margin is set to 34 dp on every bind. State 1 raises it
                    // to 82 dp.
                    RelativeLayout.LayoutParams infoParams =
                            (RelativeLayout.LayoutParams)
                                    CourtingHolder.getInfoLayout((CourtingHolder) holder).getLayoutParams();
                    infoParams.topMargin = Dimens.dp(34f);
                    ImageLoader.getInstance().loadImage(avatarUrl, CourtingHolder.getRingIcon((CourtingHolder) holder));
                    CourtingHolder.getRingFlashView((CourtingHolder) holder).setVisibility(coming == 1 ? View.VISIBLE : View.GONE);
                    int state = mess.getLocalCustomInt();
                    SpannableStringBuilder builder =
                            new SpannableStringBuilder(
                                    StringFormatter.format(ResourceUtils.getString(R.string.iguana_courting_love_value_up),
                                            charmValue,
                                            loveValue));
                    Drawable drawableOne =
                            context
                                    .getResources()
                                    .getDrawable(R.drawable.iguana_courting_charm_value);
                    drawableOne.setBounds(0, 0, Dimens.dp(20f), Dimens.dp(14f));
                    ImageSpan iSpanOne = new ImageSpan(drawableOne);
                    Drawable drawableTwo =
                            context
                                    .getResources()
                                    .getDrawable(R.drawable.iguana_courting_love_value);
                    drawableTwo.setBounds(0, 0, Dimens.dp(20f), Dimens.dp(14f));
                    ImageSpan iSpanTwo = new ImageSpan(drawableTwo);
                    builder.setSpan(
                            iSpanOne,
                            builder.toString().indexOf("@"),
                            builder.toString().indexOf("@") + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(
                            iSpanTwo,
                            builder.toString().indexOf(StringResolver.resolve("UA===")),
                            builder.toString().indexOf(StringResolver.resolve("UA===")) + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CourtingHolder.getCourtingTipOne((CourtingHolder) holder).setText(builder);
                    CourtingHolder.getCourtingTipTwo((CourtingHolder) holder)
                            .setText(
                                    ResourceUtils.getString(
                                            R.string.iguana_courting_time_out_for_receiver));
                    // The match area always gets the listener, but it is enabled only in state 0,
                    // so only then does a tap reach notifyCustomAction.
                    CourtingHolder.getMatchInfoLayout((CourtingHolder) holder)
                            .setOnClickListener(
                                    v -> notifyCustomAction(mess, isConform, cpType, coming, avatarUrl, sender, v));
                    // Defaults come first: both tips hidden, and the button and the match area
                    // disabled. Each state then turns on what it needs, and other states keep
                    // these defaults.
                    CourtingHolder.getCourtingTipOne((CourtingHolder) holder).setVisibility(View.GONE);
                    CourtingHolder.getCourtingTipTwo((CourtingHolder) holder).setVisibility(View.GONE);
                    CourtingHolder.getBottomText((CourtingHolder) holder).setEnabled(false);
                    CourtingHolder.getMatchInfoLayout((CourtingHolder) holder).setEnabled(false);
                    // Fresh params on every bind: wrap content, start-aligned, with a 50 dp start
                    // margin. bindContent uses end alignment instead.
                    RelativeLayout.LayoutParams scur =
                            new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                    scur.addRule(RelativeLayout.ALIGN_PARENT_START);
                    scur.setMarginStart(Dimens.dp(50f));
                    CourtingHolder.getCardLayout((CourtingHolder) holder).setLayoutParams(scur);
                    // State 0 shows the confirm button and enables it. State 1 shows the top text
                    // with the open envelope. State 3 shows the refusal with the fail envelope.
                    switch (state) {
                        case 0:
                            CourtingHolder.getEnvelopeBgView((CourtingHolder) holder)
                                    .setImageResource(R.drawable.iguana_courting_msg_bg);
                            CourtingHolder.getTopText((CourtingHolder) holder).setVisibility(View.GONE);
                            CourtingHolder.getCourtingTipOne((CourtingHolder) holder).setVisibility(View.VISIBLE);
                            CourtingHolder.getCourtingTipTwo((CourtingHolder) holder).setVisibility(View.VISIBLE);
                            CourtingHolder.getBottomText((CourtingHolder) holder).setVisibility(View.VISIBLE);
                            CourtingHolder.getBottomText((CourtingHolder) holder).setEnabled(true);
                            CourtingHolder.getMatchInfoLayout((CourtingHolder) holder).setEnabled(true);
                            CourtingHolder.getBottomText((CourtingHolder) holder)
                                    .setBackgroundResource(R.drawable.iguana_selected_courting_status_bg);
                            CourtingHolder.getBottomText((CourtingHolder) holder).setTextColor(Color.WHITE);
                            CourtingHolder.getBottomText((CourtingHolder) holder)
                                    .setText(
                                            ResourceUtils.getString(
                                                    R.string.iguana_courting_status_confirmed_for_receiver));
                            break;
                        case 1:
                            CourtingHolder.getEnvelopeBgView((CourtingHolder) holder)
                                    .setImageResource(R.drawable.iguana_open_courting_msg_bg);
                            infoParams.topMargin = Dimens.dp(82f);
                            CourtingHolder.getBottomText((CourtingHolder) holder).setVisibility(View.GONE);
                            CourtingHolder.getTopText((CourtingHolder) holder).setVisibility(View.VISIBLE);
                            CourtingHolder.getTopText((CourtingHolder) holder)
                                    .setText(
                                            ResourceUtils.getString(
                                                    R.string.iguana_courting_status_agree_for_receiver));
                            break;
                        case 3:
                            CourtingHolder.getCourtingTipOne((CourtingHolder) holder).setVisibility(View.VISIBLE);
                            CourtingHolder.getCourtingTipTwo((CourtingHolder) holder).setVisibility(View.VISIBLE);
                            CourtingHolder.getCourtingTipTwo((CourtingHolder) holder)
                                    .setText(
                                            ResourceUtils.getString(R.string.iguana_courting_status_refuse_tip_for_receiver));
                            CourtingHolder.getTopText((CourtingHolder) holder).setVisibility(View.GONE);
                            CourtingHolder.getBottomText((CourtingHolder) holder).setVisibility(View.VISIBLE);
                            CourtingHolder.getBottomText((CourtingHolder) holder).setEnabled(false);
                            CourtingHolder.getMatchInfoLayout((CourtingHolder) holder).setEnabled(false);
                            CourtingHolder.getBottomText((CourtingHolder) holder)
                                    .setBackgroundResource(0);
                            CourtingHolder.getBottomText((CourtingHolder) holder)
                                    .setTextColor(
                                            Color.parseColor(
                                                    StringResolver.resolve("UFkIFlBJVA===")));
                            CourtingHolder.getBottomText((CourtingHolder) holder)
                                    .setText(ResourceUtils.getString(R.string.iguana_courting_status_refuse_for_receiver));
                            CourtingHolder.getEnvelopeBgView((CourtingHolder) holder)
                                    .setImageResource(R.drawable.iguana_courting_fail_msg_bg);
                            break;
                    }
                    CourtingHolder.getMatchInfoLayout((CourtingHolder) holder).requestLayout();
                } else if (605 == businessID) { // CP第一次合意
                    // CP success card for the receiver. ViewClickDispatcher gets code 0 here and
                    // code 2 on the sent side.
                    CompositionHolder.getCongratsTextView((CompositionHolder) holder)
                            .setText(
                                    ResourceUtils.getString(R.string.iguana_composition_cp_for_receiveer));
                    ((CompositionHolder) holder)
                            .itemView.setOnClickListener(new ViewClickDispatcher(this, 0));
                } else if (500 == businessID) {
                    // Jump card. The hint comes from the description object, and the link from the
                    // data body.
                    String jumpHint = jsonObject.optString(StringResolver.resolve("BwQTWg==="));
                    // The link is the body's nested object serialized back to JSON text, which
                    // openUrl hands to the JSON router. A missing object makes getJSONObject
                    // throw, and the catch below handles it.
                    String linkUrl = jsonData.getJSONObject(StringResolver.resolve("EhEDQQcV=")).toString();
                    ((BaseViewHolder) holder).oppositeTextBubble.setVisibility(View.VISIBLE);
                    ((BaseViewHolder) holder).oppositeTextBubble.setText(jumpHint);
                    ((JumpViewHolder) holder).tvJump.setOnClickListener(v -> dispatchOpenUrl(linkUrl, v));
                } else if (203 == businessID) { // 关注消息
                    // Follow card. An empty hint leaves the view as it was. Otherwise the tag
                    // stores uid, and the view is disabled once followed, which is local state 1.
                    String hints = jsonData.optString(StringResolver.resolve("BwQTWg==="));
                    int uid = jsonData.optInt(StringResolver.resolve("BxgbSw==="));
                    if (!TextUtils.isEmpty(hints)) {
                        // For any uid other than 3, the follow label comes after one space and is
                        // coloured from hints.length() + 1 to the end. With a 5-character hint the
                        // colour starts at index 6, so the space at index 5 stays uncoloured.
                        if (uid != 3) {
                            SpannableStringBuilder builder =
                                    SpannableStringBuilder.valueOf(
                                            hints
                                                    + " "
                                                    + ResourceUtils.getString(
                                                    mess.getLocalCustomInt() == 1
                                                            ? R.string.iguana_has_focused
                                                            : R.string.iguana_add_focus));
                            builder.setSpan(
                                    new ForegroundColorSpan(
                                            Color.parseColor(
                                                    mess.getLocalCustomInt() == 1
                                                            ? StringResolver.resolve("UCVcalg2JQ===")
                                                            : StringResolver.resolve("UFQuays0Ug==="))),
                                    hints.length() + 1,
                                    builder.length(),
                                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                            FocusHolder.getFollowTipView((FocusHolder) holder).setText(builder);
                        } else {
                            FocusHolder.getFollowTipView((FocusHolder) holder).setText(hints);
                        }
                        // The tag stores the type value read from the body.
                        FocusHolder.getFollowTipView((FocusHolder) holder).setTag(uid);
                        FocusHolder.getFollowTipView((FocusHolder) holder).setEnabled(mess.getLocalCustomInt() != 1);
                    }
                } else if (105 == businessID) { // 分享房间消息
                    // Room card fields. The title is loaded as the room avatar, linkUrl is shown
                    // as the room name, category as the formatted room id, content as the hint,
                    // and count picks the room kind.
                    roomExtra.content = jsonData.optString(StringResolver.resolve("EA4GQwweFQ==="));
                    roomExtra.title = jsonData.optString(StringResolver.resolve("AQ4EQygGAFoXBg==="));
                    roomExtra.linkUrl = jsonData.optString(StringResolver.resolve("AQ4EQycRDEs=="));
                    roomExtra.category = jsonData.optInt(StringResolver.resolve("AQ4EQyAU="));
                    roomExtra.count = jsonData.optInt(StringResolver.resolve("AQ4EQz0JEUs=="));
                    ImageLoader.getInstance()
                            .loadImage(roomExtra.title, RoomCardHolder.getOppositeRoomAvatar((RoomCardHolder) holder));
                    RoomCardHolder.getOppositeRoomName((RoomCardHolder) holder).setText(roomExtra.linkUrl);
                    RoomCardHolder.getOppositeRoomId((RoomCardHolder) holder)
                            .setText(
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_room_id), roomExtra.category));
                    RoomCardHolder.getOppositeRoomHint((RoomCardHolder) holder).setText(roomExtra.content);
                    // count 1 is sing, 2 radio, 3 blackjack, 4 draw, and 5 either KTV or dating
                    // party depending on isDefaultEnv. Other values keep the recycled icon and
                    // text.
                    if (roomExtra.count == 1) {
                        RoomCardHolder.getOppositeRoomType((RoomCardHolder) holder)
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        R.drawable.iguana_sing_room, 0, 0, 0);
                        RoomCardHolder.getOppositeRoomType((RoomCardHolder) holder)
                                .setText(ResourceUtils.getString(R.string.iguana_sing_room));
                    } else if (roomExtra.count == 3) {
                        RoomCardHolder.getOppositeRoomType((RoomCardHolder) holder)
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        R.drawable.iguana_black_jack_room, 0, 0, 0);
                        RoomCardHolder.getOppositeRoomType((RoomCardHolder) holder)
                                .setText(ResourceUtils.getString(R.string.iguana_black_jack_room));
                    } else if (roomExtra.count == 4) {
                        RoomCardHolder.getOppositeRoomType((RoomCardHolder) holder)
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        R.drawable.iguana_draw_room, 0, 0, 0);
                        RoomCardHolder.getOppositeRoomType((RoomCardHolder) holder)
                                .setText(ResourceUtils.getString(R.string.iguana_draw_room));
                    } else if (roomExtra.count == 2) {
                        RoomCardHolder.getOppositeRoomType((RoomCardHolder) holder)
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        R.drawable.iguana_radio_room, 0, 0, 0);
                        RoomCardHolder.getOppositeRoomType((RoomCardHolder) holder)
                                .setText(ResourceUtils.getString(R.string.iguana_radio_room));
                    } else if (roomExtra.count == 5) {
                        RoomCardHolder.getOppositeRoomType((RoomCardHolder) holder)
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        R.drawable.iguana_ktv_tag, 0, 0, 0);
                        RoomCardHolder.getOppositeRoomType((RoomCardHolder) holder)
                                .setText(
                                        ResourceUtils.getString(
                                                !Strategycentertadvappinfo.isDefaultEnv()
                                                        ? R.string.iguana_dating_party
                                                        : R.string.iguana_ktv));
                    }
                    // roomExtra is created fresh for this bind, so the join tap sends this card's
                    // values.
                    RoomCardHolder.getJoinOppositeRoom((RoomCardHolder) holder)
                            .setOnClickListener(v -> dispatchJoinPayload(roomExtra, v));
                } else if (106 == businessID) { // 分享游戏消息
                    // Game fields default to empty strings and -1 when absent.
                    shareContent.setGameName(jsonData.optString(StringResolver.resolve("FAAGSycRDEs=="), ""));
                    shareContent.setGameIcon(jsonData.optString(StringResolver.resolve("FAAGSyAdAEkX="), ""));
                    shareContent.setGameType(jsonData.optInt(StringResolver.resolve("FAAGSz0JEUs=="), -1));
                    shareContent.setHint(jsonData.optString(StringResolver.resolve("EA4GQwweFQ==="), ""));
                    shareContent.setRoomId(jsonData.optInt(StringResolver.resolve("AQ4EQyAU="), -1));
                    shareContent.setRoomName(jsonData.optString(StringResolver.resolve("AQ4EQycRDEs=="), ""));
                    shareContent.setRoomType(jsonData.optInt(StringResolver.resolve("AQ4EQz0JEUs=="), -1));
                    ImageLoader.getInstance()
                            .loadImage(shareContent.getGameIcon(), GameHolder.getOppositeIcon((GameHolder) holder));
                    GameHolder.getOppositeGameName((GameHolder) holder).setText(shareContent.getGameName());
                    GameHolder.getOppositeRoomName((GameHolder) holder).setText(shareContent.getRoomName());
                    // The room id line is set only for a positive id, so a game share without a
                    // room keeps the recycled view's text.
                    if (shareContent.getRoomId() > 0) {
                        GameHolder.getOppositeRoomId((GameHolder) holder)
                                .setText(
                                        StringFormatter.format(
                                                ResourceUtils.getString(R.string.iguana_room_id),
                                                shareContent.getRoomId()));
                    }
                    GameHolder.getOppositeHint((GameHolder) holder).setText(shareContent.getHint());
                    GameHolder.getJoinOppositeGame((GameHolder) holder)
                            .setOnClickListener(v -> dispatchShareContent(this, shareContent, v));
                } else if (201 == businessID) {
                    // Gift message. The body is reparsed into MessageInfo, whose getRemark
                    // supplies the icon URL and getStatusCode the count. A resolved symbol goes
                    // before the count when AppConfig.isReady() is false, and after it when true.
                    MessageInfo info =
                            GsonUtils.fromJsonClass(jsonData.toString(), MessageInfo.class);
                    ImageLoader.getInstance().loadImage(info.getRemark(), ((FriendHolder) holder).oppositeGiftIcon);
                    ((BaseViewHolder) holder).oppositeTextBubble.setVisibility(View.VISIBLE);
                    ((BaseViewHolder) holder).oppositeTextBubble.setText(ResourceUtils.getString(R.string.iguana_send_to_you));
                    ((FriendHolder) holder)
                            .oppositeGiftNum.setText(
                                    (AppConfig.isReady() ? "" : StringResolver.resolve("Cw==="))
                                            + info.getStatusCode()
                                            + (AppConfig.isReady() ? StringResolver.resolve("Cw===") : ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A message with no image, text, sound or custom element shows the unsupported text. A
            // SysMsgViewHolder row is only made visible.
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder) holder).oppositeTextBubble.setVisibility(View.VISIBLE);
                ((BaseViewHolder) holder)
                        .oppositeTextBubble.setText(
                        ResourceUtils.getString(R.string.iguana_unsupport_msg));
            } else if (holder instanceof SysMsgViewHolder) {
                ((SysMsgViewHolder) holder).sysMessageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Draws the user's own message. Base holders inflate the self side once, show it, and reset
     * the portrait, bubble, spinner, failed icon and tip before the element branch. Most custom
     * types return early. Those that do not, and image, sound and most text messages, end in the
     * send-status step.
     */
    private void bindContent(RecyclerView.ViewHolder holder, V2TIMMessage info, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // Holders that are not BaseViewHolder skip this reset and are handled only by their custom
        // branch.
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder baseHolder = (BaseViewHolder) holder;
            // Inflates the self side only on the first own-message bind of this holder.
            if (!BaseViewHolder.isSelfInflated(baseHolder)) {
                baseHolder.inflateSelf();
            }
            if (baseHolder.oppositeLayout != null) {
                baseHolder.oppositeLayout.setVisibility(View.GONE);
            }
            if (baseHolder.selfLayout != null) {
                baseHolder.selfLayout.setVisibility(View.VISIBLE);
            }
            if (baseHolder.selfTextBubble != null) {
                baseHolder.selfTextBubble.setVisibility(View.GONE);
                baseHolder.selfTextBubble.setTag(position);
                baseHolder.selfTextBubble.setOnLongClickListener(this);
                baseHolder.selfTextBubble.setOnClickListener(null);
            }
            // The portrait uses the session profile's avatar, or its default, and a click opens
            // the user's own page.
            if (baseHolder.selfPortrait != null && chatSession != null) {
                baseHolder.selfPortrait.setAvatarUrl(chatSession.getAvatarOrDefault());
                baseHolder.selfPortrait.setOnClickListener(this);
            }
            // Both indicators start hidden, and the status step at the end shows the one that
            // matches.
            if (baseHolder.selfProgress != null) {
                baseHolder.selfProgress.setVisibility(View.GONE);
            }
            if (baseHolder.selfFailIcon != null) {
                baseHolder.selfFailIcon.setVisibility(View.GONE);
            }
            if (baseHolder.selfTipText != null) {
                baseHolder.selfTipText.setVisibility(View.GONE);
            }
        }
        // Image elements get view type 3, so the holder is an ImageHolder.
        if (info.getImageElem() != null) {
            ImageHolder selfImageViewHolder = (ImageHolder) holder;
            selfImageViewHolder.selfImage.setVisibility(View.VISIBLE);
            // With an empty image list a placeholder is shown and the click removed, so openImage
            // never sees an empty list.
            if (info.getImageElem().getImageList().size() > 0) {
                ImageLoader.getInstance().displayImageWithListener(info.getImageElem().getImageList().get(0).getUrl(),
                        selfImageViewHolder.selfImage, helper.getOptions(), new NoOpListener() {
                            @Override
                            public void onItem(Object data) {
                                SelsaVex.SelsaVex &= 0xe;
                                onDrawableLoaded((Drawable) data);
                            }

                            @Override
                            public void onStart() {
                                SelsaVex.SelsaVex &= 0xe;
                                selfImageViewHolder.selfImageTip.setVisibility(View.GONE);
                            }

                            @Override
                            public void onStop() {
                                SelsaVex.SelsaVex &= 0xe;
                                selfImageViewHolder.selfImageTip.setVisibility(View.VISIBLE);
                            }

                            public void onDrawableLoaded(Drawable drawable) {
                                SelsaVex.SelsaVex &= 0xe;
                                selfImageViewHolder.selfImageTip.setVisibility(View.GONE);
                            }
                        });
                selfImageViewHolder.selfImage.setOnClickListener(v -> dispatchImageClick(this, info, v));
            } else {
                // The placeholder replaces any picture left by a recycled row.
                selfImageViewHolder.selfImage.setImageResource(R.drawable.iguana_default_diagram);
                selfImageViewHolder.selfImage.setOnClickListener(null);
            }
            // Non-empty local data is shown as an HTML tip under the image. Empty data leaves the
            // tip hidden from the reset above.
            if (!TextUtils.isEmpty(info.getLocalCustomData())) {
                ((BaseViewHolder) holder).selfTipText.setVisibility(View.VISIBLE);
                ((BaseViewHolder) holder).selfTipText.setText(Html.fromHtml(info.getLocalCustomData()));
            }
        } else if (info.getTextElem() != null) {
            // For text, a stored tip is shown as HTML with its top margin removed.
            if (!TextUtils.isEmpty(info.getLocalCustomData())) {
                ((LinearLayout.LayoutParams) ((BaseViewHolder) holder).selfTipText.getLayoutParams()).topMargin = 0;
                ((BaseViewHolder) holder).selfTipText.setVisibility(View.VISIBLE);
                ((BaseViewHolder) holder).selfTipText.setText(Html.fromHtml(info.getLocalCustomData()));
            }
            // The user's own chat bubble URL comes from the session profile, or is null without
            // one.
            String chatBubble = null;
            if (chatSession != null) {
                chatBubble = chatSession.getChatBubble();
            }
            // The right-side role draws the bubble for the sender's side.
            BubbleImageLoader.bindBubble(chatBubble, ((BaseViewHolder) holder).selfTextBubble, BubbleImageLoader.rightRole);
            ((BaseViewHolder) holder).selfTextBubble.setVisibility(View.VISIBLE);
            ((BaseViewHolder) holder).selfTextBubble.setText(TextTruncator.truncate(context, info.getTextElem().getText(), 18));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((BaseViewHolder) holder).selfLayout.getLayoutParams();
            if (((BaseViewHolder) holder).timeLayout.getVisibility() == View.VISIBLE) {
                params.setMargins(params.leftMargin, -Dimens.dp2px(5.0F), params.rightMargin, params.bottomMargin);
            } else {
                params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
            }
            // Text messages flagged locally skip the send-status indicators
            if (info.getLocalCustomInt() == 1) {
                return;
            }
        } else if (info.getSoundElem() != null) {
            // A tip is shown unless the data is empty or equals the played marker written by
            // onClick.
            if (!TextUtils.isEmpty(info.getLocalCustomData()) && !StringResolver.decode("Qg===").equals(info.getLocalCustomData())) {
                ((LinearLayout.LayoutParams) ((BaseViewHolder) holder).selfTipText.getLayoutParams()).topMargin = 0;
                ((BaseViewHolder) holder).selfTipText.setVisibility(View.VISIBLE);
                ((BaseViewHolder) holder).selfTipText.setText(Html.fromHtml(info.getLocalCustomData()));
            }
            // The bubble image comes from the session profile, as for text.
            String chatBubble = null;
            if (chatSession != null) {
                chatBubble = chatSession.getChatBubble();
            }
            // The outer voice bubble, not the text bubble, carries the bubble image on this side.
            BubbleImageLoader.bindBubble(chatBubble, ((AnimatedBubbleViewHolder) holder).selfBubble, BubbleImageLoader.rightRole);
            LinearLayout.LayoutParams selfLayoutParams = (LinearLayout.LayoutParams) ((BaseViewHolder) holder).selfLayout.getLayoutParams();
            if (((BaseViewHolder) holder).timeLayout.getVisibility() == View.VISIBLE) {
                selfLayoutParams.setMargins(selfLayoutParams.leftMargin, -Dimens.dp2px(5.0F), selfLayoutParams.rightMargin, selfLayoutParams.bottomMargin);
            } else {
                selfLayoutParams.setMargins(selfLayoutParams.leftMargin, 0, selfLayoutParams.rightMargin, selfLayoutParams.bottomMargin);
            }
            ((BaseViewHolder) holder).selfTextBubble.setVisibility(View.VISIBLE);
            ((BaseViewHolder) holder).selfTextBubble.setOnClickListener(this);
            ((BaseViewHolder) holder).selfTextBubble.setText(info.getSoundElem().getDuration() + StringResolver.decode("VEY=="));
            ((AnimatedBubbleViewHolder) holder).selfBubble.setTag(position);
            ((AnimatedBubbleViewHolder) holder).selfBubble.setOnClickListener(this);
            ((AnimatedBubbleViewHolder) holder).selfBubble.setOnLongClickListener(this);
            ((AnimatedBubbleViewHolder) holder).selfBubble.requestLayout();

            ((AnimatedBubbleViewHolder) holder).selfTextAni.animateTo(0, position == lastPosition);

        } else if (info.getCustomElem() != null) {
            // Values parsed for room, game and gift messages are kept in these locals until after
            // the try block, where messageType selects how they are drawn.
            ChatExtras extras = new ChatExtras();
            new PlayInfo();
            ShareContent shareContent = new ShareContent();
            MessageInfo messageInfo = null;
            // 2: room link, 3: game share, 4: gift message
            int messageType = -1;
            // A parse failure in the description or the body lands in the catch, which returns
            // without the status step.
            try {
                JSONObject jsonObject = new JSONObject(info.getCustomElem().getDescription());
                int display_type = jsonObject.optInt(StringResolver.decode("BxgbSw==="));
                // Upgrade tip with HTML text. The click goes through ViewClickDispatcher with code
                // 1. Returning skips the send-status step.
                if (1900 == display_type) {
                    ((SysMsgViewHolder) holder).sysMessageView.setText(Html.fromHtml(ResourceUtils.getString(R.string.iguana_upgrade_noble_tips)));
                    ((SysMsgViewHolder) holder).sysMessageView.setOnClickListener(new ViewClickDispatcher(this, 1));
                    return;
                } else if (1700 == display_type) {
                    // Sent birthday invitation: only the portrait and the two texts are set. This
                    // side has no booking button logic.
                    if (chatSession != null) {
                        ((BirthdayInviteViewHolder) holder).selfPortrait.setAvatarUrl(chatSession.avatar);
                    }
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    String roomName = msgBodyJson.optString(StringResolver.decode("AQ4EQycRDEs=="));
                    String time = msgBodyJson.optString(StringResolver.decode("EQQMRwckCEMX="));
                    ((BirthdayInviteViewHolder) holder).inviteText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_cp_memorial_day_invite_to_room), roomName));
                    ((BirthdayInviteViewHolder) holder).timeText2.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_cp_memorial_day_invite_room_time), time));
                    return;
                } else if (609 == display_type) {
                    ((CpMemorialViewHolder) holder).inflateOpposite();
                    ((CpMemorialViewHolder) holder).oppositeLayout.setVisibility(View.VISIBLE);
                    // The opposite side is inflated and shown for this type. Without peerProfile, the
                    // portrait keeps whatever avatar it last had.
                    if (peerProfile != null) {
                        ((CpMemorialViewHolder) holder).oppositePortrait.setAvatarUrl(peerProfile.avatar);
                    }
                    // The time is passed through TimeFormatter.format before it fills the
                    // template. The go-to-room tap stores the room id as room info through
                    // sendClickEvent.
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    String roomName = msgBodyJson.optString(StringResolver.decode("AQ8KQww=="));
                    String time = msgBodyJson.optString(StringResolver.decode("EQQMRwckCEMX="));
                    int roomId = msgBodyJson.optInt(StringResolver.decode("AQgP="));
                    ((CpMemorialViewHolder) holder).inviteText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_cp_memorial_day_invite_to_room), roomName));
                    ((CpMemorialViewHolder) holder).timeText3.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_cp_memorial_day_invite_room_time), TimeFormatter.format(time)));
                    ((CpMemorialViewHolder) holder).goToRoomIcon.setOnClickListener(view -> sendClickEvent(roomId, view));
                    return;
                } else if (610 == display_type) {
                    // A level above 0 wins. Otherwise a positive day count shows the number and
                    // the memorial day text. For example, level 0 with days 100 shows "100" and
                    // the template filled with 100. Level 0 with days 0 keeps the recycled texts.
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    int level = msgBodyJson.optInt(StringResolver.decode("HwQdSwU=="));
                    int days = msgBodyJson.optInt(StringResolver.decode("FwASXQ==="));
                    // The level check comes first, so a body with both values shows only the
                    // level.
                    if (level > 0) {
                        ((DaysViewHolder) holder).daysText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_level), level));
                        ((DaysViewHolder) holder).daysTipsText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_cp_level_upgrade_text), level));
                    } else if (days > 0) {
                        ((DaysViewHolder) holder).daysText.setText("" + days);
                        ((DaysViewHolder) holder).daysTipsText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_cp_memorial_day_text), days));
                    }
                    if (peerProfile != null) {
                        ((DaysViewHolder) holder).oppositePortrait.setAvatarUrl(peerProfile.avatar);
                    }
                    if (chatSession != null) {
                        ((DaysViewHolder) holder).selfPortrait.setAvatarUrl(chatSession.avatar);
                    }
                    // Each portrait is set only when its profile is present, as in the other
                    // branches.
                    return;
                } else if (1500 == display_type) {
                    // Sent web-share card: same parsing as the received side, filling the self
                    // title and picture.
                    Type typeOfT = new TypeToken<CpMessageBody>() {
                    }.getType();
                    CpMessageBody cpMessageBody = (CpMessageBody) GsonUtils.fromJsonType(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8), typeOfT);
                    ((GiftHolder) holder).selfTitle.setText(cpMessageBody.title);
                    CornerTransform transform = new CornerTransform(Dimens.dp2px(3.34f));
                    ImageConfig imageConfig = new ImageConfig.Builder()
                            .setTransformation(transform)
                            .build();
                    ImageLoader.getInstance().displayImage(cpMessageBody.imageUrl, ((GiftHolder) holder).selfImage, imageConfig);
                    ((GiftHolder) holder).itemView.setOnClickListener(v -> dispatchProfile(this, cpMessageBody, v));
                } else if (204 == display_type) {
                    // Sent system line, with the same unsupported-version fallback as the received
                    // side.
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    String contentTip = msgBodyJson.optString(StringResolver.decode("BwQTWg==="));
                    if (!TextUtils.isEmpty(contentTip)) {
                        ((SysMsgViewHolder) holder).sysMessageView.setText(contentTip);
                    } else {
                        ((SysMsgViewHolder) holder).sysMessageView.setText(ResourceUtils.getString(R.string.iguana_version_unsupported_tip));
                    }
                    return;
                } else if (display_type == 110) {
                    // Notice tip. The open label is coloured from after the tip and its space to
                    // the end. The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    String noticeTip = ResourceUtils.getString(R.string.iguana_open_notice_tip);
                    SpannableStringBuilder sb = SpannableStringBuilder.valueOf(noticeTip + " "
                            + ResourceUtils.getString(R.string.iguana_open_notice));
                    sb.setSpan(new ForegroundColorSpan(Color.parseColor(StringResolver.decode("UFQuays0Ug==="))),
                            noticeTip.length() + 1, sb.length(), 33);
                    ((NoticeViewHolder) holder).openNoticeTip.setText(sb);
                    return;
                } else if (display_type == 701) {
                    // Type 701 shows text from the body. Without a return it continues to the
                    // status step, which does nothing for a SysMsgViewHolder because it is not a
                    // BaseViewHolder.
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    String contentTip = msgBodyJson.optString(StringResolver.decode("Bxkf="));
                    ((SysMsgViewHolder) holder).sysMessageView.setText(contentTip);
                } else if (700 == display_type) {
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    // Aligned to the parent's end with a 65 dp end margin and zero start margin, the
                    // card sits on the sender's side. The margins are
                    // reassigned on every bind because the params are shared with the recycled
                    // view.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ImageGridHolder) holder).cardLayout.getLayoutParams();
                    ((ImageGridHolder) holder).cardLayout.setBackgroundResource(R.drawable.iguana_shape_self_share_bg);
                    params.addRule(RelativeLayout.ALIGN_PARENT_END);
                    params.setMarginEnd(Dimens.dp2px(65.0F));
                    params.setMarginStart(0);
                    String bizText = null;
                    if (msgBodyJson.has(StringResolver.decode("AAkKXAwkBFYG="))) {
                        bizText = msgBodyJson.optString(StringResolver.decode("AAkKXAwkBFYG="));
                    }
                    int bizType = msgBodyJson.optInt(StringResolver.decode("BhICSg==="));
                    // bizType and bizId go to RecyclerClickListener with 1 in the slot where
                    // bindMessage passes 0.
                    int bizId = msgBodyJson.optInt(StringResolver.decode("BggP="));
                    ((ImageGridHolder) holder).itemView.setOnClickListener(new RecyclerClickListener(this, bizType, bizId, 1));
                    String momentContent = null;
                    if (msgBodyJson.has(StringResolver.decode("Hg4GSwcENUsKAA==="))) {
                        momentContent = msgBodyJson.optString(StringResolver.decode("Hg4GSwcENUsKAA==="));
                    }
                    JSONArray pictureJsonArray = null;
                    if (msgBodyJson.has(StringResolver.decode("AwgIbxsCAFc=="))) {
                        pictureJsonArray = msgBodyJson.optJSONArray(StringResolver.decode("AwgIbxsCAFc=="));
                    }
                    StringBuilder descriptionBuilder = new StringBuilder();
                    if (msgBodyJson.has(StringResolver.decode("AA4FSTwCDQ==="))) {
                        descriptionBuilder.append(msgBodyJson.optString(StringResolver.decode("AA4FSTwCDQ===")));
                    }
                    String videoPlayUrl = null;
                    if (msgBodyJson.has(StringResolver.decode("AA4FSScRDEs=="))) {
                        videoPlayUrl = msgBodyJson.optString(StringResolver.decode("AA4FSScRDEs=="));
                    }
                    String avatarUrl = null;
                    if (msgBodyJson.has(StringResolver.decode("Hg4GSwcENF0XBjgFAB9PGw==="))) {
                        avatarUrl = msgBodyJson.optString(StringResolver.decode("Hg4GSwcENF0XBjgFAB9PGw==="));
                    }
                    String nickName = null;
                    if (msgBodyJson.has(StringResolver.decode("Hg4GSwcENF0XBjcaAgA=="))) {
                        nickName = msgBodyJson.optString(StringResolver.decode("Hg4GSwcENF0XBjcaAgA=="));
                    }
                    ((ImageGridHolder) holder).shareText.setText(bizText);
                    ((ImageGridHolder) holder).shareTextLayout.setVisibility(TextUtils.isEmpty(bizText) ? View.GONE : View.VISIBLE);
                    ((ImageGridHolder) holder).momentText.setText(TextTruncator.truncate(context, momentContent, 15));
                    ((ImageGridHolder) holder).momentText.setVisibility(TextUtils.isEmpty(((ImageGridHolder) holder).momentText.getText()) ? View.GONE : View.VISIBLE);
                    ((ImageGridHolder) holder).momentPicGrid.removeAllViews();
                    // The same grid rules as the received side apply. The grid was cleared just
                    // above, so nothing from a recycled row remains.
                    GridLayout mPicGrid = ((ImageGridHolder) holder).momentPicGrid;
                    mPicGrid.setVisibility(pictureJsonArray != null && pictureJsonArray.length() > 0 ? View.VISIBLE : View.GONE);
                    // A single picture fills a 1x1 grid. Its corners change only when the
                    // description and the URL are both non-empty.
                    if (pictureJsonArray != null && pictureJsonArray.length() == 1) {
                        mPicGrid.setColumnCount(1);
                        mPicGrid.setRowCount(1);
                        GridLayout.LayoutParams piclayoutParams = new GridLayout.LayoutParams();
                        piclayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        piclayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        CornerTransform transform = new CornerTransform(Dimens.dp2px(7.0F));

                        if (!TextUtils.isEmpty(descriptionBuilder) && !TextUtils.isEmpty(videoPlayUrl)) {
                            transform.setCorners(false, false, true, true);
                        }
                        ImageConfig imageConfig = new ImageConfig.Builder()
                                .setTransformation(transform)
                                .setErrorResId(R.drawable.iguana_default_diagram)
                                .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                .setFallbackResId(R.drawable.iguana_default_diagram)
                                .build();
                        ImageView imgView = new ImageView(context);
                        ImageLoader.getInstance().displayImage(pictureJsonArray.optString(0), imgView, imageConfig);
                        mPicGrid.addView(imgView, piclayoutParams);
                    } else if (pictureJsonArray != null && pictureJsonArray.length() == 2) {
                        // Two pictures at 107 x 143 dp each, start and end, scaled with FIT_XY.
                        mPicGrid.setColumnCount(2);
                        mPicGrid.setRowCount(1);
                        GridLayout.LayoutParams piclayoutParams = new GridLayout.LayoutParams();
                        piclayoutParams.width = Dimens.dp2px(107.0F);
                        piclayoutParams.height = Dimens.dp2px(143.0F);
                        piclayoutParams.setGravity(Gravity.START);

                        GridLayout.LayoutParams piclayoutParams2 = new GridLayout.LayoutParams();
                        piclayoutParams2.width = Dimens.dp2px(107.0F);
                        piclayoutParams2.height = Dimens.dp2px(143.0F);
                        piclayoutParams2.setGravity(Gravity.END);

                        CornerTransform transform = new CornerTransform(Dimens.dp2px(7.0F));
                        transform.setCorners(false, true, !TextUtils.isEmpty(descriptionBuilder) && !TextUtils.isEmpty(videoPlayUrl), true);
                        ImageConfig imageConfig = new ImageConfig.Builder()
                                .setTransformation(transform)
                                .setErrorResId(R.drawable.iguana_default_diagram)
                                .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                .setFallbackResId(R.drawable.iguana_default_diagram)
                                .build();
                        ImageView imgView = new ImageView(context);
                        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance().displayImage(pictureJsonArray.optString(0), imgView, imageConfig);
                        mPicGrid.addView(imgView, piclayoutParams);

                        CornerTransform transform1 = new CornerTransform(Dimens.dp2px(7.0F));
                        transform1.setCorners(true, false, true, !TextUtils.isEmpty(descriptionBuilder) && !TextUtils.isEmpty(videoPlayUrl));
                        ImageConfig imageConfig1 = new ImageConfig.Builder()
                                .setTransformation(transform1)
                                .setErrorResId(R.drawable.iguana_default_diagram)
                                .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                .setFallbackResId(R.drawable.iguana_default_diagram)
                                .build();
                        ImageView imgView1 = new ImageView(context);
                        imgView1.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance().displayImage(pictureJsonArray.optString(1), imgView1, imageConfig1);
                        mPicGrid.addView(imgView1, piclayoutParams2);
                    } else if (pictureJsonArray != null && pictureJsonArray.length() >= 3) {
                        // Three or more: the first picture is 143 x 143 dp and spans two rows, and
                        // the second and third are 71 x 71 dp.
                        mPicGrid.setColumnCount(2);
                        mPicGrid.setRowCount(2);
                        GridLayout.LayoutParams piclayoutParams = new GridLayout.LayoutParams();
                        piclayoutParams.width = Dimens.dp2px(143.0F);
                        piclayoutParams.height = Dimens.dp2px(143.0F);
                        piclayoutParams.rowSpec = GridLayout.spec(0, 2);
                        piclayoutParams.setGravity(Gravity.START);
                        CornerTransform transform = new CornerTransform(Dimens.dp2px(7.0F));
                        transform.setCorners(false, true, !TextUtils.isEmpty(descriptionBuilder) && !TextUtils.isEmpty(videoPlayUrl), true);
                        ImageConfig imageConfig = new ImageConfig.Builder()
                                .setTransformation(transform)
                                .setErrorResId(R.drawable.iguana_default_diagram)
                                .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                .setFallbackResId(R.drawable.iguana_default_diagram)
                                .build();
                        ImageView imgView = new ImageView(context);
                        ImageLoader.getInstance().displayImage(pictureJsonArray.optString(0), imgView, imageConfig);
                        mPicGrid.addView(imgView, piclayoutParams);

                        GridLayout.LayoutParams piclayoutParams2 = new GridLayout.LayoutParams();
                        piclayoutParams2.width = Dimens.dp2px(71.0F);
                        piclayoutParams2.height = Dimens.dp2px(71.0F);
                        CornerTransform transform1 = new CornerTransform(Dimens.dp2px(7.0F));
                        transform1.setCorners(true, false, true, true);
                        ImageConfig imageConfig1 = new ImageConfig.Builder()
                                .setTransformation(transform1)
                                .setErrorResId(R.drawable.iguana_default_diagram)
                                .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                .setFallbackResId(R.drawable.iguana_default_diagram)
                                .build();
                        ImageView imgView1 = new ImageView(context);
                        ImageLoader.getInstance().displayImage(pictureJsonArray.optString(1), imgView1, imageConfig1);
                        mPicGrid.addView(imgView1, piclayoutParams2);

                        GridLayout.LayoutParams piclayoutParams3 = new GridLayout.LayoutParams();
                        piclayoutParams3.width = Dimens.dp2px(71.0F);
                        piclayoutParams3.height = Dimens.dp2px(71.0F);
                        piclayoutParams3.setGravity(Gravity.BOTTOM);
                        CornerTransform transform2 = new CornerTransform(Dimens.dp2px(7.0F));
                        transform2.setCorners(true, true, true, !TextUtils.isEmpty(descriptionBuilder) && !TextUtils.isEmpty(videoPlayUrl));
                        ImageConfig imageConfig2 = new ImageConfig.Builder()
                                .setTransformation(transform2)
                                .setErrorResId(R.drawable.iguana_default_diagram)
                                .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                .setFallbackResId(R.drawable.iguana_default_diagram)
                                .build();
                        ImageView imgView2 = new ImageView(context);
                        ImageLoader.getInstance().displayImage(pictureJsonArray.optString(2), imgView2, imageConfig2);
                        // Only on this side, more than three pictures put the third one under a
                        // text overlay that counts the rest. With 5 pictures it shows the resolved
                        // prefix followed by 2. The overlay's background follows the same
                        // description and URL test that shapes the corners.
                        if (pictureJsonArray.length() > 3) {
                            RelativeLayout rlRel = new RelativeLayout(context);
                            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            rlRel.addView(imgView2, rlParams);

                            TextView textView2 = new TextView(context);
                            textView2.setGravity(Gravity.CENTER);
                            textView2.setTextColor(0xFFFFFFFF);
                            // 17 dip white text, centred over the third picture.
                            textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
                            textView2.setText(StringResolver.decode("WA===") + (pictureJsonArray.length() - 3));
                            textView2.setBackgroundResource(!TextUtils.isEmpty(descriptionBuilder) && !TextUtils.isEmpty(videoPlayUrl) ? R.drawable.iguana_shape_share_moment_more_pic0 : R.drawable.iguana_shape_share_moment_more_pic1);
                            RelativeLayout.LayoutParams rlParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            rlRel.addView(textView2, rlParams2);
                            mPicGrid.addView(rlRel, piclayoutParams3);
                        } else {
                            mPicGrid.addView(imgView2, piclayoutParams3);
                        }

                    }
                    ((ImageGridHolder) holder).mediaLayout.setVisibility(mPicGrid.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

                    ImageLoader.getInstance().loadImage(avatarUrl, ((ImageGridHolder) holder).momentAvatar);
                    ((ImageGridHolder) holder).momentNick.setText(nickName);
                } else if (display_type == 600) {
                    // Sent check-in. The button is always disabled with a fixed colour. The tip is
                    // chosen as in bindMessage, but uses the self versions of the single tips.
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    String contentTip = jsonObject.optString(StringResolver.decode("BwQTWg==="));
                    int checkin_dayTime = msgBodyJson.optInt(StringResolver.decode("BwgGSzYDDUEG="));
                    int checkin_number = msgBodyJson.optInt(StringResolver.decode("EAAZWjYDFU8GAQo=="));
                    int continuous_days = msgBodyJson.optInt(StringResolver.decode("AAIEXAw=="));
                    String continuousText;
                    // checkin_number 0 picks a single tip for self and any other value a double
                    // tip. checkin_dayTime 1 means morning in both cases.
                    if (checkin_number == 0) {
                        continuousText = StringFormatter.format(
                                ResourceUtils.getString(checkin_dayTime == 1 ? R.string.iguana_morn_one_check_in_tip_for_self : R.string.iguana_night_one_check_in_tip_for_self),
                                continuous_days);
                    } else {
                        continuousText = StringFormatter.format(
                                ResourceUtils.getString(checkin_dayTime == 1 ? R.string.iguana_morn_two_check_in_tips : R.string.iguana_night_two_check_in_tips),
                                continuous_days);
                    }
                    ((CheckInHolder) holder).signinTip.setText(continuousText);
                    ((RelativeLayout.LayoutParams) ((CheckInHolder) holder).cardLayout.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_END);
                    ((RelativeLayout.LayoutParams) ((CheckInHolder) holder).cardLayout.getLayoutParams()).setMarginEnd(Dimens.dp2px(55.34f));
                    ((CheckInHolder) holder).signinView.setText(ResourceUtils.getString(R.string.iguana_clock_in));
                    ((CheckInHolder) holder).signinView.setEnabled(false);
                    ((CheckInHolder) holder).signinView.setTextColor(Color.parseColor(StringResolver.decode("UFJYHVpDUh1B=")));
                    ((CheckInHolder) holder).signinTwo.setText(contentTip);
                    // Only 1 and 2 set a background and label. Other values keep the recycled
                    // images.
                    if (checkin_dayTime == 1) {
                        ((CheckInHolder) holder).ringBgView.setImageResource(R.drawable.iguana_morning_sigin_msg_for_self_bg);
                        ((CheckInHolder) holder).signinOne.setText(ResourceUtils.getString(R.string.iguana_am_check));
                    } else if (checkin_dayTime == 2) {
                        ((CheckInHolder) holder).ringBgView.setImageResource(R.drawable.iguana_night_sigin_msg_for_self_bg);
                        ((CheckInHolder) holder).signinOne.setText(ResourceUtils.getString(R.string.iguana_pm_check));
                    }
                    // Returning skips the send-status step for check-in cards.
                    return;
                } else if (display_type == 601) {
                    // Sent ring card: the same span rule as the received side, so a template
                    // without both markers throws and the catch returns.
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    String send_user_nick = msgBodyJson.optString(StringResolver.decode("AQgFSScRDEs=="));
                    String send_avatar_url = msgBodyJson.optString(StringResolver.decode("AQgFSTwCDQ==="));
                    boolean isUpgradeByRing = msgBodyJson.optInt(StringResolver.decode("FQ0KXQE==")) == 1;
                    long charm_value = msgBodyJson.optLong(StringResolver.decode("EAkKXAQmAEIHEQ==="));
                    long love_value = msgBodyJson.optLong(StringResolver.decode("Hw4dSz8RDVsX="));
                    ImageLoader.getInstance().loadImage(send_avatar_url, ((RingHolder) holder).ringIcon);
                    ((RingHolder) holder).ringBgView.setImageResource(R.drawable.iguana_send_ring_msg_for_self_bg);
                    ((RingHolder) holder).sendRingOne.setText(send_user_nick);
                    ((RingHolder) holder).sendRingTwo.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_send_ring_text), send_user_nick));
                    // The self-side template is the get-ring text, not the for-me text used on the
                    // received side.
                    SpannableStringBuilder sb = new SpannableStringBuilder(StringFormatter.format(ResourceUtils.getString(R.string.iguana_get_ring_text), charm_value, love_value));
                    Drawable charm_drawable = context.getResources().getDrawable(R.drawable.iguana_courting_charm_value);
                    charm_drawable.setBounds(0, 0, Dimens.dp2px(20.0F), Dimens.dp2px(14.0F));
                    ImageSpan charm_imageSpan = new ImageSpan(charm_drawable);
                    Drawable love_drawable = context.getResources().getDrawable(R.drawable.iguana_courting_love_value);
                    love_drawable.setBounds(0, 0, Dimens.dp2px(20.0F), Dimens.dp2px(14.0F));
                    ImageSpan love_imageSpan = new ImageSpan(love_drawable);
                    sb.setSpan(charm_imageSpan, sb.toString().indexOf("@"), sb.toString().indexOf("@") + 1, 33);
                    sb.setSpan(love_imageSpan, sb.toString().indexOf(StringResolver.decode("UA===")), sb.toString().indexOf(StringResolver.decode("UA===")) + 1, 33);
                    ((RingHolder) holder).sendRingTip.setText(sb);
                    ((RelativeLayout.LayoutParams) ((RingHolder) holder).matchInfoLayout.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_END);
                    ((RelativeLayout.LayoutParams) ((RingHolder) holder).matchInfoLayout.getLayoutParams()).setMarginEnd(Dimens.dp2px(55.0F));
                    ((RingHolder) holder).ringFlashView.setVisibility(isUpgradeByRing ? View.VISIBLE : View.GONE);
                    return;
                } else if (display_type == 602) {
                    ((DisconnectHolder) holder).envelopeBgView.setImageResource(R.drawable.iguana_disconnect_msg_for_self_bg);
                    ((DisconnectHolder) holder).disconnectTipView.setBackgroundResource(0);
                    ((DisconnectHolder) holder).disconnectTipView.setEnabled(false);
                    ((DisconnectHolder) holder).matchInfoLayout.setVisibility(View.VISIBLE);
                    ((DisconnectHolder) holder).disconnectTipView.setOnClickListener(v -> dispatchMessageAction(this, info, position, v));
                    // Sent disconnect card. The tip is never enabled on this side, even in state
                    // 0, and state 2 hides selfLayout and the match info.
                    int cp_status = info.getLocalCustomInt();
                    ((RelativeLayout.LayoutParams) ((DisconnectHolder) holder).matchInfoLayout.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_END);
                    ((RelativeLayout.LayoutParams) ((DisconnectHolder) holder).matchInfoLayout.getLayoutParams()).setMarginEnd(Dimens.dp2px(65.0F));
                    // Each state sets its own text and colour. State 0 also restores the outlined
                    // background removed above.
                    switch (cp_status) {
                        case 0:
                            ((DisconnectHolder) holder).disconnectTipView.setText(ResourceUtils.getString(R.string.iguana_click_to_view_for_sender));
                            ((DisconnectHolder) holder).disconnectTipView.setBackgroundResource(R.drawable.iguana_shape_bg_cp_disconnect_for_self);
                            ((DisconnectHolder) holder).disconnectTipView.setEnabled(false);
                            ((DisconnectHolder) holder).disconnectTipView.setTextColor(Color.parseColor(StringResolver.decode("UFQuays0Ug===")));
                            ((DisconnectHolder) holder).courtingTip.setText(ResourceUtils.getString(R.string.iguana_disconnect_cp_time_out_for_sender));
                            break;
                        case 1:
                            ((DisconnectHolder) holder).disconnectTipView.setText(ResourceUtils.getString(R.string.iguana_approved_sender));
                            ((DisconnectHolder) holder).disconnectTipView.setTextColor(Color.parseColor(StringResolver.decode("UFJYHVpDUh1B=")));
                            ((DisconnectHolder) holder).courtingTip.setText(ResourceUtils.getString(R.string.iguana_agree_disconnect_cp_for_sender));
                            break;
                        case 2:
                            ((DisconnectHolder) holder).selfLayout.setVisibility(View.GONE);
                            ((DisconnectHolder) holder).matchInfoLayout.setVisibility(View.GONE);
                            ((DisconnectHolder) holder).courtingTip.setText(ResourceUtils.getString(R.string.iguana_forced_disconnect_cp_for_sender));
                            break;
                        case 3:
                            ((DisconnectHolder) holder).disconnectTipView.setText(ResourceUtils.getString(R.string.iguana_rejected_sender));
                            ((DisconnectHolder) holder).disconnectTipView.setTextColor(Color.parseColor(StringResolver.decode("UFhSaCxGJBdL=")));
                            ((DisconnectHolder) holder).courtingTip.setText(ResourceUtils.getString(R.string.iguana_refuse_disconnect_cp_for_sender));
                            break;
                    }
                    return;
                } else if (display_type == 603) {
                    // Sent courting card. The defaults match the received side, but state 0 keeps
                    // the button disabled and shows the waiting tip, so the sender cannot act on
                    // the card.
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    msgBodyJson.optInt(StringResolver.decode("AQgFSSAU="));
                    String avatar_url = msgBodyJson.optString(StringResolver.decode("AQgFSTwCDQ==="));
                    long charm = msgBodyJson.optLong(StringResolver.decode("EAkKXAQmAEIHEQ==="));
                    long love_value = msgBodyJson.optLong(StringResolver.decode("Hw4dSz8RDVsX="));
                    int status = msgBodyJson.optInt(StringResolver.decode("FQ0KXQE=="));
                    msgBodyJson.optString(StringResolver.decode("HwQfWgwCNUsKAA==="));
                    msgBodyJson.optInt(StringResolver.decode("EhIAcQAU="));
                    // The info block's top margin is reset to 34 dp, and state 1 raises it to 82
                    // dp, as on the received side.
                    RelativeLayout.LayoutParams infoLayoutParams = (RelativeLayout.LayoutParams) ((CourtingHolder) holder).infoLayout.getLayoutParams();
                    infoLayoutParams.topMargin = Dimens.dp2px(34.0F);
                    ImageLoader.getInstance().loadImage(avatar_url, ((CourtingHolder) holder).ringIcon);
                    ((CourtingHolder) holder).ringFlashView.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                    // The state comes from the message's local int, not from the body.
                    int span_Status = info.getLocalCustomInt();
                    SpannableStringBuilder sb = new SpannableStringBuilder(StringFormatter.format(ResourceUtils.getString(R.string.iguana_courting_love_value_up), charm, love_value));
                    Drawable charm_drawable = context.getResources().getDrawable(R.drawable.iguana_courting_charm_value);
                    charm_drawable.setBounds(0, 0, Dimens.dp2px(20.0F), Dimens.dp2px(14.0F));
                    ImageSpan charm_imageSpan = new ImageSpan(charm_drawable);
                    Drawable love_drawable = context.getResources().getDrawable(R.drawable.iguana_courting_love_value);
                    love_drawable.setBounds(0, 0, Dimens.dp2px(20.0F), Dimens.dp2px(14.0F));
                    ImageSpan love_imageSpan = new ImageSpan(love_drawable);
                    sb.setSpan(charm_imageSpan, sb.toString().indexOf("@"), sb.toString().indexOf("@") + 1, 33);
                    sb.setSpan(love_imageSpan, sb.toString().indexOf(StringResolver.decode("UA===")), sb.toString().indexOf(StringResolver.decode("UA===")) + 1, 33);
                    ((CourtingHolder) holder).courtingTipOne.setText(sb);
                    ((CourtingHolder) holder).courtingTipTwo.setText(ResourceUtils.getString(R.string.iguana_courting_time_out_for_sender));
                    ((CourtingHolder) holder).courtingTipOne.setVisibility(View.GONE);
                    ((CourtingHolder) holder).courtingTipTwo.setVisibility(View.GONE);
                    // Fresh params replace the card's params each bind: wrap content, aligned to
                    // parent end, with a 50 dp end margin.
                    RelativeLayout.LayoutParams piclayoutCardParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    piclayoutCardParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    piclayoutCardParams.setMarginEnd(Dimens.dp2px(50.0F));
                    ((CourtingHolder) holder).cardLayout.setLayoutParams(piclayoutCardParams);
                    // States outside 0, 1 and 3 keep the hidden-tip defaults with the recycled
                    // envelope.
                    switch (span_Status) {
                        case 0:
                            ((CourtingHolder) holder).envelopeBgView.setImageResource(R.drawable.iguana_courting_msg_bg);
                            ((CourtingHolder) holder).topText.setVisibility(View.GONE);
                            ((CourtingHolder) holder).courtingTipOne.setVisibility(View.GONE);
                            ((CourtingHolder) holder).courtingTipTwo.setVisibility(View.VISIBLE);
                            ((CourtingHolder) holder).bottomText.setVisibility(View.VISIBLE);
                            ((CourtingHolder) holder).bottomText.setEnabled(false);
                            ((CourtingHolder) holder).matchInfoLayout.setEnabled(false);
                            ((CourtingHolder) holder).bottomText.setBackgroundResource(R.drawable.iguana_selected_courting_status_bg);
                            ((CourtingHolder) holder).bottomText.setTextColor(Color.parseColor(StringResolver.decode("UCcuGCxJJQ===")));
                            ((CourtingHolder) holder).bottomText.setText(ResourceUtils.getString(R.string.iguana_courting_status_confirmed_for_sender));
                            break;
                        case 1:
                            ((CourtingHolder) holder).envelopeBgView.setImageResource(R.drawable.iguana_open_courting_msg_bg);
                            infoLayoutParams.topMargin = Dimens.dp2px(82.0F);
                            ((CourtingHolder) holder).bottomText.setVisibility(View.GONE);
                            ((CourtingHolder) holder).topText.setVisibility(View.VISIBLE);
                            ((CourtingHolder) holder).topText.setText(ResourceUtils.getString(R.string.iguana_courting_status_agree_for_sender));
                            break;
                        case 3:
                            ((CourtingHolder) holder).courtingTipTwo.setVisibility(View.VISIBLE);
                            ((CourtingHolder) holder).courtingTipTwo.setText(ResourceUtils.getString(R.string.iguana_courting_status_refuse_tip_for_sender));
                            ((CourtingHolder) holder).topText.setVisibility(View.GONE);
                            ((CourtingHolder) holder).bottomText.setVisibility(View.VISIBLE);
                            ((CourtingHolder) holder).bottomText.setEnabled(false);
                            ((CourtingHolder) holder).matchInfoLayout.setEnabled(false);
                            ((CourtingHolder) holder).bottomText.setBackgroundResource(0);
                            ((CourtingHolder) holder).bottomText.setTextColor(Color.parseColor(StringResolver.decode("UFkIFlBJVA===")));
                            ((CourtingHolder) holder).bottomText.setText(ResourceUtils.getString(R.string.iguana_courting_status_refuse_for_sender));
                            ((CourtingHolder) holder).envelopeBgView.setImageResource(R.drawable.iguana_courting_fail_msg_bg);
                            break;
                    }
                    ((CourtingHolder) holder).matchInfoLayout.requestLayout();
                    return;
                } else if (display_type == 605) {
                    ((CompositionHolder) holder).congratsTextView.setText(ResourceUtils.getString(R.string.iguana_composition_cp_for_sender));
                    ((CompositionHolder) holder).itemView.setOnClickListener(new ViewClickDispatcher(this, 2));
                    return;
                } else if (display_type == 105) {
                    // Room card values go into extras and are drawn after the try block, where
                    // messageType 2 selects the room card.
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    extras.content = msgBodyJson.optString(StringResolver.decode("EA4GQwweFQ==="));
                    extras.title = msgBodyJson.optString(StringResolver.decode("AQ4EQygGAFoXBg==="));
                    extras.linkUrl = msgBodyJson.optString(StringResolver.decode("AQ4EQycRDEs=="));
                    extras.category = msgBodyJson.optInt(StringResolver.decode("AQ4EQyAU="));
                    extras.count = msgBodyJson.optInt(StringResolver.decode("AQ4EQz0JEUs=="));
                    messageInfo = null;
                    // Marks the room card for the deferred drawing below. The status step still
                    // runs afterwards.
                    messageType = 2;
                } else if (display_type == 106) {
                    // Game share values go into shareContent, with the same defaults as the
                    // received side, and are drawn after the try block.
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    shareContent.setGameName(msgBodyJson.optString(StringResolver.decode("FAAGSycRDEs=="), ""));
                    shareContent.setGameIcon(msgBodyJson.optString(StringResolver.decode("FAAGSyAdAEkX="), ""));
                    shareContent.setGameType(msgBodyJson.optInt(StringResolver.decode("FAAGSz0JEUs=="), -1));
                    shareContent.setHint(msgBodyJson.optString(StringResolver.decode("EA4GQwweFQ==="), ""));
                    shareContent.setRoomId(msgBodyJson.optInt(StringResolver.decode("AQ4EQyAU="), -1));
                    shareContent.setRoomName(msgBodyJson.optString(StringResolver.decode("AQ4EQycRDEs=="), ""));
                    shareContent.setRoomType(msgBodyJson.optInt(StringResolver.decode("AQ4EQz0JEUs=="), -1));
                    messageInfo = null;
                    messageType = 3;
                } else if (display_type == 201) {
                    // The gift body is parsed into MessageInfo and drawn after the try block as
                    // messageType 4.
                    messageInfo = GsonUtils.fromJsonClass(new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8)).toString(), MessageInfo.class);
                    messageType = 4;
                } else if (display_type == 203) {
                    // Sent follow card, with the same span and tag rules as the received side.
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    String contentTip = msgBodyJson.optString(StringResolver.decode("BwQTWg==="));
                    int role_id = msgBodyJson.optInt(StringResolver.decode("BxgbSw==="));
                    if (!TextUtils.isEmpty(contentTip)) {
                        // Type value 3 shows the plain hint. Other values append the follow label
                        // with a coloured span.
                        if (role_id == 3) {
                            ((FocusHolder) holder).followTipView.setText(contentTip);
                        } else {
                            SpannableStringBuilder sb = SpannableStringBuilder.valueOf(contentTip + " "
                                    + ResourceUtils.getString(info.getLocalCustomInt() == 1 ? R.string.iguana_has_focused : R.string.iguana_add_focus));
                            sb.setSpan(new ForegroundColorSpan(Color.parseColor(info.getLocalCustomInt() == 1 ? StringResolver.decode("UCVcalg2JQ===") : StringResolver.decode("UFQuays0Ug==="))), contentTip.length() + 1, sb.length(), 33);
                            ((FocusHolder) holder).followTipView.setText(sb);
                        }
                        ((FocusHolder) holder).followTipView.setTag(role_id);
                        ((FocusHolder) holder).followTipView.setEnabled(info.getLocalCustomInt() != 1);
                    }
                    return;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
            // Deferred drawing of the room card, with the same field mapping and room-kind values
            // as the received side. The join tap goes through dispatchShareEvent.
            if (messageType == 2) {
                ImageLoader.getInstance().loadImage(extras.title, ((RoomCardHolder) holder).selfRoomAvatar);
                ((RoomCardHolder) holder).selfRoomName.setText(extras.linkUrl);
                ((RoomCardHolder) holder).selfRoomId.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_room_id), extras.category));
                ((RoomCardHolder) holder).selfRoomHint.setText(extras.content);
                // Room kinds 1 to 5 as on the received side. Other values keep the recycled icon
                // and text.
                if (extras.count == 1) {
                    ((RoomCardHolder) holder).selfRoomType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_sing_room, 0, 0, 0);
                    ((RoomCardHolder) holder).selfRoomType.setText(ResourceUtils.getString(R.string.iguana_sing_room));
                } else if (extras.count == 3) {
                    ((RoomCardHolder) holder).selfRoomType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_black_jack_room, 0, 0, 0);
                    ((RoomCardHolder) holder).selfRoomType.setText(ResourceUtils.getString(R.string.iguana_black_jack_room));
                } else if (extras.count == 4) {
                    ((RoomCardHolder) holder).selfRoomType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_draw_room, 0, 0, 0);
                    ((RoomCardHolder) holder).selfRoomType.setText(ResourceUtils.getString(R.string.iguana_draw_room));
                } else if (extras.count == 2) {
                    ((RoomCardHolder) holder).selfRoomType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_radio_room, 0, 0, 0);
                    ((RoomCardHolder) holder).selfRoomType.setText(ResourceUtils.getString(R.string.iguana_radio_room));
                } else if (extras.count == 5) {
                    ((RoomCardHolder) holder).selfRoomType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_ktv_tag, 0, 0, 0);
                    ((RoomCardHolder) holder).selfRoomType.setText(ResourceUtils.getString(!Strategycentertadvappinfo.isDefaultEnv() ? R.string.iguana_dating_party : R.string.iguana_ktv));
                }
                ((RoomCardHolder) holder).joinSelfRoom.setOnClickListener(v -> dispatchShareEvent(extras, v));
            }
            // Deferred drawing of the game card. The room id line is set only for a positive id.
            if (messageType == 3) {
                ImageLoader.getInstance().loadImage(shareContent.getGameIcon(), ((GameHolder) holder).selfIcon);
                ((GameHolder) holder).selfGameName.setText(shareContent.getGameName());
                ((GameHolder) holder).selfRoomName.setText(shareContent.getRoomName());
                // A non-positive room id leaves the recycled room id text in place.
                if (shareContent.getRoomId() > 0) {
                    ((GameHolder) holder).selfRoomId.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_room_id), shareContent.getRoomId()));
                }
                ((GameHolder) holder).selfHint.setText(shareContent.getHint());
                ((GameHolder) holder).joinSelfGame.setOnClickListener(v -> dispatchMedia(this, shareContent, v));
            } else if (messageType == 4) {
                // Gift row. The holder is a FriendHolder, because type 201 maps to view type 22.
                FriendHolder selfHolder = ((FriendHolder) holder);
                selfHolder.selfTextBubble2.setVisibility(View.VISIBLE);
                // getSeatIndex 0 picks the to-boy text, and any other value picks the to-girl
                // text.
                selfHolder.selfTextBubble2.setText(ResourceUtils.getString(messageInfo.getSeatIndex() == 0 ? R.string.iguana_send_gift_to_boy : R.string.iguana_send_gift_to_girl));
                ImageLoader.getInstance().loadImage(messageInfo.getRemark(), selfHolder.selfGiftIcon);
                // Same rule as the received side: the resolved symbol goes before the count unless
                // AppConfig.isReady() is true.
                selfHolder.selfGiftNum.setText((AppConfig.isReady() ? "" : StringResolver.decode("Cw===")) + messageInfo.getStatusCode() + (AppConfig.isReady() ? StringResolver.decode("Cw===") : ""));

                ((BaseViewHolder) holder).selfTipText.setVisibility(View.GONE);
                return;
            }
        }
        // Send-status step for base holders. Sending shows the spinner, success hides both
        // indicators, and failure shows the failed icon tagged with this position and wired to
        // onClick, which opens the resend confirmation. Any other status leaves both hidden from
        // the reset at the top.
        if (holder instanceof BaseViewHolder) {
            // Reached by image, sound, non-flagged text, and the custom types that did not return
            // above.
            if (info.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                ((BaseViewHolder) holder).selfProgress.setVisibility(View.VISIBLE);
                ((BaseViewHolder) holder).selfFailIcon.setVisibility(View.GONE);
            } else if (info.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                ((BaseViewHolder) holder).selfProgress.setVisibility(View.GONE);
                ((BaseViewHolder) holder).selfFailIcon.setVisibility(View.GONE);
            } else if (info.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                ((BaseViewHolder) holder).selfProgress.setVisibility(View.GONE);
                ((BaseViewHolder) holder).selfFailIcon.setTag(position);
                ((BaseViewHolder) holder).selfFailIcon.setVisibility(View.VISIBLE);
                ((BaseViewHolder) holder).selfFailIcon.setOnClickListener(this);
            }
        }
    }
}
