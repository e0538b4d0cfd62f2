/*
 * Click listener bound to one ItemAdapter row. It keeps the adapter and the row's BaseViewHolder;
 * action 0 sends them with the clicked view to handleItemClick, and any other action code sends
 * them to handleActionClick.
 */
package unnamed;

import android.view.View;

public final class ItemClickRouter implements android.view.View.OnClickListener
{
    public final int action;
    public final ItemAdapter owner;
    public final BaseViewHolder holder;

    public ItemClickRouter(ItemAdapter owner, BaseViewHolder holder, int action)
    {
        this.action = action;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        int currentAction = this.action;
        BaseViewHolder itemHolder = this.holder;
        ItemAdapter adapter = this.owner;
        switch (currentAction) {
            case 0:
                ItemAdapter.handleItemClick(adapter, itemHolder, view);
                break;
            default:
                ItemAdapter.handleActionClick(adapter, itemHolder, view);
                break;
        }
    }
}
