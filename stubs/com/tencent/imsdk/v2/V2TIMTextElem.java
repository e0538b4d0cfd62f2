// Stand-in for Tencent IM (com.tencent.imsdk.v2), which Maven Central does not serve:
// the text of a text message.
package com.tencent.imsdk.v2;

public class V2TIMTextElem extends V2TIMElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
