package sak.ipa.rty;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity;

/** The main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainScreenTest {

    /**
     * The main screen, made again after a stop, keeps the tab it had ("me"); a tap on the message
     * tab shows that one. (The rooms tab, shown on a first start, stops on a colour that is hidden
     * text; and after the launcher has opened a settings store, the screen's own store stops on
     * the one file name that every store gets from hidden text: see the README. So the test counts
     * the start itself, as the launcher does.)
     */
    @Test
    public void mainScreenKeepsItsTabAndSwitchesOnTap() throws Exception {
        Application app = Host.start();
        Host.installDatabase(app);
        Strategycentertadvappinfo.sessionCount = 1;
        Method tabKey = PanspaceinfocellActivity.class.getDeclaredMethod("tabKey");
        tabKey.setAccessible(true);
        Bundle state = new Bundle();
        state.putInt((String) tabKey.invoke(null), 3);

        PanspaceinfocellActivity main = Robolectric.buildActivity(PanspaceinfocellActivity.class)
                .create(state).start().resume().visible().get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("unnamed.MyPageFragment").isVisible());
        main.tabBar.getTabAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.getSupportFragmentManager().findFragmentByTag("unnamed.MessageFragment").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("unnamed.MyPageFragment").isVisible());
    }
}
