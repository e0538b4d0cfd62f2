package unnamed;

/**
 * Told of taps on a row of an item list, by adapter position: the row's picture (onItemClick)
 * or the row itself (onItemAction).
 */
public interface ListListener {
    void onItemClick(int position);

    void onItemAction(int position);
}
