/*
 * When run, disconnects the sign-out handler's client, giving as the reason the client's class
 * name followed by a fixed sign-out message.
 */
package unnamed;

public final class SignOutDisconnectTask implements Runnable {
    public final MainThreadPoster owner;

    public SignOutDisconnectTask(MainThreadPoster mainThreadPoster) {
        this.owner = mainThreadPoster;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SignOutHandler signOutHandler = this.owner.owner;
        SignOutHandler.getClient(signOutHandler).disconnect(SignOutHandler.getClient(signOutHandler).getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
