package unnamed;

import java.util.List;

/**
 * A like effect whose sprites are particles: prepare builds them around the origin when the host
 * configures the effect, and they play as the effect's sprites.
 */
public abstract class BaseParticleEffect extends LikeAnimation {
    public List<DataPacket> particles;

    public BaseParticleEffect(long duration) {
        super(duration);
    }

    public abstract void prepare(boolean animate, int x, int y, BitmapSource source);

    @Override
    public void configure(boolean animate, int x, int y, BitmapSource source) {
        prepare(animate, x, y, source);
        sprites = particles;
    }

    @Override
    public void reset() {
        super.reset();
        particles = null;
    }
}
