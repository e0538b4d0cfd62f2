/*
 * RecyclerView adapter that turns each MicApplyItem into a row of mic-seat applications. Each row
 * shows an avatar, a nickname marked by gender, a line about the requested seat, the apply time
 * and an agree button. Button clicks go to the RoomActionListener given to setListener, with the
 * view id and the row position. Every row uses the same view type and layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class InviteAdapter extends RecyclerAdapterBase<MicApplyItem> {
    /**
     * Transient, so Gson skips these by default; with these defaults, advance adds 700 to its
     * argument.
     */
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        return new BindableViewHolder(parent, R.layout.iguana_recy_item_room_invite_to_mic);
    }

    @Override
    public int getItemViewType(int position) {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    /**
     * Sums both offsets and the argument, then logs the sum; advance(50) returns 750 with default
     * offsets.
     */
    public long advance(long offset) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraOffset + baseOffset + offset;
        logElapsed(total);
        return total;
    }

    public void logElapsed(long elapsed) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringDecoder.decode("OiY+bycx=");
        Logger3.log("IyAsayQRE0VP=", new StringBuilder(), elapsed, s);
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, final int position) {
        SelsaVex.SelsaVex &= 0xe;
        final BindableViewHolder baseHolder = (BindableViewHolder) holder;
        final MicApplyItem item = getItem(position);
        TextView tv = baseHolder.findView(R.id.iguana_nick);
        if (tv != null) {
            // Gender 0 puts the male icon at the end of the nickname, and any other value puts the
            // female icon there.
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, item.gender == 0 ? R.drawable.iguana_ic_male_44 : R.drawable.iguana_ic_female_44, 0);
        }
        ImageLoader.getInstance().loadImage(item.avatar, (ImageView) baseHolder.findView(R.id.iguana_user_item_head));
        baseHolder.setTextCharSequence(R.id.iguana_nick, item.nickname);
        // A negative targetMic means no seat was named, so generic text is shown; seat numbers are
        // 0-based, so both formatted branches add 1.
        if (item.targetMic < 0) {
            baseHolder.setTextCharSequence(R.id.iguana_user_dec, ResourceUtils.getString(R.string.iguana_apply_to_mic));
        } else if (item.currentMic >= 0) {
            // Moving from seat to seat: currentMic 2 and targetMic 5 are shown as 3 and 6.
            baseHolder.setTextCharSequence(R.id.iguana_user_dec, StringFormatter.format(ResourceUtils.getString(R.string.iguana_apply_mic_num_to_num), item.currentMic + 1, item.targetMic + 1));
        } else {
            baseHolder.setTextCharSequence(R.id.iguana_user_dec, StringFormatter.format(ResourceUtils.getString(R.string.iguana_apply_mic_num), item.targetMic + 1));
        }
        baseHolder.setText2(R.id.iguana_tvAction, R.string.iguana_agree);
        // applyTime is multiplied by 1000, so it is read as seconds and passed on as milliseconds.
        baseHolder.setTextCharSequence(R.id.iguana_tvTime, TimeFormatter.formatWeekday(item.applyTime * 1000L));
        // The listener reports the position captured when this row was bound.
        baseHolder.setOnClick(R.id.iguana_tvAction, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // With no listener set, clicks are ignored.
                if (InviteAdapter.this.actionListener != null) {
                    InviteAdapter.this.actionListener.onItemChildClick(v.getId(), position);
                }
            }
        });
    }

    /** Told of clicks on a row's action button: the view's id and the row's position. */
    public RoomActionListener actionListener;

    public void setListener(RoomActionListener listener) {
        actionListener = listener;
    }
}
