/*
 * Client builder for the Google sign-in API. buildClient casts the generic settings to
 * GoogleSignInOptions and creates a SignInServiceClient from them, together with the context,
 * looper, client settings and both connection callbacks. getImpliedScopes takes its scope list
 * from those same options.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Collections;
import java.util.List;

public final class SignInApiAdapter extends FutureCallbacks.ClientBuilder {
  @Override
  public final FutureCallbacks.Client buildClient(
      Context context, Looper looper, ClientSettings clientSettings, Object settings, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
    // Settings of any other type fail with ClassCastException.
    return new SignInServiceClient(
        context, looper, clientSettings, (GoogleSignInOptions) settings, connectionCallbacks, connectionFailedListener);
  }
  
  @Override
  public final List getImpliedScopes(Object settings) {
    GoogleSignInOptions signInOptions = (GoogleSignInOptions) settings;
    // Without options there are no implied scopes
    return signInOptions == null ? Collections.emptyList() : signInOptions.W();
  }  
}
