/*
 * Parcelable request naming a service call: caller version and flags, target service id, package,
 * account, scopes, extras and required and optional feature sets. The constructor replaces null
 * scopes, extras and feature arrays with empty values, so later readers and writeToParcel, which
 * delegates to ServiceRequestCreator, see non-null values there. Whether the account is taken
 * directly or read from the binder depends on the version.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ServiceRequest extends g0 {
   public static final Parcelable.Creator<ServiceRequest> CREATOR = new ServiceRequestCreator();
   /**
    * Shared zero-length arrays used as defaults, so null inputs do not each allocate a new empty
    * array.
    */
   public static final Scope[] EMPTY_SCOPES = new Scope[0];
   public static final FeatureVersion[] EMPTY_FEATURES = new FeatureVersion[0];
   public final int version;
   public final int callerFlags;
   public final int serviceId;
   public String packageName;
   public Account account;
   public IBinder serviceBinder;
   public Scope[] scopes;
   public Bundle extras;
   public FeatureVersion[] features;
   public FeatureVersion[] optionalFeatures;
   public final boolean prefetch;
   public final int callingUid;
   public boolean enabled;
   public final String attributionTag;

   public ServiceRequest(int version, int callerFlags, int serviceId, String packageName, IBinder serviceBinder, Scope[] scopes, Bundle extras, Account account, FeatureVersion[] features, FeatureVersion[] optionalFeatures, boolean prefetch, int callingUid, boolean enabled, String attributionTag) {
      if (scopes == null) {
         scopes = EMPTY_SCOPES;
      }

      if (extras == null) {
         extras = new Bundle();
      }

      // The same empty array serves as default for both feature sets.
      FeatureVersion[] emptyFeatures = EMPTY_FEATURES;
      if (features == null) {
         features = emptyFeatures;
      }

      if (optionalFeatures == null) {
         optionalFeatures = emptyFeatures;
      }

      this.version = version;
      this.callerFlags = callerFlags;
      this.serviceId = serviceId;
      // An equal string is replaced by the literal constant, so the stored reference is the
      // interned literal for that package.
      if ("com.google.android.gms".equals(packageName)) {
         this.packageName = "com.google.android.gms";
      } else {
         this.packageName = packageName;
      }

      // older requests carry the account behind the binder instead of directly
      if (version < 2) {
         // In this branch serviceBinder is not stored, and a null binder gives a null account.
         this.account = serviceBinder != null ? AccountResolver.resolve(Accounts.Binding.fromBinder(serviceBinder)) : null;
      } else {
         // From version 2 on, both the binder and the explicit account are kept as given.
         this.serviceBinder = serviceBinder;
         this.account = account;
      }

      this.scopes = scopes;
      this.extras = extras;
      this.features = features;
      this.optionalFeatures = optionalFeatures;
      this.prefetch = prefetch;
      this.callingUid = callingUid;
      this.enabled = enabled;
      this.attributionTag = attributionTag;
   }

   public final String getAttributionTag() {
      return this.attributionTag;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      ServiceRequestCreator.writeToParcel(this, parcel, flags);
   }
}
