package unnamed;

import selraren.greater.safely.inroom.category.avatar.SelfUserInfoActivity;

/**
 * A picker's follow-up on the own-profile screen, picked by its code: 7, from AvatarPickerDialog,
 * opens the picture source picker. Other codes do nothing.
 */
public final class ActivityCallback implements Runnable {
    public final SelfUserInfoActivity activity;
    public final int code;

    public ActivityCallback(SelfUserInfoActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 7) {
            SelfUserInfoActivity.dispatchShowImageSourcePicker(activity);
        }
    }
}
