package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The room's contribution ranking (RankingFragment, by day, week and month), shown from the
 * room's top-three contributors (ChatContext.showContributionRank).
 */
public class ContributionRankDialog extends BaseDialogFragment2 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(View.generateViewId());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), page()).commit();
        }
    }

    /** The ranking the dialog shows. */
    protected Fragment page() {
        return new RankingFragment();
    }
}
