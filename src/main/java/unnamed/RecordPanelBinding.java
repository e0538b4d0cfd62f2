package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selraren.greater.safely.keypath.RecordWaveView;
import selraren.greater.safely.keypath.SpotlightmgrView;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

/** The view binding of the recording panel's layout (iguana_arttaskqueue). */
public final class RecordPanelBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RecordWaveView recordWave;
    public final SpotlightmgrView sendButton;
    public final View cancelView;
    public final TextView hintText;

    private RecordPanelBinding(RelativeLayout rootView, RecordWaveView recordWave, SpotlightmgrView sendButton,
                                View cancelView, TextView hintText) {
        this.rootView = rootView;
        this.recordWave = recordWave;
        this.sendButton = sendButton;
        this.cancelView = cancelView;
        this.hintText = hintText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RecordPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecordPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iguana_arttaskqueue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the layout's views; a missing one fails with its resource name. */
    public static RecordPanelBinding bind(View rootView) {
        int[] ids = {R.id.iguana_record_wave_view, R.id.iguana_record_send_button, R.id.iguana_record_cancel_view,
                R.id.iguana_record_hint_text};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        return new RecordPanelBinding((RelativeLayout) rootView, rootView.findViewById(R.id.iguana_record_wave_view),
                rootView.findViewById(R.id.iguana_record_send_button), rootView.findViewById(R.id.iguana_record_cancel_view),
                rootView.findViewById(R.id.iguana_record_hint_text));
    }
}
