/*
 * Builds and binds comment rows for a RecyclerView. createCommentHolder runs once per holder and
 * wires the parts that do not depend on the item: the nested reply list, the first like-animation
 * setup and the click handlers. bindComment runs for each item and fills text, status icons, like
 * state and replies, then sets the like animation up again for that item. Click handlers look up
 * the current item by adapter position minus header count and forward it to mListener, which they
 * cast to CommentHost.CommentHandler. mListener is set through setListener and is passed to each
 * reply adapter at bind time.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.safely.inroom.category.avatar.UserProfileActivity;
import selraren.greater.safely.keypath.CommentLayoutManager;
import selraren.greater.safely.keypath.CoverImageView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * Adapter for comment rows. Each row holds a nested reply list whose CommentFragmentAdapter belongs to the
 * holder, so binding refills that adapter instead of creating a new one.
 */
public final class CommentListAdapter
        extends BaseListAdapter {

    /**
     * Receives comment, like and "more replies" clicks. When it is null those clicks are ignored,
     * but the avatar click does not use it.
     */
    public CommentActionListener mListener;
    public transient long delayShort = 300L;
    /**
     * addDelay adds these two values to its argument.
     */
    public transient long delayLong = 400L;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        SelsaVex.SelsaVex &= 0xe;
        bindComment((BaseViewHolder) holder, (CommentItem) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        return createCommentHolder(parent, viewType);
    }

    public long addDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // For example, 400 + 300 + 100 gives 800, which is logged before it is returned.
        long newDelay = delayLong + delayShort + delay;
        logDelay(newDelay);
        return newDelay;
    }

    public void logDelay(long newDelay) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringDecoder.decode("OiY+bycx=");
        Logger3.log("IyAsayQRE0VP=", new StringBuilder(), newDelay, decoded);
    }

    public void setListener(CommentActionListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        mListener = listener;
    }

    public void bindComment(BaseViewHolder baseHolder, CommentItem item) {
        SelsaVex.SelsaVex &= 0xe;
        ImageView ivAvatar = baseHolder.findView(R.id.iguana_ivAvatar);
        // Multiplying by the long 1000L makes the product a long before it is formatted.
        baseHolder.setTextCharSequence(R.id.iguana_tvTime, TimeFormatter.formatConversationTime(item.timestamp * 1000L));
        baseHolder.setTextCharSequence(R.id.iguana_tvComment, item.content);

        TextView tvLike = baseHolder.findView(R.id.iguana_tvLike);
        // A like count of zero or less shows a fixed string; a positive count goes through
        // formatCapped with a cap of 999.
        tvLike.setText(item.likeCount <= 0 ? StringDecoder.decode("Qw===") : Formatter.formatCapped(item.likeCount, 999));

        CommentViewHolder holder = (CommentViewHolder) baseHolder;
        // Both icons are hidden first because holders are reused. At most one is then shown:
        // inRoomIcon for a nonzero badge, otherwise onLineIcon when medals[0] is 0.
        holder.inRoomIcon.setVisibility(View.GONE);
        holder.onLineIcon.setVisibility(View.GONE);
        if (item.user != null && item.user.badge != 0) {
            holder.inRoomIcon.setVisibility(View.VISIBLE);
        }else if (item.user != null && item.user.medals != null){
            holder.onLineIcon.setVisibility(item.user.medals[0] == 0 ?View.VISIBLE :View.GONE);
        }

        // The like view animates to 100 when liked is 1 and to 0 otherwise, and the selected state
        // of the text and the icon follows the same flag.
        setupLikeAnimation(item.liked == 1 ? 100 : 0, false, (PlatformbasesourcedatainfoView) baseHolder.findView(R.id.iguana_ivLike));
        baseHolder.setSelected2(R.id.iguana_tvLike, item.liked == 1);
        baseHolder.setSelected2(R.id.iguana_ivLike, item.liked == 1);

        UserInfo user = item.user;
        // When there is no user, the avatar and nickname views are left untouched.
        if (user != null) {
            ImageLoader.getInstance().loadImage(user.avatarUrl, ivAvatar);
            baseHolder.setTextCharSequence(R.id.iguana_tvUserNick, user.nickname);
        }
        RecyclerView llConment = baseHolder.findView(R.id.iguana_llConment);
        List<ReplyItem> commentChild = item.replies;
        CommentFragmentAdapter adapter = holder.replyAdapter;
        if (commentChild != null && commentChild.size() > 0) {
            llConment.setVisibility(View.VISIBLE);
            // The replies are copied so that adding the placeholder below leaves item.replies
            // unchanged.
            List<ReplyItem> cloneReplies = new ArrayList<>(item.replies);
            // When more replies exist than are loaded, a null entry is appended as a "show more"
            // row. Its label carries the remaining count only when 3 or fewer replies are loaded.
            // For example, replyCount 10 with 2 loaded gives a surplus of 8, while 5 loaded uses
            // the plain label.
            if (item.replyCount > cloneReplies.size()) {
                String hasMore = ResourceUtils.getString(R.string.iguana_expansion_comment);
                if (cloneReplies.size() <= 3) {
                    int surplus = item.replyCount - cloneReplies.size();
                    hasMore = Formatter.format(ResourceUtils.getString(R.string.iguana_expansion_comment_num), surplus);
                }
                cloneReplies.add(null);
                adapter.setComment(hasMore);
            }
            adapter.setItems(cloneReplies);
            // The listener is set again on every bind, so reply rows always report to the current
            // mListener.
            adapter.setListener(mListener);
        } else {
            llConment.setVisibility(View.GONE);
            // Clears the reply adapter, so a reused holder does not keep the previous row's
            // replies.
            adapter.setItems(null);
        }
    }

    /**
     * Installs listeners on the like view. If its drawable is already a ProgressDrawable and
     * autoStart is false, it animates to value at once; otherwise it loads an asset and, when the
     * load completes, animates to value unless autoStart is set. With autoStart true,
     * startAnimation plays instead. Every animation end moves the view to 100.
     */
    public void setupLikeAnimation(final int value, final boolean autoStart, final PlatformbasesourcedatainfoView vap) {
        SelsaVex.SelsaVex &= 0xe;
        vap.setAnimationListener(new VapAnimationListener() {
            @Override
            public void onAnimationStart() {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onAnimationEnd() {
                SelsaVex.SelsaVex &= 0xe;
                vap.animateTo(100.0, false);
            }

            @Override
            public void onAnimationUpdate(int currentFrame, double normalized) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onPause() {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
        vap.setLoadListener(new PlatformbasesourcedatainfoView.LoadListener() {
            @Override
            public void onComplete() {
                SelsaVex.SelsaVex &= 0xe;
                if (!autoStart) vap.animateTo(value, false);
            }
        });
        Drawable d = vap.getDrawable();
        if (d != null && d instanceof ProgressDrawable) {
            if (!autoStart) vap.animateTo(value, false);
        } else vap.loadAsset(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcRYNFxIMAk1GGQZbExoYLAwEQwweFXEeHRIWTxhYDhE=="));
        if (autoStart) vap.startAnimation();
    }

    /**
     * Runs once per created holder, so the handlers set up here look up their item at click time
     * rather than capturing one.
     */
    public BaseViewHolder createCommentHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        CommentViewHolder baseViewHolder = new CommentViewHolder(parent, R.layout.iguana_song_recy_item_comment);
        RecyclerView llConment = baseViewHolder.findView(R.id.iguana_llConment);
        // With nested scrolling off, the inner reply list does not scroll on its own inside the
        // outer list.
        llConment.setNestedScrollingEnabled(false);
        llConment.setAdapter(baseViewHolder.replyAdapter);
        llConment.setLayoutManager(new CommentLayoutManager(parent.getContext()));
        ((CoverImageView) baseViewHolder.findView(R.id.iguana_ivAvatar)).setBorderWidth(0);
        // Starts the like view at 0; bindComment then applies the item's real state.
        setupLikeAnimation(0, false, (PlatformbasesourcedatainfoView) baseViewHolder.findView(R.id.iguana_ivLike));
        baseViewHolder.replyAdapter.setOnItemClickListener(new BaseListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(BaseListAdapter root, View root1, int position) {
                SelsaVex.SelsaVex &= 0xe;
                // Only the null "show more" row triggers this. The data index is the holder
                // position minus the header count, so with one header a holder at 3 maps to item
                // 2.
                if (baseViewHolder.replyAdapter.getItem(position) == null) {
                    if (mListener != null) {
                        CommentItem item = (CommentItem) getItem(baseViewHolder.getPosition() - getHeaderCount());
                        ((CommentHost.CommentHandler) mListener).onCommentClick(item);
                    }
                }
            }
        });
        baseViewHolder.setOnClick(R.id.iguana_llLike, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                if (mListener != null) {
                    CommentItem item = (CommentItem) getItem(baseViewHolder.getAdapterPosition() - getHeaderCount());
                    ((CommentHost.CommentHandler) mListener).onLikeClick(item);
                }
            }
        });
        baseViewHolder.setOnClick(R.id.iguana_ivAvatar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                // Unlike the other two handlers, this one does not depend on mListener.
                CommentItem item = (CommentItem) getItem(baseViewHolder.getAdapterPosition() - getHeaderCount());
                UserInfo userInfo = item.user;
                if (userInfo != null) {
                    // A nonzero badge opens video info built from the badge (turned into text by
                    // concatenation) and the user's uid, and sends a tracking request. A zero
                    // badge opens the profile screen instead.
                    if(userInfo.badge != 0) {
                        VideoInfo videoInfo = new VideoInfo();
                        videoInfo.setCode("" + item.user.badge);
                        ActionRouter.getInstance().openVideoInfo(videoInfo, (int) item.user.uid);
                        CommonUtils.sendRequest("AQ4EQzYfE0oXBg===", new EventBuilder.TrackBuilder(StringDecoder.decode("EhEbcRsfDkMtERcHEwpAChU==")).addParam(StringDecoder.decode("AQ4EQzYVD1oAFRcQBA==="), StringDecoder.decode("lv3DyOHPhrrakvHEhM+ajPPu=")), "");
                    } else {
                        UserProfileActivity.start(view.getContext(), (int) item.user.uid);
                    }
                }
            }
        });
        return baseViewHolder;
    }

    /**
     * Adds no members of its own; the adapter's handlers cast it back to
     * CommentHost.CommentHandler.
     */
    public interface CommentActionListener extends CommentHost.CommentHandler {
    }

    /**
     * Holder that looks up the two status icons once and owns one CommentFragmentAdapter for its whole
     * lifetime.
     */
    public static final class CommentViewHolder
            extends BaseViewHolder {

        /**
         * Created together with the holder and attached to the nested list in createCommentHolder.
         */
        public final CommentFragmentAdapter replyAdapter = new CommentFragmentAdapter();

        public transient long delayShort = 300L;
        public transient long delayLong = 400L;
        public final ImageView onLineIcon;
        public final ImageView inRoomIcon;

        public CommentViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            // Both icons are looked up once here, so binding does not search the view tree each
            // time.
            onLineIcon = itemView.findViewById(R.id.iguana_tv_on_line);
            inRoomIcon = itemView.findViewById(R.id.iguana_iv_in_the_room);
        }

        public long addDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            // Uses the same sum as the adapter's addDelay: 400 + 300 + delay.
            long newDelay = delayLong + delayShort + delay;
            logDelay(newDelay);
            return newDelay;
        }

        public void logDelay(long newDelay) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringDecoder.decode("OiY+bycx=");
            Logger3.log("IyAsayQRE0VP=", new StringBuilder(), newDelay, decoded);
        }

    }

}
