/*
 * Drives a gift panel whose adapters can nest. Each row is a GiftTab: either a grid of gift pages
 * or, for type 10001 with categoryId 0, a ViewPager2 backed by a child GiftPanelAdapter whose
 * parentAdapter is this one. Selections travel upward through dispatchGiftSelect and
 * dispatchPackSelect, and each level clears its previous choice on the way, so that only the
 * root's listener is told. loadItem starts a GiftRepository request for a tab based on its type.
 * The apply methods then split the returned list into pages of 8 in tab.pages and rebind that row.
 * The tab is found through tabsByType.
 */
package selraren.greater.safely.keypath.shandow.paaudio;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.BindableViewHolder;
import unnamed.GiftCustomTip;
import unnamed.GiftItem;
import unnamed.GiftRepository;
import unnamed.GiftTab;
import unnamed.Logger2;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.RoomLevel;
import unnamed.StringFormatter;
import unnamed.StringResolver;

public final class GiftPanelAdapter extends RecyclerView.Adapter implements Drdrivingtestviewcontroller.GiftActionListener, GiftRepository.Callback {
    /**
     * Decoded once when the class loads; every Logger2.error call in this class uses it.
     */
    public static final String LOG_TAG = StringResolver.decode("OgYeTwcRMU8AERcHNQpMKBQAXgYRCw===");

    /**
     * Set only by the first constructor, so only the root adapter holds a listener; nested
     * adapters forward to parentAdapter instead.
     */
    public Drdrivingtestviewcontroller.GiftActionListener listener;
    public RecyclerView recyclerView;
    /**
     * Set when this adapter is created inside a pager row by createHolder; null at the root.
     */
    public GiftPanelAdapter parentAdapter;
    /**
     * The nested adapter that most recently reported a selection through this one;
     * clearChildSelection walks down through it and unlinks it.
     */
    public GiftPanelAdapter childAdapter;

    /**
     * The parent tab whose children this adapter shows; bindHolder compares it to decide whether
     * the child must be rebuilt.
     */
    public GiftTab boundTab;
    public final ArrayList<GiftTab> items = new ArrayList<>();
    /**
     * Keyed by GiftTab type (-4 default, -3 recent, -5 backpack, others category); the apply
     * methods find their target tab here. A missing key yields null, which those methods catch and
     * log.
     */
    public SparseArray<GiftTab> tabsByType = new SparseArray<>();
    
    /**
     * The tab in this adapter that owns the current selection; when it is cleared, its
     * selectedPage and selectedIndex go back to -1.
     */
    public GiftTab selectedItem = null;
    
    /**
     * Sent with category requests; onGiftResult drops any result whose pageIndex differs from this
     * value.
     */
    public int pageIndex = 0;
    public int tabIndex = 0;
    /**
     * When true, applyTabGifts auto-selects a gift in tabs with autoSelect. It is reset at the end
     * of every apply that completes without error.
     */
    public boolean pendingReload = false;

    public GiftPanelAdapter(Drdrivingtestviewcontroller.GiftActionListener listener) {
        this.listener = listener;
    }
    
