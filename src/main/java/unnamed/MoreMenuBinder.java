/*
 * Supplies the content and placement of the more-menu popup for one post in DynamicListFragment.
 * getView chooses by owner. When the post's pageSize equals the current user's id, the first entry
 * becomes a delete entry; otherwise it stays a report entry and a shield entry appears. Each
 * entry's listener holds this binder and through it reaches the fragment and the post. Placement
 * comes from the anchor side, fixed offsets and FIT_START.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.want.PopupItem;
import selraren.greater.presponse.pennyweight.scrollable.want.PopupMaskView;
import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

public final class MoreMenuBinder implements PopupItem {
    public final DynamicListFragment fragment;
    public final BookInfo item;

    public MoreMenuBinder(DynamicListFragment fragment, BookInfo book) {
        this.fragment = fragment;
        this.item = book;
    }

    @Override
    public final int getAnchor() {
        // Left of the target, or right of it when AppConfig.isReady() (a right-to-left layout).
        return !AppConfig.isReady() ? PopupMaskView.ANCHOR_LEFT : PopupMaskView.ANCHOR_RIGHT;
    }

    @Override
    public final int getXOffset() {
        // The popup sits -10 horizontally and 10 vertically from the anchor.
        return -10;
    }

    @Override
    public final int getYOffset() {
        return 10;
    }

    @Override
    public final View getView(LayoutInflater inflater) {
        // Inflated without a parent, so the popup supplies the container.
        View view = inflater.inflate(R.layout.iguana_moment_layout_more, null);
        TextView complain = view.findViewById(R.id.iguana_tvReport);
        // ReportOrDeleteClickListener repeats this owner test, which keeps the label and the
        // action in step.
        if (this.item.getPageSize() == Strategycentertadvappinfo.requireInstance().getUserId()) {
            complain.setText(ResourceUtils.getString(R.string.iguana_delete));
            complain.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_delete_more, 0, 0, 0);
        } else {
            complain.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_moment_report, 0, 0, 0);
            // setTextAndFind gets the report text, the first entry and the root view, and returns
            // the shield entry, cast here to TextView.
            TextView shield = (TextView) UiHelpers.setTextAndFind(R.string.iguana_report, complain, view, R.id.iguana_tvShield);
            // The shield entry is shown only for posts by other users.
            shield.setVisibility(View.VISIBLE);
            shield.setText(ResourceUtils.getString(R.string.iguana_shield));
            shield.setOnClickListener(new ShieldClickListener(this));
        }
        // One listener serves both cases and picks delete or report when tapped.
        complain.setOnClickListener(new ReportOrDeleteClickListener(this));
        // The share entry is set up the same way for every post.
        TextView tvShare = view.findViewById(R.id.iguana_tvShare);
        tvShare.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_moment_share, 0, 0, 0);
        tvShare.setText(ResourceUtils.getString(R.string.iguana_share));
        tvShare.setOnClickListener(new ShareClickListener(this));
        return view;
    }

    @Override
    public final int getFitPosition() {
        return PopupMaskView.FIT_START;
    }
}
