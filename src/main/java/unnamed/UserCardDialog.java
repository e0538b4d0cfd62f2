/*
 * Shows a room user card as a dialog fragment: it loads one user's profile, family, gift totals
 * and room title, then shows or hides the card's sections and buttons by that user's seat and by
 * the viewer's own room role. onResume starts, once only, four independent requests keyed by the
 * uid from the arguments; each callback checks isActive before it touches views. The profile
 * callback goes through applyUserInfo and refreshUserInfo, which merges seat data from RoomActions
 * and then calls bindUserInfo, the single place that decides visibility. onClick routes every
 * button to room actions, pages or the host's UserCardListener, and most branches dismiss the card
 * first. Follow and unfollow results come back through EventDispatcher codes 3103 and 3203, which
 * update only the follow icon.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import selraren.greater.presponse.duid.combation.swipeable.McsceneryexplainpackageheaderActivity;
import selraren.greater.presponse.hosts.scene.commemt.TrackeractiontargetcontextActivity;
import selraren.greater.presponse.overwrite.MembershipActivity;
import selraren.greater.presponse.overwrite.TextKey;
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.presponse.pennyweight.scrollable.UidView;
import selraren.greater.presponse.pennyweight.scrollable.RingFlashView;
import selraren.greater.presponse.pennyweight.scrollable.WealthLevelView;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;
import selraren.greater.safely.App;
import selraren.greater.safely.inroom.category.KandiannewrefreshcontroldelegateActivity;
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;
import selraren.greater.safely.inroom.category.avatar.UserProfileActivity;
import selraren.greater.safely.inroom.category.coalescing.blackboard.TabbarrecolivemerchantanchorviewmodelActivity;
import selraren.greater.safely.keypath.FlexLayoutManager;
import selraren.greater.safely.keypath.ListLayoutManager;
import selraren.greater.safely.keypath.AvatarView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 用户框
 */

public class UserCardDialog extends BaseDialogFragment2 implements View.OnClickListener, EventDispatcher.Listener {
    /**
     * Integer math that multiplies before it divides, so no precision is lost to an early
     * division: a screen height of 1500 gives 1500 * 1220 = 1830000, and / 750 = 2440.
     * onViewCreated uses it as the maximum width of the front background view.
     */
    public static final int DIALOG_HEIGHT = Dimens.screenHeight() * 1220 / 750;

    /**
     * stepTime and baseTime are only read by scheduleAt, which adds both to the time it is given.
     */
    public transient long stepTime = 300;
    public transient long baseTime = 400;

    /**
     * The host supplies an implementation through newInstance or setListener. onClick calls each
     * method only after it has dismissed the card, and it checks the listener for null only on the
     * @ path.
     */
    public interface UserCardListener {
        /** The send-gift button: the gift panel opens on this user. */
        void onProfileLoaded(UserProfile user);

        /** The @ button: this user is mentioned in the room's input. */
        void onLoadFailed(AitInfo message);
    }

    public View familyLayout;
    public TextView familyNameText;
    public ImageView familyIcon;
    /**
     * Starts null. onResume replaces it with a blank profile that holds just the uid, and
     * applyUserInfo and bindUserInfo later replace it with the loaded profile. Click handlers read
     * it, so some clicks before loading see only the uid.
     */
    public UserProfile userInfo;
    public MediaProxyView frontBgView, identityAnim, ringView;
    public RingFlashView ringFlashView;
    public WealthLevelView wealthLevelView;
    public View sendGiftContainer, sendGiftButton;
    /**
     * Captured right after the rounded white gradient is applied in onViewCreated, so bindUserInfo
     * can put it back when a user has no custom background image.
     */
    public Drawable defaultBackground;
    public TextView sendGiftText, reportText, followText;
    public ImageView reportIcon;
    public View bottomGap, viewAction, viewLine1;
    public ImageView atIcon;
    public ImageView giftIcon;
    public View giftLayout;
    public TextView giftCountText;
    public ImageView nobleLevelIcon;
    public View nobleLayout;
    public TextView nobleLevelText;
    public ImageView nobleVipIcon;
    public ImageView familyBadge;
    public ImageView cpLevelIcon;
    public TextView tvGuild;

    public RecyclerView medalList, titleList, giftList;
    /**
     * Each adapter lives as long as the fragment. bindUserInfo and the gift stats callback only
     * replace their items, and never the adapters.
     */
    public final MedalAdapter medalAdapter = new MedalAdapter();
    public final UserTitleAdapter titleAdapter = new UserTitleAdapter();
    public final GiftAdapter giftAdapter = new GiftAdapter();

    public TextView identityText;
    public TextView userNameText;
    public AvatarView avatarView;
    public AvatarView secondAvatarView;
    public FrameLayout micActionLayout;
    public FrameLayout micStatusLayout;
    public FrameLayout userManagementLayout;
    public FrameLayout blockadeLayout;
    public FrameLayout kickOutLayout;
    public TextView micActionText;
    public TextView micStatusText;
    public TextView userManagementText;
    public TextView blockadeText;
    public TextView kickOutText;
    public UserCardListener listener;
    public View actionLayout;
    public UidView uidView;
    /**
     * Makes the loading in onResume run only on the first resume, so returning from an opened page
     * does not fire the requests again.
     */
    public boolean firstResume = true;
    public View cpLayout;
    public TextView loveValueText;
    public TextView membershipText;

