package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A like effect that plays for duration ms: its sprites, built by configure around an origin, are
 * told of each frame as the host draws them; once the time is up the host gets the effect back.
 */
public abstract class LikeAnimation implements MessageChannel {
    public final long duration;
    public List<DataPacket> sprites;
    public int originX;
    public int originY;
    private int frame;
    private MessageFrame host;

    public LikeAnimation(long duration) {
        this.duration = duration;
    }

    public void setOrigin(int x, int y) {
        originX = x;
        originY = y;
    }

    /** Whether a running effect of this kind is configured again instead of starting another. */
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public void dispatch(MessageFrame frame) {
        host = frame;
    }

    /** The sprites of the next frame, interval ms after the last; none once the effect is over. */
    @Override
    public List<DataPacket> drainPackets(long interval) {
        List<DataPacket> current = sprites;
        if (current == null) return Collections.emptyList();
        frame++;
        long elapsed = frame * interval;
        if (elapsed > duration) {
            MessageFrame done = host;
            if (done != null) done.dispatch(this);
            return Collections.emptyList();
        }
        for (DataPacket sprite : current) {
            sprite.onFrame(originX, originY, (double) elapsed);
        }
        return current;
    }

    @Override
    public boolean isRunning() {
        return sprites != null && !sprites.isEmpty();
    }

    @Override
    public void reset() {
        sprites = null;
        frame = 0;
    }

    @Override
    public boolean isReady() {
        return isRepeatable();
    }
}
