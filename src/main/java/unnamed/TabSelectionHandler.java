package unnamed;

/** Told when a tab of a bottom tab bar is chosen. */
public interface TabSelectionHandler {
    void onTabSelected(int index);
}
