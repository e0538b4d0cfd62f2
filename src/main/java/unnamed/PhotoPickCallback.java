package unnamed;

import java.util.List;

import selraren.greater.safely.backdrop.benchmark.ImagePicker;
import selraren.greater.safely.inroom.category.avatar.SelfUserInfoActivity;

/**
 * Hands the picked pictures of the own-profile screen on: mode 0 to the photo wall, any other
 * mode to the cover.
 */
public final class PhotoPickCallback implements ImagePicker.PickCallback {
    public final SelfUserInfoActivity activity;
    public final int mode;

    public PhotoPickCallback(SelfUserInfoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onImagesPicked(List<String> paths) {
        if (mode == 0) {
            SelfUserInfoActivity.dispatchSaveFilesAsync(activity, paths);
        } else {
            SelfUserInfoActivity.dispatchSaveCoverPhoto(activity, paths);
        }
    }
}
