/*
 * Runs on the main thread to give the list built by MenuLoader to the dialog's adapter, skipping
 * it when the dialog is no longer active; exceptions are dropped.
 */
package unnamed;

import java.util.ArrayList;

import selsavex.SelsaVex;

public final class MenuUpdater implements Runnable {

    public final MenuLoader loader;
    public final ArrayList items;

    public MenuUpdater(MenuLoader holder, ArrayList arrayList) {
        loader = holder;
        items = arrayList;
    }

    @Override
    public void run() {
        MenuLoader holder = loader;
        SelsaVex.SelsaVex &= 0xe;
        try {
            if (holder.dialog.isActive()) {
                holder.dialog.adapter.setItems(items);
            }
        } catch (Exception t) {
        }
    }
}
