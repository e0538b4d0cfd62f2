// Stand-in for Tencent IM (com.tencent.imsdk.v2), which Maven Central does not serve:
// conversations are the messages kept by V2TIMMessageManager, one per peer or group.
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
    private static final String C2C = "c2c_";
    private static final String GROUP = "group_";

    V2TIMConversationManager() {
    }

    /** conversationID is "c2c_" + user id or "group_" + group id. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (conversationID != null && conversationID.startsWith(C2C)) {
            V2TIMManager.getMessageManager().deleteConversation(conversationID.substring(C2C.length()), null);
        } else if (conversationID != null && conversationID.startsWith(GROUP)) {
            V2TIMManager.getMessageManager().deleteConversation(null, conversationID.substring(GROUP.length()));
        } else {
            im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "bad conversation id " + conversationID);
            return;
        }
        im.succeed(callback);
    }
}
