/*
 * Defers a call that sets the forced flag on the session controller's handler; the handler is
 * looked up when the runnable runs, not when it is built.
 */
package unnamed;

public final class ForceRunnable implements Runnable {


    public final SessionController owner;
    public final boolean force;

    public ForceRunnable(SessionController owner, boolean force) {
        this.owner = owner;
        this.force = force;
    }

    @Override
    public final void run() {
        SessionController.getHandler(this.owner).setForced(this.force);
    }
}
