package sak.ipa.rty;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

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
        PanspaceinfocellActivity main = ScreensJobsTest.meTab();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("unnamed.MyPageFragment").isVisible());
        main.tabBar.getTabAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.getSupportFragmentManager().findFragmentByTag("unnamed.MessageFragment").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("unnamed.MyPageFragment").isVisible());
    }
}
