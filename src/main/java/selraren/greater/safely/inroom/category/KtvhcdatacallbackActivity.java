/*
 * Runs a fortune wheel lottery screen. On creation it reads a recharge flag from the launching
 * intent, binds the views and starts two requests: one fills the wheel prizes, recharge tips,
 * lottery count and a countdown, and the other fills the scrolling winner messages. Tapping the
 * lottery button requests a draw; a successful draw sets the wheel items and starts a frame
 * animation, and when the wheel reports the end of its rotation the gift panel scales in and a
 * light effect spins without end. Draw errors lead to a toast, a recharge dialog that routes to
 * the profile or wallet page, or a one-time notice. The countdown Runnable is shared by the first
 * request and by the stop and restart callbacks, which pause and resume it.
 */
package selraren.greater.safely.inroom.category;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.presponse.pennyweight.cycling.WheelView;
import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

import sak.ipa.rty.R;

import unnamed.ActivityRouter;
import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.ConfigRefresher;
import unnamed.ConfirmDialog;
import unnamed.DialogHelper;
import unnamed.Dimens;
import unnamed.FirstRechargeLotteryDialog;
import unnamed.HtmlTagHandler;
import unnamed.HttpCallback;
import unnamed.HttpClient2;
import unnamed.ImageLoader;
import unnamed.LotteryInfo;
import unnamed.Logger4;
import unnamed.RequestParams;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.TimeFormatter;
import unnamed.TimedConfig;
import unnamed.TimedStringList;
import unnamed.ToastHelper;
import unnamed.UrlSpansKt2;
import unnamed.WinnerResponse;

/**
 * The activity is its own click listener for the close icon, the accept button and the lottery
 * button, and onClick routes all three by view id.
 */
