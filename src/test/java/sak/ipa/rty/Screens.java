package sak.ipa.rty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;

/** Drives the main looper until a screen starts the next one, or until a job gives its result. */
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

    /** Runs the main looper, its clock moving, until value gives something, for at most 30 s. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        return await(value, true);
    }

    /** Runs the main looper's due tasks, its clock standing, until value gives something, for at most 30 s. */
    static <T> T awaitDue(Supplier<T> value) throws InterruptedException {
        return await(value, false);
    }

    private static <T> T await(Supplier<T> value, boolean clockMoves) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        T v;
        while ((v = value.get()) == null && System.currentTimeMillis() < end) {
            if (clockMoves) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(10);
        }
        return v;
    }
}
