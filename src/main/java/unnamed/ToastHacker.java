/*
 * Uses reflection to reach a private field of Toast and then a Handler field inside that object,
 * both resolved once in the static initializer from names decoded at runtime. hookToast swaps that
 * handler for a DelayHandler wrapping it. The wrapper swallows exceptions thrown while dispatching
 * messages, and it clears ToastHelper.currentToast after messages whose what is 1 or 2. If a
 * lookup fails, the field stays null and hookToast's catch absorbs the resulting error.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

import selsavex.SelsaVex;

@SuppressLint("SoonBlockedPrivateApi")
public final class ToastHacker {

    public static final Field toastField;
    public static final Field handlerField;

    static {
        Field field = null;
        Field target = null;
        try {
            // If this first lookup fails, both fields stay null; if only the second fails,
            // toastField is set but handlerField stays null.
            field = Toast.class.getDeclaredField(StringResolver.decode("HjUl="));
            field.setAccessible(true);
            target = field.getType().getDeclaredField(StringResolver.decode("HikKQA0cBFw=="));
            target.setAccessible(true);
        } catch (Exception ignored) {
        }
        toastField = field;
        handlerField = target;
    }

    public static void hookToast(Toast toast) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            Object inner = toastField.get(toast);
            Handler handler = (Handler) handlerField.get(inner);
            // Replaces the handler in place; the wrapper keeps the original to forward messages
            // to.
            handlerField.set(inner, new DelayHandler(handler));
        } catch (Exception ignored) {
        }
    }

    public static final class DelayHandler extends Handler {

        public final Handler original;
        public transient long extraDelay;
        public transient long defaultDelay;

        public DelayHandler(Handler original) {
            this.original = original;
            this.extraDelay=300L;
            this.defaultDelay=400L;
        }

        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            // With the defaults of 400 and 300, a delay of 1000 gives 1700, which is also logged.
            long result = defaultDelay + extraDelay + delay;
            logDelay(result);
            return result;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            final String DecodeLogger = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, DecodeLogger);

        }

        @Override
        public void dispatchMessage(Message msg) {
            SelsaVex.SelsaVex &= 0xe;
            try {
                // Swallows exceptions thrown during dispatch, so a failing toast message does not
                // propagate to the looper.
                super.dispatchMessage(msg);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            SelsaVex.SelsaVex &= 0xe;
            // Forwards to the wrapped handler first, then clears ToastHelper.currentToast for what
            // 1 or 2.
            original.handleMessage(msg);
            if (msg.what == 1 || msg.what == 2) {
                ToastHelper.currentToast = null;
            }
        }
    }

    public transient long baseDelay;
    public transient long delayOffset;

    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // baseDelay and delayOffset default to 0, so a delay of 500 stays 500 unless they are set.
        long result = baseDelay + delayOffset + delay;
        logDelay(result);
        return result;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        final String DecodeLogger = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, DecodeLogger);
    }


}
