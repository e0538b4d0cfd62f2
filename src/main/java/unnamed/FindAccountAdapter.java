/*
 * Shows a list of FbAccount items in a RecyclerView on top of RecyclerAdapterBase.
 * createItemHolder inflates each row and wraps it in FindAccountHolder, which looks up the row's
 * views once, and bindItemHolder fills those views from the item at a given position. A press on a
 * row's bind button goes to the base adapter's listener with that position, so the caller decides
 * what the press does. Every method first clears the lowest bit of the shared static
 * SelsaVex.SelsaVex.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.safely.keypath.CampcriclemodelView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 绑定的列表适配器
 */
public final class FindAccountAdapter extends RecyclerAdapterBase<FbAccount> {
    /**
     * Transient, so default Java serialization skips these fields; their only use is the sum in
     * advanceDelay.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public static final class FindAccountHolder extends RecyclerView.ViewHolder {
        public final CampcriclemodelView avatar;
        public final TextView bindButton;
        public final TextView bindStatus;
        public final TextView uidText;
        public transient long extraDelay = 400L;
        public transient long baseDelay = 300L;

        /**
         * The border and the button label do not depend on the item, so they are set once per
         * inflated row here rather than on every bind.
         */
        public FindAccountHolder(View itemView) {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.iguana_riv_user_avatar);
            // Color.parseColor throws IllegalArgumentException if the decoded text is not a color
            // string it accepts.
            this.avatar.setBorder(0.34F, Color.parseColor(StringDecoder.decode("UCdbaFk2UQ===")));
            this.bindStatus = itemView.findViewById(R.id.iguana_tv_user_bind);
            this.uidText = itemView.findViewById(R.id.iguana_tv_user_uid);
            this.bindButton = itemView.findViewById(R.id.iguana_tv_bind);
            this.bindButton.setText(ResourceUtils.getString(R.string.iguana_bind));
        }

        public long advanceDelay(long extra) {
            SelsaVex.SelsaVex &= 0xE;
            // With the defaults this is 400 + 300 + extra, so extra = 100 gives 800; a sum past
            // Long.MAX_VALUE wraps negative.
            long newDelay = extraDelay + baseDelay + extra;
            logDelay(newDelay);
            return newDelay;
        }

        /**
         * The delay goes to Logger3 with a fresh StringBuilder and a decoded tag. The holder and
         * the adapter each have their own copy of this logging.
         */
        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xE;
            String tag = StringDecoder.decode("OiY+bycx=");
            Logger3.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xE;
        // attachToRoot is false so that RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.iguana_item_view_find_account_to_fb, parent, false);
        return new FindAccountHolder(inflate);
    }

    public long advanceDelay(long extra) {
        SelsaVex.SelsaVex &= 0xE;
        // Uses the adapter's own delay fields, which are separate from each holder's fields.
        long newDelay = extraDelay + baseDelay + extra;
        logDelay(newDelay);
        return newDelay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xE;
        String tag = StringDecoder.decode("OiY+bycx=");
        Logger3.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        SelsaVex.SelsaVex &= 0xE;
        // The cast holds only for holders made by createItemHolder; any other holder type throws
        // ClassCastException.
        FindAccountHolder findAccountHolder = (FindAccountHolder) holder;
        final FbAccount item = getItem(position);
        ImageLoader.getInstance().displayImage(item.getAvatarUrl(), findAccountHolder.avatar, ImageOptions.PLACEHOLDER_CONFIG);
        findAccountHolder.bindStatus.setText(item.getBindName());
        findAccountHolder.uidText.setText(StringDecoder.decode("BggPDg===") + item.getUid());
        // A new listener is set on every bind and replaces the one left by the row's previous
        // item. The captured position is the one at bind time, so it stays accurate only while the
        // list is rebound after changes.
        findAccountHolder.bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xE;
                RecyclerAdapterBase adapter = FindAccountAdapter.this;
                // When no listener is registered, presses are ignored.
                if (adapter.getListener() != null) {
                    adapter.getListener().onItemClick(adapter, view, position);
                }
            }
        });
    }
}
