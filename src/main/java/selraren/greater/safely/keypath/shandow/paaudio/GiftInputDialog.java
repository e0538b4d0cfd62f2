/*
 * Runs a popup panel where the user picks a gift or a luck box, a count and one or more
 * recipients, then sends it. initViews wires the views, and setTabSelection resets the panel and
 * calls loadGiftTabs. loadGiftTabs fetches tabs, or falls back to getDefaultTabs, and refreshTabs
 * posts refreshRunnable to fill panelAdapter and bind the tab strip. Adapter callbacks reach
 * setSelectedGift or setSelectedLuckBox; these keep the two choices mutually exclusive and inflate
 * banner, upgrade, naming, exclusive and first-charge sections from ViewStubs on first use. The
 * send button goes through sendGift or sendGiftToUsers, then a CoinManager check, then
 * RoomActions; for tab type 0 a PendingGiftRequest event is posted, and resendPending can replay
 * it.
 */
package selraren.greater.safely.keypath.shandow.paaudio;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import selraren.greater.presponse.documents.rotating.octant.Umusicstat_downloadActivity;
import selraren.greater.presponse.nuan.identity.PlaymodeviewcontrollerdelegateView;
import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener;
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;
import selraren.greater.safely.inroom.category.KtvhcdatacallbackActivity;
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;

import org.json.JSONArray;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ActivityRouter;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.ArrayMap2;
import unnamed.BalanceDialogFragment;
import unnamed.BaseAdapter2;
import unnamed.ClickTracker;
import unnamed.CoinManager;
import unnamed.ConfigRefresher;
import unnamed.ConfigStore;
import unnamed.CountdownTextDialog;
import unnamed.ErrorBody;
import unnamed.Dimens;
import unnamed.DialogInterface2;
import unnamed.EventDispatcher;
import unnamed.EventParams;
import unnamed.FirstChargeGiftBoxDialog;
import unnamed.FirstRechargeDialog;
import kotlin.jvm.functions.Function2;
import unnamed.GiftCustomTip;
import unnamed.GiftItem;
import unnamed.GiftTab;
import unnamed.GiftUrls;
import unnamed.GiftUser;
import unnamed.GiftUserAdapter;
import unnamed.GradientBuilder;
import unnamed.GsonUtils;
import unnamed.HttpClient2;
import unnamed.HttpResponse;
import unnamed.ImageConfig;
import unnamed.ImageLoader;
import unnamed.InfoCache;
import unnamed.Logger2;
import unnamed.MagicPopupWindow;
import unnamed.NetworkUtils;
import unnamed.PendingGiftRequest;
import unnamed.ResourceUtils;
import unnamed.ResponseConverter;
import unnamed.ResultNotifier;
import unnamed.RoomActions;
import unnamed.RoomController;
import unnamed.RoomDialogManager;
import unnamed.RoomLevel;
import unnamed.RushingDialog;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.TimedConfig;
import unnamed.ToastHelper;
import unnamed.TriangleDrawable;
import unnamed.UiHelpers;
import kotlin.Unit;
import unnamed.UpgradeGiftAdapter;
import unnamed.UpgradeGiftDescFragment;
import unnamed.UrlSpansKt2;
import unnamed.UserProfile;

/**
 * 礼物输入弹窗
 */
public abstract class GiftInputDialog extends MagicPopupWindow implements View.OnClickListener {
    public static final String LOG_TAG = StringResolver.decode("OgYeTwcRJkcUACkcETxHBxQOWQ===");

    /**
     * Pager heights shared by every instance, set once in the static block: normal for ordinary
     * pages and expanded for view type 2 pages, which are dp(28) taller.
     */
    public static int normalPagerHeight;
    public static int expandedPagerHeight;

    static {

        // normalPagerHeight starts at dp(236) and is capped by a layout-derived height: twice (a
        // quarter of the screen width minus pagerItemSpacing), plus dp(90). Example: if dp(236) is
        // 472, dp(90) is 180 and the quarter width minus spacing is 110, the derived height is 220
        // + 180 = 400. 400 < 472, so normal becomes 400 and expanded becomes 400 plus dp(28).
        normalPagerHeight = Dimens.dp(236.0F);
        expandedPagerHeight = normalPagerHeight + Dimens.dp(28.0F);
        int pagerSpan = (Dimens.screenWidth() / 4 - Dimens.pagerItemSpacing) * 2;
        int pagerHeight = pagerSpan + Dimens.dp(90.0F);
        if (pagerHeight < normalPagerHeight) {
            normalPagerHeight = pagerHeight;
            expandedPagerHeight = normalPagerHeight + Dimens.dp(28.0F);
        }
    }

    /**
     * Request keys for the tab list, chosen in loadGiftTabs by tabType: 5 picks TYPE5_LIST_KEY, 7
     * picks TYPE7_LIST_KEY, and any other value picks DEFAULT_LIST_KEY.
     */
    public static final String DEFAULT_LIST_KEY = StringResolver.decode("AQ4EQw===");
    public static final String TYPE5_LIST_KEY = StringResolver.decode("Hg4GSwcE=");
    public static final String TYPE7_LIST_KEY = StringResolver.decode("Ggw==");

    public final Activity activity;
    /**
     * Gold coin span placed in front of amounts in bannerDescText, both for the placeholder and
     * for the live prize pool count from loadRewardsCount.
     */
    public final Spannable currencyIcon = UrlSpansKt2.createUrlSpan(R.drawable.iguana_gold, Dimens.currencyIconSize, Dimens.currencyIconSize, R.drawable.iguana_gold);
    public final Drawable upDrawable;
    public final Drawable downDrawable;
    /**
     * 连击次数限制的间隔，默认500毫秒
     */
    public int minClickInterval = 500;
    /**
     * Elapsed-realtime ms of the last send that passed the throttle; sendGift and sendGiftToUsers
     * drop calls made less than minClickInterval ms later. RefreshCallback can change
     * minClickInterval.
     */
    public long lastClickTime = 0;
    /**
     * Set only by setTabSelection. Value 0 adds the room id to the tab request, enables
     * page-change tracking and posts the broadcast event after a send. Values 5 and 7 pick other
     * list keys.
     */
    public int tabType = 0;
    /**
     * Tabs from the last successful fetch. When it is empty, refreshRunnable uses getDefaultTabs
     * instead. loadGiftTabs(true) and resetGiftList clear it, which forces the next load to fetch
     * again.
     */
    public final ArrayList<GiftTab> giftList = new ArrayList<>();
    public int tabPosition = 0;

    /**
     * Banner-section views; they stay null until inflateBanner runs, so code that may run first
     * checks them for null.
     */
    public View backActionView;
    public View bannerLayout;
    public View bannerTitleLayout;
    public View titleBg;
    public View descBannerLayout;
    public ViewStub bannerStub;
    public ViewStub upgradeStub;
    public TextView balanceText;
    public TextView descText;
    public TextView bannerTitleText;
    public TextView bannerDescText;
    public ImageView bannerImage;
    public ImageView customBannerImage;
    public View sendBackground;
    public TextView sendButton;
    public TextView countText;
    public Adtsendingmessageslistener tabLayout;
    public ViewPager2 viewPager;
    public ImageView allUserCheck;
    public RecyclerView userList;
    /**
     * Created in the constructor before initViews, because initViews sets it on viewPager and sets
     * its pendingReload flag.
     */
    public final GiftPanelAdapter panelAdapter;
    public GiftUserAdapter userAdapter;

    public final View contentView;
    public View giftUserLayout;

    /**
     * selectedGift and selectedLuckBox are never both non-null after a selection call: each setter
     * clears the other. selectedCount is reset to 1 on every selection.
     */
    public GiftItem selectedGift;
    public RoomLevel selectedLuckBox;
    public int selectedCount;

    /*--------升级礼物--------*/
    public RelativeLayout upgradeLayout;
    /**
     * These upgrade, naming, exclusive and first-charge views stay null until the matching inflate
     * method expands their stub, so hide paths test them for null first.
     */
    public TextView upgradeTitleView;
    public RecyclerView upgradeList;
    public UpgradeGiftAdapter upgradeAdapter;
    public UpgradeGiftDescFragment tipDialog;
    public LinearLayout namingGiftLayout;
    public TextView namingGiftNameView;
    public PlaymodeviewcontrollerdelegateView namingGiftView;
    public ViewStub namingStub;
    public ViewStub exclusiveStub;
    public LinearLayout exclusiveGiftLayout;
    public TextView exclusiveGiftNameView;
    public PlaymodeviewcontrollerdelegateView exclusiveGiftView;
    public ViewStub firstChargeStub;
    public View firstChargeLayout;
    public TextView firstChargeDescView;
    public ImageView firstChargeIconView;

    /**
     * Count picker shown above the count label; its callback updates selectedCount and its dismiss
     * listener restores the down arrow.
     */
    public GiftCountPopup countPopup;

