package unnamed;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * The drawable of a parsed SVGA movie with its dynamic images, as the animation views show it.
 */
public class ProgressDrawable extends SVGADrawable {

    public ProgressDrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        super(videoItem, dynamicItem);
    }
}
