/*
 * Shows the photos listed in a BookInfo full screen, together with user details, text, like state
 * and a label taken from the same BookInfo. onCreate reads the BookInfo and start index from the
 * intent, builds the views, fills photoUrls from getKeywords and binds the rest; the pager
 * callback then keeps the title counter, download button and overscroll jump in step with the
 * visible page. Taps on like, comment, follow and gift go out through ItemEventHub, a comment
 * dialog, BlacklistManager and GiftPanelController, and replies return through the ItemEventHub
 * and EventDispatcher callbacks below, which update bookInfo and the views. The download chain in
 * DownloadCallback, SaveBitmapTask and ShowSaveResultTask reads this activity's public fields.
 */
package selraren.greater.safely.inroom.category;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import selraren.greater.presponse.pennyweight.apache.PfilehandlelifecycledelegateView;
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;
import selraren.greater.safely.keypath.AfstreamingmultipartformdataLayout;
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;
import selraren.greater.safely.keypath.ValbumpreviewsView;

import sak.ipa.rty.R;

import unnamed.BlacklistManager;
import unnamed.EventDispatcher;
import unnamed.TextTruncator;
import unnamed.ApiResponse;
import unnamed.ImageLoader;
import unnamed.ResourceUtils;
import unnamed.PhotoPagerAdapter;
import unnamed.ToastHelper;
import unnamed.RequestBodyFactory;
import unnamed.GiftPanelController;
import unnamed.TopicAdapter;
import unnamed.EntryInfo;
import unnamed.ShareParams;
import unnamed.BookInfo;
import unnamed.ItemEventHub;
import unnamed.HttpClient2;
import unnamed.StringResolver;
import unnamed.DialogHelper;
import unnamed.Logger4;
import unnamed.ResponseConverter;

