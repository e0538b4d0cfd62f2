/*
 * Base fragment for a list of BookInfo moments whose items offer share, report and delete actions
 * through a popup menu. onViewCreated creates the share popup and share controller, watches the
 * view model's changedItems to push updated moments into the adapter, and binds the adapter to
 * this fragment; onDestroyView releases those objects. showMoreMenu opens a menu built from a
 * MomentMenuBinder, and its delete/report listener dismisses the stored menu, then calls
 * confirmDelete or reportMoment.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.presponse.pennyweight.scrollable.want.PopupBuilder;
import selraren.greater.presponse.pennyweight.scrollable.want.PopupManager;
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;

import selsavex.SelsaVex;

public abstract class MomentFragment<T extends AbstractItemListener> extends BaseListFragment<BookInfo, T> implements MomentAdapter.MomentCallbacks {
    public SongShareController shareHelper;
    public ShareRequester popupWindow;
    public PopupManager menu;

    static {
        // The decoded value is discarded; only the call itself runs when the class loads.
        StringResolver.decode("BggP=");
    }

    /**
     * Returns the adapter cast to MomentAdapter, so an adapter of another type fails here with
     * ClassCastException. presenterForActions below does the same.
     */
    public static MomentAdapter presenterForView(MomentFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return (MomentAdapter) fragment.adapter;
    }

    public static MomentAdapter presenterForActions(MomentFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return (MomentAdapter) fragment.adapter;
    }

    /**
     * Lets nested listeners, such as the confirm-delete handler, reach the presenter field.
     */
    public static BaseViewModel2 getModel(MomentFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.presenter;
    }

    @Override
    public void onDestroyView() {
        SelsaVex.SelsaVex &= 0xe;
        // These fields are null if the view was never created or the menu was never shown, so
        // each is checked before it is released.
        if (shareHelper != null) {
            shareHelper.release();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (menu != null) {
            menu.dismiss();
            // Only menu is cleared, so a later onDestroyView with no new menu skips dismissing it.
            menu = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, final Bundle savedState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedState);
        // The popup is created before the controller because SongShareController.create takes it
        // as an argument.
        this.popupWindow = new ShareRequester(getActivity(), null);
        this.shareHelper = SongShareController.create(getActivity(), popupWindow);
        ((AbstractItemListener) presenter).changedItems.observe(getViewLifecycleOwner(), new Observer() {
            // Null updates are ignored, and a non-null moment goes to the adapter's setMoment.
            // Observing with getViewLifecycleOwner ties the subscription to this view, so a
            // recreated view registers a fresh observer.
            public void onItemChanged(BookInfo moment) {
                SelsaVex.SelsaVex &= 0xe;
                if (moment != null) {
                    ((MomentAdapter) presenterForView(MomentFragment.this)).setMoment(moment);
                }
            }

            @Override
            public void onChanged(Object value) {
                // The raw Observer supplies an Object, so it is cast to BookInfo before being
                // passed on.
                SelsaVex.SelsaVex &= 0xe;
                onItemChanged((BookInfo) value);
            }
        });
        ((MomentAdapter) adapter).bindView(this);
    }

    @Override
    public void showMoreMenu(View view, BookInfo moment) {
        SelsaVex.SelsaVex &= 0xe;
        final PopupBuilder popupBuilder = new PopupBuilder();
        popupBuilder.setOutsideTouchable(true).setAnimationStyle(0).setAnchorView(view);
        popupBuilder.addItem(new MomentMenuBinder(this, moment));
        // The menu is stored in the field so that DeleteReportClickListener and onDestroyView can
        // dismiss it.
        menu = popupBuilder.build();
        menu.setFocusable(true);
        menu.show(getActivity());
    }

    public void reportMoment(int authorId, int momentId) {
        SelsaVex.SelsaVex &= 0xe;
        // A non-positive author id does nothing. A positive one opens PalertviewdelegateActivity
        // with the report title and the built URL.
        if (authorId > 0) {
            Intent intent = new Intent(getActivity(), PalertviewdelegateActivity.class);
            intent.putExtra(ContactsencryptdataView.TitleArgKey, sak.ipa.rty.R.string.iguana_report_complain);
            // The URL is built as fullDataPath, then authorId, two decoded segments, then momentId.
            intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.fullDataPath + authorId + StringResolver.decode("VRIEWxsTBBND=") + StringResolver.decode("VRQYRw1N=") + momentId);
            startActivity(intent);
        }
    }

    public void shareMoment(BookInfo moment) {
        SelsaVex.SelsaVex &= 0xe;
        // A null moment is ignored. The BookInfo getters are copied into SessionData as shown, and
        // the path joins the cover URL and the summary around a decoded separator.
        if (moment != null) {
            SessionData data = new SessionData();
            data.setAuthor(moment.getFilePath());
            data.setCount(moment.getCount());
            data.setUrl(moment.getAuthor());
            data.setTitle(moment.getUuid());
            data.setPath(moment.getCoverUrl() + StringResolver.decode("U0xL=") + moment.getSummary());
            data.setTags(moment.getKeywords());
            data.setName(moment.getFormattedContent());
            shareHelper.setSong(data);
            // With no URL the song is saved directly; otherwise the share popup opens at the
            // bottom.
            if (TextUtils.isEmpty(data.getUrl())) {
                shareHelper.saveSong();
            } else {
                popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    public void confirmDelete(final BookInfo moment) {
        SelsaVex.SelsaVex &= 0xe;
        final CountdownTextDialog builder = new CountdownTextDialog(getActivity());
        builder.setMessage(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_sure_delete));
        builder.setMessageGravity(Gravity.CENTER);
        // Cancel only dismisses the dialog.
        builder.setNegativeButton(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_cancel), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.dismiss();
            }
        });
        // Confirm passes the moment captured when the dialog was built to the view model's
        // cancelItem; this handler does not dismiss the dialog itself.
        builder.setPositiveButton(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_confirm1), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                ((AbstractItemListener) getModel(MomentFragment.this)).cancelItem(moment);
            }
        });
        builder.show();
    }
}
