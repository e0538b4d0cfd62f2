/*
 * List adapter for sub-comments, in which a null entry stands for an expansion row that shows the
 * comment text. getItemViewType tags null items as type 1, onCreateViewHolder inflates one layout
 * for both types and restyles type 1, and bindItem fills either the plain text or a RingInfo built
 * from the ReplyItem. Clicks on a bound comment go to whichever listener is held at click time, so
 * the listener can be set before or after binding. computeDelay adds the two delay fields to a
 * timestamp and passes the sum to logDelay.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.presponse.pennyweight.scrollable.envronment.CommentTextView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 楼层评论区 Adapter
 */
public final class CommentFragmentAdapter extends BaseListAdapter {

    /**
     * Text for the expansion row; it starts as a string resource and setComment can replace it.
     */
    public String comment;
    public CommentListAdapter.CommentActionListener listener;
    public transient long shortDelay = 300;
    public transient long longDelay = 400;

    public long computeDelay(long timestamp){
        SelsaVex.SelsaVex &= 0xe;
        long baseDelay = shortDelay;
        long sysTs = longDelay;
        // The defaults give 700 plus the timestamp, so 50 becomes 750.
        long presentDelay = baseDelay + sysTs + timestamp;
        
        logDelay(presentDelay);
        
        return presentDelay;
    }
    
    public void logDelay(long tsDelay){
        SelsaVex.SelsaVex &= 0xe;
        String commitAlgo = StringDecoder.decode("");
        Logger3.log("", new StringBuilder(), tsDelay, commitAlgo);
    }

    public CommentFragmentAdapter(){
        comment = ResourceUtils.getString(R.string.iguana_expansion_comment);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object dataObj) {
        SelsaVex.SelsaVex &= 0xe;
        // Both casts assume the list holds BaseViewHolder holders and ReplyItem data or null; any
        // other type throws ClassCastException.
        bindComment((BaseViewHolder) holder, (ReplyItem) dataObj);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        return createCommentHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        SelsaVex.SelsaVex &= 0xe;
        // 空条目显示为"展开评论"行
        return getItem(position) == null ? 1 : 0;
    }

    public void bindComment(BaseViewHolder holder, ReplyItem item){
        SelsaVex.SelsaVex &= 0xe;
        if (item == null){
            holder.setTextCharSequence(R.id.iguana_tvComment, comment);
        }else {
            RingInfo info = new RingInfo();
            // RingInfo gets id from endTime, name from title, and price and color from
            // primaryImage's timestamp and name when that image exists.
            info.id = String.valueOf(item.endTime);
            info.name = item.title;
            if (item.primaryImage != null){
                info.price = String.valueOf(item.primaryImage.timestamp);
                info.color = item.primaryImage.name;
            }
            // The secondary image's values reach artist and album only when flags is exactly 1 and
            // the image exists; otherwise this method leaves those fields unset.
            if (item.flags == 1 && item.secondaryImage != null){
                info.artist = String.valueOf(item.secondaryImage.timestamp);
                info.album = item.secondaryImage.name;
            }
            ((CommentTextView)holder.findView(R.id.iguana_tvComment)).bind(info);
            ((CommentTextView)holder.findView(R.id.iguana_tvComment)).setCallback(new CommentTextView.Callback() {
                @Override
                public void onClick(String id, String artist, String cname) {
                    SelsaVex.SelsaVex &= 0xe;
                    if (listener != null){
                        listener.onUserClick(id, artist, cname);
                    }
                }
            });
        }
    }

    public BaseViewHolder createCommentHolder(ViewGroup parent, int viewType){
        SelsaVex.SelsaVex &= 0xe;
        BaseViewHolder holder = new BaseViewHolder(parent, R.layout.iguana_song_layout_sub_comment);
        // Only the expansion row gets the trailing drawable, the accent color, wrap-content width
        // and vertical centering; type 0 keeps the layout as inflated.
        if (viewType == 1){
            TextView commentView = holder.findView(R.id.iguana_tvComment);
            commentView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.iguana_expansion_comment, 0);
            holder.setTextColorRes(R.id.iguana_tvComment, R.color.iguana_color_9587f5);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) commentView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            commentView.setGravity(Gravity.CENTER_VERTICAL);
            // The width change takes effect once the modified params are set back on the view.
            commentView.setLayoutParams(layoutParams);
        }
        return holder;
    }

    public void setListener(CommentListAdapter.CommentActionListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.listener = listener;
    }

    public void setComment(String comment) {
        SelsaVex.SelsaVex &= 0xe;
        this.comment = comment;
    }
}
