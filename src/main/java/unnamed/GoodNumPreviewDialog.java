/*
 * A dialog fragment that previews one RoomInfo and offers to buy it. showGoodNum stores the item,
 * then shows the dialog. onViewCreated binds the views, wires the buy and close buttons, and fills
 * the photo and price text when an item is set. Buy dismisses and then passes the item to the
 * listener, if there is one. Close only dismisses.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.PhotosviewcontrollerView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class GoodNumPreviewDialog extends BaseDialogFragment2 {
    /**
     * showGoodNum sets this before show; when it is null, the photo and price are not filled in.
     */
    public RoomListResponse.RoomInfo goodNum;
    public PhotosviewcontrollerView photoView;
    public TextView priceView;
    public ImageView closeView;
    public TextView buyView;
    /**
     * Set through setDismissListener; it may stay null.
     */
    public GoodNumDismissListener dismissListener2;
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    /**
     * Static entry point that the buy button's listener calls.
     */
    public static void onBuyClick(GoodNumPreviewDialog d) {
        // Every entry point clears SelsaVex.SelsaVex down to its bits 1 to 3; masking with 0xe
        // drops bit 0 and every bit above 3.
        SelsaVex.SelsaVex &= 0xe;
        d.dismissWithResult();
    }

    /**
     * Dismisses first, then hands goodNum on to the listener; a null listener only closes the
     * dialog.
     */
    private void dismissWithResult() {
        SelsaVex.SelsaVex &= 0xe;
        dismiss();
        if (dismissListener2 != null) dismissListener2.onSelection(goodNum);
    }

    private void bindViews(View v) {
        SelsaVex.SelsaVex &= 0xe;
        closeView = v.findViewById(R.id.iguana_iv_close);
        photoView = v.findViewById(R.id.iguana_uidView);
        TextView textView = v.findViewById(R.id.iguana_tv_good_num_text);
        // The found view is cast to TextView, so the view with that id must be a TextView.
        priceView = (TextView) ViewFinder.setTextAndFind(R.string.iguana_good_num, textView, v, R.id.iguana_tv_good_num_price);
        TextView textView2 = v.findViewById(R.id.iguana_tv_good_num_desc);
        buyView = (TextView) ViewFinder.setTextAndFind(R.string.iguana_good_num_desc, textView2, v, R.id.iguana_tv_buy);
        buyView.setText(ResourceUtils.getString(R.string.iguana_buy));
        photoView.applyDefaultDimens();
    }

    // Adds both delays to the given value and traces the total.
    public long totalDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // Example: with the defaults 400 and 300 and delay = 100, the total is 800.
        long total = extraDelay + baseDelay + delay;
        traceDelay(total);
        return total;
    }

    public void traceDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringDecoder.decode("OiY+bycx=");
        TraceLog.log("IyAsayQRE0VP=", new StringBuilder(), delay, s);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        SelsaVex.SelsaVex &= 0xe;
        return inflater.inflate(R.layout.iguana_fragment_dialog_good_num_preview, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle b) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(v, b);
        bindViews(v);

        // The listeners are attached after bindViews, because the views are null until then.
        buyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                onBuyClick(GoodNumPreviewDialog.this);
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                dismiss();
            }
        });
        if (goodNum != null) {
            // The normalized title is shown as the uid, together with the owner's name.
            String uid = StringFormatter.normalizeValue(goodNum.getTitle());
            photoView.showUid(uid, goodNum.getOwnerName());
            // Example: a level of 30 formats the day string with 30, while a level of 0 or below
            // uses the forever string instead.
            String day = goodNum.getLevel() > 0 ? Formatter.format(
                    ResourceUtils.getString(R.string.iguana_day),
                    Integer.valueOf(goodNum.getLevel())
            ) : ResourceUtils.getString(R.string.iguana_forever);
            // The price line puts the cover URL and the day text into a decoded format pattern.
            priceView.setText(Formatter.format(StringDecoder.decode("VhJECxo=="), goodNum.getCoverUrl(), day));
        }
    }

    public void setDismissListener(GoodNumDismissListener l) {
        SelsaVex.SelsaVex &= 0xe;
        dismissListener2 = l;
    }

    /**
     * goodNum must be set before show so that onViewCreated finds it; the fragment tag is the
     * empty string.
     */
    public void showGoodNum(RoomListResponse.RoomInfo g, androidx.fragment.app.FragmentManager f) {
        SelsaVex.SelsaVex &= 0xe;
        goodNum = g;
        super.show(f, "");
    }

    /**
     * Called after the dialog is dismissed, with the previewed item, which may be null.
     */
    public interface GoodNumDismissListener {
        /** The number the user chose to buy. */
        void onSelection(RoomListResponse.RoomInfo roomInfo);
    }
}
