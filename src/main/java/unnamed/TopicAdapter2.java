/*
 * Binds ReportPayload items into topic rows of a RecyclerView. Each row shows an image loaded from
 * appVersion with rounded corners, the token as its title, and a moment count parsed from deviceId
 * and shortened with a suffix from 1000 up. Tapping a row opens TopicDetailsActivity with the
 * item's sessionId parsed as an int. The context comes from BaseAdapter2, reached through
 * contextOf from the click listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;

import selraren.greater.safely.inroom.category.TopicDetailsActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class TopicAdapter2 extends BaseAdapter2 {
    /**
     * Read only by computeDelay, which adds this and extraDelayMs to its argument.
     */
    public transient long baseDelayMs = 300L;
    public transient long extraDelayMs = 400L;

    /**
     * Looks up the three row views once, when the holder is created, so bindItem does no view
     * searches.
     */
    public static final class TopicViewHolder extends RecyclerView.ViewHolder {
        public transient long baseDelayMs = 300L;
        public transient long extraDelayMs = 400L;
        public final ImageView image;
        public final TextView title;
        public final TextView momentCount;

        public TopicViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.iguana_riv_topic);
            this.title = (TextView) view.findViewById(R.id.iguana_tv_topic_text);
            this.momentCount = (TextView) view.findViewById(R.id.iguana_tv_topic_moment_count);
        }

        public static ImageView getImage(TopicViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.image;
        }

        public static TextView getTitle(TopicViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.title;
        }

        public static TextView getMomentCount(TopicViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.momentCount;
        }

        /**
         * Adds both fields to the argument and logs the total; for example, 50 gives
         * 400+300+50=750.
         */
        public long computeDelay(long baseDelay) {
            SelsaVex.SelsaVex &= 0xe;
            long delay = this.extraDelayMs + this.baseDelayMs + baseDelay;
            logDelay(delay);
            return delay;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String event = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, event);
        }
    }

    /**
     * Static accessor that lets the anonymous click listener reach the adapter's context.
     */
    public static Context contextOf(TopicAdapter2 adapter) {
        SelsaVex.SelsaVex &= 0xe;
        return adapter.context;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final Object t) {
        SelsaVex.SelsaVex &= 0xe;
        TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        ReportPayload report = (ReportPayload) t;
        final String id = report.sessionId;
        // Rounds corners by 7 dp, caps the decoded image at 101 by 58 dp and center-crops it.
        CornerTransform transformation = new CornerTransform(Dimens.dpToPx(7.0f));
        ImageConfig config = new ImageConfig.Builder().setScaleType(ImageView.ScaleType.CENTER_CROP).setMaxSize(Dimens.dpToPx(101.0f), Dimens.dpToPx(58.0f)).setTransformation(transformation).build();
        ImageLoader.getInstance().displayImage(report.appVersion, TopicViewHolder.getImage(topicViewHolder), config);
        TopicViewHolder.getTitle(topicViewHolder).setText(report.token);
        long count = 0;
        try {
            // A null or non-numeric deviceId throws NumberFormatException, which is logged, and
            // the count stays 0.
            count = Long.parseLong(report.deviceId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        DecimalFormat format = new DecimalFormat(StringResolver.decode("UEJIDUpTUQBCRA==="));
        String num = StringUtils.concatLong("", count);
        // Counts of 10000 and up are divided by 10000 and formatted with one suffix, and counts
        // from 1000 up by 1000 with another. For example, 25000 formats 2.5 and 1500 formats 1.5,
        // while 999 stays as the plain digits.
        if (count >= 10000) {
            StringBuilder sb = new StringBuilder();
            sb.append(format.format(((float) count) / 10000.0f));
            sb.append(StringResolver.decode("BA==="));
            num = sb.toString();
        } else if (count >= 1000) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(format.format(((float) count) / 1000.0f));
            sb2.append(StringResolver.decode("GA==="));
            num = sb2.toString();
        }
        TextView momentCount = TopicViewHolder.getMomentCount(topicViewHolder);
        // Fills the localized template with the shortened count.
        momentCount.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_topic_moment_count), StringUtils.concat(num, "")));
        // A new listener is set on every bind, so a recycled row always opens the topic of the
        // item it currently shows.
        topicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                // sessionId is parsed only at click time, so a non-numeric id throws
                // NumberFormatException then rather than during binding.
                TopicDetailsActivity.start(TopicAdapter2.contextOf(TopicAdapter2.this), Integer.parseInt(id));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        SelsaVex.SelsaVex &= 0xe;
        // Passes false for attachToRoot because RecyclerView attaches the row itself, while parent
        // still supplies the layout parameters.
        return new TopicViewHolder(LayoutInflater.from(this.context).inflate(R.layout.iguana_item_moment_topic, parent, false));
    }

    /**
     * Same sum as the holder's computeDelay: 400+300 plus the argument, logged before returning.
     */
    public long computeDelay(long baseDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = this.extraDelayMs + this.baseDelayMs + baseDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String event = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, event);
    }
}
