package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import sak.ipa.rty.R;
import unnamed.ItemInfo3;

/**
 * Shows a user's id as a label; a pretty id (level above 0) gets its own plain badge colour.
 */
public class PhotosviewcontrollerView extends AppCompatTextView {
    /** Index under which a user title list carries an id entry. */
    public static final int TITLE_INDEX_UID = 9;

    public PhotosviewcontrollerView(Context context) {
        this(context, null);
    }

    public PhotosviewcontrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
    }

    /** A title entry for the id: flags holds the pretty level, name the id text. */
    public static ItemInfo3 createInfo(int level, String uid) {
        ItemInfo3 info = new ItemInfo3(0, uid, TITLE_INDEX_UID);
        info.flags = level;
        return info;
    }

    public void applyDefaultDimens() {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        int padH = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(padH, 0, padH, 0);
    }

    public void showUid(int level, String uid) {
        setText(uid);
        GradientDrawable badge = new GradientDrawable();
        badge.setCornerRadius(getResources().getDisplayMetrics().density * 8);
        badge.setColor(getResources().getColor(level > 0
                ? R.color.iguana_widgets_uid_pretty : R.color.iguana_widgets_uid_plain));
        setBackground(badge);
    }

    /** The id with its owner's name; the owner's name is not shown on the label. */
    public void showUid(String uid, String ownerName) {
        showUid(0, uid);
    }

    public void setColorRes(int colorRes) {
        setTextColor(getResources().getColor(colorRes));
    }

    /** Clears the id and its badge before the label is bound again. */
    public void reset() {
        setText(null);
        setBackground(null);
    }

    /** The user's id, with the badge of the user's pretty level unless plain is set. */
    public void bindUser(unnamed.UserProfile user, boolean plain) {
        int level = plain || user.prettyUidInfo == null ? 0 : user.prettyUidInfo.prettyUid;
        showUid(level, user.uid);
    }
}
