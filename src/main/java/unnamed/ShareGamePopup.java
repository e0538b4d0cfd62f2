/*
 * Shows a popup that shares a game room with one user. showAt fills the views through bindData,
 * shows the window and subscribes to EventDispatcher. The send button either sends at once or,
 * when the app state is not 1, starts a login and leaves the send to onEvent. sendShare sends a
 * work message through ChatManager and posts event -531, whose cancelable flag carries the
 * outcome. On success it may follow up with a text message after two WordFilter checks.
 * pendingSend is the state shared by onClick, onEvent and dismiss, and it decides when the
 * subscription is dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 分享给玩法的浮窗
 */
public final class ShareGamePopup extends MagicPopupWindow implements View.OnClickListener, EventDispatcher.Listener {

    /**
     * Popup that shares a game room with one user. It subscribes to EventDispatcher in showAt and
     * unsubscribes in dismiss, or after the deferred send when one is pending.
     */
    public final View contentView;

    /**
     * The view fields stay null until bindViews fills them from contentView during construction.
     */
    public TextView shareToView;
    public ShapeableImageView gameIconView;
    public TextView gameNameView;
    public TextView roomNameView;
    public TextView roomIdView;
    public EditText messageInput;
    public TextView limitView;
    public TextView sendView;
    public TextView cancelView;
    /**
     * Set by bindData; while it is null, sendShare returns without sending anything.
     */
    public ShareContent shareInfo;
    /**
     * Uid of the user shared to, set by bindData. It is the receiver in both ChatManager sends,
     * the payload of event -531 and the userId of the stored ChatMessage.
     */
    public int channel;
    /**
     * True from a send click made while the app state is not 1 until onEvent performs the send;
     * while it is true, dismiss keeps the EventDispatcher subscription.
     */
    public boolean pendingSend;
    /**
     * baseTime and extraTime are read only by advance.
     */
    public transient long baseTime = 300L;
    public transient long extraTime = 400L;

    public ShareGamePopup(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.iguana_pop_share_game, null);
        setContentView(contentView);
        setWidth(Dimens.dpToPx(270.0F));

