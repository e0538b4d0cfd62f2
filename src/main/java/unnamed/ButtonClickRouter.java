/*
 * Routes a click on a PrizeDialog view to one of two static handlers, chosen by the action code
 * fixed at construction: 0 goes to handleClose and any other value goes to handleCancel.
 */
package unnamed;

import android.view.View;

public final class ButtonClickRouter implements android.view.View.OnClickListener
{
    public final int action;
    public final PrizeDialog owner;

    public ButtonClickRouter(PrizeDialog owner, int action)
    {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        int currentAction = this.action;
        PrizeDialog dialog = this.owner;
        switch (currentAction) {
            case 0:
                PrizeDialog.handleClose(dialog, view);
                break;
            default:
                PrizeDialog.handleCancel(dialog, view);
                break;
        }
    }
}
