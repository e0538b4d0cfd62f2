package unnamed;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

/**
 * Signs in with Facebook through its LoginManager. The result comes back through the activity's
 * onActivityResult into the given CallbackManager; a successful login is handed to the
 * LoginCallback with the access token, the Facebook user id and the app id, while a cancelled or
 * failed one is dropped.
 */
public final class FacebookLoginHelper {
    public interface LoginCallback {
        void onLoginSuccess(String accessToken, String userId, String applicationId);
    }

    private LoginCallback loginCallback;

    public FacebookLoginHelper(CallbackManager callbackManager) {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                AccessToken token = result.getAccessToken();
                if (loginCallback != null) {
                    loginCallback.onLoginSuccess(token.getToken(), token.getUserId(), token.getApplicationId());
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
            }
        });
    }

    public void setLoginCallback(LoginCallback callback) {
        loginCallback = callback;
    }

    public void login(Activity activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }
}
