package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import selraren.greater.safely.keypath.Picinfooptionentity;

import sak.ipa.rty.R;

/**
 * A page showing one list: its presenter (made in createPresenter) loads the items, the adapter
 * (made in createAdapter) shows them, and an empty view stands in while there are none. When the
 * presenter is a ListViewModel its items are shown as they come and the list is loaded when the
 * page opens; scrolling to the end loads the next page.
 */
public abstract class ShowableFragment extends BaseFragment implements PageRefresher {
    public RecyclerView recyclerView;
    public BaseAdapter2 listAdapter;
    public ViewPresenter presenter;
    public Picinfooptionentity emptyView;

    public abstract BaseAdapter2<?, ?> createAdapter();

    public ViewPresenter createPresenter() {
        return null;
    }

    public ViewPresenter providePresenter() {
        return createPresenter();
    }

    public ViewPresenter getViewModel() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = providePresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        root.addView(recyclerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new Picinfooptionentity(inflater.getContext());
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page that inflates its own layout holds its list and empty view under these ids.
        RecyclerView list = view.findViewById(R.id.iguana_recyclerview);
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(view.getContext()));
            recyclerView = list;
        }
        Picinfooptionentity empty = view.findViewById(R.id.iguana_noDataView);
        if (empty != null) {
            emptyView = empty;
        }
        listAdapter = createAdapter();
        if (recyclerView != null) {
            recyclerView.setAdapter(listAdapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView list, int dx, int dy) {
                    if (dy > 0 && !list.canScrollVertically(1) && presenter instanceof ListViewModel) {
                        ((ListViewModel<?>) presenter).loadMore();
                    }
                }
            });
        }
        if (presenter instanceof ListViewModel) {
            ListViewModel<Object> model = (ListViewModel<Object>) presenter;
            model.listData.observe(getViewLifecycleOwner(), items -> {
                boolean first = model.page <= 0;
                listAdapter.setNewData((List) items);
                onLoadFinished(first, items == null || items.isEmpty());
            });
            model.refresh(true);
        }
    }

    /** A page came: the empty view shows while the list is empty. */
    public void onLoadFinished(boolean first, boolean empty) {
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /** Loads the list again from its first page. */
    public void refresh() {
        if (presenter instanceof ListViewModel) {
            ((ListViewModel<?>) presenter).refresh(false);
        }
    }

    public void showContent() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void hideContent() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
