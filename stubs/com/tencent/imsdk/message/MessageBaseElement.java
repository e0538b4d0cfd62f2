// Stand-in for Tencent IM (com.tencent.imsdk.message), which Maven Central does not serve:
// one element of the SDK's inner Message.
package com.tencent.imsdk.message;

public class MessageBaseElement {
}
