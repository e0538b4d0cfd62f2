/*
 * Handles the popup's shield entry: it dismisses the popup if one is open and then closes the
 * detail activity.
 */
package selraren.greater.presponse.sorting.repetition.forestry;

import android.view.View;

import selsavex.SelsaVex;

public final class ShieldClickListener implements View.OnClickListener {
    public final MoreMenuProvider menuProvider;
    public ShieldClickListener(MoreMenuProvider menuProvider) {
        this.menuProvider = menuProvider;
    }
    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        if (menuProvider.activity.popupManager != null){
            menuProvider.activity.popupManager.dismiss();
        }
        menuProvider.activity.finish();
    }
}
