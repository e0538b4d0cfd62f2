/*
 * Lets a thread block until a callback arrives. onSuccess, onFailure and onCompleted each count
 * down a latch of one, so whichever comes first releases await, and later calls change nothing.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BlockingTaskWaiter<T> implements TypedMessage<T> {
    public final CountDownLatch latch = new CountDownLatch(1);

    public BlockingTaskWaiter(WaiterMarker waiterMarker) {
    }

    @Override
    public final void onFailure(Exception e) {
        this.latch.countDown();
    }

    @Override
    public final void onSuccess(T t) {
        this.latch.countDown();
    }

    public final void await() throws InterruptedException {
        this.latch.await();
    }

    @Override
    public final void onCompleted() {
        this.latch.countDown();
    }

    /**
     * Returns false if the timeout passes before any callback.
     */
    public final boolean awaitTimeout(long timeout, TimeUnit unit) throws InterruptedException {
        boolean await = latch.await(timeout, unit);
        return await;
    }
}
