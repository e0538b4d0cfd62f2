/*
 * Shows a detail screen for one BookInfo, backed by a DetailPresenter whose bookData, likeData and
 * giftData LiveData drive the header view, two tab titles and a horizontal gift list. The static
 * start helpers put a book, and optionally a position and an action, into the intent.
 * buildPresenter reads them back and falls back to plain int extras. onCreate binds the views and
 * observers, subscribes to EventDispatcher codes 3103, 3203 and 3301, then asks the presenter to
 * load gifts and the book; onDestroy unsubscribes. The popup classes in this package reach the
 * activity through MoreMenuProvider and getDetailPresenter.
 */
package selraren.greater.presponse.sorting.repetition.forestry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import selraren.greater.presponse.nuan.lyric.BasePresenterActivity;
import selraren.greater.presponse.pennyweight.scrollable.want.PopupBuilder;
import selraren.greater.presponse.pennyweight.scrollable.want.PopupManager;
import selraren.greater.presponse.sorting.repetition.duer.DynamicDetailView;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;
import selraren.greater.safely.keypath.InterfacetabbarcontrollerprotocolLayout;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ActivityRouter;
import unnamed.BaseAdapter2;
import unnamed.BaseFragment;
import unnamed.BookInfo;
import unnamed.CommentListFragment;
import unnamed.CommentPager;
import unnamed.ConfigStore;
import unnamed.CountdownTextDialog;
import unnamed.DetailPresenter;
import unnamed.DialogInterface2;
import unnamed.EventDispatcher;
import unnamed.FocusHintDialog;
import unnamed.FragmentFactory;
import unnamed.FragmentListAdapter2;
import unnamed.GiftItem;
import unnamed.GiftRankAdapter;
import unnamed.GiftRankItem;
import unnamed.GiftSummary;
import unnamed.Logger4;
import unnamed.MapPair;
import unnamed.ResourceUtils;
import unnamed.ResultNotifier;
import unnamed.RingListViewModel;
import unnamed.ShareParams;
import unnamed.SongShareController;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.ToolbarHelper;
import unnamed.ViewModelHelper;
import unnamed.ViewPresenter;

public class ContactuserurlhandlerActivity extends BasePresenterActivity implements EventDispatcher.Listener, View.OnClickListener, DynamicDetailView.ActionListener {

    /**
     * Intent extra keys come from StringResolver.decode; the start helpers write them and
     * buildPresenter and onCreate read them back, so both sides must use these constants.
     */
    public static final String EXTRA_BOOK = StringResolver.decode("AwAZTwQvCEAUGw===");

    public static final String EXTRA_POSITION = StringResolver.decode("AwAZTwQvEUITDSYHCAZL=");

    public static final String EXTRA_ACTION = StringResolver.decode("AwAZTwQvEkYdAyYSAh9HBh4==");

    /**
     * Assigned in the static block below and read only by buildPresenter, when the intent carries
     * no serialized book.
     */
    public static final String EXTRA_PAGE_SIZE;

    public static final String EXTRA_COUNT;

    static {
        StringResolver.decode("HwAFSgAeBnEbGh0WGQ===");
        EXTRA_PAGE_SIZE = StringResolver.decode("BggP=");
        EXTRA_COUNT = StringResolver.decode("BhICSg===");
    }

    /**
     * computeDelay adds baseDelay and extraDelay to its weight, 700 in total with these defaults.
     */
    public transient long baseDelay = 300;

    public transient long extraDelay = 400;
    public InterfacetabbarcontrollerprotocolLayout tabLayout;
    public ViewPager viewPager;
    public TextView giftTitleView;
    public TextView giftNumView;
    public TextView commentDescView;
    public RecyclerView giftRecycler;
    public DynamicDetailView detailsView;
    public final GiftRankAdapter giftAdapter = new GiftRankAdapter();
    public ActionMenuView actionMenu;
    public PopupManager popupManager;
    public ShareParams shareDialog;
    public ImageView giftIconView;
    public SongShareController shareController;
    public CommentPager commentPager;

