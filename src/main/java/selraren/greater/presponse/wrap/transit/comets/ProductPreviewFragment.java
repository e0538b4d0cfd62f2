/*
 * Shows a full-width, heavily dimmed dialog that previews one item image, laid out in one of
 * several ways chosen by layoutType. Callers first store title, description, imageUrl and
 * layoutType through prepareLayout, a prepareLayoutN helper or showFromInfo, then show the
 * fragment. onViewCreated later reads those fields to set the two texts and decide which views to
 * show, inflating one of three ViewStubs for the bubble, info-card or user-title layouts. The user
 * is read from the user field or, if that is null, from InfoCache's current info. Lifting a finger
 * anywhere, or clicking the content, closes the dialog.
 */
package selraren.greater.presponse.wrap.transit.comets;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import selraren.greater.presponse.pennyweight.scrollable.UidView;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer;
import selraren.greater.safely.App;
import selraren.greater.safely.keypath.RoundedAvatarView;
import selraren.greater.safely.keypath.UserAvatarView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.BaseDialogFragment2;
import unnamed.BubbleImageLoader;
import unnamed.Dimens;
import unnamed.Dispatcher;
import unnamed.ImageLoader;
import unnamed.InfoCache;
import unnamed.ItemBatch;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.SvgaParser;
import unnamed.UiHelpers;
import unnamed.UserProfile;

public class ProductPreviewFragment extends BaseDialogFragment2 implements Dispatcher.Callback2 {
    public MediaProxyView frontBgView;
    public MediaProxyView productRingView;
    public MediaProxyView productView;
    public UserAvatarView userAvatarView;
    public String title;
    public String description;
    public String imageUrl;
    /**
     * Selects the branch in onViewCreated: 0, 1, 2, 4, 5, 6 and 8 each have their own layout, and
     * any other value falls to the centered default.
     */
    public int layoutType;
    public TextView goodsNameView;
    public TextView goodsDesView;
    public ViewStub infoCardStub;
    public ViewStub bubbleStub;
    /**
     * Both bubble texts are assigned only in bindBubbleViews, that is, when the bubble stub is
     * inflated for the first time.
     */
    public TextView bubbleText1;
    public TextView bubbleText2;
    public ViewStub actTitleStub;
    /**
     * Read by onViewCreated and the stub binders; if it is still null there, onViewCreated loads
     * InfoCache's current info into it.
     */
    public UserProfile user;
    public RoundedAvatarView avatarView;
    public ImageView productImageView;
    public TextView nickView;
    public transient long baseTimeout = 300L;
    public transient long extraTimeout = 400L;

    /**
     * Opens a preview with null title and description, so both text views end up INVISIBLE. The
     * fields are set before show because onViewCreated runs later and reads them.
     */
    public static void showDialog(androidx.fragment.app.FragmentManager fm, String imageUrl, int layoutType) {
        SelsaVex.SelsaVex &= 14;
        ProductPreviewFragment fragment = new ProductPreviewFragment();
        fragment.prepareLayout(null, null, imageUrl, layoutType);
        fragment.show(fm, StringResolver.decode("AxMEShwTFQ==="));
    }

    private void bindBubbleViews(View view) {
        SelsaVex.SelsaVex &= 14;
        LinearLayout llTextBubble = view.findViewById(R.id.iguana_ll_text_bubble);
        bubbleText1 = view.findViewById(R.id.iguana_tv_text_bubble1);
        // bubbleText2 is obtained through UiHelpers.setTextAndFind, which receives the first
        // bubble string, bubbleText1, the inflated view and the second id; bubbleText2 then gets
        // the second bubble string.
        bubbleText2 = (TextView) UiHelpers.setTextAndFind(R.string.iguana_bubble_text1, bubbleText1, view, R.id.iguana_tv_text_bubble2);
        bubbleText2.setText(ResourceUtils.getString(R.string.iguana_bubble_text2));
    }

