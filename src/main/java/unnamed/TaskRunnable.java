/*
 * Packs one of twenty deferred calls into a Runnable. run switches on type and passes receiver and
 * arg, cast to the types the selected call expects, to a static method on another class. Types 0
 * to 18 each select one call, and type 19 or any other value falls through to
 * TextReceiver.onTextReceived.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.util.List;

import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;
import selraren.greater.safely.inroom.category.avatar.SelfUserInfoActivity;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;
import selraren.greater.safely.inroom.category.coalescing.DwtimelinecomponentcontrollerActivity;
import selraren.greater.safely.inroom.category.coalescing.DwtimelinecomponentcontrollerActivity.AdornCollector;
import selraren.greater.safely.inroom.category.coalescing.postanswer.PopuplistviewActivity;
import selraren.greater.safely.inroom.category.coalescing.postanswer.PopuplistviewActivity.StatsCollector;
import selraren.greater.safely.inroom.recyler.ChatMessageManager;
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity;
import selraren.greater.safely.inroom.recyler.CpChatCallbacks;
import selraren.greater.safely.inroom.recyler.PrivateChatFragment;
import selraren.greater.safely.inroom.recyler.PrivateChatListener;

/**
 * 任务调用类
 */
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object receiver;
    public final Object arg;

    /**
     * The constructor takes receiver before arg but type last. A wrong pairing of type and objects
     * only shows up when run casts them.
     */
    public TaskRunnable(Object receiver, Object arg, int type) {
        this.type = type;
        this.receiver = receiver;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // For most types, receiver is the object acted on and arg is the data. Types 2, 5, 14 and
        // 15 swap these roles; for example, type 14 passes a File as receiver and the
        // ChatMessageManager as arg.
        switch (type) {
            case 0: NewUserPackDialog.onOpenClick((NewUserPackDialog) receiver, (View) arg); break;
            case 1: ChatListFragment2.triggerParseIncomingMessages((ChatListFragment2) receiver, (List) arg); break;
            case 2: RushingDialog.buildRewardText((PrizeData) receiver, (RushingDialog) arg); break;
            case 3: RushingDialog.applyRewardText((RushingDialog) receiver, (SpannableStringBuilder) arg); break;
            case 4: UserProtocolFragment.onLayoutReady((UserProtocolFragment) receiver, (View) arg); break;
            case 5: PalertviewdelegateActivity.applyStyle((String) receiver, (PalertviewdelegateActivity) arg); break;
            case 6: SelfUserInfoActivity.dispatchAddPhotoFromList((SelfUserInfoActivity) receiver, (List) arg); break;
            case 7: FullscreenflappyeggaiobasechatvcexActivity.onProfileEvent((FullscreenflappyeggaiobasechatvcexActivity) receiver, (ProfileEvents.Event) arg); break;
            case 8: AdornCollector.updateMedalList((DwtimelinecomponentcontrollerActivity) receiver, (List) arg); break;
            case 9: AdornCollector.updateAdorns((DwtimelinecomponentcontrollerActivity) receiver, (ApiResult) arg); break;
            case 10: StatsCollector.submitTabsBridge((PopuplistviewActivity) receiver, (List) arg); break;
            case 11: StatsCollector.submitStatsBridge((PopuplistviewActivity) receiver, (ApiResult) arg); break;
            // Types 12, 13, 17 and 18 all carry a V2TIMMessage as arg, and each routes it to a
            // different receiver class.
            case 12: PrivateChatFragment.onNewMessage((PrivateChatFragment) receiver, (V2TIMMessage) arg); break;
            case 13: PrivateChatListener.dispatchNewMessage((PrivateChatListener) receiver, (V2TIMMessage) arg); break;
            case 14: ChatMessageManager.callSendPicture((File) receiver, (ChatMessageManager) arg); break;
            case 15: ChatMessageManager.callSendClockIn((CheckInRecord) receiver, (ChatMessageManager) arg); break;
            case 16: FxzoomblurparamsActivity.forwardHandleMessage((FxzoomblurparamsActivity) receiver, (GiftItem) arg); break;
            case 17: FxzoomblurparamsActivity.forwardScrollToMessage((FxzoomblurparamsActivity) receiver, (V2TIMMessage) arg); break;
            case 18: CpChatCallbacks.forwardAddMessage((CpChatCallbacks) receiver, (V2TIMMessage) arg); break;
            // Any type outside 0 to 18 lands here, so receiver must be a TextReceiver and arg a
            // String, or run fails with ClassCastException.
            default: TextReceiver.onTextReceived((TextReceiver) receiver, (String) arg); break;
        }
    }
}
