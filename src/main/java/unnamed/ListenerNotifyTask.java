/*
 * When run, copies the owner's scopes into the host's registry, then asks each client in the list,
 * in order, to request a service using the owner's accessor and those scopes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListenerNotifyTask extends ListenerTask {
    public final MicOwner owner;
    public final ArrayList<FutureCallbacks.Client> listeners;

    public ListenerNotifyTask(MicOwner owner, ArrayList arrayList) {
        super(owner, null);
        this.owner = owner;
        this.listeners = arrayList;
    }

    @Override
    public final void notifyListeners() {
        // This is set once before the loop, so every client reads the same scopes from the
        // registry.
        MicOwner.getHost(this.owner).registry.scopes = MicOwner.getScopes(this.owner);
        List<FutureCallbacks.Client> list = this.listeners;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            list.get(i).requestService(MicOwner.getAccessor(this.owner), MicOwner.getHost(this.owner).registry.scopes);
        }
    }
}
