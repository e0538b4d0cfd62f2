/*
 * Completes a Google sign-in call. A returned account is cached under the call's sign-in options,
 * and then the account and status are delivered together as the call's result.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class SignInCallback extends BaseSignInCallbacks {

  public final GoogleSignInCall client;

  public SignInCallback(GoogleSignInCall client) {
    super();
    this.client = client;
  }

  @Override
  public final void onSignInComplete( GoogleSignInAccount signInAccount,
      Status status) throws RemoteException {
    // Only a non-null account is saved. A failed sign-in leaves the cache as it was.
    if (signInAccount != null) {
        SignInCache.getInstance(client.context).saveSignIn(client.signInOptions, signInAccount);
    }
    // Runs on every path, so the call gets a result even when the account is null, with the status
    // explaining why.
    this.client.setResult(new SignInResult(signInAccount, status));
  }
}
