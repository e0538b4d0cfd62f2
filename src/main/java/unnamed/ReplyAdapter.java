package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The replies under one comment, one line each. A null entry is the "show more" row, which shows
 * the text set with setComment.
 */
public final class ReplyAdapter extends BaseListAdapter<ReplyItem> {
    public CommentListAdapter.CommentActionListener commentListener;
    private String moreText = "";

    public void setComment(String text) {
        moreText = text == null ? "" : text;
    }

    public void setData(List<ReplyItem> replies) {
        setItems(replies);
    }

    public void clear() {
        setItems(null);
    }

    public void setListener(CommentListAdapter.CommentActionListener listener) {
        commentListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView line = new TextView(parent.getContext());
        line.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BindableViewHolder(line);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, ReplyItem item) {
        ((TextView) holder.itemView).setText(item == null ? moreText : item.title);
    }
}
