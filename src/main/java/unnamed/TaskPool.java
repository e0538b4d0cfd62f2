/*
 * Pools MessageChannel items by type in two lists: active holds items handed out and idle holds
 * released ones. obtain first reuses a ready active item, then an idle one of the type. Failing
 * that, it creates a ParticleSpawner for type 1 or a LikeCountAnimation for any other type while
 * createdCount is below maxSize. release and releaseAll move items back to idle, and createdCount
 * is only ever increased. advance and logTime stand apart from the pooling; they add the two
 * transient times and log the sum.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import selraren.greater.presponse.pennyweight.dialect.LikeCountAnimation;

import selsavex.SelsaVex;

public final class TaskPool {
    public final ArrayList active;
    public final ArrayList idle;
    public final int kind;
    public final int maxSize;
    public int createdCount;

    public transient long baseTime = 300L;
    public transient long extraTime = 400L;

    public TaskPool(int maxCount, int kind) {
        this.maxSize = maxCount;
        this.kind = kind;
        this.active = new ArrayList<>(maxCount);
        this.idle = new ArrayList<>(maxCount);
    }

    /**
     * Searches from the newest active item backwards and returns the first ready one of the type.
     * The item stays in active, so it can be handed to several callers.
     */
    private MessageChannel findActive(int type) {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList list = this.active;
        for (int i = list.size() - 1; i >= 0; i--) {
            MessageChannel item = (MessageChannel) list.get(i);
            if (type == item.getType()) {
                if (item.isReady()) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Removes and returns the most recently added idle item of the type, or null.
     */
    private MessageChannel takeIdle(int type) {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList list = this.idle;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (type == ((MessageChannel) list.get(i)).getType()) {
                return (MessageChannel) list.remove(i);
            }
        }
        return null;
    }

    public long advance(long input) {
        SelsaVex.SelsaVex &= 0xe;
        long result = this.extraTime + this.baseTime + input;
        this.logTime(result);
        return result;
    }

    public void logTime(long input) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), input, suffix);
    }

    /**
     * Returns the pool's own list, so changes made by the caller alter the pool.
     */
    public List<MessageChannel> getActive() {
        SelsaVex.SelsaVex &= 0xe;
        return this.active;
    }

    public boolean hasActive() {
        SelsaVex.SelsaVex &= 0xe;
        return this.active.size() > 0;
    }

    // Reuses a ready active item or an idle one of the type; creates a new one while under the limit.
    public MessageChannel obtain(int type) {
        SelsaVex.SelsaVex &= 0xe;
        MessageChannel result = this.findActive(type);
        if (result != null) {
            return result;
        }
        result = this.takeIdle(type);
        int count;
        // A new item is made when no idle item of the type exists or the one taken is still
        // running, and only while createdCount is below maxSize; a running idle item is put back
        // in idle. At the limit the running item is still returned. Example: with maxSize 3,
        // createdCount 3 and no idle item, the else branch logs "3" and null is returned with
        // active untouched.
        if ((result == null || result.isRunning()) && (count = this.createdCount) < this.maxSize) {
            this.createdCount = count + 1;
            if (result != null) {
                this.idle.add(result);
            }
            if (type == 1) {
                result = new ParticleSpawner(this.kind, 1000L);
            } else {
                result = new LikeCountAnimation(3000L);
            }
        } else {
            Logger2.log(StringResolver.decode("HAMfTwAeWw==="), "" + this.createdCount);
        }
        // Every non-null result, including a reused idle item, is recorded in active.
        if (result != null) {
            this.active.add(result);
        }
        return result;
    }

    /**
     * Moves the item from active to idle without resetting it; releaseAll is the caller that also
     * resets.
     */
    public void release(MessageChannel channel) {
        SelsaVex.SelsaVex &= 0xe;
        this.active.remove(channel);
        this.idle.add(channel);
    }

    public void releaseAll() {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList list = this.active;
        // Walks backwards because release removes from active; going forward would skip the item
        // after each removed one.
        for (int i = list.size() - 1; i >= 0; i--) {
            MessageChannel channel = (MessageChannel) list.get(i);
            this.release(channel);
            channel.reset();
        }
    }
}
