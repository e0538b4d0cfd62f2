/*
 * Shows a horizontal queue strip: a RecyclerView of queued users followed by a tappable count
 * label, on a rounded background with the content aligned to the end. setQueue refills the items
 * list given to QueueAdapter, notifies the adapter and updates the count; setCount changes only
 * the label. readLocation and getCountWidth report the count label's screen position and measured
 * width. Tapping the count calls RoomDialogManager.showMicTime with 1.
 */
package selraren.greater.presponse.documents.rotating.finders;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import selraren.greater.safely.keypath.AppLinearLayoutManager;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.Dimens;
import unnamed.GiftUser;
import unnamed.Logger4;
import unnamed.QueueAdapter;
import unnamed.RoomDialogManager;
import unnamed.StringResolver;

public class UserQueueView extends LinearLayout {
    public RecyclerView recyclerView;
    public TextView countText;
    public ArrayList items;
    public QueueAdapter adapter;

    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public UserQueueView(Context context) {
        // Both shorter constructors chain to the three-argument one, so initLayout runs exactly
        // once per instance.
        this(context, null);
    }

    public UserQueueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserQueueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    /**
     * 初始化排麦列表和人数显示
     */
    private void initLayout(Context context) {
        SelsaVex.SelsaVex &= 0xe;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        setPaddingRelative(Dimens.dp2px(6), 0, Dimens.dp2px(6), 0);
        setBackgroundResource(R.drawable.iguana_shape_bg_white_p10_r27);

        // RecyclerView
        this.recyclerView = new RecyclerView(context);
        // Children may draw outside the list's bounds, and items scrolling past either edge fade
        // out over Dimens.fadingEdgeLength.
        recyclerView.setClipChildren(false);
        recyclerView.setHorizontalFadingEdgeEnabled(true);
        recyclerView.setFadingEdgeLength(Dimens.fadingEdgeLength);

        // items is created before the adapter and passed to it. setQueue changes this same list
        // object in place and never replaces it.
        this.items = new ArrayList<>();
        this.adapter = new QueueAdapter(context, items);

        recyclerView.setAdapter(adapter);  // 将adapter设置给recyclerView

        AppLinearLayoutManager dp = new AppLinearLayoutManager(context, HORIZONTAL, false);
        recyclerView.setLayoutManager(dp);  // 给recyclerView设置layoutManager

        LinearLayout.LayoutParams rvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Leaves a 4 dp gap between the list and the count label.
        rvLp.setMarginEnd(Dimens.dp2px(4));
        addView(recyclerView, rvLp);

        // Count
        this.countText = new TextView(context);
        countText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                RoomDialogManager.getInstance().showMicTime(1);
            }
        });
        countText.setText(StringResolver.decode("Qw==="));
        countText.setGravity(Gravity.CENTER);
        countText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.iguana_kroom_user_queue_count, 0, 0);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        countText.setTextColor(context.getResources().getColor(R.color.iguana_pure_white));
        countText.setSingleLine(true);
        countText.setEllipsize(TextUtils.TruncateAt.END);
        countText.setMinWidth(Dimens.dp2px(18));
        countText.setPadding(0, Dimens.dp2px(2), 0, 0);

        LinearLayout.LayoutParams ctLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(countText, ctLp);
    }

    public long adjustTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults, 700 is added, so 0 becomes 700.
        time += baseDelay + extraDelay;
        logTime(time);
        return time;
    }

    public void logTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), time, suffix);
    }

    public void readLocation(int[] outLocations) {
        SelsaVex.SelsaVex &= 0xe;
        // outLocations needs at least two elements: getLocationOnScreen writes x to index 0 and y
        // to index 1, and throws for a shorter array.
        countText.getLocationOnScreen(outLocations);
    }

    // 获取人数控件宽度
    public int getCountWidth() {
        SelsaVex.SelsaVex &= 0xe;
        // Returns 0 until the first measure pass has run.
        return countText.getMeasuredWidth();
    }

    /**
     * 设置人数
     */
    public void setCount(int count) {
        SelsaVex.SelsaVex &= 0xe;
        countText.setText(String.valueOf(count));
    }

    /**
     * 设置麦上排麦的数据
     *
     * @param queue ：排麦队列
     * @param count ：排麦人数
     */
    public void setQueue(List<GiftUser> queue, int count) {
        SelsaVex.SelsaVex &= 0xe;
        // The list is cleared first in both branches, so a null queue empties the strip, puts the
        // label back to its starting text and ignores count. Otherwise the label shows count, not
        // queue.size(), so a queue of 3 with count 5 displays 5.
        items.clear();
        if (queue == null) {
            countText.setText(StringResolver.decode("Qw==="));
            adapter.notifyDataSetChanged();
            return;
        }
        items.addAll(queue);  // 将排麦队列添加到items中
        // The adapter is notified after items changes, so it redraws from the updated list.
        adapter.notifyDataSetChanged();
        setCount(count);
    }

}