        // bindViews has to run before the watcher is added, because messageInput is null until it
        // does.
        bindViews();

        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
                // Shows the current length followed by the string from StringResolver.decode;
                // after typing three characters the label starts with 3.
                limitView.setText(s.length() + StringResolver.decode("XFVb="));
            }

            @Override
            public void afterTextChanged(Editable s) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
    }

    public static TextView getLimitView(ShareGamePopup popup) {
        SelsaVex.SelsaVex &= 0xe;
        return popup.limitView;
    }

    public static int getChannel(ShareGamePopup popup) {
        SelsaVex.SelsaVex &= 0xe;
        return popup.channel;
    }

    private void bindViews() {
        SelsaVex.SelsaVex &= 0xe;
        shareToView = contentView.findViewById(R.id.iguana_tv_share_to);
        gameIconView = contentView.findViewById(R.id.iguana_iv_game_icon);
        gameNameView = contentView.findViewById(R.id.iguana_tv_game_name);
        roomNameView = contentView.findViewById(R.id.iguana_tv_room_name);
        roomIdView = contentView.findViewById(R.id.iguana_tv_room_id);
        messageInput = contentView.findViewById(R.id.iguana_edit_activity_et);
        // The hint doubles as the fallback message sent when the input is empty.
        messageInput.setHint(ResourceUtils.getString(R.string.iguana_chat_share_game_tips));
        limitView = contentView.findViewById(R.id.iguana_edit_activity_limit_tv);
        sendView = contentView.findViewById(R.id.iguana_tv_send);
        sendView.setText(ResourceUtils.getString(R.string.iguana_send));
        sendView.setOnClickListener(this);
        cancelView = contentView.findViewById(R.id.iguana_tv_cancel);
        cancelView.setText(ResourceUtils.getString(R.string.iguana_cancel));
        cancelView.setOnClickListener(this);
    }

    private void sendShare() {
        SelsaVex.SelsaVex &= 0xe;
        String content;
        // Example: an empty input sends the hint text, while an input of "join me" sends "join
        // me".
        if (TextUtils.isEmpty(messageInput.getText().toString())) {
            content = messageInput.getHint().toString();
        } else {
            content = messageInput.getText().toString();
        }

        // Checked after content is read, so with no shareInfo nothing is sent, shown or posted.
        if (shareInfo == null) {
            return;
        }

        // The work message carries the game and room fields of shareInfo to channel; the callback
        // below handles failure and success.
        ChatManager.getInstance().sendWorkMessage(
                shareInfo.getGameName(),
                shareInfo.getGameIcon(),
                shareInfo.getGameExtra(),
                shareInfo.getTips(),
                shareInfo.getRoomId(),
                shareInfo.getRoomName(),
                shareInfo.getRoomExtra(),
                channel,
                new V2TIMSendCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        SelsaVex.SelsaVex &= 0xe;
                        ToastHelper.show(Strategycentertadvappinfo.requireInstance(),
                                ResourceUtils.getString(R.string.iguana_share_fail));

                        // On failure, event -531 is posted with cancelable false; onEvent in this
                        // class acts only on cancelable events.
                        EventDispatcher.Event event = new EventDispatcher.Event(-531);
                        event.data = ResourceUtils.getString(R.string.iguana_app_name);
                        event.payload = channel;
                        event.cancelable = false;
                        EventDispatcher.getInstance().post(event);
                    }

                    @Override
                    public void onProgress(int progress) {
                        SelsaVex.SelsaVex &= 0xe;
                    }

                    @Override
                    public void onSuccess(Object o) {
                        SelsaVex.SelsaVex &= 0xe;
                        // The success event differs from the failure one only in cancelable being
                        // true.
                        EventDispatcher.Event event = new EventDispatcher.Event(-531);
                        event.data = ResourceUtils.getString(R.string.iguana_app_name);
                        event.payload = channel;
                        event.cancelable = true;
                        EventDispatcher.getInstance().post(event);

                        // In the default environment the share ends here, without the follow-up
                        // text message.
                        if (Strategycentertadvappinfo.isDefaultEnv()) {
                            return;
                        }

                        // The follow-up text passes through two WordFilter calls: a true result
                        // from fetchWordList stops it, and otherwise fetchWordStatus is asked and
                        // its callback sends the text.
                        WordFilter.fetchWordList(content, new kotlin.jvm.functions.Function2() {
                            public kotlin.Unit onResult(String content, Boolean aBoolean) {
                                SelsaVex.SelsaVex &= 0xe;
                                if (aBoolean) {
                                    return null;
                                }

                                WordFilter.fetchWordStatus(content, new kotlin.jvm.functions.Function2() {
                                    // This content parameter shadows the outer one, so the text
                                    // sent is the string fetchWordStatus hands to this callback,
                                    // and its Boolean is not checked.
                                    public kotlin.Unit onResult(final String content, Boolean aBoolean) {
                                        SelsaVex.SelsaVex &= 0xe;
                                        ChatManager.getInstance().sendTextMessage(channel, content, new V2TIMSendCallback() {
                                            public void onSent(V2TIMMessage v2TIMMessage) {
                                                SelsaVex.SelsaVex &= 0xe;
                                                // After the text is sent, the top activity is
                                                // finished if it is still alive, then the message is
                                                // recorded and a toast shown.
                                                Activity activity = ActivityRouter.getTopActivity();
                                                if (activity != null) {
                                                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                                                        activity.finish();
                                                    }
                                                }

                                                ChatMessage chatMessage = new ChatMessage();
                                                chatMessage.userId = channel;
                                                chatMessage.time = System.currentTimeMillis();
                                                chatMessage.content = content;
                                                // The message is counted in RecordStore2 only for a
                                                // nonzero userId, so a channel of 0 skips the record
                                                // but still shows the toast.
                                                if (chatMessage.userId != 0) {
                                                    RecordStore2.getInstance(Strategycentertadvappinfo.requireInstance()).applyCount(chatMessage, 0);
                                                }

                                                ToastHelper.show(Strategycentertadvappinfo.requireInstance(),
                                                        ResourceUtils.getString(R.string.iguana_share_success));
                                            }

                                            @Override
                                            public void onError(int code, String desc) {
                                                SelsaVex.SelsaVex &= 0xe;
                                                ToastHelper.show(Strategycentertadvappinfo.requireInstance(),
                                                        ResourceUtils.getString(R.string.iguana_share_fail));
                                            }

                                            @Override
                                            public void onProgress(int progress) {
                                                SelsaVex.SelsaVex &= 0xe;
                                            }

                                            @Override
                                            public void onSuccess(Object o) {
                                                SelsaVex.SelsaVex &= 0xe;
                                                // onSuccess reuses onSent; the cast throws
                                                // ClassCastException if the result is not a
                                                // V2TIMMessage.
                                                onSent((V2TIMMessage) o);
                                            }
                                        });
                                        return null;
                                    }

                                    @Override
                                    public Object invoke(Object o, Object o1) {
                                        SelsaVex.SelsaVex &= 0xe;
                                        // Bridges the untyped Function2 call to onResult;
                                        // arguments of other types throw ClassCastException.
                                        return onResult((String) o, (Boolean) o1);
                                    }
                                });
                                return null;
                            }

                            @Override
                            public Object invoke(Object o, Object o1) {
                                SelsaVex.SelsaVex &= 0xe;
                                return onResult((String) o, (Boolean) o1);
                            }
                        });

                    }
                });

    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        SelsaVex.SelsaVex &= 0xe;
        // Only events with cancelable set trigger the deferred send, and only while pendingSend is
        // true.
        if (event.cancelable) {
            if (pendingSend) {
                sendShare();
                // Cleared after the send, so later events do not send again, and the subscription
                // that dismiss kept for it is dropped.
                pendingSend = false;
                EventDispatcher.getInstance().unsubscribe(this);
            }
        }
    }

    /**
     * Returns extraTime + baseTime + input and passes the sum to logTime; with the initial values,
     * input 1000 gives 1700.
     */
    public long advance(long input) {
        SelsaVex.SelsaVex &= 0xe;
        long result = this.extraTime + this.baseTime + input;
        this.logTime(result);
        return result;
    }

    public void logTime(long input) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), input, suffix);
    }

    @Override
    public void dismiss() {
        SelsaVex.SelsaVex &= 0xe;
        super.dismiss();
        // Unsubscribing here ends delivery to onEvent for this popup, unless a send still waits
        // for the login.
        if (!pendingSend) {
            EventDispatcher.getInstance().unsubscribe(this);
        }
    }

    public void bindData(UserProfile profile, ShareContent shareInfo) {
        SelsaVex.SelsaVex &= 0xe;
        // bindData must run before any send, since sendShare reads channel and shareInfo; a null
        // profile or shareInfo throws NullPointerException here.
        this.channel = profile.getUidValue();
        this.shareInfo = shareInfo;
        shareToView.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_share_to), profile.getNick()));
        gameNameView.setText(this.shareInfo.getGameName());
        roomNameView.setText(this.shareInfo.getRoomName());
        roomIdView.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_room_id), Integer.valueOf(this.shareInfo.getRoomId())));
        ImageLoader.getInstance().load(this.shareInfo.getGameIcon(), gameIconView);
    }

    public void showAt(View anchor, int gravity, int xoff, int yoff, UserProfile profile,
                       ShareContent shareInfo) {
        SelsaVex.SelsaVex &= 0xe;
        // Data is bound before the window is shown, so the first frame already shows the target
        // and room.
        bindData(profile, shareInfo);
        showAtLocation(anchor, gravity, xoff, yoff);
        // Subscribing after showing means events arrive only while the popup is visible, or
        // until a send deferred to the login is done.
        EventDispatcher.getInstance().subscribe(this, -400);
    }

    @Override 
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        int viewId = view.getId();
        // Cancel only dismisses, and clicks on views other than cancel and send are ignored.
        if (viewId == R.id.iguana_tv_cancel) {
            dismiss();
        } else {
            if (viewId == R.id.iguana_tv_send) {
                // Any appState other than 1 defers the send; the popup is dismissed in either
                // case.
                Strategycentertadvappinfo userMgr = Strategycentertadvappinfo.requireInstance();
                if (userMgr.appState != 1) {
                    // Not ready yet: start the login flow and send once the result event arrives.
                    LoginManager.getInstance().login();
                    pendingSend = true;
                } else {
                    sendShare();
                }
                // Runs in both branches. dismiss keeps the subscription while a send is deferred,
                // so onEvent still sends it after the login.
                dismiss();
            }
        }
    }
}
