package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import selsavex.SelsaVex;

/**
 * Builds particleCount particles around an origin, each with a random bitmap; getType() always
 * reports 1 for this effect.
 */
public final class ParticleSpawner extends BaseParticleEffect {
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;
    public final int particleCount;

    public ParticleSpawner(int particleCount, long duration) {
        super(duration);
        this.particleCount = particleCount;
    }

    @Override
    public void prepare(boolean animate, int x, int y, BitmapSource bitmapSource) {
        SelsaVex.SelsaVex &= 0xe;
        reset();
        setOrigin(x, y);
        // Runs after reset() and setOrigin(), so each prepare starts from the new origin with a
        // fresh particle list.
        this.particles = createParticles(animate, x, y, bitmapSource);
    }

    /**
     * The list can hold fewer than particleCount entries because null bitmaps are skipped.
     * bitmapSource must be a BitmapProvider, or the cast throws ClassCastException.
     */
    public List<DataPacket> createParticles(boolean animate, int x, int y, BitmapSource bitmapSource) {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList<DataPacket> result = new ArrayList<>(this.particleCount);
        for (int index = 0; index < this.particleCount; index++) {
            // The spawn angle falls in [0, 100). In update() it is scaled by PI/60, which maps it
            // to [0, 5*PI/3) radians.
            double angle = Math.random() * 100.0d;
            // Every particle gets the same upward speed of 130dp in pixels, so only the angle
            // varies.
            double speed = Dimens.dpToPx(130.0f);
            Bitmap randomBitmap = ((BitmapProvider) bitmapSource).getRandomBitmap(animate);
            if (randomBitmap != null) {
                result.add(new Particle(angle, speed, randomBitmap));
            }
        }
        return result;
    }

    @Override
    public int getType() {
        SelsaVex.SelsaVex &= 0xe;
        return 1;
    }

    public static final class Particle implements DataPacket {
        public final double angle;
        public final Bitmap bitmap;
        public int drawX;
        public int drawY;
        public final Paint paint;
        public final double speed;
        public transient long baseOffset = 300L;
        public transient long extraOffset = 400L;

        public Particle(double angle, double speed, Bitmap bitmap) {
            this.angle = angle;
            this.speed = speed;
            this.bitmap = bitmap;
            this.paint = new Paint();
        }

        /**
         * Returns extraOffset + baseOffset + offset, which is 700 + offset with the defaults
         * (offset = 5 gives 705), and logs the sum.
         */
        public long addOffset(long offset) {
            SelsaVex.SelsaVex &= 0xe;
            long total = this.extraOffset + this.baseOffset + offset;
            logOffset(total);
            return total;
        }

        public void logOffset(long offset) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringDecoder.decode("OiY+bycx=");
            Logger3.logValue("IyAsayQRE0VP=", new StringBuilder(), offset, suffix);
        }

        @Override
        public Bitmap getBitmap() {
            SelsaVex.SelsaVex &= 0xe;
            return this.bitmap;
        }

        @Override
        public int getX() {
            SelsaVex.SelsaVex &= 0xe;
            return this.drawX;
        }

        @Override
        public int getY() {
            SelsaVex.SelsaVex &= 0xe;
            return this.drawY;
        }

        @Override
        public Paint getPaint() {
            SelsaVex.SelsaVex &= 0xe;
            return this.paint;
        }

        @Override
        public void onFrame(int x, int y, double elapsed) {
            SelsaVex.SelsaVex &= 0xe;
            // elapsed is scaled to a progress value: elapsed = 50 gives progress = 0.5.
            double progress = elapsed / 100.0d;
            // horizontal drift follows the spawn angle, vertical motion falls under constant gravity
            this.drawX = (int) ((Math.cos(this.angle * Math.PI / 60.0d) * 100.0d * progress) + x + ((-this.bitmap.getWidth()) / 2));
            // Screen y grows downward, so -speed*progress moves the bitmap up and 50*progress^2
            // pulls it back.
            // The half-height shift centres the bitmap and uses integer division.
            this.drawY = (int) (((-this.speed) * progress) + y + (((100.0d * progress) * progress) / 2.0d) + ((-this.bitmap.getHeight()) / 2));
            // The bitmap is fully opaque until progress 0.65. After that alpha is
            // (1 - progress/10)*255, so progress = 0.65 gives 238 and progress = 1.0 gives 229.
            if (progress < 0.65d) {
                this.paint.setAlpha(255);
            } else {
                this.paint.setAlpha((int) ((1.0d - (progress / 10.0d)) * 255.0d));
            }
        }
    }

    /**
     * Same sum as Particle.addOffset: 700 + offset with the default offsets.
     */
    public long addOffset(long offset) {
        SelsaVex.SelsaVex &= 0xe;
        long total = this.extraOffset + this.baseOffset + offset;
        logOffset(total);
        return total;
    }

    public void logOffset(long offset) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        Logger3.logValue("IyAsayQRE0VP=", new StringBuilder(), offset, suffix);
    }
}
