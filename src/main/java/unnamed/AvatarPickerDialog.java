package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import sak.ipa.rty.R;

/**
 * The avatar choice of the own-profile screen: its one entry hands on to the callback, which
 * picks the picture. One instance is reused for every tap.
 */
public class AvatarPickerDialog extends BaseDialogFragment2 {
    private Runnable onChooseAlbum;

    /** sex is the user's, as the profile holds it; the one entry here is the same for every sex. */
    public void showPicker(int sex, FragmentManager manager, Runnable onChooseAlbum) {
        this.onChooseAlbum = onChooseAlbum;
        if (!isAdded()) {
            show(manager, AvatarPickerDialog.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iguana_dialog_avatar_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iguana_tv_choose_album).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (onChooseAlbum != null) {
                onChooseAlbum.run();
            }
        });
    }
}
