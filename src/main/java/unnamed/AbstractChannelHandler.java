/*
 * Abstract contract for a channel handler: decide whether a channel request is accepted, then
 * fetch or release a FieldSet by key.
 */
package unnamed;

public abstract class AbstractChannelHandler {
    public abstract boolean accepts(ChannelRequest channel);

    public abstract FieldSet fetch(Object key);

    public abstract void release(Object key);
}
