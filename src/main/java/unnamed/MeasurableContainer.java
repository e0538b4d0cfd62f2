/*
 * Holds margin, direction and measured-size state for a w91 container, and measures its children
 * through a measurer obtained from the n60 parent. measureChild and measureAllChildren both load
 * the reused measureResult record with width and height behaviours and sizes, let the measurer
 * fill in the results, and copy those onto the child. resolveMargins maps the start and end
 * margins to left and right for the layout direction.
 */
package unnamed;

import java.util.HashSet;

public class MeasurableContainer extends w91 {
   public int margin;
   public int leftMargin;
   public int startMargin;
   public int endMargin;
   public int resolvedLeft;
   public int resolvedRight;
   public boolean rtl;
   public int measuredWidth;
   public int measuredHeight;
   /**
    * Shared by every measurement, so its contents hold only until the next measure call.
    */
   public final zk.a measureResult;
   public zk.b measurer;

   public MeasurableContainer() {
      this.margin = 0;
      this.leftMargin = 0;
      this.startMargin = 0;
      this.endMargin = 0;
      this.resolvedLeft = 0;
      this.resolvedRight = 0;
      this.rtl = false;
      this.measuredWidth = 0;
      this.measuredHeight = 0;
      this.measureResult = new zk.a();
      this.measurer = null;
   }

   public int getResolvedRight() {
      return this.resolvedRight;
   }

   public int getMargin() {
      return this.margin;
   }

   public void onBoundsChanged(int startX, int startY, int endX, int endY) {
   }

   public void measureChild(m60 childWidget, m60.b childWidth, int maxSize, m60.b childHeight, int maxSize2) {
      // The measurer is fetched from N() once and cached for later calls.
      while(this.measurer == null && this.N() != null) {
         this.measurer = ((n60)this.N()).I1();
      }

      zk.a measure = this.measureResult;
      measure.a = childWidth;
      measure.b = childHeight;
      measure.c = maxSize;
      measure.d = maxSize2;
      // The measurer reads fields a to d and writes its results to e through h; measureAllChildren
      // applies e, f and g but not h.
      this.measurer.b(childWidget, measure);
      childWidget.k1(measure.e);
      childWidget.L0(measure.f);
      childWidget.K0(measure.h);
      childWidget.A0(measure.g);
   }

   public boolean measureAllChildren() {
      zk.b measurer = null;
      // Unlike measureChild, this looks up the measurer through X on every call, and returns false
      // without measuring anything when none is found.
      if (this.X != null) {
         measurer = ((n60)this.X).I1();
      }

      if (measurer == null) {
         return false;
      } else {
         for(int index = 0; index < this.y0; ++index) {
            m60 child = this.x0[index];
            if (child != null && !(child instanceof y71)) {
               m60.b horizontalBehavior = child.w(0);
               m60.b verticalBehavior = child.w(1);
               // children that match constraints in both directions are left for the solver
               if (horizontalBehavior != m60.b.MATCH_CONSTRAINT || child.t == 1 || verticalBehavior != m60.b.MATCH_CONSTRAINT || child.u == 1) {
                  // A MATCH_CONSTRAINT axis that still gets measured is treated as WRAP_CONTENT,
                  // sized from the child's X() and z().
                  if (horizontalBehavior == m60.b.MATCH_CONSTRAINT) {
                     horizontalBehavior = m60.b.WRAP_CONTENT;
                  }

                  if (verticalBehavior == m60.b.MATCH_CONSTRAINT) {
                     verticalBehavior = m60.b.WRAP_CONTENT;
                  }

                  zk.a measure = this.measureResult;
                  measure.a = horizontalBehavior;
                  measure.b = verticalBehavior;
                  measure.c = child.X();
                  measure.d = child.z();
                  measurer.b(child, measure);
                  child.k1(measure.e);
                  child.L0(measure.f);
                  child.A0(measure.g);
               }
            }
         }

         return true;
      }
   }

   public boolean isRtl() {
      return this.rtl;
   }

   public void setRtl(boolean rtl) {
      this.rtl = rtl;
   }

   public void setMeasuredSize(int width, int height) {
      this.measuredWidth = width;
      this.measuredHeight = height;
   }

   public void setAllMargins(int margin) {
      this.margin = margin;
      this.leftMargin = margin;
      this.startMargin = margin;
      this.endMargin = margin;
   }

   public void setLeftMargin(int leftMargin) {
      this.leftMargin = leftMargin;
   }

   public void setEndMargin(int endMargin) {
      this.endMargin = endMargin;
   }

   public void setResolvedLeft(int leftMargin) {
      this.resolvedLeft = leftMargin;
   }

   public void setResolvedRight(int endMargin) {
      this.resolvedRight = endMargin;
   }

   public void setStartMargin(int startMargin) {
      this.startMargin = startMargin;
      // Also overwrites both resolved sides, so resolveMargins must run afterwards to get
      // direction-specific values.
      this.resolvedLeft = startMargin;
      this.resolvedRight = startMargin;
   }

   public void setMargin(int margin) {
      this.margin = margin;
   }

   public void resolveMargins(boolean isRTL) {
      // When start and end are both 0 or less, the resolved values stay unchanged. Example: start
      // 8 and end 0 give left 0 and right 8 in RTL, and left 8 and right 0 otherwise.
      if (this.startMargin > 0 || this.endMargin > 0) {
         if (isRTL) {
            this.resolvedLeft = this.endMargin;
            this.resolvedRight = this.startMargin;
         } else {
            this.resolvedLeft = this.startMargin;
            this.resolvedRight = this.endMargin;
         }
      }

   }

   public void invalidateChildren() {
      for(int i = 0; i < this.y0; ++i) {
         m60 child = this.x0[i];
         if (child != null) {
            child.U0(true);
         }
      }

   }

   /**
    * Returns true at the first of the first y0 slots found in the set, and false if none is.
    */
   public boolean containsChild(HashSet<m60> children) {
      for(int i = 0; i < this.y0; ++i) {
         if (children.contains(this.x0[i])) {
            return true;
         }
      }

      return false;
   }

   public int getMeasuredHeight() {
      return this.measuredHeight;
   }

   public int getMeasuredWidth() {
      return this.measuredWidth;
   }

   public int getLeftMargin() {
      return this.leftMargin;
   }

   public int getResolvedLeft() {
      return this.resolvedLeft;
   }

   @Override
   public void c(n60 container) {
      this.invalidateChildren();
   }
}
