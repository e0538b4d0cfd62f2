/*
 * Binds car entries to RecyclerView rows. The framework calls onCreateDefViewHolder and the
 * untyped bindItem, which cast and hand off to createItem and the typed bindItem, so the list must
 * hold CarData.CarInfo items and CarViewHolder rows. createItem inflates one fixed layout and can
 * force its width. Binding fills the image, the name and a count label, then posts a padding
 * change that runs once the row has been measured. sumWith adds the two long fields to its
 * argument and passes the total to record.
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

/**
 * 车辆适配器
 */
public final class CarAdapter extends QuickAdapter {
    /**
     * Only sumWith reads these: with the defaults 300 and 400, sumWith(5) returns 705.
     */
    public transient long firstValue = 300L;
    public transient long secondValue = 400L;
    /** The width of each car cell in pixels; 0 keeps the layout's own width. */
    public int itemWidth;

    public CarAdapter() {
    }

    /**
     * A positive itemWidth replaces the inflated row's layout width in createItem; zero or a
     * negative value leaves the layout's width alone.
     */
    public CarAdapter(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /**
     * Both casts throw ClassCastException if the adapter is given a holder or item of another
     * type.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        SelsaVex.SelsaVex &= 0xe;
        bindItem(((BindableViewHolder) holder), (CarData.CarInfo) item);
    }

    /**
     * viewType is passed through, but createItem ignores it, so every row gets the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        return createItem(parent, viewType);
    }

    /**
     * Plain long addition with no overflow check; the total is handed to record before it is
     * returned.
     */
    public long sumWith(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long sum = secondValue + firstValue + value;
        record(sum);
        return sum;
    }

    /**
     * Resolves a string and passes it, the value and a fresh StringBuilder to TextJoiner.join;
     * nothing is returned.
     */
    public void record(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String text = StringResolver.resolve("OiY+bycx=");
        TextJoiner.join("IyAsayQRE0VP=", new StringBuilder(), value, text);
    }

    /**
     * The holder must be a CarViewHolder built by createItem, or the cast below throws.
     */
    public void bindItem(BindableViewHolder holder, CarData.CarInfo item) {
        SelsaVex.SelsaVex &= 0xe;
        CarViewHolder item1 = (CarViewHolder) holder; // 将BindableViewHolder转换为CarViewHolder
        CarData.CarInfo item2 = item;

        // 加载车辆图片
        ImageLoader.getInstance().loadImage(item2.getImage(), CarViewHolder.getCarImage(item1));
        // 设置车辆名称
        CarViewHolder.getNameText(item1).setText(item2.getName());

        // 设置剩余天数或过期状态
        if (item2.getLeftDays() > 0 || item2.getCount() > 0) {
            // This branch runs when either leftDays or count is positive. leftDays 5 shows 5.
            // leftDays 0 with count 3 shows 1, so a car that still has a count never reads as zero
            // days.
            int leftDay = 0;
            if (item2.getLeftDays() > 0) {
                leftDay = item2.getLeftDays();
            } else {
                leftDay = 1;
            }
            String format = StringFormatter.format(ResourceUtils.getString(R.string.iguana_car_leftday), leftDay);
            CarViewHolder.getCountText(item1).setText(format);
            CarViewHolder.getCountText(item1).setBackgroundResource(R.drawable.iguana_shape_car_count_bg);
        } else {
            // Reached only when leftDays and count are both zero or negative, for example leftDays
            // -2 and count 0.
            CarViewHolder.getCountText(item1).setText(ResourceUtils.getString(R.string.iguana_kroom_lucky_expired));
            CarViewHolder.getCountText(item1).setBackgroundResource(R.drawable.iguana_shape_car_expired_bg);
        }

        // 设置车辆的padding值
        CarViewHolder.getHeightLayout(item1).post(new Runnable() {
            // post defers the work until after layout, so getMeasuredHeight returns the row's real
            // height rather than 0.
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                // The top padding is 3% of the measured height, truncated by the int cast: 200 px
                // gives 6, and 150 px gives 4.5, which becomes 4.
                int padding = (int) (CarViewHolder.getHeightLayout(item1).getMeasuredHeight() * 0.03f);
                CarViewHolder.getHeightLayout(item1).setPadding(0, padding, 0, 0);
            }
        });
    }

    /**
     * Passing parent with attachToRoot false gives the view layout params from parent without
     * attaching it, which RecyclerView needs; those params are what the width override changes.
     */
    public BindableViewHolder createItem(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        View inflate = LayoutInflater.from(context).inflate(R.layout.iguana_item_car, parent, false);
        if (itemWidth > 0) {
            inflate.getLayoutParams().width = itemWidth;
        }
        return new CarAdapter.CarViewHolder(inflate);
    }


    /**
     * Finds the row's views once, when it is created, so binding does no lookups; the static
     * getters are how bindItem reaches them.
     */
    public static final class CarViewHolder extends BindableViewHolder {
        public transient long firstValue = 300L;
        public transient long secondValue = 400L;
        public final ImageView carImage;
        public final RelativeLayout heightLayout;
        public final TextView countText;
        public final TextView nameText;

        public CarViewHolder(View itemView) {
            super(itemView);
            carImage = itemView.findViewById(R.id.iguana_iv_car);
            heightLayout = itemView.findViewById(R.id.iguana_rl_height); // 为了高度
            countText = itemView.findViewById(R.id.iguana_tv_car_count);
            nameText = itemView.findViewById(R.id.iguana_tv_car_name);
            TextView car_desc = itemView.findViewById(R.id.iguana_tv_car_desc);
        }

        public static ImageView getCarImage(CarViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.carImage;
        }

        public static TextView getNameText(CarViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.nameText;
        }

        public static TextView getCountText(CarViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.countText;
        }

        public static RelativeLayout getHeightLayout(CarViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.heightLayout;
        }

        /**
         * Same sum as the adapter's sumWith: defaults 300 and 400 plus value, then record.
         */
        public long sumWith(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long sum = secondValue + firstValue + value;
            record(sum);
            return sum;
        }

        public void record(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String text = StringResolver.resolve("OiY+bycx=");
            TextJoiner.join("IyAsayQRE0VP=", new StringBuilder(), value, text);
        }
    }
}
