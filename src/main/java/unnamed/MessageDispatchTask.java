package unnamed;

import java.util.List;

/** Hands received messages to the chat manager's listeners, on the thread that runs it. */
public final class MessageDispatchTask implements Runnable {
    public final ChatManager manager;
    public final List messages;
    public final boolean refresh;
    public final int kind;

    public MessageDispatchTask(ChatManager manager, List messages, boolean refresh, int kind) {
        this.manager = manager;
        this.messages = messages;
        this.refresh = refresh;
        this.kind = kind;
    }

    @Override
    public void run() {
        ChatManager.runDispatchMessages(manager, messages, refresh);
    }
}
