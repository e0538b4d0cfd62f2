// Stand-in for Tencent IM (com.tencent.imsdk.v2), which Maven Central does not serve:
// the settings handed to V2TIMManager.initSDK.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
