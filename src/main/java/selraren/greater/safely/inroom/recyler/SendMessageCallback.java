/*
 * Updates a sent message's row in the chat list from the IM SDK's send result. Both outcomes hide
 * the progress view; a failure shows the fail view and a success hides it, and each then refreshes
 * the adapter.
 */
package selraren.greater.safely.inroom.recyler;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import selsavex.SelsaVex;

/**
 * @ClassName SendMessageCallback
 * @Description 发送消息回调
 */

public final class SendMessageCallback implements V2TIMSendCallback<V2TIMMessage> {

    public final ChatMessageAdapter adapter;
    public final View progressView, failView;

    public SendMessageCallback(ChatMessageAdapter adapter, View progressView, View failView) {
        this.adapter = adapter;
        this.progressView = progressView;
        this.failView = failView;
    }

    @Override
    public final void onSuccess(V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        progressView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        adapter.refresh();
    }

    @Override
    public final void onError(int code, String desc) {
        SelsaVex.SelsaVex &= 0xe;
        progressView.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
        adapter.refresh();
    }

    @Override
    public final void onProgress(int progress) {
        SelsaVex.SelsaVex &= 0xe;
    }
}
