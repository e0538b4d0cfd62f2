package unnamed;

import android.widget.ImageView;

import java.util.HashMap;

import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer;
import selsavex.SelsaVex;

public final class ImageConfig2 {

    public String label;
    public String name;
    public int index;
    public ResourceSource source;
    public HashMap<String, AnimPlayer.TextInfo> gradientMap;
    public HashMap<String, AnimPlayer.VideoInfo> actionMap;
    public HashMap<String, AnimPlayer.ImageInfo> detailMap;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    /** Run once the gift queue is done with this effect. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    public transient long baseDelay = 300L;
    public transient long maxDelay = 400L;

    public long calculateDelay(long userDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long totalDelay = maxDelay + baseDelay + userDelay;
        logDelay(totalDelay);
        return totalDelay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String delayStr = StringDecoder.decode("");
        StringBuilder sb = new StringBuilder();
        Logger4.log("", sb, delay, delayStr);
    }

    /**
     * Hands an effect's config to the holder. A config is no Parcelable state the holder could
     * keep, so, as the effect queue does with such a request (CallbackEntry), the effect ends at
     * once and its callback runs.
     */
    public static void applyConfig(StateHolder holder, ImageConfig2 config) {
        if (config.callback != null) {
            config.callback.invoke();
        }
    }
}
