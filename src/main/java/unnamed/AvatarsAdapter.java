/*
 * Shows avatar items in a RecyclerView. onCreateViewHolder inflates each row into an
 * AvatarViewHolder, and bindItem casts the item to AvatarsData.Item and fills in the image, the
 * name and a count badge. The badge shows either a day count or an expired label. After layout, a
 * posted task sets the row container's top padding from its measured height. Nearly every method
 * first masks the shared static SelsaVex.SelsaVex field with 0xe. addOffsets adds both offset
 * fields to its argument and passes the sum to traceValue, which hands it to
 * MiscUtils.buildWithValue.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class AvatarsAdapter extends BaseAdapter2 {

    public transient long firstOffset = 300L;
    public transient long secondOffset = 400L;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object avatar) {
        SelsaVex.SelsaVex &= 0xe;
        bindAvatar((BindableViewHolder) holder, (AvatarsData.Item) avatar);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        return createHolder(parent, viewType);
    }

    /**
     * Returns secondOffset + firstOffset + value. With the default fields, addOffsets(5) gives 400
     * + 300 + 5 = 705, and that total is also sent to traceValue. Long overflow wraps silently.
     */
    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondOffset + firstOffset + value;
        traceValue(total);
        return total;
    }

    public void traceValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringDecoder.decode("OiY+bycx=");
        MiscUtils.buildWithValue("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
    }

    public void bindAvatar(BindableViewHolder holder, AvatarsData.Item avatar) {
        SelsaVex.SelsaVex &= 0xe;
        // The cast only succeeds because createHolder always returns an AvatarViewHolder.
        AvatarViewHolder keyPathHolder = (AvatarViewHolder) holder;
        //头像
        ImageLoader.getInstance().loadImage(avatar.getImage(), AvatarViewHolder.getAvatarImage(keyPathHolder));
        //名字
        AvatarViewHolder.getNameText(keyPathHolder).setText(avatar.getName());
        //时间
        if (avatar.getLeftDays() > 0 || avatar.getCount().intValue() > 0){
            // This branch runs when leftDays or count is positive, and it shows leftDays if that
            // is positive, otherwise 1. For example, leftDays 0 with count 3 displays 1. Because
            // of short-circuiting, getCount() is read only when leftDays is not positive, and a
            // null count would then throw NullPointerException.
            int time = avatar.getLeftDays() > 0 ? avatar.getLeftDays() : 1;
            // Fills the resource format string with the boxed day count and applies the active
            // badge background.
            AvatarViewHolder.getCountText(keyPathHolder).setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_car_leftday), Integer.valueOf(time)));
            AvatarViewHolder.getCountText(keyPathHolder).setBackgroundResource(R.drawable.iguana_shape_car_count_bg);
        }else {
            // Both branches set the text and the background, so a recycled row never keeps the
            // previous item's badge.
            AvatarViewHolder.getCountText(keyPathHolder).setText(ResourceUtils.getString(R.string.iguana_kroom_lucky_expired));
            AvatarViewHolder.getCountText(keyPathHolder).setBackgroundResource(R.drawable.iguana_shape_car_expired_bg);
        }

        // Posting defers the work until after a layout pass, because the measured height is only
        // valid once the view has been measured.
        AvatarViewHolder.getHeightContainer(keyPathHolder).post(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                int with = AvatarViewHolder.getHeightContainer(keyPathHolder).getMeasuredHeight();
                // The top padding is 3% of the measured height, truncated to an int: a 200px
                // container gets 6px. Left, right and bottom padding are reset to 0.
                int padding = (int) (with * 0.03f);
                AvatarViewHolder.getHeightContainer(keyPathHolder).setPadding(0, padding, 0, 0);
            }
        });

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    public BindableViewHolder createHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iguana_item_avatars_dtl, parent, false);
        return new AvatarViewHolder(view);
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById. The static getters take the holder as an argument.
     */
    public static final class AvatarViewHolder extends BindableViewHolder {

        public transient long firstOffset = 300L;
        public transient long secondOffset = 400L;
        public final ImageView avatarImage;
        public final TextView nameText;
        public final TextView countText;
        public final RelativeLayout heightContainer;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iguana_iv_avatars);
            heightContainer = itemView.findViewById(R.id.iguana_rl_height);
            countText = itemView.findViewById(R.id.iguana_tv_avatars_count);
            nameText = itemView.findViewById(R.id.iguana_tv_avatars_name);
            TextView descText = itemView.findViewById(R.id.iguana_tv_avatars_desc);
        }

        public static ImageView getAvatarImage(AvatarViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.avatarImage;
        }

        public static TextView getNameText(AvatarViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.nameText;
        }

        public static TextView getCountText(AvatarViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.countText;
        }
        public static RelativeLayout getHeightContainer(AvatarViewHolder holder){
            SelsaVex.SelsaVex &= 0xe;
            return holder.heightContainer;
        }

        /**
         * Same arithmetic as the adapter's addOffsets: with the defaults, addOffsets(0) returns
         * 700.
         */
        public long addOffsets(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = secondOffset + firstOffset + value;
            traceValue(total);
            return total;
        }

        public void traceValue(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringDecoder.decode("OiY+bycx=");
            MiscUtils.buildWithValue("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
        }

    }

}
