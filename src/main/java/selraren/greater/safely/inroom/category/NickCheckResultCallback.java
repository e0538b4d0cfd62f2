package selraren.greater.safely.inroom.category;

import selsavex.SelsaVex;

import unnamed.w21;
import unnamed.yk4;

/**
 * Second stage of the nick check. It stores the returned string as the nick, then submits. The
 * Boolean argument is ignored.
 */
public final class NickCheckResultCallback implements w21 {
    public final NickCheckCallback callback;

    public NickCheckResultCallback(NickCheckCallback callback) {
        this.callback = callback;
    }

    public yk4 onResult(String result, Boolean boolVal) {
        SelsaVex.SelsaVex &= 0xe;
        NickCheckCallback outer = callback;
        // The nick is replaced before submitting, so saveUserInfo receives the returned string.
        LiveinnerpbupdatedcommentaryvideoinfoActivity.setNick(outer.activity, result);
        LiveinnerpbupdatedcommentaryvideoinfoActivity.submitFromDialog(outer.activity);
        return null;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        SelsaVex.SelsaVex &= 0xe;
        // The arguments must be a String and a Boolean, or the casts throw.
        return onResult((String) o, (Boolean) o1);
    }
}
