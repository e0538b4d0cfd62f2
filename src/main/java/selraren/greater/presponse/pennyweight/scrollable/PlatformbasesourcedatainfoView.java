package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import unnamed.AnimationListener;

/**
 * SVGA view that loads its movie from the app's assets. Once a movie is loaded it plays at once
 * when auto-play is on, and the load listener is told; a movie that cannot be read leaves the view
 * as it was and the listener is not told.
 */
public class PlatformbasesourcedatainfoView extends SVGAImageView {
    public boolean loop;
    public boolean autoPlay = true;
    public LoadListener loadListener;
    public AnimationListener animationListener;

    public PlatformbasesourcedatainfoView(Context context) {
        super(context);
    }

    public PlatformbasesourcedatainfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether play() repeats the movie without end (loops 0) or plays it once. */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void loadAsset(String assetPath) {
        new SVGAParser(getContext()).decodeFromAssets(assetPath, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                setVideoItem(videoItem);
                if (autoPlay) {
                    play();
                }
                if (loadListener != null) {
                    loadListener.onComplete();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    public void play() {
        if (loop) {
            setLoops(0);
        } else if (getLoops() == 0) {
            setLoops(1);
        }
        startAnimation();
    }

    public void setLoopCount(int loops) {
        setLoops(loops);
    }

    public void setCount(int loops) {
        setLoops(loops);
    }

    /** The player tells the listener of the movie's end. */
    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
        super.setCallback(listener);
    }

    public void setCallback(AnimationListener listener) {
        setAnimationListener(listener);
    }

    public void start() {
        play();
    }

    public void playAnimation() {
        play();
    }

    /** Stops the movie where it is; the animation listener hears of it as a pause. */
    public void stop() {
        stopAnimation();
        if (animationListener != null) {
            animationListener.onPause();
        }
    }

    /** Shows the movie at value percent of its length (0 to 100), playing on from there if play. */
    public void animateTo(double value, boolean play) {
        stepToPercentage(value / 100.0, play);
    }

    public boolean isPlaying() {
        return isAnimating();
    }

    public interface LoadListener {
        void onComplete();
    }
}
