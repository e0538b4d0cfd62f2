/*
 * Receives Google sign-in outcomes for the login activity and drives that activity's shared
 * loginCallback flow with provider code 7. On a token, it installs a callback capturing the id and
 * token, then either completes it at once for an existing session or fetches accounts. A
 * successful result starts AccountSession.startLogin; failure shows the shared error message.
 */
package selraren.greater.safely.inroom.category;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.AccountManager2;
import unnamed.AccountSession;
import unnamed.DialogHelper;
import unnamed.GoogleLoginHelper;

public final class LoginGoogleListener implements GoogleLoginHelper.Listener {
    public LoginGoogleListener(LcdvideodetailplayerviewActivity outer) {
        this.outer = outer;
    }

    public final LcdvideodetailplayerviewActivity outer;

    @Override
    public void onGoogleLoginFailed() {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.dismissDialog();
        outer.dismissLoading();
        outer.showMessage(R.string.iguana_login_failed_by_google);
    }

    @Override
    public void onGoogleLoginCancelled() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onGoogleLoginToken(String accountId, String email, String idToken) {
        SelsaVex.SelsaVex &= 0xe;
        if (!outer.isActive()) {
            return;
        }
        // The id and token are captured in the lambda rather than stored on the activity, and this
        // instance becomes the tag that onAccountsLoaded matches.
        outer.loginCallback = success -> handleLoginResult(accountId, idToken, success);
        if (AccountManager2.isLoggedIn()) {
            // With an existing session, no fetch runs, so loading is hidden here instead of in
            // onAccountsLoaded.
            outer.dismissLoading();
            outer.loginCallback.onResult(true);
        } else {
            AccountManager2.fetchAccounts(outer, true, AccountManager2.buildParams(accountId, 7, idToken), outer.loginCallback);
        }
    }

    private void handleLoginResult(final String accountId, final String idToken, boolean success) {
        SelsaVex.SelsaVex &= 0xe;
        outer.dismissLoading();
        if (success) {
            AccountSession.startLogin(outer, outer, 7, accountId, idToken);
        } else {
            outer.showMessage(R.string.iguana_error_10008);
        }
    }
}
