// Stand-in for Tencent IM (com.tencent.imsdk.v2), which Maven Central does not serve:
// group attributes. Nothing in this process sets any, so a joined group has none.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    /** The attributes of a group the user has joined: none, as nothing here sets them. */
    public void getGroupAttributes(String groupID, List<String> keys, V2TIMValueCallback<Map<String, String>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (!im.isJoined(groupID)) {
            im.fail(callback, V2TIMManager.ERR_SVR_GROUP_NOT_MEMBER, "not a member of " + groupID);
            return;
        }
        im.succeed(callback, new HashMap<String, String>());
    }
}
