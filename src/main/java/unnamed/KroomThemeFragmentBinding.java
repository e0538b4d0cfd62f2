/*
 * Binds a layout whose only required child is an included sub-layout. bind finds that child by id,
 * wraps it in its own SwipeRecyclerBinding and stores both with the cast root; if the child is
 * missing, bind throws a NullPointerException naming the id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import selraren.greater.presponse.pennyweight.scrollable.ProfilerecommendanchorLayout;

import sak.ipa.rty.R;

public final class KroomThemeFragmentBinding implements ViewBinding {

    @NonNull
    public final ProfilerecommendanchorLayout rootView;

    @NonNull
    public final SwipeRecyclerBinding swipeBinding;

    private KroomThemeFragmentBinding(@NonNull ProfilerecommendanchorLayout rootView,
                                      @NonNull SwipeRecyclerBinding swipeBinding) {
        this.rootView = rootView;
        this.swipeBinding = swipeBinding;
    }

    @Override
    @NonNull
    public ProfilerecommendanchorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KroomThemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the root is added by hand only when requested, and that path
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.iguana_kroom_theme_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KroomThemeFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iguana_swipe_recyclerview;
            View swipeBinding = ViewBinder.findChildViewById(rootView, id);
            if (swipeBinding == null) {
                break missingId;
            }
            // The child's own views are resolved by SwipeRecyclerBinding.bind, so a failure inside
            // the included layout comes from that method.
            SwipeRecyclerBinding swipeRecyclerBinding = SwipeRecyclerBinding.bind(swipeBinding);

            return new KroomThemeFragmentBinding((ProfilerecommendanchorLayout) rootView,
                    swipeRecyclerBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
