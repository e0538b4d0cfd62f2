/*
 * Tab view that inflates its own layout into itself and keeps a reference to the inner title
 * TextView. setTitle writes the title text, and setSelected passes the tab's selected state on to
 * the title, so both report the same state.
 */
package selraren.greater.safely.keypath.shandow.zige;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.StringResolver;
import androidx.core.view.ViewCompat;

/**
 * @description 标签视图
 */
public class FaceGroupTabView extends RelativeLayout {
    public TextView titleView;
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public FaceGroupTabView(Context context) {
        super(context);
        initViews();
    }

    public FaceGroupTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FaceGroupTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * All three constructors call this. It clears the relative padding before inflating, and it
     * must find titleView here because setTitle and setSelected use it directly.
     */
    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        ViewCompat.setPaddingRelative(this, 0, 0, 0, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.iguana_face_group_icon, this);
        titleView = findViewById(R.id.iguana_face_group_tab_title);
    }

    /**
     * Logs and returns extraDelay + baseDelay + offset, which is 700 + offset with the defaults.
     */
    public long computeDelay(long offset) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraDelay + baseDelay + offset;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    public void setTitle(String title) {
        SelsaVex.SelsaVex &= 0xe;
        titleView.setText(title);
    }

    @Override
    public void setSelected(boolean selected) {
        SelsaVex.SelsaVex &= 0xe;
        super.setSelected(selected);
        titleView.setSelected(selected);
    }
}
