package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sak.ipa.rty.R;

/**
 * View binding for the wear preview block.
 */
public final class IncludePreviewBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView previewTitle;
    public final RecyclerView preview;

    private IncludePreviewBinding(LinearLayout rootView, TextView previewTitle, RecyclerView preview) {
        this.rootView = rootView;
        this.previewTitle = previewTitle;
        this.preview = preview;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IncludePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncludePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iguana_include_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludePreviewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iguana_tv_preview_title;
            TextView previewTitle = (TextView) ViewBinder.findChildViewById(rootView, id);
            if (previewTitle == null) {
                break missingId;
            }
            id = R.id.iguana_rv_preview;
            RecyclerView preview = (RecyclerView) ViewBinder.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }
            return new IncludePreviewBinding((LinearLayout) rootView, previewTitle, preview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
