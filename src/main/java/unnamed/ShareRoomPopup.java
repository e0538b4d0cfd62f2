/*
 * A popup that previews a room and sends it, with an optional message, to one user through the
 * chat service. showAtLocation2 fills the views via bindRoomData, shows the popup and subscribes
 * to event -400. Pressing send either calls sendShare at once or, when appState is not 1, opens
 * login and sets pendingSend so that onEvent sends later. sendShare sends the room card and posts
 * event -530, whose cancelable flag reports success or failure. Outside the default environment it
 * then runs the text through WordFilter and also sends it as a plain text message.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.keypath.CampcriclemodelView;

import selsavex.SelsaVex;

/**
 * 分享
 */
public final class ShareRoomPopup extends MagicPopupWindow implements View.OnClickListener,
        EventDispatcher.Listener {

    /**
     * Inflated once in the constructor with no parent; bindViews looks up every view field inside
     * it.
     */
    public final View contentView;
    public TextView roomTypeView;
    public TextView shareToView;
    public CampcriclemodelView avatarView;
    public TextView roomNameView;
    public TextView roomIdView;
    public EditText inputEdit;
    public TextView limitView;
    public TextView cancelView;
    public TextView sendView;
    /**
     * Set by bindRoomData; sendShare does nothing while it is null.
     */
    public VideoInfo room;
    /**
     * True while a send waits for login; it keeps dismiss from unsubscribing and lets onEvent run
     * the send.
     */
    public boolean pendingSend;
    /**
     * Recipient id taken from UserProfile.getUidValue in bindRoomData; it is the target of both
     * messages and the payload of the -530 event.
     */
    public int sourceType; //userid

    public ShareRoomPopup(Context context) {
        super(context);

        contentView = LayoutInflater.from(context).inflate(
                sak.ipa.rty.R.layout.iguana_pop_share_room, null);
        setContentView(contentView);
        // The width is fixed at 270 dp, converted to pixels.
        setWidth(Dimens.dpToPx(270.0F));

        // Must run before the listener is added, because it assigns inputEdit.
        bindViews();
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
                // The counter shows the current length followed by the string
                // StringResolver.decode returns, and is updated on every change.
                getLimitView(ShareRoomPopup.this).setText(s.length() + StringResolver.decode("XFVb="));
            }

            @Override
            public void afterTextChanged(Editable s) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
    }

    private void bindViews() {
        // Looks up each widget in contentView and sets the hint and button texts; send and cancel
        // both report to onClick.
        SelsaVex.SelsaVex &= 0xe;
        roomTypeView = contentView.findViewById(sak.ipa.rty.R.id.iguana_tv_room_type);
        shareToView = contentView.findViewById(sak.ipa.rty.R.id.iguana_tv_share_to);
        RelativeLayout roomLayout = contentView.findViewById(sak.ipa.rty.R.id.iguana_rl_room);
        avatarView = contentView.findViewById(sak.ipa.rty.R.id.iguana_riv_room_avatar);
        roomNameView = contentView.findViewById(
                sak.ipa.rty.R.id.iguana_tv_room_name);
        roomIdView = contentView.findViewById(sak.ipa.rty.R.id.iguana_tv_room_id);
        LinearLayout share = contentView.findViewById(
                sak.ipa.rty.R.id.iguana_ll_edit_share_text);
        inputEdit = contentView.findViewById(sak.ipa.rty.R.id.iguana_edit_activity_et);
        // The hint doubles as the default message: sendShare sends it when the field is empty.
        inputEdit.setHint(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_share_room_hint));
        limitView = contentView.findViewById(
                sak.ipa.rty.R.id.iguana_edit_activity_limit_tv);
        sendView = contentView.findViewById(sak.ipa.rty.R.id.iguana_tv_send);
        sendView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_send));
        sendView.setOnClickListener(this);
        cancelView = contentView.findViewById(sak.ipa.rty.R.id.iguana_tv_cancel);
        cancelView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_cancel));
        cancelView.setOnClickListener(this);
    }

    private void sendShare() {
        SelsaVex.SelsaVex &= 0xe;
        String inputText = TextUtils.isEmpty(inputEdit.getText().toString())
                ? inputEdit.getHint().toString() : inputEdit.getText().toString();
        VideoInfo roomItem = room;
        // Without bound room data nothing is sent and no event is posted.
        if (roomItem != null) {
            // The score overrides the view count: 1 maps to 3, 2 to 4, 3 to 5 and 8 to 6. Any
            // other score keeps getViewCount, e.g. score 5 with view count 2 sends type 2.
            int roomType = roomItem.getViewCount();
            if (roomItem.getScore() == 1) {
                roomType = 3;
            } else if (roomItem.getScore() == 2) {
                roomType = 4;
            } else if (roomItem.getScore() == 3) {
                roomType = 5;
            } else if (roomItem.getScore() == 8) {
                roomType = 6;
            }
            // Sends the room card with name, avatar, code, derived type and recipient; the
            // callback decides what follows.
            ChatManager.getInstance().sendUserWorkMessage(roomItem.getLastUpdated(),
                    roomItem.getSignature(), inputText, roomItem.getCodeNumber(),
                    roomType, sourceType, new V2TIMSendCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            SelsaVex.SelsaVex &= 0xe;
                            // Success posts -530 with cancelable true, and onError posts the same
                            // event with false, so listeners can tell the two outcomes apart.
                            EventDispatcher.Event event = new EventDispatcher.Event(-530);
                            event.data = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_app_name);
                            event.payload = getSourceType(ShareRoomPopup.this);
                            event.cancelable = true;
                            EventDispatcher.getInstance().post2(event);
                            // In the default environment only the card is sent, and the text step
                            // below is skipped.
                            if (Strategycentertadvappinfo.isDefaultEnv()) {
                                return;
                            }
                            // Both Function2 objects route invoke through onResult, casting the
                            // two arguments to String and Boolean.
                            kotlin.jvm.functions.Function2 function2 = new kotlin.jvm.functions.Function2() {
                                public kotlin.Unit onResult(String s, Boolean needToWarn) {
                                    SelsaVex.SelsaVex &= 0xe;
                                    // The text is sent only when the word list check reports no
                                    // warning; otherwise the chain ends without a toast.
                                    if (!needToWarn) {
                                        WordFilter.fetchWordStatus(s, new kotlin.jvm.functions.Function2() {
                                            public kotlin.Unit onResult(String s, Boolean whiteWord) {
                                                SelsaVex.SelsaVex &= 0xe;
                                                // Sends the string handed back by the word status
                                                // check, not inputText, to the same recipient.
                                                ChatManager.getInstance().sendTextMessage(getSourceType(ShareRoomPopup.this), s, new V2TIMSendCallback<V2TIMMessage>() {

                                                            @Override
                                                            public void onSuccess(final V2TIMMessage v2TIMMessage) {
                                                                SelsaVex.SelsaVex &= 0xe;
                                                                // Finishes the top activity only while it is still
                                                                // alive, before recording the message and showing
                                                                // the success toast.
                                                                Activity topActivity = ActivityRouter.getTopActivity();
                                                                if (topActivity != null && !topActivity.isFinishing()
                                                                        && !topActivity.isDestroyed()) {
                                                                    topActivity.finish();
                                                                }
                                                                ChatMessage message = new ChatMessage();
                                                                message.userId = getSourceType(ShareRoomPopup.this);
                                                                message.time = System.currentTimeMillis();
                                                                message.content = s;
                                                                // A recipient id of 0 skips recording the message.
                                                                if (message.userId != 0) {
                                                                    RecordStore2.getInstance(Strategycentertadvappinfo.requireInstance())
                                                                            .applyCount(message, 0);
                                                                }
                                                                ToastUtil.show(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(sak.ipa.rty.R.string.iguana_share_success));
                                                            }

                                                            @Override
                                                            public void onError(int code, String desc) {
                                                                SelsaVex.SelsaVex &= 0xe;
                                                                // A failed text message only shows a toast; the card
                                                                // was already sent and -530 already posted.
                                                                ToastUtil.show(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(sak.ipa.rty.R.string.iguana_share_fail));
                                                            }

                                                            @Override
                                                            public void onProgress(int progress) {
                                                                SelsaVex.SelsaVex &= 0xe;
                                                            }
                                                        }
                                                );
                                                return null;
                                            }

                                            @Override
                                            public Object invoke(Object o, Object o1) {
                                                SelsaVex.SelsaVex &= 0xe;
                                                return onResult((String) o, (Boolean) o1);
                                            }
                                        });
                                    }
                                    return null;
                                }

                                @Override
                                public Object invoke(Object o, Object o1) {
                                    SelsaVex.SelsaVex &= 0xe;
                                    return onResult((String) o, (Boolean) o1);
                                }
                            };
                            // Starts the filter chain with the same text that went out with the
                            // card.
                            WordFilter.fetchWordList(inputText, function2);
                        }

                        @Override
                        public void onProgress(int progress) {
                            SelsaVex.SelsaVex &= 0xe;
                        }

                        @Override
                        public void onError(int code, String desc) {
                            SelsaVex.SelsaVex &= 0xe;
                            ToastUtil.show(Strategycentertadvappinfo.requireInstance(),
                                    ResourceUtils.getString(sak.ipa.rty.R.string.iguana_share_fail));
                            EventDispatcher.Event event = new EventDispatcher.Event(-530);
                            event.data = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_app_name);
                            event.payload = getSourceType(ShareRoomPopup.this);
                            event.cancelable = false;
                            EventDispatcher.getInstance().post2(event);
                        }
                    });
        }
    }

    /**
     * Must run before any send, because it sets room and sourceType, which sendShare reads. It
     * fills the share target, room name, room id and avatar, then the type label.
     */
    public void bindRoomData(UserProfile to, VideoInfo room) {
        SelsaVex.SelsaVex &= 0xe;
        sourceType = to.getUidValue();
        this.room = room;
        shareToView.setText(StringFormatter.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_share_to), to.getNick()));
        roomNameView.setText(room.getLastUpdated());
        roomIdView.setText(StringFormatter.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_room_id), room.getCodeNumber()));
        ImageLoader.getInstance().load(room.getSignature(), avatarView);
        // Same score override as sendShare, so the label matches the type that gets sent.
        int roomType = room.getViewCount();
        if (room.getScore() == 1) {
            roomType = 3;
        } else if (room.getScore() == 2) {
            roomType = 4;
        } else if (room.getScore() == 3) {
            roomType = 5;
        } else if (room.getScore() == 8) {
            roomType = 6;
        }
        // There is no default branch: types other than 1 to 6 leave the previous label in place.
        switch (roomType) {
            case 1:
                roomTypeView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_game_type_sing));
                break;
            case 2:
                roomTypeView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_radio_room));
                break;
            case 3:
                roomTypeView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_black_jack_room));

                break;
            case 4:
                roomTypeView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_draw_room));

                break;
            case 5:
                // Type 5 shows a different label depending on the environment.
                if (Strategycentertadvappinfo.isDefaultEnv()) {
                    roomTypeView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_dating_party));
                } else {
                    roomTypeView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_ktv));
                }
                break;
            case 6:
                roomTypeView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_heart_match));
                break;
        }
    }

    /**
     * Data is bound before showing, so the popup opens with this room; the subscription to event
     * -400 is dropped in dismiss, or after the deferred send when one is pending.
     */
    public void showAtLocation2(View anchor, int gravity, int x, int y, UserProfile to, VideoInfo item) {
        SelsaVex.SelsaVex &= 0xe;
        bindRoomData(to, item);
        showAtLocation(anchor, gravity, x, y);
        EventDispatcher.getInstance().subscribe(this, -400);
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        int id = v.getId();
        // Cancel only closes the popup; send also closes it, after either sending or deferring.
        if (id == sak.ipa.rty.R.id.iguana_tv_cancel) {
            dismiss();
        } else if (id == sak.ipa.rty.R.id.iguana_tv_send) {
            // pendingSend is set before the dismiss below, so dismiss keeps the subscription that
            // onEvent needs after login.
            if (Strategycentertadvappinfo.requireInstance().appState != 1) {
                LoginManager.getInstance().showLogin();
                pendingSend = true;
            } else {
                sendShare();
            }
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        SelsaVex.SelsaVex &= 0xe;
        // Unsubscribing here means no events reach this popup once it has closed, unless a send is
        // still deferred until login.
        super.dismiss();
        if (!pendingSend) {
            EventDispatcher.getInstance().unsubscribe(this);
        }
    }

    @Override
    public void onEvent(EventDispatcher.Event data) {
        SelsaVex.SelsaVex &= 0xe;
        // Only an event with cancelable true triggers the deferred send. Clearing the flag and
        // unsubscribing right after means the send happens at most once.
        if (data.cancelable && pendingSend) {
            sendShare();
            pendingSend = false;
            EventDispatcher.getInstance().unsubscribe(this);
        }
    }

    /**
     * These static accessors let the anonymous listeners and callbacks read this popup's fields.
     */
    public static TextView getLimitView(ShareRoomPopup instance) {
        SelsaVex.SelsaVex &= 0xe;
        return instance.limitView;
    }

    public static int getSourceType(ShareRoomPopup instance) {
        SelsaVex.SelsaVex &= 0xe;
        return instance.sourceType;
    }

    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public void logDelay(long duration) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), duration, tag);
    }

    /**
     * Returns duration plus the two delay fields (700 in total by default), e.g. 50 gives 750,
     * after logging that total.
     */
    public long accumulateDelay(long duration) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraDelay + baseDelay + duration;
        logDelay(total);
        return total;
    }
}
