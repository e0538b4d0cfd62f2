/*
 * Routes a click to one of three static SeatViewHolder handlers, chosen by the index fixed at
 * construction: 0 for the seat, 1 for the avatar, any other value for the counter.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher4 implements View.OnClickListener {

	public final SeatViewHolder host;
	public final int which;
	public ClickDispatcher4(SeatViewHolder host, int which) {
		this.which = which;
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		int which = this.which;
		SeatViewHolder host = this.host;
		switch (which) {
			case 0:
				SeatViewHolder.notifySeatClicked(host, view);
				break;
			case 1:
				SeatViewHolder.onAvatarClicked(host, view);
				break;
			// Any value other than 0 or 1, negatives included, lands here.
			default:
				SeatViewHolder.onCounterClicked(host, view);
		}
	}
}
