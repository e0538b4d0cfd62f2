/*
 * A popup item that shows a follow-recommendation card for one user; its getters report anchor 2,
 * offsets 0 and -10, and start fitting. getView inflates the card, fills in the avatar, name and
 * description, and wires the follow button, the avatar and a timed dismiss. The follow button and
 * the timer both dismiss through listener, which must be set before either fires. computeDelay
 * adds the two transient delays to a base delay and logs the sum.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.want.PopupItem;
import selraren.greater.presponse.pennyweight.scrollable.want.PopupManager;
import selraren.greater.presponse.pennyweight.scrollable.want.PopupMaskView;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/** 推荐关注 */
public final class FollowRecommendCard implements PopupItem {
    public final UserProfile item;
    public final String description;
    public PopupManager listener;
    public transient long showDelayMs = 300L;
    public transient long hideDelayMs = 400L;

    public FollowRecommendCard(UserProfile item, String description) {
        this.item = item;
        this.description = description;
    }

    @Override
    public int getAnchor() {
        SelsaVex.SelsaVex &= 0xe;
        return 2;
    }

    @Override
    public int getXOffset() {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    @Override
    public int getYOffset() {
        SelsaVex.SelsaVex &= 0xe;
        return -10;
    }

    public long computeDelay(long baseDelay) {
        SelsaVex.SelsaVex &= 0xe;
        // Example: a baseDelay of 100 gives 100 + 400 + 300 = 800 with the default field values.
        long delay = baseDelay + hideDelayMs + showDelayMs;
        logDelay(delay);
        return delay;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        SelsaVex.SelsaVex &= 0xe;
        // The view is inflated without a parent, so layout params are usually missing and are
        // built here.
        View recommendView = inflater.inflate(R.layout.iguana_kroom_layout_follow, null);
        // When the layout does carry params, they must be MarginLayoutParams for the cast; their
        // height and margins are kept, and only the width is forced to MATCH_PARENT.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recommendView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        recommendView.setLayoutParams(params);
        TextView followBtnView = recommendView.findViewById(R.id.iguana_tvFollow);
        ImageView ivAvatar = (ImageView) UiHelpers.setTextAndFind(R.string.iguana_follow_now, followBtnView, recommendView, R.id.iguana_ivAvatar);
        ImageLoader.getInstance().loadImage(item.avatar, ivAvatar);

        TextView tvRecommend = recommendView.findViewById(R.id.iguana_tvDesc);
        tvRecommend.setText(description);

        TextView tvName = recommendView.findViewById(R.id.iguana_tvUserName);
        tvName.setText(item.getNick());

        followBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // The popup is dismissed before the action with code 3103 is posted for this
                // user's uid; a null listener makes this click throw a NullPointerException.
                listener.dismiss();
                BlacklistManager.getInstance().postDefaultAction(item.getUidValue(), 3103);
            }
        });

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // Starts FullscreenflappyeggaiobasechatvcexActivity with this user's uid and
                // leaves the popup open.
                FullscreenflappyeggaiobasechatvcexActivity.start(v.getContext(), item.getUidValue());
            }
        });

        // 10秒后消失
        recommendView.postDelayed(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                // This timed dismiss is not cancelled when the follow button dismisses first.
                listener.dismiss();
            }
        }, 10 * 1000);
        return recommendView;
    }

    @Override
    public int getFitPosition() {
        SelsaVex.SelsaVex &= 0xe;
        return PopupMaskView.FIT_START;
    }

    /**
     * Called by computeDelay so that each computed delay is passed to Logger4.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, decoded);
    }
}
