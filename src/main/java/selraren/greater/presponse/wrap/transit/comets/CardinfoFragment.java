package selraren.greater.presponse.wrap.transit.comets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import sak.ipa.rty.R;

import unnamed.BaseDialogFragment2;
import unnamed.ImageLoader;

/**
 * A store item's card: its picture, name and description. prepareLayout2 sets what the next show
 * displays; one instance is reused for later items.
 */
public class CardinfoFragment extends BaseDialogFragment2 {
    private String title;
    private String description;
    private String image;

    public void prepareLayout2(String title, String description, String image) {
        this.title = title;
        this.description = description;
        this.image = image;
        if (getView() != null) {
            bind(getView());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iguana_dialog_card_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind(view);
        view.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    private void bind(View view) {
        ((TextView) view.findViewById(R.id.iguana_tv_card_title)).setText(title);
        ((TextView) view.findViewById(R.id.iguana_tv_card_desc)).setText(description);
        ImageLoader.getInstance().loadImage(image, (ImageView) view.findViewById(R.id.iguana_iv_card_image));
    }

    /**
     * Shows a card of the picture at imageUrl on its own; level names nothing the card shows, so
     * only a given level (0 or more) is written under the picture.
     */
    public static void showDialog(FragmentManager manager, String imageUrl, int level) {
        CardinfoFragment fragment = new CardinfoFragment();
        fragment.prepareLayout2("", level >= 0 ? String.valueOf(level) : "", imageUrl);
        fragment.show(manager, CardinfoFragment.class.getSimpleName());
    }
}
