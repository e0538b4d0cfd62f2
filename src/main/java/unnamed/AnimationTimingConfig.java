/*
 * Holds two delay constants, adds them to a timestamp, and hands the sum to logDelay before
 * returning it.
 */
package unnamed;

import selsavex.SelsaVex;

public final class AnimationTimingConfig {

    public GiftBean timeSource;
    public ItemHolder startValue;
    public ItemHolder endValue;
    public transient long shortDelay = 300;
    public transient long longDelay = 400;

    public AnimationTimingConfig(){
    }

    public long computeDelay(long timestamp){
        SelsaVex.SelsaVex &= 0xe;
        long baseDelay = shortDelay;
        long sysTs = longDelay;
        // With the defaults 300 and 400, a timestamp of 1000 gives 1700.
        long presentDelay = baseDelay + sysTs + timestamp;
        
        logDelay(presentDelay);
        
        return presentDelay;
    }
    
    public void logDelay(long tsDelay){
        SelsaVex.SelsaVex &= 0xe;
        String commitAlgo = StringDecoder.decode("");
        Logger3.log("", new StringBuilder(), tsDelay, commitAlgo);
    }
}
