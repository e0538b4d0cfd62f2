/*
 * After the local type 610 message is stored, posts event -635 carrying the song's count as
 * payload and its rank as extra. Errors post nothing.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import selsavex.SelsaVex;

public final class EventSendCallback implements V2TIMValueCallback {
    public final SongInfo songInfo;

    public EventSendCallback(ChatManager manager, SongInfo songInfo) {
        this.songInfo = songInfo;
    }

    public void postEvent(V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        EventDispatcher.Event event = new EventDispatcher.Event(-635);
        SongInfo info = songInfo;
        // The count is the same value ChatManager used as the conversation id for the inserted
        // message.
        event.payload = info.getCount();
        event.extra = info.getRank();
        EventDispatcher.getInstance().post2(event);
    }

    @Override
    public void onError(int code, String desc) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onSuccess(Object o) {
        SelsaVex.SelsaVex &= 0xe;
        postEvent((V2TIMMessage) o);
    }
}
