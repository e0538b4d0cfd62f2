package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewCallback implements AsyncInflater.OnInflatedListener {
    public final int mode;
    public final InflateTarget target;

    public ViewCallback(InflateTarget target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onInflated(View view, int value, ViewGroup parent) {
        // Mode 0 binds a holder. Every other value, not just 1, goes to the banner path.
        switch (mode) {
            case 0:
                InflateTarget.onBindHolder(target, view, value, parent);
                break;
            default:
                InflateTarget.onBannerBound(target, view, value, parent);
                break;
        }
    }
}
