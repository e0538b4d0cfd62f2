package unnamed;

import android.view.MotionEvent;
import android.view.View;

import selraren.greater.presponse.documents.rotating.finders.BannerAdapter;

public final class BannerTouchListener implements View.OnTouchListener {
    public final BannerAdapter.BannerHolder bannerHolder;
    public final BannerAdapter bannerAdapter;

    public BannerTouchListener(BannerAdapter bannerAdapter, BannerAdapter.BannerHolder bannerHolder) {
        this.bannerHolder = bannerHolder;
        this.bannerAdapter = bannerAdapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return ((BannerAdapter.BannerHolder) null).handleTouch(bannerHolder, bannerAdapter, view, motionEvent);
    }
}
