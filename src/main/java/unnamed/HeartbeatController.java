/*
 * Records heartbeat timestamps and turns the stored heartbeats into a compressed payload, and
 * makes itself available to a component container through getComponent. The container calls
 * createInstance, which reads a Context, a package name, a listener set, a label provider and a
 * background executor, then builds the controller. flushAllAsync and getUserAgentHeartbeats hand
 * their work to that executor through CallableAdapter, but only when NetworkUtils reports network
 * permission; otherwise they return already-completed tasks. flushStorage, buildHeartbeatPayload
 * and getHeartbeatStatus all lock on the controller, so adding, reading-then-cleaning and status
 * checks on the shared storage never interleave.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import android.content.Context;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HeartbeatController implements UserAgentProvider, HeartbeatSource {
    /**
     * Read again by every method that touches storage; the HeartbeatStorage it returns is never
     * kept in a field.
     */
    public final Provider2<HeartbeatStorage> storeProvider;
    public final Set<HeartbeatListener> observers;
    public final Executor executor;
    public final Context context;
    /**
     * Supplies the LabelProvider whose current label is stored with each timestamp in
     * flushStorage.
     */
    public final Provider2<LabelProvider> secondaryProvider;

    public HeartbeatController(Provider2<HeartbeatStorage> storeProvider, Set<HeartbeatListener> kinds, Executor executor, Provider2<LabelProvider> secondaryProvider, Context context) {
        this.storeProvider = storeProvider;
        this.observers = kinds;
        this.executor = executor;
        this.secondaryProvider = secondaryProvider;
        this.context = context;
    } // end constructor HeartbeatController(Provider2, Set, Executor, Provider2, Context) 생성자

    /**
     * Used by buildInstance; the context and package name go into a new StorageProvider, which is
     * passed as the storage provider.
     */
    private HeartbeatController(Context context, String packageName, Set<HeartbeatListener> kinds, Provider2<LabelProvider> secondaryProvider, Executor executor) {
        this(new StorageProvider(context, packageName), kinds, executor, secondaryProvider, context);
    } // end constructor HeartbeatController(Context, String, Set, Provider2, Executor) 생성자

    /**
     * Static bridge to the private flushStorage. Any exception, checked or not, leaves through
     * sneakyThrow unchanged, so callers declare nothing.
     */
    public static Void callFlushStorage(HeartbeatController controller) {
        try {
            return controller.flushStorage();
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw never runs; it only tells the compiler that
            // the branch ends here.
            throw sneakyThrow(thrown);
        }
    } // end method callFlushStorage(HeartbeatController)

    public static String callBuildHeartbeatPayload(HeartbeatController controller) {
        try {
            return controller.buildHeartbeatPayload();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    } // end method callBuildHeartbeatPayload(HeartbeatController)

    public static HeartbeatStorage createStorage(Context context, String packageName) {
        return newStorage(context, packageName);
    } // end method createStorage(Context, String)

    /**
     * Appends one heartbeat made of the current wall-clock milliseconds and the provider's current
     * label. It returns null so that it can serve as a Void result.
     */
    private Void flushStorage() throws Exception {
        // Local variables
        long timestamp;
        LabelProvider label;
        HeartbeatStorage store;
        // The lookup, clock read and add run under the same lock as buildHeartbeatPayload, so an
        // add cannot fall between that method's getHeartbeats and cleanup calls.
        synchronized (this) {
            store = this.storeProvider.get();
            timestamp = System.currentTimeMillis();
            label = this.secondaryProvider.get();
            store.addHeartbeat(timestamp, label.getLabel());
        } // end '동기화' 블럭
        return null;
    } // end method flushStorage()

    /**
     * @return gzip 후 base64로 인코딩한 heartbeat JSON
     */
    private String buildHeartbeatPayload() throws Exception {
        synchronized (this) {
            HeartbeatStorage store = this.storeProvider.get();
            List<HeartbeatEntry> entries = store.getHeartbeats();
            // cleanup is called only after getHeartbeats has returned the entries that this
            // payload will encode.
            store.cleanup();
            JSONArray debug = new JSONArray();
            // int index
            for (int i = 0; i < entries.size(); i++) {
                HeartbeatEntry item = (HeartbeatEntry) entries.get(i);
                JSONObject managerJson = new JSONObject();
                managerJson.put("agent", item.getAgent());
                managerJson.put("dates", new JSONArray(item.getDates()));
                debug.put(managerJson);
            } // end for
            // The final JSON has the shape
            // {"heartbeats":[{"agent":...,"dates":[...]},...],"version":"2"}. With no entries,
            // heartbeats is an empty array and a payload is still produced.
            JSONObject debugManager = new JSONObject();
            debugManager.put("heartbeats", debug);
            debugManager.put("version", "2");
            ByteArrayOutputStream outputBytes = new ByteArrayOutputStream();

            // Bytes flow from the JSON text through gzip and then Base64 into outputBytes. Flag
            // value 11 combines Base64.NO_PADDING (1), NO_WRAP (2) and URL_SAFE (8), which gives a
            // single unpadded URL-safe line.
            try (OutputStream base64Stream = new Base64OutputStream(outputBytes, 11)) {
                // The inner gzip stream closes first and writes its trailer into the Base64
                // stream. The Base64 stream's own close then flushes its last partial group.
                // Reading outputBytes before both closes would give truncated output.
                try (OutputStream gzipStream = new GZIPOutputStream(base64Stream)) {
                    gzipStream.write(debugManager.toString().getBytes("UTF-8"));
                }
            }

            // Base64 output is plain ASCII, so decoding it as UTF-8 loses nothing.
            return new String(outputBytes.toByteArray(), "UTF-8");
        } // end '동기화' 블럭
    } // end method buildHeartbeatPayload()

    private static HeartbeatStorage newStorage(Context context, String packageName) {
        return new HeartbeatStorage(context, packageName);
    } // end method newStorage(Context, String)

    /**
     * Each value read here must match a dependency declared in getComponent. The package name
     * comes from ExecutorSupplier.getName() and the executor comes from the
     * BackgroundThread-qualified key.
     */
    private static HeartbeatController buildInstance(AnnotatedTypeKey key, ComponentContainer using) {
        // 임시 변수
        Context context = using.get(Context.class);
        String packageName = using.get(ExecutorSupplier.class).getName();
        HeartbeatController heartbeat = new HeartbeatController(context, packageName, using.setOf(HeartbeatListener.class), using.getProvider(LabelProvider.class), (Executor) using.get(key));

        return heartbeat;
    } // end method buildInstance(AnnotatedTypeKey, ComponentContainer)

    public static HeartbeatController createInstance(AnnotatedTypeKey key, ComponentContainer using) {
        return buildInstance(key, using);
    } // end method createInstance(AnnotatedTypeKey, ComponentContainer)

    public static ComponentBuilder<HeartbeatController> getComponent() {
        // The same key object is declared as a required dependency and is also passed to
        // RegistrarDispatcher.
        AnnotatedTypeKey local = AnnotatedTypeKey.ofAnnotated(BackgroundThread.class, Executor.class);
        return ComponentBuilder.component(HeartbeatController.class, UserAgentProvider.class, HeartbeatSource.class)
                .dependsOn(DependencySpec.required(Context.class))
                .dependsOn(DependencySpec.required(ExecutorSupplier.class))
                .dependsOn(DependencySpec.requiredSet(HeartbeatListener.class))
                .dependsOn(DependencySpec.requiredProvider(LabelProvider.class))
                .dependsOn(DependencySpec.requiredKey(local))
                .factory(new RegistrarDispatcher(local, 0))
                .build();
    }

    // Interface implementation
    @Override
    public Task<String> getUserAgentHeartbeats() {
        // Local var(임시로 값을 담아두는 )
        Task<String>  result;
        // Without network permission, the method returns a completed task holding an empty string
        // and reads no storage.
        if (!NetworkUtils.hasNetworkPermission(this.context)) {
            result = Tasks.forResult("");
        } else {
            CallableAdapter adapter = new CallableAdapter(this, 1);
            result = Tasks.call(this.executor, adapter);
        } // end if~ else
        return result;
    } // end method getUserAgentHeartbeats()

    /**
     * Synchronized like the other storage methods, so no other locked method can run between the
     * shouldSend check and markSent.
     */
    @Override
    public synchronized Status getHeartbeatStatus(String userAgent) {
        // Local var
        long timestamp;
        HeartbeatStorage storage;
        timestamp = System.currentTimeMillis();
        storage = this.storeProvider.get();
        if (storage.shouldSend(timestamp)) {
            storage.markSent();
            return Status.GLOBAL;
        } // end if

        Status nothing = Status.NONE;
        return nothing;
    } // end method getHeartbeatStatus(String)

    public Task<Void> flushAllAsync() {
        // local var
        Task<Void> result;
        // An empty listener set or missing network permission each give an already-completed task
        // holding null, and no storage work is scheduled.
        if (this.observers.size() <= 0) {
            result = Tasks.forResult(null);
        } else {
            boolean isNetwork = NetworkUtils.hasNetworkPermission(this.context);
            if (!isNetwork) {
                result = Tasks.forResult(null);
            } else {
                CallableAdapter adapter = new CallableAdapter(this, 0);
                result = Tasks.call(this.executor, adapter);
            } // end if~ else
        } // end if~ else
        return result;
    } // end method flushAllAsync()

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // declared RuntimeException is never returned.
        throw (T) thrown;
    }
} // end class HeartbeatController
