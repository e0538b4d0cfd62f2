/*
 * Starts and stops a service in the foreground through the platform call that the running Android
 * version supports. startForegroundCompat picks the API 34, API 29 or legacy path, masking the
 * service type to the bits each level accepts. stopForegroundCompat passes int flags on API 24 and
 * above, and on older versions reduces them to the boolean remove/keep call.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

public final class ForegroundCompat {

    public static void startForegroundCompat(
            Service service, int id, Notification notification, int type) {
        // The type argument is used only from Q upward; below that, the two-argument overload
        // ignores it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundApi34.startForeground(service, id, notification, type);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundApi29.startForeground(service, id, notification, type);
        } else {
            service.startForeground(id, notification);
        }
    }

    public static void stopForegroundCompat(Service service, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ForegroundApi24.stopForeground(service, flags);
        } else {
            // Only the STOP_FOREGROUND_REMOVE bit survives here: with it the notification is
            // removed, without it the notification is kept.
            service.stopForeground((flags & Service.STOP_FOREGROUND_REMOVE) != 0);
        }
    }

    public static final class ForegroundApi24 {
        public static void stopForeground(Service service, int flags) {
            service.stopForeground(flags);
        }
    }

    public static final class ForegroundApi29 {
        public static void startForeground(
                Service service, int id, Notification notification, int type) {
            // 0 and -1 bypass the mask, because masking would turn -1 into 0xFF and change its
            // meaning.
            if (type == 0 || type == -1) {
                service.startForeground(id, notification, type);
            } else {
                service.startForeground(id, notification, type & 0xFF);
            }
        }
    }

    public static final class ForegroundApi34 {
        public static void startForeground(
                Service service, int id, Notification notification, int type) {
            if (type == 0 || type == -1) {
                service.startForeground(id, notification, type);
            } else {
                // The wider mask keeps more type bits on API 34 and above; for example, -1 would
                // become 0x40000FFF, which is why it is passed through unchanged.
                service.startForeground(id, notification, type & 0x40000FFF);
            }
        }
    }
}
