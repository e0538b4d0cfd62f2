package unnamed;

import selraren.greater.safely.inroom.category.VideoDetailActivity;

public final class ActivityActionTask implements Runnable {

	public final int action;
	public final VideoDetailActivity activity;

	public ActivityActionTask(VideoDetailActivity videoDetailActivity, int actionCode) {
		super();
		action = actionCode;
		activity = videoDetailActivity;
	}

	@Override
	public final void run() {
		int action_ = action;
		VideoDetailActivity activity_ = activity;
		// Action 0 refreshes the activity; any other value resets its state.
		switch (action_) {
			case 0:
				Updater.refresh(activity_);
				return;
			default:
				VideoDetailActivity.resetState(activity_);
				break;
		}
	}

}
