package sak.ipa.rty;

import android.app.Application;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity;

@RunWith(RobolectricTestRunner.class)
public class MainProbeTest {
    @Test
    public void tabs() throws Exception {
        Application app = Host.start();
        Host.installDatabase(app);
        selraren.greater.safely.Strategycentertadvappinfo.sessionCount = 1;
        org.robolectric.android.controller.ActivityController<PanspaceinfocellActivity> c = Robolectric.buildActivity(PanspaceinfocellActivity.class);
        PanspaceinfocellActivity a = c.get();
        try {
            c.setup();
        } catch (Throwable t) { System.out.println("PROBE main: " + t); try { c.start().postCreate(null).resume().visible(); } catch (Throwable t2) { System.out.println("PROBE resume: " + t2); t2.printStackTrace(System.out);} }
        for (int i = 0; i < 4; i++) {
            try {
                a.showTab(i);
                a.getSupportFragmentManager().executePendingTransactions();
                ShadowLooper.idleMainLooper();
                Fragment f = null;
                for (Fragment x : a.getSupportFragmentManager().getFragments()) if (!x.isHidden()) f = x;
                System.out.println("PROBE tab " + i + " OK " + (f == null ? null : f.getClass().getName() + " view=" + f.getView() + ""));
            } catch (Throwable t) { System.out.println("PROBE tab " + i + ": " + t); t.printStackTrace(System.out); }
        }
    }
}
