/*
 * Runnable that defers one of two static ByteCodec calls: the constructor used sets switchingId,
 * and run passes the stored owner, name, listener and tag to ByteCodec.dispatch (first
 * constructor) or ByteCodec.redispatch (second).
 */
package unnamed;

public final class DispatchTask implements Runnable {
    // Selects which ByteCodec method run() calls.
    public final int switchingId;
    public final ByteCodec owner;
    public final String name;
    public final ByteCodec.Callback2 listener;
    public final String tag;

    public DispatchTask(ByteCodec owner, String eventName, ByteCodec.Callback2 property, String namespace) {
        this.switchingId = 0;
        this.owner = owner;
        this.name = eventName;
        this.listener = property;
        this.tag = namespace;
    }

    /**
     * Takes the same four values as the constructor above in another parameter order; only that
     * order selects redispatch.
     */
    public DispatchTask(String eventName, ByteCodec owner, String namespace, ByteCodec.Callback2 property) {
        this.switchingId = 1;
        this.name = eventName;
        this.owner = owner;
        this.tag = namespace;
        this.listener = property;
    }

    @Override
    public final void run() {
        switch (switchingId) {
            case 0:
                ByteCodec.dispatch(owner, name, listener, tag);
                return;
            default:
                ByteCodec.redispatch(owner, name, listener, tag);
                return;
        }
    }
}
