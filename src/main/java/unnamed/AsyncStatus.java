/*
 * Reports whether asynchronous work is ready, still loading, or failed.
 */
package unnamed;

public interface AsyncStatus {
    boolean isReady();
    boolean isLoading();
    boolean isFailed();
}
