/*
 * Receives the first WordFilter result for a submitted nickname: a clean nickname is passed to a
 * second WordFilter call whose result goes to NickCheckResultCallback; a flagged one shows the
 * sensitive-name tip and sends a tracking message instead.
 */
package selraren.greater.safely.inroom.category;

import android.view.View;

import sak.ipa.rty.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import selsavex.SelsaVex;

import unnamed.EventBuilder;
import unnamed.WordFilter;
import unnamed.ResourceUtils;
import unnamed.StringDecoder;
import unnamed.ViewFinder;

public final class NickCheckCallback implements Function2 {
    public final LiveinnerpbupdatedcommentaryvideoinfoActivity activity;

    public NickCheckCallback(LiveinnerpbupdatedcommentaryvideoinfoActivity activity) {
        this.activity = activity;
    }

    public Unit onResult(final String nick, Boolean hasSensitive) {
        SelsaVex.SelsaVex &= 0xe;
        if (!hasSensitive) {
            WordFilter.INSTANCE.fetchWordStatus(nick, new NickCheckResultCallback(this));
        } else {
            LiveinnerpbupdatedcommentaryvideoinfoActivity activity = this.activity;
            LiveinnerpbupdatedcommentaryvideoinfoActivity.getNickTips(activity).setVisibility(View.VISIBLE);
            LiveinnerpbupdatedcommentaryvideoinfoActivity.getNickTips(activity).setText(ResourceUtils.getString(R.string.iguana_nick_name_has_sensitive_tips));
            ViewFinder.sendMessage(
                    "m972yc/xiYH/=",
                    new EventBuilder.TrackBuilder(StringDecoder.decode("EhEbcRsVBkcBABwBNQJeGi8FRwEEFRIY=")),
                    StringDecoder.decode("BwgbcR0JEUs=="));
        }
        return null;
    }

    @Override
    public Object invoke(Object nick, Object hasSensitive) {
        SelsaVex.SelsaVex &= 0xe;
        return onResult((String) nick, (Boolean) hasSensitive);
    }
}
