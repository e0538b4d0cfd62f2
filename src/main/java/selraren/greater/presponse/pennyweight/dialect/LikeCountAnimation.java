/*
 * Builds a combo like counter. Each configure call counts a tap: taps closer together than the
 * animation duration raise tapCount, while a slower tap reports a tracking event with the count
 * when it exceeds 1 and restarts at 1. buildSprites turns the count into LikeSprite packets placed
 * near the tap origin: a level label, one bitmap per decimal digit laid out leftward, and a
 * drawable resource bitmap left of the digits. Each LikeSprite starts its own scale and alpha
 * animators when onFrame gets one of two exact frame rates. LikeAnimationView.draw reads the
 * resulting scale and paint.
 */
package selraren.greater.presponse.pennyweight.dialect;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.DataPacket;
import unnamed.AppConfig;
import unnamed.BitmapProvider;
import unnamed.StringResolver;
import unnamed.BitmapSource;
import unnamed.Logger4;
import unnamed.LikeAnimation;
import unnamed.EventParams;

public final class LikeCountAnimation extends LikeAnimation {

    /**
     * Wall-clock milliseconds of the previous counted tap; countTap compares each new tap against
     * it.
     */
    public long lastTapTime;
    /**
     * Drives both the label level and the digits shown.
     */
    public int tapCount;
    public transient long shortDelay = 300L;
    public transient long longDelay = 400L;

    @Override
    public int getType() {
        // Type 2 is the kind LikeAnimationView obtains when leftLeg is set.
        SelsaVex.SelsaVex &= 0xe;
        return 2;
    }

    public LikeCountAnimation(long duration) {
        super(duration);
    }

    @Override
    public boolean isRepeatable() {
        SelsaVex.SelsaVex &= 0xe;
        return true;
    }

    @Override
    public void configure(boolean animate, int screenWidth, int screenHeight, BitmapSource toolkit) {
        SelsaVex.SelsaVex &= 0xe;
        reset();
        setOrigin(screenWidth, screenHeight);
        countTap();

        sprites = buildSprites(animate, screenWidth, screenHeight, toolkit);
    }

    public List<DataPacket> buildSprites(boolean animate, int screenWidth, int screenHeight, BitmapSource toolkit) {
        SelsaVex.SelsaVex &= 0xe;
        // The anchor moves 150 px right or left depending on AppConfig.isReady, and 300 px up.
        // Example: a tap at (500,1000) with isReady false gives anchor (350,700), so the label
        // sits at x=230.
        if (AppConfig.isReady()) {
            screenWidth += 150;
        } else {
            screenWidth -= 150;
        }
        screenHeight -= 300;

        List<DataPacket> sprites = new ArrayList<>();
        int xOffset = 0;
        // Integer division caps the level at 3: 9 taps give 0, 25 give 2, and 47 or more give 3.
        int level = Math.min((tapCount / 10), 3);
        List<Float> scaleValues = new ArrayList<>();
        List<Float> alphaValues = new ArrayList<>();
        scaleValues.add(1.4f);
        scaleValues.add(1.0f);
        alphaValues.add(1.4f);
        alphaValues.add(1.0f);

        // If the decimal text of tapCount ends with the decoded suffix, alternate frame lists are
        // used. The same test decides whether the label and the trailing bitmap get frames at all.
        if ((tapCount + "").endsWith(StringResolver.decode("Qg==="))) {
            scaleValues.clear();
            scaleValues.add(5.5f);
            scaleValues.add(1.0f);

            alphaValues.clear();
            alphaValues.add(1.0f);
            alphaValues.add(2.0f);
        }

        BitmapProvider provider = (BitmapProvider) toolkit;
        // Outside the suffix case the label keeps null frame lists, so its onFrame does nothing
        // and its scale stays 0.
        LikeSprite sprite = new LikeSprite(provider.getLabelBitmap(level), screenWidth - 120, screenHeight);
        if ((tapCount + "").endsWith(StringResolver.decode("Qg==="))) {
            sprite.scaleFrames = scaleValues;
            sprite.fadeFrames = alphaValues;
        }
        sprites.add(sprite);

        // digits are laid out right to left, starting with the lowest one
        int value = tapCount;
        // Digits are placed from the lowest up. For 27, the 7 sits at anchorX minus its width, and
        // the 2 sits a further 2-width to the left. tapCount is at least 1 after countTap, so at
        // least one digit is drawn.
        while (value > 0) {
            int digit = value % 10;
            Bitmap bitmap = provider.getDrawableBitmap(digit);
            xOffset += bitmap.getWidth();

            sprite = new LikeSprite(bitmap, screenWidth - xOffset, screenHeight);
            sprite.scaleFrames = scaleValues;
            sprite.fadeFrames = alphaValues;
            sprites.add(sprite);

            value /= 10;
        }

        // The resource is decoded again on every call and placed just left of the last digit.
        Bitmap bitmap = BitmapFactory.decodeResource(
                Strategycentertadvappinfo.requireInstance().getResources(), R.drawable.iguana_like_x);
        xOffset += bitmap.getWidth();

        sprite = new LikeSprite(bitmap, screenWidth - xOffset, screenHeight);
        if ((tapCount + "").endsWith(StringResolver.decode("Qg==="))) {
            sprite.scaleFrames = scaleValues;
            sprite.fadeFrames = alphaValues;
        }
        sprites.add(sprite);

        return sprites;
    }

