/*
 * Runnable that holds a SeatViewHolder and an action code; when run, it calls
 * SeatViewHolder.onYinboHideTask for action 0 and SeatViewHolder.onSvgaHideTask for every other
 * value.
 */
package unnamed;

public final class DispatchRunnable6 implements Runnable {

    public final int action;
    public final SeatViewHolder holder;

    public DispatchRunnable6(SeatViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;

    }

    @Override
    public final void run() {
        int action = this.action;
        SeatViewHolder holder = this.holder;
        switch (action) {
        default:
            SeatViewHolder.onSvgaHideTask(holder);
            break;

        case 0:
            SeatViewHolder.onYinboHideTask(holder);
            break;
        }
    }
}
