/*
 * Shows a popup with a scrolling list of gift quantities and reports the one the user
 * long-presses. The constructor inflates the layout, sizes the window and connects the
 * RecyclerView to countAdapter. setGiftCounts fills that adapter, pairing each number with a
 * label. A long-press on a row dismisses the popup and passes the row's number to the listener.
 * computeDelay and logDelay stand apart from this flow and only combine and log delay values.
 */
package selraren.greater.safely.keypath.shandow.paaudio;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.BaseAdapter2;
import unnamed.BindableViewHolder;
import unnamed.Dimens;
import unnamed.Logger4;
import unnamed.MagicPopupWindow;
import unnamed.ResourceUtils;
import unnamed.StringResolver;

public final class GiftCountPopup extends MagicPopupWindow {
    /**
     * Together with extraDelay, this is added to the argument of computeDelay; transient keeps
     * both out of Java serialization.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    
    /**
     * May be null; the long-click handler checks it before calling.
     */
    public final GiftCountListener listener;
    /**
     * Holds the rows shown by the popup's RecyclerView; setGiftCounts replaces its contents.
     */
    public final GiftCountAdapter countAdapter = new GiftCountAdapter();
    
    public GiftCountPopup(Context context, GiftCountListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout countLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.iguana_friends_song_gift_count_pop, null);
        setContentView(countLayout);
        // Fixed width of 96.67 dp, converted to pixels; the height follows the list content.
        setWidth(Dimens.dpToPx(context, 96.67F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.IguanaAnimationPopFromBottom);
        RecyclerView recyclerView = countLayout.findViewById(R.id.iguana_recyclerView);
        recyclerView.setLayoutManager(new ScrollOverrideLinearLayoutManager(context));
        recyclerView.setAdapter(countAdapter);
        // Selection reacts to a long-press only, not to a plain click.
        countAdapter.setOnItemLongClickListener(new BaseAdapter2.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(BaseAdapter2 bindingAdapter, View v, int position) {
                SelsaVex.SelsaVex &= 0xe;
                // The item is read before dismiss() so that its count is still at hand when the
                // listener runs.
                GiftCountItem item = (GiftCountItem) countAdapter.getItem(position);
                dismiss();
                if (listener != null) {
                    listener.onCountSelected(item.count);
                }
            }
        });
    }

    /**
     * Returns extraDelay + baseDelay + value and logs it; with the default fields, value 100 gives
     * 400 + 300 + 100 = 800. The sum is not checked for long overflow.
     */
    public long computeDelay(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long r = extraDelay + baseDelay + value;
        logDelay(r);
        return r;
    }

    /**
     * Hands the delay to Logger4 with a fixed encoded key and a decoded suffix, using a new
     * StringBuilder on each call.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }
    
    /**
     * A null array returns early and leaves the current rows. An empty array replaces them with an
     * empty list. Each label is the number followed by a string resource, e.g. 10 gives "10" plus
     * that text; the resource is looked up again on every pass.
     */
    public void setGiftCounts(int[] counts) {
        SelsaVex.SelsaVex &= 0xe;
        if (counts == null) {
            return;
        }
        final int count = counts.length;
        ArrayList<GiftCountItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String key = ResourceUtils.getString(R.string.iguana_friends_song_muen_gift_count);
            list.add(new GiftCountItem(counts[i], counts[i] + key));
        }
        countAdapter.setList(list);
    }
    
    public interface GiftCountListener {
        void onCountSelected(int count);
    }
    
    /**
     * Immutable pair of a gift quantity and the text shown for it in the list.
     */
    public static final class GiftCountItem {
        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;
        public final int count;
        public final String label;

        public GiftCountItem(int count, String label) {
            this.count = count;
            this.label = label;
        }

        public long computeDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long r = extraDelay + baseDelay + value;
            logDelay(r);
            return r;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
        }
    }
    
    /**
     * Builds its row views in code instead of inflating a layout, so each holder's binding is a
     * bare TextView.
     */
    public static final class GiftCountAdapter extends BaseAdapter2 {
        @Override
        public void bindItem(RecyclerView.ViewHolder holder, Object item) {
            SelsaVex.SelsaVex &= 0xe;
            bindCountItem((BindableViewHolder) holder, (GiftCountItem) item);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SelsaVex.SelsaVex &= 0xe;
            return createCountView(parent, viewType);
        }

        public void bindCountItem(BindableViewHolder holder, GiftCountItem item) {
            SelsaVex.SelsaVex &= 0xe;
            // The binding is the TextView that createCountView wraps, so the cast holds for
            // holders made by this adapter.
            final TextView giftCountText = (TextView) holder.binding;
            giftCountText.setText(item.label);
        }

        public BindableViewHolder createCountView(ViewGroup parent, int viewType) {
            SelsaVex.SelsaVex &= 0xe;
            // Each row is a centered 13.33 sp label whose text color comes from a color state
            // list, on a drawable background, with full width and a height of Dimens.itemHeight.
            TextView giftCountText = new TextView(context);
            giftCountText.setGravity(Gravity.CENTER);
            giftCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.33f);
            giftCountText.setTextColor(context.getResources()
                    .getColorStateList(R.color.iguana_selector_464645_to_white));
            giftCountText.setBackgroundResource(R.drawable.iguana_kroom_gift_bg_item_num);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Dimens.itemHeight
            );
            giftCountText.setLayoutParams(params);
            return new BindableViewHolder(giftCountText);
        }

        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;

        public long computeDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long r = extraDelay + baseDelay + value;
            logDelay(r);
            return r;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
        }
    }
}
