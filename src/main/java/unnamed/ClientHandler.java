/*
 * Runs on the Looper it is given and turns message ids into static ApiClientCore calls for the
 * client fixed at construction: id 1 resumes the connection, id 2 checks it, and any other id only
 * logs a warning.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ClientHandler extends Handler2 {
    public final ApiClientCore client;

    public ClientHandler(ApiClientCore gmscoreGoogleApiClient, Looper looper) {
        super(looper);
        client = gmscoreGoogleApiClient;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                ApiClientCore.resumeConnection(client);
                break;
            case 2:
                ApiClientCore.checkConnection(client);
                break;
            default:
                Log.w("GoogleApiClientImpl", "Unknown message id: " + message.what);
                break;
        }
    }
}
