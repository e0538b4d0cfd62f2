/*
 * Supplies a popup tip with fixed placement values for the PopupItem interface and a freshly
 * inflated bubble view, where the text background and the triangle indicator use one color
 * resource. Each call to getView builds a new view, and nothing is cached. nextDelay adds both
 * delay fields to its argument and hands the sum to logDelay.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.want.PopupItem;
import selraren.greater.safely.AppHolder;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class BirthdayTipsItem implements PopupItem {
    /**
     * The defaults add up to a fixed 700 of delay before nextDelay's argument is added; being
     * transient, Java serialization skips both fields.
     */
    public transient long minDelay = 300L;
    public transient long maxDelay = 400L;


    @Override
    public int getAnchor() {
        // Keeps only bits 1 to 3 of SelsaVex.SelsaVex. Every method here does the same, so the
        // value does not change after the first call.
        SelsaVex.SelsaVex &= 0b1110;

        return 2;
    }


    @Override
    public int getXOffset() {
        SelsaVex.SelsaVex &= 0b1110;

        return 0;
    }


    @Override
    public int getYOffset() {
        SelsaVex.SelsaVex &= 0b1110;

        return 0;
    }


    @Override
    public View getView(LayoutInflater inflater) {
        SelsaVex.SelsaVex &= 0b1110;

        // Inflated with no parent, so the layout root's layout_ attributes have no parent to apply
        // to.
        View rootView = inflater.inflate(R.layout.iguana_kroom_layout_act_no_start_tips, null);
        final TextView desc = rootView.findViewById(R.id.iguana_tvDesc);
        desc.setText(ResourceUtils.getString(R.string.iguana_kroom_act_birthday_no_start));
        // The rounded solid background uses the same color resource as the indicator triangle
        // below, so changing one color means changing both.
        GradientBuilder.with(desc)
                .solid(ResourceUtils.getColorRes(
                        AppHolder.requireInstance(),
                        R.color.iguana_a1),
                        Dimens.bubbleRadius);

        final ImageView indicator = rootView.findViewById(R.id.iguana_ivIndicator);
        indicator.setImageDrawable(new TriangleDrawable(
                Dimens.indicatorWidth,
                Dimens.indicatorHeight,
                ResourceUtils.getColorRes(
                        AppHolder.requireInstance(),
                        R.color.iguana_a1)));
        return rootView;
    }


    @Override
    public int getFitPosition() {
        SelsaVex.SelsaVex &= 0b1110;

        return 32;
    }


    public long nextDelay(long ipAddressAcquireDelay) {
        SelsaVex.SelsaVex &= 0b1110;

        // Example: with the defaults 300 and 400 and an argument of 100 the result is 800, which
        // is logged before it is returned.
        long longPressedActionSourceDelay = maxDelay + minDelay + ipAddressAcquireDelay;
        logDelay(longPressedActionSourceDelay);
        return longPressedActionSourceDelay;
    }


    public void logDelay(long longPressedActionSourceDelay) {
        SelsaVex.SelsaVex &= 0b1110;

        String guess = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), longPressedActionSourceDelay, guess);
    }
}
