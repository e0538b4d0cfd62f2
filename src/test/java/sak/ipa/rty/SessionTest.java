package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;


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
import unnamed.GiftPrefs;
import unnamed.ProductInfo;

/**
 * A saved session: the launcher logs in against the server stand-in (stubs/server, run on a free
 * port with data this test writes; the saved account's root and the app's address point at it).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SessionTest {

    /**
     * The server answers the first login step with a token, and the second with success when
     * withLogin (else it has no answer: 404). The account and item are stored through GiftPrefs;
     * the launcher starts.
     */
    private static Intent startWithSession(boolean withLogin) throws Exception {
        return startWithSession(withLogin ? "{" + Stand.OK + "," + Stand.DATA + ":{}}" : null);
    }

    private static Intent startWithSession(String loginAnswer) throws Exception {
        Stand.answer("", "{" + Stand.DATA + ":{\"req_token\":\"t1\"}}");
        Stand.answer("XA===/login", loginAnswer);

        Application app = Host.start();
        String url = Stand.url();
        Host.installDatabase(app);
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

    @Test
    public void savedSessionLogsInAndOpensMainScreen() throws Exception {
        Intent next = startWithSession(true);

        assertEquals(PanspaceinfocellActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A login success that carries no data field still logs in. */
    @Test
    public void savedSessionLogsInWithoutData() throws Exception {
        Intent next = startWithSession("{" + Stand.OK + "}");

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
