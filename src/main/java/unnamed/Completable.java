/*
 * Callback contract that receives a TaskResult once the associated work completes.
 */
package unnamed;

public interface Completable<T> {
    void onComplete(TaskResult<T> result);
}
