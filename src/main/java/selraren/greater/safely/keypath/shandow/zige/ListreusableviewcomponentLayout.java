package selraren.greater.safely.keypath.shandow.zige;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import sak.ipa.rty.R;

import unnamed.ConfigData;
import unnamed.Dimens;
import unnamed.TimeoutConfig;

/**
 * The face panel: a row of tabs, one per face group (a TimeoutConfig, its title), over a grid of
 * the chosen group's faces (its pages of ConfigData, each with picture, title and description).
 * The owner's filter decides per group key whether its faces show; a tap on a face goes to the
 * click listener with the group key, unless clicks are switched off.
 */
public class ListreusableviewcomponentLayout extends LinearLayout {

    /** Told of a tapped face of the group key; returns whether it was handled. */
    public interface OnItemClickListener {
        boolean onItemClick(String key, ConfigData item);
    }

    /** Whether the faces of the group key show; it is handed the face's views as they are bound. */
    public interface ItemFilter {
        boolean accept(String key, ImageView iconView, TextView nameView, TextView priceView);
    }

    private final LinearLayout tabRow;
    private final FaceAdapter adapter = new FaceAdapter();
    private final ArrayList<TimeoutConfig> groups = new ArrayList<>();
    private int selected;
    private boolean clickEnabled = true;
    private ItemFilter itemFilter;
    private OnItemClickListener clickListener;

    public ListreusableviewcomponentLayout(Context context) {
        this(context, null);
    }

    public ListreusableviewcomponentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabRow = new LinearLayout(context);
        tabScroll.addView(tabRow);
        addView(tabScroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 4));
        grid.setAdapter(adapter);
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    public void setItemFilter(ItemFilter filter) {
        itemFilter = filter;
        adapter.refill();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /** Shows these groups; the chosen tab stays while it is still there, else the first. */
    public void setData(List<TimeoutConfig> configs) {
        groups.clear();
        if (configs != null) {
            groups.addAll(configs);
        }
        if (selected >= groups.size()) {
            selected = 0;
        }
        tabRow.removeAllViews();
        for (int i = 0; i < groups.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(groups.get(i).title);
            tab.setPadding(Dimens.dp(12), Dimens.dp(8), Dimens.dp(12), Dimens.dp(8));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectGroup(index);
                }
            });
            tabRow.addView(tab);
        }
        selectGroup(selected);
    }

    private void selectGroup(int index) {
        selected = index;
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            ((TextView) tabRow.getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.iguana_pure_white : R.color.iguana_color_8c8995));
        }
        adapter.refill();
    }

    private TimeoutConfig currentGroup() {
        return selected < groups.size() ? groups.get(selected) : null;
    }

    private static final class FaceHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView price;

        FaceHolder(LinearLayout item) {
            super(item);
            icon = (ImageView) item.getChildAt(0);
            name = (TextView) item.getChildAt(1);
            price = (TextView) item.getChildAt(2);
        }
    }

    private final class FaceAdapter extends RecyclerView.Adapter<FaceHolder> {
        private final ArrayList<ConfigData> items = new ArrayList<>();

        /** Takes the faces of the chosen group, all its pages in order. */
        void refill() {
            items.clear();
            TimeoutConfig group = currentGroup();
            if (group != null && group.groups != null) {
                for (List<ConfigData> page : group.groups) {
                    if (page != null) {
                        items.addAll(page);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public FaceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.addView(new ImageView(context), new LayoutParams(Dimens.dp(48), Dimens.dp(48)));
            item.addView(new TextView(context));
            item.addView(new TextView(context));
            return new FaceHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull FaceHolder holder, int position) {
            TimeoutConfig group = currentGroup();
            final ConfigData face = items.get(position);
            final String key = group == null ? null : group.tag;
            holder.name.setText(face.title);
            holder.price.setText(face.description);
            Glide.with(holder.icon).load(face.url).into(holder.icon);
            boolean shown = itemFilter == null || itemFilter.accept(key, holder.icon, holder.name, holder.price);
            holder.itemView.setVisibility(shown ? VISIBLE : GONE);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickEnabled && clickListener != null) {
                        clickListener.onItemClick(key, face);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
