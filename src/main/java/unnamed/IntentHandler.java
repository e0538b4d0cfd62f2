package unnamed;

import android.content.Intent;

/** Takes an intent handed to it on a posted turn. */
public interface IntentHandler {
    void onIntent(Intent intent);

    static void handleIntent(IntentHandler handler, Intent intent) {
        handler.onIntent(intent);
    }
}
