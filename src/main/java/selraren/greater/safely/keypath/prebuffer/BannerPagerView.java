package selraren.greater.safely.keypath.prebuffer;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * The banner under the name its callers use; its behaviour stands in MorepanelView. Its corners can
 * be rounded.
 */
public class BannerPagerView extends MorepanelView {
    public float radius;

    public BannerPagerView(Context context) {
        this(context, null);
    }

    public BannerPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radius in px; 0 leaves the corners square. */
    public void setRadius(float radius) {
        this.radius = radius;
        setClipToOutline(radius > 0);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), BannerPagerView.this.radius);
            }
        });
    }
}
