package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

/**
 * Shows a song's title and how far its download has gone, in percent.
 */
public class DownloadDialogFragment extends BaseDialogFragment2 {
    private String title;
    private int progress;
    private ProgressDialog dialog;

    public void showDialog(FragmentManager manager, String tag, String title) {
        this.title = title;
        this.progress = 0;
        if (!isAdded()) {
            show(manager, tag);
        } else if (dialog != null) {
            dialog.setTitle(title);
            dialog.setProgress(0);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new ProgressDialog(requireContext());
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setTitle(title);
        dialog.setProgress(progress);
        return dialog;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        if (dialog != null) {
            dialog.setProgress(progress);
        }
    }
}
