package unnamed;

/** Shows the notification of a received chat message once its sender's profile is loaded. */
public final class NotifyPushCallback implements InfoCache.ResultCallback {
    public final ChatMessage chatMessage;
    public final String tag;
    public final int kind;

    public NotifyPushCallback(ChatMessage chatMessage, String tag, int kind) {
        this.chatMessage = chatMessage;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean success, UserProfile userInfo, Object token) {
        ChatManager.runNotifyPush(chatMessage, tag, success, userInfo, token);
    }
}
