/*
 * Posts a SignOutDisconnectTask wrapping this object onto the Handler that TaskUtils returns for
 * the owner's manager, so the task runs later on that handler's thread.
 */
package unnamed;

public final class MainThreadPoster implements lk.SignOutListener {

    public final SignOutHandler owner;

    public MainThreadPoster(SignOutHandler handler) {
        this.owner = handler;
    }

    public final void postToMainThread() {
        TaskUtils.handlerOf(this.owner.manager).post(new SignOutDisconnectTask(this));
    }
}
