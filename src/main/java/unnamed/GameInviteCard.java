package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.want.PopupItem;
import selraren.greater.presponse.pennyweight.scrollable.want.PopupMaskView;

import sak.ipa.rty.R;

/** The guide bubble under the room's top event notice, telling the user to tap it. */
public final class GameInviteCard implements PopupItem {

    @Override
    public View getView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.iguana_kroom_layout_act_no_start_tips, null);
        TextView desc = rootView.findViewById(R.id.iguana_tvDesc);
        desc.setText(ResourceUtils.getString(R.string.iguana_kroom_act_notice_guide));
        return rootView;
    }

    @Override
    public int getAnchor() {
        return PopupMaskView.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return PopupMaskView.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
