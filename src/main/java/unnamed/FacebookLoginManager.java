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
 * Facebook login through the Facebook SDK. start opens Facebook's login; its result comes back
 * through the activity's CallbackManager, and a successful login hands the user id, the app id and
 * the access token to the listener.
 */
public final class FacebookLoginManager {

    public interface Listener {
        void onLogin(String account, String openId, String token);
    }

    private final CallbackManager callbackManager;
    private Listener listener;

    public FacebookLoginManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start(Activity activity) {
        LoginManager manager = LoginManager.getInstance();
        manager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                AccessToken token = result.getAccessToken();
                if (listener != null) {
                    listener.onLogin(token.getUserId(), token.getApplicationId(), token.getToken());
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Logger2.logError("FacebookLoginManager", error);
            }
        });
        manager.logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }
}
