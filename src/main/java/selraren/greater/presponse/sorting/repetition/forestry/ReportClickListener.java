/*
 * Handles the popup's report entry. It dismisses the popup, then opens PalertviewdelegateActivity
 * with a complaint title and a URL. The URL joins AppConfig.fullDataPath, the book's page size,
 * two decoded fragments and the book's count.
 */
package selraren.greater.presponse.sorting.repetition.forestry;

import android.content.Intent;
import android.view.View;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ActivityRouter;
import unnamed.AppConfig;
import unnamed.StringResolver;

public final class ReportClickListener implements View.OnClickListener {

    public final MoreMenuProvider menuProvider;

    public ReportClickListener(MoreMenuProvider menuProvider) {
        this.menuProvider = menuProvider;
    }

    @Override
    public void onClick(View v) {
           SelsaVex.SelsaVex &= 0xe;
           if (menuProvider.activity.popupManager != null) {
               menuProvider.activity.popupManager.dismiss();
           }
           // A page size of 0 or less opens nothing; that is the value a book built from absent
           // int extras carries.
           if (menuProvider.activity.getDetailPresenter().bookData.getValue().getPageSize() > 0) {
               Intent intent = new Intent(menuProvider.activity.getActivity(),
                       PalertviewdelegateActivity.class);
               // The title is passed as a string resource id, not as text.
               intent.putExtra(ContactsencryptdataView.TitleArgKey, R.string.iguana_report_complain);
               intent.putExtra(ContactsencryptdataView.UrlKey,
                       AppConfig.fullDataPath + menuProvider.activity.getDetailPresenter().bookData.getValue().getPageSize() +
                               StringResolver.decode("VRIEWxsTBBND=") + StringResolver.decode("VRQYRw1N=")
                               + menuProvider.activity.getDetailPresenter().bookData.getValue().getCount());
               ActivityRouter.startActivitySafely(menuProvider.activity, intent);
           }


       }
}
