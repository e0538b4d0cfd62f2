/*
 * Holds four untyped slots and serves as three different callbacks, with each method casting the
 * slots to the types its own target expects. apply forwards to EventDatabase.runQuery with the
 * database passed in, completed passes the slots and the result bundle to a static LoginManager
 * method, and onCancel forwards to a static fragment helper. An instance only works in the role it
 * was filled for; any other method throws ClassCastException at the first mismatched cast.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import com.facebook.LoginStatusCallback;
import com.facebook.internal.PlatformServiceClient;
import com.facebook.login.LoginLogger;
import com.facebook.login.LoginManager;

import java.util.Map;

public final class ForwardingCallback implements os.a, PlatformServiceClient.CompletedListener, EventDatabase.Operation {
    public final Object target;
    public final Object key;
    public final Object callback;
    public final Object extra;

    public ForwardingCallback(Object target, Object key, Object callback, Object extra) {
        this.target = target;
        this.key = key;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final Object apply(Object thiz) {
        return EventDatabase.runQuery((EventDatabase) target, (String) key, (Map) callback, (EventRecord.Builder) extra, (SQLiteDatabase) thiz);
    }

    @Override
    public final void completed(Bundle bundle) {
        LoginManager.a((String) target, (LoginLogger) key, (LoginStatusCallback) callback, (String) extra, bundle);
    }

    @Override
    public final void onCancel() {
        androidx.fragment.app.c.C((View) target, (androidx.fragment.app.c) key, (androidx.fragment.app.c.a) callback,
                (androidx.fragment.app.s.c) extra);
    }
}
