package sak.ipa.rty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** Drives the main looper, on a moving clock, until a screen starts the next one. */
final class Screens {

    private Screens() {
    }

    /** The next activity that the screen (or the application) starts, or null after timeoutMs. */
    static Intent waitForNext(Activity activity, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** What a person does on a screen that starts nothing by itself; null where there is nothing. */
    static Intent act(Activity activity) throws InterruptedException {
        return null;
    }
}
