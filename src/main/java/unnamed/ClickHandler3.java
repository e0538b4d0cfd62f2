package unnamed;

import android.view.View;
import selraren.greater.safely.inroom.category.avatar.ReviewBannerAction;

/**
 * One click listener for several screens, picked by kind: 6 opens the gift popup from a message
 * action, 14 retries the room-type list, 15 opens the verification screen from the review banner.
 */
public final class ClickHandler3 implements View.OnClickListener {
    public final int kind;

    public ClickHandler3(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 6:
                RightActionMessageViewHolder.onClick(view);
                break;
            case 14:
                RoomTypeFragment.onRetryClick(view);
                break;
            case 15:
                ReviewBannerAction.ClickDelegate.INSTANCE.showHelp(view);
                break;
            default:
                break;
        }
    }
}
