// Stand-in for Tencent IM (com.tencent.imsdk.message), which Maven Central does not serve:
// the SDK's inner message type, which the app only names when it reflects on V2TIMMessage.
// The stand-in V2TIMMessage holds no inner message, so such a lookup finds nothing.
package com.tencent.imsdk.message;

public class Message {
}
