/*
 * Shows a paged gift menu: a ViewPager2 whose pages are grid RecyclerViews of banners, lucky-box
 * tiers and gifts, with a row of indicator dots under it. onFinishInflate runs initViews, which
 * finds the child views and installs GiftPageAdapter. setMenuData then hands a GiftTab to that
 * adapter and posts refreshRunnable, which resizes the dot row and returns to page 0. Each page
 * holder copies its page list into its own items for GiftItemAdapter, whose click listener calls
 * back into onItemClick with the page and cell positions. onItemClick opens a link, shows a toast
 * or calls the GiftActionListener, then stores the selection on the GiftTab and rebinds the old
 * and new pages. The static sGuideEnabled flag is shared by every instance and is cleared by the
 * first click on a marked gift.
 */
package selraren.greater.safely.keypath.shandow.paaudio;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.presponse.pennyweight.scrollable.PromptrankinginfoView;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.keypath.Adttangle2onsliceableexceptioncallbackinternalView;
import selraren.greater.safely.keypath.SafeGridLayoutManager;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ActivityRouter;
import unnamed.BindableViewHolder;
import unnamed.ConfigStore;
import unnamed.Dimens;
import unnamed.GiftCustomTip;
import unnamed.GiftItem;
import unnamed.GiftTab;
import unnamed.ImageConfig;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.Logger4;
import unnamed.ResourceCache;
import unnamed.ResourceUtils;
import unnamed.RoomDialogManager;
import unnamed.RoomLevel;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.ToastHelper;

public class Drdrivingtestviewcontroller extends RelativeLayout {
    /**
     * Read once from ConfigStore when the class loads and shared by all instances. While true,
     * gifts whose mark matches the decoded constant get the draw tag and streamer in bindItem, and
     * onItemClick resets both this flag and the ConfigStore state on the first click on such a
     * gift.
     */
    public static boolean sGuideEnabled;

    public transient long defaultDelay = 300L;
    public transient long extraDelay = 400L;

    /**
     * Called by onItemClick for lucky-box tiers and ordinary gifts. If it was never set, the
     * resulting exception is caught and logged inside onItemClick.
     */
    public GiftActionListener listener;
    public Adttangle2onsliceableexceptioncallbackinternalView loadingView;

