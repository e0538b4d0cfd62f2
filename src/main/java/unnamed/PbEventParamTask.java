package unnamed;

import selraren.greater.presponse.documents.rotating.finders.mapping.Pbeventparam.ComboController;
import selraren.greater.presponse.documents.rotating.finders.mapping.Pbeventparam;

/**
 * action 0 runs the parameter's own task, 1 begins the combo, and any other value ends it.
 */
public final class PbEventParamTask implements Runnable {
    public final Pbeventparam param;
    public final int action;

    public PbEventParamTask(Pbeventparam param, int action) {
        this.action = action;
        this.param = param;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Pbeventparam.runTask(this.param);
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