public class KtvhcdatacallbackActivity extends EmojiviewmodelActivity implements View.OnClickListener {
    public TextView countText;
    public WheelView wheelView;
    /**
     * Result of the latest successful draw. onRotateEnd reads it for the gift image and count, so
     * it stays null until a draw succeeds.
     */
    public LotteryInfo lotteryInfo;
    public TextView lotteryButton;
    public TextView rechargeTipsText;
    public AnimationDrawable wheelAnimation;
    public ImageView wheelAnimView;
    public MarqueeView winnerMarquee;
    public List<WinnerResponse.WinnerItem> winnerList;
    public TextView countdownText;
    public RelativeLayout giftDialogLayout;
    public RelativeLayout giftLayout;
    public ImageView giftImage;
    public TextView giftNumText;
    public TextView acceptButton;
    public ImageView lightEffectView;
    /**
     * Read from the intent extra in onCreate. It is false when the screen is started through
     * start2, because that intent carries no extra. After the recharge dialog is confirmed, true
     * routes to the profile page and false routes to the wallet page.
     */
    public boolean rechargeFlag;
    /**
     * Seconds left on the countdown. loadMarqueeData sets it from the server, countdownTask
     * decrements it, and onRestart checks it to decide whether to resume ticking.
     */
    public long countdownSeconds;
    /**
     * Holds the endless rotation so onDestroy can cancel it; it stays null if the gift panel never
     * appeared.
     */
    private ObjectAnimator lightRotation;
    // Ticks the countdown once a second and hides it when it runs out.
    public final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Clears the lowest bit of a shared static int; every method in this file opens with
            // the same statement.
            SelsaVex.SelsaVex &= 0xe;
            // The value is decremented before the check, so a start value of 3 shows 2, then 1,
            // and hides on the third tick; the label never shows 0.
            KtvhcdatacallbackActivity.this.countdownSeconds--;
            if (KtvhcdatacallbackActivity.this.countdownSeconds > 0) {
                KtvhcdatacallbackActivity.this.countdownText.setVisibility(View.VISIBLE);
                KtvhcdatacallbackActivity.this.countdownText.setText(TimeFormatter.formatDuration(KtvhcdatacallbackActivity.this.countdownSeconds));
                // The task reposts itself on the same view, so the removeCallbacks call on
                // countdownText in onStop is what halts the chain.
                KtvhcdatacallbackActivity.this.countdownText.postDelayed(this, 1000);
            } else {
                KtvhcdatacallbackActivity.this.countdownText.setVisibility(View.GONE);
            }
        }
    };

    private void loadMarqueeData() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params;
        TimedConfig config = ConfigRefresher.config;
        // Chooses between two parameter builders for the same request code 4. The default builder
        // is used unless a cached config exists whose expiry object reports status exactly 4.
        if (config == null || config.expiry == null || config.expiry.getStatus() != 4) {
            params = RequestParams.createDefault(4);
        } else {
            params = RequestParams.create(4);
        }
        // onResponse forwards to handleResponse. onError does nothing, so on failure the views
        // keep whatever the layout gave them.
        HttpClient2.request(params, new HttpCallback<ApiResponse<WinnerResponse>>() {
            public void handleResponse(int code, ApiResponse<WinnerResponse> response, int requestId, Object arg) {
                SelsaVex.SelsaVex &= 0xe;
                if (response.isSuccess()) {
                    long countdown = response.data.getCountdown();
                    KtvhcdatacallbackActivity.this.countdownSeconds = countdown;
                    // The task is posted rather than run directly, so the first decrement happens
                    // in a later UI pass. A server value of 1 hides the label on that first tick
                    // without ever showing it.
                    KtvhcdatacallbackActivity.this.countdownText.post(KtvhcdatacallbackActivity.this.countdownTask);
                    String tips = ResourceUtils.getString(R.string.iguana_charge_golds_tips);
                    // The tips template gets two format arguments: the recharge gold amount and
                    // the constant 1.
                    Object[] args = new Object[2];
                    args[0] = response.data.getRechargeGolds();
                    args[1] = 1;
                    String formattedTips = StringFormatter.format(tips, args);
                    SpannableStringBuilder tipsBuilder = SpannableStringBuilder.valueOf(Html.fromHtml(formattedTips));
                    // Html.fromHtml turns img tags into ImageSpans. Spans whose source matches the
                    // fixed name are swapped for a 14dp gold drawable span, and all other spans
                    // are left as they are.
                    ImageSpan[] imageSpans = tipsBuilder.getSpans(0, tipsBuilder.length(), ImageSpan.class);
                    if (imageSpans != null) {
                        for (ImageSpan imageSpan : imageSpans) {
                            // Start and end are read anew on each pass because replace can shift
                            // the positions of later spans.
                            int start = tipsBuilder.getSpanStart(imageSpan);
                            int end = tipsBuilder.getSpanEnd(imageSpan);
                            if (StringResolver.decode("FA4HSg===").equalsIgnoreCase(imageSpan.getSource())) {
                                tipsBuilder.replace(start, end, UrlSpansKt2.createUrlSpan(Integer.valueOf(R.drawable.iguana_gold), Dimens.dpToPx(14.0f), Dimens.dpToPx(14.0f), R.drawable.iguana_gold));
                                tipsBuilder.removeSpan(imageSpan);
                            }
                        }
                    }
                    KtvhcdatacallbackActivity.this.rechargeTipsText.setText(tipsBuilder);
                    String formatted = StringFormatter.format(ResourceUtils.getString(R.string.iguana_wheel_fortune_count), Integer.valueOf(response.data.getLotteryCount()));
                    // The lottery count string is parsed with HtmlTagHandler so tags that
                    // Html.fromHtml does not handle on its own can be processed.
                    Spanned spanned = Html.fromHtml(formatted, null, new HtmlTagHandler());
                    KtvhcdatacallbackActivity.this.countText.setText(spanned);
                    KtvhcdatacallbackActivity.this.winnerList = response.data.getWinnerList();
                    // The wheel prizes are updated only for a non-empty list; a null or empty list
                    // leaves the WheelView as it was.
                    if (KtvhcdatacallbackActivity.this.winnerList != null && KtvhcdatacallbackActivity.this.winnerList.size() > 0) {
                        ArrayList<String> images = new ArrayList<String>();
                        ArrayList labels = new ArrayList<String>();
                        for (int k = 0; k < KtvhcdatacallbackActivity.this.winnerList.size(); k++) {
                            // A count above 1 shows a fixed prefix followed by the count (count 5
                            // gives the prefix and then "5"); otherwise the winner's name is
                            // shown. Images and labels are added in the same pass, so index k
                            // lines up in both lists.
                            if (KtvhcdatacallbackActivity.this.winnerList.get(k).getCount() > 1) {
                                labels.add(StringResolver.decode("Cw===") + KtvhcdatacallbackActivity.this.winnerList.get(k).getCount());
                            } else {
                                labels.add(KtvhcdatacallbackActivity.this.winnerList.get(k).getName());
                            }
                            images.add(KtvhcdatacallbackActivity.this.winnerList.get(k).getImage());
                        }
                        KtvhcdatacallbackActivity.this.wheelView.setPrizes(images, labels);
                    }
                }
            }

            @Override
            public void onError(int code, String msg, int requestId, Object arg) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onResponse(int code, ApiResponse<WinnerResponse> response, int requestId, Object arg) {
                SelsaVex.SelsaVex &= 0xe;
                handleResponse(code, (ApiResponse) response, requestId, arg);
            }
        });
    }

    private void loadMarqueeMessages() {
        SelsaVex.SelsaVex &= 0xe;
        // Fetches the marquee messages. onResponse forwards to handleResponse in the same way as
        // the other requests, and errors are ignored.
        HttpClient2.request(ApiParams.buildParams(StringResolver.decode("MgIfRwYeTm0aFQsUBCxHDwQjTxVaHhYVP1sbHhVPEBgcPw4fWgwCGGoAFQ4hBAhBGxQ==")), new HttpCallback<ApiResponse<TimedStringList>>() {
            public void handleResponse(int code, ApiResponse<TimedStringList> response, int requestId, Object arg) {
                SelsaVex.SelsaVex &= 0xe;
                if (response.isSuccess()) {
                    TimedStringList data = response.data;
                    if (data != null && data.items != null && data.items.size() > 0) {
                        ArrayList messages = new ArrayList<SpannableStringBuilder>();
                        for (int index = 0; index < response.data.items.size(); index++) {
                            // Each item is prefixed with the same HTML fragment before parsing, so
                            // every marquee line starts with identical leading markup.
                            SpannableStringBuilder message = SpannableStringBuilder.valueOf(Html.fromHtml(StringResolver.decode("TwgGSUkDE01PBBYAFVUOSQ===") + response.data.items.get(index)));
                            messages.add(message);
                            ImageSpan[] imageSpans = message.getSpans(0, message.length(), ImageSpan.class);
                            if (imageSpans != null) {
                                for (ImageSpan imageSpan : imageSpans) {
                                    int start = message.getSpanStart(imageSpan);
                                    int end = message.getSpanEnd(imageSpan);
                                    if (StringResolver.decode("Aw4YWg===").equalsIgnoreCase(imageSpan.getSource())) {
                                        // Matching spans are replaced with a 9dp drawable span
                                        // built from iguana_post.
                                        message.replace(start, end, UrlSpansKt2.createUrlSpan(Integer.valueOf(R.drawable.iguana_post), Dimens.dpToPx(9.0f), Dimens.dpToPx(9.0f), R.drawable.iguana_gold));
                                        message.removeSpan(imageSpan);
                                    }
                                }
                            }
                        }
                        // Reached only when at least one item arrived, so an empty or missing list
                        // leaves the marquee untouched.
                        KtvhcdatacallbackActivity.this.winnerMarquee.p(messages);
                    }
                }
            }

            @Override
            public void onError(int code, String msg, int requestId, Object arg) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onResponse(int code, ApiResponse<TimedStringList> response, int requestId, Object arg) {
                SelsaVex.SelsaVex &= 0xe;
                handleResponse(code, (ApiResponse) response, requestId, arg);
            }
        });
    }

    private void showRechargeDialog() {
        SelsaVex.SelsaVex &= 0xe;
        // Nothing is shown when isActive() returns false, which matters because this is called
        // from a network error callback.
        if (isActive()) {
            FirstRechargeLotteryDialog dialog = new FirstRechargeLotteryDialog();
            dialog.show3(getSupportFragmentManager().beginTransaction(), ResourceUtils.getString(R.string.iguana_lottery_go_to_recharge_tips), ResourceUtils.getString(R.string.iguana_i_know), new FirstRechargeLotteryDialog.DialogCallback() {
                public void onConfirm() {
                    SelsaVex.SelsaVex &= 0xe;
                    dialog.dismiss();
                    // The screen finishes first, and then the next page is started with this
                    // activity as the context.
                    KtvhcdatacallbackActivity.this.finish();
                    if (KtvhcdatacallbackActivity.this.rechargeFlag) {
                        ActivityRouter.startProfilePage(KtvhcdatacallbackActivity.this);
                    } else {
                        ActivityRouter.startWalletPage(KtvhcdatacallbackActivity.this);
                    }
                }
            });
        }
    }

    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        ImageLoader.getInstance().loadImage(R.drawable.iguana_wheel_fortune_bg, (ImageView) findViewById(R.id.iguana_iv_bg));
        RelativeLayout wheelFortuneLayout = findViewById(R.id.iguana_rl_wheel_fortune);
        this.rechargeTipsText = findViewById(R.id.iguana_tv_recharge_tips);
        ImageView animView = findViewById(R.id.iguana_iv_anim);
        this.wheelAnimView = animView;
        animView.setImageResource(R.drawable.iguana_wheel_fortune_anim);
        // The cast requires iguana_wheel_fortune_anim to be an animation-list drawable. Its frames
        // run from a successful requestLottery until onRotateEnd stops them.
        this.wheelAnimation = (AnimationDrawable) this.wheelAnimView.getDrawable();
        ((TextView) findViewById(R.id.iguana_tv_title)).setText(ResourceUtils.getString(R.string.iguana_wheel_fortune_title));
        ((ImageView) findViewById(R.id.iguana_iv_close)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.iguana_rrl)).setBackgroundResource(R.drawable.iguana_wheel_fortune_dialog_bg);
        ((TextView) findViewById(R.id.iguana_tv_tips)).setText(ResourceUtils.getString(R.string.iguana_wheel_fortune_tips));
        this.winnerMarquee = findViewById(R.id.iguana_tv_luckyer);
        ((RelativeLayout) findViewById(R.id.iguana_rotateLayout)).setBackgroundResource(R.drawable.iguana_wheel_fortune_view_bg);
        WheelView rotateView = findViewById(R.id.iguana_rotateView);
        this.wheelView = rotateView;
        // When the rotation ends, the frames stop, animateLightEffect runs, and the gift image and
        // count are filled from lotteryInfo. requestLottery assigns lotteryInfo before it calls
        // setItems.
        rotateView.setOnRotateEndListener(new WheelView.OnRotateEndListener() {
            public void onRotateEnd(int position) {
                SelsaVex.SelsaVex &= 0xe;
                KtvhcdatacallbackActivity.this.wheelAnimation.stop();
                KtvhcdatacallbackActivity.this.animateLightEffect();
                ImageLoader.getInstance().loadImage(KtvhcdatacallbackActivity.this.lotteryInfo.getImageResId(), KtvhcdatacallbackActivity.this.giftImage);
                // The gift count is passed through a fixed format string as an Integer.
                KtvhcdatacallbackActivity.this.giftNumText.setText(StringFormatter.format(StringResolver.decode("C0QY="), Integer.valueOf(KtvhcdatacallbackActivity.this.lotteryInfo.getCount())));
            }
        });
        this.countText = findViewById(R.id.iguana_tv_count);
        TextView lotteryView = findViewById(R.id.iguana_tv_lottery);
        this.lotteryButton = lotteryView;
        lotteryView.setText(ResourceUtils.getString(R.string.iguana_lottery_now));
        this.lotteryButton.setOnClickListener(this);
        this.countdownText = findViewById(R.id.iguana_tv_countdown);
        ((TextView) findViewById(R.id.iguana_tv_act_tips)).setText(ResourceUtils.getString(R.string.iguana_act_tips));
        this.giftDialogLayout = findViewById(R.id.iguana_rl_get_gift_dialog);
        this.giftLayout = findViewById(R.id.iguana_rl_get_gift);
        ((TextView) findViewById(R.id.iguana_tv_get_gift_title)).setText(ResourceUtils.getString(R.string.iguana_congratulation));
        this.giftImage = findViewById(R.id.iguana_iv_gift);
        this.giftNumText = findViewById(R.id.iguana_tv_gift_num);
        TextView getView = findViewById(R.id.iguana_tv_get);
        this.acceptButton = getView;
        // The accept button gets the same listener as the close icon, and onClick finishes the
        // screen for both.
        getView.setOnClickListener(this);
        this.acceptButton.setText(ResourceUtils.getString(R.string.iguana_happy_to_accept));
        ImageView lightEffect = findViewById(R.id.iguana_iv_light_effect);
        this.lightEffectView = lightEffect;
        ImageLoader.getInstance().loadImage(R.drawable.iguana_light_effect, lightEffect);
        // The light effect is resized to a square whose side is the screen width.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.lightEffectView.getLayoutParams();
        layoutParams.width = Dimens.getScreenWidth();
        layoutParams.height = layoutParams.width;
        // Unary minus applies before the division. With width 1080 and height 2340, width minus
        // height is -1260, negated it is 1260, halved it is 630, and that margin is set on both
        // sides.
        layoutParams.setMarginStart(-(Dimens.getScreenWidth() - Dimens.getScreenHeight()) / 2);
        layoutParams.setMarginEnd(-(Dimens.getScreenWidth() - Dimens.getScreenHeight()) / 2);
    }

    /**
     * Launches without the extra, so rechargeFlag defaults to false in onCreate.
     */
    public static void start2(Context context) {
        SelsaVex.SelsaVex &= 0xe;
        ActivityRouter.startActivitySafely(context, new Intent(context, KtvhcdatacallbackActivity.class));
    }

    public static void startWithFlag(boolean rechargeFlag, Context context) {
        SelsaVex.SelsaVex &= 0xe;
        Intent intent = new Intent(context, KtvhcdatacallbackActivity.class);
        // This key must match the one read in onCreate, or the flag silently falls back to false.
        intent.putExtra(StringResolver.decode("GhIpQR0EDkM=="), rechargeFlag);
        ActivityRouter.startActivitySafely(context, intent);
    }

    private void showOnlyOneTimeDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (isActive()) {
            // The notice's one button ("I know") closes it.
            new ConfirmDialog(this, ResourceUtils.getString(R.string.iguana_lottery_only_one_time_tips)).show();
        }
    }

    private void animateLightEffect() {
        SelsaVex.SelsaVex &= 0xe;
        // Scales from 0 to 1 over 320 ms, starting after a 1000 ms delay.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        scaleAnimator.setDuration(320L);
        scaleAnimator.setStartDelay(1000L);
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                SelsaVex.SelsaVex &= 0xe;
                super.onAnimationEnd(animation);
                // The rotation starts only after the scale-in has ended. It animates a property
                // whose name is resolved at runtime from 0 to 360.
                ObjectAnimator rotation = ObjectAnimator.ofFloat(KtvhcdatacallbackActivity.this.lightEffectView, StringResolver.decode("AQ4fTx0ZDkA=="), 0.0f, 360.0f);
                rotation.setDuration(8000L);
                // The light turns once every 8 seconds with no end.
                rotation.setRepeatCount(ValueAnimator.INFINITE);
                KtvhcdatacallbackActivity.this.lightRotation = rotation;
                rotation.start();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                SelsaVex.SelsaVex &= 0xe;
                super.onAnimationStart(animation);
                // Makes the dialog layer, the gift panel and the light visible as the scale
                // animation begins.
                KtvhcdatacallbackActivity.this.giftDialogLayout.setVisibility(View.VISIBLE);
                KtvhcdatacallbackActivity.this.giftLayout.setVisibility(View.VISIBLE);
                KtvhcdatacallbackActivity.this.lightEffectView.setVisibility(View.VISIBLE);
            }
        });
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                SelsaVex.SelsaVex &= 0xe;
                // The same value drives both views, so the gift panel and the light grow in step;
                // a value of 0.5 makes both half size.
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                KtvhcdatacallbackActivity.this.giftLayout.setScaleX(value);
                KtvhcdatacallbackActivity.this.giftLayout.setScaleY(value);
                KtvhcdatacallbackActivity.this.lightEffectView.setScaleX(value);
                KtvhcdatacallbackActivity.this.lightEffectView.setScaleY(value);
            }
        });
        scaleAnimator.start();
    }

    private void requestLottery() {
        SelsaVex.SelsaVex &= 0xe;
        // A loading dialog is shown here, and both handleResponse and onError dismiss it whatever
        // the outcome.
        DialogHelper.showDialog(this);
        HttpClient2.request(ApiParams.buildParams(StringResolver.decode("MgIfRwYeTm0aFQsUBCxHDwQjTxVaDQYTBVoIEg1LPhsNBwQZVy0CAFk==")), new HttpCallback<ApiResponse<LotteryInfo>>() {
            public void handleResponse(int code, ApiResponse<LotteryInfo> response, int requestId, Object arg) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                if (response.isSuccess()) {
                    KtvhcdatacallbackActivity.this.lotteryInfo = response.data;
                    // lotteryInfo is stored before the wheel items are set, so onRotateEnd finds
                    // it when the spin finishes.
                    KtvhcdatacallbackActivity.this.wheelView.setItems(response.data.getPrizes());
                    KtvhcdatacallbackActivity.this.wheelAnimation.start();
                }
            }

            @Override
            public void onError(int code, String message, int requestId, Object arg) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                // Code 10500 shows the server message as a toast when isDefaultEnv is true, and
                // otherwise opens the recharge dialog. Code 10502 shows the one-time notice. Any
                // other error code only closes the loading dialog.
                if (code == 10500) {
                    if (Strategycentertadvappinfo.isDefaultEnv()) {
                        ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), message);
                    } else {
                        KtvhcdatacallbackActivity.this.showRechargeDialog();
                    }
                } else if (code == 10502) {
                    KtvhcdatacallbackActivity.this.showOnlyOneTimeDialog();
                }
            }

            @Override
            public void onResponse(int code, ApiResponse<LotteryInfo> response, int requestId, Object arg) {
                SelsaVex.SelsaVex &= 0xe;
                handleResponse(code, (ApiResponse) response, requestId, arg);
            }
        });
    }

    /**
     * The two delay fields are added by computeDelay around its argument.
     */
    public transient long extraDelay = 400L;
    public transient long baseDelay = 300L;

    /**
     * Returns base plus argument plus extra. With the default fields and an argument of 100, that
     * is 300 + 100 + 400 = 800, which logDelay reports before the value is returned.
     */
    public long computeDelay(long unused) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = baseDelay + unused + this.extraDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        // Hands a new StringBuilder, the delay and the runtime-resolved tag to Logger4 along with
        // a fixed string.
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        int id = v.getId();
        // The close icon and the accept button both finish the screen, the lottery button starts a
        // draw, and any other id is ignored.
        if (id == R.id.iguana_iv_close || id == R.id.iguana_tv_get) {
            finish();
        } else if (id == R.id.iguana_tv_lottery) {
            requestLottery();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_dialog_fragment_wheel_for_fortune);
        // The flag is read before initViews and before the requests, so it is already set if a
        // recharge dialog appears later.
        this.rechargeFlag = getIntent().getBooleanExtra(StringResolver.decode("GhIpQR0EDkM=="), false);
        initViews();
        // Both requests start here one after the other, and neither waits for the other's
        // callback.
        loadMarqueeData();
        loadMarqueeMessages();
    }

    @Override
    public void onStop() {
        SelsaVex.SelsaVex &= 0xe;
        super.onStop();
        // Removing the callbacks pauses the countdown while the screen is stopped. The remaining
        // seconds stay in countdownSeconds, so time spent stopped is not subtracted. The config
        // refresh is then triggered with true.
        this.countdownText.removeCallbacks(this.countdownTask);
        ConfigRefresher.refreshIfExpired(true);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (this.countdownSeconds > 0) {
            // Removing before posting keeps only one copy of the task queued; two copies would
            // decrement twice per second.
            this.countdownText.removeCallbacks(this.countdownTask);
            this.countdownText.post(this.countdownTask);
        }
    }

    @Override
    public void onDestroy() {
        if (this.lightRotation != null) {
            // The rotation repeats forever, so it is cancelled here; the null check covers a
            // screen where the gift panel never appeared.
            this.lightRotation.cancel();
        }
        super.onDestroy();
    }
}
