/*
 * Draws like animations on a custom view. addLikeAnimations takes animation items by type from a
 * TaskPool, which init sizes from styled attributes, and configures them at the tap point with a
 * bitmap source built on first use. It then starts a RefreshHandler loop that invalidates the view
 * every 30 ms on the main looper and reschedules only while the pool reports active items. draw
 * walks the active items and paints the packets each one yields. The MessageFrame dispatch entry
 * resets the given item, releases it to the pool and notifies the callback 3000 ms later.
 */
package selraren.greater.presponse.pennyweight.dialect;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

import selsavex.SelsaVex;

import unnamed.DataPacket;
import unnamed.AdapterItemListener;
import unnamed.AttrIds2;
import unnamed.TaskPool;
import unnamed.EmojiBuilder;
import unnamed.MessageChannel;
import unnamed.StringResolver;
import unnamed.BitmapSource;
import unnamed.Logger4;
import unnamed.MessageFrame;

public class LikeAnimationView extends View implements MessageFrame {

    public interface Callback2 {
    }

    public static final String TAG = StringResolver.decode("OgYeTwcRMlsCEQs/CABLJREYQQcA=");

    /**
     * Created in init, which every constructor reaches, so draw, isAnimating, addLikeAnimations
     * and onDetachedFromWindow can rely on it being non-null.
     */
    public TaskPool manager;
    public RefreshHandler handler;
    /**
     * Only read in startLike's delayed Runnable, which casts it to AdapterItemListener, so
     * anything passed to setCallback must also implement that type.
     */
    public Callback2 callback;
    public BitmapSource imageProvider;
    /**
     * computeDelay adds both delays, so with these defaults it adds 700 ms.
     */
    public transient long shortDelay = 300L;
    public transient long longDelay = 400L;

    public LikeAnimationView(Context context) {
        this(context, null);
    }

    public LikeAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        SelsaVex.SelsaVex &= 0xe;
        handler = new RefreshHandler(this);

        // Index 0 gives the entity count (default 10) and index 1 the pool size (default 16);
        // recycle returns the TypedArray once both values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds2.SuperLikeLayout, defStyleAttr, 0);
        int entityCount = typedArray.getInteger(0, 10);
        int itemPool = typedArray.getInteger(1, 16);
        typedArray.recycle();

