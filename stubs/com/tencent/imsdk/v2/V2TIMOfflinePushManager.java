// Stand-in for Tencent IM (com.tencent.imsdk.v2), which Maven Central does not serve.
// Offline push needs the IM server and a vendor push channel, neither of which exists here:
// setting a push config reports failure.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        V2TIMManager.getInstance().fail(callback, V2TIMManager.ERR_SDK_INTERFACE_NOT_SUPPORT,
                "offline push is not available without an IM server");
    }
}
