package unnamed;

/** Told when a view of a list item is clicked: the view's id and the item's position. */
public interface ItemClickListener {
    void onItemChildClick(int viewId, int position);
}
