/*
 * Turns Bundle messages into numbered request objects and queues them through one shared client.
 * getInstance lazily builds the singleton on the application context with a single-thread
 * scheduled executor. Each send method takes a new request id and passes the request to the
 * current ResultListener, and the caller receives the request's Task. Id assignment and queueing
 * both lock the instance.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

public final class MessengerIpcClient {

    public final Context context;
    public final ScheduledExecutorService executor;
    /**
     * Read and written only inside the static synchronized getInstance, which locks
     * MessengerIpcClient.class.
     */
    @GuardedBy("MessengerIpcClient.class")
    public static MessengerIpcClient instance;
    @GuardedBy("this")
    public ResultListener requestQueue = new ResultListener(this, null);
    @GuardedBy("this")
    public int nextRequestId = 1;

    public MessengerIpcClient(Context context, ScheduledExecutorService executorService) {
        this.executor = executorService;
        // Keeps the application context, so the singleton does not hold on to an Activity passed
        // to getInstance.
        this.context = context.getApplicationContext();
    }

    public static Context getContext(MessengerIpcClient ipcClient) {
        return ipcClient.context;
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (instance == null) {
            // Runs only on the call that creates the instance.
            ClientSetup.ensureInitialized();
            // One pooled thread from NamedThreadFactory. The unconfigurable wrapper stops code
            // that gets it through getExecutor from changing the pool's settings.
            instance = new MessengerIpcClient(context,
                    Executors.unconfigurableScheduledExecutorService(
                            Executors.newScheduledThreadPool(1, new NamedThreadFactory(
                                    "MessengerIpcClient"
                            ))
                    )
            );
        }

        return instance;
    }

    public static ScheduledExecutorService getExecutor(MessengerIpcClient ipcClient) {
        return ipcClient.executor;
    }

    private final synchronized int nextId() {
        return this.nextRequestId++;
    }

    private final synchronized <T> Task<T> enqueue(BaseRequest<T> request) {
        // 3 is Log.DEBUG, so the description is built only when debug logging is on for this tag.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String description = String.valueOf(request);
            // The extra 9 is the length of "Queueing ".
            StringBuilder sb = new StringBuilder(description.length() + 9);
            sb.append("Queueing ");
            sb.append(description);
            Log.d("MessengerIpcClient", sb.toString());
        }

        // If the current listener refuses the request, a new listener replaces it and gets the
        // request, so later requests go to the new one.
        if (!this.requestQueue.add(request)) {
            this.requestQueue = new ResultListener(this, null);
            this.requestQueue.add(request);
        }

        return request.taskSource.getTask();
    }

    public final Task<Void> sendWithoutResponse(int serviceId, Bundle data) {
        // nextId runs before enqueue; each call locks this instance separately.
        return enqueue(new OneWayRequest(nextId(), 2, data));
    }

    public final Task<Bundle> sendWithResponse(int serviceId, Bundle data) {
        // Same path as sendWithoutResponse, but with a BundleRequest, whose Task is typed Bundle.
        return enqueue(new BundleRequest(nextId(), 1, data));
    }
}
