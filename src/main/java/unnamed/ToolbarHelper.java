/*
 * Builds and updates custom views inside an AppCompat Toolbar: a back TextView, a centred title, a
 * two-avatar intimacy bar and two search boxes. Each layout-building method first calls
 * resetToolbar, which blanks the toolbar's own title and installs it as the activity's support
 * action bar. The title and intimacy setups then remove the previous centre view marked with
 * tagKey before adding a new, tagged one. The smaller helpers (setTitleText, the theme, show and
 * hide methods) find these views by id, so they depend on a setup call having run first. A
 * separate instance part sums two stored longs with a given value and logs the result.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import selraren.greater.safely.App;
import selraren.greater.safely.inroom.category.avatar.UserProfileActivity;
import selraren.greater.safely.keypath.AvatarView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 帮助快速完成Toolbar的设置，包括直播间的Toolbar
 * Helpful class to setup the Toolbar, include the room toolbar
 */

public final class ToolbarHelper {
    /**
     * Marks the single swappable centre view (title or intimacy bar), so the next setup call can
     * find it with findViewWithTag and remove it.
     */
    public static final String tagKey = StringResolver.decode("BwAMcR0ZFUIXKw8aBBw==");

    /**
     * Builds or reuses the back view and the title. backDrawable must be non-null because its
     * bounds are set directly. A titleStyle of 0 selects the default title style.
     */
    public static void setBackAndTitle(Toolbar toolbar, final AppCompatActivity activity,
                                       String title, Drawable backDrawable, View.OnClickListener listener, int titleStyle) {
        // Clears bit 0 of SelsaVex.SelsaVex and leaves the other bits, so 7 becomes 6. Every
        // method below does the same.
        SelsaVex.SelsaVex &= 0xe;
        // Must run before any view is added: the support action bar is installed here, and later
        // getSupportActionBar() calls depend on that.
        resetToolbar(toolbar, activity);

        TextView backTv = toolbar.findViewById(R.id.iguana_back);

        // A back view is reused when one exists, so repeated calls don't stack several back
        // buttons.
        if (backTv == null) {
            backTv = new TextView(activity);
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            backTv.setGravity(Gravity.CENTER_VERTICAL);
            toolbar.addView(backTv, params);
        }

        // setCompoundDrawables draws with exactly the bounds it is given, so a 23 dp square has to
        // be set here or the icon gets no size.
        backDrawable.setBounds(0, 0, Dimens.dpToPx(23), Dimens.dpToPx(23));

        backTv.setCompoundDrawables(backDrawable, null, null, null);
        backTv.setOnClickListener(listener);
        backTv.setIncludeFontPadding(false);
        // Setting this id lets later lookups by the back id, such as the show, hide and theme
        // methods and findBackButton, reach a newly created view.
        backTv.setId(R.id.iguana_back);
        backTv.setTextColor(Color.parseColor(StringResolver.decode("UFJYHVpDUg===")));
        backTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        // Titles made by this class carry the tag, so after this removal the lookup below usually
        // finds nothing and a fresh title is built. Only an untagged view that has the title id
        // survives the removal and is reused.
        toolbar.removeView(toolbar.findViewWithTag(tagKey));
        TextView titleTv = toolbar.findViewById(R.id.iguana_toolbar_title);
        if (titleTv == null) {
            titleTv = createTitleView(toolbar, title, titleStyle);
            titleTv.setTag(tagKey);
            toolbar.addView(titleTv);
        }
        // Bold is applied after createTitleView, so it replaces the typeface its text appearance
        // set. The text is set again so that a reused title shows the new string.
        titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleTv.setText(title);
    }

    /**
     * Shared first step of every layout method. It blanks the built-in title so only the custom
     * views show text.
     */
    private static void resetToolbar(Toolbar toolbar, AppCompatActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        toolbar.setTitle("");
        activity.setSupportActionBar(toolbar);
    }

    /**
     * Returns a detached title: single-line, ellipsized at the end, centred and carrying the title
     * id. The caller is responsible for adding it and tagging it.
     */
    public static TextView createTitleView(Toolbar toolbar, String title, int titleStyle) {
        SelsaVex.SelsaVex &= 0xe;
        TextView titleTv = new TextView(toolbar.getContext());
        ActionBar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        titleTv.setLayoutParams(params);
        titleTv.setText(title);
        titleTv.setId(R.id.iguana_toolbar_title);
        titleTv.setSingleLine(true);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        // setTextAppearance runs after setTextSize, so a style that defines a text size replaces
        // the 17 dp set above. A titleStyle of 0 falls back to IguanaTitleTextStyle.
        if (titleStyle != 0) {
            titleTv.setTextAppearance(toolbar.getContext(), titleStyle);
        } else {
            titleTv.setTextAppearance(toolbar.getContext(), R.style.IguanaTitleTextStyle);
        }
        return titleTv;
    }

