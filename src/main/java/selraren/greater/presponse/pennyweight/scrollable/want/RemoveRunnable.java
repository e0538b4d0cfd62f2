/*
 * Finishes an animated dismiss: it detaches the manager's mask from the recorded parent, calls the
 * dismiss listener if one is set, then resets the manager.
 */
package selraren.greater.presponse.pennyweight.scrollable.want;

import selsavex.SelsaVex;

public final class RemoveRunnable implements Runnable {

    public final RemoveAnimationListener owner;

    public RemoveRunnable(RemoveAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        owner.parent.removeView(PopupManager.getPopupView(owner.manager));
        if (owner.manager.getDismissListener(owner.manager) != null) {
            owner.manager.getDismissListener(owner.manager).onDismiss();
        }
        owner.manager.resetPopup(owner.manager);
    }
}
