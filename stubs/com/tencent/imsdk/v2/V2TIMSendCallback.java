// Stand-in for Tencent IM (com.tencent.imsdk.v2), which Maven Central does not serve:
// the callback of a message send, with its upload progress.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
