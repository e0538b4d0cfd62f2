/*
 * Immutable options holding a nullable API name, written to a Bundle under one key only when the
 * name is set. Instances come only from the builder, whose build always passes a null name, so
 * every built instance, DEFAULT included, yields an empty Bundle. Equality and hashing look at the
 * name alone.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

/** Options holding an optional API name that can be written to a {@link Bundle}. */
@SuppressWarnings("rawtypes")
public final class ApiParams2 implements ApiSpec.BundleKey.Optional, ApiSpec.BundleKey {

  /**
   * Built once when the class loads, through the same builder path as any other instance.
   */
  public static final ApiParams2 DEFAULT = builder().build();

  private static final String API_KEY = "api";

  @Nullable public final String apiName;

  private ApiParams2(@Nullable String apiName) {
    this.apiName = apiName;
  }

  public static final class Builder {

    private Builder() {}

    public ApiParams2 build() {
      return new ApiParams2(null);
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    // A null name leaves the key absent instead of storing a null value under it.
    if (apiName != null) {
      bundle.putString(API_KEY, apiName);
    }
    return bundle;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ApiParams2)) {
      return false;
    }
    ApiParams2 other = (ApiParams2) o;
    return BundleUtils.areObjectsEqual(this.apiName, other.apiName);
  }

  @Override
  public final int hashCode() {
    return BundleUtils.hashObjects(apiName);
  }
}
