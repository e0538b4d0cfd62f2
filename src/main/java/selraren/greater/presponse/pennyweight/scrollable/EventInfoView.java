package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows an event's description (simple HTML allowed). KEY_DESCRIPTION is the extra under which a
 * screen hands the description on.
 */
public class EventInfoView extends AppCompatTextView {
    public static final String KEY_DESCRIPTION = "description";

    public EventInfoView(Context context) {
        super(context);
    }

    public EventInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String description) {
        setText(TextUtils.isEmpty(description) ? "" : Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
    }
}
