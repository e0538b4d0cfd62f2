/*
 * Describes one client call: which feature versions it needs, whether it may load automatically,
 * and a feature id. The abstract execute does the work against a client and completes a
 * TaskCompletionSource2. Instances come from builder(): set an executor (required) and optionally
 * features and autoLoad, then build hands them to ApiCallImpl with feature id 0.
 */
package unnamed;

import android.os.RemoteException;

public abstract class ApiCall<A extends FutureCallbacks.Callback, ResultT> {

  public final FeatureVersion[] features;
  public final boolean autoLoad;
  public final int featureId;

  public static <A extends FutureCallbacks.Callback, ResultT> Builder<A, ResultT> builder() {
    return new Builder<A, ResultT>(null);
  }

  public static final class Builder<A extends FutureCallbacks.Callback, ResultT> {
    public FeatureVersion[] features;
    public boolean autoLoad = true;
    public Transformer<A, TaskCompletionSource2<ResultT>> executor;

    /**
     * The argument is ignored; builder() passes null.
     */
    public Builder(BuilderAccess access) {
      // empty constructor
    }

    public ApiCall<A, ResultT> build() {
      Preconditions2.checkArgument(executor != null, "execute parameter required");
      return new ApiCallImpl(this, features, autoLoad, 0);
    }

    public Builder<A, ResultT> setAutoLoad(boolean autoLoad) {
      this.autoLoad = autoLoad;
      return this;
    }

    public Builder<A, ResultT> setFeatures(FeatureVersion... features) {
      this.features = features;
      return this;
    }

    public Builder<A, ResultT> setExecutor(Transformer<A, TaskCompletionSource2<ResultT>> executor) {
      this.executor = executor;
      return this;
    }

    public static Transformer getExecutor(Builder builder) {
      return builder.executor;
    }
  }

  public ApiCall(FeatureVersion[] features, boolean autoLoad, int featureId) {
    this.features = features;
    // autoLoad survives only when features is non-null, so a builder with no setFeatures call
    // yields isAvailable false despite the builder's default of true.
    this.autoLoad = features != null && autoLoad;
    this.featureId = featureId;
  }

  public abstract void execute(A client, TaskCompletionSource2<ResultT> completionSource)
      throws RemoteException;

  public boolean isAvailable() {
    return autoLoad;
  }

  public final int getFeatureId() {
    return featureId;
  }

  public final FeatureVersion[] getFeatures() {
    return features;
  }
}