    private void bindUserViews(View view) {
        SelsaVex.SelsaVex &= 14;
        avatarView = view.findViewById(R.id.iguana_riv_avatat);
        productImageView = view.findViewById(R.id.iguana_iv_product);
        nickView = view.findViewById(R.id.iguana_tv_nick);
        // Without a user, the avatar and nickname keep whatever the layout defines.
        if (user != null) {
            ImageLoader.getInstance().loadImage(user.getAvatar(), avatarView);
            nickView.setText(user.getNick());
        }
    }

    private void bindInfoCard(View view) {
        SelsaVex.SelsaVex &= 14;
        UserAvatarView bivUserAvatar = view.findViewById(R.id.iguana_biv_user_avatar);
        TextView tvUserName = view.findViewById(R.id.iguana_tvUserName);
        tvUserName.setTextColor(Color.WHITE);
        UidView uidView = view.findViewById(R.id.iguana_uidView);
        frontBgView = view.findViewById(R.id.iguana_ivFrontBg);

        // Adjust aspect ratio
        int width = Dimens.dpToPx(227.0F);
        // Height follows a 750:1220 ratio. For example, at density 3, dpToPx(227) is 681, and 681
        // * 1220 / 750 = 1107 after integer division. Multiplying before dividing keeps the
        // precision.
        frontBgView.getOptions().setHeight(width * 1220 / 750);
        if (user != null) {
            bivUserAvatar.setAvatarUrl(user.getAvatar());
            tvUserName.setText(user.getNick());
            uidView.setUserInfo(user);
        }
    }

    /**
     * Each prepareLayoutN is prepareLayout with layoutType fixed to N. None of them shows the
     * dialog, so show must be called afterwards.
     */
    public void prepareLayout6(String title, String description, String imageUrl) {
        SelsaVex.SelsaVex &= 14;
        this.title = title;
        this.description = description;
        this.layoutType = 6;
        this.imageUrl = imageUrl;
    }

    public void prepareLayout8(String title, String description, String imageUrl) {
        SelsaVex.SelsaVex &= 14;
        this.title = title;
        this.description = description;
        this.layoutType = 8;
        this.imageUrl = imageUrl;
    }

    public void prepareLayout2(String title, String description, String imageUrl) {
        SelsaVex.SelsaVex &= 14;
        this.title = title;
        this.description = description;
        this.layoutType = 2;
        this.imageUrl = imageUrl;
    }

    public void prepareLayout1(String title, String description, String imageUrl) {
        SelsaVex.SelsaVex &= 14;
        this.title = title;
        this.description = description;
        this.layoutType = 1;
        this.imageUrl = imageUrl;
    }

    public void prepareLayout5(String title, String description, String imageUrl) {
        SelsaVex.SelsaVex &= 14;
        this.title = title;
        this.description = description;
        this.layoutType = 5;
        this.imageUrl = imageUrl;
    }

    public void showFromInfo(androidx.fragment.app.FragmentManager fm, ItemBatch.Item item) {
        SelsaVex.SelsaVex &= 14;
        if (item == null) {
            return;
        }
        this.title = item.getTag();
        // Level 2 shows the item's label; any other level shows its author.
        this.description = item.getLevel() == 2 ? item.getLabel() : item.getAuthor();
        // Level 4 uses getPath, which goes into productImageView through ImageLoader; every other
        // level uses getLocalPath.
        this.imageUrl = item.getLevel() == 4 ? item.getPath() : item.getLocalPath();
        // The item level is used directly as layoutType, so a level the switch does not list falls
        // to the default layout.
        this.layoutType = item.getLevel();
        this.show(fm, StringResolver.decode("AxMEShwTFQ==="));
    }

