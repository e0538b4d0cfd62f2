/*
 * A sign-in request run through an ApiClient. doExecute casts the connected client to
 * SignInClientImpl, takes its SignInService and starts it with a SignInCallback tied to this call
 * and the stored options. toResult wraps a bare Status in a SignInResult whose first value is
 * null.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInCall extends BaseApiRequest {

  public final Context context;
  public final GoogleSignInOptions signInOptions;

  public GoogleSignInCall(ApiClient apiClient, Context context, GoogleSignInOptions options) {
    super(apiClient);
    this.context = context;
    this.signInOptions = options;
  }

  @Override
  public final ApiResult toResult(Status status) {
    return new SignInResult(null, status);
  }

  @Override
  public final void doExecute(FutureCallbacks.Client client) throws RemoteException {
    SignInService service = (SignInService) ((SignInClientImpl) client).getService();
    service.execute(new SignInCallback(this), signInOptions);
  }
}
