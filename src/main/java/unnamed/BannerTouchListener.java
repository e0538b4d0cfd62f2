/*
 * Adapts the View touch callback to a static handler: each touch is forwarded, with the stored
 * banner holder and banner view, to FloatingBannerView.Companion.handleTouch, and its result tells
 * Android whether the event was consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import selraren.greater.presponse.documents.rotating.finders.FloatingBannerView;

public final class BannerTouchListener implements View.OnTouchListener {
    public final FloatingBannerView.BannerHolder bannerHolder;
    public final FloatingBannerView bannerAdapter;

    public BannerTouchListener(FloatingBannerView bannerAdapter, FloatingBannerView.BannerHolder bannerHolder) {
        this.bannerHolder = bannerHolder;
        this.bannerAdapter = bannerAdapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return FloatingBannerView.Companion.handleTouch(bannerHolder, bannerAdapter, view, motionEvent);
    }
}
