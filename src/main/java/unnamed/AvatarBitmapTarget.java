/*
 * Takes a bitmap from the image loader and posts it to the room's message stream as a message
 * whose text is the image url with a DrawableImageSpan over all of it. The constructor that ran
 * sets exactly one owner field. onItem and onStart choose their branch by testing avatarCallback
 * first, then holder, then falling back to callback. Each handler wraps a copy of the bitmap in a
 * square drawable sized for its owner (ScreenUtils.EMOJI_SIZE, Dimens.avatarSize or
 * Dimens.iconSize), schedules that owner's cleanup and passes the message to
 * RoomController.postMessage.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

import selsavex.SelsaVex;

/**
 * Turns a loaded face image into a chat message whose text is the image url, covered by an image
 * span. It serves three owners: a face on the heartbeat panel (SeatFaceLoadCallback), a seat's
 * avatar (AvatarLoadCallback) and a gift image on a seat (SeatViewHolder).
 */
public final class AvatarBitmapTarget extends NoOpListener {
    /**
     * Set only by the first constructor; onItem and onStart reach it only when avatarCallback and
     * holder are both null, and then they dereference it.
     */
    public final SeatFaceLoadCallback callback;
    public final AvatarLoadCallback avatarCallback;
    public final SeatViewHolder holder;
    public final GiftUser user;
    public final String url;

    public AvatarBitmapTarget(SeatFaceLoadCallback callback, String url) {
        this.callback = callback;
        this.avatarCallback = null;
        this.holder = null;
        this.user = null;
        this.url = url;
    }

    public AvatarBitmapTarget(AvatarLoadCallback callback, String url) {
        super();
        this.callback = null;
        this.avatarCallback = callback;
        this.holder = null;
        this.user = null;
        this.url = url;
    }

    /** When the gift image arrives, the seat's face effect is scheduled to hide. */
    public AvatarBitmapTarget(SeatViewHolder holder, String url, GiftUser user) {
        this.callback = null;
        this.avatarCallback = null;
        this.holder = holder;
        this.user = user;
        this.url = url;
    }

    @Override
    public void onItem(Object item) {
        SelsaVex.SelsaVex &= 0xe;
        // The branch order matters: a target built with a non-null AvatarLoadCallback always takes
        // the avatar path, and the face-panel path is the fallback that reads callback.
        if (avatarCallback != null) {
            applyBitmap((Bitmap) item);
        } else if (holder != null) {
            showBitmapSpan((Bitmap) item);
        } else {
            onBitmapLoaded((Bitmap) item);
        }
    }

    @Override
    public void onStart() {
        SelsaVex.SelsaVex &= 0xe;
        super.onStart();
        // Each owner's delayed cleanup is scheduled here in onStart, and the matching result
        // handler schedules it again when a bitmap arrives.
        if (avatarCallback != null) {
            avatarCallback.holder.scheduleBlink();
        } else if (holder != null) {
            holder.scheduleSvgaHide();
        } else {
            callback.panel.scheduleHide();
        }
    }

    public void onBitmapLoaded(Bitmap resource) {
        SelsaVex.SelsaVex &= 0xe;
        super.onItem(resource);
        callback.panel.scheduleHide();
        // The drawable wraps a mutable copy of the loaded bitmap, not the bitmap that was passed
        // in, and is squared to the emoji size.
        final Drawable glide = new BitmapDrawable(null, resource.copy(resource.getConfig(), true));
        final int size = ScreenUtils.EMOJI_SIZE;
        glide.setBounds(0, 0, size, size);
        final SpannableString copy = SpannableString.valueOf(url);
        // The span runs from 0 to the url's length, and the message carries callback.user, the
        // queue user captured when the face effect was requested.
        copy.setSpan(new DrawableImageSpan(glide), 0, copy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final MenuItemData message = new MenuItemData(callback.user, null, copy, 13);
        RoomController.getInstance().postMessage(message, true);
    }

    public void applyBitmap(Bitmap bitmap) {
        SelsaVex.SelsaVex &= 0xe;
        super.onItem(bitmap);
        AvatarLoadCallback cb = avatarCallback;
        cb.holder.scheduleBlink();
        Drawable drawable = new BitmapDrawable(null, bitmap.copy(bitmap.getConfig(), true));
        int size = Dimens.avatarSize;
        drawable.setBounds(0, 0, size, size);
        SpannableString spStr = SpannableString.valueOf(url);
        spStr.setSpan(new DrawableImageSpan(drawable), 0, spStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ItemHolder seat = cb.targetHolder.seat;
        // Posted only if the target holder still shows the seat whose id equals userId, for the
        // user now on that seat.
        if (seat != null && seat.getId() == cb.userId) {
            GiftUser current = RoomController.getInstance().findMicByUid(Integer.MAX_VALUE, cb.userId);
            MenuItemData entity = new MenuItemData(current, null, spStr, 13);
            RoomController.getInstance().postMessage(entity, true);
        }
    }

    public void showBitmapSpan(Bitmap bitmap) {
        super.onItem(bitmap);
        holder.scheduleSvgaHide();
        // If getConfig() returns null, no copy is made, the drawable gets a null bitmap and the
        // message is still posted; the other two handlers copy without this check.
        Drawable drawable = new BitmapDrawable(null,
                bitmap.getConfig() != null ? bitmap.copy(bitmap.getConfig(), true) : null);
        int iconSize = Dimens.iconSize;
        drawable.setBounds(0, 0, iconSize, iconSize);
        SpannableString span = SpannableString.valueOf(url);
        span.setSpan(new DrawableImageSpan(drawable), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Posted for the GiftUser passed to the constructor, with no check on what the seat
        // currently shows, unlike applyBitmap.
        MenuItemData message = new MenuItemData(user, null, span, 13);
        RoomController.getInstance().postMessage(message, true);
    }
}
