package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

/** The views of one customised gift card: picture, name, description, tip, status and button. */
public final class GiftCustomItemBinding implements ViewBinding {
    private final View rootView;
    public final ImageView iguanaGiftCustomImg;
    public final TextView iguanaGiftCustomName;
    public final TextView iguanaGiftCustomDesc;
    public final TextView iguanaGiftCustomTip;
    public final TextView iguanaGiftCustomAllow;
    public final TextView iguanaGiftCustomBtn;

    private GiftCustomItemBinding(View rootView) {
        this.rootView = rootView;
        this.iguanaGiftCustomImg = rootView.findViewById(R.id.iguana_gift_custom_img);
        this.iguanaGiftCustomName = rootView.findViewById(R.id.iguana_gift_custom_name);
        this.iguanaGiftCustomDesc = rootView.findViewById(R.id.iguana_gift_custom_desc);
        this.iguanaGiftCustomTip = rootView.findViewById(R.id.iguana_gift_custom_tip);
        this.iguanaGiftCustomAllow = rootView.findViewById(R.id.iguana_gift_custom_allow);
        this.iguanaGiftCustomBtn = rootView.findViewById(R.id.iguana_gift_custom_btn);
    }

    public static GiftCustomItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiftCustomItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.iguana_item_gift_custom, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new GiftCustomItemBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
