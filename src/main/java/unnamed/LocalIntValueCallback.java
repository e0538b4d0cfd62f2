/*
 * Writes a status value into the first message found by a message lookup. ChatManager uses it for
 * type 606 replies to stamp the courting message saved by sendCourtingInvite.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import selsavex.SelsaVex;

public final class LocalIntValueCallback implements V2TIMValueCallback {
    public final int localCustomInt;

    public LocalIntValueCallback(ChatManager manager, int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }

    public void markLocalInt(List<V2TIMMessage> messages) {
        SelsaVex.SelsaVex &= 0xe;
        // An empty lookup result is skipped without error.
        if (messages.size() > 0) {
            messages.get(0).setLocalCustomInt(localCustomInt);
        }
    }

    @Override
    public void onError(int code, String desc) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onSuccess(Object list) {
        SelsaVex.SelsaVex &= 0xe;
        markLocalInt((List) list);
    }
}
