/*
 * Runs one of two static FirebaseMessaging calls on whatever thread executes it: action 0 calls e,
 * every other value calls c, and both get the stored instance.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingTask implements Runnable {
    public final FirebaseMessaging messaging;
    public final int action;

    public FirebaseMessagingTask(FirebaseMessaging messaging, int action) {
        this.action = action;
        this.messaging = messaging;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                FirebaseMessaging.e(this.messaging);
                return;
            default:
                FirebaseMessaging.c(this.messaging);
                return;
        }
    }
}
