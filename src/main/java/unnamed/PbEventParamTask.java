/*
 * Runs one of three static GiftSlotView operations on whatever thread executes it: action 0 runs
 * the slot's task, 1 begins a combo, and every other value ends one, each with the stored view.
 */
package unnamed;

import selraren.greater.presponse.documents.rotating.finders.mapping.GiftSlotView.ComboController;
import selraren.greater.presponse.documents.rotating.finders.mapping.GiftSlotView;

public final class PbEventParamTask implements Runnable {
    public final GiftSlotView param;
    public final int action;

    public PbEventParamTask(GiftSlotView param, int action) {
        this.action = action;
        this.param = param;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                GiftSlotView.runTask(this.param);
                return;
            case 1:
                ComboController.begin(this.param);
                return;
            default:
                ComboController.end(this.param);
                return;
        }
    }
}
