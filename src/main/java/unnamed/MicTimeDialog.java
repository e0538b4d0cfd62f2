package unnamed;

import android.os.Bundle;

/**
 * Shows the time the user has held the mic.
 */
public class MicTimeDialog extends BaseDialogFragment2 {
    public static final String KEY_MIC_TIME = "iguana_mic_time";

    public static MicTimeDialog create(int micTime) {
        MicTimeDialog dialog = new MicTimeDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_MIC_TIME, micTime);
        dialog.setArguments(args);
        return dialog;
    }

    public int getMicTime() {
        return getArguments() == null ? 0 : getArguments().getInt(KEY_MIC_TIME);
    }
}
