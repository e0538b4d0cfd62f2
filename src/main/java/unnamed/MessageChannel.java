/*
 * Declares a message channel that is configured with a size and a bitmap source, reports its
 * state, receives frames through dispatch and drains packets for a timestamp.
 */
package unnamed;

import java.util.List;

public interface MessageChannel {
    public List<DataPacket> drainPackets(long timestamp);

    public void configure(boolean enabled, int width, int height, BitmapSource source);

    public boolean isRunning();

    public void reset();

    public boolean isReady();

    public int getType();

    public void dispatch(MessageFrame frame);
}
