package unnamed;

import android.view.View;

/**
 * viewType 0 calls onOpenSettingsClick and 1 calls onSettingsClick. Any other value dismisses.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final int viewType;
    public final McatbusandmixhelperFragment owner;

    @Override
    public final void onClick(View v) {
        int viewType = this.viewType;
        McatbusandmixhelperFragment owner = this.owner;
        switch (viewType) {
            case 0:
                McatbusandmixhelperFragment.onOpenSettingsClick(owner, v);
                break;
            case 1:
                McatbusandmixhelperFragment.ClickActions.Handler.onSettingsClick(owner, v);
                break;
            default:
                McatbusandmixhelperFragment.ClickActions.Handler.onDismissClick(owner, v);
                break;
        }
    }

    public ViewClickListener(McatbusandmixhelperFragment owner, int viewType) {
        this.viewType = viewType;
        this.owner = owner;
    }
}
