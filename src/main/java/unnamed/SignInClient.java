/*
 * Sign-in client whose sign-out and revoke calls pick a path from an availability code shared
 * across the process. The static initializer sets the code to 1. On first use, getAvailability
 * replaces it with 4, 2 or 3, and later calls return the stored code. Both operations pass true
 * exactly when the code is 3, and convert the pending result into a Task<Void>.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.dynamite.DynamiteModule;

public final class SignInClient extends ApiBase<GoogleSignInOptions> {
    public static int sCachedVersion;

    static {
        new SignInApiConfig(null);
        sCachedVersion = 1;
    }

    public SignInClient(Context context, GoogleSignInOptions options) {
        super(context, AuthApi.GOOGLE_SIGN_IN_API, options, new ApiBase.Settings.Builder().setExceptionMapper(new StatusExceptionConverter()).build());
    }

    /**
     * 4 when Play services report 0, meaning available. 2 when the error has a resolution intent
     * or DynamiteModule.a returns 0 for the fallback module. 3 otherwise.
     */
    private final synchronized int getAvailability() {
        if (sCachedVersion == 1) {
            Context context = getContext();
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int isGooglePlayServicesAvailable = googleApiAvailability.isGooglePlayServicesAvailable(context, 12451000);
            if (isGooglePlayServicesAvailable == 0) {
                sCachedVersion = 4;
            } else if (googleApiAvailability.getErrorResolutionIntent(context, isGooglePlayServicesAvailable, null) != null || DynamiteModule.a(context, "com.google.android.gms.auth.api.fallback") == 0) {
                sCachedVersion = 2;
            } else {
                sCachedVersion = 3;
            }
        }
        return sCachedVersion;
    }


    public Task<Void> revokeAccess() {
        return PendingResultUtils.toVoidTask(SignInOperations.revokeAccess(asApiClient(), getContext(), getAvailability() == 3));
    }

    public Task<Void> signOut() {
        return PendingResultUtils.toVoidTask(SignInOperations.signOut(asApiClient(), getContext(), getAvailability() == 3));
    }
}
