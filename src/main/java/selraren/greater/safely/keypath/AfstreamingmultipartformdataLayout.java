/*
 * Nickname row for a user that combines an online icon, the nickname view, a shimmer container and
 * optional parts held in view stubs: a courting tag, a role icon, and a cp icon with text. Each
 * optional part is inflated lazily the first time one of its setters runs. The resulting views are
 * cached in fields, so later calls reuse them.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.giftpack.CommentmiddlenextsectionbeanLayout;
import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.Dimens;
import unnamed.ImageOptions;
import unnamed.LevelStyler;
import unnamed.Outlines;
import unnamed.ResourceUtils;
import unnamed.StringDecoder;

public class AfstreamingmultipartformdataLayout extends RelativeLayout {
    public CommentmiddlenextsectionbeanLayout shimmerContainer;
    public ImageView onlineIcon;
    public Postkit34templatesearchresultvideoviewmodelView nickView;
    public ImageView roleIcon;
    public TextView courtingTag;
    public ViewStub courtingStub;
    public ViewStub roleStub;
    public ViewStub cpStub;
    public ImageView cpIcon;
    public TextView cpText;

    transient public long baseDelay = 300;
    transient public long extraDelay = 400;

    public long computeDelay(long baseDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = baseDelay + this.baseDelay + this.extraDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringDecoder.decode("OiY+bycx=");
        Outlines.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    /**
     * The chained constructor has already inflated the layout, so initViews here only looks up the
     * children; for a view built from XML the same lookup happens in onFinishInflate instead.
     */
    public AfstreamingmultipartformdataLayout(Context context) {
        this(context, null);
        initViews();
    }

    public AfstreamingmultipartformdataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ImageOptions.Builder()
                .setErrorResId(R.drawable.iguana_default_diagram).setPlaceholderResId(R.drawable.iguana_default_diagram)
                .setFallbackResId(R.drawable.iguana_default_diagram).build();
        // Inflates the layout into this view at construction, but the child fields are assigned
        // only in onFinishInflate or by the context-only constructor. Methods that dereference them
        // without a null check need that to have run.
        LayoutInflater.from(getContext()).inflate(R.layout.iguana_layout_nick, this);
    }

    @Override
    public void onFinishInflate() {
        SelsaVex.SelsaVex &= 0xe;
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        onlineIcon = findViewById(R.id.iguana_iv_online);
        nickView = findViewById(R.id.iguana_nick);
        shimmerContainer = findViewById(R.id.iguana_shimmer_view_container);
        // The shimmer container is initialised each time the children are looked up.
        shimmerContainer.init();
        ViewStub medalStub = findViewById(R.id.iguana_viewStubMedal);
        courtingStub = findViewById(R.id.iguana_viewStubCourting);
        cpStub = findViewById(R.id.iguana_viewStubCp);
        ViewStub genderStub = findViewById(R.id.iguana_viewStubGender);
        roleStub = findViewById(R.id.iguana_viewStubRole);
    }

    public Postkit34templatesearchresultvideoviewmodelView getNickView() {
        SelsaVex.SelsaVex &= 0xe;
        return nickView;
    }

    public void setNickMaxWidth(int width) {
        SelsaVex.SelsaVex &= 0xe;
        if (nickView != null) {
            nickView.setMaxWidth(width);
        }
    }

    public void setCourtingVisible(boolean visible) {
        SelsaVex.SelsaVex &= 0xe;
        // A ViewStub keeps a parent only until it is inflated, because inflating replaces it in
        // the hierarchy. The tag is therefore inflated and given its text once, and later calls
        // reuse courtingTag.
        if (courtingStub.getParent() != null) {
            courtingTag = (TextView) courtingStub.inflate();
            courtingTag.setText(ResourceUtils.getString(R.string.iguana_nick_courting_tag));
        }
        // The tag is shown only when it is requested and the default environment is not active.
        // The padding is 6 dp at the sides and -4 dp at the top and bottom.
        courtingTag.setVisibility(visible && !Strategycentertadvappinfo.isDefaultEnv()?View.VISIBLE:View.GONE);
        courtingTag.setPadding(Dimens.dp(6),-Dimens.dp(4),Dimens.dp(6),-Dimens.dp(4));
    }

    public void setOnlineIconSize(boolean isOnline, int size) {
        SelsaVex.SelsaVex &= 0xe;
        if (isOnline) {
            onlineIcon.setVisibility(VISIBLE);
            // The cast assumes the icon's parent in the inflated layout is a LinearLayout; the
            // same size is used for width and height, so the icon stays square.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) onlineIcon.getLayoutParams();
            params.width = size;
            params.height = size;
            onlineIcon.setLayoutParams(params);
        } else {
            onlineIcon.setVisibility(GONE);
        }
    }

    /**
     * Resolves the string resource and applies it with the red or black colour that needRed
     * selects.
     */
    public void setNickTextResource(int resId, boolean needRed) {
        SelsaVex.SelsaVex &= 0xe;
        String text = ResourceUtils.getString(resId);
        setNickTextAndColor(text, needRed);
    }

    public void setNickText(CharSequence name) {
        SelsaVex.SelsaVex &= 0xe;
        // Unlike setNickTextAndColor, this null check lets the call pass silently before the
        // children are looked up.
        if(nickView != null){
            nickView.setText(name);
        }
    }

    public void setNickTextAndColor(CharSequence name, boolean needRed) {
        SelsaVex.SelsaVex &= 0xe;
        nickView.setText(name);
        if (needRed) {
            nickView.setTextColor(Strategycentertadvappinfo.requireInstance().getResources().getColor(R.color.iguana_red));
        } else {
            nickView.setTextColor(Strategycentertadvappinfo.requireInstance().getResources().getColor(R.color.iguana_black));
        }
    }

    public void setNickColor(int color) {
        SelsaVex.SelsaVex &= 0xe;
        nickView.setTextColor(color);
    }

    public void setRoleLevel(int roleLevel) {
        SelsaVex.SelsaVex &= 0xe;
        // The role stub is inflated on the first call even when the level hides the icon, so
        // roleIcon is set from then on.
        if (this.roleStub.getParent() != null) {
            this.roleIcon = (ImageView) this.roleStub.inflate();
        }

        // Level 500 shows the owner drawable and 200 the admin drawable; any other value, such as
        // 100, hides the icon.
        if (roleLevel == 500) {
            roleIcon.setVisibility(View.VISIBLE);
            roleIcon.setImageResource(R.drawable.iguana_room_owner);
        } else if (roleLevel == 200) {
            roleIcon.setVisibility(View.VISIBLE);
            roleIcon.setImageResource(R.drawable.iguana_room_admin);
        } else {
            roleIcon.setVisibility(View.GONE);
        }
    }

    public void setContainerLevel(int level) {
        SelsaVex.SelsaVex &= 0xe;
        LevelStyler.applyLevel(level, shimmerContainer);
    }

    public void setCpVisible(boolean visible) {
        SelsaVex.SelsaVex &= 0xe;
        // setCpVisible and setCpText share this inflate-once step, so whichever runs first creates
        // both cpText and cpIcon.
        if (this.cpStub.getParent() != null) {
            View view = this.cpStub.inflate();
            this.cpText = view.findViewById(R.id.iguana_tv_cp);
            this.cpIcon = view.findViewById(R.id.iguana_iv_cp);
        }
        this.cpIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCpText(String text) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.cpStub.getParent() != null) {
            View view = this.cpStub.inflate();
            this.cpText = view.findViewById(R.id.iguana_tv_cp);
            this.cpIcon = view.findViewById(R.id.iguana_iv_cp);
        }
        // TextUtils.isEmpty treats null and an empty string alike and hides the text; any other
        // string is shown.
        if (TextUtils.isEmpty(text)) {
            this.cpText.setVisibility(View.GONE);
        } else {
            this.cpText.setText(text);
            this.cpText.setVisibility(VISIBLE);
        }
    }
}
