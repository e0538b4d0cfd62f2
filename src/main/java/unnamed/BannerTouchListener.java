package unnamed;

import android.view.MotionEvent;
import android.view.View;

import selraren.greater.presponse.documents.rotating.finders.Wdpodbridgeimp;

public final class BannerTouchListener implements View.OnTouchListener {
    public final Wdpodbridgeimp.BannerHolder bannerHolder;
    public final Wdpodbridgeimp bannerAdapter;

    public BannerTouchListener(Wdpodbridgeimp bannerAdapter, Wdpodbridgeimp.BannerHolder bannerHolder) {
        this.bannerHolder = bannerHolder;
        this.bannerAdapter = bannerAdapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return Wdpodbridgeimp.Companion.handleTouch(bannerHolder, bannerAdapter, view, motionEvent);
    }
}
