package unnamed;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Renews a Google login at launch. With an account signed in to Google on the device, its current
 * id, email and token are handed on; without one, the login saved last time is used.
 */
public final class LoginPresenter {

    public interface Callback {
        void onDefaultLogin();

        void onCancel();

        void onLoginInfo(String accountId, String email, String idToken);
    }

    private final Activity activity;

    public LoginPresenter(Activity activity) {
        this.activity = activity;
    }

    public void requestLogin(Callback callback) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account != null && account.getId() != null) {
            callback.onLoginInfo(account.getId(), account.getEmail(), account.getIdToken());
        } else {
            callback.onDefaultLogin();
        }
    }
}
