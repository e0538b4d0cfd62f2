package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

import selsavex.SelsaVex;

/**
 * The span is built on a copy of the bitmap, so it never holds the loader's own instance.
 */
public final class AvatarBitmapTarget extends NoOpListener {
    public final AvatarLoadCallback callback;
    public final String url;

    public AvatarBitmapTarget(AvatarLoadCallback callback, String url) {
        super();
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onItem(Object item) {
        SelsaVex.SelsaVex &= 0xe;
        applyBitmap((Bitmap) item);
    }

    @Override
    public void onStart() {
        SelsaVex.SelsaVex &= 0xe;
        super.onStart();
        // Called both here and in applyBitmap; resetAvatar removes every pending post.
        callback.holder.scheduleBlink();
    }

    public void applyBitmap(Bitmap bitmap) {
        SelsaVex.SelsaVex &= 0xe;
        super.onItem(bitmap);
        AvatarLoadCallback cb = callback;
        cb.holder.scheduleBlink();
        Drawable drawable = new BitmapDrawable(null, bitmap.copy(bitmap.getConfig(), true));
        int size = Dimens.avatarSize;
        drawable.setBounds(0, 0, size, size);
        SpannableString spStr = SpannableString.valueOf(url);
        spStr.setSpan(new DrawableImageSpan(drawable), 0, spStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ItemHolder seat = cb.targetHolder.seat;
        // Posted only if the target holder still shows the seat whose id equals userId. The
        // freshest lookup is preferred over the holder's copy.
        if (seat != null && seat.getId() == cb.userId) {
            ItemHolder current = SeatLookup.findById(cb.userId);
            RequestEntity entity = new RequestEntity(current != null ? current : seat, null, spStr, 13);
            ActionRouter.getInstance().postMessage(entity, true);
        }
    }
}
