package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

/** The views of the customised-gift list dialog: its background, card list and empty text. */
public final class GiftCustomListBinding implements xq4 {
    private final View rootView;
    public final View iguanaGiftCustomBg;
    public final RecyclerView iguanaGiftCustomRv;
    public final TextView iguanaGiftCustomNoData;

    private GiftCustomListBinding(View rootView) {
        this.rootView = rootView;
        this.iguanaGiftCustomBg = rootView.findViewById(R.id.iguana_gift_custom_bg);
        this.iguanaGiftCustomRv = rootView.findViewById(R.id.iguana_gift_custom_rv);
        this.iguanaGiftCustomNoData = rootView.findViewById(R.id.iguana_gift_custom_no_data);
    }

    public static GiftCustomListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiftCustomListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.iguana_dialog_gift_custom_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new GiftCustomListBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
