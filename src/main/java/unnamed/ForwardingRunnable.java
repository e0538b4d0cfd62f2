/*
 * Runnable that, when run, invokes the callback stored on the ApiHolder given at construction.
 */
package unnamed;

public final class ForwardingRunnable implements Runnable {
    public final ApiHolder target;


    public ForwardingRunnable(ApiHolder base) {
        this.target = base;
    }


    @Override
    public final void run() {
        this.target.callback.invoke();
    }
}
