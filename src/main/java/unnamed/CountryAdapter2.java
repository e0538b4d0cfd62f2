/*
 * Shows Country.CountryItem rows in a RecyclerView. onCreateViewHolder inflates a row and caches
 * its three views in a CountryViewHolder, and bindItem fills the name, selection and flag image
 * from the item. Items and holders are cast on entry, so the adapter works only with CountryItem
 * data and its own holders. The delay helpers add two fixed fields to a value and log the sum.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class CountryAdapter2 extends BaseAdapter2 {
    public transient long shortDelay = 300;
    public transient long longDelay = 400 ^ 0;

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item) {
        SelsaVex.SelsaVex &= 0xe;
        // An item that is not a CountryItem, or a holder from elsewhere, throws ClassCastException
        // here or on the next line.
        Country.CountryItem countryItem = (Country.CountryItem) item;
        CountryViewHolder holder = (CountryViewHolder) viewHolder;
        CountryViewHolder.getNameView(holder).setText(countryItem.getName());
        // Only a selected state of exactly 1 selects the row; 0, 2 or any other value clears it,
        // which also resets a recycled holder that was selected before.
        CountryViewHolder.getSelectView(holder).setSelected(countryItem.getSelectedState() == 1);
        CountryViewHolder.getNameView(holder).setSelected(countryItem.getSelectedState() == 1);
        // A load is started on every bind with this item's icon URL and the holder's flag view.
        ImageLoader.getInstance().loadImage(countryItem.getIconUrl(), CountryViewHolder.getFlagView(holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // only supplies the layout params.
        return new CountryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iguana_item_country_party, parent, false));
    }

    public long scheduleDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults this is 400 + 300 + delay, so 50 gives 750.
        long total = this.longDelay + this.shortDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, StringResolver.decode("OiY+bycx="));
    }

    public static final class CountryViewHolder extends RecyclerView.ViewHolder {
        public transient long longDelay = 400 ^ 0;
        public final View selectView;
        public transient long shortDelay = 300;
        public final TextView nameView;
        public final ImageView flagView;

        public CountryViewHolder(View view) {
            super(view);
            // The three lookups run once per holder, so binding does not search the view tree
            // again.
            this.selectView = view.findViewById(R.id.iguana_rl_country_select);
            this.nameView = view.findViewById(R.id.iguana_tv_country);
            this.flagView = view.findViewById(R.id.iguana_iv_country);
        }

        public static TextView getNameView(CountryViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.nameView;
        }

        public static View getSelectView(CountryViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selectView;
        }

        public static ImageView getFlagView(CountryViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.flagView;
        }

        public long scheduleDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long total = this.longDelay + this.shortDelay + delay;
            logDelay(total);
            return total;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, StringResolver.decode("OiY+bycx="));
        }
    }
}
