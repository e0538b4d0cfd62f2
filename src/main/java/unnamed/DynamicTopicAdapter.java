/*
 * Binds report items into topic cards in a RecyclerView: onCreateViewHolder inflates the card
 * layout through createTopicHolder, and bindItem casts the holder and item and hands them to
 * bindTopic. bindTopic fills the count text, background image and topic text, and opens the topic
 * details screen on tap. Every method first masks the shared static SelsaVex field with 0xe,
 * clearing its lowest bit.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.safely.inroom.category.TopicDetailsActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class DynamicTopicAdapter extends BaseAdapter2 {
    public transient long firstOffset = 300L;

    public transient long secondOffset = 400L;

    /**
     * One image configuration shared by all cards: rounded corners, center-crop scaling, and the
     * same default drawable on error, fallback and empty sources.
     */
    public final ImageConfig imageOptions = new ImageConfig.Builder()
            .setRadius(Dimens.CORNER_RADIUS)
            .setErrorResId(R.drawable.iguana_default_diagram)
            .setFallbackResId(R.drawable.iguana_default_diagram)
            .setEmptyResId(R.drawable.iguana_default_diagram)
            .setScaleType(ImageView.ScaleType.CENTER_CROP)
            .build();

    // Gives the click listener access to the adapter's context.
    public static Context contextOf(DynamicTopicAdapter adapter) {
        SelsaVex.SelsaVex &= 0xe;
        return adapter.context;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        SelsaVex.SelsaVex &= 0xe;
        // The casts are unchecked, so this adapter must only receive BindableViewHolder holders
        // and ReportPayload items, or a ClassCastException is thrown.
        bindTopic((BindableViewHolder) holder, (ReportPayload) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        SelsaVex.SelsaVex &= 0xe;
        return createTopicHolder(parent, type);
    }

    public long addOffsets(long input) {
        SelsaVex.SelsaVex &= 0xe;
        // With the default offsets of 300 and 400, an input of 5 gives 705, which is logged before
        // it is returned.
        long result = firstOffset + secondOffset + input;
        logValue(result);
        return result;
    }

    public void logValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
    }

    public void bindTopic(BindableViewHolder holder, ReportPayload item) {
        SelsaVex.SelsaVex &= 0xe;
        // Copied into a local so the anonymous click listener can capture this item's value.
        String sessionId = item.sessionId;
        holder.setTextCharSequence(R.id.iguana_tvCount, StringFormatter.format(ResourceUtils.getString(R.string.iguana_dynamic_num), item.deviceId));

        ImageLoader.getInstance().displayImage(item.summary, (ImageView) holder.findView(R.id.iguana_riv_bg), imageOptions);

        String topic = item.token;
        holder.setTextCharSequence(R.id.iguana_tv_topic, StringFormatter.format(StringResolver.decode("VhI=="), topic));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // parseInt throws NumberFormatException on tap if sessionId is not a decimal
                // integer string.
                TopicDetailsActivity.start(DynamicTopicAdapter.contextOf(DynamicTopicAdapter.this), Integer.parseInt(sessionId));
            }
        });
    }

    public BindableViewHolder createTopicHolder(ViewGroup parent, int type) {
        SelsaVex.SelsaVex &= 0xe;
        return new BindableViewHolder(parent, R.layout.iguana_item_dynamic_topic);
    }
}
