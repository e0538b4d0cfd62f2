/*
 * Hosts a paged list: a RecyclerView fed by the adapter from createAdapter, an optional
 * swipe-to-refresh layout, and optional loading and no-data views, all driven by the presenter's
 * items and status LiveData. onCreate builds the adapter, and onViewCreated finds the views, sets
 * the listeners and starts observing. Each items update replaces the adapter data and then either
 * hides the status views or shows the empty state. Loading starts the first time the fragment
 * becomes visible, from pull-to-refresh or scrollToTopAndRefresh through reload, and from the
 * adapter's load-more callback through loadMore; the two paths differ only in the flag passed to
 * presenter.refresh.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import selraren.greater.safely.keypath.Adttangle2onsliceableexceptioncallbackinternalView;
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;
import selraren.greater.safely.keypath.Picinfooptionentity;
import selraren.greater.safely.keypath.RecvideolistvcmodelLayout;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * M is the item type, and T is the presenter, which must be a PagedListLoader of M so that its
 * items and status fields can be observed here.
 */
public abstract class BaseListFragment<M, T extends PagedListLoader<M>> extends PresenterFragment<T>
    implements SwipeRefreshLayout.OnRefreshListener, InviteUsersListener, LoadMoreListener {

    public RecvideolistvcmodelLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseAdapter2<M, BindableViewHolder> adapter;
    public Adttangle2onsliceableexceptioncallbackinternalView loadingView;
    public Picinfooptionentity noDataView;
    /**
     * Stays true until the fragment is first shown, so onVisibleChanged triggers its automatic
     * load only once per view; onDestroyView sets it back to true.
     */
    public boolean firstLoad = true;

    /**
     * 创建适配器
     *
     * @return 适配器对象
     */
    public abstract BaseAdapter2<M, BindableViewHolder> createAdapter();

    /**
     * 如果不想用默认的布局管理器，可以重写此方法
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        SelsaVex.SelsaVex &= 0xe;
        return new ScrollOverrideLinearLayoutManager(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        // The adapter is created before any view exists and is kept across view recreation;
        // onViewCreated relies on it being non-null when it sets the load-more listener.
        adapter = createAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        return inflater.inflate(R.layout.iguana_layout_swipe_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        // The refresh, loading and no-data views are null-checked wherever they are used, so a
        // layout may omit them; the RecyclerView is used without a check and must be present.
        refreshLayout = view.findViewById(R.id.iguana_refreshLayout);
        recyclerView = view.findViewById(R.id.iguana_recyclerview);
        loadingView = view.findViewById(R.id.iguana_loadingView);
        noDataView = view.findViewById(R.id.iguana_noDataView);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }
        adapter.setLoadMoreListener(this);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        // If an override of createLayoutManager returns null, the default linear manager is used
        // instead of leaving the RecyclerView without one.
        if (layoutManager == null) {
            layoutManager = new ScrollOverrideLinearLayoutManager(getContext());
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, and a
        // recreated view registers fresh observers.
        presenter.items.observe(getViewLifecycleOwner(), new Observer() {
            public void onItemsChanged(List<M> ms) {
                SelsaVex.SelsaVex &= 0xe;
                adapter.setNewData(ms);
                // Every delivery ends both the load-more indicator and the refresh spinner,
                // whichever path requested the data.
                adapter.loadMoreComplete();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // The list must not be null. An empty list switches to the empty state; any other
                // list hides the loading and no-data views.
                if (!ms.isEmpty()) {
                    hideStatusViews();
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onChanged(Object o) {
                SelsaVex.SelsaVex &= 0xe;
                onItemsChanged((List) o);
            }
        });
        presenter.status.observe(getViewLifecycleOwner(), new Observer() {
            public void onStatusChanged(MapPair<Integer, String> integerStringPair) {
                SelsaVex.SelsaVex &= 0xe;
                if (integerStringPair != null) {
                    // Status codes: -2 marks a failed load-more, -1 an error whose message is in
                    // second, 0 clears the adapter and shows the empty state, and 1 ends
                    // load-more; a null pair or any other code is ignored.
                    if (integerStringPair.first == -2) {
                        onLoadMoreFailed();
                    } else if (integerStringPair.first == -1) {
                        showError(integerStringPair.second);
                    } else if (integerStringPair.first == 0) {
                        adapter.clearData();
                        showEmpty();
                    } else if (integerStringPair.first == 1) {
                        onLoadMoreEnd();
                    }
                }
            }

            @Override
            public void onChanged(Object o) {
                SelsaVex.SelsaVex &= 0xe;
                onStatusChanged((MapPair) o);
            }
        });
    }

    @Override
    public void onDestroyView() {
        SelsaVex.SelsaVex &= 0xe;
        // Resetting the flag here makes the next view created for this fragment load again when it
        // becomes visible.
        firstLoad = true;
        super.onDestroyView();
    }

    @Override
    public void hideStatusViews() {
        SelsaVex.SelsaVex &= 0xe;
        super.hideStatusViews();
        if (noDataView != null) {
            noDataView.hide();
        }
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    public void showError(String msg) {
        SelsaVex.SelsaVex &= 0xe;
        super.showError(msg);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // hideStatusViews runs before the message is shown, so the loading view is gone. The text
        // appears in the no-data view only while the adapter holds no items, which leaves an
        // already loaded list on screen.
        hideStatusViews();
        if (adapter.dataCount() <= 0) {
            if (noDataView != null) {
                noDataView.showText(0, msg);
            }
        }
    }

    @Override
    public void showEmpty() {
        SelsaVex.SelsaVex &= 0xe;
        super.showEmpty();
        hideStatusViews();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // With items present, this method only stops the spinner and hides the status views; the
        // no-data view is shown only for an empty adapter.
        if (adapter.dataCount() <= 0) {
            if (noDataView != null) {
                noDataView.showNoData();
            }
        }

    }

    @Override
    public void onLoadMoreEnd() {
        SelsaVex.SelsaVex &= 0xe;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFailed() {
        SelsaVex.SelsaVex &= 0xe;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        adapter.loadMoreFail();
    }

    @Override
    public void onVisibleChanged(boolean show) {
        SelsaVex.SelsaVex &= 0xe;
        // Example: the first show with firstLoad true starts the spinner, reloads and clears
        // firstLoad. A hide (show false) changes nothing, and later shows do not reload until
        // onDestroyView resets the flag.
        if (firstLoad && show) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
            reload();
        }
        if (show) {
            firstLoad = false;
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        SelsaVex.SelsaVex &= 0xe;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        if (recyclerView != null) {
            // The jump to position 0 happens before the reload is requested, so it does not wait
            // for new data.
            recyclerView.scrollToPosition(0);
        }
        reload();
    }

    @Override
    public void loadMore() {
        SelsaVex.SelsaVex &= 0xe;
        // Passing true selects the next-page path of presenter.refresh; reload passes false for a
        // fresh load.
        presenter.refresh(true);
    }

    @Override
    public void reload() {
        SelsaVex.SelsaVex &= 0xe;
        presenter.refresh(false);
    }

    /** Pull to refresh: loads the list again from the start. */
    @Override
    public void onRefresh() {
        reload();
    }

    /** The adapter reached the end of the list: loads the next page. */
    @Override
    public void onLoadMore() {
        loadMore();
    }
}
