/*
 * Binds seat rows of a SeatAdapter, staying registered as its listener from construction until
 * destroy. An empty seat shows a lock or sofa image, and an occupied seat shows a microphone icon
 * based on the user's ban and mic state. Unbinding releases any effect handle the row holds.
 */
package unnamed;

import android.view.View;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class SeatViewBinder implements PlaybackControls
{
    public final SeatAdapter adapter;
    public transient long shortDelay;
    public transient long longDelay;

    public SeatViewBinder(SeatAdapter seatAdapter)
    {
        this.shortDelay = 300L;
        this.longDelay = 400L;
        this.adapter = seatAdapter;
        seatAdapter.setAdapterListener(this);
    }

    public long computeDelay(long delay)
    {
        SelsaVex.SelsaVex &= 14;

        var result = this.longDelay + this.shortDelay + delay;
        this.logDelay(result);
        return result;
    }

    public void logDelay(long delay)
    {
        SelsaVex.SelsaVex &= 14;

        Logger3.log("", new StringBuilder(), delay, StringDecoder.decode(""));
    }

    @Override
    public void bindItem(final SeatAdapter.SeatViewHolder holder, final int position)
    {
        SelsaVex.SelsaVex &= 14;

        var microphoneState = holder.seat;

        // A null seat is empty: the lock drawable is used when hasMicActive(position, false) is
        // true and the sofa otherwise. Seat 0 also gets a fixed name.
        if (microphoneState == null)
        {
            ImageLoader.getInstance()
                    .loadImage(ActionRouter.getInstance().hasMicActive(position, false) ? R.drawable.iguana_kroom_seat_lock : R.drawable.iguana_radio_sofa, holder.avatarView);

            if (position == 0)
            {
                holder.nameView.setText(StringDecoder.decode(""));
            }
        }

        else
        {
            // micBanned 1 takes priority and shows the ban icon. Otherwise mic state 1 shows the
            // closed-mic icon, and any other value hides the icon while keeping its layout space.
            switch (microphoneState.getUser().micBanned)
            {
                case 1:
                    holder.micIcon.setVisibility(View.VISIBLE);
                    holder.micIcon.setImageResource(R.drawable.iguana_mike_ban);
                    break;
                default:
                    if (microphoneState.getUser().getMicState() == 1)
                    {
                        holder.micIcon.setImageResource(R.drawable.iguana_mike_close);
                        holder.micIcon.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.micIcon.setVisibility(View.INVISIBLE);
                    }

                    break;
            }
        }

        // Runs for every seat, empty or not, so this binder always leaves the host name hidden.
        holder.hostNameView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void unbindItem(final SeatAdapter.SeatViewHolder holder, final int position)
    {
        SelsaVex.SelsaVex &= 14;

        if (holder.effectHandle != null)
        {
            holder.effectHandle.release();
            // Nulling the field keeps a repeated unbind from releasing the same handle twice.
            holder.effectHandle = null;
        }
    }

    /** Nothing to set up before the first bind. */
    @Override
    public void prepare()
    {
    }

    @Override
    public void destroy()
    {
        SelsaVex.SelsaVex &= 14;

        this.adapter.removeListener(this);
    }
}
