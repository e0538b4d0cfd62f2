// Stand-in for Tencent IM (com.tencent.imsdk.v2), which Maven Central does not serve:
// the push settings a message is sent with (V2TIMMessageManager.sendMessage).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private boolean disablePush;

    public boolean isDisablePush() {
        return disablePush;
    }
}
