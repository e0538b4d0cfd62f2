/*
 * A click listener that captures one chat row's values when it is built. On click, it passes them,
 * with the clicked view, to the static ChatMessageAdapter.dispatchTypedAction. The fields are
 * final, so they are not refreshed if the row is later rebound.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;

import selraren.greater.safely.inroom.recyler.ChatMessageAdapter;

import org.json.JSONArray;

/**
 * Captures one row's values at creation and forwards them, with the clicked view, to
 * ChatMessageAdapter.dispatchOpenArray.
 */
public final class MessageClickListener implements View.OnClickListener {
    public final ChatMessageAdapter recycler;
    public final int position;
    public final V2TIMMessage message;
    public final int type;
    public final int padding;
    public final JSONArray imageUrls;
    public final int msgType;
    public final RecyclerView.ViewHolder msgHolder;

    /**
     * Every argument is stored as given, with no null checks.
     */
    public MessageClickListener(ChatMessageAdapter recycler, int position, V2TIMMessage message, int type, int padding, JSONArray imageUrls, int msgType, RecyclerView.ViewHolder msgHolder) {
        this.recycler = recycler;
        this.position = position;
        this.message = message;
        this.type = type;
        this.padding = padding;
        this.imageUrls = imageUrls;
        this.msgType = msgType;
        this.msgHolder = msgHolder;
    }

    @Override
    public final void onClick(View view) {
        // The argument order must match dispatchTypedAction's parameters. recycler goes first
        // because the called method is static.
        ChatMessageAdapter.dispatchTypedAction(recycler, position, message, type, padding, imageUrls, msgType, msgHolder, view);
    }
}