    private void countTap() {
        SelsaVex.SelsaVex &= 0xe;
        long tapTime = System.currentTimeMillis();
        long diff = tapTime - lastTapTime;

        // taps within the animation duration continue the combo
        if (diff < duration) {
            tapCount++;
        } else {
            if (tapCount > 1) {
                new EventParams.TrackBuilder(StringResolver.decode("EhEbcQoRDUItFxUaAgA=="))
                        .put(StringResolver.decode("EA4GTAY=="), tapCount + "")
                        .build()
                        .report();
            }
            tapCount = 1;
        }

        // Recorded after the branch, so the next tap measures its gap from this one.
        lastTapTime = System.currentTimeMillis();
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        final String TAG = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, TAG);
    }

    public long computeDelay(long actualDelay) {
        SelsaVex.SelsaVex &= 0xe;
        actualDelay += longDelay + shortDelay;
        logDelay(actualDelay);
        return actualDelay;
    }

    /**
     * Position and bitmap are fixed at construction. scale and the paint's alpha change only
     * through the animators started in onFrame.
     */
    public static final class LikeSprite implements DataPacket {

        public transient long shortDelay = 300L;
        public transient long longDelay = 400L;
        public final Bitmap bitmap;
        public final int x;
        public final int y;
        public final Paint paint;

        public List<Float> scaleFrames;
        public List<Float> fadeFrames;

        /**
         * Starts at 0, which draw treats as drawing without any transform.
         */
        public float scale;

        public LikeSprite(Bitmap bitmap, int x, int y) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
            this.paint = new Paint();
            this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        @Override
        public void onFrame(int frames, int totalFrame, double frameRate) {
            SelsaVex.SelsaVex &= 0xe;
            // Only a frame rate of exactly 30.0 (scale through scaleFrames, alpha 0 to 255) or
            // exactly 2850.0 (scale through fadeFrames, alpha 255 to 0) does anything. Each match
            // starts new 150 ms linear animators.
            if (scaleFrames != null && 30.0 == frameRate) {
                animateScale(scaleFrames.get(0), scaleFrames.get(1));
                animateAlpha(0, 255);
            } else if (fadeFrames != null && frameRate == 2850.0) {
                animateScale(fadeFrames.get(0), fadeFrames.get(1));
                animateAlpha(255, 0);
            }
        }

        private void animateAlpha(int... values) {
            SelsaVex.SelsaVex &= 0xe;
            ValueAnimator animator = ValueAnimator.ofInt(values);
            animator.setDuration(150L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    SelsaVex.SelsaVex &= 0xe;
                    // draw passes this paint to drawBitmap, so the alpha set here fades the
                    // sprite.
                    getPaint().setAlpha((int) animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        private void animateScale(float... values) {
            SelsaVex.SelsaVex &= 0xe;
            ValueAnimator animator = ValueAnimator.ofFloat(values);
            animator.setDuration(150L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    SelsaVex.SelsaVex &= 0xe;
                    // draw reads this field through getScale on its next pass.
                    scale = (float) animation.getAnimatedValue();
                }
            });
            animator.start();
        }

        @Override
        public Paint getPaint() {
            SelsaVex.SelsaVex &= 0xe;
            return paint;
        }

        @Override
        public Bitmap getBitmap() {
            SelsaVex.SelsaVex &= 0xe;
            return bitmap;
        }

        @Override
        public int getX() {
            SelsaVex.SelsaVex &= 0xe;
            return x;
        }

        @Override
        public int getY() {
            SelsaVex.SelsaVex &= 0xe;
            return y;
        }

        public float getScale() {
            SelsaVex.SelsaVex &= 0xe;
            return scale;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            final String TAG = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, TAG);
        }

        /**
         * Adds this sprite's two delay fields and logs the total, 700 ms extra by default.
         */
        public long computeDelay(long actualDelay) {
            SelsaVex.SelsaVex &= 0xe;
            actualDelay += longDelay + shortDelay;
            logDelay(actualDelay);
            return actualDelay;
        }

    }

}
