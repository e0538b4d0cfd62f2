package unnamed;

/** Hands the account config answer (its text) to the chat manager. */
public final class AccountConfigCallback implements HttpClient2.HttpCallback<String> {
    public final ChatManager manager;
    public final int kind;

    public AccountConfigCallback(ChatManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onResponse(int code, String body, int requestId, Object tag) {
        ChatManager.runAccountConfigResponse(manager, code, body, requestId, tag);
    }
}
