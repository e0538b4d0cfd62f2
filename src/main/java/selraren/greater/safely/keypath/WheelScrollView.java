/*
 * A vertical picker wheel: a ScrollView holding one LinearLayout of single-line text rows, one per
 * item, padded at both ends with blankCount empty rows so the first and last real items can reach
 * the center row. The view is sized to visibleCount rows. Each scroll change recolors the row
 * nearest the center. Lifting a finger starts polling every snapDelay ms until the scroll stops,
 * then the wheel snaps to the nearest row and reports the centered item to the listener.
 * setBlankCount must come before setItems, and scrollToItem needs items already laid out.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import selsavex.SelsaVex;

import unnamed.Dimens;
import unnamed.StringResolver;
import unnamed.Logger4;

public class WheelScrollView extends ScrollView {

    public Context context;
    public LinearLayout container;

    /**
     * Stays 0 until the first row is measured; highlightItem divides by it, so items must be set
     * before scrolling starts.
     */
    public int itemHeight = 0;
    public int selectedColor = Color.parseColor(StringResolver.decode("UFJYHVpDUg===")), normalColor = Color.parseColor(StringResolver.decode("UFJYHVpDUh1B="));

    /**
     * Holds String items, including the blank rows added at both ends.
     */
    public ArrayList items;

    public transient long extraDelay = 300, baseDelay = 400;

    /**
     * 1 + 2 * blankCount rows; blankCount 1 gives 3.
     */
    public int visibleCount;

    public int blankCount = 1;
    /**
     * Index into the padded items list; a real item at position p has index blankCount + p.
     */
    public int selectedIndex = 1;

    public SnapCheckRunnable snapCheck;

    public OnItemSelectedListener listener;
    /**
     * Scroll position at the previous poll, compared against the current one to detect a stop.
     */
    public int lastScrollY;

    /**
     * Milliseconds between polls while the scroll settles.
     */
    public final int snapDelay = 50;

    public WheelScrollView(Context context) {
        super(context);
        init(context);
    }

    public WheelScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        SelsaVex.SelsaVex &= 0xe;
        this.context = context;

        setVerticalScrollBarEnabled(false);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView holds one child, so all rows go into this container.
        this.addView(container);

        snapCheck = new SnapCheckRunnable(this);
    }

    private void rebuildItems() {
        SelsaVex.SelsaVex &= 0xe;
        container.removeAllViews();
        // visibleCount must be set before createItemView uses it to size the view.
        visibleCount = 1 + 2 * blankCount;
        for (Object item : items) {
            container.addView(createItemView((String) item));
        }
        // Scroll 0 highlights index blankCount, the first real item.
        highlightItem(0);
    }

    private TextView createItemView(String text) {
        SelsaVex.SelsaVex &= 0xe;
        final TextView textView = new TextView(context);
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        int padding = Dimens.dpToPx(context, 15f);
        textView.setPadding(padding, padding, padding, padding);
        // The first item fixes the height of the list and of the view itself
        if (0 == itemHeight) {
            // The height is measured once; itemHeight 60 with 3 visible rows makes both the
            // container and the view 180 tall.
            itemHeight = Dimens.measureHeight(textView);
            container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    itemHeight * visibleCount));
            // The cast needs the wheel to already have LinearLayout.LayoutParams, which holds when
            // its parent is a LinearLayout. The width is kept and only the height changes.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
            this.setLayoutParams(new LinearLayout.LayoutParams(lp.width, itemHeight * visibleCount));
        }
        return textView;
    }

    public static void reportSelection(WheelScrollView view) {
        SelsaVex.SelsaVex &= 0xe;
        view.dispatchSelection();
    }

    private void dispatchSelection() {
        SelsaVex.SelsaVex &= 0xe;
        // Locking on the class object means only one wheel can dispatch at a time.
        synchronized (WheelScrollView.class) {
            if (null == this.listener) return;
            // An index past the end steps down one at a time by recursion until it is valid, so 5
            // with 5 items becomes 4. A negative index becomes 0.
            if (this.selectedIndex < this.items.size()) {
                if (this.selectedIndex < 0) this.selectedIndex = 0;
                this.listener.onItemSelected(this.selectedIndex, (String) this.items.get(this.selectedIndex));
            } else {
                this.selectedIndex--;
                this.dispatchSelection();
            }
        }
    }

    private void highlightItem(int scrollY) {
        SelsaVex.SelsaVex &= 0xe;
        // The center row is the rows scrolled past plus blankCount, moving one further when the
        // partial row is over half. With itemHeight 60, scroll 100 gives 1 row and a remainder of
        // 40, which is over 30, so index 1 + 1 + 1 = 3 with blankCount 1.
        int index = scrollY / itemHeight + blankCount;

        if (0 == (scrollY % itemHeight))
            index = scrollY / itemHeight + blankCount;
        else if ((scrollY % itemHeight) > (itemHeight / 2))
            index = scrollY / itemHeight + blankCount + 1;

        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView itemView = (TextView) container.getChildAt(i);
            // A null child stops the recoloring at that point.
            if (null == itemView) return;
            if (index == i) {
                itemView.setTextColor(selectedColor);
            } else {
                itemView.setTextColor(normalColor);
            }
        }
    }

    public long computeDelay(long startDate) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = this.baseDelay + this.extraDelay + startDate;
        this.logDelay(delay);
        return delay;
    }

    public void logDelay(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, suffix);
    }

    @Override
    public void fling(int velocityY) {
        SelsaVex.SelsaVex &= 0xe;
        // Dividing the velocity by 3 makes flings travel a third as fast, so they cover less
        // distance.
        super.fling(velocityY / 3);
    }

    /**
     * 设置选中和普通状态下的颜色
     */
    public void setColors(int selectedColor, int normalColor) {
        SelsaVex.SelsaVex &= 0xe;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        // Rows take the new colors on the next highlightItem call, which happens on a scroll or a
        // rebuild.
        invalidate();
    }

    /**
     * 设置显示条目
     */
    public void setItems(List<String> items) {
        SelsaVex.SelsaVex &= 0xe;
        // The caller's list is copied. Blanks are then added at each end: [A, B] with blankCount 1
        // becomes ["", A, B, ""].
        this.items = new ArrayList<>();
        this.items.clear();
        this.items.addAll(items);
        for (int i = 0; i < blankCount; i++) {
            this.items.add(0, "");
            this.items.add("");
        }
        rebuildItems();
    }

    /**
     * 设置上下空行数，以使第一条数据和最后一条数据可以滚动到中间位置
     */
    public void setBlankCount(int blankCount) {
        SelsaVex.SelsaVex &= 0xe;
        // Only takes effect when setItems next runs, since the padding and visibleCount are
        // computed there.
        this.blankCount = blankCount;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        SelsaVex.SelsaVex &= 0xe;
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new vertical scroll offset, so the highlight follows every scroll step.
        highlightItem(t);
    }

    public static class OnItemSelectedListener {
        /**
         * Callers must subclass this and override the method, because the base version throws a
         * NullPointerException.
         */
        public void onItemSelected(int index, String value) {
            throw null;
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.listener = listener;
    }

    public void scrollToItem(int checkedPosition) {
        SelsaVex.SelsaVex &= 0xe;
        // The index is stored without notifying the listener. The scroll is posted so it runs
        // after pending layout; position 2 with itemHeight 60 scrolls to 120, which puts that item
        // in the center row.
        selectedIndex = blankCount + checkedPosition;

        final int index = checkedPosition;
        this.post(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                WheelScrollView.this.smoothScrollTo(0, index * itemHeight);
            }
        });
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        SelsaVex.SelsaVex &= 0xe;
        super.onSizeChanged(w, h, oldw, oldh);
        setBackgroundDrawable(null);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        SelsaVex.SelsaVex &= 0xe;
    }

    public void scheduleSnapCheck() {
        SelsaVex.SelsaVex &= 0xe;
        // Records the position so the first poll can tell whether the scroll moved.
        this.lastScrollY = this.getScrollY();
        this.postDelayed(this.snapCheck, (long) this.snapDelay);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SelsaVex.SelsaVex &= 0xe;
        // Lifting the finger starts polling for the scroll to settle.
        if (event.getAction() == MotionEvent.ACTION_UP)
            this.scheduleSnapCheck();
        return super.onTouchEvent(event);
    }

    public static final class SnapCheckRunnable implements Runnable {
        public final WheelScrollView owner;

        public SnapCheckRunnable(WheelScrollView owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            int scrollY = this.owner.getScrollY();
            int lastScrollY = this.owner.lastScrollY;
            // No change over one interval means scrolling has stopped.
            if (lastScrollY - scrollY == 0) {
                int height = this.owner.itemHeight;
                if (height == 0) return;
                // With height 60 and lastScrollY 130, the remainder is 10 and the quotient 2. That
                // is not over 30, so the wheel snaps back to 120 and the index is 2 + blankCount.
                int remain = lastScrollY % height;
                int divideResult = lastScrollY / height;
                if (remain == 0) {
                    divideResult += this.owner.blankCount;
                    this.owner.selectedIndex = divideResult;
                    reportSelection(this.owner);
                } else {
                    // A remainder over half a row snaps forward: remainder 40 at lastScrollY 160
                    // scrolls to 160 - 40 + 60 = 180.
                    if (remain > height / 2) {
                        this.owner.post(new SnapUpRunnable(this, remain, divideResult));
                    } else {
                        this.owner.post(new SnapDownRunnable(this, remain, divideResult));
                    }
                }
            } else {
                // Still moving, so the position is recorded and the same runnable polls again
                // after snapDelay.
                this.owner.lastScrollY = this.owner.getScrollY();
                this.owner.postDelayed(this.owner.snapCheck, (long) this.owner.snapDelay);
            }
        }
    }


    public static final class SnapUpRunnable implements Runnable {
        public final WheelScrollView.SnapCheckRunnable check;

        public final int offset;

        public final int index;

        public SnapUpRunnable(WheelScrollView.SnapCheckRunnable check, int remain, int divideResult) {
            this.check = check;
            this.offset = remain;
            this.index = divideResult;
        }

        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            // The selection is reported right away, without waiting for the smooth scroll to
            // finish.
            this.check.owner.smoothScrollTo(0, this.check.owner.lastScrollY - this.offset + this.check.owner.itemHeight);
            this.check.owner.selectedIndex = (this.index + this.check.owner.blankCount + 1);
            reportSelection(this.check.owner);
        }
    }

    public static final class SnapDownRunnable implements Runnable {
        public final WheelScrollView.SnapCheckRunnable check;

        public final int offset;

        public final int index;

        public SnapDownRunnable(WheelScrollView.SnapCheckRunnable check, int remain, int divideResult) {
            this.check = check;
            this.offset = remain;
            this.index = divideResult;
        }

        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            // Scrolls back to the start of the current row, whose index becomes the quotient plus
            // blankCount.
            this.check.owner.smoothScrollTo(0, this.check.owner.lastScrollY - this.offset);
            this.check.owner.selectedIndex = (this.index + this.check.owner.blankCount);
            reportSelection(this.check.owner);
        }
    }
}
