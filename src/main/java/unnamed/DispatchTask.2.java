/*
 * When run, reads the host's handler and payload at that moment and passes the payload to the
 * handler.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final MicOwner host;

    public DispatchTask(MicOwner host) {
        this.host = host;
    }

    @Override
    public final void run() {
        MicOwner.getHandler(host).handle(MicOwner.getPayload(host));
    }
}
