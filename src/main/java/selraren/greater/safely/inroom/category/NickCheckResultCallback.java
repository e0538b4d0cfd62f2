/*
 * Takes the nickname returned by WordFilter's second check, stores it on the activity and starts
 * the save through submitFromDialog.
 */
package selraren.greater.safely.inroom.category;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import selsavex.SelsaVex;


public final class NickCheckResultCallback implements Function2 {
    public final NickCheckCallback callback;

    public NickCheckResultCallback(NickCheckCallback callback) {
        this.callback = callback;
    }

    public Unit onResult(String result, Boolean replaced) {
        SelsaVex.SelsaVex &= 0xe;
        NickCheckCallback outer = callback;
        // The nickname from WordFilter replaces what the user typed, whatever the replaced flag
        // says.
        LiveinnerpbupdatedcommentaryvideoinfoActivity.setNick(outer.activity, result);
        LiveinnerpbupdatedcommentaryvideoinfoActivity.submitFromDialog(outer.activity);
        return null;
    }

    @Override
    public Object invoke(Object result, Object replaced) {
        SelsaVex.SelsaVex &= 0xe;
        return onResult((String) result, (Boolean) replaced);
    }
}
