package selraren.greater.safely.analyzing;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Hands each count reported for a room (room id, count) to its listener until stopped. */
public final class CountWatcher {
    private final Function2<String, Integer, Unit> listener;
    private volatile boolean stopped;

    public CountWatcher(Function2<String, Integer, Unit> listener) {
        this.listener = listener;
    }

    public void update(String roomId, int count) {
        if (!stopped) {
            listener.invoke(roomId, count);
        }
    }

    public void stop() {
        stopped = true;
    }
}
