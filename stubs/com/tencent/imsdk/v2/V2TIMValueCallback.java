// Stand-in for Tencent IM (com.tencent.imsdk.v2), which Maven Central does not serve:
// the result callback of an IM call that returns a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
