package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import selraren.greater.presponse.AsasynctransactionoperationActivity;
import selraren.greater.safely.inroom.category.FootmarksetmusiccellActivity;
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity;
import unnamed.Account2;
import unnamed.AppConfig;
import unnamed.CacheDatabaseManager;
import unnamed.GiftPrefs;
import unnamed.InfoDatabase;
import unnamed.ProductInfo;

/**
 * A saved session: the launcher logs in against the server stand-in (stubs/server, run on a free
 * port with data this test writes; the saved account's root and the app's address point at it).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SessionTest {

    // The answers' keys as the code names them (hidden strings, used verbatim).
    private static final String DATA = "\"AQQYXgYeEkstEBgHAA===\"";
    private static final String STATUS = "\"AQQYXgYeEkstBw0SFR5d=\"";

    private static File data;
    private static Process server;
    private static String url;

    /** One stand-in for the class: the app keeps the address its first login was made to. */
    @BeforeClass
    public static void startServer() throws Exception {
        data = Files.createTempDirectory("server").toFile();
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/StubServer.java",
                data.getPath(), "" + port).redirectErrorStream(true).start();
        new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).readLine();
        url = "http://127.0.0.1:" + port + "/";
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /**
     * The server answers the first login step with a token, and the second with success when
     * withLogin (else it has no answer: 404). The account and item are stored through GiftPrefs;
     * the launcher starts.
     */
    private static Intent startWithSession(boolean withLogin) throws Exception {
        write(new File(data, "index.json"), "{" + DATA + ":{\"req_token\":\"t1\"}}");
        File login = new File(data, "XA===/login");
        login.delete();
        if (withLogin) {
            write(login, "{" + STATUS + ":{\"EA4PSw===\":0,\"FhMZQRs==\":\"\"}," + DATA + ":{}}");
        }

        Application app = Host.start();
        AppConfig.ENV_URL = AppConfig.envUrl = url;
        // An installed app's database, at the version the app opens it with (a new one can't be
        // made: the upgrade steps' SQL is hidden text), under this run's app, not an earlier one's.
        CacheDatabaseManager.getInstance(app).resetInstance();
        File db = app.getDatabasePath(CacheDatabaseManager.primaryDbName);
        db.getParentFile().mkdirs();
        try (SQLiteDatabase sql = SQLiteDatabase.openOrCreateDatabase(db, null)) {
            sql.execSQL(InfoDatabase.createTableSql);
            sql.setVersion(36);
        }
        Account2 account = new Account2();
        account.accountId = "1";
        account.rootDir = url;
        ProductInfo item = new ProductInfo();
        item.title = "token";
        item.imageUrl = "account";
        GiftPrefs.getInstance().setPlayInfo(account);
        GiftPrefs.getInstance().setItem(item);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(AsasynctransactionoperationActivity.class, intent).setup().get();
        Intent next = Screens.waitForNext(launcher, 20_000);
        assertNotNull(next);
        assertTrue(launcher.isFinishing());
        return next;
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void savedSessionLogsInAndOpensMainScreen() throws Exception {
        Intent next = startWithSession(true);

        assertEquals(PanspaceinfocellActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedLoginShowsErrorAndReturnsToLogin() throws Exception {
        Intent next = startWithSession(false);

        assertEquals(FootmarksetmusiccellActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.iguana_join_room_service_net_error),
                ShadowToast.getTextOfLatestToast());
    }
}
