/*
 * Adapts a CallbackOwner to Runnable; running it calls the owner's static runCallback with a null
 * second argument.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {

    public final CallbackOwner callbackOwner;

    public CallbackRunnable(CallbackOwner owner) {
        this.callbackOwner = owner;
    }

    @Override
    public final void run() {
        CallbackOwner.runCallback(callbackOwner, null);
    }
}
