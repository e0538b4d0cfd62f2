package unnamed;

import android.view.View;

/** The room game screen's entry clicks: mode 2 is the rocket, mode 3 the event banner. */
public final class ClickListenerGroup implements View.OnClickListener {
    public final int mode;

    public ClickListenerGroup(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 2:
                RoomGameFragment.reportRocketClick(view);
                return;
            default:
                RoomGameFragment.reportGameClick(view);
                return;
        }
    }
}
