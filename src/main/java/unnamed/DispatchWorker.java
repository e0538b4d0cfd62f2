/*
 * Connects an executor, an item store, a listener and a publisher. start submits an
 * IndexedRunnable built with code 25 to the executor. scheduleItems hands every stored item to
 * listener.onItem with the value 1, and publishScheduling publishes an IndexedTask built with code
 * 13. The static call methods give other classes access to these private steps.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatchWorker
{

    public final Executor executor;
    public final KeyValueStore store;
    public final Listener listener;
    public final Publisher publisher;

    public DispatchWorker(Executor executor, KeyValueStore store, Listener listener, Publisher publisher)
    {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.publisher = publisher;
    }

    public static Object callScheduleItems(DispatchWorker worker)
    {
        // Always returns null once every item has been handed to the listener.
        return worker.scheduleItems();
    }

    public static void callPublishScheduling(DispatchWorker worker)
    {
        worker.publishScheduling();
    }

    public void start()
    {
        IndexedRunnable runnable = new IndexedRunnable(this, 25);
        executor.execute(runnable);
    }

    private Object scheduleItems()
    {
        for(Item2 item : store.getItems())
        {
            listener.onItem(item, 1);
        }
        return null;
    }

    private void publishScheduling()
    {
        IndexedTask task = new IndexedTask(this, 13);
        publisher.publish(task);
    }

}
