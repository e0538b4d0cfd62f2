/*
 * Wraps a CacheSource so that its get result is computed once and then cached. After a successful
 * call, delegate is replaced by the UNSET sentinel to mark the value as ready.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class MemoizedSupplier implements CacheSource {
    public static final SupplierSentinel UNSET = SupplierSentinel.INSTANCE;

    @CheckForNull
    public Object value;
    public volatile CacheSource delegate;

    public MemoizedSupplier(CacheSource cacheSource) {
        // getClass() throws NullPointerException for a null source, so the failure happens at
        // construction instead of at the first get.
        cacheSource.getClass();
        this.delegate = cacheSource;
    }

    @Override
    public final Object get() {
        CacheSource cacheSource = this.delegate;
        SupplierSentinel supplierSentinel = UNSET;
        // Fast path without locking: value is written before the volatile delegate is set to
        // UNSET, so a thread that sees UNSET also sees the value.
        if (cacheSource != supplierSentinel) {
            synchronized (this) {
                if (this.delegate != supplierSentinel) {
                    // If get throws, delegate is unchanged, and a later call tries the source
                    // again.
                    Object t = this.delegate.get();
                    this.value = t;
                    this.delegate = supplierSentinel;
                    return t;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // Shows the source before the first successful get and the cached value after it.
        Object obj = this.delegate;
        return CommonUtils.concat("Suppliers.memoize(",
                String.valueOf(obj == UNSET ? CommonUtils.concat("<supplier that returned ", String.valueOf(this.value), ">") : obj), ")");
    }
}
