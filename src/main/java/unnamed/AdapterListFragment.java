package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import selraren.greater.safely.keypath.Picinfooptionentity;

import sak.ipa.rty.R;

/**
 * A list page on any RecyclerView adapter: createAdapter makes the adapter (mAdapter) and
 * createPresenter the view model (presenter), both once in onCreate. The page's layout holds the
 * list (iguana_recyclerview) and, where it has one, the empty view (iguana_noDataView). When the
 * view model is a PagedListLoader its items fill the adapter, an empty answer shows the empty
 * view, and the first page is asked for once the view is made.
 */
public abstract class AdapterListFragment<A extends RecyclerView.Adapter<?>> extends BaseFragment {
    public A mAdapter;
    public BaseViewModel2 presenter;
    public RecyclerView recyclerView;
    public Picinfooptionentity noDataView;

    public abstract A createAdapter();

    public abstract BaseViewModel2 createPresenter();

    /** The page's view model; subclasses that make it anew each time override this. */
    public BaseViewModel2 obtainViewModel() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = createAdapter();
        presenter = createPresenter();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.iguana_recyclerview);
        noDataView = view.findViewById(R.id.iguana_noDataView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            recyclerView.setAdapter(mAdapter);
        }
        if (presenter instanceof PagedListLoader) {
            PagedListLoader loader = (PagedListLoader) presenter;
            loader.items.observe(getViewLifecycleOwner(), items -> showItems((List) items));
            loader.status.observe(getViewLifecycleOwner(), status -> {
                MapPair<Integer, String> pair = (MapPair<Integer, String>) status;
                // 0: the first page came back empty.
                if (pair != null && pair.first == 0) {
                    showItems(new java.util.ArrayList());
                }
            });
            loader.refresh(false);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void showItems(List items) {
        if (mAdapter instanceof BaseAdapter2) {
            ((BaseAdapter2) mAdapter).setNewData(items);
        } else if (mAdapter instanceof BaseAdapter) {
            ((BaseAdapter) mAdapter).setNewData(items);
        }
        if (noDataView != null) {
            if (items == null || items.isEmpty()) {
                noDataView.showNoData();
            } else {
                noDataView.hide();
            }
        }
    }
}
