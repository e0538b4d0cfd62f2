/*
 * isMainThread compares the calling thread's Looper with the main Looper. A thread without a
 * Looper gets null and reports false. The constructor ignores its context.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class MainThreadChecker {
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public MainThreadChecker(Context context) {
    }
}
