/*
 * A full-screen dialog fragment that either offers first-recharge packages or shows a reward
 * screen. The mode depends on whether showWithItems supplied a non-empty item list before the view
 * is built. The type argument picks the title, image and text resources. In offer mode,
 * loadRechargeData fetches packages, a countdown and gold amounts over HTTP, fills both text views
 * and the grid, and starts the one-second countdown runnable. In reward mode, the items go to a
 * horizontal adapter, and startRewardAnimation scales the reward panel in and then animates the
 * light image without end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import selraren.greater.safely.AppEnvironment;
import selraren.greater.safely.keypath.AppGridLayoutManager;
import selraren.greater.safely.keypath.AppLinearLayoutManager;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class FirstChargeGiftBoxDialog extends BaseDialogFragment2 implements View.OnClickListener {
    /**
     * Bundle key for the gift-box type; newInstance, newInstanceWithFlag and onViewCreated all use
     * it.
     */
    public static final String ARG_KEY = StringResolver.decode("Njk/fCgvI281Ky0qMS4==");

    public RecyclerView rechargeList;
    public TextView descText;
    public ImageView closeButton, giftBoxTypeImage, lightEffectImage;
    public TextView firstRechargeButton, titleText, moreText, submitButton, rewardTitleText, countdownText;
    public RelativeLayout rewardDialogLayout, giftBoxLayout, rewardLayout;
    public RecyclerView goldsRecycler;
    public TextView firstRechargeTip;
    /**
     * Seconds left: set from the server response and decremented by countdownRunnable.
     */
    public int countdownSeconds;
    public transient long delayMillis = 300;
    public transient long durationMillis = 400;

    public RechargeAdapter rechargeAdapter;
    public GiftRewardAdapter rewardAdapter;
    public List<RechargeData.RechargeItem> rechargeItems;
    public int goldAmount;
    public boolean isPartyMode;
    /**
     * Read from the arguments in onViewCreated; it holds TYPE_NORMAL (0) until then.
     */
    public int rewardType = TYPE_NORMAL;

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_SOCIAL = 1;
    private static final int TYPE_PARTY = 2;
    private static final int TYPE_GAME = 3;

    // Countdown runnable for updating countdown text
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            // Decrements before checking, so a countdown of 3 shows 2, then 1, and hides the text
            // on reaching 0. A server value of 1 or less hides the text on the first tick.
            countdownSeconds--;
            if (countdownSeconds > 0) {
                countdownText.setVisibility(View.VISIBLE);
                countdownText.setText(TimeFormatter.formatElapsedClock(countdownSeconds * 1000L));
                // Reposts itself every second while time remains. onStop removes it so the loop
                // does not continue after the fragment stops.
                countdownText.postDelayed(this, 1000);
            } else {
                countdownText.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The type goes into the arguments bundle; with this factory, isPartyMode reads back as false.
     */
    public static FirstChargeGiftBoxDialog newInstance(int type) {
        SelsaVex.SelsaVex &= 0xe;
        FirstChargeGiftBoxDialog dialog = new FirstChargeGiftBoxDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_KEY, type);
        dialog.setArguments(args);
        return dialog;
    }

    public static FirstChargeGiftBoxDialog newInstanceWithFlag(boolean isPartyMode, int type) {
        SelsaVex.SelsaVex &= 0xe;
        FirstChargeGiftBoxDialog dialog = new FirstChargeGiftBoxDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_KEY, type);
        // The flag is read back in onViewCreated with the same key, defaulting to false.
        args.putBoolean(StringResolver.decode("GhIpQR0EDkM=="), isPartyMode);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Items and gold amount must be set before show because initViews reads them to choose reward
     * mode. They are plain fields rather than arguments, so a fragment re-created by the framework
     * starts in offer mode.
     */
    public void showWithItems(FragmentManager fragmentManager, List<RechargeData.RechargeItem> items, int goldAmount) {
        SelsaVex.SelsaVex &= 0xe;
        this.rechargeItems = items;
        this.goldAmount = goldAmount;
        super.show(fragmentManager, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        return inflater.inflate(R.layout.iguana_fragment_first_charge_gift_box, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        rewardType = getArguments().getInt(ARG_KEY);
        isPartyMode = getArguments().getBoolean(StringResolver.decode("GhIpQR0EDkM=="), false);
        initViews(view);
        // The dialog dismisses itself right after building its views whenever
        // AppEnvironment.isDefaultEnv() returns true.
        if (AppEnvironment.isDefaultEnv()) {
            dismissAllowingStateLoss();
        }
    }

    private void initViews(View view) {
        SelsaVex.SelsaVex &= 0xe;
        view.findViewById(R.id.iguana_ll_first_chargegit_box_box).setBackgroundResource(R.drawable.iguana_first_chargegit_box_box);
        ImageView giftBoxBg = view.findViewById(R.id.iguana_rlGiftBoxBg);
        ImageLoader.getInstance().loadImage(R.drawable.iguana_first_gift_box_bg, giftBoxBg);
        rechargeList = view.findViewById(R.id.iguana_vp_recharge_list);
        rechargeList.setLayoutManager(new AppGridLayoutManager(getActivity(), 3));
        rechargeAdapter = new RechargeAdapter();
        rechargeList.setAdapter(rechargeAdapter);
        giftBoxTypeImage = view.findViewById(R.id.iguana_iv_gift_box_type);
        closeButton = view.findViewById(R.id.iguana_iv_recharge_dialog_close);
        closeButton.setOnClickListener(this);
        firstRechargeTip = view.findViewById(R.id.iguana_tv_first_recharge_tip);
        titleText = view.findViewById(R.id.iguana_tv_title);
        descText = view.findViewById(R.id.iguana_tv_desc);
        firstRechargeButton = view.findViewById(R.id.iguana_tv_first_recharge);
        firstRechargeButton.setText(ResourceUtils.getString(R.string.iguana_first_recharge));
        firstRechargeButton.setOnClickListener(this);
        giftBoxLayout = view.findViewById(R.id.iguana_rl_gift_box);
        rewardLayout = view.findViewById(R.id.iguana_rl_first_charge_reward);
        rewardDialogLayout = view.findViewById(R.id.iguana_rl_first_charge_reward_dialog);
        goldsRecycler = view.findViewById(R.id.iguana_recyclerView);
        moreText = view.findViewById(R.id.iguana_tvMore);
        submitButton = view.findViewById(R.id.iguana_tvSubmit);
        rewardTitleText = view.findViewById(R.id.iguana_tvRewardTitle);
        submitButton.setOnClickListener(this);
        submitButton.setText(getStringById(R.string.iguana_submit));
        goldsRecycler.setLayoutManager(new AppLinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rewardAdapter = new GiftRewardAdapter();
        goldsRecycler.setAdapter(rewardAdapter);
        countdownText = view.findViewById(R.id.iguana_tv_countdown);

        int giftBoxRes = 0;
        int rewardGoldTip = 0;
        int rewardTitleRes = 0;
        int firstChargeGiftBoxTitle = 0;

        // Only the party and game types set resources here. For the normal and social types all
        // four stay 0, so the image is set with resource 0 and the title, tip and reward title
        // keep their layout values.
        switch (rewardType) {
            case TYPE_PARTY:
                giftBoxRes = R.drawable.iguana_party_first_gitf_box;
                rewardGoldTip = R.string.iguana_get_party_reward_golds_num;
                rewardTitleRes = R.string.iguana_party_reward;
                firstChargeGiftBoxTitle = R.string.iguana_first_charge_party_gift_box_title;
                break;
            case TYPE_GAME:
                giftBoxRes = R.drawable.iguana_game_first_gitf_box;
                rewardGoldTip = R.string.iguana_get_game_reward_golds_num;
                rewardTitleRes = R.string.iguana_game_reward;
                firstChargeGiftBoxTitle = R.string.iguana_first_charge_game_gift_box_title;
                break;
        }

        giftBoxTypeImage.setImageResource(giftBoxRes);
        if (firstChargeGiftBoxTitle != 0) {
            titleText.setText(ResourceUtils.getString(firstChargeGiftBoxTitle));
        }
        if (rewardGoldTip != 0) {
            moreText.setText(StringFormatter.format(ResourceUtils.getString(rewardGoldTip), Integer.valueOf(goldAmount)));
        }

        if (rewardTitleRes != 0) {
            lightEffectImage = (ImageView) UiHelpers.setTextAndFindView(rewardTitleRes, rewardTitleText, view, R.id.iguana_iv_light_effect);
        } else {
            lightEffectImage = view.findViewById(R.id.iguana_iv_light_effect);
        }
        ImageLoader.getInstance().loadImage(R.drawable.iguana_light_effect, lightEffectImage);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lightEffectImage.getLayoutParams();
        // Makes the light image a square whose side is the screen height, and pulls both side
        // margins in by half the excess over the screen width to keep it centred. Example: a 2000
        // by 1000 screen gives a 2000 square with margins of -500.
        layoutParams.width = layoutParams.height = Dimens.screenHeight();
        layoutParams.setMarginStart(-(Dimens.screenHeight() - Dimens.screenWidth()) / 2);
        layoutParams.setMarginEnd(-(Dimens.screenHeight() - Dimens.screenWidth()) / 2);

        // A non-empty list selects reward mode: the tip set above is replaced by the type's reward
        // tip, and the offer panel and close button are hidden, leaving the submit button to
        // dismiss.
        if (rechargeItems != null && rechargeItems.size() > 0) {
            moreText.setText(StringFormatter.format(getRewardTip(rewardType), Integer.valueOf(goldAmount)));
            submitButton.setText(getStringById(R.string.iguana_ok));
            giftBoxLayout.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            rewardAdapter.setItems(rechargeItems);
            startRewardAnimation();
        } else {
            // 从服务器请求数据
            loadRechargeData(rewardType);
            // Offer mode shows the gift-box panel and close button immediately; the request
            // completes later and fills the texts and the grid.
            giftBoxLayout.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            rewardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any type other than social, party or game, including TYPE_NORMAL, gets the normal tip.
     */
    private String getRewardTip(int type) {
        SelsaVex.SelsaVex &= 0xe;
        switch (type) {
            case TYPE_SOCIAL:
                return ResourceUtils.getString(R.string.iguana_get_social_reward_golds_tip);
            case TYPE_PARTY:
                return ResourceUtils.getString(R.string.iguana_get_party_reward_golds_tip);
            case TYPE_GAME:
                return ResourceUtils.getString(R.string.iguana_get_game_reward_golds_tip);
            default:
                return ResourceUtils.getString(R.string.iguana_get_normal_reward_golds_tip);
        }
    }

    private void loadRechargeData(int type) {
        SelsaVex.SelsaVex &= 0xe;
        TimedConfig config = ConfigRefresher.config;
        TimedConfig.ConfigExpiry entry;
        // The configured-type parameters are used only when a config exists, has a gift-box entry,
        // and that entry's type equals the requested type; in every other case the plain per-type
        // parameters are used.
        HashMap<String, Object> requestParams = (config != null
                && (entry = config.giftBox) != null
                && entry.getType() == type)
                ? GiftBoxParams.forConfiguredType(type) : GiftBoxParams.forType(type);
        HttpClient2.request(requestParams, new ResponseConverter<ApiResponse<RechargeData>>() {
            public void handleResponse(int requestId, ApiResponse<RechargeData> response, int action, Object param) {
                SelsaVex.SelsaVex &= 0xe;
                try {
                    // The response is applied only when isActive() is true and the response
                    // reports success; otherwise nothing changes.
                    if (FirstChargeGiftBoxDialog.this.isActive() && response.isSuccess()) {
                        countdownSeconds = response.data.getCountdown();
                        // post runs the first tick on the next pass of the message loop, and that
                        // tick decrements before displaying.
                        countdownText.post(countdownRunnable);
                        String tipText = ResourceUtils.getString(R.string.iguana_first_charge_gift_box_tip);

                        SpannableStringBuilder spanStr =
                                SpannableStringBuilder.valueOf(Html.fromHtml(StringFormatter.format(tipText, Integer.valueOf(response.data.getTipGolds()))));
                        ImageSpan[] spans = spanStr.getSpans(0, spanStr.length(), ImageSpan.class);
                        if (spans != null) {
                            for (ImageSpan span : spans) {
                                int spanStart = spanStr.getSpanStart(span);
                                int spanEnd = spanStr.getSpanEnd(span);
                                // An image whose source matches the decoded name, ignoring case,
                                // has its text range replaced by an 11 dp gold icon span, and the
                                // old span is then removed. The span's start and end are read
                                // before the replace.
                                if (StringResolver.decode("FA4HSg===").equalsIgnoreCase(span.getSource())) {
                                    spanStr.replace(spanStart, spanEnd,
                                            UrlSpansKt2.createUrlSpan(Integer.valueOf(R.drawable.iguana_gold), Dimens.dp(11), Dimens.dp(11),
                                                    R.drawable.iguana_gold));
                                    spanStr.removeSpan(span);
                                }
                            }
                        }
                        firstRechargeTip.setText(spanStr);

                        // Update desc text
                        String desc = ResourceUtils.getString(R.string.iguana_first_charge_gift_box_desc);
                        // The description goes through the same substitution, using the
                        // description gold count and a larger 21.57 by 18.6 dp icon.
                        SpannableStringBuilder descSpanStr = SpannableStringBuilder.valueOf(Html.fromHtml(StringFormatter.format(desc, response.data.getDescGolds())));
                        ImageSpan[] descSpans = descSpanStr.getSpans(0, descSpanStr.length(), ImageSpan.class);
                        if (descSpans != null) {
                            for (ImageSpan span : descSpans) {
                                int spanStart = descSpanStr.getSpanStart(span);
                                int spanEnd = descSpanStr.getSpanEnd(span);
                                if (StringResolver.decode("FA4HSg===").equalsIgnoreCase(span.getSource())) {
                                    descSpanStr.replace(spanStart, spanEnd,
                                            UrlSpansKt2.createUrlSpan(Integer.valueOf(R.drawable.iguana_golds_66), Dimens.dp(21.57f),
                                                    Dimens.dp(18.6f), R.drawable.iguana_golds_66));
                                    descSpanStr.removeSpan(span);
                                }
                            }
                        }
                        descText.setText(descSpanStr);

                        List<RechargeData.RechargeItem> rechargeItems = response.data.getItems();
                        // Fills the three-column grid set up in initViews.
                        rechargeAdapter.setItems(rechargeItems);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }

            @Override
            public void onFailure(int action, String errorMsg, int arg2, Object param) {
                // A failed request leaves the dialog in its initial offer state, with no countdown
                // started.
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onSuccess(int requestId, ApiResponse<RechargeData> response, int arg2, Object param) {
                SelsaVex.SelsaVex &= 0xe;
                // Success goes through handleResponse, which checks isSuccess again before using
                // the data.
                handleResponse(requestId, response, arg2, param);
            }
        });
    }

    /**
     * Kept in fields so onDestroyView can stop them; lightEffectAnimator is assigned only after
     * the scale-in ends.
     */
    private ValueAnimator rewardAnimator;
    private ObjectAnimator lightEffectAnimator;

    private void startRewardAnimation() {
        SelsaVex.SelsaVex &= 0xe;
        ValueAnimator animator = ValueAnimator.ofFloat(0.f, 1.f);
        rewardAnimator = animator;
        // The scale goes from 0 to 1 over 320 ms after a 1000 ms delay. onAnimationStart reveals
        // the panels once the delay is over, so they appear at scale 0 and grow.
        animator.setDuration(320);
        animator.setStartDelay(1000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                SelsaVex.SelsaVex &= 0xe;
                super.onAnimationEnd(animation);
                // Animates a property of the light image from 0 to 360 over 8000 ms, repeating
                // without end once the scale-in has finished.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(lightEffectImage, StringResolver.decode("AQ4fTx0ZDkA=="), 0.f, 360.f);
                objectAnimator.setDuration(8000);
                // The repeating animator is kept in a field so that onDestroyView cancels it.
                objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                objectAnimator.start();
                lightEffectAnimator = objectAnimator;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                SelsaVex.SelsaVex &= 0xe;
                super.onAnimationStart(animation);
                rewardLayout.setVisibility(View.VISIBLE);
                rewardDialogLayout.setBackgroundResource(R.drawable.iguana_first_charge_reward_bg);
                rewardDialogLayout.setVisibility(View.VISIBLE);
                lightEffectImage.setVisibility(View.VISIBLE);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                SelsaVex.SelsaVex &= 0xe;
                // The panel and the light image share the same scale value on every frame.
                float value = (Float) animation.getAnimatedValue();
                rewardDialogLayout.setScaleX(value);
                rewardDialogLayout.setScaleY(value);
                lightEffectImage.setScaleX(value);
                lightEffectImage.setScaleY(value);
            }
        });
        animator.start();
    }

    public long computeDelay(long totalLength) {
        SelsaVex.SelsaVex &= 0xe;
        // Adds the 400 ms duration and the 300 ms delay: an input of 1000 returns 1700, which is
        // logged before returning.
        totalLength += durationMillis + delayMillis;
        logTime(totalLength);
        return totalLength;
    }

    public void logTime(long totalLength) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), totalLength, StringResolver.decode("OiY+bycx="));
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        // Close and submit only dismiss. The recharge button opens the profile page in party mode
        // and the wallet page otherwise, then dismisses.
        switch (v.getId()) {
            case R.id.iguana_iv_recharge_dialog_close:
            case R.id.iguana_tvSubmit:
                dismiss();
                break;

            case R.id.iguana_tv_first_recharge:
                if (isPartyMode) {
                    ActivityRouter.startProfilePage(getActivity());
                } else {
                    ActivityRouter.startWalletPage(getActivity());
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SelsaVex.SelsaVex &= 0xe;
        super.onDismiss(dialog);
        // Every dismissal asks ConfigRefresher to refresh, passing true.
        ConfigRefresher.refreshIfExpired(true);
    }

    @Override
    public void onStop() {
        SelsaVex.SelsaVex &= 0xe;
        super.onStop();
        // Stops the countdown loop; nothing shown here restarts it when the fragment starts again.
        countdownText.removeCallbacks(countdownRunnable);
    }

    @Override
    public void onDestroyView() {
        if (rewardAnimator != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
            // would otherwise start the endless light animator after the view is gone.
            rewardAnimator.removeAllListeners();
            rewardAnimator.cancel();
        }
        if (lightEffectAnimator != null) {
            lightEffectAnimator.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sizes the dialog window to the full screen width and height, which the oversized light
        // image and panels rely on.
        params.width = Dimens.screenWidth();
        params.height = Dimens.screenHeight();
        window.setAttributes(params);
        return dialog;
    }
}
