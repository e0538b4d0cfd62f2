/*
 * Describes the popup bubble for the gift tip. It anchors above its target with zero offsets and
 * inflates a layout showing the given text on a rounded, tinted background with a matching
 * triangle indicator. Tapping it opens the gift popup through RoomDialogManager. Its fit position
 * switches to start alignment under right-to-left layouts and is centered otherwise. Each method
 * first ANDs the shared static SelsaVex.SelsaVex field with 0xe, and computeDelay sums the two
 * delay fields with a caller value and logs the total.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.want.PopupItem;
import selraren.greater.presponse.pennyweight.scrollable.want.PopupMaskView;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 礼物提示气泡
 */
public final class GiftTipsItem implements PopupItem {
    /**
     * Transient, so Java serialization skips these two values; computeDelay reads both of them.
     */
    public transient long startDelay = 300;
    public transient long endDelay = 400;

    public final String text;

    public GiftTipsItem(String text) {
        this.text = text;
    }

    @Override // selraren.greater.presponse.pennyweight.scrollable.want.PopupItem
    public final int getAnchor() {
        SelsaVex.SelsaVex &= 0xe;
        return PopupMaskView.ANCHOR_TOP;
    }

    @Override // selraren.greater.presponse.pennyweight.scrollable.want.PopupItem
    public final int getXOffset() {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    @Override // selraren.greater.presponse.pennyweight.scrollable.want.PopupItem
    public final int getYOffset() {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    @Override // selraren.greater.presponse.pennyweight.scrollable.want.PopupItem
    public final View getView(LayoutInflater inflater) {
        SelsaVex.SelsaVex &= 0xe;
        // Inflated with no parent, so the returned view is unattached and the popup host must add
        // it to a container itself.
        View view = inflater.inflate(
                R.layout.iguana_kroom_layout_gift_tips,
                null);
        TextView descText = view.findViewById(R.id.iguana_tvDesc);
        descText.setText(text);
        // The text background and the triangle indicator are both tinted with color iguana_a1,
        // which keeps the bubble and its pointer the same color.
        GradientBuilder.with(descText).applyBackground(
                ResourceUtils.getColor(Strategycentertadvappinfo.requireInstance(), R.color.iguana_a1),
                Dimens.cornerRadius);
        ImageView indicator = view.findViewById(R.id.iguana_ivIndicator);
        int indicatorColor = ResourceUtils.getColor(Strategycentertadvappinfo.requireInstance(), R.color.iguana_a1);
        indicator.setImageDrawable(new TriangleDrawable(Dimens.indicatorWidth, Dimens.indicatorHeight, indicatorColor));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // A tap anywhere on the bubble, not only on the text, opens the gift popup with
                // argument 0.
                RoomDialogManager.getInstance().showGiftPopup(0);
            }
        });
        return view;
    }

    @Override
    public final int getFitPosition() {
        SelsaVex.SelsaVex &= 0xe;
        // Under right-to-left layouts the bubble aligns to the start edge instead of being
        // centered.
        return StringFormatter.isRtl() ? PopupMaskView.FIT_START : PopupMaskView.FIT_CENTER;
    }

    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // Example: with the default 300 and 400 and a delay of 100, the total is 800, and that
        // same value is passed to logDelay.
        long total = startDelay + endDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringResolver.decode("");
        LogFormatter.log("", new StringBuilder(), delay, s);
    }
}
