package unnamed;

import selraren.greater.safely.Strategycentertadvappinfo;

/** Shows a notice the server pushes (a topic with its picture) as a short message on screen. */
public final class NoticeManager {

    private NoticeManager() {
    }

    public static void show(TextRecord record) {
        if (record == null || StringFormatter.isEmpty(record.title)) {
            return;
        }
        MainThread.postToMainThread(() -> ToastHelper.show(Strategycentertadvappinfo.requireInstance(), record.title));
    }
}
