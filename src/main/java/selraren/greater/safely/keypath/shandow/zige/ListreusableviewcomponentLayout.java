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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigData;
import unnamed.Dimens;
import unnamed.TimeoutConfig;

/**
 * The face panel: a row of tabs (FaceGroupTabView), one per face group
 * (a TimeoutConfig, its title), over the chosen group's pages of faces (ConfigData, each with
 * picture, title and description), a grid a page, swiped sideways, with a dot a page
 * (DotIndicatorView).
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
    private final PageAdapter adapter = new PageAdapter();
    private final RecyclerView pages;
    private final DotIndicatorView dots;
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
        pages = new RecyclerView(context);
        final LinearLayoutManager pageLayout = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        pages.setLayoutManager(pageLayout);
        final PagerSnapHelper snap = new PagerSnapHelper();
        snap.attachToRecyclerView(pages);
        pages.setAdapter(adapter);
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dots = new DotIndicatorView(context);
        addView(dots, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int state) {
                View page = snap.findSnapView(pageLayout);
                if (state == RecyclerView.SCROLL_STATE_IDLE && page != null) {
                    dots.setCurrentIndex(pageLayout.getPosition(page));
                }
            }
        });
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
            FaceGroupTabView tab = new FaceGroupTabView(getContext());
            tab.setTitle(groups.get(i).title);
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
            tabRow.getChildAt(i).setSelected(i == index);
        }
        adapter.refill();
        pages.scrollToPosition(0);
        dots.setCount(adapter.getItemCount());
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

    /** The chosen group's pages, each a grid of its faces. */
    private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<List<ConfigData>> list = new ArrayList<>();

        void refill() {
            list.clear();
            TimeoutConfig group = currentGroup();
            if (group != null && group.groups != null) {
                for (List<ConfigData> page : group.groups) {
                    if (page != null) {
                        list.add(page);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView grid = new RecyclerView(parent.getContext());
            grid.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            grid.setLayoutManager(new GridLayoutManager(parent.getContext(), 4));
            grid.setAdapter(new FaceAdapter());
            return new RecyclerView.ViewHolder(grid) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FaceAdapter faces = (FaceAdapter) ((RecyclerView) holder.itemView).getAdapter();
            faces.items.clear();
            faces.items.addAll(list.get(position));
            faces.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /** The faces of one page. */
    private final class FaceAdapter extends RecyclerView.Adapter<FaceHolder> {
        private final ArrayList<ConfigData> items = new ArrayList<>();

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
