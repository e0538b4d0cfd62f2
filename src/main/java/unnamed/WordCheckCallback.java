package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The answer of a word filter check for a thanks message to peerId: step 0 (the word list)
 * checks the word status, step 1 (the word status) sends the thanks.
 */
public final class WordCheckCallback implements Function2<String, Boolean, Unit> {
    public final ChatManager manager;
    public final int peerId;
    public final int step;

    public WordCheckCallback(ChatManager manager, int peerId, int step) {
        this.manager = manager;
        this.peerId = peerId;
        this.step = step;
    }

    @Override
    public Unit invoke(String name, Boolean result) {
        if (step == 1) {
            ChatManager.runSendThanksMessage(manager, peerId, name, result);
        } else {
            ChatManager.runCheckWordStatus(manager, peerId, name, result);
        }
        return Unit.INSTANCE;
    }
}
