package unnamed;

import android.view.View;

/** Opens the family page's full notice when its "look over" action is tapped. */
public final class FamilyNoticeClickListener implements View.OnClickListener {
    public final FamilyPageFragment fragment;
    /** The tag the page gives this listener. */
    public final int kind;

    public FamilyNoticeClickListener(FamilyPageFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FamilyPageFragment.onMemberDialogRequested(fragment, view);
    }
}