public class HomecleanhistorymodelActivity extends EmojiviewmodelActivity implements View.OnClickListener,
        EventDispatcher.Listener, ItemEventHub.ItemListener {

    /**
     * Intent extra keys; launch writes the first two, and onCreate reads all three.
     */
    public static final String EXTRA_BOOK_INFO = StringResolver.decode("AwAZTwQvCEAUGw===");
    public static final String EXTRA_POSITION = StringResolver.decode("FhkfXAgvEUcRKxAdBQ5W=");
    public static final String EXTRA_MODE = StringResolver.decode("AwAZTwQvEUITDSYHCAZL=");

    /**
     * Read only by computeDelay, which adds both to its argument.
     */
    public transient long shortDelay = 300L;
    public transient long longDelay = 400L;

    public ImageView onlineView;
    public ImageView inRoomView;
    public TextView followView;
    public LinearLayout toolBar;
    public ImageView downloadView;
    public ViewPager2 viewPager;
    public TextView titleView;
    public RelativeLayout bottomLayout;
    public AfstreamingmultipartformdataLayout nickLayout;
    public TextView areaView;
    public TextView sexView;
    public PlatformbasesourcedatainfoView likeView;
    public ValbumpreviewsView avatarView;
    public PfilehandlelifecycledelegateView dynamicTextView;
    public TextView commentView;
    public RecyclerView topicList;

    /**
     * Set from the intent in onCreate. Several handlers check it for null, but
     * showCurrentDownloadState and the download click read it directly, so they rely on onCreate
     * having set it.
     */
    public BookInfo bookInfo;
    /**
     * Index of the visible photo; it comes from the intent first, then from onPageSelected, and is
     * shown one-based in the title.
     */
    public int currentPosition;
    /**
     * Handed to the PhotoPagerAdapter in initViews and refilled in place in onCreate, followed by
     * notifyDataSetChanged.
     */
    public final ArrayList<String> photoUrls = new ArrayList<>();

    public PhotoPagerAdapter pagerAdapter;
    public ShareParams shareDialog;
    public TopicAdapter commentAdapter;
    public GiftPanelController giftHelper;

    /**
     * Set in onResume and cleared when the overscroll jump fires, so one drag opens the user page
     * at most once until the activity resumes again.
     */
    public boolean resumed;
    /**
     * Both flags are kept by the page callback: isLastPage on each selection, isDragging from the
     * scroll state.
     */
    public boolean isLastPage = false;
    public boolean isDragging = false;
    /**
     * Target id of the last submitted comment, compared in onCommentPosted to pick the reply that
     * belongs to it.
     */
    public int pendingId;

    /**
     * Slides the bottom panel down and the toolbar up by animating their scroll offsets to their
     * measured heights, negative for the bottom panel. onClick's default branch reads a bottom
     * scrollY of 0 as "bars shown".
     */
    private void hideBars() {
        ValueAnimator hideAnimator = ValueAnimator.ofInt(0, -bottomLayout.getMeasuredHeight());
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                bottomLayout.scrollTo(0, currentValue);
            }
        });
        hideAnimator.start();
        ValueAnimator hideAnimator2 = ValueAnimator.ofInt(0, toolBar.getMeasuredHeight());
        hideAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                toolBar.scrollTo(0, currentValue);
            }
        });
        hideAnimator2.start();
    }

    /**
     * Runs the hideBars animations in reverse, from the full hidden offsets back to 0.
     */
    private void showBars() {
        ValueAnimator showAnimator = ValueAnimator.ofInt(-bottomLayout.getMeasuredHeight(), 0);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                bottomLayout.scrollTo(0, currentValue);
            }
        });
        showAnimator.start();
        ValueAnimator showAnimator2 = ValueAnimator.ofInt(toolBar.getMeasuredHeight(), 0);
        showAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                toolBar.scrollTo(0, currentValue);
            }
        });
        showAnimator2.start();
    }

    /**
     * Looks up the views, wires their click listeners to this activity and creates the pager and
     * topic adapters. onCreate calls it before filling photoUrls and before bindData, which both
     * need the adapters and views set here.
     */
    private void initViews() {
        inRoomView = findViewById(R.id.iguana_iv_in_the_room);
        onlineView = findViewById(R.id.iguana_tv_on_line);
        toolBar = findViewById(R.id.iguana_tool_bar);
        findViewById(R.id.iguana_iv_back).setOnClickListener(this);
        titleView = findViewById(R.id.iguana_tv_title);
        downloadView = findViewById(R.id.iguana_iv_download);
        downloadView.setOnClickListener(this);
        // Starts invisible rather than visible; showCurrentDownloadState makes it visible later
        // when the current page has no saved file.
        downloadView.setVisibility(Strategycentertadvappinfo.isDownloadDisabled() ? View.GONE : View.INVISIBLE);

        viewPager = findViewById(R.id.iguana_vp_pic);
        pagerAdapter = new PhotoPagerAdapter(this, photoUrls);
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.v(StringResolver.decode("MiAq="), isLastPage + StringResolver.decode("U0FL=") + isDragging + StringResolver.decode("U0FL=") + positionOffsetPixels);
                // Dragging past the last photo opens the user's page
                if ((isLastPage || photoUrls.size() == 1) && isDragging && positionOffsetPixels == 0 && resumed) {
                    resumed = false;
                    FullscreenflappyeggaiobasechatvcexActivity.startWithFlags(HomecleanhistorymodelActivity.this, bookInfo.getPageSize(), 1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // The counter is one-based, e.g. index 2 of 5 photos shows 3 and 5 on either side
                // of the separator.
                titleView.setText(currentPosition + 1 + StringResolver.decode("XA===") + photoUrls.size());
                showCurrentDownloadState(position);
                // With a single photo, index 0 equals size - 1, so isLastPage becomes true on
                // selection.
                isLastPage = position == photoUrls.size() - 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 1: the user is dragging
                isDragging = state == 1;
            }
        });

        avatarView = findViewById(R.id.iguana_gsv_user_avatar);
        avatarView.setAvatarSelected(false);
        nickLayout = findViewById(R.id.iguana_nl_user_nick);
        nickLayout.getNickView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        nickLayout.getNickView().setTextColor(Color.WHITE);

        sexView = findViewById(R.id.iguana_tv_user_sex);
        areaView = findViewById(R.id.iguana_tv_user_area);

        followView = findViewById(R.id.iguana_iv_more);
        followView.setText(ResourceUtils.getString(R.string.iguana_follow));
        followView.setOnClickListener(this);
        findViewById(R.id.iguana_rl_user_info).setOnClickListener(this);

        dynamicTextView = findViewById(R.id.iguana_ftv_dynamic_text);
        dynamicTextView.setContentTextColor(Color.WHITE);
        dynamicTextView.setContentTextSize(15);
        dynamicTextView.setCollapsedLines(2);
        dynamicTextView.setLineSpacingExtra(8.0F);
        dynamicTextView.setToggleDrawable(R.drawable.iguana_selector_big_pic_dynamic_text);

        topicList = findViewById(R.id.iguana_rv_dynamic_topic);

        commentView = findViewById(R.id.iguana_edt_comment);
        commentView.setText(ResourceUtils.getString(R.string.iguana_moment_comment_tip));
        commentView.setOnClickListener(this);

        likeView = findViewById(R.id.iguana_svga_like);
        likeView.setOnClickListener(this);
        likeView.setLoops(1);
        likeView.setAutoPlay(false);
        likeView.setClearsAfterStop(false);
        likeView.loadAsset(StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRYNFxIMAk1GGQZbExoYLAwEQwweFXEeHRIWPhxGAAQEAAECHhI=="));
        // Once the animation asset has loaded, the like state from bookInfo is applied and the
        // listener is cleared so this runs once.
        likeView.setLoadListener(new PlatformbasesourcedatainfoView.LoadListener() {
            @Override
            public void onComplete() {
                if (bookInfo != null) {
                    // An endIndex of 1 steps the animation to its last frame; any other value
                    // steps it to its first.
                    likeView.stepToPercentage(bookInfo.getEndIndex() == 1 ? 1.0 : 0.0, false);
                }
                likeView.setLoadListener(null);
            }
        });
        findViewById(R.id.iguana_iv_dynamic_info_gift).setOnClickListener(this);
        LinearLayout dynamicContainer = findViewById(R.id.iguana_ll_dynamic_info);
        bottomLayout = findViewById(R.id.iguana_ll_bottom);
        topicList = findViewById(R.id.iguana_rv_dynamic_topic);
        topicList.setLayoutManager(new ScrollOverrideLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        commentAdapter = new TopicAdapter();
        topicList.setAdapter(commentAdapter);
    }

    /**
     * Opens the viewer on the photo at position; bookInfo travels as a Serializable extra that
     * onCreate reads back with getSerializableExtra.
     */
    public static void launch(Context context, BookInfo bookInfo, int position) {
        Intent intent = new Intent(context, HomecleanhistorymodelActivity.class);
        intent.putExtra(EXTRA_BOOK_INFO, bookInfo);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public boolean isSpecialMode() {
        return false;
    }

    /**
     * Applies a like toggle on screen before any reply: 1 selects the view, plays the animation
     * and sends the like, while any other value deselects it, rewinds the animation and sends the
     * unlike. bookInfo itself changes only later, in onReported or onFavoriteChanged.
     */
    private void updateLikeState(int like) {
        if (like == 1) {
            likeView.setSelected(true);
            likeView.play();
            likeItem();
        } else {
            likeView.setSelected(false);
            likeView.stepToPercentage(0.0, false);
            unlikeItem();
        }
    }

    /**
     * Copies bookInfo into the views and returns early when it is null. It expects initViews to
     * have run and photoUrls to be filled, because it writes the title from photoUrls.size().
     */
    private void bindData() {
        if (bookInfo == null) {
            return;
        }
        areaView.setText(bookInfo.getName());
        areaView.setVisibility(TextUtils.isEmpty(bookInfo.getName()) ? View.GONE : View.VISIBLE);
        // Both status icons start hidden. A non-zero getReadingTime shows the in-room icon;
        // otherwise the online icon shows only when the first page range entry is 0, and with a
        // null or empty array both stay hidden.
        inRoomView.setVisibility(View.GONE);
        onlineView.setVisibility(View.GONE);
        if (bookInfo.getReadingTime() != 0){
            inRoomView.setVisibility(View.VISIBLE);
        }else{
            if (bookInfo.getPageRanges() != null &&bookInfo.getPageRanges().length >0){
                onlineView.setVisibility(bookInfo.getPageRanges()[0] == 0? View.VISIBLE : View.GONE);
            }
        }
        if (!Strategycentertadvappinfo.isDownloadDisabled()){
            showCurrentDownloadState(currentPosition);
        }else{
            downloadView.setVisibility(View.GONE);
        }
        sexView.setText(bookInfo.getCompletion() + "");
        sexView.setSelected(bookInfo.getChapterIndex() == 0);
        titleView.setText(currentPosition + 1 + StringResolver.decode("XA===") + photoUrls.size());
        avatarView.setAvatarUrl(bookInfo.getUuid());
        avatarView.setSvga(bookInfo.getToken());
        nickLayout.setNickText(bookInfo.getFilePath());
        // The follow button is changed only when the item's user id differs from the signed-in
        // user; a pageOffset of 1 hides it, and for the user's own item it keeps its layout
        // visibility.
        if(bookInfo.getPageSize() != Strategycentertadvappinfo.getInstance().getUserId()){
            followView.setVisibility(bookInfo.getPageOffset() == 1?View.GONE:View.VISIBLE);
        }
        if (TextUtils.isEmpty(bookInfo.getFormattedContent())) {
            dynamicTextView.setVisibility(View.GONE);
        } else {
            dynamicTextView.setVisibility(View.VISIBLE);
            dynamicTextView.setContent(TextTruncator.truncate(this, bookInfo.getFormattedContent(), 15));
        }
        likeView.stepToPercentage(bookInfo.getEndIndex() == 1 ? 1.0 : 0.0, false);
        likeView.setSelected(bookInfo.getEndIndex() == 1);

        // The topic list holds at most one category and is hidden when getCategory returns null.
        ArrayList<BookInfo.Category> labels = new ArrayList<>();
        BookInfo.Category label = bookInfo.getCategory();
        if (label != null) {
            labels.add(label);
        }
        commentAdapter.setItems(labels);
        topicList.setVisibility(labels.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the same path that SaveBitmapTask writes: the public Pictures directory, a separator,
     * getCount and position joined as text, then a suffix. For example, getCount 12 and position 3
     * give 123 in the name. An existing file makes the button invisible. If building the path
     * throws, file stays null and the button is shown.
     */
    private void showCurrentDownloadState(int position) {
        if (Strategycentertadvappinfo.isDownloadDisabled()){
            downloadView.setVisibility(View.GONE);
            return;
        }
        File file = null;
        try {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + StringResolver.decode("XA===") + bookInfo.getCount() + position + StringResolver.decode("XQsbSQ==="));
        } catch (Exception e) {
            e.printStackTrace();
        }
        downloadView.setVisibility(file != null && file.exists() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Creates the gift panel on first use and reuses it afterwards, passing the item id from
     * getCount.
     */
    private void showGift() {
        if (bookInfo == null) {
            return;
        }
        if (giftHelper == null) {
            giftHelper = new GiftPanelController(this);
        }
        giftHelper.show(bookInfo.getCount());
    }

    /**
     * Asks for the follow state of one user, sending the id in brackets, e.g. [42]. The reply map
     * is keyed by Integer, so uuid is parsed back with Integer.parseInt, and an empty map leaves
     * the button unchanged. onError leaves the button unchanged.
     */
    private void loadFollowStatus(final String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        HttpClient2.request(RequestBodyFactory.create("[" + uuid + "]"), new ResponseConverter<ApiResponse<HashMap<Integer, Integer>>>() {
            @Override
            public void onSuccess(int accessId, ApiResponse<HashMap<Integer, Integer>> reply, int what, Object object) {
                HashMap<Integer, Integer> all = reply.data;
                if (all.size() > 0) {
                    bookInfo.setPageOffset(all.get(Integer.parseInt(uuid)));
                    followView.setVisibility(bookInfo.getPageOffset() == 1?View.GONE:View.VISIBLE);
                }
            }

            @Override
            public void onError(int accessId, String error, int what, Object object) {
            }
        });
    }

    /**
     * Shows the progress dialog, then preloads the image; DownloadCallback keeps id and position
     * so the saved file gets the name showCurrentDownloadState looks for and the result is applied
     * only if that page is still visible.
     */
    private void downloadPhoto(final String url, final int id, final int position) {
        DialogHelper.showDialog(this);
        ImageLoader.getInstance().preloadImage(url, new DownloadCallback(this, id, position));
    }

    /**
     * Passes the saved file to the media scanner with a single MIME type; the completion callback
     * is empty. It is called from SaveBitmapTask's worker thread.
     */
    public void scanMediaFile(String path){
        MediaScannerConnection.scanFile(Strategycentertadvappinfo.getInstance(), new String[] { path },new String[]{StringResolver.decode("GgwKSQxfC14XEw===")}, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    /**
     * Posts the follow action for the item's user with code 3103, the same code onCreate
     * subscribes to and onEvent handles.
     */
    private void followUser() {
        BlacklistManager.getInstance().postDefaultAction(bookInfo.getPageSize(), 3103);
    }

    /**
     * Dismisses any open comment dialog and shows a fresh one. On submit, the target id is stored
     * in pendingId so onCommentPosted can match the reply, and the comment goes to ItemEventHub
     * with id as the item. The bars hide while the dialog is shown and come back when it is
     * dismissed.
     */
    public void showCommentDialog(int uuid, int type, int id, String photoUrl) {
        if (shareDialog != null) {
            shareDialog.dismissAllowingStateLoss();
        }
        ShareParams.CommentInfo data = new ShareParams.CommentInfo(uuid, type, photoUrl);
        shareDialog = ShareParams.newInstance();
        shareDialog.setSubmitListener(new ShareParams.SubmitListener() {
            @Override
            public void onSubmit(ShareParams.CommentInfo p) {
                pendingId = (int)p.targetId;
                ItemEventHub.getInstance().submitComment(id, (int)p.targetType, p.content, (int)p.targetId);
            }
        });
        shareDialog.setVisibilityListener(new ShareParams.VisibilityListener() {
            @Override
            public void onDismissed() {
                showBars();
            }

            @Override
            public void onShown() {
                hideBars();
            }
        });
        shareDialog.setCommentInfo(data);
        shareDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Sends a like for the pair getCount and getPageSize; onReported checks that same pair before
     * it updates bookInfo.
     */
    public void likeItem(){
        if (bookInfo == null) {
            return;
        }
        ItemEventHub.getInstance().notifyReported(bookInfo.getCount(), bookInfo.getPageSize());
    }

    /**
     * Sends the unlike for the same pair; onFavoriteChanged checks it before it updates bookInfo.
     */
    public void unlikeItem(){
        if (bookInfo == null) {
            return;
        }
        ItemEventHub.getInstance().notifyFavoriteChanged(bookInfo.getCount(), bookInfo.getPageSize());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iguana_iv_back:
                finish();
                break;

            case R.id.iguana_svga_like:
                // The view's selected flag holds the current like state, so each tap sends the
                // opposite value.
                updateLikeState(v.isSelected() ? 0 : 1);
                break;

            case R.id.iguana_edt_comment:
                if (bookInfo != null) {
                    showCommentDialog(bookInfo.getPageSize(), 0, bookInfo.getCount(), bookInfo.getFilePath());
                }
                break;

            case R.id.iguana_iv_more:
                followUser();
                break;

            case R.id.iguana_iv_download:
                // Uses the pager's current item for both the URL and the position, and getCount as
                // the id, so the saved name matches what showCurrentDownloadState checks.
                downloadPhoto(photoUrls.get(viewPager.getCurrentItem()), bookInfo.getCount(), viewPager.getCurrentItem());
                break;
            case R.id.iguana_iv_dynamic_info_gift:
                showGift();
                break;

            case R.id.iguana_rl_user_info:
                if (bookInfo != null) {
                    FullscreenflappyeggaiobasechatvcexActivity.startWithFlags(this, bookInfo.getPageSize(), 1);
                }
                break;

            default:
                // Any other view routed here toggles the bars, reading a bottom scrollY of 0 as
                // bars shown.
                if (bottomLayout.getScrollY() == 0) {
                    hideBars();
                } else {
                    showBars();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_dynamic_photo_big);

        // Without a BookInfo extra, the activity finishes before initViews, so none of the views
        // or adapters are set up.
        bookInfo = (BookInfo)getIntent().getSerializableExtra(EXTRA_BOOK_INFO);
        currentPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        if (bookInfo == null) {
            finish();
            return;
        }

        initViews();
        photoUrls.clear();
        photoUrls.addAll(bookInfo.getKeywords());
        pagerAdapter.notifyDataSetChanged();
        // Comes after the list is filled and the adapter notified, because ViewPager2 ignores
        // setCurrentItem while its adapter has no items.
        viewPager.setCurrentItem(currentPosition);

        bindData();
        // Registers for the follow event code and the item callbacks; onDestroy removes both.
        EventDispatcher.getInstance().subscribe(this, 3103);
        ItemEventHub.getInstance().addListener(this);

        getIntent().getIntExtra(EXTRA_MODE, 0);
        // Follow status is fetched only for another user's item, sending the id as its decimal
        // text.
        if(bookInfo.getPageSize() != Strategycentertadvappinfo.getInstance().getUserId()){
            loadFollowStatus(bookInfo.getPageSize()+ "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ItemEventHub.getInstance().removeListener(this);
        EventDispatcher.getInstance().unsubscribe(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the overscroll jump after the user comes back, for example from the user page
        // it opened.
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        // Code 3103 is the follow result: an extra of 0 or an error reported by handleError ends
        // handling, and only a cancelable event hides the follow button and shows the success
        // toast.
        switch (event.code) {
            case 3103:
                if ((int) event.extra == 0) {
                    return;
                }
                if (event.handleError()) {
                    return;
                }
                if (event.cancelable) {
                    followView.setVisibility(View.GONE);
                    ToastHelper.showResource(this, R.string.iguana_focus_success);
                }
                break;
        }
    }

    @Override
    public void onVoteChanged(boolean successful, final int vid, final int like, final String error_message) {

    }

    @Override
    public void onFavoriteChanged(boolean successful, int vid, int likes, String error_message) {
        // Applies an unlike for this item and user whatever the value of successful: clears
        // endIndex, lowers startIndex by one and rewinds the animation.
        if (bookInfo != null && vid == bookInfo.getCount() && likes == bookInfo.getPageSize()) {
                    bookInfo.setEndIndex(0);
                    bookInfo.setStartIndex(bookInfo.getStartIndex() - 1);
                    likeView.stepToPercentage(bookInfo.getEndIndex() == 1 ? 1.0 : 0.0, false);
        }
    }

    @Override
    public void onReported(boolean successful, int vid, int likes, String error_message) {
        // Only a successful like for this item and user sets endIndex to 1 and raises startIndex
        // by one, e.g. 5 to 6; the animation already played on tap.
        if (successful && bookInfo != null && vid == bookInfo.getCount() && likes == bookInfo.getPageSize()) {
                    bookInfo.setEndIndex(1);
                    bookInfo.setStartIndex(bookInfo.getStartIndex() + 1);
        }
    }

    @Override
    public void onMuteChanged(boolean successful, final int vid, final int like, final String error_message) {

    }

    @Override
    public void onDeleted(boolean successful, final int vid, final int like, final String error_message) {

    }

    @Override
    public void onCommentPosted(boolean successful, int vid, EntryInfo entry, String error_message) {
        // Shows the toast only for the comment whose target id was stored in pendingId at submit.
        if (successful && vid == pendingId) {
            ToastHelper.show(getActivity(), ResourceUtils.getString(R.string.iguana_recovery_success));
        }
    }

    /**
     * Adds both fixed delays to ms, e.g. 100 gives 400 + 300 + 100 = 800, logs the sum and returns
     * it.
     */
    public long computeDelay(long ms) {
        long delay = longDelay + shortDelay + ms;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        String a = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, a);
    }

    /**
     * Runs on SaveBitmapTask's worker thread. It deletes any file already at path, writes the
     * bitmap as PNG, where the 90 quality hint has no effect because PNG is lossless, and returns
     * true once flush and close finish without an exception. A missing directory or a failed write
     * gives false.
     */
    public Boolean saveBitmapToFile(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        Boolean b = false;
        try {
            FileOutputStream op = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, op);
            op.flush();
            op.close();
            b = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            b = false;
        } catch (IOException e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

}
