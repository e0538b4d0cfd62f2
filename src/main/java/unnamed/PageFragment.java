package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import sak.ipa.rty.R;

/**
 * One page of the big-photo preview: shows its photo full size. A tap goes to the hosting
 * screen when it listens for clicks (the preview toggles its bars on it).
 */
public class PageFragment extends Fragment {
    private static final String ARG_PHOTO = "photo";

    public static PageFragment newInstance(PhotoInfo photo) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PHOTO, photo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView photoView = (ImageView) inflater.inflate(R.layout.iguana_item_photo_page, container, false);
        PhotoInfo photo = getArguments() == null ? null : (PhotoInfo) getArguments().getSerializable(ARG_PHOTO);
        if (photo != null) {
            ImageLoader.getInstance().loadImage(photo.getUrl(), photoView);
        }
        if (getActivity() instanceof View.OnClickListener) {
            photoView.setOnClickListener((View.OnClickListener) getActivity());
        }
        return photoView;
    }
}
