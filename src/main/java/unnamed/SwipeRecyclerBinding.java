package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import selraren.greater.safely.keypath.Adttangle2onsliceableexceptioncallbackinternalView;
import selraren.greater.safely.keypath.Picinfooptionentity;
import selraren.greater.safely.keypath.RecvideolistvcmodelLayout;

import sak.ipa.rty.R;

/**
 * Binding of iguana_layout_swipe_recyclerview: a refresh layout, its list, and the loading and
 * no-data views.
 */
public final class SwipeRecyclerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecvideolistvcmodelLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Adttangle2onsliceableexceptioncallbackinternalView loadingView;

    @NonNull
    public final Picinfooptionentity noDataView;

    private SwipeRecyclerBinding(@NonNull FrameLayout rootView, @NonNull RecvideolistvcmodelLayout refreshLayout,
                                 @NonNull RecyclerView recyclerView,
                                 @NonNull Adttangle2onsliceableexceptioncallbackinternalView loadingView,
                                 @NonNull Picinfooptionentity noDataView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.noDataView = noDataView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iguana_layout_swipe_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipeRecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iguana_refreshLayout;
            RecvideolistvcmodelLayout refreshLayout = ViewBinder.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.iguana_recyclerview;
            RecyclerView recyclerView = ViewBinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.iguana_loadingView;
            Adttangle2onsliceableexceptioncallbackinternalView loadingView = ViewBinder.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.iguana_noDataView;
            Picinfooptionentity noDataView = ViewBinder.findChildViewById(rootView, id);
            if (noDataView == null) {
                break missingId;
            }
            return new SwipeRecyclerBinding((FrameLayout) rootView, refreshLayout, recyclerView, loadingView,
                    noDataView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
