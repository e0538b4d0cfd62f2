package unnamed;

import androidx.lifecycle.ViewModel;

/** The gift screen's shared state: the tab it opened on. */
public final class GiftTabViewModel extends ViewModel {
    public int initialTab;

    public void setInitialTab(int initialTab) {
        this.initialTab = initialTab;
    }
}
