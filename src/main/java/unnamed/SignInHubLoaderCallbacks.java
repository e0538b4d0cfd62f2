/*
 * Loader callbacks for SignInHubActivity. Creating the loader builds a SignInClientsLoader over
 * the clients returned by SignInClients.getAll. When loading finishes, the activity sets its
 * result from two static helpers and then finishes, without reading the loaded data.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class SignInHubLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final SignInHubActivity activity;

    public SignInHubLoaderCallbacks(SignInHubActivity signInHubActivity, SignInHubMarker marker) {
        this.activity = signInHubActivity;
    }

    @Override
    public final Loader createLoader(int i, Bundle bundle) {
        return new SignInClientsLoader(this.activity, SignInClients.getAll());
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        SignInHubActivity hubActivity = this.activity;
        // The result is set before finish, so the caller receives it when the activity closes.
        hubActivity.setResult(SignInHubActivity.B0(hubActivity), SignInHubActivity.C0(hubActivity));
        hubActivity.finish();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
