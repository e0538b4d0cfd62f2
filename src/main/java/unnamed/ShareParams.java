package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import sak.ipa.rty.R;

/**
 * The comment input: a text field and a send button. Sending hands the typed text on, in the
 * Item given by setParams (as its title) to the select listener, or in the CommentInfo given by
 * setCommentInfo (as its content) to the submit listener, then closes. Empty text sends nothing.
 */
public class ShareParams extends DialogFragment {

    /** A comment on post id, in reply to count (0 for none); title is the text. */
    public static class Item {
        public long id;
        public long count;
        public String title;

        public Item(long id, long count, String title) {
            this.id = id;
            this.count = count;
            this.title = title;
        }
    }

    /** A comment on target targetId of type targetType; content is the text. */
    public static class CommentInfo {
        public long targetId;
        public long targetType;
        public String photoUrl;
        public String content;

        public CommentInfo(long targetId, long targetType, String photoUrl) {
            this.targetId = targetId;
            this.targetType = targetType;
            this.photoUrl = photoUrl;
        }
    }

    /** A reply to comment commentId written by userId (whose avatar is avatarUrl). */
    public static class Builder {
        public final long userId;
        public final long commentId;
        public final String avatarUrl;

        public Builder(long userId, long commentId, String avatarUrl) {
            this.userId = userId;
            this.commentId = commentId;
            this.avatarUrl = avatarUrl;
        }
    }

    public interface Listener {
        void onSelect(Item item);
    }

    public interface SubmitListener {
        void onSubmit(CommentInfo info);
    }

    public interface VisibilityListener {
        void onShown();

        void onDismissed();
    }

    private Item item;
    private CommentInfo commentInfo;
    private Listener selectListener;
    private SubmitListener submitListener;
    private VisibilityListener visibilityListener;

    public static ShareParams newInstance() {
        return new ShareParams();
    }

    public void setOnSelectListener(Listener listener) {
        this.selectListener = listener;
    }

    public void setSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void setParams(Item item) {
        this.item = item;
    }

    public void setCommentInfo(CommentInfo info) {
        this.commentInfo = info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        final EditText input = new EditText(inflater.getContext());
        root.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(inflater.getContext());
        send.setText(ResourceUtils.getString(R.string.iguana_send));
        root.addView(send);
        send.setOnClickListener(v -> send(input.getText().toString().trim()));
        return root;
    }

    private void send(String text) {
        if (text.isEmpty()) {
            return;
        }
        if (item != null && selectListener != null) {
            item.title = text;
            selectListener.onSelect(item);
        }
        if (commentInfo != null && submitListener != null) {
            commentInfo.content = text;
            submitListener.onSubmit(commentInfo);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (visibilityListener != null) {
            visibilityListener.onShown();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (visibilityListener != null) {
            visibilityListener.onDismissed();
        }
    }
}
