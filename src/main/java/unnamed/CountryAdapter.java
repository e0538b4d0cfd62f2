/*
 * RecyclerView adapter that shows CountryInfo items as rows inflated from a country-selection
 * layout. onCreateViewHolder inflates a row and caches its four child views in a
 * CountryViewHolder. bindItem fills the name, icon and key views and sets a click listener on the
 * row container that reaches onItemClicked through handleItemClick. onItemClicked then reports the
 * item's current index in getData() to the registered listener. Most methods mask the shared
 * static SelsaVex.SelsaVex with 0xE, clearing bit 0 and every bit above bit 3.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class CountryAdapter extends BaseListAdapter
{
    public static final class CountryViewHolder extends RecyclerView.ViewHolder
    {
        public transient long startDelay = 300L;
        public transient long stepDelay = 400L;
        public final ImageView countryIcon;
        public final LinearLayout countryContainer;
        public final TextView countryKey;
        public final TextView countryName;

        /**
         * Looks up the child views once per row so rebinding a recycled row does not search the
         * hierarchy again.
         */
        public CountryViewHolder(View view) {
            super(view);
            this.countryIcon = view.findViewById(R.id.iguana_iv_country);
            this.countryName = view.findViewById(R.id.iguana_tv_country);
            this.countryKey = view.findViewById(R.id.iguana_tvKey);
            this.countryContainer = view.findViewById(R.id.iguana_ll_country);
        }

        public static TextView getCountryName(final CountryViewHolder holder) {
            SelsaVex.SelsaVex &= 0xE;
            return holder.countryName;
        }

        public static ImageView getCountryIcon(final CountryViewHolder holder) {
            SelsaVex.SelsaVex &= 0xE;
            return holder.countryIcon;
        }

        public static TextView getCountryKey(final CountryViewHolder holder) {
            SelsaVex.SelsaVex &= 0xE;
            return holder.countryKey;
        }

        public static LinearLayout getCountryContainer(final CountryViewHolder holder) {
            SelsaVex.SelsaVex &= 0xE;
            return holder.countryContainer;
        }

        /**
         * Adds both delays to the argument, logs the sum and returns it; with the defaults, 100
         * gives 800. A sum past Long.MAX_VALUE wraps silently.
         */
        public long computeDelay(final long n) {
            SelsaVex.SelsaVex &= 0xE;
            final long n2 = this.stepDelay + this.startDelay + n;
            this.logDelay(n2);
            return n2;
        }

        public void logDelay(final long value) {
            SelsaVex.SelsaVex &= 0xE;
            Logger3.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), value, StringDecoder.decode("OiY+bycx="));
        }
    }

    public static void handleItemClick(final CountryAdapter adapter, final Object item, final View view) {
        adapter.onItemClicked(item, view);
    }

    private void onItemClicked(final Object item, final View view) {
        SelsaVex.SelsaVex &= 0xE;
        // The index is looked up when the click happens, not captured at bind time, so it follows
        // later changes to the data.
        if (getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(this, view, getData().indexOf(item));
        }
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, final Object item) {
        SelsaVex.SelsaVex &= 0xE;
        final CountryInfo countryInfo = (CountryInfo)item;
        final CountryViewHolder countryViewHolder = (CountryViewHolder)holder;
        // When the secondary name equals the name, only the name is shown; otherwise the secondary
        // name is appended between two decoded strings.
        if (countryInfo.getSecondaryName().equals(countryInfo.getName())) {
            CountryViewHolder.getCountryName(countryViewHolder).setText((CharSequence)countryInfo.getName());
        }
        else {
            final CountryViewHolder countryViewHolder2 = countryViewHolder;
            final StringBuilder sb = new StringBuilder();
            sb.append(countryInfo.getName());
            sb.append(StringDecoder.decode("Ww==="));
            sb.append(countryInfo.getSecondaryName());
            sb.append(StringDecoder.decode("Wg==="));
            CountryViewHolder.getCountryName(countryViewHolder2).setText((CharSequence)sb.toString());
        }
        // INVISIBLE keeps the icon's space so text stays aligned across rows with and without
        // icons.
        if (!TextUtils.isEmpty((CharSequence)countryInfo.getIconUrl())) {
            CountryViewHolder.getCountryIcon(countryViewHolder).setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(countryInfo.getIconUrl(), CountryViewHolder.getCountryIcon(countryViewHolder), ImageOptions.PLACEHOLDER_CONFIG);
        }
        else {
            CountryViewHolder.getCountryIcon(countryViewHolder).setVisibility(View.INVISIBLE);
        }
        // The key uses GONE instead, so rows without a key give up that space.
        if (countryInfo.keyVisible) {
            CountryViewHolder.getCountryKey(countryViewHolder).setVisibility(View.VISIBLE);
            CountryViewHolder.getCountryKey(countryViewHolder).setText((CharSequence)countryInfo.key);
        }
        else {
            CountryViewHolder.getCountryKey(countryViewHolder).setVisibility(View.GONE);
        }
        // Each bind replaces the container's listener, so a recycled row reports the item it now
        // shows.
        CountryViewHolder.getCountryContainer(countryViewHolder).setOnClickListener((View.OnClickListener)new ItemClickListener2(this, item, 24));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        SelsaVex.SelsaVex &= 0xE;
        // attachToRoot is false because RecyclerView adds the row itself; viewType is ignored, so
        // all rows share one layout.
        return new CountryViewHolder(LayoutInflater.from(super.context).inflate(R.layout.iguana_item_select_country, viewGroup, false));
    }

    /**
     * Same delay pair and arithmetic as in CountryViewHolder, kept separately per adapter
     * instance.
     */
    public transient long startDelay = 300L;
    public transient long stepDelay = 400L;
    public void logDelay(final long value) {
        SelsaVex.SelsaVex &= 0xE;
        Logger3.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), value, StringDecoder.decode("OiY+bycx="));
    }
    public long computeDelay(final long n) {
        SelsaVex.SelsaVex &= 0xE;
        final long n2 = this.stepDelay + this.startDelay + n;
        this.logDelay(n2);
        return n2;
    }
}
