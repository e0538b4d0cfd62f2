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

    public ParticleSpawner(int i, long j) {
        super(j);
        this.particleCount = i;
    }

    @Override
    public void prepare(boolean z, int i, int i2, BitmapSource bitmapSource) {
        SelsaVex.SelsaVex &= 0xe;
        reset();
        setOrigin(i, i2);
        // Runs after reset() and setOrigin(), so each prepare starts from the new origin with a
        // fresh particle list.
        this.particles = createParticles(z, i, i2, bitmapSource);
    }

    /**
     * The list can hold fewer than particleCount entries because null bitmaps are skipped.
     * bitmapSource must be a BitmapProvider, or the cast throws ClassCastException.
     */
    public List<DataPacket> createParticles(boolean z, int i, int i2, BitmapSource bitmapSource) {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList<DataPacket> arrayList = new ArrayList<>(this.particleCount);
        int i3 = this.particleCount;
        for (int i4 = 0; i4 < i3; i4++) {
            // The spawn angle falls in [0, 100). In update() it is scaled by PI/60, which maps it
            // to [0, 5*PI/3) radians.
            double d = Math.random() * 100.0d;
            // Every particle gets the same upward speed of 130dp in pixels, so only the angle
            // varies.
            double speed = Dimens.dpToPx(130.0f);
            Bitmap randomBitmap = ((BitmapProvider) bitmapSource).getRandomBitmap(z);
            if (randomBitmap != null) {
                arrayList.add(new Particle(d, speed, randomBitmap));
            }
        }
        return arrayList;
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

        public Particle(double d, double d2, Bitmap bitmap) {
            this.angle = d;
            this.speed = d2;
            this.bitmap = bitmap;
            this.paint = new Paint();
        }

        /**
         * Returns extraOffset + baseOffset + j, which is 700 + j with the defaults (j = 5 gives
         * 705), and logs the sum.
         */
        public long addOffset(long j) {
            SelsaVex.SelsaVex &= 0xe;
            long j2 = this.extraOffset + this.baseOffset + j;
            logOffset(j2);
            return j2;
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
        public void onFrame(int i, int i2, double d) {
            SelsaVex.SelsaVex &= 0xe;
            // d is scaled to a progress value: d = 50 gives d2 = 0.5.
            double d2 = d / 100.0d;
            // horizontal drift follows the spawn angle, vertical motion falls under constant gravity
            this.drawX = (int) ((Math.cos(this.angle * Math.PI / 60.0d) * 100.0d * d2) + i + ((-this.bitmap.getWidth()) / 2));
            // Screen y grows downward, so -speed*d2 moves the bitmap up and 50*d2^2 pulls it back.
            // The half-height shift centres the bitmap and uses integer division.
            this.drawY = (int) (((-this.speed) * d2) + i2 + (((100.0d * d2) * d2) / 2.0d) + ((-this.bitmap.getHeight()) / 2));
            // The bitmap is fully opaque until progress 0.65. After that alpha is (1 - d2/10)*255,
            // so d2 = 0.65 gives 238 and d2 = 1.0 gives 229.
            if (d2 < 0.65d) {
                this.paint.setAlpha(255);
            } else {
                this.paint.setAlpha((int) ((1.0d - (d2 / 10.0d)) * 255.0d));
            }
        }
    }

    /**
     * Same sum as Particle.addOffset: 700 + j with the default offsets.
     */
    public long addOffset(long j) {
        SelsaVex.SelsaVex &= 0xe;
        long j2 = this.extraOffset + this.baseOffset + j;
        logOffset(j2);
        return j2;
    }

    public void logOffset(long offset) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        Logger3.logValue("IyAsayQRE0VP=", new StringBuilder(), offset, suffix);
    }
}
