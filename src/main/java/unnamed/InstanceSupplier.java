/*
 * Holds one fixed object and returns it from get() every time. Two instances are equal when their
 * objects are equal, and the hash is derived from that object alone.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

import javax.annotation.CheckForNull;

public final class InstanceSupplier implements Serializable, CacheSource {
  public final Object instance;

  public InstanceSupplier(Object instance) {
    this.instance = instance;
  }

  @Override
  public final Object get() {
    return instance;
  }

  @Override
  public final boolean equals(@CheckForNull Object obj) {
    if (obj instanceof InstanceSupplier) {
      InstanceSupplier that = (InstanceSupplier) obj;
      return BundleUtils.areObjectsEqual(instance, that.instance);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Hashing a one-element array gives 31 plus the object's hash, so a null instance hashes to
    // 31.
    return Arrays.hashCode(new Object[] {instance});
  }

  @Override
  public final String toString() {
    return CommonUtils.concat("Suppliers.ofInstance(", String.valueOf(instance), ")");
  }
}
