/*
 * LockedAction whose execute moves the held ClientConnection to state 1. The lifecycle goes only
 * to the LockedAction constructor.
 */
package unnamed;

public final class DelayedTask2 extends LockedAction {

    public final ClientConnection target;


    public DelayedTask2(ClientConnection target, ApiClientLifecycle lifecycle) {
        super(lifecycle);
        this.target = target;
    }

    @Override
    public final void execute() {

        target.moveToState(1);
    }
}
