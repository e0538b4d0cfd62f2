package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import sak.ipa.rty.R;

/**
 * The one-time hint shown after the first follow: names the followed user and closes on its
 * button.
 */
public class FocusHintDialog extends DialogFragment {
    private static final String ARG_NAME = "name";

    public void show(String name, FragmentManager manager) {
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        setArguments(args);
        show(manager, FocusHintDialog.class.getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String name = getArguments() == null ? "" : getArguments().getString(ARG_NAME, "");
        return new AlertDialog.Builder(requireContext())
                .setTitle(ResourceUtils.getString(R.string.iguana_focus_success))
                .setMessage(StringFormatter.format(ResourceUtils.getString(R.string.iguana_focus_hint), name))
                .setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm1), null)
                .create();
    }
}