    /**
     * Same sum as the other classes: computeDelay(0) returns 700 with the default timeouts, after
     * logging it.
     */
    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 14;
        long delay = baseTimeout + extraTimeout + base;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 14;
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, StringResolver.decode("OiY+bycx="));
    }

    @Override
    public void onLoaded(SvgaParser parser) {
        SelsaVex.SelsaVex &= 14;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 14;
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 0.9 almost fully darkens what is behind the dialog, and the MATCH_PARENT width makes the
        // preview span the screen horizontally.
        dialog.getWindow().setDimAmount(0.9f);
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 14;
        // The wrapper FrameLayout sees every touch before its children do, which is how a release
        // anywhere can close the preview.
        FrameLayout fl = new FrameLayout(getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                SelsaVex.SelsaVex &= 14;
                // Any finished touch closes the preview
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_UP:
                        // dismissAllowingStateLoss avoids the exception dismiss would throw after
                        // state has been saved. The event is still passed to the children below,
                        // so their click listeners still run.
                        ProductPreviewFragment.this.dismissAllowingStateLoss();
                        break;
                    default:
                        break;
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        // attachToRoot is true, so the layout becomes a child of the wrapper, and the wrapper is
        // what gets returned.
        inflater.inflate(R.layout.iguana_pop_product_preview, fl, true);
        return fl;
    }

    @Override
    public void onError() {
        SelsaVex.SelsaVex &= 14;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 14;
        super.onViewCreated(view, savedInstanceState);

        bubbleStub = view.findViewById(R.id.iguana_viewStubBubble);
        infoCardStub = view.findViewById(R.id.iguana_ViewStubInfoCard);
        actTitleStub = view.findViewById(R.id.iguana_ViewStubActTitle);

        goodsNameView = view.findViewById(R.id.iguana_tv_goods_name);
        goodsDesView = view.findViewById(R.id.iguana_tv_goods_des);
        productRingView = view.findViewById(R.id.iguana_siv_product_ring);
        productView = view.findViewById(R.id.iguana_siv_product);
        userAvatarView = view.findViewById(R.id.iguana_riv_user_avater);
        if (user == null) {
            // Falls back to the current info only once, and stores it in user for the stub binders
            // and the type 5 branch.
            user = InfoCache.getInstance().getCurrentInfo();
        }
        if (user != null) {
            userAvatarView.setAvatarUrl(user.getAvatar());
        }

        view.findViewById(R.id.iguana_rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 14;
                ProductPreviewFragment.this.dismiss();
            }
        });

        // Set texts
        if (!TextUtils.isEmpty(title)) {
            goodsNameView.setVisibility(View.VISIBLE);
            goodsNameView.setText(title);
        } else {
            // INVISIBLE rather than GONE keeps the text's space so the image does not move; an
            // empty string is treated the same as null.
            goodsNameView.setVisibility(View.INVISIBLE);//如果没有商品名则隐藏
        }

        if (!TextUtils.isEmpty(description)) {
            goodsDesView.setVisibility(View.VISIBLE);
            goodsDesView.setText(description);
        } else {
            goodsDesView.setVisibility(View.INVISIBLE);//如果没有商品描述则隐藏
        }

        // Load image by type
        switch (layoutType) {
            // Type 0 hides both product views and plays imageUrl as an SVGA animation on the
            // avatar view.
            case 0:
                productRingView.setVisibility(View.GONE);
                productView.setVisibility(View.GONE);
                userAvatarView.setVisibility(View.VISIBLE);
                userAvatarView.setSvga(imageUrl);
                break;
            case 6: //气泡
                productView.setVisibility(View.GONE);
                productRingView.setVisibility(View.GONE);
                userAvatarView.setVisibility(View.GONE);
                // A ViewStub has no parent once it has been inflated, so this check inflates and
                // binds it only the first time; a second inflate would throw.
                if (bubbleStub.getParent() != null) {
                    View bubbleLayout = bubbleStub.inflate();
                    bindBubbleViews(bubbleLayout);
                }
                // Both sample bubbles are styled from the same imageUrl with the right-hand role.
                BubbleImageLoader.bindBubble(imageUrl, bubbleText1, BubbleImageLoader.rightRole);
                BubbleImageLoader.bindBubble(imageUrl, bubbleText2, BubbleImageLoader.rightRole);
                break;
            case 8: //卡面
                productView.setVisibility(View.GONE);
                productRingView.setVisibility(View.GONE);
                userAvatarView.setVisibility(View.GONE);
                if (infoCardStub.getParent() != null) {
                    View infoCardLayout = infoCardStub.inflate();
                    bindInfoCard(infoCardLayout);
                }
                // frontBgView is assigned only inside bindInfoCard, so this line relies on the
                // stub having been inflated by this same instance.
                frontBgView.load(imageUrl);
                break;
            case 1:
                userAvatarView.setVisibility(View.GONE);
                // The ring is INVISIBLE rather than GONE, so it still takes up its space while
                // only the plain product image shows.
                productRingView.setVisibility(View.INVISIBLE);
                productView.setVisibility(View.VISIBLE);
                productView.load(imageUrl);
                break;
            case 2:
                userAvatarView.setVisibility(View.GONE);
                productView.setVisibility(View.GONE);
                // Type 2 is the reverse of type 1: the ring view is shown and loads the image, and
                // the plain product view is removed.
                productRingView.setVisibility(View.VISIBLE);
                productRingView.load(imageUrl);
                break;
            case 4:
                productRingView.setVisibility(View.GONE);
                productView.setVisibility(View.GONE);
                userAvatarView.setVisibility(View.GONE);
                if (actTitleStub.getParent() != null) {
                    View actTitleLayout = actTitleStub.inflate();
                    bindUserViews(actTitleLayout);
                }
                // productImageView is set in bindUserViews, so it exists only after the title stub
                // has been inflated.
                ImageLoader.getInstance().loadImage(imageUrl, productImageView);
                break;
            case 5:
                productRingView.setVisibility(View.INVISIBLE);
                productView.setVisibility(View.VISIBLE);
                userAvatarView.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = productView.getLayoutParams();
                // Type 5 forces the product view to Dimens.PRODUCT_HEIGHT before the animation
                // source is loaded.
                layoutParams.height = Dimens.PRODUCT_HEIGHT;
                productView.setLayoutParams(layoutParams);
                AnimPlayer.PlayDynamicInfo dynamicInfo = new AnimPlayer.PlayDynamicInfo();
                HashMap<String, AnimPlayer.ImageInfo> imageInfoMap = new HashMap<>();
                HashMap<String, AnimPlayer.TextInfo> imageText = new HashMap<>();
                dynamicInfo.setImages(imageInfoMap);
                dynamicInfo.setTexts(imageText);
                // With a user, the avatar is added under one key, and the nickname, cut to 12
                // characters with a suffix and placed into the who_enter_room text, is added under
                // another; without a user, both maps stay empty.
                if (user != null) {
                    imageInfoMap.put(StringResolver.decode("MhcKWggC="), new AnimPlayer.ImageInfo(user.getAvatar(), 100, 100));
                    final String userName = StringFormatter.truncate(user.getNick(), 12, StringResolver.decode("XU9F="));
                    final String mNickName = StringFormatter.format(ResourceUtils.getString(R.string.iguana_who_enter_room_s), userName);
                    imageText.put(StringResolver.decode("BwQYWg==="), new AnimPlayer.TextInfo(mNickName, ResourceUtils.getColorRes(App.requireInstance(), R.color.iguana_pure_white), 356, 27, 25));
                }
                productView.loadSource(imageUrl, dynamicInfo);
                break;
            default:
                // Unknown types hide the secondary content and show the image centered without
                // scaling.
                view.findViewById(R.id.iguana_ll_other_content).setVisibility(View.INVISIBLE);
                productView.setScaleType(ImageView.ScaleType.CENTER);
                productView.setVisibility(View.VISIBLE);
                productView.load(imageUrl);
                break;
        }
    }

    /**
     * Stores the fields without checking them; any layoutType value is accepted, and values the
     * switch does not list get the default layout.
     */
    public void prepareLayout(String title, String description, String imageUrl, int layoutType) {
        SelsaVex.SelsaVex &= 14;
        this.title = title;
        this.description = description;

        this.imageUrl = imageUrl;
        this.layoutType = layoutType;
    }

    public void prepareLayout4(String title, String description, String imageUrl) {
        SelsaVex.SelsaVex &= 14;
        this.title = title;
        this.description = description;
        this.layoutType = 4;
        this.imageUrl = imageUrl;
    }

    public void prepareLayout0(String title, String description, String imageUrl) {
        SelsaVex.SelsaVex &= 14;
        this.title = title;
        this.description = description;
        this.layoutType = 0;
        this.imageUrl = imageUrl;
    }
}
