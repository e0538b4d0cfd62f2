package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import sak.ipa.rty.R;

/**
 * Offers the newer version the server named: its update notes, and a button that opens the
 * address it is fetched from. Closing the dialog leaves the app as it is.
 */
public class UpgradeDialog extends DialogFragment {
    private int version;
    private String url;
    private String notes = "";

    public void setUpgradeInfo(int version, String url) {
        this.version = version;
        this.url = url;
    }

    public void setUpdateNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("version", version);
        outState.putString("url", url);
        outState.putString("notes", notes);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            version = savedInstanceState.getInt("version");
            url = savedInstanceState.getString("url");
            notes = savedInstanceState.getString("notes", "");
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.iguana_update_notice)
                .setMessage(notes)
                .setPositiveButton(getString(R.string.iguana_upgrade, version),
                        (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .create();
    }
}
