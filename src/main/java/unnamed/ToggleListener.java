/*
 * ViewPresenter for a ListPageView that is also told of toggle changes.
 */
package unnamed;

public interface ToggleListener extends ViewPresenter<ListPageView> {
    void onToggled(boolean toggled);
}
