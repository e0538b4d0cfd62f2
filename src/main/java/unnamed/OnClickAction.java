package unnamed;

import android.view.View;

/** The clicks of UserProtocolFragment: 0 opens the privacy page, any other index goes on to the info page. */
public final class OnClickAction implements View.OnClickListener {
    public final UserProtocolFragment fragment;
    public final int index;

    public OnClickAction(UserProtocolFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            UserProtocolFragment.onPrivacyClicked(fragment, view);
        } else {
            UserProtocolFragment.onSubmitClicked(fragment, view);
        }
    }
}
