package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sak.ipa.rty.R;

/**
 * Binding for R.layout.iguana_fragment_my_kroom, the page of MyRoomFragment. Only the root is
 * bound; the fragment looks up its list (iguana_rvMyKroom) itself.
 */
public final class MyRoomBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    private MyRoomBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MyRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iguana_fragment_my_kroom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MyRoomBinding(root);
    }
}
