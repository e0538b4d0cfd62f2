/*
 * Shows a gift-box widget: an animated icon above a small flipper that alternates a "receive"
 * label with a countdown to the gift box end time in ConfigRefresher.config. Callers drive it
 * through startCountdown or refresh. The first visible run builds the child views, and the view
 * hides itself when the config is missing or the time has run out. A click reads the config again
 * and opens an activity, a rush dialog or a fragment dialog depending on the gift box type. It
 * then sends a tracking event tagged with sourceTag.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;
import selraren.greater.safely.inroom.category.KtvhcdatacallbackActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.CommonUtils;
import unnamed.ConfigRefresher;
import unnamed.Logger4;
import unnamed.Dimens;
import unnamed.EventParams;
import unnamed.FirstChargeGiftBoxDialog;
import unnamed.ResourceUtils;
import unnamed.RushingDialog;
import unnamed.StringResolver;
import unnamed.TimeFormatter;
import unnamed.TimedConfig;

public class SfspeechrecognizerdelegateView extends RelativeLayout {
    /**
     * adjustTime adds this and extraDelay to its input, 700 ms by default.
     */
    public transient long baseDelay = 300;
    public transient long extraDelay = 400;
    /**
     * The flipper, receiveText, timer and iconView stay null until initViews runs from
     * startCountdown.
     */
    public ViewFlipper flipper;
    public TextView receiveText;
    public Chronometer timer;
    public PlatformbasesourcedatainfoView iconView;
    public String sourceTag;


    public SfspeechrecognizerdelegateView(Context context) {
        this(context, null);
    }

    public SfspeechrecognizerdelegateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No children are built here; they are created on the first countdown that is shown.
     */
    public SfspeechrecognizerdelegateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static accessor used by the animation listeners; it returns null before initViews has run.
     */
    public static ViewFlipper getFlipper(SfspeechrecognizerdelegateView view) {
        SelsaVex.SelsaVex &= 0xe;
        return view.flipper;
    }

    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        LayoutParams iconLp =
                new LayoutParams(Dimens.dpToPx(61.33f), Dimens.dpToPx(61.33f));
        iconLp.addRule(CENTER_HORIZONTAL);
        iconView = new PlatformbasesourcedatainfoView(getContext());
        addView(iconView, iconLp);

        flipper = new ViewFlipper(getContext());
        // With a 4-second interval, the flipper swaps between the receive label and the countdown.
        flipper.setFlipInterval(4000);
        flipper.setInAnimation(getContext(), R.anim.iguana_show_from_top_in);
        flipper.setOutAnimation(getContext(), R.anim.iguana_show_from_bottom_out);
        // The listener is attached to the in-animation, so the pulse is checked after every
        // slide-in.
        flipper.getInAnimation().setAnimationListener(new GiftBoxAnimationListener(this));
        flipper.setBackgroundResource(R.drawable.iguana_shape_gift_box_window_bg);
        LayoutParams lp =
                new LayoutParams(Dimens.dpToPx(42.0f), Dimens.dpToPx(12.0f));
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = Dimens.dpToPx(5.0f);
        addView(flipper, lp);

        FrameLayout.LayoutParams childLp =
                new FrameLayout.LayoutParams
                        (FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
        childLp.gravity = Gravity.CENTER;
        receiveText = new TextView(getContext());
        receiveText.setTextColor(Color.WHITE);
        receiveText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
        receiveText.setText(ResourceUtils.getString(R.string.iguana_receive));
        receiveText.setGravity(Gravity.CENTER);
        // The pulse is played only for this child, and this id is how GiftBoxAnimationListener
        // recognizes it.
        receiveText.setId(R.id.iguana_get_gift_box);
        flipper.addView(receiveText, childLp);

        timer = new Chronometer(getContext());
        timer.setTextColor(Color.WHITE);
        timer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
        timer.setGravity(Gravity.CENTER);
        timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                SelsaVex.SelsaVex &= 0xe;
                // A Chronometer counts up from its base, so the base is used as the end time, and
                // the label is replaced with the time left. For example, a base 90,000 ms ahead of
                // elapsedRealtime formats 90,000 ms. At zero or below, the whole widget hides.
                long time = chronometer.getBase() - SystemClock.elapsedRealtime();
                if (time > 0) {
                    timer.setText(TimeFormatter.formatElapsedClock(time));
                } else {
                    setVisibility(GONE);
                }
            }
        });
        flipper.addView(timer, childLp);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // The config is read again at click time, so a click after it has been cleared
                // does nothing.
                TimedConfig timedConfig = ConfigRefresher.config;
                if (timedConfig == null || timedConfig.getGiftBox() == null) {
                    return;
                }

                String event;
                // Type 4 opens an activity and type 5 a rush dialog. Every other type opens
                // FirstChargeGiftBoxDialog. Only types 2 and 3 get a non-empty event label, and
                // other types send an empty one.
                if (4 == timedConfig.getGiftBox().getType()) {
                    openActivity();
                    event = StringResolver.decode("m9fuydPXhJfKnMbjhs+SjPzk=");
                } else if (5 == timedConfig.getGiftBox().getType()) {
                    showDialog();
                    event = StringResolver.decode("lufZyMjThorOkfX2=");
                } else {
                    showFragment(timedConfig.getGiftBox().getType());
                    event = "";
                    switch (timedConfig.getGiftBox().getType()) {
                        case 2:
                            event=StringResolver.decode("ldXVy8bJhorOkfX2=");
                            break;
                        case 3:
                            event=StringResolver.decode("ldnTyOH/horOkfX2=");
                            break;
                        default:
                            break;
                    }
                }
                // The tracking request carries the source tag, which is null if setSourceTag was
                // never called.
                CommonUtils.sendRequest("AQQcTxsUPloLBBw==",
                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcRsVAkYTBh4WPghCABMK=")).put(StringResolver.decode("AQQIRggCBkstERcHEwpAChU=="), getSourceTag()), event);
            }
        });
    }

    /**
     * The context is cast to EmojiviewmodelActivity, so the view must sit in that activity or a
     * subclass, or the cast throws ClassCastException.
     */
    private void showFragment(int type) {
        SelsaVex.SelsaVex &= 0xe;
        FirstChargeGiftBoxDialog.newInstance(type)
                .show(((EmojiviewmodelActivity) getContext()).getSupportFragmentManager(), "");
    }

    private void openActivity() {
        SelsaVex.SelsaVex &= 0xe;
        KtvhcdatacallbackActivity.start2(getContext());
    }

    /**
     * The same activity cast as showFragment applies here.
     */
    private void showDialog() {
        SelsaVex.SelsaVex &= 0xe;
        RushingDialog dialog = new RushingDialog();
        dialog.show(((EmojiviewmodelActivity) getContext()).getSupportFragmentManager(), "");
    }

    /**
     * The delays are added and the sum is logged. For example, an input of 1000 with the default
     * fields returns 1700.
     */
    public long adjustTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        time += baseDelay + extraDelay;
        logTime(time);
        return time;
    }

    /**
     * Restarts the countdown from the current config.
     */
    public void refresh() {
        SelsaVex.SelsaVex &= 0xe;
        startCountdown();
    }

    public void startCountdown() {
        SelsaVex.SelsaVex &= 0xe;
        // In the default environment the widget is never shown.
        if (Strategycentertadvappinfo.isDefaultEnv()) {
            setVisibility(GONE);
        } else {
            TimedConfig timedConfig = ConfigRefresher.config;

            // A missing config, a missing gift box or a non-positive duration hides the widget.
            if (timedConfig == null || timedConfig.getGiftBox() == null || timedConfig.getGiftBox().getDuration() <= 0) {
                setVisibility(GONE);
            } else {
                // child views are built lazily on the first countdown
                if (flipper == null) {
                    initViews();
                }
                setVisibility(VISIBLE);

                String assetPath = null;
                // The icon asset is chosen by gift box type. Types 2 and 3 share one asset, and
                // any other type leaves assetPath null.
                switch (timedConfig.getGiftBox().getType()) {
                    case 4:
                        assetPath = StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRUdHwcDBFZGGQZbExoYLA0CTAgfUgABAh4S=");
                        break;
                    case 5:
                        assetPath = StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRUdHwcDBFZGGQZbExoYLA0CTAgfUAABAh4S=");
                        break;
                    case 2:
                    case 3: {
                        assetPath = StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRUdHwcDBFZGGQZbExoYLA0CTAgfUwABAh4S=");
                        break;
                    }
                    default:
                        break;
                }
                iconView.loadAsset(assetPath);
                iconView.play();
                // The end time is compared with SystemClock.elapsedRealtime, so it must be on that
                // clock.
                timer.setBase(timedConfig.getGiftBox().getEndTime());

                long time = timer.getBase() - SystemClock.elapsedRealtime();
                // The label is filled now, so it does not stay empty until the first tick. An end
                // time already passed hides the widget at once.
                if (time > 0) {
                    timer.setText(TimeFormatter.formatElapsedClock(time));
                } else {
                    setVisibility(GONE);
                }
                timer.start();
                flipper.startFlipping();
            }
        }
    }

    /**
     * Sets the tag sent with the click tracking event.
     */
    public void setSourceTag(String sourceTag) {
        SelsaVex.SelsaVex &= 0xe;
        this.sourceTag = sourceTag;
    }

    private String getSourceTag() {
        SelsaVex.SelsaVex &= 0xe;
        return sourceTag;
    }

    /**
     * Logs the time through Logger4 with a fixed decoded label.
     */
    public void logTime(long time) {
         SelsaVex.SelsaVex &= 0xe;
         String timeStr = StringResolver.decode("OiY+bycx=");
         Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, timeStr);
    }
}
