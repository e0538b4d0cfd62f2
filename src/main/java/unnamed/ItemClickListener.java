package unnamed;

/** Clicks on views inside a list item: the clicked view's id and the item's position. */
public interface ItemClickListener {
    void onItemChildClick(int id, int position);
}