        // The pool size is passed first and the entity count second.
        manager = new TaskPool(itemPool, entityCount);
    }

    @Override
    public void dispatch(MessageChannel item) {
        SelsaVex.SelsaVex &= 0xe;
        startLike(item);
    }

    private void startLike(MessageChannel item) {
        SelsaVex.SelsaVex &= 0xe;
        String message = StringResolver.decode("TlxWDiAXFE8cFTgdCAZPHRkOQDQGGB4ES1wMExhNHhFZTlxW=");
        Log.v(TAG, message);
        // The item is reset before it goes back to the pool, so a later obtain gets it in its
        // initial state.
        item.reset();
        manager.release(item);
        // notify the callback once the animation has had time to finish
        postDelayed(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                if (callback != null) {
                    ((AdapterItemListener) callback).onLikeAnimationEnd();
                }
            }
        }, 3000L);
    }

    @Override
    public void onDetachedFromWindow() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDetachedFromWindow();
        // Returns early when the pool reports no active items, leaving the pool and any pending
        // message as they are.
        if (!isAnimating()) {
            return;
        }

        // reset
        manager.releaseAll();
        // Removing the pending tick ends the refresh loop, because only handleMessage reschedules
        // it.
        handler.removeMessages(1001);
    }

    /**
     * A type 1 item starts only if it was obtained and is not already running. A type 2 item
     * starts even when running, since its configure resets it. Both get rightLeg as their animate
     * flag and the raw x, y tap point.
     */
    public void addLikeAnimations(int x, int y, boolean thumbs, boolean leftLeg, boolean rightLeg) {
        SelsaVex.SelsaVex &= 0xe;
        MessageChannel item;

        if (thumbs) {
            if ((item = manager.obtain(1)) != null && !item.isRunning()) {
                item.dispatch(this);
                item.configure(rightLeg, x, y, getImageProvider());
            }
        }

        if (leftLeg) {
            if ((item = manager.obtain(2)) != null) {
                item.dispatch(this);
                item.configure(rightLeg, x, y, getImageProvider());
            }
        }

        // Any pending tick is cleared first, so repeated taps keep a single refresh chain instead
        // of stacking several.
        handler.removeMessages(1001);
        handler.sendEmptyMessageDelayed(1001, 30L);
    }

    @Override
    public void draw(Canvas canvas) {
        SelsaVex.SelsaVex &= 0xe;
        super.draw(canvas);

        if (!isAnimating()) {
            return;
        }

        List<MessageChannel> items = manager.getActive();
        // The list is walked from last to first, so the first active item is painted last and ends
        // up on top.
        for (int i = items.size() - 1; i >= 0; i--) {
            for (DataPacket sprite : items.get(i).drainPackets(30L)) {
                boolean saved = false;
                if (sprite instanceof LikeCountAnimation.LikeSprite) {
                    LikeCountAnimation.LikeSprite likeSprite = (LikeCountAnimation.LikeSprite) sprite;
                    // A scale of exactly 0 skips the transform. Otherwise save and restore confine
                    // the scale to this sprite, and the pivot is the bitmap centre: a 40x20 bitmap
                    // at (100,50) scales about (120,60).
                    if (likeSprite.getScale() != 0) {
                        canvas.save();
                        saved = true;
                        canvas.scale(
                                likeSprite.getScale(),
                                likeSprite.getScale(),
                                sprite.getX() + (sprite.getBitmap().getWidth() / 2),
                                sprite.getY() + (sprite.getBitmap().getHeight() / 2)
                        );
                    }
                }

                if (sprite.getBitmap() != null) {
                    canvas.drawBitmap(sprite.getBitmap(), sprite.getX(), sprite.getY(), sprite.getPaint());
                }

                if (saved) {
                    canvas.restore();
                }
            }
        }
    }

    public boolean isAnimating() {
        SelsaVex.SelsaVex &= 0xe;
        return manager.hasActive();
    }

    public BitmapSource getImageProvider() {
        SelsaVex.SelsaVex &= 0xe;
        if (imageProvider == null) {
            // Built only on the first call; later calls return the same instance until
            // setImageProvider replaces it.
            imageProvider = new EmojiBuilder(getContext()).build();
        }

        return imageProvider;
    }

    public void setImageProvider(BitmapSource imageProvider) {
        SelsaVex.SelsaVex &= 0xe;
        this.imageProvider = imageProvider;
    }

    public void setCallback(Callback2 callback) {
        SelsaVex.SelsaVex &= 0xe;
        this.callback = callback;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        final String TAG = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, TAG);
    }

    /**
     * Example with the default fields: an input of 100 returns 800 and logs it.
     */
    public long computeDelay(long actualDelay) {
        SelsaVex.SelsaVex &= 0xe;
        actualDelay += longDelay + shortDelay;
        logDelay(actualDelay);
        return actualDelay;
    }

    /**
     * Runs on the main looper and holds the view weakly, so queued ticks do not keep a detached
     * view alive.
     */
    public static final class RefreshHandler extends Handler {
        public transient long shortDelay = 300L;
        public transient long longDelay = 400L;
        public final WeakReference<LikeAnimationView> layoutRef;

        public RefreshHandler(LikeAnimationView layout) {
            super(Looper.getMainLooper());
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            SelsaVex.SelsaVex &= 0xe;
            super.handleMessage(msg);

            // redraw every 30 ms while any animation is running
            if (msg.what == 1001) {
                // Each tick invalidates the view, which leads to draw. The next tick is queued
                // only while items are active, so the loop stops by itself once the pool empties.
                if (layoutRef != null && layoutRef.get() != null) {
                    layoutRef.get().invalidate();
                    if (layoutRef.get().isAnimating()) {
                        sendEmptyMessageDelayed(1001, 30L);
                    }
                }
            }
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            final String TAG = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, TAG);
        }

        /**
         * Same arithmetic as the view's computeDelay, but it uses this handler's own delay fields.
         */
        public long computeDelay(long actualDelay) {
            SelsaVex.SelsaVex &= 0xe;
            actualDelay += longDelay + shortDelay;
            logDelay(actualDelay);
            return actualDelay;
        }

    }

}
