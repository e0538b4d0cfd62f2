/*
 * Routes each chronometer tick by type: 0 goes to RoomSeatController with the target as a
 * GameTimer, 1 goes to TimerPanel, and any other value goes to TimerPage. The target is cast only
 * when a tick arrives, so a mismatched type and target fails at that point with
 * ClassCastException.
 */
package unnamed;

import android.widget.Chronometer;

public final class ChronometerTickDispatcher implements Chronometer.OnChronometerTickListener {
    public final int type;
    public final Object target;

    public ChronometerTickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                RoomSeatController.updateGameCountdownAction((GameTimer) target, chronometer);
                return;
            case 1:
                TimerPanel.onTimerTick((TimerPanel) target, chronometer);
                return;
            default:
                TimerPage.onTimerTick((TimerPage) target, chronometer);
                return;
        }
    }
}
