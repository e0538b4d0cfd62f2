/*
 * Pending value that also exposes its result and a completion flag.
 */
package unnamed;

public abstract class ResultTask <R extends ResultValue> extends PendingValue <R> {
    public abstract R getResult();

    public abstract boolean isDone2();
}
