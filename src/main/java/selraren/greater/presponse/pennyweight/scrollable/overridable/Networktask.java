package selraren.greater.presponse.pennyweight.scrollable.overridable;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n;
import androidx.recyclerview.widget.r;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.StringResolver;

public class Networktask
   extends RecyclerView.o
   implements RecyclerView.z.b
{
   public transient long baseOffset;
   public transient long extraOffset;
   public int scrollPosition;
   public int anchorPosition;
   public int pendingPosition;
   public Networktask.RectCache rectCache;
   public androidx.recyclerview.widget.r orientationHelper;

   private int calculateDirection(int targetPosition) {
      SelsaVex.SelsaVex &= 0xe;
      if (g0() == 0) {
         return -1;
      } else {
         // Only 1 or -1 is ever returned. Targets at or after scrollPosition give 1, and -1 is
         // also returned when g0() is 0.
         return targetPosition >= scrollPosition ? 1 : -1;
      }
   }

   private void fillLayout(RecyclerView.v recycler, RecyclerView.a0 state, int delta) {
      SelsaVex.SelsaVex &= 0xe;
      if (v0() == 0) {
         return;
      }

      fill(recycler, state, delta);
   }

   private void fillLeft(RecyclerView.v recycler, int position, int r, int limit) {
      SelsaVex.SelsaVex &= 0xe;
      Rect rect = new Rect();
      final int contentHeight = getContentHeight();

      while (position >= 0 && r > limit) {
         View view = recycler.o(position);
         B(view, 0);
         V0(view, 0, 0);
         int width = p0(view);
         int height = o0(view);
         // Each item is centered in getContentHeight() and shifted by t(). For example, 600 and
         // height 200 with t() 20 give a top of 220.
         int itemRow = (int) ((contentHeight - height) / 2.0F + t());

         rect.set(r - width, itemRow, r, itemRow + height);
         T0(view, rect.left, rect.top, rect.right, rect.bottom);
         r = rect.left;

         scrollPosition = position;
         position--;

         // position has already been decremented, so position + 1 is the index just placed.
         if (getRectCache().rects.get(position + 1) == null) {
            getRectCache().rects.put(position + 1, rect);
         }
         else {
            getRectCache().rects.get(position + 1).set(rect);
         }
      }
   }

   private void fillRight(RecyclerView.v recycler, int position, int l, int limit) {
      SelsaVex.SelsaVex &= 0xe;
      Rect rect = new Rect();
      final int contentHeight = getContentHeight();

      while (position < v0() && l < limit) {
         View view = recycler.o(position);
         A(view);
         V0(view, 0, 0);
         int width = p0(view);
         int height = o0(view);
         int itemRow = (int) ((contentHeight - height) / 2.0F + t());

         rect.set(l, itemRow, l + width, itemRow + height);
         T0(view, rect.left, rect.top, rect.right, rect.bottom);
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

   private void fill(RecyclerView.v recycler, RecyclerView.a0 state, int delta) {
      SelsaVex.SelsaVex &= 0xe;
      int start = getOrientationHelper().m();
      int end = getOrientationHelper().i();
      int position;
      int r;
      int cachedIndex;
      Rect rect;

      // 回收滑出可见区域的 view
      if (g0() > 0) {
         if (delta >= 0) {
            // 如果 delta >= 0 说明是向左边滑动，从 0 开始遍历
            for (position = 0, cachedIndex = 0; position < g0() ; position++, cachedIndex--) {
               View view = f0(position + cachedIndex);
               if (q0(view) - delta >= start) {
                  break;
               }
               I1(view, recycler);
               scrollPosition++;
            }
         } else {
            // 如果 delta < 0 说明是向右边移动，从最后一个view开始遍历
            for (position = g0() - 1; position >= 0; position--) {
               View view = f0(position);
               if (n0(view) - delta > end) {
                  I1(view, recycler);
               }
            }
         }
      }

      position = scrollPosition;
      final int contentHeight = getContentHeight();

      if (delta >= 0) {
         // 如果向左滑动
         r = g0() != 0 ? q0(f0(g0() - 1)) : -1;

         if (g0() != 0) {
            position = A0(f0(g0() - 1)) + 1;
         }

         // Items are added while r < end + delta. For example, end 1080 and delta 50 fill until an
         // edge reaches 1130, which covers the strip being scrolled in.
         for (cachedIndex = position;
            cachedIndex < v0() && r < end + delta;
            r = rect.right, ++cachedIndex
         ) {
            rect = getRectCache().rects.get(cachedIndex);
            View view = recycler.o(cachedIndex);
            A(view);
            if (rect == null) {
               rect = new Rect();
               getRectCache().rects.put(cachedIndex, rect);
            }

            V0(view, 0, 0);
            int width = p0(view);
            int height = o0(view);
            int itemRow = (int) ((contentHeight - height) / 2.0F + t());

            if (r == -1 && position == 0) {
               int left = (int) ((getContentWidth() - width) / 2.0F + v());

               rect.set(left, itemRow, left + width, itemRow + height);
            }
            else {
               rect.set(r, itemRow, r + width, itemRow + height) ;
            }

            T0(view, rect.left, rect.top, rect.right, rect.bottom);
         }
      }
      else  {
         // 如果向右滑动
         r = g0() > 0 ? n0(f0(0)) : -1;
         // Here delta is negative, so start 0 and delta -50 fill until r <= -50. scrollPosition
         // ends at the lowest index placed.
         for (cachedIndex = g0() > 0 ? A0(f0(0)) - 1 : position; cachedIndex >= 0 && r > start + delta; r = rect.left, --cachedIndex) {
            rect = getRectCache().rects.get(cachedIndex);
            View view = recycler.o(cachedIndex);
            B(view, 0);
            if (rect == null) {
               rect = new Rect();
               getRectCache().rects.put(cachedIndex, rect);
            }

            V0(view, 0, 0);
            int width = p0(view);
            int height = o0(view);
            int itemRow = (int) ((contentHeight - height) / 2.0F + t());
            rect.set(r - width, itemRow, r, itemRow + height);
            T0(view, rect.left, rect.top, rect.right, rect.bottom);
            scrollPosition = cachedIndex;
         }
      }
   }

   private void layoutFromPosition(RecyclerView.v recycler, RecyclerView.a0 state, int pendingOffset) {
      SelsaVex.SelsaVex &= 0xe;
      layoutAnchor(recycler, state);
      throw null;
   }

   private void layoutAnchor(RecyclerView.v recycler, RecyclerView.a0 state) {
      SelsaVex.SelsaVex &= 0xe;
      T(recycler);

      final int start = getOrientationHelper().m();
      final int end = getOrientationHelper().i();
      final int position = anchorPosition;

      Rect rect = new Rect();
      final int contentHeight = getContentHeight();
      View view = recycler.o(anchorPosition);
      B(view, 0);
      V0(view, 0, 0);
      int width = p0(view);
      int height = o0(view);
      int itemRow = (int) ((contentHeight - height) / 2.0F + t());
      //水平居中
      int l = (int) ((getContentWidth() - width) / 2.0F + v());
      rect.set(l, itemRow, l + width, itemRow + height);
      T0(view, rect.left, rect.top, rect.right, rect.bottom);

      if (getRectCache().rects.get(position) == null) {
         getRectCache().rects.put(position, rect);
      }
      else {
         getRectCache().rects.get(position).set(rect);
      }

      scrollPosition = position;

      int r = n0(view);
      int l1 = q0(view);
      // Neighbors are filled outward from the anchor: leftward until start and rightward until
      // end. fillLeft lowers scrollPosition to the first index it places.
      fillLeft(recycler, anchorPosition - 1, r, start);
      fillRight(recycler, anchorPosition + 1, l1, end);
   }

   private int getContentWidth() {
      SelsaVex.SelsaVex &= 0xe;
      // This is H0() minus p() and v(). It is the width that centering in layoutAnchor and fill
      // measures against.
      return H0() - p() - v();
   }

   private int getContentHeight() {
      SelsaVex.SelsaVex &= 0xe;
      return t0() - d() - t();
   }

   private void applyPendingPosition() {
      SelsaVex.SelsaVex &= 0xe;
      if (rectCache != null) {
         // Clearing the cached rects makes every item be placed again from the new anchor.
         rectCache.rects.clear();
      }

      // -1 means there is no pending position, so the current anchor is kept.
      if (pendingPosition != -1) {
         anchorPosition = pendingPosition;
      }

      // anchorPosition is clamped into [0, v0() - 1]. Because min is applied last, v0() = 0 yields
      // -1.
      anchorPosition = Math.min(Math.max(0, anchorPosition), v0() - 1);
      scrollPosition = anchorPosition;
      pendingPosition = -1;
   }

   @Override
   public boolean H() {
      SelsaVex.SelsaVex &= 0xe;
      return true;
   }

   @Override
   public boolean I() {
      SelsaVex.SelsaVex &= 0xe;
      return false;
   }

   @Override
   public boolean J(RecyclerView.p lp) {
      SelsaVex.SelsaVex &= 0xe;
      return lp instanceof Networktask.LayoutParams;
   }

   @Override
   public int S1(int dx, RecyclerView.v recycler, RecyclerView.a0 state) {
      SelsaVex.SelsaVex &= 0xe;
      int offset = 0;

      if (g0() != 0 && dx != 0) {
         int distance = -dx; // 滑动距离正负
         // leftX is the midpoint between m() and i(). For example, m() = 0 and i() = 1080 give
         // 540. The clamps below stop scrolling once the edge child's center reaches this line.
         final int leftX = getOrientationHelper().m() + (getOrientationHelper().i() - getOrientationHelper().m()) / 2;
         if (dx > 0) {
            /* 左滑 */
            if (A0(f0(g0() - 1)) == v0() - 1) {
               /* 如果最后一个 view 就是末尾的 item，则需要限制 dx 的值，以免把 ItemView 滑出屏幕 */
               View lastView = f0(g0() - 1);
               int child_center = (lastView.getRight() - lastView.getLeft()) / 2 + lastView.getLeft();
               // The last item's center may move onto leftX but never past it. For example, center
               // 700, leftX 540 and dx 300 give dx 160. A center already at or left of leftX gives
               // 0.
               dx = Math.max(0, Math.min(dx, child_center - leftX));
               distance = -dx;
            }
         } else {
            /* 右滑 */
            if (scrollPosition == 0) {
               /* 如果第一个 view 已经是首个 item ，则需要限制 dx，以免把 ItemView 滑出屏幕 */
               View lastView = f0(0);
               int child_center = (lastView.getRight() - lastView.getLeft()) / 2 + lastView.getLeft();
               // This mirrors the cap above and keeps dx within [child_center - leftX, 0]. For
               // example, center 400, leftX 540 and dx -300 give -140.
               dx = Math.min(0, Math.max(dx, child_center - leftX));
               distance = -dx;
            }
         }

         getRectCache().getClass();
         // fill receives the clamped dx with its own sign, and it subtracts this delta from the
         // current edges itself. That is why it runs before X0(distance).
         fillLayout(recycler, state, -distance);
         X0(distance);
         // The return value is the clamped dx. It stays 0 when g0() is 0 or dx is 0.
         offset = -distance;
      }

      return offset;
   }

   @Override
   public int U1(int dy, RecyclerView.v recycler, RecyclerView.a0 state) {
      SelsaVex.SelsaVex &= 0xe;
      int offset = 0;

      if (g0() != 0 && dy != 0) {
         int distance = -dy; // 滑动距离正负
         final int topY = getOrientationHelper().m() + (getOrientationHelper().i() - getOrientationHelper().m()) / 2;
         if (dy > 0) {
            /* 上滑 */
            if (A0(f0(g0() - 1)) == v0() - 1) {
               /* 如果最后一个 view 就是末尾的 item，则需要限制 dy 的值，以免把 ItemView 滑出屏幕 */
               View lastView = f0(g0() - 1);
               int child_center = (l0(lastView) - r0(lastView)) / 2 + r0(lastView);
               dy = Math.max(0, Math.min(dy, child_center - topY));
               distance = -dy;
            }
         } else {
            /* 下滑 */
            if (scrollPosition == 0) {
               /* 如果第一个 view 已经是首个 item ，则需要限制 dy，以免把 ItemView 滑出屏幕 */
               View lastView = f0(0);
               int child_center = (l0(lastView) - r0(lastView)) / 2 + r0(lastView);
               dy = Math.min(0, Math.max(dy, child_center - topY));
               distance = -dy;
            }
         }

         getRectCache().getClass();
         fillLayout(recycler, state, -distance);
         Y0(distance);
         offset = -distance;
      }

      return offset;
   }

   public long addOffsets(long value) {
      SelsaVex.SelsaVex &= 0xe;
      // In the nested classes the fields default to 300 and 400, so addOffsets(0) returns 700. In
      // the outer class they default to 0.
      long total = extraOffset + baseOffset + value;
      logOffset(total);
      return total;
   }

   @Override
   public RecyclerView.p a0() {
      SelsaVex.SelsaVex &= 0xe;
      // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so items wrap their width and fill the
      // height.
      return new Networktask.LayoutParams(-2, -1);
   }

   public void logOffset(long value) {
      SelsaVex.SelsaVex &= 0xe;
      String suffix = StringResolver.decode("OiY+bycx=");
      Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
   }

   @Override
   public RecyclerView.p b0(Context c, AttributeSet attrs) {
      SelsaVex.SelsaVex &= 0xe;
      return new Networktask.LayoutParams(c, attrs);
   }

   @Override
   public RecyclerView.p c0(android.view.ViewGroup.LayoutParams lp) {
      SelsaVex.SelsaVex &= 0xe;
      // Margin params go through the MarginLayoutParams constructor so their margins carry over.
      return lp instanceof ViewGroup.MarginLayoutParams ? new Networktask.LayoutParams((ViewGroup.MarginLayoutParams) lp) : new Networktask.LayoutParams(lp);
   }

   @Override
   public PointF f(int targetPosition) {
      SelsaVex.SelsaVex &= 0xe;
      int direction = calculateDirection(targetPosition);
      PointF outVector = new PointF();
      if (direction == 0) {
         return null; // 如果为0，返回null
      } else {
         // The direction goes into x only and y stays 0, so scrolling toward a target is
         // horizontal.
         outVector.x = (float) direction;
         outVector.y = 0.0F;
         return outVector;
      }
   }

   @Override
   public void g2(RecyclerView recyclerView, RecyclerView.a0 state, int position) {
      SelsaVex.SelsaVex &= 0xe;
      RecyclerView.z smoothScroller;
      smoothScroller = new Networktask.CenterSmoothScroller(recyclerView.getContext());
      smoothScroller.p(position);
      h2(smoothScroller);
   }

   @Override
   public void p1(RecyclerView view, int positionStart, int itemCount) {
      SelsaVex.SelsaVex &= 0xe;
      super.p1(view, positionStart, itemCount);
   }

   @Override
   public void s1(RecyclerView.v recycler, RecyclerView.a0 state) {
      SelsaVex.SelsaVex &= 0xe;
      if (v0() == 0) {
         applyPendingPosition();
         T(recycler);
      } else {
         // No layout is done while state.f() is true.
         if (state.f()) {
            return;
         }

         // Layout continues only when state.c() is 0 or state.b() is true.
         if (state.c() != 0 && !state.b()) {
            return;
         }

         if (g0() == 0 || state.b()) {
            applyPendingPosition(); // 处理未处理的滚动
         }

         // 将锚点位置限制在有效范围内
         anchorPosition = Math.min(Math.max(0, anchorPosition), v0() - 1);
         T(recycler);
         layoutFromPosition(recycler, state, 0);
      }
   }

   public androidx.recyclerview.widget.r getOrientationHelper() {
      SelsaVex.SelsaVex &= 0xe;
      if (orientationHelper == null) {
         // The helper is created once by r.a(this) and then reused.
         orientationHelper = r.a(this);
      }

      return orientationHelper;
   }

   public Networktask.RectCache getRectCache() {
      SelsaVex.SelsaVex &= 0xe;
      // The cache is created lazily, so getRectCache() never returns null.
      if (rectCache == null) {
         rectCache = new Networktask.RectCache();
      }

      return rectCache;
   }

   public static final class LayoutParams extends RecyclerView.p {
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

   public final class CenterSmoothScroller extends n {
      public transient long baseOffset = 300L;
      public transient long extraOffset = 400L;

      public CenterSmoothScroller(Context context) {
         super(context);
      }

      public int getHorizontalOffset(View view) {
         SelsaVex.SelsaVex &= 0xe;
         RecyclerView.o layoutManager = e();

         if (layoutManager != null && layoutManager.H()) {
            RecyclerView.p params = (RecyclerView.p) view.getLayoutParams();
            final int leftDecoration = layoutManager.n0(view) - params.leftMargin;
            final int rightDecoration = layoutManager.q0(view) + params.rightMargin;
            final int paddingLeft = layoutManager.v();

            // This is the distance from the view's margin-inclusive center to half of H0() - p() -
            // v(). For example, a width of 1000 gives 500, and a view spanning 100..300 has center
            // 200, so the result is 300.
            return (int) ((layoutManager.H0() - layoutManager.p() - paddingLeft) / 2.0F) - (leftDecoration + (int) ((rightDecoration - leftDecoration) / 2.0F));
         }
         else {
            return 0;
         }
      }

      public int getVerticalOffset(View view) {
         SelsaVex.SelsaVex &= 0xe;
         RecyclerView.o layoutManager = e();

         if (layoutManager != null && layoutManager.I()) {
            RecyclerView.p params = (RecyclerView.p)view.getLayoutParams();
            final int topDecoration = layoutManager.r0(view) - params.topMargin;
            final int bottomDecoration = layoutManager.l0(view) + params.bottomMargin;
            final int paddingTop = layoutManager.t();

            return (int)((layoutManager.t0() - layoutManager.d() - paddingTop) / 2.0F) - (topDecoration + (int)((bottomDecoration - topDecoration) / 2.0F));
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

      @Override
      public void o(View targetView, RecyclerView.a0 state, RecyclerView.z.a actions) {
         SelsaVex.SelsaVex &= 0xe;
         int dx = getHorizontalOffset(targetView);
         int dy = getVerticalOffset(targetView);
         // dx and dy are combined as a Euclidean length. For example, 300 and 400 give 500, and
         // w() turns that into a time.
         int distance = (int) Math.sqrt(dy * dy + dx * dx);
         int time = this.w(distance);
         if (time > 0) {
            // The offsets are negated because they measure the centre minus the view. actions is
            // updated only when time is positive.
            actions.d(-dx, -dy, time, l);
         }
      }
   }

   public static final class RectCache {
      public transient long baseOffset = 300L;
      public transient long extraOffset = 400L;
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
      StringResolver.decode("OgYeTwcRJk8eGBwBGCdPEB8UWj8VFxIGDlw==");
   }
}
