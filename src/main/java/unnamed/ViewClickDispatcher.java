package unnamed;

import android.view.View;

import selraren.greater.safely.inroom.recyler.ChatMessageAdapter;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int action;
    public final ChatMessageAdapter target;

    public ViewClickDispatcher(ChatMessageAdapter target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // 1 (the noble upgrade tip) goes to the host's blank click; 0 and any other value (the CP
        // composition cards) open the CP page.
        int i = this.action;
        ChatMessageAdapter target = this.target;

        switch (i) {
            case 0:
                ChatMessageAdapter.dispatchMemberPage(target, view);
                return;
            case 1:
                ChatMessageAdapter.dispatchCancelClick(target, view);
                return;
            default:
                ChatMessageAdapter.dispatchMemberPage(target, view);
                return;
        }
    }
}
