/*
 * Reacts to the IM SDK's result after one message is removed. A failure leaves the list unchanged.
 * A success drops the message from the adapter and, once no messages remain, resets the same
 * per-user, per-peer stored value and conversation record that DeleteMessageCallback resets.
 */
package selraren.greater.safely.inroom.recyler;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

import unnamed.ChatMessage;
import unnamed.RecordStore2;
import unnamed.ConfigStore;
import unnamed.StringDecoder;

/**
 * @ClassName RemoveMessageCallback
 * @Description 删除消息回调
 */

public final class RemoveMessageCallback implements V2TIMCallback {

    public final ChatMessageAdapter adapter;
    public final V2TIMMessage message;

    public RemoveMessageCallback(ChatMessageAdapter adapter, V2TIMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onError(int code, String desc) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public final void onSuccess() {
        SelsaVex.SelsaVex &= 0xe;
        List<V2TIMMessage> messages = adapter.getData();
        // Because of the contains check, a message that is already gone from the list causes no
        // removal and no reset.
        if (messages.contains(message)) {
            adapter.removeItem(message);
            int messageCount = adapter.getDataCount();
            // Only an emptied list triggers the reset; while messages are left, the stored count
            // and the record stay as they are.
            if (messageCount == 0) {
                ConfigStore.getInstance().putInt(Strategycentertadvappinfo.requireInstance().getUserId() + StringDecoder.decode("EgUPZwcWDm0TBh0==") + ChatMessageAdapter.getPeerId(adapter), 0);
                ChatMessage chatMessageEvent = RecordStore2.getInstance(Strategycentertadvappinfo.requireInstance()).findByGroup(ChatMessageAdapter.getPeerId(adapter));
                if (chatMessageEvent != null) {
                    chatMessageEvent.content = "";
                    RecordStore2.getInstance(Strategycentertadvappinfo.requireInstance()).applyCount(chatMessageEvent, 0);
                }
            }
        }
    }
}
