/*
 * Shows a dialog with a fixed title, one notice text and a close button. showNotice stores the
 * text and shows the fragment, and onCreateView inflates the layout. onViewCreated restores the
 * text from saved state when the field is still null, then binds the views. onSaveInstanceState
 * writes the text back under the same key, so it survives recreation. computeDelay and logDelay
 * are a side helper that never touches the dialog views.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class FamilyNoticeDialogFragment extends BaseDialogFragment2 {

    public String familyNotice;
    /**
     * Terms summed by computeDelay; transient, so Java serialization skips them.
     */
    public transient long baseDelay = 300;
    public transient long extraDelay = 400;

    @Override
    public boolean isCancelableOnTouchOutside() {
        SelsaVex.SelsaVex &= 0xe;
        // Returning false keeps the dialog open on an outside touch, leaving the close button as
        // the way out.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        // A value already set by showNotice wins; saved state fills the field only after
        // recreation, when it starts null.
        if (familyNotice == null && savedInstanceState != null) {
            familyNotice = savedInstanceState.getString("familyNotice");
        }
        bindViews(view);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onViewCreated, or the text is lost on recreation.
        outState.putString("familyNotice", familyNotice);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        return inflater.inflate(R.layout.iguana_dialog_fragment_family_notice, container, false);
    }

    public void showNotice(String notice, androidx.fragment.app.FragmentManager manager) {
        SelsaVex.SelsaVex &= 0xe;
        this.familyNotice = notice;
        super.show(manager, "");
    }

    private void bindViews(View view) {
        SelsaVex.SelsaVex &= 0xe;
        TextView titleTextView = view.findViewById(R.id.iguana_tv_title);
        // setTextAndFind sets the title text and returns the view found by the close id, which is
        // cast to ImageView.
        ImageView closeView = (ImageView) UiHelpers.setTextAndFind(R.string.iguana_family_notice_title,
                titleTextView, view, R.id.iguana_iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                dismiss();
            }
        });

        TextView familyNoticeTv = view.findViewById(R.id.iguana_tv_family_notice);
        // A null notice leaves the text view empty.
        familyNoticeTv.setText(familyNotice);
    }

    public long computeDelay(long x) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults 300 and 400, x = 50 gives 750.
        long y = baseDelay + extraDelay + x;
        logDelay(y);
        return y;
    }

    /**
     * Hands the sum, a StringResolver-decoded suffix and a fresh StringBuilder to
     * Block3.appendValue; the builder is not kept.
     */
    public void logDelay(long y) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Block3.appendValue("IyAsayQRE0VP=", new StringBuilder(), y, suffix);
    }
}
