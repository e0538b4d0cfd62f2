/*
 * Callable that runs one of two static HeartbeatController operations on the stored controller,
 * chosen by type. Type 0 builds the heartbeat payload and any other value flushes storage. The
 * call's result is whatever that operation returns.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DelegatingCallable implements Callable {
    public final int type;
    public final HeartbeatController source;

    public DelegatingCallable(HeartbeatController heartbeatController, int type) {
        this.type = type;
        this.source = heartbeatController;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                return HeartbeatController.callBuildHeartbeatPayload(this.source);
            default:
                return HeartbeatController.callFlushStorage(this.source);
        }
    }
}
