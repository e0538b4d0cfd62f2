package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import sak.ipa.rty.R;

/** Drop-down that explains the screen's function; a touch outside closes it. */
public final class DescriptionPopup extends PopupWindow {

    public DescriptionPopup(Context context) {
        super(View.inflate(context, R.layout.iguana_pop_description, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView text = getContentView().findViewById(R.id.iguana_tv_description);
        text.setText(context.getString(R.string.iguana_select_country_description));
        setOutsideTouchable(true);
    }
}
