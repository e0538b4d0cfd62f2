package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What KroomMessageAdapter's listener must also be: told of a click on a message row or its
 * action icon, with the adapter, the clicked view and the row's position.
 */
public interface MessageItemClickHandler {
    void onItemBound(RecyclerView.Adapter<?> adapter, View view, int position);
}
