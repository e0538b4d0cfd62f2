/*
 * Runnable that checks a RoomController's state again and reposts itself every 60 seconds on the
 * controller's uiHandler while the state stays below 5. In state 1 it starts tracking the room and
 * posts a MenuItemData message. In state 5 it stops tracking and, unless the room status is 10,
 * notifies roomListener. Tracking changes go through UserPrefs on the cached executor, and only
 * when canTrackRoom or canUntrackRoom allow them.
 */
package unnamed;

import selsavex.SelsaVex;

public final class PeriodicCheckTask implements Runnable {
    public final RoomController controller;

    public PeriodicCheckTask(RoomController controller) {
        this.controller = controller;
    }

    private void startTracking() {
        SelsaVex.SelsaVex &= 14;
        UserPrefs.getInstance().markRoomTracked(this.controller.roomInfo.getId());
    }

    private void stopTracking() {
        SelsaVex.SelsaVex &= 14;
        UserPrefs.getInstance().unmarkRoomTracked(this.controller.roomInfo.getId());
    }

    @Override
    public final void run() {
        SelsaVex.SelsaVex &= 14;
        // The state is updated before it is read, so the branches act on current state.
        RoomController.updateState(this.controller);
        int state = RoomController.getState(this.controller);
        if (state != 1) {
            if (state == 5) {
                this.controller.ensureRoomInfo();
                // Needs a listener, a controller that has not left, and permission from UserPrefs
                // to untrack. Otherwise state 5 does nothing here.
                if (this.controller.roomListener != null && !this.controller.left && UserPrefs.getInstance().canUntrackRoom(this.controller.roomInfo.getId())) {
                    ExecutorUtils.executeOnCachedExecutor(new Runnable() {
                        @Override
                        public void run() {
                            SelsaVex.SelsaVex &= 14;
                            stopTracking();
                        }
                    });
                    // Status 10 returns before the listener is notified and before the reschedule
                    // check below.
                    if (RoomController.getRoomState(this.controller).getStatus() == 10) {
                        return;
                    }
                    this.controller.roomListener.onRoomEvent(null, this.controller.roomInfo.getId());
                }
            }
        } else {
            this.controller.ensureRoomInfo();
            // Tracking only starts while pageIndex is under 5, the controller has not left, and
            // UserPrefs allows it.
            if (this.controller.pageIndex < 5 && !this.controller.left && UserPrefs.getInstance().canTrackRoom(this.controller.roomInfo.getId())) {
                ExecutorUtils.executeOnCachedExecutor(new Runnable() {
                    @Override
                    public void run() {
                        SelsaVex.SelsaVex &= 14;
                        startTracking();
                    }
                });
                this.controller.postMessage(new MenuItemData(null, null, "", 14), true);
            }
        }
        // The state is read again here. A missing handler or a state of 5 or more ends the cycle.
        if (this.controller.uiHandler != null && RoomController.getState(this.controller) < 5) {
            this.controller.uiHandler.postDelayed(this, 60000);
        }
    }

    /** Starts tracking on the task's room; DelegatingRunnable kind 0 runs it. */
    public static void callStart(PeriodicCheckTask task) {
        task.startTracking();
    }

    /** Stops tracking on the task's room; DelegatingRunnable kind 1 runs it. */
    public static void callStop(PeriodicCheckTask task) {
        task.stopTracking();
    }
}
