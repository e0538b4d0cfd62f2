/*
 * Shows a user protocol fragment in a plain fragment container, with an empty title and no toolbar
 * back button. Going back does not return to an earlier screen: it starts PanspaceinfocellActivity
 * as the root of a fresh task and finishes this one.
 */
package selraren.greater.safely.inroom.category;

import android.content.Intent;
import android.os.Bundle;

import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity;

import unnamed.UserProtocolFragment;
import unnamed.ToolbarHelper;
import unnamed.StringResolver;
import unnamed.Logger4;

public class WpklogfilewriterActivity extends EmojiviewmodelActivity {
    public transient long firstDelay = 300L;

    public transient long secondDelay = 400L;

    /**
     * Adds both delays to the given time and logs the sum, e.g. 500 + 400 + 300 = 1200.
     */
    public long addOffsets(long triggerStart) {
        long totalOffsetTime = secondDelay + firstDelay;
        long arrivalTime = triggerStart + totalOffsetTime;
        logTime(arrivalTime);
        return arrivalTime;
    }

    public void logTime(long relativeEnd) {
        String jobPrefix = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), relativeEnd, jobPrefix);
    }

    @Override
    public void onBackAction() {
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task before the
        // target starts, so back from the target cannot return here.
        Intent intentGo = new Intent(getActivity(), PanspaceinfocellActivity.class);
        int flags1 = Intent.FLAG_ACTIVITY_CLEAR_TASK;
        intentGo.addFlags(flags1);
        int flags2 = Intent.FLAG_ACTIVITY_NEW_TASK;
        intentGo.addFlags(flags2);
        startActivity(intentGo);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(sak.ipa.rty.R.layout.iguana_activity_fragment);
        // replace leaves exactly one fragment in the container, even when onCreate runs again
        // after recreation.
        getSupportFragmentManager().beginTransaction()
                .replace(sak.ipa.rty.R.id.iguana_fl_fragment, new UserProtocolFragment())
                .commit();
        // The back button is set up with an empty title and then hidden, leaving no toolbar back
        // control.
        ToolbarHelper.setBackButton(getToolbar(), this, "", toolbarStyle);
        ToolbarHelper.hideBackButton(this);
    }
}
