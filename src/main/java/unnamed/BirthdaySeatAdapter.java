/*
 * Shows birthday-themed seats in a RecyclerView on top of the general SeatAdapter. The constructor
 * gives every seat state the same gradient background and birthday avatar, and it builds the
 * playback settings for the animated seat background. Holders are always inflated from the
 * birthday seat layout. Both bindSeat and onBindViewHolder run bindBirthdaySeat. That method runs
 * the base binding, then loads the shared seatBackground into each seat, and then adjusts the
 * first seat. setSeatBackground swaps that shared source and rebinds every item.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class BirthdaySeatAdapter extends SeatAdapter {

    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;
    /**
     * Built once in the constructor and passed, together with seatBackground, to every
     * animSeatBg.loadSource call.
     */
    public final AnimPlayer.PlayDynamicInfo seatParams;
    /**
     * Declared as Object and starts as a boxed drawable resource id; change it only through
     * setSeatBackground so the list is redrawn.
     */
    public Object seatBackground;

    public static final class SeatViewHolder extends SeatAdapter.SeatViewHolder{
        public transient long baseOffset = 300L;
        public transient long extraOffset = 400L;
        public final MediaProxyView animSeatBg;
        public SeatViewHolder(final View itemView) {
            super(itemView);
            // findViewById returns null if the inflated layout lacks this id, and loadSource would
            // then fail during binding.
            this.animSeatBg = itemView.findViewById(R.id.iguana_animSeatBg);
        }

        public long addOffsets(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = extraOffset + baseOffset + value;
            recordOffset(total);
            return total;
        }

        public void recordOffset(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringResolver.decode("OiY+bycx=");
            StringBuilderUtils.build("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
        }
    }

    @Override
    public void bindSeat(final SeatAdapter.SeatViewHolder holder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // The cast holds only because createSeatHolder always builds this holder type; any other
        // holder would throw ClassCastException.
        bindBirthdaySeat((SeatViewHolder) holder, position);
    }

    public void bindBirthdaySeat(final SeatViewHolder seatHolder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // The base binding runs first, so the settings below are the last ones applied to this
        // holder.
        super.bindSeat(seatHolder, position);

        seatHolder.identityView.setVisibility(View.GONE);
        seatHolder.animSeatBg.loadSource(seatBackground,seatParams);

        // Only the first seat gets extra handling; every other position keeps the base binding
        // plus the background.
        if(position == 0){
            ItemHolder seat = seatHolder.seat;
            if(seat == null){
                // For an empty first seat the label is the decoded prefix followed by position +
                // 1, so position 0 shows the prefix then "1".
                final String nameReal = StringResolver.decode("PQ5F=") + (position +1);
                seatHolder.nameView.setText(nameReal);
            }else {
                seatHolder.hostNameView.setVisibility(View.GONE);
                int userId = seat.getUser().getMuteState();
                int status = seat.getUser().banState;
                final ImageView micIcon = seatHolder.micIcon;
                // The ban check comes first: a user with banState 1 and mute state 1 gets the ban
                // icon. When neither is 1, INVISIBLE hides the icon but keeps its space.
                if(status == 1){
                    micIcon.setVisibility(View.VISIBLE);
                    micIcon.setImageResource(R.drawable.iguana_mike_ban);
                }else if(userId == 1){
                    micIcon.setVisibility(View.VISIBLE);
                    micIcon.setImageResource(R.drawable.iguana_mike_close);
                }else {
                    micIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public SeatAdapter.SeatViewHolder createSeatHolder(final ViewGroup parent, final int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        return createBirthdaySeatHolder(parent, viewType);
    }

    public SeatViewHolder createBirthdaySeatHolder(final ViewGroup parent, final int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still gives correct layout params.
        final View view = inflater.inflate(R.layout.iguana_item_kroom_birthday_seats, parent, false);
        return new SeatViewHolder(view);
    }

    public BirthdaySeatAdapter(final Context context){
        super(context);
        seatParams = new AnimPlayer.PlayDynamicInfo(null, null,
                new AnimPlayer.ShowInfo(null, ShowModes.DEFAULT,false));
        // The counter drawable needs explicit bounds to be drawn; here it is a square iconSize on
        // each side.
        counterIcon.setBounds(0, 0, Dimens.iconSize, Dimens.iconSize);
        // The empty, active and host seats share one background, and the default and host avatars
        // are also the same.
        emptyBgRes = R.drawable.iguana_shape_bg_start_f9e776_end_ff175e_r10;
        activeBgRes = R.drawable.iguana_shape_bg_start_f9e776_end_ff175e_r10;
        hostBgRes = R.drawable.iguana_shape_bg_start_f9e776_end_ff175e_r10;
        defaultAvatarRes = R.drawable.iguana_kroom_radio_safa_birtday;
        hostAvatarRes = R.drawable.iguana_kroom_radio_safa_birtday;
        seatBackground =  R.drawable.iguana_kroom_act_birthday_seat_bg;
        lockedSeatRes = R.drawable.iguana_kroom_seat_lock;
    }

    public void setSeatBackground(final Object seatBackground) {
        SelsaVex.SelsaVex &= 0xe;
        // Objects.equals also covers null, so setting the same value twice does not trigger notifyDataSetChanged().
        if (Objects.equals(this.seatBackground, seatBackground)) return;
        this.seatBackground = seatBackground;
        // Every item is rebound, so each seat reloads animSeatBg with the new source.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        SelsaVex.SelsaVex &= 0xe;
        // Every position uses view type 0, so all seats share one holder type and layout.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        bindBirthdaySeat((SeatViewHolder) holder, position);
    }

    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // The sum is 400 + 300 + value, so a value of 100 gives 800; a value near Long.MAX_VALUE
        // would wrap to a negative number.
        long total = extraOffset + baseOffset + value;
        recordOffset(total);
        return total;
    }

    public void recordOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("OiY+bycx=");
        StringBuilderUtils.build("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
    }
}
