/*
 * A Runnable that hands the request's integer code to a ResultListener when it runs, on whichever
 * thread executes it.
 */
package unnamed;

public final class ResultDispatchTask implements Runnable {
    public final BaseRequest result;

    public final ResultListener listener;

    public ResultDispatchTask(ResultListener listener, BaseRequest result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void run() {
        int code = result.code;
        listener.onResult(code);
    }
}
