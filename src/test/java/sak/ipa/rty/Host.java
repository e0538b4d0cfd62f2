package sak.ipa.rty;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMManager;

import selraren.greater.safely.tgpa.Gpropicpredownloadservice;
import unnamed.CacheDatabaseManager;
import unnamed.ChatManager;
import unnamed.HandlerUtil;
import unnamed.InfoDatabase;

/**
 * What Android does for the program and Robolectric, the host, leaves out: a bindService of the
 * app's own service hands back that service's binder, and the Facebook SDK's provider starts; each test gets a Glide of its own app. Set before the Application is created
 * (tests run with @LazyApplication), since the Application binds the service in onCreate.
 */
final class Host {

    private Host() {
    }

    static Application start() {
        // Glide lives for the JVM: an earlier test's Glide holds that test's app, gone now.
        Glide.tearDown();
        Gpropicpredownloadservice service = new Gpropicpredownloadservice();
        ReflectionHelpers.callInstanceMethod(Shadow.extract(InstrumentationRegistry.getInstrumentation()),
                "setComponentNameAndServiceForBindService",
                ClassParameter.from(ComponentName.class,
                        new ComponentName("sak.ipa.rty", Gpropicpredownloadservice.class.getName())),
                ClassParameter.from(android.os.IBinder.class, service.onBind(new Intent())));
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers with the app; Robolectric only when asked.
        app.getContentResolver().acquireContentProviderClient("sak.ipa.rty.FacebookInitProvider").close();
        return app;
    }

    /**
     * An installed app's database, at the version the app opens it with (a new one can't be
     * made: the upgrade steps' SQL is hidden text), under this run's app, not an earlier one's.
     */
    static void installDatabase(Application app) {
        CacheDatabaseManager.getInstance(app).resetInstance();
        File db = app.getDatabasePath(CacheDatabaseManager.primaryDbName);
        db.getParentFile().mkdirs();
        try (SQLiteDatabase sql = SQLiteDatabase.openOrCreateDatabase(db, null)) {
            sql.execSQL(InfoDatabase.createTableSql);
            sql.setVersion(36);
        }
    }

    /**
     * Signs in to IM as the app does after its login: ChatManager starts the SDK on HandlerUtil's
     * thread (which signs out whoever was in), so user 1 signs in once that has run.
     */
    static void signInToIm() throws InterruptedException {
        if (V2TIMManager.getInstance().getLoginUser() != null) {
            return;
        }
        ChatManager.initSdk(1);
        AtomicReference<Boolean> started = new AtomicReference<>();
        HandlerUtil.postRunnable(() -> started.set(true));
        Screens.awaitDue(started::get);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        V2TIMManager.getInstance().login("1", "sig", null);
    }
}
