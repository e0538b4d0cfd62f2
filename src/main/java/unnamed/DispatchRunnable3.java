package unnamed;

/**
 * Runs one of two static callbacks of {@link DispatchOwner} with the stored
 * argument, chosen by {@link #mode}.
 */
public final class DispatchRunnable3 implements Runnable {

    /**
     * Determines which callback to dispatch:
     * <ul>
     *   <li>{@code 0} – {@code handleOverflow}</li>
     *   <li>any other value – {@code handleFailure}</li>
     * </ul>
     */
    public final int mode;

    /**
     * The argument to pass into the dispatched callback.
     */
    public final DispatchArgument argument;

    /**
     * The owner the callback is run on.
     */
    public final DispatchOwner owner;

    /**
     * @param owner    the owner
     * @param argument the dispatch argument
     * @param mode     0 = handleOverflow(); otherwise handleFailure()
     */
    public DispatchRunnable3(DispatchOwner owner, DispatchArgument argument, int mode) {
        // owner and argument are stored as given and passed unchanged to the callback when run.
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Only 0 reaches handleOverflow; any other mode, negative included, goes to handleFailure.
        switch (mode) {

            case 0:
                DispatchOwner.handleOverflow(owner, argument);
                return;

            default:
                DispatchOwner.handleFailure(owner, argument);
        }
    }
}