    /**
     * Shows the focus hint at most while the ConfigStore flag is on. The flag is turned off before
     * the dialog opens, so later follow events skip it until something turns the flag back on.
     * canShowDialog must also pass.
     */
    private void showFocusHint(String name) {
        SelsaVex.SelsaVex &= 0xe;
        if (ConfigStore.getInstance().isEnabled() && canShowDialog()) {
            ConfigStore.getInstance().setEnabled(false);
            new FocusHintDialog().show(name, getSupportFragmentManager());
        }
    }

    /**
     * A null book does nothing; otherwise the book's count goes to the comment pager, which
     * getCommentPager creates on first use.
     */
    private void loadComments(BookInfo data) {
        SelsaVex.SelsaVex &= 0xe;
        if (data != null) {
            getCommentPager().loadPage(data.getCount());
        }
    }

    /**
     * onCreate reads the action extra: 1 clicks the gift icon after 100 ms, 2 clicks the comment
     * description after 200 ms, and any other value does nothing.
     */
    public static final void startAtPositionWithAction(Context context, BookInfo bean, int position, int action) {
        SelsaVex.SelsaVex &= 0xe;
        Intent intent = new Intent(context, ContactuserurlhandlerActivity.class);
        intent.putExtra(EXTRA_BOOK, bean);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_ACTION, action);
        ActivityRouter.startActivitySafely(context, intent);
    }

    public static final void startAtPosition(Context context, BookInfo bean, int position) {
        SelsaVex.SelsaVex &= 0xe;
        Intent intent = new Intent(context, ContactuserurlhandlerActivity.class);
        intent.putExtra(EXTRA_BOOK, bean);
        intent.putExtra(EXTRA_POSITION, position);
        ActivityRouter.startActivitySafely(context, intent);
    }

    /**
     * Builds a BookInfo holding only count and page size, so a caller that has just those two
     * numbers can still open the screen. It still travels as the book extra, not as the int
     * extras.
     */
    public static final void start(Context context, int count, int pageSize) {
        SelsaVex.SelsaVex &= 0xe;
        BookInfo book = new BookInfo();
        book.setCount(count);
        book.setPageSize(pageSize);
        Intent intent = new Intent(context, ContactuserurlhandlerActivity.class);
        intent.putExtra(EXTRA_BOOK, book);
        ActivityRouter.startActivitySafely(context, intent);
    }

    /**
     * The negative button only dismisses. The positive button hands the book to the presenter's
     * deleteBook. If bookData later becomes null, its observer in onCreate finishes the screen
     * with a deleted toast.
     */
    public void confirmDelete(BookInfo player) {
        SelsaVex.SelsaVex &= 0xe;
        CountdownTextDialog dia = new CountdownTextDialog(getActivity());
        dia.setMessage(ResourceUtils.getString(R.string.iguana_sure_delete));
        dia.setMessageGravity(Gravity.CENTER);
        dia.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.dismiss();
            }
        });
        dia.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm1), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                ((DetailPresenter) presenter).deleteBook(player);
            }
        });
        dia.show();
    }

    /**
     * Any dialog already open is dismissed first, so shareDialog tracks one instance only.
     * Choosing an entry forwards its id, title and count, cast to int, to the presenter's shareTo.
     * onStop also dismisses the dialog.
     */
    public void showCommentDialog(ShareParams.Item item) {
        SelsaVex.SelsaVex &= 0xe;
        if (shareDialog != null) {
            shareDialog.dismissAllowingStateLoss();
        }
        // The listener's own item parameter, not the method argument, is what reaches shareTo.
        shareDialog = ShareParams.newInstance();
        shareDialog.setOnSelectListener(new ShareParams.Listener() {
            @Override
            public void onSelect(ShareParams.Item item) {
                SelsaVex.SelsaVex &= 0xe;
                ((DetailPresenter) presenter).shareTo((int) item.id, item.title, (int) item.count);
            }
        });
        shareDialog.setParams(item);
        shareDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Events arrive only for the three codes subscribed in onCreate and are ignored while the
     * activity is not active. 3103 marks the book as followed and 3203 as unfollowed; both read
     * event.extra and stop early if handleError reports an error. 3301 reads event.payload instead
     * and closes the screen.
     */
    @Override
    public void onEvent(EventDispatcher.Event event) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            if (!isActive()) {
                return;
            }
            BookInfo song = ((DetailPresenter) this.presenter).bookData.getValue();
            switch (event.code) {
                case 3103:
                    int songId = (int) event.extra;
                    if (songId == 0) return;
                    if (event.handleError()) {
                        return;
                    }
                    // Applies only to events aimed at this book. For example, with page size 42,
                    // an event with extra 42 and cancelable true sets page offset 1 and follow
                    // state 1, then shows the hint and a toast. An extra of 7 changes nothing.
                    if (event.cancelable && song.getPageSize() == songId) {
                        song.setPageOffset(1);
                        detailsView.updateFollowState(1);
                        showFocusHint(song.getFilePath());
                        showToast(R.string.iguana_focus_success);
                    }
                    break;
                case 3203:
                    songId = (int) event.extra;
                    if (songId == 0) return;
                    if (event.handleError()) {
                        return;
                    }
                    // The reverse of 3103: page offset and follow state go back to 0, and no hint
                    // or toast is shown.
                    if (event.cancelable && song.getPageSize() == songId) {
                        song.setPageOffset(0);
                        detailsView.updateFollowState(0);
                    }
                    break;
                case 3301:
                    songId = (int) event.payload;
                    if (songId == 0) return;
                    // A zero payload is ignored; otherwise a payload matching the book's page size
                    // closes the screen.
                    if (event.cancelable && song.getPageSize() == songId) {
                        finish();
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sums weight with both delay fields and logs the result before returning it; with the
     * defaults, weight 100 gives 100 + 300 + 400 = 800.
     */
    public long computeDelay(long weight) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = weight + baseDelay + extraDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    /**
     * Callback from DynamicDetailView, registered in onCreate through setListener; it closes the
     * screen.
     */
    @Override
    public void onAction() {
        SelsaVex.SelsaVex &= 0xe;
        finish();
    }

    /**
     * Called by the base class. Everywhere else this file casts the inherited presenter back to
     * DetailPresenter, so this must return that type.
     */
    @Override
    public ViewPresenter createPresenter() {
        SelsaVex.SelsaVex &= 0xe;
        return buildPresenter();
    }

    /**
     * The serialized book extra wins. Only when it is absent are count and page size read from
     * their own int extras, each defaulting to 0. For example, count 5 and page size 9 with no
     * book give BookInfo(5, 9). Every start helper here puts a book, so the fallback serves
     * intents built elsewhere.
     */
    public DetailPresenter buildPresenter() {
        SelsaVex.SelsaVex &= 0xe;
        BookInfo book = (BookInfo) getIntent().getSerializableExtra(EXTRA_BOOK);
        if (book == null) {
            book = new BookInfo();
            book.setCount(getIntent().getIntExtra(EXTRA_COUNT, 0));
            book.setPageSize(getIntent().getIntExtra(EXTRA_PAGE_SIZE, 0));
        }
        return new DetailPresenter(book);
    }

    /**
     * Dispatches clicks from the views registered in onCreate and always reads the presenter's
     * current book first.
     */
    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        BookInfo song = ((DetailPresenter) this.presenter).bookData.getValue();
        switch (v.getId()) {
            case R.id.iguana_ivGiftNumMor:
            case R.id.iguana_tvGiftNum://更多种
            {
                if (song != null) {
                    // Both the gift count text and its arrow open the gift list screen with the
                    // book's count and page size.
                    JfileuploaduploadvideoinforspActivity.Launcher.start(getActivity(), song.getCount(), song.getPageSize());
                }
            }
            break;
            case R.id.iguana_tvCommentDesc:
            case R.id.iguana_iv_dynamic_info_comment: //评论
            {
                if (song != null) {
                    // A comment id of 0 opens a fresh comment; openPage reuses the same dialog
                    // with a real comment id for replies.
                    ShareParams.Item item = new ShareParams.Item(song.getPageSize(), 0L, "");

                    ((ContactuserurlhandlerActivity) getActivity()).showCommentDialog(item);
                }
            }
            break;
            case R.id.iguana_ivGift:
                loadComments(song);
                break;
            case R.id.iguana_svga_like: {
                // The animation is updated at once from the current endIndex, before toggleLike
                // runs. An endIndex of 1 deselects the view and rewinds it to 0%; any other value
                // selects it and plays it.
                if (song.getEndIndex() == 1) {
                    detailsView.likeAnimView.setSelected(false);
                    detailsView.likeAnimView.stepToPercentage(0, false);

                } else {
                    detailsView.likeAnimView.setSelected(true);
                    detailsView.likeAnimView.startAnimation();

                }
                ((DetailPresenter) presenter).toggleLike();

            }
            break;
            default:
                break;
        }
    }

    /**
     * The order matters: the toolbar is set up first. If the presenter has no book, the screen
     * closes before any view is looked up or any observer is registered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_dynamic_the_details);
        ToolbarHelper.setBackAndTitle(getToolbar(), this, ResourceUtils.getString(R.string.iguana_dynamic_details), getResources().getDrawable(R.drawable.iguana_black_icon_more_70), toolbarOption, 0);
        BookInfo song = ((DetailPresenter) presenter).bookData.getValue();
        if (song == null) {
            finish();
            return;
        }
        actionMenu = findViewById(R.id.iguana_action);
        giftTitleView = findViewById(R.id.iguana_tvGiftTitle);
        giftNumView = findViewById(R.id.iguana_tvGiftNum);
        View moreIcon = findViewById(R.id.iguana_ivGiftNumMor);
        moreIcon.setOnClickListener(this);
        commentDescView = findViewById(R.id.iguana_tvCommentDesc);
        giftIconView = findViewById(R.id.iguana_ivGift);
        giftRecycler = findViewById(R.id.iguana_recyclerViewGift);
        detailsView = findViewById(R.id.iguana_dynamicDetailsView);
        detailsView.likeAnimView.setOnClickListener(this);
        detailsView.commentIcon.setOnClickListener(this);
        viewPager = findViewById(R.id.iguana_viewPager);
        tabLayout = findViewById(R.id.iguana_tabLayout);
        AppBarLayout appBarLayout = findViewById(R.id.iguana_appBarLayout);
        // The divider line shows only when the app bar is fully collapsed. With a scroll range of
        // 300, an offset of -300 shows it and -120 hides it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                SelsaVex.SelsaVex &= 0xe;
                verticalOffset = Math.abs(verticalOffset);
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if (verticalOffset < totalScrollRange){
                   ToolbarHelper.hideDividerLine(ContactuserurlhandlerActivity.this);
                }else {
                    ToolbarHelper.showDividerLine(ContactuserurlhandlerActivity.this);
                }
            }
        });
        detailsView.setListener(this);
        commentDescView.setText(ResourceUtils.getString(R.string.iguana_send_comments_make_friends));
        // Fragments and titles are parallel lists: tab 0 holds the comments for the book's count
        // and tab 1 the factory fragment. The observers below rewrite tab views 0 and 1 by index,
        // so this order must stay.
        final ArrayList<BaseFragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(CommentListFragment.newInstance(song.getCount()));
        fragments.add(FragmentFactory.Companion.newInstance());
        // Counts in titles pass through formatCapped with a cap of 999; tab 0 uses progress and
        // tab 1 uses startIndex.
        titles.add(StringFormatter.format(StringResolver.decode("VhJLCxo=="), ResourceUtils.getString(R.string.iguana_comment), StringFormatter.formatCapped(song.getProgress(), 999)));
        titles.add(StringFormatter.format(ResourceUtils.getString(R.string.iguana_like_num), StringFormatter.formatCapped(song.getStartIndex(), 999)));
        FragmentListAdapter2 adapter = new FragmentListAdapter2(getSupportFragmentManager(),
                fragments);
        // The report description is shown only when Strategycentertadvappinfo reports the default
        // environment; otherwise it keeps its layout visibility.
        if (Strategycentertadvappinfo.isDefaultEnv()) {
            TextView tvReportDesc = findViewById(R.id.iguana_tvReportDesc);
            tvReportDesc.setVisibility(View.VISIBLE);
            tvReportDesc.setText(ResourceUtils.getString(R.string.iguana_report_desc));
        }

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager, titles.toArray(new String[titles.size()]));
        tabLayout.setCurrentTab(0);
        giftNumView.setOnClickListener(this);
        giftTitleView.setText(ResourceUtils.getString(R.string.iguana_gift_list_rank));
        // Gifts scroll horizontally through ScrollOverrideLinearLayoutManager.
        giftRecycler.setLayoutManager(new ScrollOverrideLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        giftRecycler.setAdapter(giftAdapter);
        commentDescView.setOnClickListener(this);
        giftIconView.setOnClickListener(this);
        // The first gift list comes from the book's chapters, each mapped to name, alias and a
        // string id. Null or empty chapters give an empty list and a count of 0. Both are replaced
        // when giftData emits.
        List<GiftRankItem> items = new ArrayList<>();
        List<BookInfo.Author> gifts = song.getChapters();
        if (gifts != null && gifts.size() > 0) {
            for (BookInfo.Author gift : gifts) {
                GiftRankItem item = new GiftRankItem();
                item.name = gift.getName();
                item.alias = gift.getAlias();
                item.id = StringFormatter.formatString(gift.getId());
                items.add(item);
            }
        }
        giftNumView.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_give_gifts), items.size()));
        giftAdapter.setItems(items);
        // A long press on a position with no item falls back to loadComments. Otherwise the stored
        // string id is turned back into an int for FullscreenflappyeggaiobasechatvcexActivity.
        giftAdapter.setOnItemLongClickListener(new BaseAdapter2.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(BaseAdapter2 adapter, View view, int position) {
                SelsaVex.SelsaVex &= 0xe;
                GiftRankItem item = giftAdapter.getItem(position);
                if (item == null) {
                    loadComments(((DetailPresenter) presenter).bookData.getValue());
                } else {
                    FullscreenflappyeggaiobasechatvcexActivity.start(getActivity(), StringFormatter.toInt(item.id));
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onPageSelected(int position) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });

        ((DetailPresenter) presenter).likeData.observe(this, new Observer<BookInfo>() {
            @Override
            public void onChanged(BookInfo data) {
                SelsaVex.SelsaVex &= 0xe;
                // Each like update pushes endIndex to the shared RingListViewModel and rewrites
                // tab 1 with the new startIndex, capped at 999.
                ViewModelHelper.of(ContactuserurlhandlerActivity.this, RingListViewModel.class).updateFavorite(data.getEndIndex());
                try {
                    ((TextView) tabLayout.getTabView(1)).setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_like_num), StringFormatter.formatCapped(data.getStartIndex(), 999)));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ((DetailPresenter) presenter).bookData.observe(this, new Observer<BookInfo>() {
            @Override
            public void onChanged(BookInfo data) {
                SelsaVex.SelsaVex &= 0xe;
                // A null book means it no longer exists, so the screen closes with a deleted
                // toast. Otherwise the header is rebound and both tab titles are refreshed.
                if (data == null) {
                    finish();
                    showToast(R.string.iguana_song_deleted);
                    return;
                }
                detailsView.bindBirthday(data);
                // The tab titles are touched only once the pager adapter is set.
                if (viewPager.getAdapter() != null) {
                    try {
                        ((TextView) tabLayout.getTabView(0)).setText(StringFormatter.format(StringResolver.decode("VhJLCxo=="), ResourceUtils.getString(R.string.iguana_comment), StringFormatter.formatCapped(data.getProgress(), 999)));
                        ((TextView) tabLayout.getTabView(1)).setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_like_num), StringFormatter.formatCapped(data.getStartIndex(), 999)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        ((DetailPresenter) presenter).giftData.observe(this, new Observer<GiftSummary>() {
            @Override
            public void onChanged(GiftSummary data) {
                SelsaVex.SelsaVex &= 0xe;
                // Null summaries are ignored. A summary replaces both the count text and the whole
                // gift list built from the chapters.
                if (data != null) {
                    giftNumView.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_give_gifts), data.count));
                    giftAdapter.setItems(data.items);
                }
            }
        });
        // The codes here must match the cases in onEvent. onDestroy removes this subscription.
        EventDispatcher.getInstance().subscribe(this, 3103, 3203, 3301);
        ViewModelHelper.of(ContactuserurlhandlerActivity.this, RingListViewModel.class).getState().m(song);
        ((DetailPresenter) presenter).loadGifts();
        ((DetailPresenter) presenter).loadBook();
        // The requested action is posted to run after onCreate returns, so the click handlers fire
        // once the loads above have been started.
        if (getIntent().hasExtra(EXTRA_ACTION)) {
            int action = getIntent().getIntExtra(EXTRA_ACTION, 0);
            if (action == 1) {
                giftIconView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SelsaVex.SelsaVex &= 0xe;
                        giftIconView.callOnClick();
                    }
                }, 100);

            } else if (action == 2){
                commentDescView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SelsaVex.SelsaVex &= 0xe;
                        commentDescView.callOnClick();
                    }
                }, 200);
            }
        }
    }

    /**
     * Unsubscribing stops the dispatcher from calling a destroyed activity. The share controller
     * exists only if ShareClickListener created one.
     */
    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        EventDispatcher.getInstance().unsubscribe(this);
        if (shareController != null) {
            shareController.release();
        }
        super.onDestroy();
    }

    /**
     * The menu is inflated into the toolbar's ActionMenuView rather than the menu passed in. Its
     * single more item opens showMore anchored on that view.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        SelsaVex.SelsaVex &= 0xe;
        getMenuInflater().inflate(R.menu.iguana_menu_action, actionMenu.getMenu());
        MenuItem item = actionMenu.getMenu().findItem(R.id.iguana_action_desc);
        item.setIcon(R.drawable.iguana_dynamic_more);
        actionMenu.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                SelsaVex.SelsaVex &= 0xe;
                if (item.getItemId() == R.id.iguana_action_desc) {
                    showMore(actionMenu);
                    return true;
                }
                return false;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Closes any comment dialog when the screen leaves the foreground; showCommentDialog builds a
     * new one the next time.
     */
    @Override
    public void onStop() {
        SelsaVex.SelsaVex &= 0xe;
        super.onStop();
        if (shareDialog != null) {
            shareDialog.dismiss();
        }

    }

    /**
     * MoreMenuProvider supplies the popup's content and offsets. The built popup is kept in
     * popupManager so that each entry's click listener can dismiss it.
     */
    public void showMore(View view) {
        SelsaVex.SelsaVex &= 0xe;
        PopupBuilder b = new PopupBuilder();
        b.setCancelable(true).setOffset(0).setAnchor(view);
        b.setPopupItem(new MoreMenuProvider(this));
        popupManager = b.build();
        popupManager.setFocusable(true);
        popupManager.show(this);
    }

    /**
     * Created lazily, so the result observer is attached only once. Each result reloads the book
     * so the counts on screen refresh.
     */
    public CommentPager getCommentPager() {
        SelsaVex.SelsaVex &= 0xe;
        if (commentPager == null) {
            commentPager = new CommentPager(this);
            commentPager.getResult().observe(this, new Observer<MapPair<Integer, GiftItem>>() {
                @Override
                public void onChanged(MapPair<Integer, GiftItem> data1) {
                    SelsaVex.SelsaVex &= 0xe;
                    ((DetailPresenter) presenter).loadBook();
                }
            });
        }
        return commentPager;
    }

    /** Opens the comment input as a reply to the comment the builder names. */
    public void openPage(ShareParams.Builder builder) {
        // Does nothing when either the book or the builder is null.
        BookInfo song = getDetailPresenter().bookData.getValue();
        if (song != null && builder != null) {
            showCommentDialog(new ShareParams.Item(song.getPageSize(), builder.commentId, ""));
        }
    }

    // Lets the popup menu classes of this package reach the inherited presenter.
    DetailPresenter getDetailPresenter() {
        SelsaVex.SelsaVex &= 0xe;
        return (DetailPresenter) presenter;
    }

}
