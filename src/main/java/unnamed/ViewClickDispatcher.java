package unnamed;

import android.view.View;

import selraren.greater.safely.inroom.recyler.ChatMessageAdapter;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int action;
    public final ChatMessageAdapter target;

    public ViewClickDispatcher(ChatMessageAdapter target, int i) {
        this.action = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // 0 dispatches edit and 1 a single click. Any other value, including negatives, dispatches
        // delete.
        int i = this.action;
        ChatMessageAdapter target = this.target;

        switch (i) {
            case 0:
                ChatMessageAdapter.dispatchEditClick(target, view);
                return;
            case 1:
                ChatMessageAdapter.dispatchSingleClick(target, view);
                return;
            default:
                ChatMessageAdapter.dispatchDeleteClick(target, view);
                return;
        }
    }
}
