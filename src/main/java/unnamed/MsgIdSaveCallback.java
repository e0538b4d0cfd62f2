/*
 * After a locally inserted message is stored, saves its message id under the given key through
 * UserPrefs. ChatManager passes the cp id when a courting request is accepted.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import selsavex.SelsaVex;

public final class MsgIdSaveCallback implements V2TIMSendCallback {
    public final int key;

    public MsgIdSaveCallback(ChatManager manager, int key) {
        this.key = key;
    }

    public void saveMsgId(V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        // The id is read from the stored message passed to onSuccess.
        UserPrefs.getInstance().saveCpMsgId(key, message.getMsgID());
    }

    @Override
    public void onError(int code, String desc) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onProgress(int progress) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onSuccess(Object o) {
        SelsaVex.SelsaVex &= 0xe;
        saveMsgId((V2TIMMessage) o);
    }
}