    public static void setBarBackground(AppCompatActivity activity, int color) {
        SelsaVex.SelsaVex &= 0xe;
        // Requires a support action bar from an earlier setup call. If none is set,
        // getSupportActionBar() returns null and this line throws NullPointerException.
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
    }

    public static void showDividerLine(Activity activity) {
        SelsaVex.SelsaVex &= 0xe;
        // The divider is looked up across the whole activity layout, and nothing happens if the
        // layout has none.
        View line = activity.findViewById(R.id.iguana_view_line);
        if (line != null) {
            line.setVisibility(View.VISIBLE);
        }
    }

    public static void hideDividerLine(Activity activity) {
        SelsaVex.SelsaVex &= 0xe;
        View line = activity.findViewById(R.id.iguana_view_line);
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    public static void showBackButton(Activity activity) {
        SelsaVex.SelsaVex &= 0xe;
        // The search covers the whole activity, so the first view with the back id is the one
        // shown or hidden.
        View backTv = activity.findViewById(R.id.iguana_back);
        if (backTv != null) {
            backTv.setVisibility(View.VISIBLE);
        }
    }

    public static void hideBackButton(Activity activity) {
        SelsaVex.SelsaVex &= 0xe;
        View backTv = activity.findViewById(R.id.iguana_back);
        if (backTv != null) {
            backTv.setVisibility(View.GONE);
        }
    }

    public static void setBackButtonRes(Toolbar toolbar, AppCompatActivity activity,
                                        int textRes, View.OnClickListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        // Resolves the string resource, then delegates with titleStyle 0, which gives the default
        // title style.
        String text = ResourceUtils.getString(textRes);
        setBackButtonWithIcon(toolbar, activity, text, listener, 0);
    }

    public static void setBackButton(Toolbar toolbar, final AppCompatActivity activity,
                                     String text, View.OnClickListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        // text becomes the toolbar title, not a label on the back view.
        setBackButtonWithIcon(toolbar, activity, text, listener, 0);
    }

    public static void setBackButtonWithIcon(Toolbar toolbar, final AppCompatActivity activity,
                                             String text, View.OnClickListener listener, int titleStyle) {
        SelsaVex.SelsaVex &= 0xe;
        // Always uses the black back icon, loaded through the application's resources.
        Drawable backDrawable = App.requireInstance().getResources().getDrawable(R.drawable.iguana_black_icon_more_70);
        setBackAndTitle(toolbar, activity, text, backDrawable, listener, titleStyle);
    }

    public static void setTitle(Toolbar toolbar, final AppCompatActivity activity, String title) {
        SelsaVex.SelsaVex &= 0xe;
        setTitleView(toolbar, activity, title, 0);
    }

    /**
     * Title-only layout: replaces the tagged centre view with a new title, clears the navigation
     * icon and returns the title. An existing back view is left in place.
     */
    public static View setTitleView(Toolbar toolbar, final AppCompatActivity activity,
                                    String title, int titleStyle) {
        SelsaVex.SelsaVex &= 0xe;
        resetToolbar(toolbar, activity);

        toolbar.removeView(toolbar.findViewWithTag(tagKey));
        View titleTv = createTitleView(toolbar, title, titleStyle);
        titleTv.setTag(tagKey);
        toolbar.addView(titleTv);
        toolbar.setNavigationIcon(null);
        return titleTv;
    }

    public static void setTitleRes(Toolbar toolbar, final AppCompatActivity activity, int titleRes) {
        SelsaVex.SelsaVex &= 0xe;
        // The chain runs setTitleRes, then setTitle, then setTitleView with style 0.
        String titleText = ResourceUtils.getString(titleRes);
        setTitle(toolbar, activity, titleText);
    }

    public static void setTitleText(Toolbar toolbar, String title) {
        SelsaVex.SelsaVex &= 0xe;
        // Only updates a title that already exists, and does nothing before a setup call has
        // created one.
        TextView titleTv = toolbar.findViewById(R.id.iguana_toolbar_title);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /**
     * Expects both the back view and the title to exist, for example from setBackAndTitle. If
     * either is missing, a NullPointerException follows.
     */
    public static void applyDarkTheme(Toolbar toolbar) {
        SelsaVex.SelsaVex &= 0xe;
        TextView backTv = toolbar.findViewById(R.id.iguana_back);
        int color = ResourceUtils.getColorRes(App.requireInstance(), R.color.iguana_black);
        backTv.setTextColor(color);
        Drawable backDrawable = toolbar.getContext().getResources().getDrawable(R.drawable.iguana_black_icon_more_70);
        // The WithIntrinsicBounds variant sizes the icon from the drawable itself, unlike the
        // fixed 23 dp bounds used in setBackAndTitle.
        backTv.setCompoundDrawablesRelativeWithIntrinsicBounds(backDrawable, null, null, null);

        TextView titleTv = toolbar.findViewById(R.id.iguana_toolbar_title);
        titleTv.setTextColor(ResourceUtils.getColorRes(App.requireInstance(), R.color.iguana_black));
    }

    public static void applyLightTheme(Toolbar toolbar) {
        SelsaVex.SelsaVex &= 0xe;
        TextView backTv = toolbar.findViewById(R.id.iguana_back);
        // The back text and the title both turn white, and the back icon switches to the white
        // drawable.
        int color = Color.WHITE;
        backTv.setTextColor(color);

        Drawable backDrawable = toolbar.getContext().getResources().getDrawable(R.drawable.iguana_white_icon_more_70);
        backTv.setCompoundDrawablesRelativeWithIntrinsicBounds(backDrawable, null, null, null);

        TextView titleTv = toolbar.findViewById(R.id.iguana_toolbar_title);
        titleTv.setTextColor(color);
    }

    /**
     * Inflates the centred intimacy bar showing the other user's avatar and the current user's
     * avatar, with the intimacy value between them. user must be non-null, because its avatar is
     * read unconditionally below.
     */
    public static View buildIntimateView(final Toolbar toolbar, final UserProfile user, long intimateValue, int roomId) {
        SelsaVex.SelsaVex &= 0xe;
        // The view is inflated with a null parent, so its layout params are set by hand just
        // after.
        final RelativeLayout intimateView = (RelativeLayout) LayoutInflater.from(toolbar.getContext()).inflate(R.layout.iguana_actionbar_intimate, null);
        ActionBar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        intimateView.setLayoutParams(params);

        // Read once, when the bar is built. The click handler keeps this reference, so a later
        // change of the cached current user does not reach it.
        final UserProfile selfUser = InfoCache.getInstance().getCurrentInfo();
        AvatarView oppPhoto = intimateView.findViewById(R.id.iguana_riv_opposite);
        oppPhoto.setBorder(1, Color.WHITE);
        oppPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // Tapping does nothing when no user is known.
                if (user != null) {
                    UserProfileActivity.start(toolbar.getContext(), user.getUidValue());
                }
            }
        });
        AvatarView selfPhoto = intimateView.findViewById(R.id.iguana_riv_self);
        selfPhoto.setBorder(1, Color.WHITE);
        selfPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                if (selfUser != null) {
                    UserProfileActivity.start(toolbar.getContext(), selfUser.getUidValue());
                }
            }
        });

        oppPhoto.setAvatarUrl(user.avatar);

        // Without a cached current user, the self avatar stays as inflated.
        if (selfUser != null) {
            selfPhoto.setAvatarUrl(selfUser.avatar);
        }

        TextView intimateTv = intimateView.findViewById(R.id.iguana_tv_intimate_value);
        // Appending to an empty string turns the long into its decimal text, for example 1200
        // becomes "1200".
        intimateTv.setText(intimateValue + "");

        ImageView intimateIv = intimateView.findViewById(R.id.iguana_iv_intimate_icon);

        int iconRes = StringFormatter.getIntimateIconRes(roomId);
        // A result of 0 means no icon, and the image view keeps whatever the layout gave it.
        if (iconRes != 0) {
            Drawable icon = toolbar.getContext().getResources().getDrawable(iconRes);
            icon.setBounds(0, 0, Dimens.dpToPx(15), Dimens.dpToPx(15));
            intimateIv.setImageDrawable(icon);
        }

        return intimateView;
    }

    /**
     * Replaces the centre view with the intimacy bar and makes sure a back view exists with the
     * listener attached. The iconRes argument is passed as the fourth argument of
     * buildIntimateView.
     */
    public static void showIntimateBar(final Toolbar toolbar, final AppCompatActivity activity, UserProfile user,
                                       long intimateValue, int iconRes, View.OnClickListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        resetToolbar(toolbar, activity);

        toolbar.removeView(toolbar.findViewWithTag(tagKey));
        View intimateView = buildIntimateView(toolbar, user, intimateValue, iconRes);
        if (intimateView != null) {
            intimateView.setTag(tagKey);
            toolbar.addView(intimateView);
            // The params are re-read after addView, forced to centre gravity and applied, and
            // requestLayout then makes the toolbar lay out again with them.
            Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) intimateView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            intimateView.setLayoutParams(layoutParams);
            intimateView.requestLayout();
        }

        TextView backButton = toolbar.findViewById(R.id.iguana_back);
        // An existing back view keeps its icon and text settings and only gets the new listener
        // below.
        if (backButton == null) {
            backButton = new TextView(activity);
            // A new back view gets the black icon at its own size and centre-vertical gravity. No
            // text colour or size is set on it.
            backButton.setCompoundDrawablesRelativeWithIntrinsicBounds(toolbar.getContext().getResources().getDrawable(R.drawable.iguana_black_icon_more_70), null, null, null);
            backButton.setId(R.id.iguana_back);
            ActionBar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            toolbar.addView(backButton, params);
        }
        backButton.setOnClickListener(listener);
    }

    /**
     * Fills the toolbar with a room search box and returns its EditText so the caller can read or
     * watch the input. This layout is not tagged, so later setup calls do not remove it through
     * tagKey.
     */
    public static EditText addSearchRoomLayout(Toolbar toolbar, AppCompatActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        resetToolbar(toolbar, activity);

        RelativeLayout searchRoomView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.iguana_search_room_layout, null);
        // Drops the inflated view's own background.
        searchRoomView.setBackground(null);

        LinearLayout inputContainer = searchRoomView.findViewById(R.id.iguana_ll_editText);
        final EditText mEditText = searchRoomView.findViewById(R.id.iguana_editText);
        mEditText.setHint(ResourceUtils.getString(R.string.iguana_input_search_room));

        final Button deleteTextBtn = searchRoomView.findViewById(R.id.iguana_delete_btn);
        deleteTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // Clearing the text fires onTextChanged, which hides this button again.
                mEditText.setText("");
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
                // The text is trimmed, so input of only spaces counts as empty. "  " hides the
                // clear button and unselects the container, while " a" shows the button and
                // selects the container.
                String text = s.toString().trim();
                if (text.length() > 0) {
                    deleteTextBtn.setVisibility(View.VISIBLE);
                    inputContainer.setSelected(true);
                } else {
                    deleteTextBtn.setVisibility(View.GONE);
                    inputContainer.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
        // MATCH_PARENT in both directions lets the search box take all the space the toolbar gives
        // it.
        ActionBar.LayoutParams startAlignLp = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        toolbar.addView(searchRoomView, startAlignLp);
        return mEditText;
    }

    /**
     * Works the same way as addSearchRoomLayout but inflates the user search layout. It sets the
     * same hint string resource as the room search.
     */
    public static EditText addSearchUserLayout(Toolbar toolbar, AppCompatActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        resetToolbar(toolbar, activity);

        RelativeLayout searchUserView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.iguana_search_user_layout, null);
        searchUserView.setBackground(null);

        LinearLayout inputContainer = searchUserView.findViewById(R.id.iguana_ll_editText);
        final EditText mEditText = searchUserView.findViewById(R.id.iguana_editText);
        mEditText.setHint(ResourceUtils.getString(R.string.iguana_input_search_room));

        final Button deleteTextBtn = searchUserView.findViewById(R.id.iguana_delete_btn);
        deleteTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                mEditText.setText("");
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
                // The same trim rule applies here: whitespace-only input hides the clear button.
                String text = s.toString().trim();
                if (text.length() > 0) {
                    deleteTextBtn.setVisibility(View.VISIBLE);
                    inputContainer.setSelected(true);
                } else {
                    deleteTextBtn.setVisibility(View.GONE);
                    inputContainer.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
        ActionBar.LayoutParams startAlignLp = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        toolbar.addView(searchUserView, startAlignLp);
        return mEditText;
    }

    public static TextView findBackButton(Toolbar toolbar) {
        SelsaVex.SelsaVex &= 0xe;
        // Returns null when no setup call has added a back view.
        return (TextView) toolbar.findViewById(R.id.iguana_back);
    }

    public static TextView findTitleView(Toolbar toolbar) {
        SelsaVex.SelsaVex &= 0xe;
        // Returns null when no title with this id is in the toolbar.
        return (TextView) toolbar.findViewById(R.id.iguana_toolbar_title);
    }

    /**
     * base and offset are added to every value passed to accumulate. Both start at 0.
     */
    public transient long base;
    public transient long offset;

    /**
     * Returns offset + base + nanoTime and logs that sum. Long addition wraps silently on
     * overflow. Example: base 1000, offset 50 and nanoTime 7 give 1057.
     */
    public long accumulate(long nanoTime) {
        SelsaVex.SelsaVex &= 0xe;
        long ts = this.offset + this.base + nanoTime;

        logElapsed(ts);
        return ts;

    }

    public void logElapsed(long elapsedNanos) {
        SelsaVex.SelsaVex &= 0xe;
        String key = StringResolver.decode("OiY+bycx=");
        // Passes the key, a fresh StringBuilder and the computed sum to Logger4.logValue. Its
        // result is not used.
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), elapsedNanos, key);

    }
}
