package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The SVGA view under the name its callers use; its behaviour stands in
 * PlatformbasesourcedatainfoView.
 */
public class SoundWaveView extends PlatformbasesourcedatainfoView {
    public SoundWaveView(Context context) {
        super(context);
    }

    public SoundWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
