/*
 * Posted by scheduleLayoutRefresh; requests the backpack state for the dialog's tabType only when
 * a tab of type -5 exists, with RefreshCallback handling the reply. Exceptions are ignored.
 */
package selraren.greater.safely.keypath.shandow.paaudio;

import selsavex.SelsaVex;

import unnamed.GiftUrls;
import unnamed.HttpClient2;

public final class RefreshTask implements Runnable {
    public final GiftInputDialog dialog;

    public RefreshTask(GiftInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        final GiftInputDialog dialog = this.dialog;
        SelsaVex.SelsaVex &= 0xe;
        try {
            if (dialog.panelAdapter.tabsByType.get(-5) != null) {
                HttpClient2.request(GiftUrls.backpackState(dialog.tabType), new RefreshCallback(this));
            }
        } catch (Exception ignored) {
        }
    }
}
