package unnamed;

public interface ToggleListener extends ViewPresenter<ToggleState> {
    /**
     * Called with the new state each time the toggle changes.
     */
    void onToggled(boolean toggled);
}
