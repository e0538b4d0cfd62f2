/*
 * Callable that returns the result of FacebookSdk.h() on whichever thread runs it.
 */
package unnamed;

import com.facebook.FacebookSdk;

import java.util.concurrent.Callable;

public final class FacebookSdkCallable implements Callable {
    @Override
    public final Object call() {
        return FacebookSdk.h();
    }
}
