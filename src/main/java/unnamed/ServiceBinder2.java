/*
 * Tracks one service binding and forwards its callbacks to registered ServiceConnections.
 * bindService sets the state to binding and binds through the owner's manager with flags 4225. On
 * success it posts message 1, carrying the options, on the owner's handler after the owner's
 * timeout; on failure it goes back to disconnected and unbinds. onServiceConnected and
 * onServiceDisconnected, under the owner's lock, cancel that message, store the binder and
 * component, notify each registered connection and then set the state. onBindingDied is handled as
 * a disconnect, and unbindService cancels the message, unbinds and resets bound and state.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceBinder2 implements ServiceConnection, ServiceCallback {
    public boolean bound;
    public IBinder binder;
    /**
     * Keys are client connections, values are the connections that receive forwarded events;
     * adding the same key again replaces its value.
     */
    public final HashMap connections;
    public ComponentName componentName;
    public final ConnectionOptions options;
    public final ServiceHost owner;
    // 1 = connected, 2 = disconnected, 3 = binding
    public int state;

    public ServiceBinder2(ServiceHost owner, ConnectionOptions options) {
        this.owner = owner;
        this.options = options;
        this.connections = new HashMap();
        // A new binder starts disconnected.
        this.state = 2;
    }

    public final int getState() {
        return this.state;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    public final void addConnection(ServiceConnection conn, ServiceConnection callback, String tag) {
        this.connections.put(conn, callback);
    }

    public final void bindService(String packageName, Executor executor) {
        ConnectionOptions options = this.options;
        ServiceHost serviceHost = this.owner;
        this.state = 3;
        // The old VM policy is saved so the finally block restores it even if bind throws.
        StrictMode.VmPolicy oldPolicy = StrictMode.getVmPolicy();
        // Permits unsafe intent launch only when DeviceUtils reports it is supported.
        if (DeviceUtils.supportsUnsafeIntentLaunch()) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(oldPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            this.bound = ServiceHost.getManager(serviceHost).bind(ServiceHost.getTarget(serviceHost), packageName, options.createIntent(ServiceHost.getTarget(serviceHost)), this, 4225, executor);
            if (this.bound) {
                // The message is identified by what 1 and options; the connect and disconnect
                // callbacks and unbindService remove it with the same pair, so it reaches the
                // handler only if none of them runs before the timeout.
                Message msg = ServiceHost.getHandler(serviceHost).obtainMessage(1, options);
                ServiceHost.getHandler(serviceHost).sendMessageDelayed(msg, ServiceHost.getTimeout(serviceHost));
            } else {
                this.state = 2;
                try {
                    // Unbinds even though binding failed; an IllegalArgumentException from this
                    // call is ignored.
                    ServiceHost.getManager(serviceHost).unbind(ServiceHost.getTarget(serviceHost), this);
                } catch (IllegalArgumentException illegalArgumentException) {
                }
            }
        } finally {
            StrictMode.setVmPolicy(oldPolicy);
        }
    }

    public final void removeConnection(ServiceConnection conn, String tag) {
        this.connections.remove(conn);
    }

    public final void unbindService(String packageName) {
        ServiceHost serviceHost = this.owner;
        // The pending message is cancelled before unbinding.
        ServiceHost.getHandler(serviceHost).removeMessages(1, this.options);
        ServiceHost.getManager(serviceHost).unbind(ServiceHost.getTarget(serviceHost), this);
        // The binder, component name and registered connections are left as they are.
        this.bound = false;
        this.state = 2;
    }

    public final boolean hasConnection(ServiceConnection conn) {
        return this.connections.containsKey(conn);
    }

    public final boolean hasNoConnections() {
        return this.connections.isEmpty();
    }

    public final boolean isBound() {
        return this.bound;
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        // A dead binding clears the binder and notifies clients exactly as a disconnect does.
        onServiceDisconnected(name);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The owner's lock covers the field updates, the notifications and the state change
        // together.
        synchronized (ServiceHost.getLock(this.owner)) {
            ServiceHost.getHandler(this.owner).removeMessages(1, this.options);
            this.binder = binder;
            this.componentName = name;
            for (ServiceConnection conn : (Collection<ServiceConnection>) this.connections.values()) {
                conn.onServiceConnected(name, binder);
            }
            // State becomes connected only after every registered connection has been notified.
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        synchronized (ServiceHost.getLock(this.owner)) {
            ServiceHost.getHandler(this.owner).removeMessages(1, this.options);
            this.binder = null;
            this.componentName = name;
            for (ServiceConnection conn : (Collection<ServiceConnection>) this.connections.values()) {
                conn.onServiceDisconnected(name);
            }
            // State becomes disconnected after each connection has been told.
            this.state = 2;
        }
    }
}
