package unnamed;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

/**
 * The PK round in the room's game frame: one line at the top with both sides' scores and the time
 * left while a round runs (status 0 or 1), the round's result once it ends.
 */
public final class PkLayoutView implements PkView {
    public final PkGamePresenter presenter;
    public final ChatContext host;
    public final FrameLayout container;
    public final RecyclerView seatList;
    public final RelativeLayout effectLayout;
    private TextView scoreView;
    private int count;

    public PkLayoutView(PkGamePresenter presenter, ChatContext host, FrameLayout container,
                        RecyclerView seatList, RelativeLayout effectLayout) {
        this.presenter = presenter;
        this.host = host;
        this.container = container;
        this.seatList = seatList;
        this.effectLayout = effectLayout;
    }

    @Override
    public void onAttach() {
        if (scoreView == null && container != null) {
            scoreView = new TextView(container.getContext());
            scoreView.setGravity(Gravity.CENTER);
            scoreView.setTextColor(Color.WHITE);
            scoreView.setBackgroundColor(Color.argb(160, 120, 40, 160));
            container.addView(scoreView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    @Override
    public void refresh() {
        if (scoreView == null) {
            return;
        }
        PkGamePresenter.PkRoundState state = presenter.getPkState();
        if (state == null || (state.status != 0 && state.status != 1)) {
            scoreView.setVisibility(View.GONE);
            return;
        }
        long left = Math.max(0L, state.endTime - SystemClock.elapsedRealtime());
        scoreView.setText(state.ownScore + " : " + state.rivalScore + "  " + TimeFormatter.formatElapsedClock(left));
        scoreView.setVisibility(View.VISIBLE);
    }

    @Override
    public void release() {
        if (scoreView != null && container != null) {
            container.removeView(scoreView);
        }
        scoreView = null;
    }

    @Override
    public void showRoundResult(PkGamePresenter.PkRoundState state) {
        if (scoreView == null || state == null) {
            return;
        }
        int res = state.ownScore > state.rivalScore ? R.string.iguana_pk_time_res_red
                : state.rivalScore > state.ownScore ? R.string.iguana_pk_time_res_blue : R.string.iguana_pk_time_res_tie;
        scoreView.setText(state.ownScore + " : " + state.rivalScore + "  " + ResourceUtils.getString(res));
        scoreView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateCount(int count) {
        this.count = count;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (scoreView != null) {
            scoreView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
