package selraren.greater.presponse.pennyweight.scrollable.envronment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.RingInfo;

/**
 * One reply under a comment: "author > replied-to: text". Tapping a name reports the comment id
 * with that user's id and name.
 *
 * The RingInfo carries: id the comment id, name the text, price/color the author's id and name,
 * artist/album the replied-to user's id and name (absent when the reply answers the comment).
 */
public class CommentTextView extends AppCompatTextView {

    public interface Callback {
        void onClick(String id, String artist, String cname);
    }

    public Callback callback;

    public CommentTextView(Context context) {
        super(context);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void bind(final RingInfo info) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendName(text, info.id, info.price, info.color);
        if (info.album != null) {
            text.append(" > ");
            appendName(text, info.id, info.artist, info.album);
        }
        text.append(": ");
        if (info.name != null) {
            text.append(info.name);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void appendName(SpannableStringBuilder text, final String id, final String userId, final String name) {
        int start = text.length();
        text.append(name == null ? "" : name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (callback != null) {
                    callback.onClick(id, userId, name);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setFakeBoldText(true);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