    /**
     * The uid is stored in the arguments Bundle under a decoded key, and onResume reads it back
     * with a default of 0. The listener is kept only in a field and is not put in the Bundle.
     */
    public static UserCardDialog newInstance(int uid, UserCardListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        Bundle args = new Bundle();
        args.putInt(StringResolver.decode("BggP="), uid);
        UserCardDialog fragment = new UserCardDialog();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * A static accessor, so the anonymous confirm callbacks in the blockade and kick-out dialogs
     * can read the current profile at the moment the user confirms, not when the dialog was built.
     */
    public static UserProfile getUserInfo(UserCardDialog instance) {
        SelsaVex.SelsaVex &= 0xe;
        return instance.userInfo;
    }

    /**
     * Called with true when the user has a custom background image and with false otherwise. The
     * selected state lets selector resources switch the text to their alternate look, while the
     * gift icons and divider colors are swapped here by hand. setActionVisibility later reads
     * isSelected on these same views, so this must run before it.
     */
    private void updateSelectedState(boolean selected) {
        SelsaVex.SelsaVex &= 0xe;
        micActionText.setSelected(selected);
        micStatusText.setSelected(selected);
        blockadeText.setSelected(selected);
        kickOutText.setSelected(selected);
        userNameText.setSelected(selected);
        identityText.setSelected(selected);
        atIcon.setSelected(selected);
        reportIcon.setSelected(selected);
        sendGiftText.setSelected(selected);
        followText.setSelected(selected);
        reportText.setSelected(selected);
        userManagementText.setSelected(selected);
        if (selected) {
            reportIcon.setImageResource(R.drawable.iguana_giftgiving_white);
            sendGiftText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.iguana_giftgiving_white, 0, 0);
        } else {
            sendGiftText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.iguana_dynamic_info_gift, 0, 0);
            reportIcon.setImageResource(R.drawable.iguana_dynamic_info_gift);
        }
        // The three dividers share one color choice: a faded version of the same color when
        // selected, the plain color otherwise.
        viewLine1.setBackgroundColor(ResourceUtils.getColorRes(App.requireInstance(),
                selected ? R.color.iguana_color_eaeaf2_30 : R.color.iguana_color_eaeaf2));
        bottomGap.setBackgroundColor(ResourceUtils.getColorRes(App.requireInstance(),
                selected ? R.color.iguana_color_eaeaf2_30 : R.color.iguana_color_eaeaf2));
        viewAction.setBackgroundColor(ResourceUtils.getColorRes(App.requireInstance(),
                selected ? R.color.iguana_color_eaeaf2_30 : R.color.iguana_color_eaeaf2));
    }

    /**
     * Fills the family strip from a paged family request, or hides it at once in the default
     * environment without any request.
     */
    private void loadFamilyInfo(int uid) {
        SelsaVex.SelsaVex &= 0xe;
        if (App.isDefaultEnv()){
            familyLayout.setVisibility(View.GONE);
            return;
        }
        // Nothing checks the order of replies: if the view is gone when the reply arrives,
        // isActive turns the callback into a no-op.
        HttpClient2.request(AppConfig.baseLogPath, FamilyApi.createPagedParams(uid),
                new ResponseConverter<ApiResponse<ProfileInfo>>() {
                    @Override
                    public void onSuccess(int requestId, ApiResponse<ProfileInfo> response, int callId,
                                          Object tag) {
                        SelsaVex.SelsaVex &= 0xe;
                        try {
                            // When the call fails, the data is null or the fragment is inactive,
                            // the family layout keeps whatever visibility the layout file gave it.
                            if (response.isSuccess() && response.data != null && isActive()) {
                                // The family id comes from parsing the response's name field as an
                                // int. Only a value above 0 shows the strip, so a parse result of
                                // 0 or less leaves it untouched.
                                int familyId = StringFormatter.toInt(response.data.getName());
                                if (familyId > 0) {
                                    int level = StringFormatter.toInt(response.data.getLabel());
                                    familyLayout.setVisibility(View.VISIBLE);
                                    // The gradient starts from the family level's start color,
                                    // runs right to left in RTL locales, and rounds only one
                                    // corner with the tag radius.
                                    GradientBuilder.of(familyLayout)
                                            .setGradient(LevelIcons.startColor(level),
                                                    StringFormatter.isRtl() ? GradientDrawable.Orientation.RIGHT_LEFT
                                                            : GradientDrawable.Orientation.LEFT_RIGHT,
                                                    0, Dimens.tagRadius, 0, 0);
                                    ImageLoader.getInstance().displayImage(response.data.getCode(), familyIcon, new ImageConfig.Builder()
                                            .setScaleType(ImageView.ScaleType.CENTER_CROP)
                                            .setErrorResId(R.drawable.iguana_default_diagram)
                                            .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                            .setFallbackResId(R.drawable.iguana_default_diagram).build());
                                    familyNameText.setText(response.data.getUrl());
                                    ImageLoader.getInstance().loadImage(LevelIcons.levelIcon(StringFormatter.toInt(response.data.getLabel())), familyBadge);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while binding, such as a bad image URL or a missing
                            // view, hides the whole strip instead of showing it half filled.
                            familyLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int requestId, String msg, int errCode, Object tag) {
                        SelsaVex.SelsaVex &= 0xe;
                        // Hides the strip only while the fragment is still active, because
                        // touching views of a destroyed card could fail.
                        if (isActive())
                            familyLayout.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * The account store's callback. A profile is applied only when the load reports success and
     * returns a non-null profile; otherwise the blank uid-only profile from onResume stays in
     * place.
     */
    private void applyUserInfo(boolean query, UserProfile userInfo, Object tag) {
        SelsaVex.SelsaVex &= 0xe;
        if (query && userInfo != null) {
            this.userInfo = userInfo;
            refreshUserInfo(this.userInfo);
        }
    }

    /**
     * Opens the noble page URL from AppConfig in the web page activity; the clicked view is
     * ignored.
     */
    private void openNoblePage(View view) {
        SelsaVex.SelsaVex &= 0xe;
        ActivityRouter.startActivitySafely(getContext(),
                new Intent(getContext(), PalertviewdelegateActivity.class).putExtra(ContactsencryptdataView.UrlKey, AppConfig.nobleUrl));
    }

    /**
     * Every medal opens the same medal page for the card's user, whichever position was tapped. It
     * dereferences userInfo, which onResume has set by the time medals can show.
     */
    private void openMedalPage(BaseAdapter2 adapter, View view, int position) {
        SelsaVex.SelsaVex &= 0xe;
        TabbarrecolivemerchantanchorviewmodelActivity.launchActivity(requireContext(), userInfo.getUidValue());
    }

    // The medal list never scrolls on its own
    private static Boolean canScroll() {
        SelsaVex.SelsaVex &= 0xe;
        return Boolean.FALSE;
    }

    /**
     * Runs last in bindUserInfo, so in the default environment the noble strip is hidden even
     * after it was filled.
     */
    public void hideNobleLayout() {
        SelsaVex.SelsaVex &= 0xe;
        if (App.isDefaultEnv()){
            nobleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For the viewer's own card, the action row and its divider are hidden and the send-gift area
     * is shown. For anyone else, the send-gift container is hidden and the row is styled by
     * whether the bottom send-gift button is visible.
     */
    public void setActionVisibility(boolean isSelf) {
        SelsaVex.SelsaVex &= 0xe;
        if (isSelf) {
            actionLayout.setVisibility(View.GONE);
            viewAction.setVisibility(View.GONE);
            sendGiftButton.setVisibility(View.VISIBLE);
            sendGiftContainer.setVisibility(View.VISIBLE);
        } else {
            sendGiftContainer.setVisibility(View.GONE);
            // Depends on the sendGiftButton visibility that bindUserInfo set just before this
            // call. Moving this call earlier in bindUserInfo would read a stale visibility.
            if (sendGiftButton.getVisibility() == View.VISIBLE) {
                GradientBuilder.StyleBuilder builder = GradientBuilder.STYLE_BUILDER;
                // Each action view gets a rounded fill; the faded fill is used when
                // updateSelectedState marked the view selected, meaning a custom background is
                // shown.
                builder.forView(atIcon).setColor(
                        ResourceUtils.getColorRes(App.requireInstance(), atIcon.isSelected() ? R.color.iguana_color_f5f5f9_10 :
                                R.color.iguana_color_f5f5f9),
                        Dimens.actionRadius);
                builder.forView(reportIcon).setColor(
                        ResourceUtils.getColorRes(App.requireInstance(), reportIcon.isSelected() ? R.color.iguana_color_f5f5f9_10 :
                                R.color.iguana_color_f5f5f9),
                        Dimens.actionRadius);
                builder.forView(followText).setColor(
                        ResourceUtils.getColorRes(App.requireInstance(), followText.isSelected() ? R.color.iguana_color_f5f5f9_10 :
                                R.color.iguana_color_f5f5f9),
                        Dimens.actionRadius);
                // With the bottom button visible, the row's own background and divider are dropped
                // because each button already has its own fill.
                viewAction.setVisibility(View.GONE);
                actionLayout.setBackground(null);
            } else {
                // With no bottom button, the buttons lose their individual fills and the divider
                // line separates the row instead.
                viewAction.setVisibility(View.VISIBLE);
                atIcon.setBackground(null);
                reportIcon.setBackground(null);
                followText.setBackground(null);
            }
            actionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示屏蔽对话框
     */
    public void showBlockadeDialog() {
        SelsaVex.SelsaVex &= 0xe;
        // A null activity also fails this test, so a detached fragment skips the confirm dialog
        // and blocks at once.
        if (getActivity() instanceof Activity) {
            CountdownTextDialog dialog = new CountdownTextDialog(getActivity());
            dialog.setTitle(ResourceUtils.getString(R.string.iguana_kroom_blockade_title));
            dialog.setMessage(ResourceUtils.getString(R.string.iguana_kroom_blockade_desc));
            dialog.setMessageGravity(Gravity.CENTER);
            dialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel1), new ResultNotifier() {
                @Override
                public void onNotify(DialogInterface2 dialog, int which) {
                    SelsaVex.SelsaVex &= 0xe;
                    dialog.dismiss();
                }
            });
            // On confirm, both the confirm dialog and the card close, and then the user is blocked
            // with flag 1. The profile is read through getUserInfo at confirm time and skipped if
            // it is null.
            dialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm1),
                    new ResultNotifier() {
                        @Override
                        public void onNotify(DialogInterface2 dialog, int which) {
                            SelsaVex.SelsaVex &= 0xe;
                            dialog.dismiss();
                            dismiss();
                            if (getUserInfo(UserCardDialog.this) != null) {
                                RoomActions.block(getUserInfo(UserCardDialog.this).getUidValue(),
                                        1);//屏蔽
                            }
                        }
                    });
            dialog.show();
        } else {
            // With no host activity no dialog can be shown, so the card closes without saving
            // state and the block is sent directly.
            dismissAllowingStateLoss();
            if (userInfo != null) {
                RoomActions.block(userInfo.getUidValue(), 1);//屏蔽
            }
        }
    }

    /**
     * 显示踢出对话框
     */
    public void showKickOutDialog() {
        SelsaVex.SelsaVex &= 0xe;
        // Same flow as the blockade dialog, with kick-out texts and RoomActions.kickOut. The
        // positive button here closes the card with dismissAllowingStateLoss.
        if (getActivity() instanceof Activity) {
            CountdownTextDialog dialog = new CountdownTextDialog(getActivity());
            dialog.setTitle(ResourceUtils.getString(R.string.iguana_kroom_kick_out_title));
            dialog.setMessage(ResourceUtils.getString(R.string.iguana_kroom_kick_out_desc));
            dialog.setMessageGravity(Gravity.CENTER);
            dialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel1), new ResultNotifier() {
                @Override
                public void onNotify(DialogInterface2 dialog, int which) {
                    SelsaVex.SelsaVex &= 0xe;
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm1),
                    new ResultNotifier() {
                        @Override
                        public void onNotify(DialogInterface2 dialog, int which) {
                            SelsaVex.SelsaVex &= 0xe;
                            dialog.dismiss();
                            // The card closes before the kick request is sent, and the request is
                            // skipped if the profile is null.
                            dismissAllowingStateLoss();
                            if (getUserInfo(UserCardDialog.this) != null) {
                                RoomActions.kickOut(getUserInfo(UserCardDialog.this).getUidValue());
                            }
                        }
                    });
            dialog.show();
        } else {
            // Without an activity the kick is sent at once, with no confirmation.
            dismissAllowingStateLoss();
            if (userInfo != null) {
                RoomActions.kickOut(userInfo.getUidValue());
            }
        }
    }

    /**
     * Replaces any earlier listener. onClick calls it directly on the send-gift path, so that path
     * needs a non-null listener.
     */
    public void setListener(UserCardListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        // The view is only inflated here; the views are looked up and all click wiring happens in
        // onViewCreated.
        return inflater.inflate(R.layout.iguana_pop_user_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds every view field and its click handling once. The fields are dereferenced later
        // without null checks, so this must finish before bindUserInfo or any request callback
        // runs.
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        // A tap on the outer background closes the card (see onClick). The top area gets the same
        // listener but has no case there, so taps on it do nothing.
        view.findViewById(R.id.iguana_rl_bg).setOnClickListener(this);
        view.findViewById(R.id.iguana_rl_top).setOnClickListener(this);
        frontBgView = view.findViewById(R.id.iguana_ivFrontBg);
        // Builds the white card background with only the two top corners rounded;
        // defaultBackground keeps this drawable for bindUserInfo to restore.
        GradientBuilder.of(frontBgView)
                .setColor(ResourceUtils.getColorRes(App.requireInstance(), R.color.iguana_pure_white), Dimens.cornerRadius)
                .setCorners(Dimens.cornerRadius, Dimens.cornerRadius, 0, 0)
                .rectangle()
                .ring()
                .setPadding(0, 0, Dimens.dp(123.33f), 0, 0);
        defaultBackground = frontBgView.getBackground();
        frontBgView.getOptions().setMaxWidth(DIALOG_HEIGHT);
        wealthLevelView = view.findViewById(R.id.iguana_wealthLevelView);
        wealthLevelView.setOnClickListener(this);
        sendGiftContainer = view.findViewById(R.id.iguana_flSendGift2);
        sendGiftText = view.findViewById(R.id.iguana_tvSentGift);
        sendGiftText.setOnClickListener(this);
        // The view returned here becomes sendGiftButton, whose visibility bindUserInfo sets by
        // role and setActionVisibility then reads.
        sendGiftButton = ViewHelper.setTextAndFind(R.string.iguana_send_gift, sendGiftText, view, R.id.iguana_bottomAction);
        familyLayout = view.findViewById(R.id.iguana_flFamily);
        familyLayout.setOnClickListener(this);
        membershipText = view.findViewById(R.id.iguana_layoutMembership);
        membershipText.setOnClickListener(this);
        // Stays hidden until the title request in onResume returns a title with an icon.
        membershipText.setVisibility(View.GONE);
        familyIcon = view.findViewById(R.id.iguana_ivFamilyIcon);
        reportText = view.findViewById(R.id.iguana_tvReport);
        reportText.setOnClickListener(this);
        reportIcon = (ImageView) ViewHelper.setTextAndFind(R.string.iguana_report, reportText, view, R.id.iguana_ivSendGift);
        reportIcon.setOnClickListener(this);
        followText = view.findViewById(R.id.iguana_tvFollow);
        view.findViewById(R.id.iguana_flFollow).setOnClickListener(this);
        view.findViewById(R.id.iguana_flSendGift);
        view.findViewById(R.id.iguana_flFollow);
        view.findViewById(R.id.iguana_flAt);
        nobleLevelIcon = view.findViewById(R.id.iguana_ivNobleLevel);
        nobleLayout = view.findViewById(R.id.iguana_layout_noble);
        // The noble strip opens its page through a method reference instead of the shared onClick
        // switch.
        nobleLayout.setOnClickListener(this::openNoblePage);
        nobleLevelText = view.findViewById(R.id.iguana_tv_noble_level);
        nobleVipIcon = view.findViewById(R.id.iguana_iv_noble_vip);
        viewLine1 = view.findViewById(R.id.iguana_viewLine1);
        bottomGap = view.findViewById(R.id.iguana_viewBottomGap);
        atIcon = view.findViewById(R.id.iguana_ivAt);
        view.findViewById(R.id.iguana_flAt).setOnClickListener(this);
        giftLayout = view.findViewById(R.id.iguana_clGift);
        giftLayout.setOnClickListener(this);
        giftCountText = (TextView) ViewHelper.setTextAndFind(R.string.iguana_gift_atlas,
                view.findViewById(R.id.iguana_tvGift),
                view, R.id.iguana_tvGiftCount);
        // The title tags wrap across rows through a flexbox manager. Nested scrolling is off so
        // the tags never scroll inside the card.
        titleList = view.findViewById(R.id.iguana_recyclerTitle);
        FlexboxLayoutManager flexboxLayoutManager = new FlexLayoutManager(titleList.getContext());
        flexboxLayoutManager.setJustifyContent(2);
        titleList.setHasFixedSize(true);
        titleList.setLayoutManager(flexboxLayoutManager);
        titleList.setNestedScrollingEnabled(false);
        titleList.setAdapter(this.titleAdapter);
        titleList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                SelsaVex.SelsaVex &= 0xe;
                super.getItemOffsets(outRect, view, parent, state);
                // Every title tag, the last one included, gets the same bottom gap, which spaces
                // the wrapped rows.
                outRect.set(0, 0, 0, Dimens.itemGap);
            }
        });
        identityText = view.findViewById(R.id.iguana_tvUserIdentity);
        identityAnim = view.findViewById(R.id.iguana_animIdentity);
        giftIcon = view.findViewById(R.id.iguana_ivGift);
        userNameText = view.findViewById(R.id.iguana_tvUserName);
        actionLayout = view.findViewById(R.id.iguana_llAction);
        view.findViewById(R.id.iguana_ll_info);
        avatarView = view.findViewById(R.id.iguana_biv_user_avatar);
        avatarView.setOnClickListener(this);
        avatarView.setAvatarRatio(1);
        micActionText = view.findViewById(R.id.iguana_ivMicAction);
        micActionText.setOnClickListener(this);
        micStatusText = view.findViewById(R.id.iguana_ivMicStatus);
        micStatusText.setOnClickListener(this);
        userManagementText = view.findViewById(R.id.iguana_ivUserManagement);
        userManagementText.setOnClickListener(this);
        blockadeText = view.findViewById(R.id.iguana_ivBlockade);
        blockadeText.setOnClickListener(this);
        kickOutText = view.findViewById(R.id.iguana_ivKickOut);
        kickOutText.setOnClickListener(this);
        blockadeText.setText(ResourceUtils.getString(R.string.iguana_blockade));
        micActionLayout = (FrameLayout) ViewHelper.setTextAndFind(R.string.iguana_kick_room,
                kickOutText, view, R.id.iguana_llMic);
        micActionLayout.setOnClickListener(this);
        micStatusLayout = view.findViewById(R.id.iguana_llMicStatus);
        micStatusLayout.setOnClickListener(this);
        userManagementLayout = view.findViewById(R.id.iguana_llUserManagement);
        userManagementLayout.setOnClickListener(this);
        blockadeLayout = view.findViewById(R.id.iguana_llBlockade);
        blockadeLayout.setOnClickListener(this);
        kickOutLayout = view.findViewById(R.id.iguana_llKickOut);
        kickOutLayout.setOnClickListener(this);
        cpLayout = view.findViewById(R.id.iguana_clLayout);
        cpLayout.setBackgroundResource(R.drawable.iguana_shape_user_space_cp_bg2);
        cpLayout.setOnClickListener(this);
        ringView = view.findViewById(R.id.iguana_iv_ring);
        ringFlashView = view.findViewById(R.id.iguana_iv_ring_flash);
        cpLevelIcon = view.findViewById(R.id.iguana_ivCpLevel);
        loveValueText = view.findViewById(R.id.iguana_tv_love_value);
        secondAvatarView = view.findViewById(R.id.iguana_riv_user_avater);
        secondAvatarView.setAvatarRatioColor(1, Color.WHITE);
        secondAvatarView.setOnClickListener(this);

        medalList = view.findViewById(R.id.iguana_recyclerMedal);
        medalList.setAdapter(medalAdapter);
        // The item click goes to openMedalPage, which ignores the tapped position.
        medalAdapter.setOnItemClickListener((adapter, holder, position) -> openMedalPage(adapter, holder, position));
        ListLayoutManager layoutManager = new ListLayoutManager(medalList.getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The override always answers false (see canScroll), so the horizontal medal row cannot be
        // scrolled by the user.
        layoutManager.setScrollOverride(() -> canScroll());
        medalList.setLayoutManager(layoutManager);
        giftList = view.findViewById(R.id.iguana_recyGift);
        giftList.addItemDecoration(new RecyclerView.ItemDecoration() {
            // RTL is read once, when the decoration is created, so a locale change while the card
            // is open is not picked up.
            final boolean rtl = StringFormatter.isRtl();

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                SelsaVex.SelsaVex &= 0xe;
                super.getItemOffsets(outRect, view, parent, state);
                // Only items whose layout position is above zero and at most the item count - 1 get a gap, so
                // the first item never gets one. The gap goes on the left in left-to-right layouts
                // and on the right in right-to-left ones.
                int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                if (pos > 0 && pos <= state.getItemCount() - 1) {
                    // Example with 3 items in left-to-right layout: positions 1 and 2 get sideGap
                    // on their left and position 0 gets none, which leaves one gap between each
                    // pair.
                    outRect.set(rtl ? 0 : Dimens.sideGap, 0, rtl ? Dimens.sideGap : 0, 0);
                }
            }
        });
        giftList.setLayoutManager(new ListLayoutManager(giftList.getContext(), LinearLayoutManager.HORIZONTAL, false));
        giftList.setAdapter(giftAdapter);
        uidView = view.findViewById(R.id.iguana_uidView);
        viewAction = view.findViewById(R.id.iguana_viewAction);
        familyBadge = view.findViewById(R.id.iguana_ivFamily);
        familyNameText = view.findViewById(R.id.iguana_tvFamily);
        tvGuild = view.findViewById(R.id.iguana_tvGuild);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        // Subscribes to the follow (3103) and unfollow (3203) results once per fragment.
        // onDestroyView removes the subscription.
        EventDispatcher.getInstance().subscribe(this, 3203, 3103);
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        SelsaVex.SelsaVex &= 0xe;
        // Events that arrive after the view is gone are dropped, because setFollowState would
        // touch a dead view.
        if (!isActive()) {
            return;
        }
        // 3103: followed, 3203: unfollowed
        switch (event.code) {
            case 3103: {
                // An event that reports an error returns here and leaves the icon unchanged.
                if (event.handleError()) {
                    return;
                }
                // Only events marked cancelable change the icon; other events with these codes are
                // ignored.
                if (event.cancelable)
                    setFollowState(true);
                break;
            }
            case 3203:
                if (event.handleError()) {
                    return;
                }
                if (event.cancelable) {
                    setFollowState(false);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        SelsaVex.SelsaVex &= 0xe;
        super.onResume();
        // Cleared before any request is sent, so a second resume cannot start duplicate requests.
        if (firstResume) {
            firstResume = false;
            // A blank profile holding only the uid, so click handlers that read userInfo have
            // something to work with before the full profile arrives.
            userInfo = new UserProfile();
            if (getArguments() != null) {
                // A missing uid reads as 0 and is still used for every request below; only a
                // fragment with no arguments at all is dismissed.
                int uid = getArguments().getInt(StringResolver.decode("BggP="), 0);
                userInfo.setUid(uid);
                loadFamilyInfo(uid);
                // Gift totals: the gift section is shown only when at least one item comes back,
                // and hidden otherwise. A failure leaves the section as the layout defines it.
                HttpClient2.get(GiftApi.giftStatsUrl(uid), new ResponseConverter<ApiResponse<ConfigParcel>>() {
                    @Override
                    public void onSuccess(int requestId, ApiResponse<ConfigParcel> response, int errorCode,
                                          Object tag) {
                        SelsaVex.SelsaVex &= 0xe;
                        if (!isActive()) {
                            return;
                        }
                        if (response.data != null && response.data.items != null &&
                                response.data.items.size() >= 1) {
                            giftLayout.setVisibility(View.VISIBLE);
                            giftCountText.setText(StringFormatter.formatText(
                                    ResourceUtils.getString(R.string.iguana_x_num),
                                    response.data.count
                            ));
                            int giftLevel;
                            int imgResId;
                            // The first item's width field picks the section icon: 1, 2 and 3 each
                            // have their own drawable, and any other value falls back to the
                            // level-1 icon.
                            switch (giftLevel = response.data.items.get(0).width) {
                                case 1:
                                    imgResId = R.drawable.iguana_kroom_user_card_gift_1;
                                    break;
                                case 2:
                                    imgResId = R.drawable.iguana_kroom_user_card_gift_2;
                                    break;
                                case 3:
                                    imgResId = R.drawable.iguana_kroom_user_card_gift_3;
                                    break;
                                default:
                                    imgResId = R.drawable.iguana_kroom_user_card_gift_1;
                                    break;
                            }
                            // At most three items are copied: with 5 items, indices 0, 1 and 2 are
                            // added, and the loop breaks after index 2.
                            List<ParcelableConfig> list = new ArrayList<>();
                            for (int i = 0; i < response.data.items.size(); i++) {
                                list.add(response.data.items.get(i));
                                if (i == 2) {
                                    break;
                                }
                            }
                            giftAdapter.setItems(list);
                            ImageLoader.getInstance().loadImage(imgResId, giftIcon);
                            ImageLoader.getInstance().cancelDisplay(R.drawable.iguana_shape_kroom_user_gift_bg, giftLayout);
                        } else {
                            giftLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int requestId, String msg, int errCode, Object tag) {
                        SelsaVex.SelsaVex &= 0xe;
                    }
                });
                // Loads the profile; the result reaches applyUserInfo, which binds the card only
                // on success.
                AccountStore.getInstance().loadFresh(uid,
                        (success, user, tag) -> applyUserInfo(success, user, tag),
                        StringResolver.decode("GhI0WxoVE3EaGxQWPhtPDhU=="));
                // Asks for the user's title in the current room. A blank icon hides the membership
                // tag, while a failed call leaves it hidden as set in onViewCreated.
                HttpClient2.post(RoomApi.userCardUrl(uid, RoomController.getInstance().getRoomId()),
                        new ResponseConverter<ApiResponse<TitleResponse>>() {
                            @Override
                            public void onSuccess(int requestId, ApiResponse<TitleResponse> response, int errorCode,
                                                  Object tag) {
                                SelsaVex.SelsaVex &= 0xe;
                                if (!isActive()) {
                                    return;
                                }
                                if (response != null && response.data != null && response.data.getTitleInfo() != null &&
                                        !StringFormatter.isBlank(response.data.getTitleInfo().getTitleIcon())) {
                                    membershipText.setText(response.data.getTitleInfo().getTitleText());
                                    StringFormatter.loadIconInto(response.data.getTitleInfo().getTitleIcon(), membershipText);
                                    membershipText.setVisibility(View.VISIBLE);
                                } else {
                                    membershipText.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFailure(int requestId, String msg, int errCode, Object tag) {
                                SelsaVex.SelsaVex &= 0xe;
                            }
                        });
            } else {
                // With no arguments there is no uid to load, so the card closes instead of showing
                // empty.
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        SelsaVex.SelsaVex &= 0xe;
        // The subscription ends here, before the view goes, so onEvent is not called for a
        // fragment without a view.
        EventDispatcher.getInstance().unsubscribe(this);
        super.onDestroyView();
    }

    /**
     * Merges live room data into the profile and then binds it. It returns early when inactive, so
     * callbacks that arrive late do nothing.
     */
    public void refreshUserInfo(UserProfile userInfo) {
        SelsaVex.SelsaVex &= 0xe;
        if (!isActive()) {
            return;
        }
        // Seat data overrides the profile: role, seat rank, mic state, mic ban flag and video auth
        // all come from the user's current seat.
        GiftUser seat = RoomActions.findGiftUser(userInfo.getUidValue());
        if (seat != null) {
            userInfo.setRole(seat.getRole());
            userInfo.setRank(seat.getSeatInfo().getRank());
            userInfo.micClosed = seat.getSeatInfo().getMicClosed();
            // levelExp holds the seat's mic ban flag, and bindUserInfo and onClick read 1 as
            // banned.
            userInfo.levelExp = seat.getSeatInfo().micBanFlag;
            userInfo.videoAuth = seat.getSeatInfo().authFlag;
        } else {
            // Rank -1 means not on a seat; the mic buttons in bindUserInfo and onClick branch on
            // it.
            userInfo.setRank(-1);
        }

        GiftUser self = RoomController.getInstance().getSelfSeat();
        // A viewer who holds no seat is treated as role 10, which matches neither 500 nor 200 in
        // bindUserInfo, so the card shows no management actions.
        bindUserInfo(userInfo, self != null ? self.getRole() : 10);
        // Loads the flag into a view found by id under the card's root; requireView holds because
        // isActive already checked getView.
        CountryFlagLoader.loadFlag(userInfo.nationalFlag, requireView(), R.id.iguana_nation_flag);
    }

    public void setFollowState(boolean state) {
        SelsaVex.SelsaVex &= 0xe;
        // Guards against calls from onEvent or bindUserInfo before onViewCreated has bound
        // followText.
        if (followText == null) {
            return;
        }
        // true shows the followed icon and false the unfollowed one, as the start drawable next to
        // the follow text.
        if (state) {
            followText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_kroom_follow_bg, 0, 0, 0);
        } else {
            followText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_kroom_un_follow_bg, 0, 0, 0);
        }
    }

    public long scheduleAt(long time) {
        SelsaVex.SelsaVex &= 0xe;
        // Example: scheduleAt(100) returns 400 + 300 + 100 = 800, after the value has been logged.
        long delay = baseTime + stepTime + time;
        logTime(delay);
        return delay;
    }

    public void logTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        // Sends the value to the logger under a fixed decoded tag, with an empty StringBuilder as
        // the buffer.
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), time, tag);
    }

    @Override
    public boolean isActive() {
        SelsaVex.SelsaVex &= 0xe;
        // Checked by every async callback before it touches views: the activity must exist and be
        // neither finishing nor destroyed, and the fragment must be added and attached and must
        // still have a view.
        Activity activity = getActivity();
        return activity != null && !activity.isDestroyed() && !activity.isFinishing()
                && isAdded() && getView() != null && !isDetached();
    }

    /**
     * The single place that decides the card's content and which actions show. role is the
     * viewer's own room role: 500 gets every action, 200 gets limited actions, and any other value
     * only loses the send-gift button. A null profile still replaces the field but binds nothing.
     */
    public void bindUserInfo(UserProfile userInfo, int role) {
        SelsaVex.SelsaVex &= 0xe;
        this.userInfo = userInfo;
        if (userInfo == null) {
            return;
        }

        ImageLoader.getInstance().loadImage(StringFormatter.nobleIcon(userInfo.nobleLevel), nobleLevelIcon);
        nobleLevelIcon.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().cancelDisplay(StringFormatter.nobleBackground(userInfo.nobleLevel), nobleLayout);
        // -1 means no noble rank, so the level-0 text shows. Any other value is used directly as a
        // drawable resource id for the VIP badge.
        int nobleIndex = StringFormatter.nobleIndex(userInfo.nobleLevel);
        if (nobleIndex == -1) {
            nobleLevelText.setText(ResourceUtils.getString(R.string.iguana_noble_level_0));
            nobleLevelText.setVisibility(View.VISIBLE);
            nobleVipIcon.setVisibility(View.GONE);
        } else {
            nobleLevelText.setVisibility(View.GONE);
            nobleVipIcon.setVisibility(View.VISIBLE);
            nobleVipIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), nobleIndex, null));
        }
        // A custom background image switches the card to its selected look. onStart drops the
        // default drawable only once the image starts playing, so the white card stays until then.
        if (!TextUtils.isEmpty(userInfo.infoBgImg)) {
            frontBgView.load(userInfo.infoBgImg);
            frontBgView.setListener(new Callback3() {
                @Override
                public void onStart() {
                    SelsaVex.SelsaVex &= 0xe;
                    frontBgView.setBackground(null);
                }

                @Override
                public void onError() {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onMessage(String message) {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onComplete() {
                    SelsaVex.SelsaVex &= 0xe;
                }
            });
            updateSelectedState(true);
        } else {
            // With no image, any earlier player is released and the white gradient is restored,
            // because the same card may be bound again.
            frontBgView.setListener(null);
            frontBgView.release();
            frontBgView.setBackground(defaultBackground);
            updateSelectedState(false);
        }

        // The guild tag shows only when there is a tag image URL; the bubble image is stretched
        // with the fixed insets.
        if (userInfo.guildInfo != null && !StringFormatter.isBlank(userInfo.guildInfo.guildTagUrl)) {
            tvGuild.setVisibility(View.VISIBLE);
            BubbleImageLoader.loadStretchBubble(userInfo.guildInfo.guildTagUrl, tvGuild, Dimens.bubbleLeft,
                    Dimens.bubbleTop, Dimens.bubbleRight, Dimens.bubbleBottom);
            tvGuild.setText(userInfo.guildInfo.guildTag);
        } else {
            tvGuild.setVisibility(View.GONE);
        }

        uidView.setUserInfo(userInfo);
        avatarView.setAvatarUrl(userInfo.avatar);
        avatarView.setSvga(this.userInfo.avatarFrame);
        userNameText.setText(userInfo.getNick());
        // The follow text shows the user's grade code, not a follower count.
        followText.setText(String.valueOf(userInfo.getGradeCode()));
        wealthLevelView.postLevelUpdate(userInfo.wealthLv);
        // VIP level 1 gets a colored name and a VIP badge. Any other level restores the selector
        // color and removes the badge, undoing an earlier bind.
        if (userInfo.vipInfo != null && userInfo.vipInfo.getVipLevel() == 1) {
            userNameText.setTextColor(ResourceUtils.getColorRes(App.requireInstance(), R.color.iguana_a1));
            userNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    R.drawable.iguana_purple_vip_h48, 0);
        } else {
            userNameText.setTextColor(ContextCompat.getColorStateList(App.requireInstance(),
                    R.color.iguana_selector_t_white_f_black));
            userNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // A non-zero symbol shows both the identity text and its animation; 0 hides both.
        if (userInfo.symbol != 0) {
            identityText.setVisibility(View.VISIBLE);
            identityAnim.setVisibility(View.VISIBLE);
            identityText.setText(this.userInfo.tag);
            identityAnim.load(StringFormatter.formatSymbol(userInfo.symbol, true));
        } else {
            identityText.setVisibility(View.GONE);
            identityAnim.setVisibility(View.GONE);
        }

        UserProfile.CpInfo cpInfo = userInfo.cpInfo;
        // The CP section needs a positive cpStatus. The flash ring shows only when cpLevelA is 1,
        // and the level icon loads only when detail data exists.
        if (cpInfo != null && cpInfo.cpStatus > 0) {
            cpLayout.setVisibility(View.VISIBLE);
            ringView.load(cpInfo.cpBadge);
            secondAvatarView.setAvatarUrl(cpInfo.cpTitle);
            secondAvatarView.setSvga(cpInfo.cpUrl);
            loveValueText.setText(String.valueOf(cpInfo.cpTime));
            if (cpInfo.cpLevelA == 1) {
                ringFlashView.setVisibility(View.VISIBLE);
            } else {
                ringFlashView.setVisibility(View.GONE);
            }
            if (cpInfo.getCpDetail() != null) {
                ImageLoader.getInstance().loadImage(StringFormatter.formatCpLevel
                        (cpInfo.getCpDetail().getDetailId()), cpLevelIcon);
            }
        } else {
            cpLayout.setVisibility(View.GONE);
        }
        // The rookie tag, if any, goes first, and then one tag per activity title in list order.
        // An empty result hides the list instead of binding nothing.
        List<ItemInfo3> titleList = new ArrayList<>();
        if (userInfo.isRookie) {
            titleList.add(new ItemInfo3(R.drawable.iguana_shape_bg_left_01a9af_right_4fcdd2_r15,
                    ResourceUtils.getString(R.string.iguana_moe_shin), 3));
        }
        List<String> actTitles = userInfo.actTitles;
        if (actTitles != null) {
            for (int i = 0; i < actTitles.size(); i++) {
                titleList.add(new ItemInfo3(4, actTitles.get(i)));
            }
        }
        if (titleList.isEmpty()) {
            this.titleList.setVisibility(View.GONE);
        } else {
            titleAdapter.setItems(titleList);
            this.titleList.setVisibility(View.VISIBLE);
        }
        // A null or empty medal list hides the row; otherwise the adapter's items are replaced.
        List<UpdateInfo> medals = userInfo.getMedalList();
        if (medals != null && medals.size() > 0) {
            medalList.setVisibility(View.VISIBLE);
            medalAdapter.setItems(medals);
        } else {
            medalList.setVisibility(View.GONE);
        }
        // Friend counts 1 and 2 show the followed icon; the follow click in onClick uses the other
        // values (0 and 3) to send a follow.
        setFollowState(userInfo.getFriendCount() == 1
                || userInfo.getFriendCount() == 2);
        // The viewer's own card: report and every management action are hidden, and only the mic
        // button may show.
        if (userInfo.getUidValue() ==
                App.requireInstance().getUserId()) {
            reportText.setVisibility(View.GONE);
            sendGiftButton.setVisibility(View.VISIBLE);
            micStatusLayout.setVisibility(View.GONE);
            blockadeLayout.setVisibility(View.GONE);
            kickOutLayout.setVisibility(View.GONE);
            userManagementLayout.setVisibility(View.GONE);

            // On a seat (rank not -1) the mic button shows as leave-seat. Off a seat it gets the
            // invite icon but is hidden. The text is set in a separate check just below.
            if (userInfo.getRank() != -1) {
                micActionLayout.setVisibility(View.VISIBLE);
                micActionText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        R.drawable.iguana_selector_quit_mic, 0, 0);
            } else {
                micActionText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        R.drawable.iguana_selector_invite_to_mic, 0, 0);
                micActionLayout.setVisibility(View.GONE);
            }

            if (userInfo.getRank() != -1) {
                micActionText.setText(ResourceUtils.getString(R.string.iguana_kick_mic));
            } else {
                micActionText.setText(ResourceUtils.getString(R.string.iguana_to_seat));
            }
            setActionVisibility(true);
        } else {
            reportText.setVisibility(View.VISIBLE);
            // Role 500 viewer: send gift, mic, blockade, kick-out and admin toggle all show. The
            // admin toggle offers cancel when the target's role is 200 and set otherwise.
            if (role == 500) {
                sendGiftButton.setVisibility(View.VISIBLE);
                micActionLayout.setVisibility(View.VISIBLE);
                blockadeLayout.setVisibility(View.VISIBLE);
                kickOutLayout.setVisibility(View.VISIBLE);
                userManagementText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        userInfo.getRole() == 200 ? R.drawable.iguana_selector_kroom_card_admin_cancel : R.drawable.iguana_selector_kroom_card_admin, 0, 0);
                userManagementText.setText(ResourceUtils.getString(userInfo.getRole() == 200 ? R.string.iguana_cancel_admin1 : R.string.iguana_set_admin1));
                userManagementLayout.setVisibility(View.VISIBLE);
                // An unseated target gets hold-up-seat and no mic status button. A seated one gets
                // hold-down-seat and a mic status button.
                if (userInfo.getRank() == -1) {
                    micActionText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                            R.drawable.iguana_selector_invite_to_mic, 0, 0);
                    micStatusLayout.setVisibility(View.GONE);
                    micActionText.setText(ResourceUtils.getString(R.string.iguana_hold_up_seat));
                } else {
                    micActionText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                            R.drawable.iguana_selector_quit_mic
                            , 0, 0);
                    // Icon priority: the ban flag wins over a closed mic, and both lead to the
                    // open-mic label; only an open, unbanned mic offers ban.
                    if (userInfo.levelExp == 1) {
                        micStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                                R.drawable.iguana_selector_kroom_card_mic_ban, 0, 0);
                    } else if (userInfo.micClosed == 1) {
                        micStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                                R.drawable.iguana_selector_kroom_card_mic_close, 0, 0);
                    } else {
                        micStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                                R.drawable.iguana_selector_kroom_card_mic_open, 0, 0);
                    }
                    micStatusLayout.setVisibility(View.VISIBLE);
                    micActionText.setText(ResourceUtils.getString(R.string.iguana_hold_down_seat));
                    if (userInfo.levelExp == 1) {
                        micStatusText.setText(ResourceUtils.getString(R.string.iguana_open_mic));
                    } else if (userInfo.micClosed == 1) {
                        micStatusText.setText(ResourceUtils.getString(R.string.iguana_open_mic));
                    } else {
                        micStatusText.setText(ResourceUtils.getString(R.string.iguana_ban_mic));
                    }
                }
            } else if (role == 200) {
                // Role 200 viewer: the admin toggle is always hidden. A target who is also 200 or
                // 500 cannot be blocked or kicked, and only the seat button stays usable.
                userManagementLayout.setVisibility(View.GONE);
                if (userInfo.getRole() == 200 || userInfo.getRole() == 500) {
                    micStatusLayout.setVisibility(View.GONE);
                    blockadeLayout.setVisibility(View.GONE);
                    kickOutLayout.setVisibility(View.GONE);
                    // For a fellow admin or a 500 target, the bottom send-gift button shows only
                    // while the target is off a seat.
                    if (userInfo.getRank() == -1) {
                        sendGiftButton.setVisibility(View.VISIBLE);
                        micActionText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                                R.drawable.iguana_selector_invite_to_mic, 0, 0);
                        micActionText.setText(ResourceUtils.getString(R.string.iguana_hold_up_seat));
                    } else {
                        sendGiftButton.setVisibility(View.GONE);
                        micActionText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                                R.drawable.iguana_selector_quit_mic
                                , 0, 0);
                        micActionText.setText(ResourceUtils.getString(R.string.iguana_hold_down_seat));
                    }
                } else {
                    // Any other target gets the same seat, blockade and kick-out actions as under
                    // role 500, without the admin toggle.
                    sendGiftButton.setVisibility(View.VISIBLE);
                    micActionLayout.setVisibility(View.VISIBLE);
                    blockadeLayout.setVisibility(View.VISIBLE);
                    kickOutLayout.setVisibility(View.VISIBLE);
                    if (userInfo.getRank() == -1) {
                        micStatusLayout.setVisibility(View.GONE);
                        micActionText.setText(ResourceUtils.getString(R.string.iguana_hold_up_seat));
                        micActionText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                                R.drawable.iguana_selector_invite_to_mic, 0, 0);
                    } else {
                        micActionText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                                R.drawable.iguana_selector_quit_mic
                                , 0,
                                0);
                        if (userInfo.levelExp == 1) {
                            micStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                                    R.drawable.iguana_selector_kroom_card_mic_ban,
                                    0, 0);
                            micStatusText.setText(ResourceUtils.getString(R.string.iguana_open_mic));
                        } else if (userInfo.micClosed == 1) {
                            micStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                                    R.drawable.iguana_selector_kroom_card_mic_close,
                                    0, 0);
                            micStatusText.setText(ResourceUtils.getString(R.string.iguana_open_mic));
                        } else {
                            micStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                                    R.drawable.iguana_selector_kroom_card_mic_open,
                                    0, 0);
                            micStatusText.setText(ResourceUtils.getString(R.string.iguana_ban_mic));
                        }
                        micActionText.setText(ResourceUtils.getString(R.string.iguana_hold_down_seat));
                        micStatusLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Any other viewer role only hides the bottom send-gift button; the other action
                // layouts keep the visibility they already had.
                sendGiftButton.setVisibility(View.GONE);
            }
            // Runs after all the sendGiftButton changes above, because setActionVisibility styles
            // the row by that visibility.
            setActionVisibility(false);
        }
        // Runs last, so the default environment hides the noble strip whatever was bound above.
        hideNobleLayout();
    }

    @Override
    public void onClick(final View v) {
        SelsaVex.SelsaVex &= 0xe;
        // Any exception in a handler, such as a null profile or listener on paths without checks,
        // closes the card instead of leaving it half acted on.
        try {
            switch (v.getId()) {
                case R.id.iguana_rl_bg:
                    dismissAllowingStateLoss();
                    break;
                // Opens a web page whose URL comes from AppConfig and returns without closing the
                // card.
                case R.id.iguana_wealthLevelView: {
                    ActivityRouter.startActivitySafely(getActivity(),
                            new Intent(getActivity(), PalertviewdelegateActivity.class)
                                    .putExtra(ContactsencryptdataView.UrlKey, AppConfig.crashDirPath));
                    return;
                }
                // Sends a tracking event, opens the CP page for this user, closes the card and
                // sends a second, button-level tracking event.
                case R.id.iguana_clLayout: {
                    if (userInfo != null) {
                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcQofFF4eESYbDgZLGREGSw==="))
                                .param(StringResolver.decode("Gw4GSxkRBkstERcHEwpAChU=="), StringResolver.decode("lenUx/7EiZv2ku/qhOaPj/jzyP7z="))
                                .build().send();
                        McsceneryexplainpackageheaderActivity.Companion.start(getActivity(), userInfo.getUidValue());
                        dismissAllowingStateLoss();
                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA===")).param("button", StringResolver.decode("EBE==")).build().send();
                    }
                    break;
                }
                // The partner avatar opens a profile only when cpScore is positive; cpScore is
                // passed as the id of the profile to open.
                case R.id.iguana_riv_user_avater: {
                    if (userInfo != null && userInfo.cpInfo != null && userInfo.cpInfo.cpScore > 0) {
                        UserProfileActivity.start(getActivity(), userInfo.cpInfo.cpScore);
                        dismissAllowingStateLoss();
                    }
                    break;
                }
                case R.id.iguana_llMic:
                case R.id.iguana_ivMicAction: {
                    // The card closes first, so any confirm dialog below comes from
                    // RoomDialogManager, not from this fragment.
                    dismissAllowingStateLoss();
                    if (userInfo.getUidValue() ==
                            App.requireInstance().getUserId()) {
                        // The seat confirm check applies only when the room state is 8, the mode
                        // is 3 and the viewer is in the room; otherwise the viewer leaves the seat
                        // directly.
                        final ChatPresenter presenter = RoomController.getInstance().getRoomInfoState();
                        if (presenter.getState() == 8
                                && presenter.getMode() == 3
                                && RoomController.getInstance().isSelfInRoom(0)) {

                            final int rank = userInfo.getRank();
                            if (rank < 0) {
                                RoomActions.quitSeat(
                                        userInfo.getUidValue(),
                                        userInfo.getRank(),
                                        userInfo.videoAuth);
                            } else {
                                // Two seats share one state entry: rank 5 reads index 5 / 2 = 2. A
                                // missing entry or a value other than 1 leaves the seat at once; a
                                // value of 1 asks first.
                                int index = rank / 2;
                                List<Integer> sts = ((SeatStateInfo) presenter).getSeatStates();
                                List<Integer> expStates = Collections.unmodifiableList(sts);
                                if (expStates.size() <= index || expStates.get(index) != 1) {
                                    RoomActions.quitSeat(
                                            userInfo.getUidValue(),
                                            userInfo.getRank(),
                                            userInfo.videoAuth);
                                    return;
                                }
                                // Leaving only happens if the confirm button is pressed; the
                                // cancel callback does nothing.
                                RoomDialogManager.getInstance().showConfirm(ResourceUtils.getString(R.string.iguana_heart_relationship_will_be_lifted),
                                        new ResultNotifier() {
                                            @Override
                                            public void onNotify(DialogInterface2 dialog, int which) {
                                                SelsaVex.SelsaVex &= 0xe;
                                                RoomActions.quitSeat(
                                                        userInfo.getUidValue(),
                                                        userInfo.getRank(),
                                                        userInfo.videoAuth);
                                            }
                                        }, new ResultNotifier() {
                                            @Override
                                            public void onNotify(DialogInterface2 dialog, int which) {
                                                SelsaVex.SelsaVex &= 0xe;
                                            }
                                        });
                            }
                            return;
                        }
                        RoomActions.quitSeat(
                                userInfo.getUidValue(),
                                userInfo.getRank(),
                                userInfo.videoAuth);
                        return;
                    }
                    // For another user, an unseated target is invited with seat -1, and a seated
                    // one is sent off the seat.
                    if (userInfo.getRank() == -1) {
                        RoomActions.inviteToSeat(
                                userInfo.getUidValue(),
                                -1, 0);
                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA==="))
                                .param("button",
                                        StringResolver.decode("levaytH6iJTU="))
                                .build().send();
                    } else {
                        RoomActions.quitSeat(
                                userInfo.getUidValue(),
                                userInfo.getRank(),
                                userInfo.videoAuth);
                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA==="))
                                .param("button",
                                        StringResolver.decode("levaytH7iJTU="))
                                .build().send();
                    }
                    break;
                }
                case R.id.iguana_llMicStatus:
                case R.id.iguana_ivMicStatus: {
                    // The card closes before the request, and the request needs a loaded profile.
                    dismissAllowingStateLoss();
                    if (userInfo != null) {
                        // levelExp == 1 or micClosed == 1 sends 0, matching the open-mic label.
                        // Every other case sends 1.
                        if (userInfo.levelExp == 1 || userInfo.micClosed == 1) {
                            RoomActions.setMicMuted(userInfo.getUidValue(),
                                    0);
                            new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA==="))
                                    .param("button",
                                            StringResolver.decode("lt3rx9PW=")).build().send();
                        } else {
                            RoomActions.setMicMuted(userInfo.getUidValue(),
                                    1);
                            new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA==="))
                                    .param("button",
                                            StringResolver.decode("lMfqx9PW="))
                                    .build().send();
                        }
                    }
                    break;
                }
                case R.id.iguana_ivBlockade:
                case R.id.iguana_llBlockade: {
                    // The dialog decides whether a confirmation is shown, and the tracking event
                    // is sent either way.
                    showBlockadeDialog();
                    new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA==="))
                            .param("button",
                                    StringResolver.decode("ltHqx/3x=")).build().send();
                    break;
                }
                case R.id.iguana_ivKickOut:
                case R.id.iguana_llKickOut: {
                    showKickOutDialog();
                    new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA==="))
                            .param("button",
                                    StringResolver.decode("m9nJy+7Kh6bNne7H=")).build().send();
                    break;
                }
                case R.id.iguana_ivUserManagement:
                case R.id.iguana_llUserManagement: {
                    // The target's role picks the toggle: 200 removes admin and any other role
                    // grants it, matching the label set in bindUserInfo.
                    dismissAllowingStateLoss();
                    if (userInfo != null) {
                        if (userInfo.getRole() == 200) {
                            RoomActions.removeAdminRole(userInfo.getUidValue());
                            new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA==="))
                                    .param("button",
                                            StringResolver.decode("lu79yN/4hoDTk+n1hPq2=")).build().send();
                        } else {
                            RoomActions.setAdminRole(userInfo.getUidValue());
                            new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA==="))
                                    .param("button",
                                            StringResolver.decode("m8/VytHKhoDTk+n1hPq2=")).build().send();
                        }
                    }
                    break;
                }
                case R.id.iguana_tvSentGift:
                case R.id.iguana_ivSendGift:
                    // The card closes before the listener is called. The listener is not checked
                    // for null here, so a missing listener ends in the catch below.
                    dismissAllowingStateLoss();
                    listener.onProfileLoaded(userInfo);
                    new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA==="))
                            .param("button",
                                    StringResolver.decode("muHqyc3M=")).build().send();
                    break;
                case R.id.iguana_flFamily:
                    // Uses the family id on the profile, not the one from the family request, so
                    // the strip can be visible but ignore taps when the profile has no id.
                    if (userInfo != null && userInfo.familyInfo != null && userInfo.familyInfo.familyId > 0) {
                        KandiannewrefreshcontroldelegateActivity.start(v.getContext(), userInfo.familyInfo.familyId);
                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA==="))
                                .param("button",
                                        StringResolver.decode("ls/dyP7/=")).build().send();
                    }
                    break;
                case R.id.iguana_flAt:
                    // Stops when the viewer cannot speak, with the card left open.
                    if (!RoomController.getInstance().canSpeak(true)) {
                        return;
                    }
                    dismissAllowingStateLoss();
                    // Passes the target's uid and nickname to the host so the host can insert the
                    // mention.
                    if (listener != null)
                        listener.onLoadFailed(
                                new AitInfo(userInfo.uid, userInfo.nick));
                    new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA==="))
                            .param("button", "@").build().send();
                    break;
                case R.id.iguana_flFollow:
                    new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA==="))
                            .param("button",
                                    StringResolver.decode("luTYyNrY=")).build().send();
                    // Counts 0 and 3 send a follow with code 3103; counts 1 and 2 send an unfollow
                    // with 3203. The outcome comes back through onEvent.
                    if (userInfo.getFriendCount() == 0 ||
                            userInfo.getFriendCount() == 3) {
                        BlacklistManager.getInstance().postDefaultAction(
                                userInfo.getUidValue(), 3103);
                    } else {
                        BlacklistManager.getInstance().postSimpleAction(userInfo.getUidValue(),
                                3203);
                    }
                    break;
                case R.id.iguana_tvReport:
                    if (userInfo != null) {
                        Intent intent = new Intent(getActivity(), PalertviewdelegateActivity.class);
                        intent.putExtra(ContactsencryptdataView.TitleArgKey, R.string.iguana_report_complain);
                        // The report URL is the data path with the uid and a fixed decoded suffix
                        // appended, opened under the complaint title.
                        intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.fullDataPath + userInfo.getUidValue()
                                + StringResolver.decode("VRIEWxsTBBNA="));
                        ActivityRouter.startActivitySafely(getActivity(), intent);
                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA==="))
                                .param("button", StringResolver.decode("l9nVyOPV=")).build().send();
                    }
                    break;
                case R.id.iguana_clGift:
                    if (userInfo != null) {
                        dismissAllowingStateLoss();
                        // Opens the gift page for this user, passing the uid under the tab-index
                        // key.
                        ActivityRouter.startActivitySafely(getActivity(), new Intent(getActivity(), TrackeractiontargetcontextActivity.class)
                                .putExtra(TrackeractiontargetcontextActivity.KEY_TAB_INDEX, userInfo.getUidValue()));
                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA==="))
                                .param("button",
                                        StringResolver.decode("lMXXyeDZhIzr=")).build().send();
                    }
                    break;
                case R.id.iguana_layoutMembership:
                    if (userInfo != null) {
                        // Opens the membership route built from the user's uid; the card stays
                        // open.
                        MembershipActivity.startWithRoute(TextKey.ThirdKey.withIndex(userInfo.getUidValue()));
                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA==="))
                                .param("button",
                                        StringResolver.decode("lenUx/7EhZLokejrh8upjt3f=")).build().send();
                    }
                    break;
                case R.id.iguana_biv_user_avatar:
                    if (userInfo != null) {
                        // Opens the user's profile page and then closes the card.
                        UserProfileActivity.start(getActivity(), userInfo.getUidValue());
                        dismissAllowingStateLoss();
                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcQERDUgtBAscBwJCDA==="))
                                .param("button",
                                        StringResolver.decode("l9nBytPKhIrGkfr8=")).build().send();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Closing without saving state keeps the failure from throwing again if it happens
            // after state has been saved.
            dismissAllowingStateLoss();
        }
    }


}
