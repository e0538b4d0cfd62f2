package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import selraren.greater.safely.keypath.LoadingView;
import selraren.greater.safely.keypath.NoDataView;

import sak.ipa.rty.R;

/**
 * Binding of iguana_layout_recyclerview for the item pages of ObserverCenterFragment: the list,
 * and the loading and no-data views.
 */
public final class ObserverBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final NoDataView emptyView;

    private ObserverBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
                            @NonNull LoadingView loadingView, @NonNull NoDataView emptyView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ObserverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObserverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iguana_layout_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObserverBinding bind(@NonNull View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.iguana_recyclerview);
        LoadingView loadingView = rootView.findViewById(R.id.iguana_loadingView);
        NoDataView emptyView = rootView.findViewById(R.id.iguana_noDataView);
        if (recyclerView == null || loadingView == null || emptyView == null) {
            throw new NullPointerException("Missing required view in iguana_layout_recyclerview");
        }
        return new ObserverBinding((LinearLayout) rootView, recyclerView, loadingView, emptyView);
    }
}
