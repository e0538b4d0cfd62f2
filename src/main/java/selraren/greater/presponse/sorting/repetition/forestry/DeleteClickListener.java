/*
 * Click handler for the popup's delete entry: it dismisses the popup if one is open, then asks the
 * activity to confirm deleting the presenter's current book.
 */
package selraren.greater.presponse.sorting.repetition.forestry;

import android.view.View;

import selsavex.SelsaVex;

public  final class DeleteClickListener implements View.OnClickListener {

    public final MoreMenuProvider menuProvider;
    public DeleteClickListener(MoreMenuProvider menuProvider) {
        this.menuProvider = menuProvider;
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        if (menuProvider.activity.popupManager != null){
            menuProvider.activity.popupManager.dismiss();
        }
        menuProvider.activity.confirmDelete(menuProvider.activity.getDetailPresenter().bookData.getValue());
    }
}
