/*
 * Wraps an Android Bundle so it can be compared by content. Equality is handed to
 * BundleUtils.areBundlesEqual, and the hash uses only the bundle's key set.
 */
package unnamed;

import android.os.Bundle;

public final class BundleHolder implements Bundle0.Options.Optional, Bundle0.Options {
    public final Bundle bundle;

    static {
        Bundle bundle = new Bundle();
        new BundleHolder(bundle, null);
    }

    public BundleHolder(Bundle bundle, BundleExtras bundleExtras) {
        this.bundle = bundle;
    }

    public final Bundle copyBundle() {
        // Bundle's copy constructor makes a shallow copy, so mutable values inside it stay shared
        // with the held bundle.
        return new Bundle(this.bundle);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BundleHolder)) {
            return false;
        }
        BundleHolder bundleHolder = (BundleHolder) obj;
        return BundleUtils.areBundlesEqual(this.bundle, bundleHolder.bundle);
    }

    @Override
    public final int hashCode() {
        // Only keys feed the hash, so bundles with the same keys but different values hash alike;
        // a null bundle hashes to 0.
        return this.bundle == null ? 0 : this.bundle.keySet().hashCode();
    }
}
