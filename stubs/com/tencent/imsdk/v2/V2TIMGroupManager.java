// Stand-in for Tencent IM (com.tencent.imsdk.v2), which Maven Central does not serve:
// group attributes, kept in this process. A member sets them, every group listener of the
// process is told the group's attributes, and a member reads them.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    private final Map<String, HashMap<String, String>> attributes = new HashMap<>();

    V2TIMGroupManager() {
    }

    /** The attributes of a group the user has joined, as its members set them. */
    public void getGroupAttributes(String groupID, List<String> keys, V2TIMValueCallback<Map<String, String>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (!im.isJoined(groupID)) {
            im.fail(callback, V2TIMManager.ERR_SVR_GROUP_NOT_MEMBER, "not a member of " + groupID);
            return;
        }
        im.succeed(callback, attributesOf(groupID, null));
    }

    /** Adds or replaces attributes of a group the user has joined; the group's listeners get all its attributes. */
    public void setGroupAttributes(String groupID, HashMap<String, String> values, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (!im.isJoined(groupID)) {
            im.fail(callback, V2TIMManager.ERR_SVR_GROUP_NOT_MEMBER, "not a member of " + groupID);
            return;
        }
        Map<String, String> all = attributesOf(groupID, values);
        im.succeed(callback);
        im.notifyGroupAttributes(groupID, all);
    }

    /** A copy of the group's attributes, after values (if any) are put in. */
    private synchronized Map<String, String> attributesOf(String groupID, Map<String, String> values) {
        HashMap<String, String> group = attributes.get(groupID);
        if (group == null) {
            group = new HashMap<>();
            attributes.put(groupID, group);
        }
        if (values != null) {
            group.putAll(values);
        }
        return new HashMap<>(group);
    }
}
