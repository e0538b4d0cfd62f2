package unnamed;

import android.view.View;
import android.widget.TextView;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

/** The views of a region countdown row: its label, then days, hours, minutes and seconds. */
public final class CountdownBinding implements ViewBinding {
    private final View rootView;
    public final TextView label;
    public final TextView days;
    public final TextView hours;
    public final TextView minutes;
    public final TextView seconds;

    private CountdownBinding(View rootView) {
        this.rootView = rootView;
        this.label = rootView.findViewById(R.id.iguana_countdown_label);
        this.days = rootView.findViewById(R.id.iguana_countdown_days);
        this.hours = rootView.findViewById(R.id.iguana_countdown_hours);
        this.minutes = rootView.findViewById(R.id.iguana_countdown_minutes);
        this.seconds = rootView.findViewById(R.id.iguana_countdown_seconds);
    }

    public static CountdownBinding bind(View view) {
        return new CountdownBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
