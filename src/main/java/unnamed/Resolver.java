/*
 * Abstract contract for resolving a message into a Resolution, releasing a result and testing
 * whether a SourceProvider2 can be resolved.
 */
package unnamed;

public abstract class Resolver {
    public abstract Resolution resolve(Object message);

    public abstract void release(Object result);

    public abstract boolean canResolve(SourceProvider2 source);
}