    /**
     * setMenuData writes the same GiftTab into GiftPageAdapter.menuData, so both references see
     * the selectedPage and selectedIndex values that onItemClick writes.
     */
    public GiftTab menuData;
    public TextView noDataView;
    public ViewPager2 pager;
    public LinearLayout pointerLayout;
    // Rebuilds the page indicator dots so that their number matches the page count.
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            // The adapter is installed in initViews. Its count is the number of pages, or 0 when
            // menuData or its pages list is null.
            int count = Drdrivingtestviewcontroller.this.pager.getAdapter().getItemCount();
            Drdrivingtestviewcontroller.this.pointerLayout.setVisibility(View.VISIBLE);
            int numChildren = Drdrivingtestviewcontroller.this.pointerLayout.getChildCount();
            // Surplus dots are removed from the end. With 5 dots and 3 pages, children 4 and then
            // 3 are removed, leaving 0 to 2. Removed ImageViews go into recycledDots so createDot
            // can reuse them.
            int index = numChildren;
            while (index > count) {
                View view = Drdrivingtestviewcontroller.this.pointerLayout.getChildAt(index - 1);
                if (view != null) {
                    Drdrivingtestviewcontroller.this.pointerLayout.removeViewInLayout(view);
                    if (view instanceof ImageView) {
                        Drdrivingtestviewcontroller.this.recycledDots.add((ImageView) view);
                    }
                }
                index--;
            }
            // Missing dots are appended. With 1 dot and 4 pages, createDot is called three times,
            // and each of those dots may come from the pool.
            while (numChildren < count) {
                Drdrivingtestviewcontroller.this.pointerLayout.addView(Drdrivingtestviewcontroller.this.createDot());
                numChildren++;
            }
            // The pager returns to the first page. updateSelection(0) clears the dot that was
            // highlighted before and highlights dot 0.
            Drdrivingtestviewcontroller.this.pager.setCurrentItem(0);
            Drdrivingtestviewcontroller.this.updateSelection(0);
            // Drops any other pending post of this runnable. setMenuData also removes it before
            // posting, so several calls in a row lead to a single refresh.
            Drdrivingtestviewcontroller.this.pager.removeCallbacks(this);
        }
    };
    /**
     * Pool of dots taken out of pointerLayout. createDot takes from the front of it while
     * synchronized on the list.
     */
    public final ArrayList<ImageView> recycledDots = new ArrayList<>();
    /**
     * Drawable for the highlighted dot. initViews replaces this default through setDotDrawables.
     */
    public int selectedDotDrawable = R.drawable.iguana_shape_circle_gray;
    /**
     * -1 means no dot is highlighted yet. getChildAt returns null for an index out of range, so
     * updateSelection skips the un-highlight step in that case.
     */
    public int selectedIndex = -1;

    public Drdrivingtestviewcontroller(Context context) {
        super(context);
    }

    public Drdrivingtestviewcontroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static {
        StringResolver.decode("OgYeTwcRJkcUAC8aBBx+CBcE=");
        // Because this runs only at class load, later ConfigStore changes are not seen here. The
        // only later write is the reset in onItemClick.
        sGuideEnabled = ConfigStore.getInstance().isPending();
    }

    /**
     * Receives the GiftTab that owns the clicked page. onPackSelected is called for RoomLevel
     * cells and onGiftSelected for GiftItem cells; banners and the special link or loading cases
     * call neither.
     */
    public interface GiftActionListener {
        void onPackSelected(GiftTab category, RoomLevel level);

        void onGiftSelected(GiftTab category, GiftItem gift);
    }

    /**
     * Returns the sum of extraDelay, defaultDelay and the argument, and logs it. With the defaults
     * 400 and 300, an argument of 100 gives 800. The nested classes repeat this with their own
     * fields.
     */
    public long adjustDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long adjusted = extraDelay + defaultDelay + delay;
        logDelay(adjusted);
        return adjusted;
    }

    /**
     * Passes the delay, a fresh StringBuilder and a decoded tag to Logger4.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    /**
     * Builds one page per entry in menuData.pages. menuData stays null until setMenuData assigns
     * it, and until then getItemCount returns 0, so no PageViewHolder is created before a GiftTab
     * exists.
     */
    public final class GiftPageAdapter extends RecyclerView.Adapter {
        public transient long defaultDelay = 300L;
        public transient long extraDelay = 400L;
        public GiftTab menuData = null;

        /**
         * Private, so only the enclosing view creates the adapter, in initViews.
         */
        private GiftPageAdapter() {
        }

        /**
         * Holds one page: a RecyclerView grid fed by its own GiftItemAdapter from the items list.
         */
        public final class PageViewHolder extends RecyclerView.ViewHolder {
            public transient long defaultDelay = 300L;
            public final GiftItemAdapter giftAdapter = new GiftItemAdapter();
            public final ArrayList<Object> items = new ArrayList<>();
            /**
             * Image options shared by the tag and bar-label images on this page, decoded as
             * ARGB_8888.
             */
            public final ImageConfig imageOptions = new ImageConfig.Builder().setConfig(Bitmap.Config.ARGB_8888).setMaxSize(Integer.MIN_VALUE, Integer.MIN_VALUE).build();
            public transient long extraDelay = 400L;
            /**
             * Cell index that shows the choose mark. It is -1 when this page holds no selection,
             * and bindItems sets it on every rebind.
             */
            public int selectedPosition = -1;

            public PageViewHolder(RecyclerView recyclerView) {
                super(recyclerView);
                // ViewPager2 requires every page to fill it and throws otherwise.
                recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                recyclerView.setHasFixedSize(true);
                // Item ids are positions (see getItemId), so ids stay stable only while the list
                // order does.
                this.giftAdapter.setHasStableIds(true);
                recyclerView.setItemAnimator(null);
                RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
                if (itemAnimator != null) {
                    itemAnimator.setChangeDuration(0L);
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
                // The span count is read from the GiftTab at holder creation. An existing page
                // keeps its grid width even if a later GiftTab has a different spanCount.
                GridLayoutManager layoutManager = new SafeGridLayoutManager(Drdrivingtestviewcontroller.this.getContext(), GiftPageAdapter.this.menuData.spanCount);
                // Banner cells (type 2) span two columns and all other cells span one. With a span
                // count of 4, a banner fills half a row.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        SelsaVex.SelsaVex &= 0xe;
                        return PageViewHolder.this.giftAdapter.getItemViewType(position) != 2 ? 1 : 2;
                    }
                });
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(this.giftAdapter);
            }

            public long adjustDelay(long delay) {
                SelsaVex.SelsaVex &= 0xe;
                long adjusted = extraDelay + defaultDelay + delay;
                logDelay(adjusted);
                return adjusted;
            }

            public void logDelay(long delay) {
                SelsaVex.SelsaVex &= 0xe;
                String tag = StringResolver.decode("OiY+bycx=");
                Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
            }

            /**
             * Copies the given page list into items, so the grid sees later changes to that list
             * only after another bind. The full refresh rebinds every cell, which moves the choose
             * mark to the new position.
             */
            public void bindItems(List<Object> newItems, int selected) {
                SelsaVex.SelsaVex &= 0xe;
                this.items.clear();
                this.items.addAll(newItems);
                this.selectedPosition = selected;
                this.giftAdapter.notifyDataSetChanged();
            }

            /**
             * Adapter for the cells of one page, reading from the enclosing holder's items and
             * selectedPosition.
             */
            public final class GiftItemAdapter extends RecyclerView.Adapter {
                GiftItemAdapter() {
                }

                @Override
                public int getItemCount() {
                    SelsaVex.SelsaVex &= 0xe;
                    return PageViewHolder.this.items.size();
                }

                @Override
                public int getItemViewType(int position) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Only GiftTab entries are banners. RoomLevel and GiftItem share type 1,
                    // and so share the layout and recycled views.
                    return PageViewHolder.this.items.get(position) instanceof GiftTab ? 2 : 1;
                }

                @Override
                public long getItemId(int position) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Position used as id, matching the setHasStableIds(true) call in the page
                    // holder.
                    return position;
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    SelsaVex.SelsaVex &= 0xe;
                    bindItem((BindableViewHolder) holder, position);
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    SelsaVex.SelsaVex &= 0xe;
                    return createItem(parent, viewType);
                }

                /**
                 * Inflates the banner layout for type 2 and the gift cell layout otherwise. The
                 * click listener reads both positions when the click happens, not when the cell is
                 * bound, so a recycled cell reports where it is now.
                 */
                public BindableViewHolder createItem(ViewGroup parent, int viewType) {
                    SelsaVex.SelsaVex &= 0xe;
                    View view = LayoutInflater.from(Drdrivingtestviewcontroller.this.getContext()).inflate(viewType == 2 ? R.layout.iguana_gift_item_banner_image : R.layout.iguana_input_gift_item, parent, false);
                    final BindableViewHolder holder = new BindableViewHolder(view);
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View clicked) {
                            SelsaVex.SelsaVex &= 0xe;
                            PageViewHolder pageHolder = PageViewHolder.this;
                            GiftPageAdapter parentAdapter = GiftPageAdapter.this;
                            // If either holder is not bound, its position is -1 and the lookup in
                            // onItemClick throws; that exception is caught and logged there.
                            Drdrivingtestviewcontroller.this.onItemClick(parentAdapter.menuData, pageHolder.getBindingAdapterPosition(), holder.getBindingAdapterPosition());
                        }
                    };
                    holder.itemView.setOnClickListener(clickListener);
                    return holder;
                }

                /**
                 * Binds one of three cell kinds: banner, lucky-box tier or gift. The whole body
                 * sits in a try block, so an exception leaves the cell as far as it was bound and
                 * nothing is reported.
                 */
                public void bindItem(BindableViewHolder holder, int position) {
                    TextView countView;
                    TextView timeView;
                    PageViewHolder pageViewHolder = PageViewHolder.this;
                    SelsaVex.SelsaVex &= 0xe;
                    try {
                        Object item = pageViewHolder.items.get(position);
                        if (item instanceof GiftTab) {
                            // Banners show only their page image, center-cropped with the default
                            // corner radius. None of the gift views apply to this layout.
                            ImageLoader.getInstance().displayImage(((GiftTab) item).pageImage, (ImageView) holder.findView(R.id.iguana_image), new ImageConfig.Builder().setScaleType(ImageView.ScaleType.CENTER_CROP).setRadius(Dimens.defaultRadius).build());
                            return;
                        }
                        if (item instanceof RoomLevel) {
                            RoomLevel levelData = (RoomLevel) item;
                            // Tier 2 maps to the advanced box, tier 3 to the super box, and any
                            // other value to the normal box.
                            int tier = levelData.getTier();
                            int textRes;
                            int iconRes;
                            if (tier != 2) {
                                if (tier != 3) {
                                    textRes = R.string.iguana_lucky_box_normal_gift;
                                    iconRes = R.drawable.iguana_lucky_box_normal_gift;
                                } else {
                                    textRes = R.string.iguana_lucky_box_super_gift;
                                    iconRes = R.drawable.iguana_lucky_box_super_gift;
                                }
                            } else {
                                textRes = R.string.iguana_lucky_box_advanced_gift;
                                iconRes = R.drawable.iguana_lucky_box_advanced_gift;
                            }
                            holder.setText2(R.id.iguana_friends_song_menu_gift_item_gift, textRes);
                            holder.setTextCharSequence(R.id.iguana_friends_song_menu_gift_item_coins_layout_cost, String.valueOf(levelData.getPrice()));
                            ImageLoader.getInstance().loadImage(iconRes, (ImageView) holder.findView(R.id.iguana_friends_song_menu_gift_item_iv));
                            holder.setVisibility2(R.id.iguana_friends_song_menu_gift_item_choose, pageViewHolder.selectedPosition == position ? View.VISIBLE : View.GONE);
                            holder.findView(R.id.iguana_friends_song_menu_gift_item_coins_layout_cost).setSelected(pageViewHolder.selectedPosition == position);
                            // A type 1 cell may have shown a gift before it was recycled, so the
                            // gift-only views and the streamer are hidden here.
                            holder.setVisibility2(R.id.iguana_tvEndTime, 8);
                            holder.setVisibility2(R.id.iguana_tvNumber, 8);
                            holder.setVisibility2(R.id.iguana_ivLeftTag, 8);
                            holder.setVisibility2(R.id.iguana_ivRightTag, 8);
                            holder.setVisibility2(R.id.iguana_ivBarLabel, 8);
                            PromptrankinginfoView luckyStreamer = holder.findView(R.id.iguana_streamerView);
                            if (luckyStreamer != null) {
                                luckyStreamer.setVisibility(View.GONE);
                                luckyStreamer.stopAnimation();
                            }
                        } else if (item instanceof GiftItem) {
                            GiftItem goods = (GiftItem) item;
                            // A custom-tip gift shows only its name and bubble icon, with the
                            // price hidden. It hides the count, expiry, tag, streamer and selection
                            // views before returning.
                            if (GiftCustomTip.customGiftTag.equals(goods.tag)) {
                                GiftCustomTip.bindCustomItem(goods, Drdrivingtestviewcontroller.this);
                                holder.setTextCharSequence(R.id.iguana_friends_song_menu_gift_item_gift, goods.name);
                                ((ImageView) holder.findView(R.id.iguana_friends_song_menu_gift_item_iv)).setImageResource(R.drawable.iguana_gift_custom_bubble_new_ic);
                                holder.setVisibility2(R.id.iguana_friends_song_menu_gift_item_coins_layout_cost, 8);
                                holder.setVisibility2(R.id.iguana_tvEndTime, 8);
                                holder.setVisibility2(R.id.iguana_tvNumber, 8);
                                holder.setVisibility2(R.id.iguana_ivLeftTag, 8);
                                holder.setVisibility2(R.id.iguana_ivRightTag, 8);
                                holder.setVisibility2(R.id.iguana_ivBarLabel, 8);
                                holder.setVisibility2(R.id.iguana_friends_song_menu_gift_item_choose, 8);
                                PromptrankinginfoView customStreamer = holder.findView(R.id.iguana_streamerView);
                                if (customStreamer != null) {
                                    customStreamer.setVisibility(View.GONE);
                                    customStreamer.stopAnimation();
                                }
                                return;
                            }
                            // Shows the price again, because a recycled cell may have come from
                            // the custom-tip branch that hid it.
                            holder.setVisibility2(R.id.iguana_friends_song_menu_gift_item_coins_layout_cost, 0);
                            List<GiftItem> giftItemList = goods.variants;
                            // The last variant marked as selected is shown in place of the gift.
                            if (goods.variantMode > 0 && giftItemList != null && giftItemList.size() > 0) {
                                for (int index = 0; index < giftItemList.size(); index++) {
                                    GiftItem variant = giftItemList.get(index);
                                    if (variant.selected) {
                                        goods = variant;
                                    }
                                }
                            }
                            holder.setTextCharSequence(R.id.iguana_friends_song_menu_gift_item_gift, goods.name);
                            ImageLoader.getInstance().loadImage(goods.icon, (ImageView) holder.findView(R.id.iguana_friends_song_menu_gift_item_iv));
                            TextView giftNumberView = holder.findView(R.id.iguana_friends_song_menu_gift_item_coins_layout_cost);
                            TextView countView2 = holder.findView(R.id.iguana_tvNumber);
                            TextView timeView2 = holder.findView(R.id.iguana_tvEndTime);
                            // An owned gift shows its price first, then its charm value, then the
                            // free text. For example, price 0 and charm 5 give "5" with the charm
                            // icon.
                            if (goods.owned > 0) {
                                if (goods.price > 0) {
                                    giftNumberView.setText("" + goods.price);
                                    // A currency equal to the decoded constant gets the bean icon;
                                    // any other currency, null included, gets the gold icon.
                                    if (StringResolver.decode("EQQKQA===").equals(goods.currency)) {
                                        giftNumberView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.iguana_gift_bean, 0);
                                    } else {
                                        giftNumberView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.iguana_gold, 0);
                                    }
                                } else if (goods.charm > 0) {
                                    giftNumberView.setText(String.valueOf(goods.charm));
                                    giftNumberView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.iguana_kroom_gift_charm, 0);
                                } else {
                                    giftNumberView.setText(ResourceUtils.getString(R.string.iguana_free));
                                    giftNumberView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                                }
                                // The count view comes from a ViewStub. It is inflated only when
                                // the count is positive and no count view exists yet.
                                if (goods.count > 0) {
                                    if (countView2 == null) {
                                        ViewStub vsNumber = holder.findView(R.id.iguana_vsNumber);
                                        if (vsNumber != null) {
                                            countView = (TextView) vsNumber.inflate().findViewById(R.id.iguana_tvNumber);
                                        } else {
                                            countView = countView2;
                                        }
                                    } else {
                                        countView = countView2;
                                    }
                                    if (countView != null) {
                                        countView.setVisibility(View.VISIBLE);
                                        // For example, a count of 3 formats the iguana_x_num
                                        // string with "3".
                                        countView.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_x_num), String.valueOf(goods.count)));
                                    }
                                } else if (countView2 != null) {
                                    countView2.setVisibility(View.GONE);
                                }
                                if (goods.expireTime > 0L) {
                                    if (timeView2 == null) {
                                        ViewStub vsEndTime = holder.findView(R.id.iguana_vsEndTime);
                                        if (vsEndTime != null) {
                                            timeView = (TextView) vsEndTime.inflate().findViewById(R.id.iguana_tvEndTime);
                                        } else {
                                            timeView = timeView2;
                                        }
                                    } else {
                                        timeView = timeView2;
                                    }
                                    if (timeView != null) {
                                        timeView.setVisibility(goods.expireTime > 0L ? 0 : 8);
                                        // remainDays of 1 shows the expires-today text. Any other
                                        // value fills the days template, for example 5 days.
                                        timeView.setText(goods.remainDays == 1 ? ResourceUtils.getString(R.string.iguana_expired_today) : StringFormatter.format(ResourceUtils.getString(R.string.iguana_expires_in_days), Integer.valueOf(goods.remainDays)));
                                    }
                                } else if (timeView2 != null) {
                                    timeView2.setVisibility(View.GONE);
                                }
                            } else {
                                // An unowned gift always shows its price with the currency icon
                                // and hides the count and expiry views.
                                giftNumberView.setText("" + goods.price);
                                if (StringResolver.decode("EQQKQA===").equals(goods.currency)) {
                                    giftNumberView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.iguana_gift_bean, 0);
                                } else {
                                    giftNumberView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.iguana_gold, 0);
                                }
                                if (timeView2 != null) {
                                    timeView2.setVisibility(View.GONE);
                                }
                                if (countView2 != null) {
                                    countView2.setVisibility(View.GONE);
                                }
                            }
                            // The price view goes INVISIBLE, keeping its space, only when giftId,
                            // price and charm are all 0 or below. An owned free gift with giftId
                            // 12 still shows the free text.
                            if (goods.giftId <= 0 && goods.price <= 0 && goods.charm <= 0) {
                                giftNumberView.setVisibility(View.INVISIBLE);
                            } else {
                                giftNumberView.setVisibility(View.VISIBLE);
                            }
                            // Left-tag and right-tag views are used without a null check. The bar
                            // label and streamer may be stubs that still need inflating.
                            ImageView leftTag = holder.findView(R.id.iguana_ivLeftTag);
                            ImageView rightTag = holder.findView(R.id.iguana_ivRightTag);
                            ImageView barLabel = holder.findView(R.id.iguana_ivBarLabel);
                            PromptrankinginfoView streamer = holder.findView(R.id.iguana_streamerView);
                            if (!TextUtils.isEmpty(goods.leftTagUrl)) {
                                leftTag.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(goods.leftTagUrl, leftTag, pageViewHolder.imageOptions);
                            } else {
                                leftTag.setVisibility(View.GONE);
                            }
                            // The right side has a fixed priority. A marked gift with the guide
                            // flag set shows the draw tag and an animated streamer, inflating the
                            // streamer stub if needed. Otherwise a rightTagUrl shows that image,
                            // and otherwise the tag is hidden. The streamer is stopped in both of
                            // the other cases.
                            if (StringResolver.decode("RA===").equals(goods.mark) && Drdrivingtestviewcontroller.sGuideEnabled) {
                                rightTag.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(Integer.valueOf(R.drawable.iguana_kroom_gift_draw_gift_tag), rightTag, pageViewHolder.imageOptions);
                                ViewStub streamerStub = streamer == null ? (ViewStub) holder.findView(R.id.iguana_vsStreamerView) : null;
                                if (streamerStub != null) {
                                    streamer = (PromptrankinginfoView) streamerStub.inflate().findViewById(R.id.iguana_streamerView);
                                }
                                if (streamer != null) {
                                    streamer.setVisibility(View.VISIBLE);
                                    streamer.startAnimation();
                                }
                            } else if (!TextUtils.isEmpty(goods.rightTagUrl)) {
                                rightTag.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(goods.rightTagUrl, rightTag, pageViewHolder.imageOptions);
                                if (streamer != null) {
                                    streamer.setVisibility(View.GONE);
                                    streamer.stopAnimation();
                                }
                            } else {
                                rightTag.setVisibility(View.GONE);
                                if (streamer != null) {
                                    streamer.setVisibility(View.GONE);
                                    streamer.stopAnimation();
                                }
                            }
                            // The bar-label stub is inflated only when a label URL exists and no
                            // label view is present yet.
                            if (!TextUtils.isEmpty(goods.barLabelUrl)) {
                                ViewStub barLabelStub = barLabel == null ? (ViewStub) holder.findView(R.id.iguana_vsBarLabel) : null;
                                if (barLabelStub != null) {
                                    barLabel = (ImageView) barLabelStub.inflate().findViewById(R.id.iguana_ivBarLabel);
                                }
                                barLabel.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(goods.barLabelUrl, barLabel, pageViewHolder.imageOptions);
                            } else if (barLabel != null) {
                                barLabel.setVisibility(View.GONE);
                            }
                            // The choose mark and the selected state of the price view follow
                            // selectedPosition, the same as for lucky-box tiers.
                            holder.setVisibility2(R.id.iguana_friends_song_menu_gift_item_choose, pageViewHolder.selectedPosition == position ? View.VISIBLE : View.GONE);
                            holder.findView(R.id.iguana_friends_song_menu_gift_item_coins_layout_cost).setSelected(pageViewHolder.selectedPosition == position);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        /**
         * Only the page where holder's position equals menuData.selectedPage gets selectedIndex, and every
         * other page gets -1. If an exception is thrown, for example for a missing page, the
         * holder keeps its old items.
         */
        public void bindPage(PageViewHolder holder, int position) {
            SelsaVex.SelsaVex &= 0xe;
            try {
                List list = (List) this.menuData.pages.get(position);
                holder.bindItems(list, holder.getLayoutPosition() == this.menuData.selectedPage ? this.menuData.selectedIndex : -1);
            } catch (Exception e) {
            }
        }

        /**
         * Each page gets a new RecyclerView built in code; parent and viewType are not used.
         */
        public PageViewHolder createPage(ViewGroup parent, int viewType) {
            SelsaVex.SelsaVex &= 0xe;
            return new PageViewHolder(new RecyclerView(Drdrivingtestviewcontroller.this.getContext()));
        }

        public long adjustDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long adjusted = extraDelay + defaultDelay + delay;
            logDelay(adjusted);
            return adjusted;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
        }

        @Override
        public int getItemCount() {
            SelsaVex.SelsaVex &= 0xe;
            GiftTab category = this.menuData;
            // With no GiftTab or no pages, the pager has no pages, and refreshRunnable then
            // removes every dot.
            if (category == null || category.pages == null) {
                return 0;
            }
            return category.pages.size();
        }

        @Override
        public long getItemId(int position) {
            SelsaVex.SelsaVex &= 0xe;
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            SelsaVex.SelsaVex &= 0xe;
            // Both types build the same holder in createPage. The type only keeps the two kinds of
            // page in separate recycle pools.
            return this.menuData.type == -4 ? 1 : 2;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            SelsaVex.SelsaVex &= 0xe;
            // Applied to ViewPager2's inner RecyclerView, which turns page change animations off.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(null);
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SelsaVex.SelsaVex &= 0xe;
            bindPage((PageViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SelsaVex.SelsaVex &= 0xe;
            return createPage(parent, viewType);
        }
    }

    /**
     * setMenuData, refreshRunnable and updateSelection all use the views found here. The adapter
     * is installed here, so setMenuData can cast getAdapter() to GiftPageAdapter.
     */
    public void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        // Replaces both dot drawable defaults before any dot is created.
        setDotDrawables(R.drawable.iguana_shape_circle_primary, R.drawable.iguana_shape_circle_gray);
        this.loadingView = findViewById(R.id.iguana_chat_bootombar_loading);
        this.noDataView = findViewById(R.id.iguana_noData);
        this.pager = findViewById(R.id.iguana_chat_bottombar_page);
        this.pointerLayout = findViewById(R.id.iguana_chat_bottombar_pointer_layout);
        this.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                SelsaVex.SelsaVex &= 0xe;
                super.onPageSelected(position);
                // Swiping or setCurrentItem moves the dot highlight to the new page.
                Drdrivingtestviewcontroller.this.updateSelection(position);
            }
        });
        RecyclerView.Adapter giftPageAdapter = new GiftPageAdapter();
        giftPageAdapter.setHasStableIds(true);
        this.pager.setAdapter(giftPageAdapter);
    }

    @Override
    public void onFinishInflate() {
        // Runs only when the view is inflated from XML. An instance built with a constructor in
        // code never runs initViews, so its pager and dot layout stay null.
        SelsaVex.SelsaVex &= 0xe;
        super.onFinishInflate();
        initViews();
    }

    /**
     * noDataView is found in initViews, so this needs inflation to have finished.
     */
    public void setNoDataMessage(String message) {
        SelsaVex.SelsaVex &= 0xe;
        this.noDataView.setText(message);
        // A null or empty message hides the view, and any other message shows it.
        this.noDataView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setListener(GiftActionListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.listener = listener;
    }

    /**
     * The loading view is looked up by id and may be absent from the layout, hence the null check;
     * the same holds for hideLoading.
     */
    public void showLoading() {
        SelsaVex.SelsaVex &= 0xe;
        Adttangle2onsliceableexceptioncallbackinternalView waterProgressBar = this.loadingView;
        if (waterProgressBar != null) {
            waterProgressBar.show();
        }
    }

    public void hideLoading() {
        SelsaVex.SelsaVex &= 0xe;
        Adttangle2onsliceableexceptioncallbackinternalView waterProgressBar = this.loadingView;
        if (waterProgressBar != null) {
            waterProgressBar.hide();
        }
    }

    /**
     * Dots that already exist keep their current background until updateSelection or createDot
     * paints them again.
     */
    public void setDotDrawables(int selected, int unselected) {
        SelsaVex.SelsaVex &= 0xe;
        this.selectedDotDrawable = selected;
        this.dotDrawable = unselected;
    }

    /**
     * Drawable for dots that are not highlighted. initViews replaces this default.
     */
    public int dotDrawable = R.drawable.iguana_shape_circle_chat_statu_gray;

    /**
     * Clears the old highlight, then highlights the new index. Indices with no dot return null and
     * are skipped. If page 2 is selected before refreshRunnable adds the dots, no dot is
     * highlighted until that runnable calls updateSelection(0).
     */
    private void updateSelection(int index) {
        SelsaVex.SelsaVex &= 0xe;
        View dot = this.pointerLayout.getChildAt(this.selectedIndex);
        if (dot != null) {
            dot.setBackgroundResource(this.dotDrawable);
        }
        this.selectedIndex = index;
        View dot2 = this.pointerLayout.getChildAt(index);
        if (dot2 != null) {
            dot2.setBackgroundResource(this.selectedDotDrawable);
        }
    }

    /**
     * Reuses the front dot of the pool unless it still has a parent. Only new dots get the 3.34 dp
     * start and end margins; a reused dot keeps its earlier layout params. Every returned dot
     * starts with the drawable for dots that are not highlighted.
     */
    public ImageView createDot() {
        ImageView dot;
        SelsaVex.SelsaVex &= 0xe;
        synchronized (this.recycledDots) {
            dot = !this.recycledDots.isEmpty() ? this.recycledDots.remove(0) : null;
        }
        if (dot == null || dot.getParent() != null) {
            dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(Dimens.dpToPx(getContext(), 3.34f));
            params.setMarginEnd(Dimens.dpToPx(getContext(), 3.34f));
            dot.setLayoutParams(params);
        }
        dot.setBackgroundResource(this.dotDrawable);
        return dot;
    }

    /**
     * Looks up the clicked cell as group.pages[groupIndex][itemIndex]. Banners, giftId -10 gifts
     * and gifts whose resources are not ready return early without changing the selection.
     * Lucky-box tiers and other gifts go to the listener and then become the selection.
     */
    public void onItemClick(GiftTab group, int groupIndex, int itemIndex) {
        SelsaVex.SelsaVex &= 0xe;
        if (group != null && group.pages != null) {
            try {
                List items = (List) group.pages.get(groupIndex);
                if (items != null) {
                    Object item = items.get(itemIndex);
                    if (item instanceof GiftTab) {
                        GiftTab childCategory = (GiftTab) item;
                        // pageUrl is used first and backupLink second. If both are empty the click
                        // does nothing.
                        if (!StringFormatter.isEmpty(childCategory.pageUrl)) {
                            ActivityRouter.openUrl(getContext(), childCategory.pageUrl);
                        } else if (!StringFormatter.isEmpty(childCategory.backupLink)) {
                            ActivityRouter.openUrl(getContext(), childCategory.backupLink);
                        }
                        return;
                    }
                    if (item instanceof RoomLevel) {
                        this.listener.onPackSelected(group, (RoomLevel) item);
                    } else if (item instanceof GiftItem) {
                        GiftItem goods = (GiftItem) item;
                        // A gift with giftId -10 opens a dialog with its linkUrl and ratio 1.304,
                        // then dismisses the gift popup.
                        if (goods.giftId == -10) {
                            Bundle args = new Bundle();
                            args.putString(ContactsencryptdataView.UrlKey, goods.linkUrl);
                            args.putFloat(ContactsencryptdataView.RatioKey, 1.304f);
                            RoomDialogManager.getInstance().openPalert(args);
                            RoomDialogManager.getInstance().dismissGiftPopup();
                            return;
                        } else if (!Strategycentertadvappinfo.isDefaultEnv() && !TextUtils.isEmpty(goods.resourceUrl) && StringFormatter.isEmpty(ResourceCache.getInstance().getCachedPath(goods.resourceUrl))) {
                            ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_resources_loading);
                            return;
                        } else if (StringResolver.decode("RA===").equals(goods.mark) && sGuideEnabled) {
                            ConfigStore.getInstance().resetPending();
                            sGuideEnabled = false;
                            this.listener.onGiftSelected(group, (GiftItem) item);
                        } else {
                            this.listener.onGiftSelected(group, (GiftItem) item);
                        }
                    }
                    // Stores the selection on the GiftTab and rebinds the new and the old page. If
                    // the old page is 0 and the click is on page 1, cell 3, both pages rebind:
                    // page 1 marks cell 3 and page 0 clears its mark. When the two pages are the
                    // same, that page is notified twice.
                    int oldSelectedPage = group.selectedPage;
                    group.selectedPage = groupIndex;
                    group.selectedIndex = itemIndex;
                    this.pager.getAdapter().notifyItemChanged(groupIndex);
                    if (oldSelectedPage >= 0) {
                        this.pager.getAdapter().notifyItemChanged(oldSelectedPage);
                    }
                }
            } catch (Exception error) {
                // Any exception, such as a bad index or a missing listener, is logged with a
                // decoded tag and the selection stays unchanged.
                Logger2.error(StringResolver.decode("JyAs="), error);
            }
        }
    }

    /**
     * Needs initViews to have run, because it casts the pager's adapter. The refresh runs after
     * the pager has processed the data change, so the dot count matches the new pages.
     */
    public void setMenuData(GiftTab group) {
        SelsaVex.SelsaVex &= 0xe;
        this.menuData = group;
        ((GiftPageAdapter) this.pager.getAdapter()).menuData = this.menuData;
        this.pager.getAdapter().notifyDataSetChanged();
        this.pager.removeCallbacks(this.refreshRunnable);
        this.pager.post(this.refreshRunnable);
    }
}