    /**
     * The adapter listener routes a pack tap to setSelectedLuckBox and a gift tap to
     * setSelectedGift. The view tree is inflated and set as content before initViews, which looks
     * views up in contentView. The popup is made non-cancelable.
     */
    public GiftInputDialog(Activity activity) {
        super(activity);
        panelAdapter = new GiftPanelAdapter(new Drdrivingtestviewcontroller.GiftActionListener() {
            @Override
            public void onPackSelected(GiftTab tab, RoomLevel luckBox) {
                SelsaVex.SelsaVex &= 0xe;
                setSelectedLuckBox(luckBox);
            }

            @Override
            public void onGiftSelected(GiftTab tab, GiftItem gift) {
                SelsaVex.SelsaVex &= 0xe;
                setSelectedGift(gift);
            }
        });
        this.activity = activity;
        // Inflated with a null parent, so the layout's root params are not resolved against a
        // parent here.
        contentView = ((LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.iguana_gift_input_layout2, null);
        setContentView(contentView);

        // Arrow icons for the end of the count label: up while the count popup is open and down
        // after it closes (see setCountDrawable).
        upDrawable = activity.getResources().getDrawable(R.drawable.iguana_up_more);
        downDrawable = activity.getResources().getDrawable(R.drawable.iguana_down_more);

        contentView.setOnTouchListener(this);
        setCancelable(false);
        // Must come last: it needs contentView, panelAdapter and the two drawables to already
        // exist.
        initViews();
    }

    /**
     * Looks up the fixed views, attaches listeners and the pager adapter, and ends with
     * resetSelection, which puts the count label, send button and all-user check into their
     * starting state.
     */
    public void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        balanceText = contentView.findViewById(R.id.iguana_gift_input_head_balance_tv);
        sendBackground = contentView.findViewById(R.id.iguana_sendBg);
        sendButton = contentView.findViewById(R.id.iguana_bottom_layout_send_gift_tv);
        sendButton.setText(ResourceUtils.getString(R.string.iguana_give));
        sendButton.setOnClickListener(this);
        sendButton.setTag(0);

        // 设置礼物数量
        countText = contentView.findViewById(R.id.iguana_bottom_layout_gift_count_dct);
        countText.setOnClickListener(this);
        // 查看余额
        contentView.findViewById(R.id.iguana_gift_input_head_pay_layout).setOnClickListener(this);

        // After any count is picked the popup closes. With no gift selected, a toast is shown and
        // selectedCount is left unchanged. Otherwise the label and selectedCount are both set,
        // e.g. picking 99 shows "99" and stores 99.
        countPopup = new GiftCountPopup(contentView.getContext(), new GiftCountPopup.GiftCountListener() {
            public void onCountSelected(int count) {
                SelsaVex.SelsaVex &= 0xe;
                dismissCountPopup();
                if (selectedGift == null) {
                    ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_please_select_gift);
                    return;
                }

                if (countText != null) {
                    countText.setText(String.valueOf(count));
                    setSelectedCount(count);
                }
            }
        });
        // However the count popup closes, by a pick or by an outside tap, the arrow returns to the
        // down icon.
        countPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SelsaVex.SelsaVex &= 0xe;
                setCountDrawable(GiftInputDialog.this.downDrawable);
            }
        });

        userList = contentView.findViewById(R.id.iguana_recyUser);
        userAdapter = new GiftUserAdapter();
        userList.setAdapter(userAdapter);
        userList.setLayoutManager(new ScrollOverrideLinearLayoutManager(userList.getContext(), 0, false));
        // A long press toggles one recipient, then the all-user check is synced with whether every
        // user is now selected.
        userAdapter.setOnItemLongClickListener(new BaseAdapter2.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(BaseAdapter2 adapter, View view, int position) {
                SelsaVex.SelsaVex &= 0xe;
                userAdapter.toggleUser((GiftUser) userAdapter.getItem(position));
                allUserCheck.setSelected(userAdapter.isAllSelected());
            }
        });

        giftUserLayout = contentView.findViewById(R.id.iguana_gift_user_layout);

        // backgroundView is inherited from the popup base class.
        backgroundView = contentView.findViewById(R.id.iguana_bg_layout);

        allUserCheck = contentView.findViewById(R.id.iguana_ivAllUser);
        allUserCheck.setImageResource(R.drawable.iguana_selector_gift_select_all);
        allUserCheck.setOnClickListener(this);

        TextView rechargeView = contentView.findViewById(R.id.iguana_tv_recharge);
        // In the default environment the recharge entry is hidden and gets no click listener;
        // otherwise it shows a formatted recharge label and opens the wallet through onClick.
        if (Strategycentertadvappinfo.isDefaultEnv()) {
            rechargeView.setVisibility(View.GONE);
        } else {
            rechargeView.setText(StringFormatter.format(StringResolver.decode("VhI=="), ResourceUtils.getString(R.string.iguana_recharge)));
            rechargeView.setOnClickListener(this);
        }

        bannerStub = contentView.findViewById(R.id.iguana_vsBannner);
        upgradeStub = contentView.findViewById(R.id.iguana_vsUpgrade);
        namingStub = contentView.findViewById(R.id.iguana_vsNaming);
        exclusiveStub = contentView.findViewById(R.id.iguana_vsExclusive);
        firstChargeStub = contentView.findViewById(R.id.iguana_vsFirstCharge);

        tabLayout = contentView.findViewById(R.id.iguana_tabLayout);
        viewPager = contentView.findViewById(R.id.iguana_viewPager);
        // The pager starts at normal height. pendingReload is set before setAdapter so the adapter
        // knows its pages still need loading.
        setPagerHeight(normalPagerHeight);
        panelAdapter.pendingReload = true;
        viewPager.setAdapter(panelAdapter);

        // Stops the pager's layout transition from also animating its ancestors when
        // setPagerHeight changes its size.
        LayoutTransition layoutTransition = viewPager.getLayoutTransition();
        if (layoutTransition != null) {
            layoutTransition.setAnimateParentHierarchy(false);
        }

        // On each page change, view type 2 gets the expanded height and is not loaded here. Other
        // types get the normal height and adapter.loadItem(position). Visiting the tab of type -5
        // removes the badge that RefreshCallback added. The page-view event is reported only when
        // tabType is 0. Any exception, such as an out-of-range position, is swallowed.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                SelsaVex.SelsaVex &= 0xe;
                super.onPageSelected(position);
                try {
                    int type = panelAdapter.getItemViewType(position);
                    if (2 == type) {
                        setPagerHeight(expandedPagerHeight);
                    } else {
                        setPagerHeight(normalPagerHeight);
                        panelAdapter.loadItem(position);
                    }
                    // Indexes a copy of the adapter list, so later changes to items do not affect
                    // this read.
                    GiftTab tab = new ArrayList<>(panelAdapter.items).get(position);
                    if (tab != null && tab.type == -5) {
                        tabLayout.getTabAt(position).removeBadge();
                    }
                    if (tabType == 0) {
                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcQ4ZB1owGxgBBTRNBRkCRQ==="))
                                .put(StringResolver.decode("FAgNWjYEAEw7MA==="), String.valueOf(tab.type))
                                .build().report();
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // Runs after every field it touches has been looked up above.
        resetSelection();
    }

    /**
     * Clears both selections, sets the count to 1 and hides each inflated optional section.
     * Sections never inflated are skipped through their null checks. It then unchecks all-user,
     * resets the count label and returns the send controls to state 0.
     */
    public void resetSelection() {
        SelsaVex.SelsaVex &= 0xe;
        selectedLuckBox = null; //与幸运宝箱的互斥
        selectedGift = null;
        selectedCount = 1;

        if (descBannerLayout != null) {
            descBannerLayout.setVisibility(View.GONE);
        }
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.GONE);
        }
        if (bannerTitleLayout != null) {
            bannerTitleLayout.setVisibility(View.GONE);
        }
        if (upgradeLayout != null) {
            upgradeLayout.setVisibility(View.GONE);
        }
        if (namingGiftLayout != null) {
            namingGiftLayout.setVisibility(View.GONE);
        }
        if (exclusiveGiftLayout != null) {
            exclusiveGiftLayout.setVisibility(View.GONE);
        }

        allUserCheck.setSelected(false);
        selectedGift = null;
        selectedLuckBox = null;
        selectedCount = 1;
        countText.setText(StringResolver.decode("Qg==="));
        setSendState(0);
    }

    /**
     * Any open count popup is dismissed first. State 0 shows the count label and the send
     * background, with the button enabled and unselected. States 1 to 3 hide both: 1 disables the
     * button without touching its selected flag, 2 enables and selects it, and 3 enables and
     * unselects it. Any other value only dismisses the popup.
     */
    public void setSendState(int state) {
        SelsaVex.SelsaVex &= 0xe;
        if (countPopup.isShowing()) {
            countPopup.dismiss();
        }
        if (state == 0) {
            countText.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            sendButton.setSelected(false);
            sendButton.setEnabled(true);
            sendBackground.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            countText.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            sendBackground.setVisibility(View.GONE);
            sendButton.setEnabled(false);
        } else if (state == 2) {
            countText.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            sendBackground.setVisibility(View.GONE);
            sendButton.setSelected(true);
            sendButton.setEnabled(true);
        } else if (state == 3) {
            countText.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            sendBackground.setVisibility(View.GONE);
            sendButton.setSelected(false);
            sendButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        v.getId();
        int id = v.getId();
        Context context = this.context;
        // Balance header and recharge label: nothing happens in the default environment or without
        // an activity. Otherwise the wallet page opens and the panel closes.
        if (id == R.id.iguana_gift_input_head_pay_layout
                || id == R.id.iguana_tv_recharge) {
            // 显示余额
            if (activity != null) {
                if (Strategycentertadvappinfo.isDefaultEnv()) {
                    return;
                }
                ActivityRouter.startWalletPage(activity);
                dismiss();
            }

        } else if (id == R.id.iguana_bottom_layout_gift_count_dct) {
            //设置礼物数量
            if (selectedLuckBox != null) {
                // The count cannot be changed while a luck box is selected; it stays at 1.
                return;
            }
            if (selectedGift == null) {
                ToastHelper.show(context, R.string.iguana_no_data_no_select_gift);
                return;
            }
            // Count options come from the gift. If it has none and its countMode is enabled,
            // CoinManager.defaultCounts is used. If there are still no options, the popup is not
            // shown.
            int[] giftCounts = selectedGift.countOptions;
            if ((giftCounts == null || giftCounts.length <= 0)
                    && StringFormatter.isEnabled(selectedGift.countMode)) {
                giftCounts = CoinManager.defaultCounts;
            }
            if (giftCounts != null && giftCounts.length > 0) {
                countPopup.setGiftCounts(giftCounts);
                // The popup is anchored to the activity's decor view, so nothing is shown when the
                // activity is finishing or destroyed.
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                // Anchored at the bottom, at the start edge when AppConfig is ready and at the end
                // edge otherwise. The y offset is dp(50) plus the navigation bar height, so the
                // popup sits above the bar.
                int gravity = (AppConfig.isReady() ? Gravity.START : Gravity.END) | Gravity.BOTTOM;
                countPopup.showAtLocation(activity.getWindow().getDecorView(), gravity, Dimens.dp(45.0F), Dimens.dp(50.0F) + Dimens.navigationBarHeight(activity));
                setCountDrawable(upDrawable);
            }
        } else if (id == R.id.iguana_bottom_layout_send_gift_tv) {
            //赠送礼物
            if (userAdapter.getData().isEmpty()) {
                ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_select_give_users_mic_empty);
                return;
            }
            // Sending checks in order: recipient list empty gives the mic-empty toast, no
            // recipient selected gives the select-users toast, and a count of 0 or less gives the
            // error toast. Each check stops the send.
            List<GiftUser> users = userAdapter.getSelectedUsers();
            int userCount = users.size();
            if (userCount < 1) {
                ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_select_give_users);
                return;
            }

            if (selectedCount <= 0) {
                ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_deal_error);
                return;
            }
            // A new params map for each send; subclasses can override newParamsMap to fill it.
            Map<String, Object> valueObj = newParamsMap();
            // A non-backpack gift whose type equals a particular resolved string is silently not
            // sent when the count is below 10 and the params map is not empty.
            if (selectedGift != null && selectedGift.backpackCount <= 0) {
                if (StringResolver.decode("RA===").equals(selectedGift.type) && selectedCount < 10 && !valueObj.isEmpty()) {
                    return;
                }
            }

            // More than one recipient goes through sendGiftToUsers as a batch, with allSelect true
            // only when the all-user check is on. Exactly one goes through sendGift, the only path
            // that passes selectedLuckBox. With a luck box selected and several recipients,
            // selectedGift is null, so sendGiftToUsers shows the select-gift toast.
            if (allUserCheck.isSelected() && userCount > 1) {
                //send to all users
                sendGiftToUsers(users, selectedGift, selectedCount, valueObj, true);
            } else if (userCount > 1) {
                //send to different users
                sendGiftToUsers(users, selectedGift, selectedCount, valueObj, false);
            } else {
                //send to one
                for (GiftUser user : users) {
                    sendGift(user, selectedGift, selectedLuckBox, selectedCount, valueObj);
                }
            }
        } else if (id == R.id.iguana_ivAllUser) {
            //赠送给所有人
            if (selectedLuckBox != null) {
                // Selecting all users is refused while a luck box is chosen.
                ToastHelper.show(context, R.string.iguana_luck_box_not_all_user);
                return;
            }
            // Checking selects everyone. Unchecking clears the selection and reselects the first
            // user, so one recipient stays selected whenever the list has entries.
            allUserCheck.setSelected(!allUserCheck.isSelected());
            if (allUserCheck.isSelected()) {
                userAdapter.selectAll();
            } else if (userAdapter.getData().size() > 0) {
                userAdapter.clearSelection();
                userAdapter.toggleUser((GiftUser) userAdapter.getData().get(0));
            }
        } else if (id == R.id.iguana_ivBackAction) {
            showConfirmDialog();
        } else if (id == R.id.iguana_iv_upgrade_gift_des) {
            showTipDialog();
        } else if (id == R.id.iguana_layoutDesBanner) {
            // Picks the description URL and height ratio. A luck box uses luckBoxUrl with ratio
            // 1.304. A gift with descType 3 uses giftDescUrl with ratio 0. Any other gift uses its
            // descUrl, with ratio 1.25 when prizePoolFlag is 1 and 1.304 otherwise. The two
            // tracked cases also report a click event.
            String url = null;
            float ratio = 1.304f;
            if (selectedLuckBox != null) {
                url = AppConfig.luckBoxUrl;
            } else if (selectedGift != null) {
                if (selectedGift.descType == 3) {
                    url = AppConfig.giftDescUrl;
                    UiHelpers.sendMessage("lvHmytPKhI7w=", new EventParams.TrackBuilder(StringResolver.decode("EhEbcQ4ZB1owFRcdBBlxChwITRk==")), StringResolver.decode("EQAFQAwCPloLBBw=="));
                    ratio = 0;
                } else {
                    if (selectedGift.prizePoolFlag == 1) {
                        UiHelpers.sendMessage("m97/y9HxhorOk/Da=", new EventParams.TrackBuilder(StringResolver.decode("EhEbcQ4ZB1owFRcdBBlxChwITRk==")), StringResolver.decode("EQAFQAwCPloLBBw=="));
                        ratio = 1.25f;
                    }
                    url = selectedGift.descUrl;
                }
            }
            // An empty or null URL does nothing. Because the first context check wins, a context
            // that is an Umusicstat_downloadActivity gets the room dialog manager, and any other
            // AppCompatActivity starts PalertviewdelegateActivity with the same bundle.
            if (!TextUtils.isEmpty(url)) {
                if (context instanceof Umusicstat_downloadActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putString(ContactsencryptdataView.UrlKey, url);
                    bundle.putFloat(ContactsencryptdataView.RatioKey, ratio);
                    RoomDialogManager.getInstance().openPalert(bundle);
                } else if (context instanceof AppCompatActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putString(ContactsencryptdataView.UrlKey, url);
                    bundle.putFloat(ContactsencryptdataView.RatioKey, ratio);
                    Intent intent = new Intent(context, PalertviewdelegateActivity.class);
                    intent.putExtras(bundle);
                    ActivityRouter.startActivitySafely(context, intent);
                }
            }
        } else if (id == R.id.iguana_fLFirstCharge) {
            // First-charge banner. With no config, no chargeInfo, or a type of 0 or less, the
            // recharge dialog opens. Type 4 starts an activity, type 5 shows RushingDialog, and
            // any other type shows FirstChargeGiftBoxDialog. These dialogs need the activity to be
            // an EmojiviewmodelActivity. Only types 2 and 3 get their own track label; the rest
            // use an empty label.
            TimedConfig config = ConfigRefresher.config;
            String trackLabel;
            if (config == null || config.chargeInfo == null || config.getChargeInfo().getType() <= 0) {
                showCoinDialog();
                trackLabel = StringResolver.decode("lu/0yPX5iIjkkfvbhs+SjPzk=");
            } else {
                int type = config.getChargeInfo().getType();
                if (type == 4) {
                    KtvhcdatacallbackActivity.start2(activity);
                    trackLabel = StringResolver.decode("m9fuydPXhJfKnMbjhs+SjPzk=");
                } else if (type == 5) {
                    RushingDialog badgeDialog = new RushingDialog();
                    badgeDialog.show(((EmojiviewmodelActivity) activity).getSupportFragmentManager(), "");
                    trackLabel = StringResolver.decode("lufZyMjThorOkfX2=");
                } else {
                    FirstChargeGiftBoxDialog chargeDialog = FirstChargeGiftBoxDialog.newInstance(type);
                    chargeDialog.show(((EmojiviewmodelActivity) activity).getSupportFragmentManager(), "");
                    if (type == 2) {
                        trackLabel = StringResolver.decode("ldXVy8bJhorOkfX2=");
                    } else if (type == 3) {
                        trackLabel = StringResolver.decode("ldnTyOH/horOkfX2=");
                    } else {
                        trackLabel = "";
                    }
                }
            }
            // The panel closes, then two tracking events go out, the second carrying the label
            // chosen above.
            dismiss();
            new EventParams.TrackBuilder(StringResolver.decode("EhEbcQ4ZB1owFRcdBBlxChwITRk=="))
                    .put(StringResolver.decode("EQAFQAwCPloLBBw=="), StringResolver.decode("msf9y+vYh6Hik93J="))
                    .build()
                    .report();
            ClickTracker.track("AQQcTxsUPloLBBw==",
                    new EventParams.TrackBuilder(StringResolver.decode("EhEbcRsVAkYTBh4WPghCABMK="))
                            .put(StringResolver.decode("AQQIRggCBkstERcHEwpAChU=="), StringResolver.decode("lenUx/7EhorOk/DaAwpABxUTy/fRnPzC=")),
                    trackLabel);
        }
    }

    /**
     * 升级礼物的说明dialog
     */
    private void showTipDialog() {
        SelsaVex.SelsaVex &= 0xe;
        // A single tip fragment is kept and reused. It is shown only when not already added and
        // when the activity is an EmojiviewmodelActivity, whose fragment manager hosts it.
        if (tipDialog == null) {
            tipDialog = new UpgradeGiftDescFragment();
        }
        if (!tipDialog.isAdded()) {
            if (activity != null && activity instanceof EmojiviewmodelActivity) {
                tipDialog.show(((EmojiviewmodelActivity) activity).getSupportFragmentManager(), "");
            }
        }
    }

    private void showCoinDialog() {
        SelsaVex.SelsaVex &= 0xe;
        // Casts the popup's context, not activity, to EmojiviewmodelActivity to reach its fragment
        // manager.
        FirstRechargeDialog rechargeDialog = new FirstRechargeDialog();
        rechargeDialog.show(((EmojiviewmodelActivity) context).getSupportFragmentManager(), "");
    }

    /**
     * 关闭弹窗
     */
    private Unit closeDialog() {
        SelsaVex.SelsaVex &= 0xe;
        dismiss();
        return null;
    }

    /**
     * update=true drops the cached tabs, and reloads only while the panel is showing. With an
     * empty cache, the default environment builds default tabs; otherwise the list key and, for
     * tabType 0 only, the room id are requested. A cached list skips the fetch and only schedules
     * the backpack-state check.
     */
    public void loadGiftTabs(boolean update) {
        SelsaVex.SelsaVex &= 0xe;
        if (update) {
            giftList.clear();
            if (!isShowing()) return;
        }

        if (giftList.isEmpty()) {
            String giftListKey;
            if (tabType == 5) {
                giftListKey = TYPE5_LIST_KEY;
            } else if (tabType == 7) {
                giftListKey = TYPE7_LIST_KEY;
            } else {
                giftListKey = DEFAULT_LIST_KEY;
            }

            if (Strategycentertadvappinfo.isDefaultEnv()) {
                refreshTabs();
            } else {
                // Response handling: non-empty data replaces giftList before refreshTabs. Empty
                // data, a null result or an error calls refreshTabs with the list unchanged, which
                // is empty on this path, so default tabs are shown.
                HttpClient2.request(GiftUrls.giftTabs(giftListKey, tabType == 0 ? RoomController.getInstance().getRoomId() : 0),
                        new ResponseConverter<ApiResponse<List<GiftTab>>>() {

                            public void handleResult(int requestId, ApiResponse<List<GiftTab>> result, int extraType, Object extraObj) {
                                SelsaVex.SelsaVex &= 0xe;
                                if (result != null && result.data != null && !result.data.isEmpty()) {
                                    giftList.clear();
                                    giftList.addAll(result.data);
                                    refreshTabs();
                                } else {
                                    refreshTabs();
                                }
                            }

                            // Parses the body into tabs. The status object is read through Gson,
                            // and data is read only when the status reports success.
                            public ApiResponse<List<GiftTab>> parseResult(HttpResponse httpResponse) throws Throwable {
                                SelsaVex.SelsaVex &= 0xe;
                                JSONObject jsonNode = new JSONObject(httpResponse.body().string());
                                ApiResponse<List<GiftTab>> result = new ApiResponse<>();
                                result.status = GsonUtils.fromJsonClass(jsonNode.optString(StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")), ErrorBody.class);
                                if (result.isSuccess()) {
                                    JSONArray dataArray = jsonNode.optJSONArray(StringResolver.decode("AQQYXgYeEkstEBgHAA==="));
                                    List<GiftTab> tabs = new ArrayList<>();
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject jsonObject = dataArray.optJSONObject(i);
                                        GiftTab tab = new GiftTab();
                                        tab.name = jsonObject.optString(StringResolver.decode("HQAGSw==="));
                                        jsonObject.optInt(StringResolver.decode("BxgbSw==="));
                                        tab.type = jsonObject.optInt(StringResolver.decode("GAgFSg==="));
                                        tab.selected = jsonObject.optBoolean(StringResolver.decode("AAQHSwoEBEo=="));
                                        // Each page entry becomes a child GiftTab that takes its
                                        // parent's type and its position as index. It is added to
                                        // pages and also keyed by id in pagesById, where a later
                                        // entry with the same id replaces the earlier one.
                                        final JSONArray pageList = jsonObject.optJSONArray(StringResolver.decode("ABQJQgADFQ==="));
                                        if (pageList != null) {
                                            for (int j = 0; j < pageList.length(); j++) {
                                                JSONObject jsonItem = pageList.optJSONObject(j);
                                                GiftTab item = new GiftTab();
                                                item.type = tab.type;
                                                item.name = jsonItem.optString(StringResolver.decode("HQAGSw==="), "");
                                                jsonItem.optInt(StringResolver.decode("BxgbSw==="));
                                                item.id = jsonItem.optInt(StringResolver.decode("GgU=="));
                                                jsonItem.optDouble(StringResolver.decode("AQAfRwY=="));
                                                item.pageUrl = jsonItem.optString(StringResolver.decode("EhEbcRwCDQ==="));
                                                item.pageKey = jsonItem.optString(StringResolver.decode("HwgFRQ==="));
                                                item.pageImage = jsonItem.optString(StringResolver.decode("GgwKSQw=="));
                                                if (tab.pages == null) {
                                                    tab.pages = new ArrayList<>();
                                                }
                                                if (tab.pagesById == null) {
                                                    tab.pagesById = new SparseArray<>();
                                                }
                                                item.index = j;
                                                ((List) tab.pages).add(item);
                                                tab.pagesById.put(item.id, item);
                                            }
                                        }
                                        tabs.add(tab);
                                    }

                                    // A lone tab is always marked selected, whatever the server
                                    // sent.
                                    if (tabs.size() == 1) {
                                        // 只有单个 Tab 就默认选中
                                        tabs.get(0).selected = true;
                                    }

                                    result.data = tabs;
                                }
                                return result;
                            }

                            @Override
                            public void onError(int requestId, String error, int extraType, Object extraObj) {
                                SelsaVex.SelsaVex &= 0xe;
                                refreshTabs();
                            }

                            @Override
                            public void onSuccess(int requestId, ApiResponse<List<GiftTab>> result, int extraType, Object extraObj) {
                                // onSuccess and parse only forward to handleResult and
                                // parseResult.
                                SelsaVex.SelsaVex &= 0xe;
                                handleResult(requestId, (ApiResponse) result, extraType, extraObj);
                            }

                            @Override
                            public ApiResponse<List<GiftTab>> parse(HttpResponse httpResponse) throws Throwable {
                                SelsaVex.SelsaVex &= 0xe;
                                return parseResult(httpResponse);
                            }
                        });
            }
        } else {
            // Tabs are already cached, so only the backpack-state request is scheduled.
            scheduleLayoutRefresh();
        }
    }

    /**
     * 刷新全部
     */
    public void refreshTabs() {
        // While attached, refreshRunnable is posted to the view's queue. Before attachment, a
        // one-shot global layout listener waits for the first layout, removes itself and then
        // posts it.
        SelsaVex.SelsaVex &= 0xe;
        final View c = contentView;
        if (c.isAttachedToWindow()) {
            c.post(refreshRunnable);
        } else {
            Dimens.addGlobalLayoutListener(c, new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    SelsaVex.SelsaVex &= 0xe;
                    c.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    c.post(refreshRunnable);
                }
            });
        }
    }

    /**
     * One shared instance, so removeCallbacks(this) at the start of run drops other queued posts
     * of it; several refreshTabs calls before it runs collapse into one rebuild.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            final String LOG_TAG = GiftInputDialog.LOG_TAG;
            Logger2.info(LOG_TAG, StringResolver.decode("AwAMSzsFD0ATFhUW="));
            View c = contentView;
            c.removeCallbacks(this);

            // Works on a snapshot of giftList, falling back to getDefaultTabs when it is empty.
            // Each tab gets its list position as index and is stored by type in tabsByType, where
            // a later tab of the same type replaces an earlier one. RefreshTask and
            // RefreshCallback read that map.
            final List<GiftTab> l = new ArrayList<>(giftList);
            List<GiftTab> tabs = !l.isEmpty() ? l : getDefaultTabs();
            final int tabCount = tabs.size();
            final GiftPanelAdapter adapter = panelAdapter;
            final SparseArray<GiftTab> types = adapter.tabsByType;
            types.clear();

            for (int i = 0; i < tabCount; i++) {
                GiftTab tab = tabs.get(i);
                tab.index = i;
                types.put(tab.type, tab);
            }
            // The start page comes from GiftCustomTip, and the pager jumps there without animation
            // after the adapter data is replaced.
            int pagerIndex = GiftCustomTip.selectCustomPage(tabs);
            adapter.items.clear();
            adapter.items.addAll(tabs);
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(pagerIndex, false);

            // Rebinding the tab strip clears any badge and sets each tab's title from the adapter
            // item. A failure on one tab is ignored.
            tabLayout.bindViewPager(viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(TabLayout.Tab tab, int position) {
                    SelsaVex.SelsaVex &= 0xe;
                    try {
                        tab.removeBadge();
                        tab.setText(adapter.items.get(position).name);
                    } catch (Exception ignored) {

                    }
                }
            });

            // Runs after tabsByType is filled, because RefreshTask checks it for type -5.
            scheduleLayoutRefresh();
        }
    };

    /**
     * Shows the naming section: gift name, then a span made of a 17dp owner avatar, a space, the
     * owner name in white, and a tip in a resolved color.
     */
    private void showNamingGift(GiftItem selectedGift) {
        SelsaVex.SelsaVex &= 0xe;
        inflateNamingGift();
        namingGiftLayout.setVisibility(View.VISIBLE);
        namingGiftNameView.setText(selectedGift.name);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // 头像
        ssb.append(UrlSpansKt2.createUrlSpanWithStyle(selectedGift.ownerAvatar, Dimens.dp(17.0F), Dimens.dp(17.0F), true,
                context.getDrawable(R.drawable.iguana_default_load_icon),
                Dimens.dp(0.34f), Color.WHITE));
        ssb.append(" ");

        SpannableStringBuilder builderName = new SpannableStringBuilder(selectedGift.ownerName);
        ForegroundColorSpan fcsName = new ForegroundColorSpan(Color.WHITE);
        builderName.setSpan(fcsName, 0, builderName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(builderName);

        SpannableStringBuilder builderTip = new SpannableStringBuilder(ResourceUtils.getString(R.string.iguana_naming_gift));
        ForegroundColorSpan fcsTip = new ForegroundColorSpan(Color.parseColor(StringResolver.decode("UCcta1lGUA===")));
        builderTip.setSpan(fcsTip, 0, builderTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(builderTip);

        namingGiftView.setText(ssb);
        // The handler reads the gift passed in, which shadows the field. Tapping closes the panel,
        // opens the owner's page by ownerId when a context exists, and reports a click event.
        namingGiftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                dismiss();
                if (context != null) {
                    FullscreenflappyeggaiobasechatvcexActivity.start(context, selectedGift.ownerId);
                }
                UiHelpers.sendMessage("l9n4y9juhorOk/Da=",
                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcQ4ZB1owFRcdBBlxChwITRk==")),
                        StringResolver.decode("EQAFQAwCPloLBBw=="));
            }
        });

    }

    /**
     * Same layout as the naming section with the exclusive tip text; tapping closes the panel and
     * opens the owner's page, with no tracking.
     */
    private void showExclusiveGift(GiftItem selectedGift) {
        SelsaVex.SelsaVex &= 0xe;
        inflateExclusiveGift();
        exclusiveGiftLayout.setVisibility(View.VISIBLE);
        exclusiveGiftNameView.setText(selectedGift.name);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // 头像
        ssb.append(UrlSpansKt2.createUrlSpanWithStyle(selectedGift.ownerAvatar, Dimens.dp(17.0F), Dimens.dp(17.0F), true,
                context.getDrawable(R.drawable.iguana_default_load_icon),
                Dimens.dp(0.34f), Color.WHITE));
        ssb.append(" ");

        SpannableStringBuilder builderName = new SpannableStringBuilder(selectedGift.ownerName);
        ForegroundColorSpan fcsName = new ForegroundColorSpan(Color.WHITE);
        builderName.setSpan(fcsName, 0, builderName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(builderName);

        SpannableStringBuilder builderTip = new SpannableStringBuilder(ResourceUtils.getString(R.string.iguana_exclusive_gift));
        ForegroundColorSpan fcsTip = new ForegroundColorSpan(Color.parseColor(StringResolver.decode("UCcta1lGUA===")));
        builderTip.setSpan(fcsTip, 0, builderTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(builderTip);

        exclusiveGiftView.setText(ssb);
        exclusiveGiftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                dismiss();
                if (context != null) {
                    FullscreenflappyeggaiobasechatvcexActivity.start(context, selectedGift.ownerId);
                }
            }
        });

    }

    /**
     * Does nothing when the section was never inflated.
     */
    private void hideNamingGift() {
        SelsaVex.SelsaVex &= 0xe;
        if (namingGiftLayout != null) namingGiftLayout.setVisibility(View.GONE);
    }

    private void hideExclusiveGift() {
        SelsaVex.SelsaVex &= 0xe;
        if (exclusiveGiftLayout != null) exclusiveGiftLayout.setVisibility(View.GONE);
    }


    /**
     * Fetches the live prize pool amount. The result is applied only if, when it arrives, the
     * selected gift still has prizePoolFlag 1 and the value is a Number, because the user may have
     * moved on. For example, 12345.0 is shown as the coin icon, a space and "12345". Errors are
     * ignored.
     */
    public void loadRewardsCount() {
        SelsaVex.SelsaVex &= 0xe;
        HttpClient2.request(GiftUrls.prizePoolCount(),
                new ResponseConverter<ApiResponse<Map<String, Object>>>() {

                    public void handleResult(int requestId, ApiResponse<Map<String, Object>> result, int extraType, Object extraObj) {
                        SelsaVex.SelsaVex &= 0xe;
                        if (result == null || result.data == null) {
                            return;
                        }
                        Object obj = result.data.get(StringResolver.decode("EA4CQBo=="));
                        if (obj == null) return; // 数据异常
                        if (selectedGift != null && selectedGift.prizePoolFlag == 1) {
                            if (obj instanceof Number) {
                                inflateBanner();
                                bannerDescText.setText(SpannableStringBuilder.valueOf(currencyIcon).append(" ").append(String.valueOf(((Number) obj).longValue())));
                                bannerTitleLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(int requestId, String error, int extraType, Object extraObj) {
                        SelsaVex.SelsaVex &= 0xe;
                    }

                    @Override
                    public void onSuccess(int requestId, ApiResponse<Map<String, Object>> result, int extraType, Object extraObj) {
                        SelsaVex.SelsaVex &= 0xe;
                        handleResult(requestId, (ApiResponse) result, extraType, extraObj);
                    }
                }
        );
    }

    /**
     * 选择礼物
     */
    public void setSelectedGift(GiftItem item) {
        // The selection is first passed to GiftCustomTip, which may close the panel through the
        // callback. The luck box is then cleared and the count reset to 1 before the sections are
        // updated.
        SelsaVex.SelsaVex &= 0xe;
        GiftCustomTip.handleSelection(item, () -> {
            dismiss();
            return Unit.INSTANCE;
        });
        selectedLuckBox = null; //和幸运宝箱是互斥的
        selectedGift = item;
        selectedCount = 1;
        if (countText != null) countText.setText(String.valueOf(1));
        // With no gift, or in the default environment, every optional section is hidden.
        if (item == null || Strategycentertadvappinfo.isDefaultEnv()) {
            if (titleBg != null) titleBg.setVisibility(View.GONE);
            if (descText != null) descText.setVisibility(View.GONE);
            if (backActionView != null) backActionView.setVisibility(View.GONE);
            if (bannerLayout != null) bannerLayout.setVisibility(View.GONE);
            if (descBannerLayout != null) descBannerLayout.setVisibility(View.GONE);
            if (upgradeLayout != null) upgradeLayout.setVisibility(View.GONE);
            hideNamingGift();
            hideExclusiveGift();
        } else {
            // Description and banner are handled separately. The container is hidden only when
            // both are empty. A description inflates and shows the container with the text. An
            // empty bannerUrl hides only the banner and back action.
            if (TextUtils.isEmpty(item.desc) && TextUtils.isEmpty(item.bannerUrl)) {
                // 描述和 Banner 全无时隐藏
                if (descBannerLayout != null) {
                    descBannerLayout.setVisibility(View.GONE);
                }
            }

            if (TextUtils.isEmpty(item.desc)) {
                if (titleBg != null) titleBg.setVisibility(View.GONE);
                if (descText != null) descText.setVisibility(View.GONE);
                if (backActionView != null) backActionView.setVisibility(View.GONE);
            } else {
                inflateBanner();
                descBannerLayout.setVisibility(View.VISIBLE);
                descText.setVisibility(View.VISIBLE);
                titleBg.setVisibility(View.VISIBLE);
                descText.setText(item.desc);
            }
            if (TextUtils.isEmpty(item.bannerUrl)) {
                if (bannerLayout != null) bannerLayout.setVisibility(View.GONE);
                if (backActionView != null) backActionView.setVisibility(View.GONE);
            } else {
                inflateBanner();
                descBannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(item.bannerUrl, bannerImage, ImageConfig.DEFAULT);
                // A placeholder amount after the coin icon. When prizePoolFlag is 1,
                // loadRewardsCount replaces it when its response arrives and the back action is
                // shown; otherwise the prize title is hidden.
                bannerDescText.setText(SpannableStringBuilder.valueOf(currencyIcon).append(StringResolver.decode("U1E==")));
                if (item.prizePoolFlag == 1) {
                    //需要展示实时奖池
                    loadRewardsCount();
                    backActionView.setVisibility(View.VISIBLE);
                } else {
                    bannerTitleLayout.setVisibility(View.GONE);
                    backActionView.setVisibility(View.GONE);
                }
                showBannerImage(item);
            }
            // The exclusive section and then the naming section are each shown only for one
            // specific type string, and only when the owner id is non-zero and the owner name and
            // avatar are both present.
            if (String.valueOf(item.type).equals(StringResolver.decode("QQ===")) && item.ownerId != 0
                    && !TextUtils.isEmpty(item.ownerName) && !TextUtils.isEmpty(item.ownerAvatar)) {
                showExclusiveGift(item);
            } else {
                hideExclusiveGift();
            }
            if (String.valueOf(item.type).equals(StringResolver.decode("Qw===")) && item.ownerId != 0
                    && !TextUtils.isEmpty(item.ownerName) && !TextUtils.isEmpty(item.ownerAvatar)) {
                showNamingGift(item);
            } else {
                hideNamingGift();
            }

            // For upgradable gifts the title shows the max-level text when currentLevel, read as
            // an int, equals the number of levels. Example: 3 levels and currentLevel "3" gives
            // max. Otherwise the entry whose level equals currentLevel supplies the name for the
            // progress text; with no match the title keeps its earlier text.
            if (item.upgradeFlag > 0) {
                inflateUpgradeGift();
                upgradeLayout.setVisibility(View.VISIBLE);
                if (item.upgradeList != null && (StringFormatter.toInt(item.currentLevel) == item.upgradeList.size())) {//等于满等
                    upgradeTitleView.setText(ResourceUtils.getString(R.string.iguana_lock_gift_lv_max));
                } else {
                    List<GiftItem> list = item.upgradeList;
                    if (item.upgradeFlag > 0 && list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            final GiftItem upgradeItem = list.get(i);
                            if (upgradeItem.level.equals(item.currentLevel)) {
                                String content = StringFormatter.format(ResourceUtils.getString(R.string.iguana_upgrade_gift_content), item.upgradeProgress, upgradeItem.name);
                                upgradeTitleView.setText(Html.fromHtml(content));
                            }
                        }
                    }
                }

                //升级礼物列表
                ArrayList<GiftItem> upgradeList = new ArrayList<>();
                // A missing item.upgradeList leaves the list empty.
                if (item.upgradeList != null) {
                    upgradeList.addAll(item.upgradeList);
                }
                // The adapter gets a copy of the levels, empty when upgradeList is null, and marks
                // currentLevel as selected.
                upgradeAdapter.setNewData(upgradeList);
                upgradeAdapter.setSelectedGift(item.currentLevel);
            } else {
                if (upgradeLayout != null) upgradeLayout.setVisibility(View.GONE);
            }

        }

        // Runs last because it reads the visibility of the desc banner, naming and exclusive
        // sections set above.
        updateFirstChargeVisibility();
    }

    /**
     * Stores the count only; callers update countText themselves.
     */
    public void setSelectedCount(int count) {
        SelsaVex.SelsaVex &= 0xe;
        selectedCount = count;
    }

    /**
     * 选择幸运宝箱
     */
    public void setSelectedLuckBox(RoomLevel luckBox) {
        // Hides the gift-only sections, clears the gift and resets the count to 1. A luck box
        // shows the fixed description, the local banner drawable and a fixed banner text without
        // the prize title. A null box hides the description and banner.
        SelsaVex.SelsaVex &= 0xe;
        if (exclusiveGiftLayout != null) {
            exclusiveGiftLayout.setVisibility(View.GONE);
        }
        if (upgradeLayout != null) {
            upgradeLayout.setVisibility(View.GONE);
        }
        hideNamingGift();
        hideExclusiveGift();
        selectedGift = null;
        selectedLuckBox = luckBox;
        selectedCount = 1;
        if (countText != null) countText.setText(String.valueOf(1));
        if (luckBox != null) {
            inflateBanner();
            titleBg.setVisibility(View.VISIBLE);
            descText.setVisibility(View.VISIBLE);
            descText.setText(ResourceUtils.getString(R.string.iguana_luck_box_desc));
            inflateBanner();
            bannerLayout.setVisibility(View.VISIBLE);
            bannerImage.setImageResource(R.drawable.iguana_luck_box_banner);
            bannerDescText.setText(StringResolver.decode("Qw==="));
            bannerTitleLayout.setVisibility(View.GONE);
        } else {
            if (titleBg != null) titleBg.setVisibility(View.GONE);
            if (descText != null) descText.setVisibility(View.GONE);
            if (bannerLayout != null) bannerLayout.setVisibility(View.GONE);
            if (backActionView != null) backActionView.setVisibility(View.GONE);
        }
        updateFirstChargeVisibility();
    }

    /**
     * Inflates the upgrade stub once; later calls find upgradeLayout set and do nothing. The width
     * is 55% of the screen, e.g. 594 px on a 1080 px screen, which requires LinearLayout params.
     */
    public void inflateUpgradeGift() {
        SelsaVex.SelsaVex &= 0xe;
        if (upgradeLayout == null) {
            upgradeStub.inflate();
            View upgradeView = contentView;
            upgradeLayout = upgradeView.findViewById(R.id.iguana_rl_upgrade_gift);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) upgradeLayout.getLayoutParams();
            layoutParams.width = (int) (Dimens.screenWidth() * 0.55f);
            ImageView upgradeDesc = upgradeView.findViewById(R.id.iguana_iv_upgrade_gift_des);
            upgradeDesc.setOnClickListener(this);
            upgradeTitleView = (TextView) UiHelpers.setTextAndFind(R.string.iguana_upgrade_gift_title,
                    (TextView) upgradeView.findViewById(R.id.iguana_tv_upgrade_gift_title), upgradeView, R.id.iguana_tv_upgrade_gift_content);
            upgradeList = upgradeView.findViewById(R.id.iguana_rv_upgrade_gift);
            ScrollOverrideLinearLayoutManager layoutManager = new ScrollOverrideLinearLayoutManager(context, 0, false);
            upgradeList.setLayoutManager(layoutManager);
            upgradeAdapter = new UpgradeGiftAdapter();
            upgradeAdapter.setOnItemLongClickListener(new BaseAdapter2.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(BaseAdapter2 adapter, View view, int position) {
                    SelsaVex.SelsaVex &= 0xe;
                    // A long press selects only that level, and only when its currentLevel is at
                    // least its level. Both adapters are always refreshed afterwards. The send
                    // methods read this selected flag to choose which level's gift is sent.
                    GiftItem itemData = (GiftItem) upgradeAdapter.getData().get(position);
                    //已达到的等级才能改变选中状态
                    if (StringFormatter.toInt(itemData.currentLevel) >= StringFormatter.toInt(itemData.level)) {
                        for (int i = 0; i < upgradeAdapter.getDataSize(); i++) {
                            GiftItem itemStates = (GiftItem) upgradeAdapter.getData().get(i);
                            itemStates.selected = (i == position);
                        }
                    }
                    upgradeAdapter.notifyDataSetChanged();
                    viewPager.getAdapter().notifyItemChanged(viewPager.getCurrentItem());
                }
            });
            upgradeList.setAdapter(upgradeAdapter);
        }
    }

    /**
     * 传入指定用户发送礼物
     */
    public void sendGift(GiftUser user, GiftItem gift, RoomLevel luckBox, int count, Map<String, Object> customValueMap) {
        // Throttle: with a 500 ms interval and the last accepted send at 10,000 ms, a call at
        // 10,300 returns silently and one at 10,600 passes. The timestamp updates before the
        // network and selection checks, so a failed attempt still starts a new interval.
        SelsaVex.SelsaVex &= 0xe;
        // 限制连续点击
        if (SystemClock.elapsedRealtime() - lastClickTime < minClickInterval) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // No connection or no selection ends the send with a toast.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_net_is_invalid_tip);
            return;
        }

        if (gift == null && luckBox == null) {
            ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_please_select_gift);
            return;
        }

        //背包礼物
        if (gift != null && gift.backpackCount > 0) {
            // A gift with backpackCount above 0 skips the coin check.
            sendGiftToOne(user, gift, luckBox, count, customValueMap);
        } else {
            // 钱够数量够发送礼物
            CoinManager.CheckResult checkResult = CoinManager.CheckResult.COIN_NOT_ENOUGH;
            // A luck box is checked by level and count. An upgradable gift is checked using the
            // last entry of upgradeList marked selected, or the gift itself when none is.
            if (luckBox != null) {
                checkResult = CoinManager.getInstance().checkLuckBox(luckBox, count);
            } else {
                GiftItem giftItem = gift;
                List<GiftItem> upgradeList = giftItem != null ? giftItem.upgradeList : null;
                if (giftItem != null && giftItem.upgradeFlag > 0 && upgradeList != null && upgradeList.size() > 0) {
                    GiftItem upGrade = giftItem;
                    for (int i = 0; i < upgradeList.size(); i++) {
                        GiftItem data = upgradeList.get(i);
                        if (data.selected) {
                            upGrade = data;
                        }
                    }
                    checkResult = CoinManager.getInstance().checkGift(upGrade, count);
                } else {
                    checkResult = CoinManager.getInstance().checkGift(gift, count);
                }
            }
            // Not enough coins gives an error toast, not enough balance opens the balance dialog,
            // and only BOTH_ENOUGH sends. Any other result does nothing.
            if (checkResult == CoinManager.CheckResult.COIN_NOT_ENOUGH) {
                // 数量不足
                ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_error_10004);
            } else if (checkResult == CoinManager.CheckResult.BALANCE_NOT_ENOUGH) {
                // 余额不足
                showInsufficientBalance();
            } else if (checkResult == CoinManager.CheckResult.BOTH_ENOUGH) {
                sendGiftToOne(user, gift, luckBox, count, customValueMap);
            }
        }
    }

    /**
     * 余额不足
     */
    public void showInsufficientBalance() {
        // Opens the balance dialog only when the activity is an EmojiviewmodelActivity, passing
        // getMaxCount() and Long.MAX_VALUE. Its result callback does nothing; invoke only casts
        // its arguments and forwards them.
        SelsaVex.SelsaVex &= 0xe;
        if (activity != null && activity instanceof EmojiviewmodelActivity) {
            BalanceDialogFragment.newInstance(true, (EmojiviewmodelActivity) activity,
                    getMaxCount(),
                    Long.MAX_VALUE, new Function2() {
                        public Unit onResult(Boolean recharge, Long price) {
                            SelsaVex.SelsaVex &= 0xe;
                            return null;
                        }

                        @Override
                        public Object invoke(Object recharge, Object price) {
                            SelsaVex.SelsaVex &= 0xe;
                            return onResult((Boolean) recharge, (Long) price);
                        }
                    });
        }
    }

    /**
     * Same throttle, network and selection checks as sendGift, but a luck box is not accepted
     * here: a null gift gives the select-gift toast.
     */
    public void sendGiftToUsers(List<GiftUser> users, GiftItem gift, int count, Map<String, Object> customValueMap, boolean allSelect) {
        SelsaVex.SelsaVex &= 0xe;
        if (SystemClock.elapsedRealtime() - lastClickTime < minClickInterval) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        if (!NetworkUtils.isConnected()) {
            ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_net_is_invalid_tip);
            return;
        }

        if (gift == null) {
            ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_please_select_gift);
            return;
        }

        //背包礼物
        if (gift.backpackCount > 0) {
            dispatchGiftToUsers(users, gift, count, customValueMap, allSelect);
        } else {
            // The check covers the whole batch, recipients times count; e.g. 3 users sending 10
            // each are checked for 30. The original gift is passed on, and dispatchGiftToUsers
            // resolves the upgrade level again.
            List<GiftItem> upgradeList = gift.upgradeList;
            GiftItem giftTemp = gift;
            if (gift.upgradeFlag > 0 && upgradeList != null && upgradeList.size() > 0) {
                for (int j = 0; j < upgradeList.size(); j++) {
                    GiftItem data = upgradeList.get(j);
                    if (data.selected) {
                        giftTemp = data;
                    }
                }
            }
            // 钱够数量够发送礼物.
            CoinManager.CheckResult checkResult = CoinManager.getInstance().checkGift(giftTemp, users.size() * count);
            if (checkResult == CoinManager.CheckResult.COIN_NOT_ENOUGH) {
                ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_error_10004);
            } else if (checkResult == CoinManager.CheckResult.BALANCE_NOT_ENOUGH) {
                showInsufficientBalance();
            } else if (checkResult == CoinManager.CheckResult.BOTH_ENOUGH) {
                dispatchGiftToUsers(users, gift, count, customValueMap, allSelect);
            }
        }
    }

    /**
     * A null user shows a toast and leaves the panel open. Every other path, including a null gift
     * with no luck box, ends in dismiss.
     */
    public void sendGiftToOne(GiftUser user, GiftItem gift, RoomLevel luckBox, int count, Map<String, Object> customValueMap) {
        SelsaVex.SelsaVex &= 0xe;
        if (user == null) {
            ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_select_give_users);
            return;
        }
        // A luck box is sent with gift id 0 and its level; the other literal arguments are fixed
        // for this case.
        if (luckBox != null) {
            RoomActions.sendGift(
                    String.valueOf(user.getUid()),
                    0,
                    2,
                    count,
                    0,
                    1,
                    luckBox.getLevel(),
                    customValueMap
            );
        } else if (gift != null) {
            GiftItem tempGift = gift;
            List<GiftItem> upgradeList = tempGift.upgradeList;
            // Uses the first upgrade entry marked selected, or the gift itself when none is.
            if (tempGift.upgradeFlag > 0 && upgradeList != null && upgradeList.size() > 0) {
                for (int i = 0; i < upgradeList.size(); i++) {
                    GiftItem data = upgradeList.get(i);
                    if (data.selected) {
                        tempGift = data;
                        break;
                    }
                }
            }
            // The third argument is 1 for backpack gifts and 0 otherwise, and the backpack count
            // is passed along.
            RoomActions.sendGift(
                    String.valueOf(user.getUid()),
                    tempGift.giftId,
                    tempGift.backpackCount > 0 ? 1 : 0,
                    count,
                    tempGift.backpackCount,
                    0,
                    0,
                    customValueMap
            );
            // Only for tabType 0 and gifts whose needsBroadcast is true, a PendingGiftRequest for
            // this single user is posted as event -622. resendPending can replay it.
            if (tabType == 0 && tempGift.needsBroadcast()) {
                PendingGiftRequest request = new PendingGiftRequest();
                request.gift = tempGift;
                request.count = count;
                request.users = new ArrayList<>();
                request.users.add(user);
                request.extras = customValueMap;
                EventDispatcher.Event event = new EventDispatcher.Event(-622);
                event.data = request;
                EventDispatcher.getInstance().post(event);
            }
        }
        dismiss();
    }

    /**
     * An empty list stops with a toast. The upgrade level is resolved with the last selected entry
     * winning. Recipient uids are joined with commas, e.g. 11, 22 and 33 become "11,22,33".
     */
    public void dispatchGiftToUsers(List<GiftUser> users, GiftItem gift, int count, Map<String, Object> customValueMap, boolean allSelect) {
        SelsaVex.SelsaVex &= 0xe;
        if (users.isEmpty()) {
            ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_select_give_users);
            return;
        }
        GiftItem tempGift = gift;
        List<GiftItem> upgradeList = tempGift.upgradeList;
        if (tempGift.upgradeFlag > 0 && upgradeList != null && upgradeList.size() > 0) {
            for (int i = 0; i < upgradeList.size(); i++) {
                GiftItem data = upgradeList.get(i);
                if (data.selected) {
                    tempGift = data;
                }
            }
        }
        StringBuffer ids = new StringBuffer();
        for (GiftUser user : users) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(user.getUid());
        }
        // allSelect is sent as 1 or 0. The panel closes before the broadcast event is posted, and
        // the event carries its own copy of the user list.
        RoomActions.sendGiftBatch(ids.toString(),
                tempGift.giftId,
                tempGift.backpackCount > 0 ? 1 : 0,
                count,
                tempGift.backpackCount,
                0,
                0,
                allSelect ? 1 : 0,
                customValueMap);
        dismiss();
        if (tabType == 0 && tempGift.needsBroadcast()) {
            PendingGiftRequest request = new PendingGiftRequest();
            request.gift = tempGift;
            request.count = count;
            request.users = new ArrayList<>(users);
            request.allSelect = allSelect;
            request.extras = customValueMap;
            EventDispatcher.Event event = new EventDispatcher.Event(-622);
            event.data = request;
            EventDispatcher.getInstance().post(event);
        }
    }

    /**
     * Passed to the balance dialog by showInsufficientBalance.
     */
    public abstract int getMaxCount();

    /**
     * Returns a new empty map on each send. Its emptiness matters in onClick, where a non-empty
     * map blocks certain small sends.
     */
    public Map<String, Object> newParamsMap() {
        SelsaVex.SelsaVex &= 0xe;
        return new ArrayMap2<>();
    }

    /**
     * Tabs shown when the fetch returns nothing, fails, or is skipped in the default environment.
     */
    public abstract List<GiftTab> getDefaultTabs();

    /**
     * Shown only for a live FragmentActivity context. The positive button only closes the confirm
     * dialog itself.
     */
    private void showConfirmDialog() {
        SelsaVex.SelsaVex &= 0xe;
        final Context context = this.context;
        if (context != null && context instanceof FragmentActivity) {
            if (((FragmentActivity) context).isDestroyed()
                    || ((FragmentActivity) context).isFinishing()) {
                return;
            }
            CountdownTextDialog dialog = new CountdownTextDialog(context);
            dialog.setMessageGravity(Gravity.CENTER);
            dialog.setMessage(ResourceUtils.getString(R.string.iguana_kroom_gift_call_back));
            dialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm), new ResultNotifier() {
                @Override
                public void onNotify(DialogInterface2 dialog, int which) {
                    SelsaVex.SelsaVex &= 0xe;
                    dialog.dismiss();
                }
            });
            dialog.setMessageTextSize(15);
            dialog.create();
            dialog.show();
        }
    }

    /**
     * Each call posts a new RefreshTask, so it runs on the UI thread after the current work, once
     * tabsByType has been filled.
     */
    public void scheduleLayoutRefresh() {
        SelsaVex.SelsaVex &= 0xe;
        final View view = contentView;
        RefreshTask task = new RefreshTask(this);
        view.post(task);
    }

    /**
     * Clears cached tabs, adapter items, the type map and the adapter's selection, and sets
     * pendingReload so pages load again. Any exception is logged and not rethrown.
     */
    public void resetGiftList() {
        final GiftPanelAdapter adapter = panelAdapter;
        SelsaVex.SelsaVex &= 0xe;
        try {
            giftList.clear();
            adapter.clearSelection();
            adapter.items.clear();
            adapter.tabsByType.clear();
            adapter.pendingReload = true;
            adapter.notifyDataSetChanged();
            resetSelection();
        } catch (Exception e) {
            Logger2.error(StringResolver.decode("NAgNWiAeEVsGOBgKDh5aWw==="), e);
        }
    }

    /**
     * Replays a posted request. Several users go through the batch path with the stored allSelect;
     * one user goes through sendGift without a luck box. Both paths apply the click throttle, so a
     * replay soon after another send is dropped.
     */
    public void resendPending(PendingGiftRequest request) {
        SelsaVex.SelsaVex &= 0xe;
        if (request == null) return;
        ArrayList<GiftUser> users = request.users;
        if (users.isEmpty()) return;
        if (users.size() > 1) {
            // 多人-多份
            sendGiftToUsers(users, request.gift, request.count, request.extras, request.allSelect);
        } else {
            // 一人-多份
            for (GiftUser user : users) {
                sendGift(user, request.gift, null, request.count, request.extras);
            }
        }
    }

    /**
     * The first-charge banner shows only outside the default environment, only after
     * observeBalance has inflated it, and only while the desc banner, naming and exclusive
     * sections are all hidden.
     */
    public void updateFirstChargeVisibility() {
        SelsaVex.SelsaVex &= 0xe;
        boolean needShow = !Strategycentertadvappinfo.isDefaultEnv();
        if (needShow && descBannerLayout != null && descBannerLayout.getVisibility() == View.VISIBLE) {
            needShow = false;
        }
        if (needShow && namingGiftLayout != null && namingGiftLayout.getVisibility() == View.VISIBLE) {
            needShow = false;
        }
        if (needShow && exclusiveGiftLayout != null && exclusiveGiftLayout.getVisibility() == View.VISIBLE) {
            needShow = false;
        }
        if (needShow && firstChargeLayout != null) {
            inflateFirstCharge();
            firstChargeLayout.setVisibility(View.VISIBLE);
            // After layout, the description is re-selected and focused so its horizontal scrolling
            // text restarts.
            firstChargeLayout.post(new Runnable() {
                @Override
                public void run() {
                    SelsaVex.SelsaVex &= 0xe;
                    firstChargeDescView.setHorizontallyScrolling(true);
                    firstChargeDescView.setSelected(true);
                    firstChargeDescView.requestFocus();
                    firstChargeDescView.requestLayout();
                }
            });
        } else {
            if (firstChargeLayout != null) {
                firstChargeLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setCountDrawable(Drawable down) {
        SelsaVex.SelsaVex &= 0xe;
        if (countText != null) {
            // Bounds are set to the intrinsic size because setCompoundDrawablesRelative keeps a
            // drawable's existing bounds; the icon goes in the end slot.
            down.setBounds(0, 0, down.getIntrinsicWidth(), down.getIntrinsicHeight());
            countText.setCompoundDrawablesRelative(null, null, down, null);
        }
    }

    /**
     * A change of type or position, e.g. (0, 0) to (1, 0), clears the cached tabs and selection
     * first, so loadGiftTabs(false) fetches again. With no change and a cache, only the backpack
     * check runs.
     */
    public void setTabSelection(int position, int type) {
        SelsaVex.SelsaVex &= 0xe;
        boolean tabChanged = tabType != type || tabPosition != position;
        tabPosition = position;
        tabType = type;
        if (tabChanged) {//Tab切换后重新生成数据
            resetGiftList();
        }
        panelAdapter.setPageState(position, type);
        loadGiftTabs(false);
    }

    public void setPagerHeight(int height) {
        SelsaVex.SelsaVex &= 0xe;
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        // Layout params are reassigned only when the height changes, which avoids a layout pass
        // when it does not.
        if (lp.height != height) {
            lp.height = height;
            viewPager.setLayoutParams(lp);
        }
    }

    /**
     * Shown only to new users, and only when ConfigStore.consumeShownFlag returns true. Inflating
     * replaces the stub in the hierarchy, so a later findViewById returns null and the method
     * returns early.
     */
    public void showBackpackTip() {
        SelsaVex.SelsaVex &= 0xe;
        UserProfile userInfo = InfoCache.getInstance().getCurrentInfo();
        if (userInfo == null) return;
        if (!userInfo.isNewUser()) return;

        if (!ConfigStore.getInstance().consumeShownFlag()) {
            return;
        }
        View root = contentView;
        ViewStub stub = root.findViewById(R.id.iguana_vsTabTip);
        if (stub == null) return;

        final View tipView = stub.inflate();
        TextView tvDesc = tipView.findViewById(R.id.iguana_tvDesc);
        tvDesc.setText(ResourceUtils.getString(R.string.iguana_kroom_send_gifts_backpack_desc));
        GradientBuilder.from(tvDesc).solidRounded(ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_a1), Dimens.tipCornerRadius);
        ImageView ivIndicator = tipView.findViewById(R.id.iguana_ivIndicator);
        ivIndicator.setImageDrawable(new TriangleDrawable(Dimens.indicatorWidth, Dimens.indicatorHeight, ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_a1)));

        // The tip hides after 5 seconds or on the first touch-up, whichever comes first; either
        // path also removes the interceptor.
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                tipView.setVisibility(View.GONE);
                setTouchInterceptor(null);
            }
        }, 5000L);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SelsaVex.SelsaVex &= 0xe;
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    tipView.setVisibility(View.GONE);
                    setTouchInterceptor(null);
                }
                // Returning true consumes every touch on the popup while the tip is up.
                return true;
            }
        });
    }

    public void dismissCountPopup() {
        SelsaVex.SelsaVex &= 0xe;
        if (countPopup != null) countPopup.dismiss();
    }

    /**
     * The all-user check is always cleared. A backpack gift selection is also reset in the panel
     * and the adapter; other selections stay for the next opening.
     */
    @Override
    public void onDismiss() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDismiss();
        allUserCheck.setSelected(false);
        if (selectedGift != null && selectedGift.backpackCount > 0) {
            resetSelection();
            panelAdapter.clearSelection();
        }
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        final GiftPanelAdapter adapter = panelAdapter;
        SelsaVex.SelsaVex &= 0xe;
        super.showAtLocation(parent, gravity, x, y);
        // After showing, the balance listener is installed and the current page is reloaded when
        // the adapter has pages; failures are ignored.
        observeBalance();
        try {
            if (adapter.getItemCount() > 0) {
                adapter.loadItem(viewPager.getCurrentItem());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置余额以及首充
     */
    public void observeBalance() {
        // Installs a balance listener. Nothing happens if the activity is finishing or gone;
        // otherwise balanceText shows the new balance.
        SelsaVex.SelsaVex &= 0xe;
        CoinManager.getInstance().setBalanceListener(new CoinManager.BalanceListener() {
            @Override
            public void onBalanceChanged(int updateType, long balance, long amount, int welfareAmount, String welfareText) {
                SelsaVex.SelsaVex &= 0xe;
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (balanceText != null) {
                    balanceText.setText(String.valueOf(balance));
                }
                boolean showFirstCharge = false;
                int firstChargeBgId = R.drawable.iguana_kroom_gift_first_charge_banner_bg;
                int coinDrawableId = R.drawable.iguana_kroom_firstcharge_gift;
                String tipText = welfareText;
                TimedConfig timedConfig = ConfigRefresher.config;
                // Without a charge config, the banner shows welfareText only when welfareAmount is
                // 0. With a config, it shows the config text, and types 1 to 5 pick their own
                // background and icon. Any other type keeps the default art and shows only when
                // welfareAmount is 0; e.g. type 7 with welfareAmount 50 stays hidden.
                if (timedConfig == null || timedConfig.chargeInfo == null) {
                    //没拉到配置
                    if (welfareAmount == 0) {
                        showFirstCharge = true;
                    }
                } else {
                    //拉到配置了
                    showFirstCharge = true;
                    tipText = timedConfig.chargeInfo.getText();
                    int type = timedConfig.chargeInfo.getType();
                    switch (type) {
                        case 1:
                            firstChargeBgId = R.drawable.iguana_kroom_gift_first_charge_banner_contact;
                            coinDrawableId = R.drawable.iguana_kroom_gift_banner_contact;
                            break;
                        case 2:
                            firstChargeBgId = R.drawable.iguana_kroom_gift_first_charge_banner_contact;
                            coinDrawableId = R.drawable.iguana_kroom_gift_banner_party;
                            break;
                        case 3:
                            firstChargeBgId = R.drawable.iguana_kroom_gift_first_charge_banner_contact;
                            coinDrawableId = R.drawable.iguana_kroom_gift_banner_game;
                            break;
                        case 4:
                            firstChargeBgId = R.drawable.iguana_kroom_gift_first_charge_banner_luck;
                            coinDrawableId = R.drawable.iguana_kroom_gift_banner_luck;
                            break;
                        case 5:
                            firstChargeBgId = R.drawable.iguana_kroom_gift_first_charge_banner_dasn;
                            coinDrawableId = R.drawable.iguana_kroom_gift_banner_dasn;
                            break;
                        default:
                            if (welfareAmount != 0) {
                                showFirstCharge = false;
                            }
                            break;
                    }

                }

                // When not shown, the banner is left as it was. When shown, it is filled, but
                // updateFirstChargeVisibility can still hide it because of other sections.
                if (showFirstCharge) {
                    inflateFirstCharge();
                    firstChargeDescView.setText(tipText);
                    firstChargeDescView.setBackgroundResource(firstChargeBgId);
                    ImageLoader.getInstance().loadImage(coinDrawableId,
                            firstChargeIconView);
                    updateFirstChargeVisibility();
                }
            }
        });
    }


    /**
     * bannerImage was already loaded in setSelectedGift; the custom branch loads the same URL into
     * the other view.
     */
    private void showBannerImage(GiftItem item) {
        SelsaVex.SelsaVex &= 0xe;
        String customBanner = item.customBanner;
        // customBanner is read as a number (0 when empty or not numeric). A positive value swaps
        // in the custom image view.
        if (customBanner != null && StringFormatter.toIntSafe(customBanner) > 0) {
            bannerImage.setVisibility(View.GONE);
            customBannerImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(
                    item.bannerUrl,
                    customBannerImage,
                    ImageConfig.DEFAULT
            );
        } else {
            bannerImage.setVisibility(View.VISIBLE);
            customBannerImage.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the banner stub once and keeps its views, with back action and description
     * container handling clicks through onClick. Every call, including later ones, makes the
     * description container visible.
     */
    public void inflateBanner() {
        SelsaVex.SelsaVex &= 0xe;
        if (bannerLayout == null) {
            View root = bannerStub.inflate();
            View content = contentView;
            bannerImage = content.findViewById(R.id.iguana_ivGift);
            customBannerImage = content.findViewById(R.id.iguana_gift_custom_banner);
            bannerTitleLayout = content.findViewById(R.id.iguana_layoutBannerTitle);
            bannerTitleText = content.findViewById(R.id.iguana_tvBannerTitle);
            bannerDescText = content.findViewById(R.id.iguana_tvBannerDesc);
            bannerTitleText.setText(ResourceUtils.getString(R.string.iguana_real_time_prize_pool));

            bannerLayout = content.findViewById(R.id.iguana_layoutGiftBanner);
            backActionView = root.findViewById(R.id.iguana_ivBackAction);
            backActionView.setOnClickListener(this);
            titleBg = content.findViewById(R.id.iguana_viewTitleBg);
            descBannerLayout = contentView.findViewById(R.id.iguana_layoutDesBanner);
            descBannerLayout.setOnClickListener(this);
            descText = content.findViewById(R.id.iguana_tvGiftDesc);
            descText.setHorizontallyScrolling(true);
            descText.setSelected(true);
            GradientBuilder.factory.of(titleBg).gradient(
                    new int[]{
                            ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_color_a5282e),
                            ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_color_74080b)
                    },
                    GradientDrawable.Orientation.LEFT_RIGHT, 0, Dimens.bannerCornerRadius, Dimens.bannerStrokeWidth,
                    ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_color_ff961d));
        }

        descBannerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the naming stub once; later calls do nothing.
     */
    public void inflateNamingGift() {
        SelsaVex.SelsaVex &= 0xe;
        if (namingGiftLayout == null) {
            namingStub.inflate();
            View contentView = this.contentView;
            namingGiftLayout = contentView.findViewById(R.id.iguana_ll_naming_gift);
            namingGiftNameView = contentView.findViewById(R.id.iguana_tv_tv_naming_gift_name);
            namingGiftView = contentView.findViewById(R.id.iguana_tv_naming_gift);
        }
    }

    /**
     * Inflates the exclusive stub once; later calls do nothing.
     */
    public void inflateExclusiveGift() {
        SelsaVex.SelsaVex &= 0xe;
        if (exclusiveGiftLayout == null) {
            exclusiveStub.inflate();
            View contentView = this.contentView;
            exclusiveGiftLayout = contentView.findViewById(R.id.iguana_ll_exclusive_gift);
            exclusiveGiftNameView = contentView.findViewById(R.id.iguana_tv_exclusive_gift_name);
            exclusiveGiftView = contentView.findViewById(R.id.iguana_tv_exclusive_gift);
        }
    }

    /**
     * Inflates the first-charge stub once. Clicks on it go to the first-charge branch of onClick,
     * and the description is set up to scroll horizontally.
     */
    public void inflateFirstCharge() {
        SelsaVex.SelsaVex &= 0xe;
        if (firstChargeLayout == null) {

            firstChargeStub.inflate();
            View contentView = this.contentView;
            firstChargeLayout = contentView.findViewById(R.id.iguana_fLFirstCharge);
            firstChargeLayout.setOnClickListener(this);
            firstChargeDescView = contentView.findViewById(R.id.iguana_tvFirstChargeDesc);
            firstChargeIconView = firstChargeLayout.findViewById(R.id.iguana_ivFirstChargerDesc);
            firstChargeDescView.setHorizontallyScrolling(true);
            firstChargeDescView.setSelected(true);
            firstChargeDescView.requestFocus();

        }
    }
}
