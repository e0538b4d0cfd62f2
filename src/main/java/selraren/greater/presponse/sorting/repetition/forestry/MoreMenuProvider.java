/*
 * Supplies the content and placement of the activity's more popup. getView compares the current
 * user id with the book's page size. It shows report and shield entries when they differ and a
 * delete entry when they match, and a share entry either way. Each entry's listener holds this
 * provider, so it can reach the activity, its popup and its presenter.
 */
package selraren.greater.presponse.sorting.repetition.forestry;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.want.PopupItem;
import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.AppConfig;
import unnamed.ResourceUtils;

public final class MoreMenuProvider implements PopupItem {

    public final ContactuserurlhandlerActivity activity;

    public MoreMenuProvider(ContactuserurlhandlerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getAnchor() {
        SelsaVex.SelsaVex &= 0xe;
        // The value depends only on AppConfig.isReady(): 3 when ready, 1 otherwise.
        return AppConfig.isReady() ? 3 : 1;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        SelsaVex.SelsaVex &= 0xe;
        // Inflated without a parent; the popup built in showMore attaches the view.
        View ret = inflater.inflate(R.layout.iguana_song_layout_song_details_more, null);
        TextView tvReport = ret.findViewById(R.id.iguana_tvReport);
        tvReport.setVisibility(View.VISIBLE);
        // For example, user id 42 on a book with page size 42 sees Delete with its icon, while
        // page size 7 gives Report and a visible Shield.
        if (Strategycentertadvappinfo.requireInstance().getUserId() != activity.getDetailPresenter().bookData.getValue().getPageSize()) {
            tvReport.setText(ResourceUtils.getString(R.string.iguana_report));
            tvReport.setOnClickListener(new ReportClickListener(this));
            TextView tvShield = ret.findViewById(R.id.iguana_tvShield);
            tvShield.setText(ResourceUtils.getString(R.string.iguana_shield));
            tvShield.setOnClickListener(new ShieldClickListener(this));
            tvShield.setVisibility(View.VISIBLE);
        } else {
            tvReport.setText(ResourceUtils.getString(R.string.iguana_delete));
            tvReport.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_delete_more, 0, 0, 0);
            tvReport.setOnClickListener(new DeleteClickListener(this));
        }
        TextView tvShare = ret.findViewById(R.id.iguana_tvShare);
        tvShare.setText(ResourceUtils.getString(R.string.iguana_share));
        tvShare.setOnClickListener(new ShareClickListener(this));

        return ret;
    }

    @Override
    public int getFitPosition() {
        SelsaVex.SelsaVex &= 0xe;
        // Fixed placement values that the popup code reads along with the anchor.
        return 16;
    }

    @Override
    public int getXOffset() {
        SelsaVex.SelsaVex &= 0xe;
        return 10;
    }

    @Override
    public int getYOffset() {
        SelsaVex.SelsaVex &= 0xe;
        return 25;
    }
}
