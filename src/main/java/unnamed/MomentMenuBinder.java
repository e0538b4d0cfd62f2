/*
 * Supplies the single item of a moment's popup menu: its anchor side, fit position, offsets and
 * inflated view. getView chooses the entries by comparing the book's getPageSize() with the
 * current user id, so the owner sees delete while others see report plus a visible shield entry.
 * The report/delete entry gets a DeleteReportClickListener and the share entry a
 * ShareClickListener, and each listener holds this binder to reach its fragment and book.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.want.PopupItem;
import selraren.greater.presponse.pennyweight.scrollable.want.PopupMaskView;
import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

public final class MomentMenuBinder implements PopupItem {
    public final BookInfo book;

    public final MomentFragment fragment;

    public MomentMenuBinder(MomentFragment fragment, BookInfo book) {
        this.fragment = fragment;
        this.book = book;
    }

    @Override
    public int getAnchor() {
        SelsaVex.SelsaVex &= 0xe;
        // Right of the target when AppConfig.isReady() (a right-to-left layout), otherwise left.
        return AppConfig.isReady() ? PopupMaskView.ANCHOR_RIGHT : PopupMaskView.ANCHOR_LEFT;
    }

    @Override
    public int getFitPosition() {
        SelsaVex.SelsaVex &= 0xe;
        return PopupMaskView.FIT_START;
    }

    @Override
    public int getXOffset() {
        SelsaVex.SelsaVex &= 0xe;
        // The horizontal offset is -10, paired with +10 vertically in getYOffset.
        return -10;
    }

    @Override
    public int getYOffset() {
        SelsaVex.SelsaVex &= 0xe;
        return 10;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        SelsaVex.SelsaVex &= 0xe;
        View view = inflater.inflate(sak.ipa.rty.R.layout.iguana_moment_layout_more, null);
        TextView reportText = view.findViewById(sak.ipa.rty.R.id.iguana_tvReport);
        // This matches the ownership test in DeleteReportClickListener, so the label agrees with
        // what a tap will do.
        if (this.book.getPageSize() == Strategycentertadvappinfo.requireInstance().getUserId()) {
            reportText.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_delete));
            reportText.setCompoundDrawablesRelativeWithIntrinsicBounds(sak.ipa.rty.R.drawable.iguana_delete_more, 0, 0, 0);
        } else {
            reportText.setCompoundDrawablesRelativeWithIntrinsicBounds(sak.ipa.rty.R.drawable.iguana_moment_report, 0, 0, 0);
            // The return value is taken as the shield TextView. It is made visible and wired to
            // ShieldClickListener only for non-owners.
            TextView shieldText = (TextView) UiHelpers.setTextAndFind(sak.ipa.rty.R.string.iguana_report, reportText, view, sak.ipa.rty.R.id.iguana_tvShield);
            shieldText.setVisibility(View.VISIBLE);
            shieldText.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_shield));
            shieldText.setOnClickListener(new ShieldClickListener(this));
        }
        // The listener is attached in both branches and repeats the ownership test when tapped.
        reportText.setOnClickListener(new DeleteReportClickListener(this));
        TextView shareText = view.findViewById(sak.ipa.rty.R.id.iguana_tvShare);
        if (this.fragment instanceof NoShareMomentFragment) {
            // The share entry is hidden for NoShareMomentFragment but is still bound below.
            shareText.setVisibility(View.GONE);
        }
        shareText.setCompoundDrawablesRelativeWithIntrinsicBounds(sak.ipa.rty.R.drawable.iguana_moment_share, 0, 0, 0);
        shareText.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_share));
        shareText.setOnClickListener(new ShareClickListener(this));
        return view;
    }
}
