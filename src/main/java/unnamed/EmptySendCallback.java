/*
 * Send callback that ignores progress, errors and success. ChatManager uses it where a locally
 * inserted message needs no follow-up.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import selsavex.SelsaVex;

public final class EmptySendCallback implements V2TIMSendCallback {
    public EmptySendCallback(ChatManager manager) {}

    public void onSendSuccess(V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;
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
    public void onSuccess(Object value) {
        SelsaVex.SelsaVex &= 0xe;
        onSendSuccess((V2TIMMessage) value);
    }
}
