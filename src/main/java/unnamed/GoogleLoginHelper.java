package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Google sign-in through Play services: signIn opens Google's account picker with request code
 * 101, and the activity hands the result back through onActivityResult.
 */
public final class GoogleLoginHelper {

    public static final int REQUEST_CODE = 101;

    public interface Listener {
        void onGoogleLoginFailed();

        void onGoogleLoginCancelled();

        void onGoogleLoginToken(String accountId, String email, String idToken);
    }

    private final Activity activity;
    private final GoogleSignInClient client;
    private Listener listener;

    public GoogleLoginHelper(Activity activity) {
        this.activity = activity;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestEmail()
                .build();
        this.client = GoogleSignIn.getClient(activity, options);
    }

    public void signIn(Listener listener) {
        this.listener = listener;
        activity.startActivityForResult(client.getSignInIntent(), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            listener.onGoogleLoginToken(account.getId(), account.getEmail(), account.getIdToken());
        } catch (ApiException e) {
            if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                listener.onGoogleLoginCancelled();
            } else {
                listener.onGoogleLoginFailed();
            }
        }
    }
}
