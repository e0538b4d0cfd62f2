package unnamed;

import android.view.View;

import selraren.greater.safely.inroom.recyler.ChatMessageAdapter;

public final class RecyclerClickListener implements View.OnClickListener {
    // Selects which adapter handler runs on click
    public final int mode;
    public final ChatMessageAdapter target;
    public final int index;
    public final int rowId;

    public RecyclerClickListener(ChatMessageAdapter chatMessageAdapter, int index, int rowId, int mode) {
        this.mode = mode;
        this.target = chatMessageAdapter;
        this.index = index;
        this.rowId = rowId;
    }

    @Override
    public final void onClick(View view) {
        // Both modes (the share card and the shared moment) open the moment the row names.
        switch (this.mode) {
            case 0:
                ChatMessageAdapter.dispatchContactPage(this.target, this.index, this.rowId, view);
                return;
            default:
                ChatMessageAdapter.dispatchContactPage(this.target, this.index, this.rowId, view);
                return;
        }
    }
}
