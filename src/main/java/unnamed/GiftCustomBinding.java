package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sak.ipa.rty.R;

/**
 * The views of the customised-gift list dialog: its background, close button, card list, empty
 * text and action button.
 */
public final class GiftCustomBinding implements ViewBinding {
    private final View rootView;
    public final View closeButton;
    public final TextView emptyTextView;
    public final View actionButton;
    public final TextView actionTextView;
    public final View iguanaGiftCustomBg;
    public final RecyclerView iguanaGiftCustomRv;
    public final TextView iguanaGiftCustomNoData;

    private GiftCustomBinding(View rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.iguana_gift_custom_close);
        this.emptyTextView = rootView.findViewById(R.id.iguana_gift_custom_no_data);
        this.actionButton = rootView.findViewById(R.id.iguana_gift_custom_action);
        this.actionTextView = rootView.findViewById(R.id.iguana_gift_custom_action_text);
        this.iguanaGiftCustomBg = rootView.findViewById(R.id.iguana_gift_custom_bg);
        this.iguanaGiftCustomRv = rootView.findViewById(R.id.iguana_gift_custom_rv);
        this.iguanaGiftCustomNoData = emptyTextView;
    }

    public static GiftCustomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiftCustomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.iguana_dialog_gift_custom, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new GiftCustomBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
