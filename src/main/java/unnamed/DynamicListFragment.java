/*
 * Shows a page of posts in a list and handles the like, delete, report and share actions on them.
 * The page number given to newInstance is kept in the arguments and read back by createDataSource
 * for the RecommendLoader. createAdapter wires row taps to the more-menu and to like toggling.
 * onViewCreated creates the share popup and its controller and registers with ItemEventHub and
 * ReportUploader, and onDestroyView releases the controller and removes both registrations.
 * Results arrive through onResponse, which drops a deleted row, and through onReported and
 * onFavoriteChanged, which update a row's counter and the last tapped counter view.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.presponse.pennyweight.scrollable.want.PopupBuilder;
import selraren.greater.presponse.pennyweight.scrollable.want.PopupManager;
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;

import sak.ipa.rty.R;

/**
 * Fragment listing dynamic posts with like, delete, report and share actions.
 */
public class DynamicListFragment extends ShowableFragment implements ItemEventHub.ItemListener, ReportUploader.Listener {

    /**
     * Bundle key for the page number; newInstance writes it and createDataSource reads it.
     */
    public static final String ARG_POSITION = StringResolver.decode("FhkfXAgvFVcCESYHEQJK=");
    public SongShareController presenter;
    public ShareRequester popupWindow;
    /**
     * The counter view from the most recent like tap; while it is set, the result callbacks update
     * it directly instead of refreshing the whole list.
     */
    public TextView clickedView;
    /**
     * The open more-menu, kept so that the menu's click listeners can dismiss it before they act.
     */
    public PopupManager actionPopup;
    public DynamicListAdapter adapter;
    /**
     * Added to longDelay by computeDelay.
     */
    public transient long shortDelay = 300;
    public transient long longDelay = 400;

