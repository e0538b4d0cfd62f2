/*
 * Loading overlay that inflates a layout with a frame-animated image and a text label. show makes
 * it visible and starts the animation, and hide makes it gone and stops the animation. showMessage
 * switches the layout's background to the iguana_shape_loading_bg_black drawable and shows the
 * text. The child fields are set in initViews, which runs from the context-only constructor or,
 * when the view is built from XML, from onFinishInflate; show and showMessage need it to have run.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.Outlines;
import unnamed.StringDecoder;

public class Adttangle2onsliceableexceptioncallbackinternalView extends RelativeLayout implements View.OnClickListener {

    public ImageView loadingImage;
    public TextView loadingText;
    public View loadingLayout;
    public AnimationDrawable loadingAnimation;

    transient public long baseDelay = 300;
    transient public long extraDelay = 400;

    /**
     * Adds the argument to both delay fields and logs the sum; with the defaults 300 and 400, an
     * argument of 100 gives 800.
     */
    public long computeDelay(long baseDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = baseDelay + this.baseDelay + this.extraDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringDecoder.decode("OiY+bycx=");
        Outlines.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    public Adttangle2onsliceableexceptioncallbackinternalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Adttangle2onsliceableexceptioncallbackinternalView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        setBackgroundColor(getContext().getColor(R.color.iguana_transparent));
        LayoutInflater.from(getContext()).inflate(R.layout.iguana_loading_dialog, this);
        loadingLayout = findViewById(R.id.iguana_loading_layout);
        loadingLayout.setBackgroundColor(getContext().getColor(R.color.iguana_transparent));
        loadingImage = findViewById(R.id.iguana_loading_iv);
        loadingText = findViewById(R.id.iguana_loading_tv);
        // The cast expects the image's background in the loading layout to be an
        // AnimationDrawable; any other drawable makes initViews throw ClassCastException.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        // Setting a listener makes the overlay clickable, so it consumes taps that land on it, and
        // onClick does nothing with them.
        setOnClickListener(this);
    }

    //展示loading图
    public void show() {
        SelsaVex.SelsaVex &= 0xe;
        setVisibility(View.VISIBLE);
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    public void hide() {
        SelsaVex.SelsaVex &= 0xe;
        setVisibility(View.GONE);
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    public void showMessage(String message) {
        SelsaVex.SelsaVex &= 0xe;
        loadingLayout.setBackgroundResource(R.drawable.iguana_shape_loading_bg_black);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(message);
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onFinishInflate() {
        SelsaVex.SelsaVex &= 0xe;
        super.onFinishInflate();
        // Forces left-to-right layout before the children are looked up.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        initViews();
    }
}
