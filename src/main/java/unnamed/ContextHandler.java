package unnamed;

import android.content.Context;

/** Takes a context handed to it on a posted turn (to set itself up with it). */
public interface ContextHandler {
    void onContext(Context context);

    static void handleContext(ContextHandler handler, Context context) {
        handler.onContext(context);
    }
}
