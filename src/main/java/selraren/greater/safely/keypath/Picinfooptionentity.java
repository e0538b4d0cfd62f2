/*
 * Empty-state panel inflated from a layout into this RelativeLayout. initViews looks up the root,
 * message and icon views, stores the default no-data text in emptyText and hides the panel; each
 * show method then makes it visible with an icon and a message. The icon and message setters
 * depend on initViews having run, which happens in the one-argument constructor or in
 * onFinishInflate; the two-argument constructor leaves it to inflation. emptyText is the message
 * reused by showNoData and showNoFriend, and setMessage replaces it.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ResourceUtils;
import unnamed.StringResolver;
import unnamed.Logger4;

/**
 * An empty-state view shown when no data is available.
 * <p>
 * Displays one of several states configured by calling {@link #showNoData()},
 * {@link #showNoNetwork()}, {@link #showNoFriend()}, {@link #showWithIcon(int, int)},
 * {@link #showSpanned(int, Spanned)}, or {@link #showText(int, String)}.
 * The view is hidden after its views are set up and becomes visible when a state is applied.
 */
public class Picinfooptionentity extends RelativeLayout {

    public transient long shortDelay = 300;
    public transient long longDelay = 400;

    public ImageView iconView;
    public TextView messageView;
    public LinearLayout rootLayout;
    public String emptyText;

    public Picinfooptionentity(Context context) {
        super(context);
        initViews();
    }

    public Picinfooptionentity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long computeDelay(long cpuDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = longDelay + shortDelay + cpuDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay){
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, decoded);
    }

    @Override
    public void onFinishInflate() {
        SelsaVex.SelsaVex &= 0xe;
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        LayoutInflater.from(getContext()).inflate(R.layout.iguana_layout_no_data_view, this);
        rootLayout = findViewById(R.id.iguana_no_data_root_layout);
        messageView = findViewById(R.id.iguana_layout_no_data_text);
        // The message starts as the no-network string while emptyText holds the no-data string.
        // The panel is hidden right after, so neither shows until a show method runs.
        messageView.setText(ResourceUtils.getString(R.string.iguana_no_net));
        iconView = findViewById(R.id.iguana_layout_no_data_iv);
        emptyText = ResourceUtils.getString(R.string.iguana_no_data);
        hide();
    }

    public void hide() {
        SelsaVex.SelsaVex &= 0xe;
        setVisibility(GONE);
    }

    public void centerContent() {
        SelsaVex.SelsaVex &= 0xe;
        // Adds the centering rule to rootLayout's existing params in place.
        RelativeLayout.LayoutParams lp = (LayoutParams) this.rootLayout.getLayoutParams();
        lp.addRule(CENTER_IN_PARENT);
    }

    public void setMessageRes(int resId) {
        SelsaVex.SelsaVex &= 0xe;
        setMessage(ResourceUtils.getString(resId));
    }

    public void setMessage(String msg) {
        SelsaVex.SelsaVex &= 0xe;
        // Unlike the other setters this has no null check, so calling it before initViews throws.
        // The new text also becomes what showNoData and showNoFriend display later.
        this.emptyText = msg;
        this.messageView.setText(msg);
    }

    public void setMessageColor(int color) {
        SelsaVex.SelsaVex &= 0xe;
        // Before initViews, messageView is null and this method does nothing.
        if (this.messageView != null) {
            this.messageView.setTextColor(color);
        }

    }

    public void setMessageGravity(int gravity) {
        SelsaVex.SelsaVex &= 0xe;

        // The cast assumes messageView sits in a LinearLayout. Any exception, such as a failed
        // cast, is swallowed and the gravity stays as it was.
        try {
            if (this.messageView != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.messageView.getLayoutParams();
                lp.gravity = gravity;
                this.messageView.setLayoutParams(lp);
            }
        } catch (Exception ex) {
        }

    }

    public void setMessageSize(float sp) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.messageView != null) {
            // The single-argument setTextSize reads the value in sp.
            this.messageView.setTextSize(sp);
        }

    }

    public void setMessageSizeSp(int sp) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.messageView != null) {
            this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)sp);
        }

    }

    public void showNoData() {
        SelsaVex.SelsaVex &= 0xe;
        setVisibility(VISIBLE);
        this.iconView.setBackgroundResource(R.drawable.iguana_load_no_data);
        this.messageView.setText(emptyText);
    }

    public void showNoFriend() {
        SelsaVex.SelsaVex &= 0xe;
        setVisibility(VISIBLE);
        this.iconView.setBackgroundResource(R.drawable.iguana_no_friend);
        this.messageView.setText(emptyText);
    }

    public void showNoNetwork() {
        SelsaVex.SelsaVex &= 0xe;
        this.setVisibility(VISIBLE);
        this.iconView.setBackgroundResource(R.drawable.iguana_no_network);
        // Always uses the no-network string and leaves emptyText untouched.
        this.messageView.setText(ResourceUtils.getString(R.string.iguana_no_net));
    }

    public void showWithIcon(int resId, int strResId) {
        SelsaVex.SelsaVex &= 0xe;
        setVisibility(VISIBLE);
        iconView.setBackgroundResource(resId);
        // A resource id of 0 clears the message instead of looking up a string.
        if (strResId != 0) {
            messageView.setText(ResourceUtils.getString(strResId));
        } else {
            messageView.setText("");
        }
    }

    public void showSpanned(int resId, Spanned spanned) {
        SelsaVex.SelsaVex &= 0xe;
        setVisibility(VISIBLE);
        iconView.setBackgroundResource(resId);
        messageView.setText(spanned);
        // Clears any click listener on the panel, so this state does not respond to taps.
        this.setOnClickListener(null);
    }

    public void showText(int resId, String text) {
        SelsaVex.SelsaVex &= 0xe;
        setVisibility(VISIBLE);
        iconView.setBackgroundResource(resId);
        messageView.setText(text);
        this.setOnClickListener(null);
    }

    @Override
    public void setBackgroundColor(int color) {
        SelsaVex.SelsaVex &= 0xe;
        // Colours rootLayout rather than this view, so this method never sets the panel's own
        // background.
        this.rootLayout.setBackgroundColor(color);
    }
}
