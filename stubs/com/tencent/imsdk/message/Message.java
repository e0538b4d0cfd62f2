// Stand-in for Tencent IM (com.tencent.imsdk.message), which Maven Central does not serve:
// the SDK's inner message type, which the app only reaches by reflecting on V2TIMMessage.
// The stand-in V2TIMMessage holds no inner message, so such a lookup finds none.
package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;

public class Message {
    private final List<MessageBaseElement> elements = new ArrayList<>();

    public List<MessageBaseElement> getMessageBaseElements() {
        return elements;
    }
}
