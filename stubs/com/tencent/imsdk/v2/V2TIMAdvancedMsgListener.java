// Stand-in for Tencent IM (com.tencent.imsdk.v2), which Maven Central does not serve:
// receives the messages that V2TIMMessageManager delivers; does nothing unless overridden.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
