package unnamed;

import android.view.View;

import selraren.greater.presponse.sorting.repetition.duer.MomentCardView;

/**
 * Rows of a moment list. The screen showing them is told, through {@link MomentCallbacks} (the
 * feed card's more listener), when a row's more button is pressed.
 */
public abstract class MomentAdapter extends BaseAdapter2<BookInfo, BindableViewHolder> {

    public interface MomentCallbacks extends MomentCardView.MoreActionListener {
        void showMoreMenu(View view, BookInfo moment);
    }

    public MomentCallbacks callbacks;

    public void bindView(MomentCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Puts the changed moment in the place of the row equal to it and redraws that row. */
    public void setMoment(BookInfo moment) {
        int index = getData().indexOf(moment);
        if (index >= 0) {
            getData().set(index, moment);
            notifyItemChanged(index);
        }
    }

    /** Hides a moment from this list. */
    public void shieldMoment(BookInfo moment) {
        removeData(moment);
    }
}
