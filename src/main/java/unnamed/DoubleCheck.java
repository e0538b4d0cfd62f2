/*
 * Wraps a Provider so that the wrapped get() runs at most once and every later get() returns the
 * stored object, using double-checked locking on volatile fields. a() builds the wrapper, b()
 * rejects a reentrant call that stored a different result, and get() drops the wrapped provider
 * once the value is stored.
 */
package unnamed;

import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider<T> {

    /**
     * Sentinel for "not yet computed", so null can still be a stored result.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> provider;

    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
                                          public static <P extends Provider<T>, T> Provider<T> a(P provider) {
        Preconditions2.checkNotNull(provider);
        if (provider instanceof DoubleCheck) {
            return provider;
        }
        return new DoubleCheck<T>(provider);
    }

    public static Object b(Object currentInstance, Object newInstance) {
        // Passes only if nothing was stored yet or the same object was stored by a recursive call.
        if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + currentInstance
                            + " & "
                            + newInstance
                            + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Fast path: one volatile read with no lock once the value is set.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();

                    // provider.get() may call back into this get() on the same thread, and the
                    // lock is reentrant, so instance can already be set here.
                    instance = b(instance, result);

                    // Releases the provider so it and its dependencies can be collected once the
                    // value is stored.
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
