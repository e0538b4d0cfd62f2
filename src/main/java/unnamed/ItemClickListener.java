package unnamed;

/** Clicks on views inside a list item: the clicked view's id and the item's position. */
public interface ItemClickListener {
    void onItemChildClick(int id, int position);

    /** A long press on the item at position; listeners that take no long presses leave it. */
    default void onItemLongClick(int position) {
    }

    /** The item at position was picked; listeners that pick nothing leave it. */
    default void onItemSelected(int position) {
    }
}
