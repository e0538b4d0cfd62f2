package unnamed;

/**
 * Told when a tab of a tab strip (ScrollingTabStrip) is selected, or selected again.
 */
public interface PageChangeListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
