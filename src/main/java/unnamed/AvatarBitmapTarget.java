package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

import selsavex.SelsaVex;

/**
 * Turns a loaded face image into a chat message whose text is the image url, covered by an image
 * span.
 */
public final class AvatarBitmapTarget extends NoOpListener {
    public final SeatFaceLoadCallback callback;
    public final String url;

    public AvatarBitmapTarget(SeatFaceLoadCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onItem(Object item) {
        SelsaVex.SelsaVex &= 0xe;
        onBitmapLoaded((Bitmap) item);
    }

    @Override
    public void onStart() {
        SelsaVex.SelsaVex &= 0xe;
        super.onStart();
        // Both start and load schedule the face hide, so a reset is queued for each event.
        // hideFaceAnim drops all of them.
        callback.panel.scheduleHide();
    }

    public void onBitmapLoaded(Bitmap resource) {
        SelsaVex.SelsaVex &= 0xe;
        super.onItem(resource);
        callback.panel.scheduleHide();
        // A mutable copy, so the span's drawable keeps its own pixels apart from the loader's
        // bitmap.
        final Drawable glide = new BitmapDrawable(null, resource.copy(resource.getConfig(), true));
        final int size = ScreenUtils.EMOJI_SIZE;
        glide.setBounds(0, 0, size, size);
        final SpannableString copy = SpannableString.valueOf(url);
        // The span covers the whole url text, so the square image of EMOJI_SIZE replaces it when
        // shown.
        copy.setSpan(new DrawableImageSpan(glide), 0, copy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final MenuItemData message = new MenuItemData(callback.user, null, copy, 13);
        RoomController.getInstance().postMessage(message, true);
    }
}
