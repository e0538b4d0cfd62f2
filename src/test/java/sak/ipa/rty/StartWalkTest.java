package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import com.facebook.FacebookActivity;

import selraren.greater.presponse.AsasynctransactionoperationActivity;
import selraren.greater.safely.inroom.category.LcdvideodetailplayerviewActivity;
import selraren.greater.safely.inroom.category.LightapppresenttransitionanimationActivity;
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity;
import unnamed.SessionReset;

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch: each control that a screen shows
 * has a size, lies on the screen (or in a list or scroll view that brings it there) and takes the
 * touch at its centre. (The phone login and the rooms tab stop on hidden colour text: see the README.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h740dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartWalkTest {

    @Test
    public void signInControlsAreReachedByTouch() throws Exception {
        Application app = Host.start();
        Stand.url();
        SessionReset.clearSession();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(AsasynctransactionoperationActivity.class, intent).setup().get();
        checkControls(launcher);
        Intent next = Screens.waitForNext(launcher, 15_000);
        assertEquals(LcdvideodetailplayerviewActivity.class.getName(), next.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LcdvideodetailplayerviewActivity.class, next).setup().get();
        checkControls(login);
        tap(login, login.findViewById(R.id.iguana_rl_fb));
        assertEquals(FacebookActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The main screen in an app of its own: after the launcher's store, its store stops on hidden text (README). */
    @Test
    public void mainScreenControlsAreReachedByTouch() throws Exception {
        Host.start();
        Stand.url();
        PanspaceinfocellActivity main = ScreensJobsTest.meTab();
        checkControls(main);
        for (int tab = 1; tab <= 3; tab++) {
            tap(main, main.tabBar.getTabAt(tab));
            checkControls(main);
        }
        tap(main, main.tabBar.getTabAt(1));
        tap(main, main.findViewById(R.id.iguana_iv_serach));
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(LightapppresenttransitionanimationActivity.class.getName(), search.getComponent().getClassName());
        checkControls(Robolectric.buildActivity(LightapppresenttransitionanimationActivity.class, search).setup().get());
    }

    /** Each shown clickable view: not 0 px, on the screen unless a list or scroll view holds it, and hit by a touch. */
    private static void checkControls(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View v : views) {
            if (!v.isClickable()) {
                continue;
            }
            String name = activity.getClass().getSimpleName() + " " + name(v);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            if (scrolls(v)) {
                continue;
            }
            assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                    && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
            View hit = touched(root, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
            assertTrue(name + " is covered by " + name(hit), within(hit, v));
        }
    }

    private static void tap(Activity activity, View v) {
        assertNotNull(v);
        View root = activity.getWindow().getDecorView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that Android's own dispatch hands a touch at (x, y) to, followed down the touch targets. */
    private static View touched(View root, float x, float y) throws Exception {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
        first.setAccessible(true);
        View v = root;
        for (Object target; v instanceof ViewGroup && (target = first.get(v)) != null; ) {
            Field child = target.getClass().getDeclaredField("child");
            child.setAccessible(true);
            v = (View) child.get(target);
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, x, y, 0));
        return v;
    }

    private static boolean within(View v, View ancestor) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static boolean scrolls(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).canScrollVertically(1) || ((View) p).canScrollVertically(-1)
                    || ((View) p).canScrollHorizontally(1) || ((View) p).canScrollHorizontally(-1)) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View v, List<View> views) {
        if (!v.isShown()) {
            return;
        }
        views.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), views);
            }
        }
    }

    private static String name(View v) {
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
    }
}
