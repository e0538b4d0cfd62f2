/*
 * Reacts to the IM SDK's result after a whole conversation is cleared. A failure shows a toast
 * with the error code formatted into a string resource. A success empties the adapter and resets
 * the stored state for the peer the adapter shows.
 */
package selraren.greater.safely.inroom.recyler;

import com.tencent.imsdk.v2.V2TIMCallback;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ChatMessage;
import unnamed.RecordStore2;
import unnamed.ResourceUtils;
import unnamed.ConfigStore;
import unnamed.StringDecoder;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * @ClassName DeleteMessageCallback
 * @Description 删除消息回调
 */

public final class DeleteMessageCallback implements V2TIMCallback {

    public final ChatMessageAdapter adapter;

    public DeleteMessageCallback(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onError(int code, String desc) {
        SelsaVex.SelsaVex &= 0xe;
        ToastUtil.show(ChatMessageAdapter.getContext(adapter), StringUtil.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_delete_msg_fail_d), code));
    }

    @Override
    public final void onSuccess() {
        SelsaVex.SelsaVex &= 0xe;
        adapter.clearData();

        // The key joins the current user's id, a fixed decoded part and the peer id, so each user
        // and peer pair keeps its own value, which is set to zero here.
        ConfigStore.getInstance().putInt(Strategycentertadvappinfo.requireInstance().getUserId() + StringDecoder.decode("EgUPZwcWDm0TBh0==") + ChatMessageAdapter.getPeerId(adapter), 0);
        ChatMessage chatMessageEvent = RecordStore2.getInstance(Strategycentertadvappinfo.requireInstance()).findByGroup(ChatMessageAdapter.getPeerId(adapter));
        // When RecordStore2 holds a record for the peer, its content is emptied and its count is
        // set to zero.
        if (chatMessageEvent != null) {
            chatMessageEvent.content = "";
            RecordStore2.getInstance(Strategycentertadvappinfo.requireInstance()).applyCount(chatMessageEvent, 0);
        }
    }
}
