package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import sak.ipa.rty.R;

/**
 * Asks for the gender before the profile is submitted: the pick goes to the listener (1 woman,
 * 0 man), which is then asked to submit again.
 */
public class GenderDialog extends DialogFragment {

    public interface Listener {
        void onSubmitRequested();

        void onGenderPicked(int gender);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] choices = {ResourceUtils.getString(R.string.iguana_woman), ResourceUtils.getString(R.string.iguana_man)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(ResourceUtils.getString(R.string.iguana_gender_tip))
                .setItems(choices, (dialog, which) -> {
                    if (listener != null) {
                        listener.onGenderPicked(which == 0 ? 1 : 0);
                        listener.onSubmitRequested();
                    }
                })
                .create();
    }
}
