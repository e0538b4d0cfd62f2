/*
 * Shows the normal KTV panel: a title with an icon on each side, two description lines, an action
 * label and a close button, all taken from a layout inflated in onFinishInflate. descText,
 * actionText and closeButton are only assigned there, so setWaiting and updateCloseButton must run
 * after inflation or they hit null fields. The constructors build nothing, so an instance created
 * in code without XML inflation gets no children. setWaiting switches between the waiting text and
 * the regular description; updateCloseButton shows or hides the close button.
 */
package selraren.greater.presponse.documents.rotating.finders;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import selraren.greater.safely.AppContext;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.DrawableImageSpan;
import unnamed.GiftUser;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.RoomDialogManager;
import unnamed.StringResolver;

public class KtvNormalView extends FrameLayout{

    public TextView descText;
    public TextView actionText;
    public ImageView closeButton;

    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public KtvNormalView(Context context) {
        super(context);
    }

    public KtvNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KtvNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public long adjustTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        // With the default fields, 700 is added, so 1000 becomes 1700 before logging.
        time += baseDelay + extraDelay;
        logTime(time);
        return time;
    }

    public void logTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), time, suffix);
    }



    /**
     * Does not call super, so a listener passed here is never registered and taps on the panel
     * itself do nothing. The close button gets its own listener directly on the child view.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        SelsaVex.SelsaVex &= 0xe;
        /* No Action */
    }

    /**
     * 设置等待下一轮
     */
    public void setWaiting(boolean isWaiting) {
        SelsaVex.SelsaVex &= 0xe;
        // Waiting hides both the close and action views. Leaving waiting shows the action again
        // and restores the first description, but closeButton stays hidden until updateCloseButton
        // is called.
        if (isWaiting) {
            descText.setText(ResourceUtils.getString(R.string.iguana_waiting_play));
            closeButton.setVisibility(View.GONE);
            actionText.setVisibility(View.GONE);
        } else {
            actionText.setVisibility(VISIBLE);
            descText.setText(ResourceUtils.getString(R.string.iguana_ktv_desc_1));
        }
    }

    public void updateCloseButton(int reason) {
        SelsaVex.SelsaVex &= 0xe;
        // A true result from GiftUser.isVisible shows the button; false makes it GONE, so it takes
        // no space.
        closeButton.setVisibility(GiftUser.isVisible(reason) ? VISIBLE : GONE);
    }

    @Override
    public void onFinishInflate() {
        SelsaVex.SelsaVex &= 0xe;
        super.onFinishInflate();
        // Inflates the panel layout with this view as its parent; every findViewById below depends
        // on this running first.
        inflate(getContext(), R.layout.iguana_kroom_layout_ktv_normal, this);

        TextView tvTitle = findViewById(R.id.iguana_tvTitle);
        // The title is built as: a space carrying the left icon span, a space, the KTV string, a
        // space, then a space carrying the right icon span. SPAN_EXCLUSIVE_EXCLUSIVE stops the
        // first span from stretching over the text appended after it.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(" ");
        sb.setSpan(new DrawableImageSpan(AppContext.requireInstance(), R.drawable.iguana_kroom_ktv_icon_topic_left, 4), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(" ");
        sb.append(ResourceUtils.getString(R.string.iguana_ktv));
        sb.append(" ");
        SpannableString ss = SpannableString.valueOf(" ");
        ss.setSpan(new DrawableImageSpan(AppContext.requireInstance(), R.drawable.iguana_kroom_ktv_icon_topic_right, 4), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(ss);
        tvTitle.setText(sb);

        descText = findViewById(R.id.iguana_tvDesc1);
        descText.setText(ResourceUtils.getString(R.string.iguana_ktv_desc_1));
        TextView tvDesc2 = findViewById(R.id.iguana_tvDesc2);
        tvDesc2.setText(ResourceUtils.getString(R.string.iguana_ktv_desc_2));
        actionText = findViewById(R.id.iguana_tvAction);
        actionText.setText(ResourceUtils.getString(R.string.iguana_ktv_sing));
        closeButton = findViewById(R.id.iguana_ivClose);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // Closing passes false to showBlackJackToggle on the shared RoomDialogManager.
                RoomDialogManager.getInstance().showBlackJackToggle(false);
            }
        });
    }

}
