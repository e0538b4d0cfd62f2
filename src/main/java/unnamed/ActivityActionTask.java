/*
 * Runnable that carries an action code and a video-detail activity. When run, code 0 passes the
 * activity to Updater.check, and every other code calls the activity's static resetState.
 */
package unnamed;

import selraren.greater.safely.inroom.category.LcdvideodetailplayerviewActivity;

public final class ActivityActionTask implements Runnable {

	public final int action;
	public final LcdvideodetailplayerviewActivity activity;

	public ActivityActionTask(LcdvideodetailplayerviewActivity videoDetailActivity, int actionCode) {
		super();
		action = actionCode;
		activity = videoDetailActivity;
	}

	@Override
	public final void run() {
		int action_ = action;
		LcdvideodetailplayerviewActivity activity_ = activity;
		switch (action_) {
			case 0:
				Updater.check(activity_);
				return;
			default:
				LcdvideodetailplayerviewActivity.resetState(activity_);
				break;
		}
	}

}
