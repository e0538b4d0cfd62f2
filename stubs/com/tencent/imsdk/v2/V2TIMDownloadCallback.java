// Stand-in for Tencent IM (com.tencent.imsdk.v2), which Maven Central does not serve:
// the callback of a download of a message's image or sound.
package com.tencent.imsdk.v2;

public interface V2TIMDownloadCallback {
    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
