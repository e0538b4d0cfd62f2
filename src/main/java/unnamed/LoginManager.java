package unnamed;

import android.content.Context;
import android.content.Intent;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.LcdvideodetailplayerviewActivity;

/** Starts the sign-in screen (LcdvideodetailplayerviewActivity) when a user who has not signed in acts. */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void login() {
        Context context = Strategycentertadvappinfo.requireInstance();
        Intent intent = new Intent(context, LcdvideodetailplayerviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityRouter.startActivitySafely(context, intent);
    }

    /** The same as login, under the name other callers use. */
    public void showLogin() {
        login();
    }
}
