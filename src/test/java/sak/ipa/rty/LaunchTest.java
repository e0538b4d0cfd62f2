package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.FacebookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import selraren.greater.presponse.AsasynctransactionoperationActivity;
import selraren.greater.safely.inroom.category.FootmarksetmusiccellActivity;
import selraren.greater.safely.inroom.category.LcdvideodetailplayerviewActivity;
import selraren.greater.safely.tgpa.Gpropicpredownloadservice;
import unnamed.SessionReset;

/** A start with no saved account: the launcher leads to a login screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LaunchTest {

    private static Activity launch(Application app) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(AsasynctransactionoperationActivity.class, intent).setup().get();
    }

    @Test
    public void freshStartBindsServiceAndOpensPhoneLogin() throws Exception {
        Application app = Host.start();
        Activity launcher = launch(app);
        Intent next = Screens.waitForNext(launcher, 15_000);

        assertNotNull(next);
        assertEquals(FootmarksetmusiccellActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertEquals(Gpropicpredownloadservice.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void outsideDefaultEnvironmentOpensOtherLogin() throws Exception {
        Application app = Host.start();
        SessionReset.clearSession();
        Intent next = Screens.waitForNext(launch(app), 15_000);

        assertNotNull(next);
        assertEquals(LcdvideodetailplayerviewActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(LcdvideodetailplayerviewActivity.class, next).setup().get());
    }

    @Test
    public void facebookButtonStartsFacebookSignIn() throws Exception {
        Host.start();
        Activity login = Robolectric.buildActivity(LcdvideodetailplayerviewActivity.class).setup().get();
        login.findViewById(R.id.iguana_rl_fb).performClick();

        assertEquals(FacebookActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
