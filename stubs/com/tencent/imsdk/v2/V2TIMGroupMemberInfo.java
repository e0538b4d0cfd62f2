// Stand-in for Tencent IM (com.tencent.imsdk.v2), which Maven Central does not serve:
// a member of a group, as group events name it.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private String userID;

    public String getUserID() {
        return userID;
    }
}