    /**
     * Copies the post into a new SessionData for the share controller under other field names: the
     * post's author goes into url and its uuid into title. The path joins the cover URL, a fixed
     * infix and the summary.
     */
    private void showPopupFor(BookInfo book) {
        if (book == null) {
            return;
        }
        SessionData session = new SessionData();
        session.setAuthor(book.getFilePath());
        session.setCount(book.getCount());
        session.setUrl(book.getAuthor());
        session.setTitle(book.getUuid());
        String iconUrl = book.getCoverUrl();
        String infix = StringResolver.decode("U0xL=");
        session.setPath(iconUrl + infix + book.getSummary());
        session.setTags(book.getKeywords());
        session.setName(book.getFormattedContent());
        this.presenter.setSong(session);
        // An empty url, meaning the post had no author, saves through the controller at once and
        // shows no popup.
        if (TextUtils.isEmpty(session.getUrl())) {
            this.presenter.saveSong();
        } else {
            // The popup is placed at the bottom of this fragment's root view.
            this.popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Static forwarders used by the menu click listeners and the adapter callbacks; each passes
     * its arguments straight to the matching instance member.
     */
    public static BaseAdapter2 getAdapter(DynamicListFragment dynamicListFragment) {
        return dynamicListFragment.listAdapter;
    }

    public static void openReport(DynamicListFragment fragment, int authorId, int momentId) {
        fragment.openReportPage(authorId, momentId);
    }

    public static void showMenu(DynamicListFragment dynamicListFragment, BookInfo book) {
        dynamicListFragment.showPopupFor(book);
    }

    public static void deleteItem(DynamicListFragment dynamicListFragment, BookInfo book) {
        dynamicListFragment.removeItem(book);
    }

    /**
     * Returns the view it stores, so the call can sit inside an expression.
     */
    public static TextView setClickedView(DynamicListFragment dynamicListFragment, TextView textView) {
        dynamicListFragment.clickedView = textView;
        return textView;
    }

    public static void dispatchAction(DynamicListFragment fragment, int actionType, BookInfo book, View view) {
        fragment.handleAction(actionType, book, view);
    }

    /**
     * The item is handed to ReportUploader by its count. The row leaves the list only later, in
     * onResponse, once the delete succeeded.
     */
    private void removeItem(BookInfo book) {
        ReportUploader.getInstance().uploadReport(book.getCount());
    }

    /**
     * A fragment created without this factory has no arguments, and createDataSource would then
     * fail on getArguments().
     */
    public static DynamicListFragment newInstance(int pageData) {
        DynamicListFragment fragment = new DynamicListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, pageData);
        fragment.setArguments(args);
        return fragment;
    }

    private void handleAction(int actionType, BookInfo item, View clickedView) {
        // Action type 0 adds a like and every other value removes it.
        if (actionType == 0) {
            addLike(item);
        } else {
            removeLike(item);
        }
    }

    /**
     * Author ids of zero or below open nothing. The url appends authorId and then momentId to
     * AppConfig.fullDataPath, with two fixed segments between them.
     */
    private void openReportPage(int authorId, int momentId) {
        if (authorId > 0) {
            Intent intent = new Intent(getActivity(), PalertviewdelegateActivity.class);
            intent.putExtra(ContactsencryptdataView.TitleArgKey, R.string.iguana_report_complain);
            String url = AppConfig.fullDataPath + authorId + StringResolver.decode("VRIEWxsTBBND=") + StringResolver.decode("VRQYRw1N=") + momentId;
            intent.putExtra(ContactsencryptdataView.UrlKey, url);
            startActivity(intent);
        }
    }

    /**
     * Cancel only dismisses the dialog; confirm calls deleteItem with the captured book.
     */
    public void showDeleteDialog(final BookInfo book) {
        CountdownTextDialog alert = new CountdownTextDialog(getActivity());
        alert.setMessage(ResourceUtils.getString(R.string.iguana_sure_delete));
        alert.setMessageGravity(Gravity.CENTER);
        alert.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        alert.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm1), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialogInterface, int which) {
                deleteItem(DynamicListFragment.this, book);
            }
        });
        alert.show();
    }

    /**
     * Each call builds a new popup anchored to the tapped view, holding one MoreMenuBinder for the
     * post, and it replaces actionPopup.
     */
    public void showMoreMenu(View view, BookInfo vmInfoBean) {
        PopupBuilder builder = new PopupBuilder();
        builder.setCancelable(true).setGravity(0).setAnchor(view);
        builder.addItem(new MoreMenuBinder(this, vmInfoBean));
        this.actionPopup = builder.build();
        this.actionPopup.setFocusable(true);
        this.actionPopup.show(getActivity());
    }

    public void addLike(BookInfo item) {
        if (item == null) {
            return;
        }
        // The hub gets the post's count and pageSize, the same pair that onReported and
        // onFavoriteChanged use to find the row.
        ItemEventHub.getInstance().notifyFavoriteChanged(item.getCount(), item.getPageSize());
    }

    public void removeLike(BookInfo item) {
        if (item == null) {
            return;
        }
        ItemEventHub.getInstance().notifyReported(item.getCount(), item.getPageSize());
    }

    @Override
    public void onResponse(boolean success, int code, Object paramid) {
        // A delete that failed leaves its row in the list.
        if (!success) {
            return;
        }
        // paramid must be an Integer holding the post's count, or the unboxing throws. Only the
        // first matching row goes: id 7 with rows counted 3, 7, 7 removes the second row and
        // stops.
        int id = (Integer) paramid;
        List<BookInfo> dataList = this.adapter.getData();
        for (int position = 0; position < dataList.size(); position++) {
            BookInfo book = dataList.get(position);
            if (book.getCount() == id) {
                dataList.remove(position);
                this.adapter.refresh();
                return;
            }
        }
    }

    @Override
    public void onEmpty(boolean success) {
    }

    @Override
    public ViewPresenter createPresenter() {
        return createDataSource();
    }

    @Override
    public void onVoteChanged(boolean success, int id, int vote, String msg) {
    }

    @Override
    public void onCommentPosted(boolean success, int mainId, EntryInfo entry, String errorMessage) {
    }

    @Override
    public void onDeleted(boolean success, int jobId, int parentId, String errorMessage) {
    }

    @Override
    public void onLoadFinished(boolean first, boolean empty) {
        super.onLoadFinished(first, empty);
    }

    @Override
    public void onFinish(boolean success, int id, BookInfo book, int pageSize, Object paramid) {
    }

    /**
     * With the defaults of 400 and 300, an extra of 100 gives 800, which is logged and returned.
     */
    public long computeDelay(long extra) {
        long delayTime = this.longDelay + this.shortDelay + extra;
        logDelay(delayTime);
        return delayTime;
    }

    public void logDelay(long delay) {
        String tag = StringResolver.decode("OiY+bycx=");
        // The delay goes to Logger4 with a decoded tag and a fresh StringBuilder.
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    @Override
    public void onResult(boolean success, int code, Object data) {
    }

    @Override
    public void onMuteChanged(boolean success, int id, int userId, String name) {
    }

    @Override
    public void onItems(boolean success, int offset, List<EntryData> list) {
    }

    @Override
    public void onReported(boolean success, int userId, int targetUserId, String errorMessage) {
        // A failed call changes nothing. On success the first row whose count and pageSize equal
        // userId and targetUserId gets endIndex 1, and its startIndex rises by one.
        if (success) {
            for (int index = 0; index < this.listAdapter.getDataCount(); index++) {
                BookInfo item = (BookInfo) this.listAdapter.getDataItem(index);
                if (item != null && userId == item.getCount() && targetUserId == item.getPageSize()) {
                    item.setEndIndex(1);
                    item.setStartIndex(item.getStartIndex() + 1);
                    // With a tapped view at hand, only that view is selected and updated; without
                    // one the whole list is refreshed.
                    if (this.clickedView != null) {
                        this.clickedView.setSelected(true);
                        // Counts above zero are shown as text, and zero or less as an empty
                        // string, so 0 raised to 1 shows "1".
                        this.clickedView.setText(item.getStartIndex() > 0 ? "" + item.getStartIndex() : "");
                        return;
                    }
                    this.listAdapter.refresh();
                    return;
                }
            }
        }
    }

    @Override
    public void onFavoriteChanged(boolean success, int userId, int targetUserId, String errorMessage) {
        // This runs whatever success is and reverses onReported's change: endIndex goes to 0 and
        // startIndex drops by one, so 1 lowered to 0 shows an empty string.
        for (int index = 0; index < this.listAdapter.getDataCount(); index++) {
            BookInfo item = (BookInfo) this.listAdapter.getDataItem(index);
            if (item != null && userId == item.getCount() && targetUserId == item.getPageSize()) {
                item.setEndIndex(0);
                item.setStartIndex(item.getStartIndex() - 1);
                if (this.clickedView != null) {
                    this.clickedView.setSelected(false);
                    this.clickedView.setText(item.getStartIndex() > 0 ? "" + item.getStartIndex() : "");
                    return;
                }
                this.listAdapter.refresh();
                return;
            }
        }
    }

    public ListViewModel createDataSource() {
        // getInt gives 0 when the key is absent, but a null arguments Bundle throws; the second
        // loader argument is fixed at 0.
        return new RecommendLoader(getArguments().getInt(ARG_POSITION), 0);
    }

    @Override
    public BaseAdapter2<BookInfo, BindableViewHolder> createAdapter() {
        // The adapter is also kept in the adapter field, which onResponse reads. Avatar taps open
        // the more-menu, and like taps record the tapped view before dispatching so the result
        // callbacks can update it.
        this.adapter = new DynamicListAdapter(new DynamicListAdapter.OnDynamicActionListener() {
            @Override
            public void onAvatarClick(View view, BookInfo vmInfoBean) {
                DynamicListFragment.this.showMoreMenu(view, vmInfoBean);
            }

            @Override
            public void onLikeToggle(View view, int type, BookInfo book) {
                // The cast assumes the like control is a TextView.
                setClickedView(DynamicListFragment.this, (TextView) view);
                dispatchAction(DynamicListFragment.this, type, book, view);
            }
        }, 0);
        return this.adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(sak.ipa.rty.R.layout.iguana_fragment_dynamic_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The controller exists only after onViewCreated, so it may still be null here.
        if (this.presenter != null) {
            this.presenter.release();
        }
        ItemEventHub.getInstance().removeListener(this);
        ReportUploader.getInstance().removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView.setMessageRes(R.string.iguana_no_data_vynamic_topic_new);
        this.popupWindow = new ShareRequester(getActivity(), null);
        this.presenter = SongShareController.create(getActivity(), this.popupWindow);
        // Each registration here is paired with a removeListener call in onDestroyView.
        ItemEventHub.getInstance().addListener(this);
        ReportUploader.getInstance().addListener(this);
    }
}
