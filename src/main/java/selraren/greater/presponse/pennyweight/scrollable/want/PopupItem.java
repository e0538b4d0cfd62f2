package selraren.greater.presponse.pennyweight.scrollable.want;

import android.view.LayoutInflater;
import android.view.View;

/**
 * One view laid out by a PopupMaskView beside the highlighted target.
 */
public interface PopupItem {

    View getView(LayoutInflater inflater);

    /** Side of the target the view sits on: PopupMaskView.ANCHOR_LEFT ... ANCHOR_OVER. */
    int getAnchor();

    /** Alignment along that side: PopupMaskView.FIT_START, FIT_END or FIT_CENTER. */
    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