    public GiftPanelAdapter(GiftPanelAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    /**
     * Clears this level and then every ancestor up to the root. Children are left alone.
     */
    public void clearSelection() {
        SelsaVex.SelsaVex &= 0xe;
        if (selectedItem != null) {
            selectedItem.selectedPage = -1;
            selectedItem.selectedIndex = -1;
            notifyItemChanged(selectedItem.position);
            selectedItem = null;
        }
        if (parentAdapter != null) {
            parentAdapter.clearSelection();
        }
    }

    /**
     * Clears this level and then each descendant down the childAdapter chain, unlinking each child
     * as it goes.
     */
    public void clearChildSelection() {
        SelsaVex.SelsaVex &= 0xe;
        if (selectedItem != null) {
            selectedItem.selectedPage = -1;
            selectedItem.selectedIndex = -1;
            notifyItemChanged(selectedItem.position);
            selectedItem = null;
        }
        if (childAdapter != null) {
            childAdapter.clearChildSelection();
            childAdapter = null;
        }
    }

    /**
     * last is the adapter that forwarded the call; last == this means the selection started here.
     * Trace: child C calls C.dispatchGiftSelect(tab, g, C). C replaces its own selectedItem,
     * clears its children, clears the parent P and P's ancestors, then calls
     * P.dispatchGiftSelect(tab, g, C). In P, last != P, so P records C as childAdapter, clearing
     * any other child first, and forwards again. The adapter with no parent calls the listener.
     */
    public void dispatchGiftSelect(GiftTab tab, GiftItem item, GiftPanelAdapter last) {
        SelsaVex.SelsaVex &= 0xe;
        final Drdrivingtestviewcontroller.GiftActionListener listener = this.listener;
        final GiftPanelAdapter parentAdapter = this.parentAdapter;

        // Only the originating adapter changes its own selectedItem; ancestors merely relink
        // childAdapter.
        if (last == this) {
            if (selectedItem != null && selectedItem != tab) {
                selectedItem.selectedPage = -1;
                selectedItem.selectedIndex = -1;
                notifyItemChanged(selectedItem.position);
            }
            selectedItem = tab;

            if (childAdapter != null) {
                childAdapter.clearChildSelection();
            }

            if (parentAdapter != null) {
                // Clears the old selection in ancestors before forwarding, so a previous choice in
                // a sibling branch of a parent does not stay highlighted.
                parentAdapter.clearSelection();
                parentAdapter.dispatchGiftSelect(tab, item, this);
            } else if (listener != null) {
                listener.onGiftSelected(tab, item);
            }
        } else {
            if (childAdapter != null && childAdapter != last) {
                childAdapter.clearChildSelection();
            }
            childAdapter = last;
            if (parentAdapter != null) {
                parentAdapter.dispatchGiftSelect(tab, item, this);
            } else if (listener != null) {
                listener.onGiftSelected(tab, item);
            }
        }
    }

    /**
     * Same upward walk as dispatchGiftSelect, but for a RoomLevel pack; at the root it ends in
     * onPackSelected.
     */
    public void dispatchPackSelect(GiftTab tab, RoomLevel item, GiftPanelAdapter last) {
        SelsaVex.SelsaVex &= 0xe;
        final Drdrivingtestviewcontroller.GiftActionListener listener = this.listener;
        final GiftPanelAdapter parentAdapter = this.parentAdapter;

        if (last == this) {
            if (selectedItem != null && selectedItem != tab) {
                selectedItem.selectedPage = -1;
                selectedItem.selectedIndex = -1;
                notifyItemChanged(selectedItem.position);
            }
            selectedItem = tab;

            if (childAdapter != null) {
                childAdapter.clearChildSelection();
            }

            if (parentAdapter != null) {
                parentAdapter.clearSelection();
                parentAdapter.dispatchPackSelect(tab, item, this);
            } else if (listener != null) {
                listener.onPackSelected(tab, item);
            }
        } else {
            if (childAdapter != null && childAdapter != last) {
                childAdapter.clearChildSelection();
            }
            childAdapter = last;
            if (parentAdapter != null) {
                parentAdapter.dispatchPackSelect(tab, item, this);
            } else if (listener != null) {
                listener.onPackSelected(tab, item);
            }
        }
    }

    /**
     * Grid views report here, because createHolder registers this adapter as their listener;
     * passing this marks the selection as starting at this level.
     */
    @Override
    public void onGiftSelected(GiftTab tab, GiftItem gift) {
        SelsaVex.SelsaVex &= 0xe;
        dispatchGiftSelect(tab, gift, this);
    }

    @Override
    public void onPackSelected(GiftTab tab, RoomLevel pack) {
        SelsaVex.SelsaVex &= 0xe;
        dispatchPackSelect(tab, pack, this);
    }

    @Override
    public int getItemCount() {
        SelsaVex.SelsaVex &= 0xe;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        SelsaVex.SelsaVex &= 0xe;
        GiftTab item = items.get(position);
        // Type 10001 with categoryId 0 becomes a nested pager (view type 2); every other tab
        // becomes a grid (view type 1).
        return item.type == 10001 && item.categoryId == 0 ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        return createHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("all")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        bindHolder((BindableViewHolder) holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        SelsaVex.SelsaVex &= 0xe;
        // Kept so that loadItem can post a rebind; until the adapter is attached, that post fails
        // inside loadItem's catch.
        this.recyclerView = recyclerView;
        recyclerView.setHasFixedSize(true);
        // Removing the item animator makes notifyItemChanged redraw a row in place, without a
        // change animation.
        recyclerView.setItemAnimator(null);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0L);
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void bindHolder(BindableViewHolder holder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        final GiftTab item = items.get(position);

        // Pager row. If the child adapter already shows this tab with the same number of children,
        // the only steps are to restore the remembered page and load it. Otherwise the child is
        // rebuilt from the tab.
        if (getItemViewType(position) == 2) {
            final ViewPager2 vp2 = holder.findView(R.id.iguana_giftPage);
            final GiftPanelAdapter adapter = (GiftPanelAdapter) vp2.getAdapter();

            if (adapter.boundTab == item && adapter.getItemCount() == item.childrenByType.size()) {
                if (item.selectedPage >= 0) {
                    vp2.setCurrentItem(item.selectedPage);
                    adapter.loadItem(item.selectedPage);
                }
            } else {
                // Rebuilding copies the page state and clears stale child selections. It also
                // takes the tab's children and a clone of its type map, so the child's lookups do
                // not share the tab's SparseArray.
                adapter.setPageState(tabIndex, pageIndex);
                adapter.clearChildSelection();
                adapter.boundTab = item;
                adapter.childAdapter = null;
                adapter.tabsByType = item.childrenByType.clone();
                adapter.items.clear();
                adapter.items.addAll(item.children);
                adapter.notifyDataSetChanged();

                ((Adtsendingmessageslistener) holder.findView(R.id.iguana_tabLayout))
                        .bindViewPager(vp2, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        // Titles come from the child's tabs; any failure is swallowed and leaves
                        // that tab without text.
                        SelsaVex.SelsaVex &= 0xe;
                        try {
                            tab.setText(adapter.items.get(position).title);
                        } catch (Exception e) {
                        }
                    }
                });

                // 数据恢复
                try {
                    // Restores a remembered selection. The saved object at
                    // pages[selectedPage][selectedIndex] is sent back through the child as a pack
                    // or a gift, which walks it up to the root again. Errors reading the pages are
                    // logged, and the page is still restored without animation. With no selection,
                    // page 0 is loaded.
                    if (item.selectedPage >= 0) {
                        try {
                            if (item.pages != null) {
                                List<Object> selectedList = item.pages.get(item.selectedPage);
                                if (selectedList != null) {
                                    Object selectedItem = selectedList.get(item.selectedIndex);
                                    if (selectedItem instanceof RoomLevel) {
                                        adapter.onPackSelected(item, (RoomLevel) selectedItem);
                                    } else if (selectedItem instanceof GiftItem) {
                                        adapter.onGiftSelected(item, (GiftItem) selectedItem);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger2.error(LOG_TAG, e);
                        }

                        vp2.setCurrentItem(item.selectedPage, false);
                        adapter.loadItem(item.selectedPage);
                    } else {
                        adapter.loadItem(0);
                    }
                } catch (Exception e) {
                }
            }
        } else {
            // Grid row. While the tab can load and loadState is 1, the empty message is blanked
            // and the spinner is shown; otherwise the tab's empty message stays and the spinner is
            // hidden.
            final Drdrivingtestviewcontroller binding = (Drdrivingtestviewcontroller) holder.itemView;
            binding.setNoDataMessage(item.emptyMessage);

            if (item.canLoad() && item.loadState == 1) {
                binding.setNoDataMessage("");
                binding.showLoading();
            } else {
                binding.hideLoading();
            }
            binding.setMenuData(item);
        }
    }

    public BindableViewHolder createHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        final BindableViewHolder holder;
        // A pager row gets its own child adapter with this as parent. Each page change calls
        // loadItem on the child, so category data is fetched lazily per page.
        if (viewType == 2) {
            holder = new BindableViewHolder(parent, R.layout.iguana_gift_layout_activity_layout);
            final ViewPager2 vp2 = holder.findView(R.id.iguana_giftPage);
            final GiftPanelAdapter adapter = new GiftPanelAdapter(this);
            vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    SelsaVex.SelsaVex &= 0xe;
                    super.onPageSelected(position);
                    adapter.loadItem(position);
                }
            });
            vp2.setAdapter(adapter);
        } else {
            holder = new BindableViewHolder(parent, R.layout.iguana_gift_grid_layout);
            final Drdrivingtestviewcontroller binding = (Drdrivingtestviewcontroller) holder.itemView;
            binding.setListener(this);
        }
        return holder;
    }

    /**
     * Fills tab -4. A missing tab throws on the loadState write and is logged before returning;
     * loadState 2 marks loading as done. Pages hold 8 each: 19 gifts give 19 / 8 = 2 plus 1 for
     * the remainder 3, i.e. 3 pages [0,8), [8,16), [16,19). These pages are fixed-size lists.
     * tab.pages is refilled in place.
     */
    public void applyDefaultGifts(boolean success, List<RoomLevel> gifts) {
        SelsaVex.SelsaVex &= 0xe;
        final GiftTab tab;
        try {
            tab = tabsByType.get(-4);
            tab.loadState = 2;
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e);
            return;
        }

        final ArrayList<List<Object>> pages = tab.pages;
        try {
            if (gifts != null && !gifts.isEmpty()) {
                final int pageSize = 8;
                final ArrayList<List<Object>> newPages
                        = new ArrayList<>();
                final int giftSize = gifts.size();
                final int pagesCount = (giftSize % pageSize == 0 ? 0 : 1) + (giftSize / pageSize);

                for (int i = 0; i < pagesCount; i++) {
                    int from = i * pageSize;
                    int to = from + pageSize;
                    if (to >= giftSize) {
                        to = giftSize;
                    }
                    List<RoomLevel> subList = gifts.subList(from, to);
                    List<Object> elements = Arrays.asList(subList.toArray());
                    newPages.add(elements);
                }

                tab.emptyMessage = "";
                pages.clear();
                pages.addAll(newPages);
            } else {
                // A null or empty list shows the load-failure text and leaves no pages.
                tab.emptyMessage = ResourceUtils.getString(R.string.iguana_load_fail);
                pages.clear();
            }
            notifyItemChanged(tab.position);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e);
        }
    }

    /**
     * Backpack results go to the tab keyed -5.
     */
    public void applyBackpackGifts(boolean success, ArrayList<GiftItem> gifts) {
        SelsaVex.SelsaVex &= 0xe;
        applyTabGifts(success, -5, gifts);
    }

    /**
     * Recently used results go to the tab keyed -3.
     */
    public void applyRecentGifts(boolean success, ArrayList<GiftItem> gifts) {
        SelsaVex.SelsaVex &= 0xe;
        applyTabGifts(success, -3, gifts);
    }

    public void onGiftResult(boolean success, ArrayList<GiftItem> gifts,
                             int pageIndex, int giftType, String respText) {
        SelsaVex.SelsaVex &= 0xe;
        // Results for another pageIndex are stale for this adapter and are ignored.
        if (pageIndex == this.pageIndex) {
            int giftType2 = giftType;
            // For type 10001, the tab key is parsed from respText instead of being giftType
            // itself.
            if (giftType == 10001) {
                giftType2 = StringFormatter.parseInt(respText);
            }
            applyTabGifts(success, giftType2, gifts);
        }
    }

    /**
     * Splits gifts into pages of 8 for the tab keyed by type, replaces tab.pages in place, and
     * rebinds that row. Failures after the lookup are logged and skip the rebind.
     */
    public void applyTabGifts(boolean success, int type, List<GiftItem> gifts) {
        SelsaVex.SelsaVex &= 0xe;
        final GiftTab tab;
        try {
            tab = tabsByType.get(type);
            tab.loadState = 2;
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e);
            return;
        }

        final ArrayList<List<Object>> pages = tab.pages;
        try {
            if (gifts != null && !gifts.isEmpty()) {
                final ArrayList<List<Object>> newPages = new ArrayList<>();
                // A 10001 tab with custom content reserves 2 slots on its first page and puts the
                // tab itself at index 0 of that page.
                boolean hasCustom = tab.type == 10001
                        && !StringFormatter.isEmpty(tab.customContent);
                // When addCustomGiftItem returns true, pendingReload is cleared, which turns off
                // the auto-selection below.
                if (GiftCustomTip.addCustomGiftItem(tab, gifts)) {
                    pendingReload = false;
                }

                final int itemCount = gifts.size();
                final int pageSize = 8;
                // The count includes the 2 reserved slots. Example: 15 gifts with custom content
                // give 17 / 8 = 2 plus 1 = 3 pages: page 0 takes [0,6), page 1 [6,14), page 2
                // [14,15). With 2 or fewer gifts, no slots are taken from the first page.
                final int pagesCount = (itemCount + (hasCustom ? 2 : 0)) / pageSize
                        + ((itemCount + (hasCustom ? 2 : 0)) % pageSize == 0 ? 0 : 1);
                for (int i = 0, from = 0, to = 0; i < pagesCount; i++) {
                    // the first page leaves room for the custom gift entry
                    to = from + pageSize - (hasCustom && i == 0 && itemCount > 2 ? 2 : 0);
                    if (to >= itemCount) {
                        to = itemCount;
                    }
                    final ArrayList<GiftItem> sublist = new ArrayList<>(gifts.subList(from, to));
                    // Copied into an ArrayList so the page can grow, which the insertion of the
                    // tab at index 0 below needs.
                    final ArrayList<Object> elementsList = new ArrayList<Object>(List.class.cast(Arrays.asList(sublist.toArray())));
                    newPages.add(elementsList);
                    from = to;
                }

                if (hasCustom && newPages.size() > 0) {
                    newPages.get(0).add(0, tab);
                }

                tab.emptyMessage = "";
                pages.clear();
                pages.addAll(newPages);
            } else {
                int tabType = tab.type;
                // The empty text depends on the tab: backpack shows its own message, recent shows
                // "none used" on success and the load-failure text otherwise, and every other type
                // shows the no-data text.
                switch (tabType) {
                    case -5:
                        tab.emptyMessage = ResourceUtils.getString(R.string.iguana_backpack_empty);
                        break;

                    case -3:
                        tab.emptyMessage = ResourceUtils.getString(success
                                ? R.string.iguana_no_commonly_used_gift
                                : R.string.iguana_load_fail);
                        break;

                    default:
                        tab.emptyMessage = ResourceUtils.getString(R.string.iguana_no_data_gift);
                        break;
                }
                pages.clear();
            }

            // Auto-selects position 0, or position 1 for type 2 tabs; this goes through
            // onGiftSelected, so the choice reaches the root listener. A type 2 tab with a single
            // gift throws here, and the catch logs it, which skips the rebind below.
            if (tab.autoSelect && pendingReload && gifts != null && !gifts.isEmpty()) {
                tab.selectedPage = 0;
                tab.selectedIndex = 0;
                if (tab.type == 2) {
                    tab.selectedIndex = 1;
                    onGiftSelected(tab, gifts.get(1));
                } else {
                    onGiftSelected(tab, gifts.get(0));
                }
            }

            notifyItemChanged(tab.position);
            pendingReload = false;
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e);
        }
    }

    /**
     * Loads the default gift list for tab -4, marking it as loading only when canLoad allows.
     */
    public void registerTab(GiftTab item) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            if (item.canLoad()) {
                item.loadState = 1;
                GiftRepository.getInstance().loadDefaultGifts(this);
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e);
        }
    }

    /**
     * Loads recently used gifts for tab -3; unlike registerTab, it does not check canLoad before
     * marking the tab as loading.
     */
    public void unregisterTab(GiftTab item) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            if (item != null) {
                item.loadState = 1;
                GiftRepository.getInstance().loadRecentGifts(this);
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e);
        }
    }

    /**
     * Nested pager tabs (10001 with categoryId <= 0) are skipped, and so are tabs already loading
     * (state 1). When a request begins, the row rebind is posted, so the spinner appears after the
     * current message. Every exception is swallowed, including an out-of-range position.
     */
    public void loadItem(final int position) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            GiftTab item = items.get(position);
            if (item != null) {
                if (item.type == 10001
                        && item.categoryId <= 0) {
                    return;
                }
                if (item.loadState == 1) {
                    return;
                }

                switch (item.type) {
                    case -4:
                        registerTab(item);
                        break;

                    case -3:
                        unregisterTab(item);
                        break;

                    case -5:
                        requestBackpackData(item);
                        break;

                    default:
                        requestTabData(item);
                        break;
                }

                if (item.loadState == 1) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            SelsaVex.SelsaVex &= 0xe;
                            notifyItemChanged(position);
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the category id only for type 10001 tabs; other types send an empty string.
     */
    public void requestTabData(GiftTab item) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            if (item.canLoad()) {
                item.loadState = 1;
                GiftRepository.getInstance().loadCategoryGifts(tabIndex, pageIndex, item.type,
                        item.type == 10001 ? String.valueOf(item.categoryId) : "",
                        this);
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e);
        }
    }

    /**
     * Marks the backpack tab as loading without checking canLoad and requests the data for the
     * current pageIndex.
     */
    public void requestBackpackData(GiftTab item) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            item.loadState = 1;
            GiftRepository.getInstance().loadBackpackGifts(pageIndex, this);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e);
        }
    }
    
    /**
     * The parameters arrive as (tabIndex, pageIndex), the same order bindHolder uses when it
     * passes its own values to a child.
     */
    public void setPageState(int tabIndex, int pageIndex) {
        SelsaVex.SelsaVex &= 0xe;
        this.pageIndex = pageIndex;
        this.tabIndex = tabIndex;
    }

    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    /**
     * Returns extraDelay + baseDelay + value and logs it; value 0 gives 700 with the defaults.
     */
    public long computeDelay(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long r = extraDelay + baseDelay + value;
        logDelay(r);
        return r;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }
}
