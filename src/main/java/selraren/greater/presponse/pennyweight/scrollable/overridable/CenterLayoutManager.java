/*
 * Lays out adapter items in a single horizontal row for a RecyclerView, centering every item
 * vertically and the anchor item horizontally, then adding neighbours outward until the padded
 * bounds are covered. onLayoutChildren settles the anchor through applyPendingPosition and hands
 * off to layoutAnchor, which places the anchor and then calls fillLeft and fillRight.
 * scrollHorizontallyBy clamps the scroll so the first or last item's center cannot cross the
 * midline, and fill then recycles children that would leave the view and adds new ones before the
 * children are shifted. scrollPosition, anchorPosition and the per-position rectangles in
 * RectCache are shared by all of these steps, and CenterSmoothScroller brings a target item to the
 * horizontal center.
 */
package selraren.greater.presponse.pennyweight.scrollable.overridable;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.StringResolver;

/**
 * Implementing ScrollVectorProvider lets a LinearSmoothScroller ask computeScrollVectorForPosition
 * which way to scroll while the target item is not yet laid out.
 */
public class CenterLayoutManager
   extends RecyclerView.LayoutManager
   implements RecyclerView.SmoothScroller.ScrollVectorProvider
{
   /**
    * Summed with extraOffset and the argument in addOffsets; both fields start at 0 here, while
    * the nested classes start theirs at 300 and 400.
    */
   public transient long baseOffset;
   public transient long extraOffset;
   /**
    * Adapter position of the leftmost child laid out. fillLeft, fill, layoutAnchor and
    * applyPendingPosition move it, and calculateDirection and the right-scroll clamp read it.
    */
   public int scrollPosition;
   /**
    * Adapter position that layoutAnchor places at the horizontal center on a full layout.
    */
   public int anchorPosition;
   /**
    * -1 means no pending target; applyPendingPosition copies any other value into anchorPosition.
    * As an int field it starts at 0, so the first applyPendingPosition call adopts position 0.
    */
   public int pendingPosition;
   /**
    * Created lazily by getRectCache and cleared by applyPendingPosition, so code reads it through
    * getRectCache rather than directly.
    */
   public CenterLayoutManager.RectCache rectCache;
   public OrientationHelper orientationHelper;

   private int calculateDirection(int targetPosition) {
      SelsaVex.SelsaVex &= 0xe;
      if (getChildCount() == 0) {
         return -1;
      } else {
         // Only 1 or -1 is ever returned. Targets at or after scrollPosition give 1, and -1 is
         // also returned when getChildCount() is 0.
         return targetPosition >= scrollPosition ? 1 : -1;
      }
   }

   /**
    * With no items there is nothing to add, so fill is skipped; otherwise delta reaches fill
    * unchanged.
    */
   private void fillLayout(RecyclerView.Recycler recycler, RecyclerView.State state, int delta) {
      SelsaVex.SelsaVex &= 0xe;
      if (getItemCount() == 0) {
         return;
      }

      fill(recycler, state, delta);
   }

   /**
    * Walks leftward from position, placing each item so that its right edge touches r. It stops at
    * position -1 or once the left edge reaches limit.
    */
   private void fillLeft(RecyclerView.Recycler recycler, int position, int r, int limit) {
      SelsaVex.SelsaVex &= 0xe;
      Rect rect = new Rect();
      final int contentHeight = getContentHeight();

      // For example, with r 390 and limit 0, items 300 wide are placed at 90..390 and then
      // -210..90, and the loop stops because r is now -210.
      while (position >= 0 && r > limit) {
         View view = recycler.getViewForPosition(position);
         // Inserting at index 0 keeps child order equal to adapter order, which fill relies on
         // when it reads the first and last child.
         addView(view, 0);
         measureChildWithMargins(view, 0, 0);
         int width = getDecoratedMeasuredWidth(view);
         int height = getDecoratedMeasuredHeight(view);
         // Each item is centered in getContentHeight() and shifted by getPaddingTop(). For example, 600 and
         // height 200 with getPaddingTop() 20 give a top of 220.
         int itemRow = (int) ((contentHeight - height) / 2.0F + getPaddingTop());

         rect.set(r - width, itemRow, r, itemRow + height);
         layoutDecoratedWithMargins(view, rect.left, rect.top, rect.right, rect.bottom);
         r = rect.left;

         // After the loop this holds the leftmost position placed, so scrollPosition still names
         // the first child.
         scrollPosition = position;
         position--;

         // position was already decremented above, so position + 1 is the index of the item just
         // placed.
         if (getRectCache().rects.get(position + 1) == null) {
            getRectCache().rects.put(position + 1, rect);
         }
         else {
            getRectCache().rects.get(position + 1).set(rect);
         }
      }
   }

   /**
    * Mirror of fillLeft: appends items rightward from l until the last adapter position or until
    * the right edge reaches limit.
    */
   private void fillRight(RecyclerView.Recycler recycler, int position, int l, int limit) {
      SelsaVex.SelsaVex &= 0xe;
      Rect rect = new Rect();
      final int contentHeight = getContentHeight();

      // For example, with l 690 and limit 1080, items 300 wide land at 690..990 and 990..1290, and
      // then the loop stops.
      while (position < getItemCount() && l < limit) {
         View view = recycler.getViewForPosition(position);
         addView(view);
         measureChildWithMargins(view, 0, 0);
         int width = getDecoratedMeasuredWidth(view);
         int height = getDecoratedMeasuredHeight(view);
         int itemRow = (int) ((contentHeight - height) / 2.0F + getPaddingTop());

         rect.set(l, itemRow, l + width, itemRow + height);
         layoutDecoratedWithMargins(view, rect.left, rect.top, rect.right, rect.bottom);
         l = rect.right;

         int cachedIndex = position;

         if (getRectCache().rects.get(cachedIndex) == null) {
            getRectCache().rects.put(cachedIndex, rect);
         }
         else {
            getRectCache().rects.get(cachedIndex).set(rect);
         }

         position++;
      }
   }

   /**
    * delta equals the scroll dx, and children are shifted by -delta only after this returns. Each
    * test therefore subtracts delta to judge where an edge will land after the shift.
    */
   private void fill(RecyclerView.Recycler recycler, RecyclerView.State state, int delta) {
      SelsaVex.SelsaVex &= 0xe;
      int start = getOrientationHelper().getStartAfterPadding();
      int end = getOrientationHelper().getEndAfterPadding();
      int position;
      int r;
      int cachedIndex;
      Rect rect;

      // 回收滑出可见区域的 view
      if (getChildCount() > 0) {
         if (delta >= 0) {
            // 如果 delta >= 0 说明是向左边滑动，从 0 开始遍历
            for (position = 0, cachedIndex = 0; position + cachedIndex < getChildCount() ; position++, cachedIndex--) {
               View view = getChildAt(position + cachedIndex);
               if (getDecoratedRight(view) - delta >= start) {
                  break;
               }
               removeAndRecycleView(view, recycler);
               // Each view dropped from the left edge moves the first visible position on by one.
               scrollPosition++;
            }
         } else {
            // 如果 delta < 0 说明是向右边移动，从最后一个view开始遍历
            for (position = getChildCount() - 1; position >= 0; position--) {
               View view = getChildAt(position);
               // Every child whose left edge would lie past end after the shift is recycled; the
               // loop does not stop at the first child that stays.
               if (getDecoratedLeft(view) - delta > end) {
                  removeAndRecycleView(view, recycler);
               }
            }
         }
      }

      // Used only when there are no children; otherwise the position after the last child replaces
      // it.
      position = scrollPosition;
      final int contentHeight = getContentHeight();

      if (delta >= 0) {
         // 如果向左滑动
         r = getChildCount() != 0 ? getDecoratedRight(getChildAt(getChildCount() - 1)) : -1;

         if (getChildCount() != 0) {
            // New items continue from the adapter position after the current last child.
            position = getPosition(getChildAt(getChildCount() - 1)) + 1;
         }

         // For example, with end 1080 and delta 50, items are added until r is at least 1130,
         // which lands at 1080 once the children move left by 50.
         for (cachedIndex = position;
            cachedIndex < getItemCount() && r < end + delta;
            r = rect.right, ++cachedIndex
         ) {
            // A cached Rect for this position is reused and overwritten; a new one is made and
            // stored only on a miss.
            rect = getRectCache().rects.get(cachedIndex);
            View view = recycler.getViewForPosition(cachedIndex);
            addView(view);
            if (rect == null) {
               rect = new Rect();
               getRectCache().rects.put(cachedIndex, rect);
            }

            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int itemRow = (int) ((contentHeight - height) / 2.0F + getPaddingTop());

            // With an empty row and item 0 as the start, the item is centered horizontally the way
            // layoutAnchor centers the anchor.
            if (r == -1 && position == 0) {
               int left = (int) ((getContentWidth() - width) / 2.0F + getPaddingLeft());

               rect.set(left, itemRow, left + width, itemRow + height);
            }
            else {
               rect.set(r, itemRow, r + width, itemRow + height) ;
            }

            layoutDecoratedWithMargins(view, rect.left, rect.top, rect.right, rect.bottom);
         }
      }
      else  {
         // 如果向右滑动
         r = getChildCount() > 0 ? getDecoratedLeft(getChildAt(0)) : -1;
         // Starts at the position before the first child and prepends until the left edge passes
         // start + delta. For example, start 0 and delta -50 fill until r reaches -50, which
         // becomes 0 after the shift right by 50.
         for (cachedIndex = getChildCount() > 0 ? getPosition(getChildAt(0)) - 1 : position; cachedIndex >= 0 && r > start + delta; r = rect.left, --cachedIndex) {
            rect = getRectCache().rects.get(cachedIndex);
            View view = recycler.getViewForPosition(cachedIndex);
            addView(view, 0);
            if (rect == null) {
               rect = new Rect();
               getRectCache().rects.put(cachedIndex, rect);
            }

            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int itemRow = (int) ((contentHeight - height) / 2.0F + getPaddingTop());
            rect.set(r - width, itemRow, r, itemRow + height);
            layoutDecoratedWithMargins(view, rect.left, rect.top, rect.right, rect.bottom);
            // Each prepended item becomes the new leftmost position.
            scrollPosition = cachedIndex;
         }
      }
   }

   /**
    * Delegates straight to layoutAnchor, so every full layout rebuilds the row around
    * anchorPosition.
    */
   private void layoutFromPosition(RecyclerView.Recycler recycler, RecyclerView.State state, int pendingOffset) {
      SelsaVex.SelsaVex &= 0xe;
      layoutAnchor(recycler, state);
   }

   /**
    * Scraps all children, centers anchorPosition in both axes, records its Rect and sets
    * scrollPosition, then fills both sides out to the padded bounds. Callers must first clamp
    * anchorPosition to a valid adapter position.
    */
   private void layoutAnchor(RecyclerView.Recycler recycler, RecyclerView.State state) {
      SelsaVex.SelsaVex &= 0xe;
      detachAndScrapAttachedViews(recycler);

      final int start = getOrientationHelper().getStartAfterPadding();
      final int end = getOrientationHelper().getEndAfterPadding();
      final int position = anchorPosition;

      Rect rect = new Rect();
      final int contentHeight = getContentHeight();
      View view = recycler.getViewForPosition(anchorPosition);
      addView(view, 0);
      measureChildWithMargins(view, 0, 0);
      int width = getDecoratedMeasuredWidth(view);
      int height = getDecoratedMeasuredHeight(view);
      int itemRow = (int) ((contentHeight - height) / 2.0F + getPaddingTop());
      //水平居中
      int l = (int) ((getContentWidth() - width) / 2.0F + getPaddingLeft());
      // For example, a content width of 1080 with no padding and a view 300 wide gives l = 390, so
      // the view spans 390..690.
      rect.set(l, itemRow, l + width, itemRow + height);
      layoutDecoratedWithMargins(view, rect.left, rect.top, rect.right, rect.bottom);

      if (getRectCache().rects.get(position) == null) {
         getRectCache().rects.put(position, rect);
      }
      else {
         getRectCache().rects.get(position).set(rect);
      }

      scrollPosition = position;

      int anchorLeft = getDecoratedLeft(view);
      int anchorRight = getDecoratedRight(view);
      // fillLeft receives the anchor's decorated left edge and fillRight its decorated right edge,
      // so neighbours touch the anchor with no gap.
      fillLeft(recycler, anchorPosition - 1, anchorLeft, start);
      fillRight(recycler, anchorPosition + 1, anchorRight, end);
   }

   private int getContentWidth() {
      SelsaVex.SelsaVex &= 0xe;
      // This is getWidth() minus getPaddingRight() and getPaddingLeft(). It is the width that centering in layoutAnchor and fill
      // measures against.
      return getWidth() - getPaddingRight() - getPaddingLeft();
   }

   /**
    * For example, a height of 640 with 20 of padding at the top and 20 at the bottom gives 600.
    */
   private int getContentHeight() {
      SelsaVex.SelsaVex &= 0xe;
      return getHeight() - getPaddingBottom() - getPaddingTop();
   }

   /**
    * Prepares a fresh layout: it drops cached rectangles, adopts any pending target and clamps it,
    * and moves scrollPosition to the anchor.
    */
   private void applyPendingPosition() {
      SelsaVex.SelsaVex &= 0xe;
      if (rectCache != null) {
         // Cached rectangles describe the previous layout, so they are discarded before the row is
         // rebuilt.
         rectCache.rects.clear();
      }

      if (pendingPosition != -1) {
         anchorPosition = pendingPosition;
      }

      // anchorPosition is clamped into [0, getItemCount() - 1]. Because min is applied last, getItemCount() = 0 yields
      // -1.
      anchorPosition = Math.min(Math.max(0, anchorPosition), getItemCount() - 1);
      scrollPosition = anchorPosition;
      // Resetting to -1 means a pending target is applied only once.
      pendingPosition = -1;
   }

   /**
    * Items only move sideways, so RecyclerView routes drags and flings to scrollHorizontallyBy.
    */
   @Override
   public boolean canScrollHorizontally() {
      SelsaVex.SelsaVex &= 0xe;
      return true;
   }

   @Override
   public boolean canScrollVertically() {
      SelsaVex.SelsaVex &= 0xe;
      return false;
   }

   /**
    * When this returns false, RecyclerView converts the params through generateLayoutParams, so
    * children always carry CenterLayoutManager.LayoutParams.
    */
   @Override
   public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
      SelsaVex.SelsaVex &= 0xe;
      return lp instanceof CenterLayoutManager.LayoutParams;
   }

   /**
    * Clamps dx at the ends of the list, lets fill recycle and add views for that dx, shifts all
    * children by -dx, and returns the dx actually consumed.
    */
   @Override
   public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
      SelsaVex.SelsaVex &= 0xe;
      int offset = 0;

      if (getChildCount() != 0 && dx != 0) {
         int distance = -dx; // 滑动距离正负
         // leftX is the midpoint between the start and end after padding. For example, 0 and 1080 give
         // 540. The clamps below stop scrolling once the edge child's center reaches this line.
         final int leftX = getOrientationHelper().getStartAfterPadding() + (getOrientationHelper().getEndAfterPadding() - getOrientationHelper().getStartAfterPadding()) / 2;
         if (dx > 0) {
            /* 左滑 */
            if (getPosition(getChildAt(getChildCount() - 1)) == getItemCount() - 1) {
               /* 如果最后一个 view 就是末尾的 item，则需要限制 dx 的值，以免把 ItemView 滑出屏幕 */
               View lastView = getChildAt(getChildCount() - 1);
               int child_center = (lastView.getRight() - lastView.getLeft()) / 2 + lastView.getLeft();
               // For example, a last child centered at 700 with leftX 540 allows at most 160; a
               // child already at or left of the midline gives 0.
               dx = Math.max(0, Math.min(dx, child_center - leftX));
               distance = -dx;
            }
         } else {
            /* 右滑 */
            if (scrollPosition == 0) {
               /* 如果第一个 view 已经是首个 item ，则需要限制 dx，以免把 ItemView 滑出屏幕 */
               View lastView = getChildAt(0);
               int child_center = (lastView.getRight() - lastView.getLeft()) / 2 + lastView.getLeft();
               // For example, a first child centered at 400 with leftX 540 limits dx to -140 or
               // more, and a child at or right of the midline gives 0.
               dx = Math.min(0, Math.max(dx, child_center - leftX));
               distance = -dx;
            }
         }

         getRectCache().getClass();
         // fill receives the clamped dx with its own sign, and it subtracts this delta from the
         // current edges itself. That is why it runs before offsetChildrenHorizontal(distance).
         fillLayout(recycler, state, -distance);
         offsetChildrenHorizontal(distance);
         // The return value is the clamped dx. It stays 0 when getChildCount() is 0 or dx is 0.
         offset = -distance;
      }

      return offset;
   }

   /**
    * Same clamp, fill and shift steps as scrollHorizontallyBy, but measured on decorated top and
    * bottom edges and applied with offsetChildrenVertical.
    */
   @Override
   public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
      SelsaVex.SelsaVex &= 0xe;
      int offset = 0;

      if (getChildCount() != 0 && dy != 0) {
         int distance = -dy; // 滑动距离正负
         // topY comes from getOrientationHelper(), the same helper that gives leftX in
         // scrollHorizontallyBy.
         final int topY = getOrientationHelper().getStartAfterPadding() + (getOrientationHelper().getEndAfterPadding() - getOrientationHelper().getStartAfterPadding()) / 2;
         if (dy > 0) {
            /* 上滑 */
            if (getPosition(getChildAt(getChildCount() - 1)) == getItemCount() - 1) {
               /* 如果最后一个 view 就是末尾的 item，则需要限制 dy 的值，以免把 ItemView 滑出屏幕 */
               View lastView = getChildAt(getChildCount() - 1);
               int child_center = (getDecoratedBottom(lastView) - getDecoratedTop(lastView)) / 2 + getDecoratedTop(lastView);
               dy = Math.max(0, Math.min(dy, child_center - topY));
               distance = -dy;
            }
         } else {
            /* 下滑 */
            if (scrollPosition == 0) {
               /* 如果第一个 view 已经是首个 item ，则需要限制 dy，以免把 ItemView 滑出屏幕 */
               View lastView = getChildAt(0);
               int child_center = (getDecoratedBottom(lastView) - getDecoratedTop(lastView)) / 2 + getDecoratedTop(lastView);
               dy = Math.min(0, Math.max(dy, child_center - topY));
               distance = -dy;
            }
         }

         getRectCache().getClass();
         fillLayout(recycler, state, -distance);
         offsetChildrenVertical(distance);
         offset = -distance;
      }

      return offset;
   }

   /**
    * The total is logged before it is returned. For example, with both fields still 0, an argument
    * of 5 gives 5.
    */
   public long addOffsets(long value) {
      SelsaVex.SelsaVex &= 0xe;
      long total = extraOffset + baseOffset + value;
      logOffset(total);
      return total;
   }

   @Override
   public RecyclerView.LayoutParams generateDefaultLayoutParams() {
      SelsaVex.SelsaVex &= 0xe;
      // Items wrap their width and fill the height.
      return new CenterLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
   }

   /**
    * Passes the value, a new StringBuilder and the suffix from StringResolver.decode to
    * Logger4.log.
    */
   public void logOffset(long value) {
      SelsaVex.SelsaVex &= 0xe;
      String suffix = StringResolver.decode("OiY+bycx=");
      Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
   }

   @Override
   public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
      SelsaVex.SelsaVex &= 0xe;
      return new CenterLayoutManager.LayoutParams(c, attrs);
   }

   /**
    * MarginLayoutParams go through the margin-copying constructor so the margins survive the
    * conversion.
    */
   @Override
   public RecyclerView.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams lp) {
      SelsaVex.SelsaVex &= 0xe;
      return lp instanceof ViewGroup.MarginLayoutParams ? new CenterLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) lp) : new CenterLayoutManager.LayoutParams(lp);
   }

   /**
    * For example, target 7 while scrollPosition is 3 gives (1, 0), and target 1 gives (-1, 0); the
    * scroller moves that way until the target is laid out.
    */
   @Override
   public PointF computeScrollVectorForPosition(int targetPosition) {
      SelsaVex.SelsaVex &= 0xe;
      int direction = calculateDirection(targetPosition);
      PointF outVector = new PointF();
      if (direction == 0) {
         return null; // 如果为0，返回null
      } else {
         outVector.x = (float) direction;
         outVector.y = 0.0F;
         return outVector;
      }
   }

   /**
    * Each call builds a new CenterSmoothScroller for the target; startSmoothScroll stops any
    * scroller that is already running.
    */
   @Override
   public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
      SelsaVex.SelsaVex &= 0xe;
      RecyclerView.SmoothScroller smoothScroller;
      smoothScroller = new CenterLayoutManager.CenterSmoothScroller(recyclerView.getContext());
      smoothScroller.setTargetPosition(position);
      startSmoothScroll(smoothScroller);
   }

   /**
    * Adds nothing to the superclass behaviour.
    */
   @Override
   public void onItemsUpdated(RecyclerView view, int positionStart, int itemCount) {
      SelsaVex.SelsaVex &= 0xe;
      super.onItemsUpdated(view, positionStart, itemCount);
   }

   /**
    * Rebuilds the whole row around anchorPosition. Plain passes with an unchanged structure return
    * early, so existing children and their scroll offset are kept.
    */
   @Override
   public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
      SelsaVex.SelsaVex &= 0xe;
      if (getItemCount() == 0) {
         // With an empty adapter this leaves anchorPosition at -1, and scraping removes any
         // children that remain.
         applyPendingPosition();
         detachAndScrapAttachedViews(recycler);
      } else {
         // No layout is done while state.isPreLayout() is true.
         if (state.isPreLayout()) {
            return;
         }

         // Layout continues only when state.getItemCount() is 0 or state.didStructureChange() is true.
         if (state.getItemCount() != 0 && !state.didStructureChange()) {
            return;
         }

         // A pending target or a cleared cache is applied only when the row is empty or the data
         // structure changed.
         if (getChildCount() == 0 || state.didStructureChange()) {
            applyPendingPosition(); // 处理未处理的滚动
         }

         // 将锚点位置限制在有效范围内
         anchorPosition = Math.min(Math.max(0, anchorPosition), getItemCount() - 1);
         detachAndScrapAttachedViews(recycler);
         layoutFromPosition(recycler, state, 0);
      }
   }

   public OrientationHelper getOrientationHelper() {
      SelsaVex.SelsaVex &= 0xe;
      if (orientationHelper == null) {
         // The helper is created once by OrientationHelper.createHorizontalHelper(this) and then reused.
         orientationHelper = OrientationHelper.createHorizontalHelper(this);
      }

      return orientationHelper;
   }

   /**
    * Creates the cache on first use, so callers always get a non-null RectCache.
    */
   public CenterLayoutManager.RectCache getRectCache() {
      SelsaVex.SelsaVex &= 0xe;
      if (rectCache == null) {
         rectCache = new CenterLayoutManager.RectCache();
      }

      return rectCache;
   }

   /**
    * The only params type checkLayoutParams accepts. addOffsets here starts from 300 and 400, so
    * an argument of 5 gives 705.
    */
   public static final class LayoutParams extends RecyclerView.LayoutParams {
      public transient long baseOffset = 300L;
      public transient long extraOffset = 400L;

      public LayoutParams(Context c, AttributeSet attrs) {
         super(c, attrs);
      }

      public long addOffsets(long value) {
         SelsaVex.SelsaVex &= 0xe;
         long total = extraOffset + baseOffset + value;
         logOffset(total);
         return total;
      }

      public void logOffset(long value) {
         SelsaVex.SelsaVex &= 0xe;
         String suffix = StringResolver.decode("OiY+bycx=");
         Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
      }

      /**
       * Used by generateDefaultLayoutParams with wrap-content width and match-parent height.
       */
      public LayoutParams(int width, int height) {
         super(width, height);
      }

      public LayoutParams(ViewGroup.MarginLayoutParams source) {
         super(source);
      }

      public LayoutParams(android.view.ViewGroup.LayoutParams source) {
         super(source);
      }
   }

   /**
    * A LinearSmoothScroller that, once the target view is laid out, scrolls by the distance that
    * puts the view's center on the center of the padded area.
    */
   public final class CenterSmoothScroller extends LinearSmoothScroller {
      public transient long baseOffset = 300L;
      public transient long extraOffset = 400L;

      public CenterSmoothScroller(Context context) {
         super(context);
      }

      public int getHorizontalOffset(View view) {
         SelsaVex.SelsaVex &= 0xe;
         RecyclerView.LayoutManager layoutManager = getLayoutManager();

         if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int leftDecoration = layoutManager.getDecoratedLeft(view) - params.leftMargin;
            final int rightDecoration = layoutManager.getDecoratedRight(view) + params.rightMargin;
            final int paddingLeft = layoutManager.getPaddingLeft();

            // This is the distance from the view's margin-inclusive center to getPaddingLeft() plus half of getWidth() - getPaddingRight() -
            // getPaddingLeft(). For example, a width of 1000 with no padding gives 500, and a view spanning 100..300 has center
            // 200, so the result is 300.
            return (int) (paddingLeft + (layoutManager.getWidth() - layoutManager.getPaddingRight() - paddingLeft) / 2.0F) - (leftDecoration + (int) ((rightDecoration - leftDecoration) / 2.0F));
         }
         else {
            return 0;
         }
      }

      /**
       * Returns 0 with CenterLayoutManager because canScrollVertically is false. Otherwise, a
       * height of 600 with no padding and a view spanning 100..200 gives 300 - 150 = 150.
       */
      public int getVerticalOffset(View view) {
         SelsaVex.SelsaVex &= 0xe;
         RecyclerView.LayoutManager layoutManager = getLayoutManager();

         if (layoutManager != null && layoutManager.canScrollVertically()) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            final int topDecoration = layoutManager.getDecoratedTop(view) - params.topMargin;
            final int bottomDecoration = layoutManager.getDecoratedBottom(view) + params.bottomMargin;
            final int paddingTop = layoutManager.getPaddingTop();

            return (int)((layoutManager.getHeight() - layoutManager.getPaddingBottom() - paddingTop) / 2.0F) - (topDecoration + (int)((bottomDecoration - topDecoration) / 2.0F));
         }
         else {
            return 0;
         }
      }

      public long addOffsets(long value) {
         SelsaVex.SelsaVex &= 0xe;
         long total = extraOffset + baseOffset + value;
         logOffset(total);
         return total;
      }

      public void logOffset(long value) {
         SelsaVex.SelsaVex &= 0xe;
         String suffix = StringResolver.decode("OiY+bycx=");
         Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
      }

      /**
       * Runs once the target view is attached. It sets the final scroll from the centering offsets
       * and uses a deceleration time for that distance.
       */
      @Override
      public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action actions) {
         SelsaVex.SelsaVex &= 0xe;
         int dx = getHorizontalOffset(targetView);
         int dy = getVerticalOffset(targetView);
         // dx and dy are combined as a Euclidean length. For example, 300 and 400 give 500, and
         // calculateTimeForDeceleration turns that into a time.
         int distance = (int) Math.sqrt(dy * dy + dx * dx);
         int time = this.calculateTimeForDeceleration(distance);
         // A time of 0 or less leaves the action unchanged.
         if (time > 0) {
            // A positive offset means the view must move right, which is a negative scroll, so
            // both offsets are negated.
            actions.update(-dx, -dy, time, mDecelerateInterpolator);
         }
      }
   }

   /**
    * Holds one Rect per adapter position for the last placement, written by fill, fillLeft,
    * fillRight and layoutAnchor.
    */
   public static final class RectCache {
      public transient long baseOffset = 300L;
      public transient long extraOffset = 400L;
      /**
       * Keyed by adapter position. Entries may share a Rect object, because fillLeft and fillRight
       * store the same Rect that they reuse for each item.
       */
      public final SparseArray<Rect> rects = new SparseArray<>();

      public long addOffsets(long value) {
         SelsaVex.SelsaVex &= 0xe;
         long total = extraOffset + baseOffset + value;
         logOffset(total);
         return total;
      }

      public void logOffset(long value) {
         SelsaVex.SelsaVex &= 0xe;
         String suffix = StringResolver.decode("OiY+bycx=");
         Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
      }
   }

   static {
      // Runs once when the class is initialized; the result of decode is not stored.
      StringResolver.decode("OgYeTwcRJk8eGBwBGCdPEB8UWj8VFxIGDlw==");
   }
}
