/*
 * Shows a popup above an anchor view that describes a magic effect, its sender and a live
 * countdown to its end. bind fills the views, starts a one-second CountDownTimer and shows the
 * popup, waiting for the anchor's layout if it has no height yet. showAt centres the popup on the
 * anchor, clamps it inside an edge margin and moves the arrow to point at the anchor's centre. The
 * popup closes when the timer finishes, five seconds after it is shown, or on dismiss, and each of
 * these paths cancels the timer and the pending dismiss runnable.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import selraren.greater.safely.App;
import selraren.greater.safely.inroom.category.avatar.UserProfileActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class MagicPopup {

    private final MagicPopupWindow popupWindow;

    private final ImageView arrowImage;

    private final TextView nameView;

    private final TextView timeView;

    private final CircleImageView avatarView;

    private final TextView userNameView;

    private final View userInfoLayout;

    private final View contentView;

    /**
     * Replaced on each bind, and the old timer is cancelled first so only one ticks.
     */
    private CountDownTimer countDownTimer;

    /**
     * Minimum gap kept between the popup and either screen edge.
     */
    private static final int edgeMargin = Dimens.dpToPx(14);

    /**
     * Used both for the arrow's size and for the arrow-offset math in showAt.
     */
    private final int arrowWidth = Dimens.dpToPx(20);

    public transient long baseDelay = 300L;

    public transient long extraDelay = 400L;

    public MagicPopup(Activity activity) {
        popupWindow = new MagicPopupWindow(activity);
        popupWindow.setTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        // An animation style of 0 shows and hides the window without animation.
        popupWindow.setAnimationStyle(0);
        contentView = activity.getLayoutInflater().inflate(R.layout.iguana_kroom_layout_seat_magic_popu, null);
        arrowImage = contentView.findViewById(R.id.iguana_ivTriangle);
        int width = arrowWidth;
        int height = Dimens.dpToPx(8.67f);
        // The arrow's MarginLayoutParams are changed here for size and again in showAt for its
        // start margin.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) arrowImage.getLayoutParams();
        params.width = width;
        params.height = height;
        arrowImage.setLayoutParams(params);

        TriangleDrawable d = new TriangleDrawable(width, height, ResourceUtils.getColor(App.requireInstance(), R.color.iguana_pure_black_80), 1);
        arrowImage.setImageDrawable(d);
        nameView = contentView.findViewById(R.id.iguana_tvMagicName);

        TextView magicDesc = contentView.findViewById(R.id.iguana_tvMagicDesc);
        magicDesc.setText(ResourceUtils.getString(R.string.iguana_magic));
        GradientBuilder.Companion.of(magicDesc)
                .setGradientBackground(
                        new int[]{
                                Color.parseColor(StringResolver.decode("UCctHFs2UQ===")),
                                Color.parseColor(StringResolver.decode("UFlcGF82Jw==="))
                        },
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        0,
                        Dimens.dpToPx(8),
                        0,
                        0
                );
        timeView = contentView.findViewById(R.id.iguana_tvMagicTime);
        avatarView = contentView.findViewById(R.id.iguana_ivAvatar);
        userNameView = contentView.findViewById(R.id.iguana_tvUser);
        View magicLayout = contentView.findViewById(R.id.iguana_llMagic);
        userInfoLayout = contentView.findViewById(R.id.iguana_userInfoLayout);
        // bind stores the sender id as this view's tag; a click opens that user's profile and
        // closes the popup.
        userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                Object tag = userInfoLayout.getTag();
                // Before any bind the tag is null, so the click does nothing.
                if (tag!= null && tag instanceof Integer) {
                    int uid = ((int) tag);
                    UserProfileActivity.start(activity, uid);
                    dismiss();
                }
            }
        });
        GradientBuilder.Companion.of(magicLayout)
                .setSolidBackground(
                        ResourceUtils.getColor(App.requireInstance(), R.color.iguana_pure_black_80),
                        Dimens.dpToPx(10.0F));

        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Also runs when the window is closed by other means, so the timer and the pending
        // runnable are cleaned up on every close.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SelsaVex.SelsaVex &= 0xe;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                MainThread.cancelOnMainThread(dismissRunnable);
            }
        });
    }

    public void bind(final MagicInfo b, final View v) {
        SelsaVex.SelsaVex &= 0xe;
        if (b == null || v == null) {
            return;
        }
        // An expired effect is never shown.
        if (b.getExpired()) {
            return;
        }
        try {
            nameView.setText(b.getGift().giftName);
            String result = StringFormatter.format(ResourceUtils.getString(R.string.iguana_num_give_away), b.sender.getNickname());
            userNameView.setText(result);

            userInfoLayout.setTag(b.sender.getId());
            ImageLoader loader = ImageLoader.getInstance();
            String bannerUrl = b.sender.getUserInfo().getAvatarUrl();

            loader.loadImage(bannerUrl, avatarView);

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            // Remaining time is endTime minus elapsedRealtime, so endTime is on that clock:
            // endTime 65,000 at time 5,000 gives 60,000 ms.
            timeView.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_remaining_time_num), TimeFormatter.formatElapsedClock(b.getEndTime() - SystemClock.elapsedRealtime())));
            // When the remaining time is zero or less, CountDownTimer calls onFinish at once,
            // which shows zero and dismisses.
            countDownTimer = new CountDownTimer(b.getEndTime() - SystemClock.elapsedRealtime(), 1000) {
                @Override
                public void onFinish() {
                    SelsaVex.SelsaVex &= 0xe;
                    timeView.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_remaining_time_num), TimeFormatter.formatElapsedClock(0)));
                    dismiss();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    SelsaVex.SelsaVex &= 0xe;
                    timeView.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_remaining_time_num), TimeFormatter.formatElapsedClock(millisUntilFinished)));
                }
            };
            countDownTimer.start();
            // The anchor is not laid out yet; wait for a layout pass that gives it a height.
            if (v.getHeight() <= 0) {
                Dimens.addOnGlobalLayoutListener(v, new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        SelsaVex.SelsaVex &= 0xe;
                        if (v.getHeight() <= 0) {
                            return;
                        }
                        // Removing itself makes the listener fire only once, so the popup is shown
                        // once.
                        v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        showAt(v);
                    }
                });
            } else {
                showAt(v);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    private void measureView(View view) {
        SelsaVex.SelsaVex &= 0xe;
        // An unspecified spec of size 0, so the measured width is the content's natural width.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    private void showAt(View v) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            int[] mTempLoc = new int[2];
            View contentView = this.contentView;
            ImageView arrowImage = this.arrowImage;

            v.getLocationInWindow(mTempLoc);

            // 1. 获取锚点中心点的绝对坐标
            int anchorCenterX = mTempLoc[0] + v.getWidth() / 2;
            // This is the anchor's vertical centre, not its top, so the popup's top edge sits
            // halfway down the anchor.
            int anchorTopY = mTempLoc[1] + v.getHeight() / 2;

            // 2. 预测量 Popup 宽度
            measureView(contentView);
            // The popup has not been laid out yet, so its width comes from this manual measure
            // pass.
            final int popupWidth = contentView.getMeasuredWidth();

            // 3. 计算水平居中的理想起始位置
            int halfPopupWidth = popupWidth / 2;
            int screenWidth = Dimens.getScreenWidth();
            int targetX = anchorCenterX - halfPopupWidth;

            // At 3x density the margin is 42 px: with a 1080 px screen and a 400 px popup, centre
            // 100 gives 42, centre 1000 gives 1080 - 42 - 400 = 638, and centre 500 stays at 300.
            if (halfPopupWidth + edgeMargin > anchorCenterX) {
                // 左边超出屏幕
                targetX = edgeMargin;
            } else if (anchorCenterX + halfPopupWidth + edgeMargin > screenWidth) {
                // 右边超出屏幕
                targetX = screenWidth - edgeMargin - popupWidth;
            }

            // 4. 计算预测的箭头位置
            // 需要的箭头位置 = 锚点中心 - 窗口起始位置
            int TRIANGLE_WIDTH = arrowWidth;
            ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams) arrowImage.getLayoutParams();
            if (StringFormatter.isRtl()) {
                // In RTL the start margin counts from the right edge: with the anchor at 100, a
                // start at 42, a 60 px arrow and a 400 px popup, 400 - (58 + 30) = 312.
                arrowParams.setMarginStart(popupWidth - (anchorCenterX - targetX + TRIANGLE_WIDTH / 2));
            } else {
                // With the same numbers, 100 - 42 - 30 = 28, which puts the arrow's centre under
                // the anchor's centre.
                arrowParams.setMarginStart(anchorCenterX - targetX - TRIANGLE_WIDTH / 2);
            }
            arrowImage.setLayoutParams(arrowParams);

            // With NO_GRAVITY, x and y are window coordinates, matching getLocationInWindow above.
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, targetX, anchorTopY);
            MainThread.cancelOnMainThread(dismissRunnable);
            // Cancelling first restarts the five-second auto-dismiss on each show.
            MainThread.postDelayedOnMainThread(dismissRunnable, 5000);
        }catch (Exception e){

        }
    }

    public void dismiss() {
        SelsaVex.SelsaVex &= 0xe;
        // Each step checks state first, so extra calls do nothing; closing the window also
        // triggers the dismiss listener.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        MainThread.cancelOnMainThread(dismissRunnable);
    }

    public long adjustTime(long rawTimeMillis) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults, 400 + 300 is added to the raw time.
        long adjustedTime = extraDelay + baseDelay + rawTimeMillis;
        logTime(adjustedTime);
        return adjustedTime;
    }

    public void logTime(long adjustedTime) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), adjustedTime, s);
    }

    /**
     * Field initializers run before the constructor body, so this is set before the dismiss
     * listener refers to it.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            dismiss();
        }
    };

}
