/*
 * Forwards each event to a weakly held MicOwner by queueing an EventDispatchTask on that owner's
 * dispatcher; events that arrive after the owner has been collected are dropped.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakEventForwarder extends EventStub {
    public final WeakReference<MicOwner> target;

    public WeakEventForwarder(MicOwner micOwner) {
        this.target = new WeakReference<>(micOwner);
    }

    @Override
    public final void onEvent(k35 event) {
        MicOwner micOwner = this.target.get();
        if (micOwner != null) {
            MicOwner.getDispatcher(micOwner).dispatch(new EventDispatchTask(this, micOwner, micOwner, event));
        }
    }
}
