/*
 * Resolves a barrier widget's position from the anchors of the widgets it references.
 * resolveBarrier has to run first: it picks the side from the barrier type (0 left, 1 right, 2
 * top, 3 bottom), links startNode to the matching anchor of each included child, and makes both
 * ends of the barrier's own run depend on startNode. updateBarrierPosition then folds the target
 * values into one coordinate and resolves startNode. applyMargin copies that value onto the
 * widget's X or Y.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.Barrier;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public final class BarrierAnchorRule extends BaseAnchorRule {
   public BarrierAnchorRule(ConstraintWidget widget) {
      super(widget);
   }

   /**
    * Makes anchor a dependent of startNode and records startNode among its targets, so the anchor
    * follows the barrier once startNode resolves.
    */
   private void linkAnchor(ConstraintAnchor anchor) {
      ConstraintAnchor node = this.startNode;
      node.dependents.add(anchor);
      anchor.targets.add(node);
   }

   @Override
   public void applyMargin() {
      ConstraintWidget current = this.widget;
      // Types 0 and 1 are the horizontal barriers and move X; every other type moves Y.
      if (current instanceof BarrierWidget) {
         int barrierType = ((BarrierWidget)current).getBarrierType();
         if (barrierType != 0 && barrierType != 1) {
            this.widget.setY(this.startNode.value);
         } else {
            this.widget.setX(this.startNode.value);
         }
      }

   }

   @Override
   public boolean isSupported() {
      return false;
   }

   @Override
   public void reset() {
      this.group = null;
      this.startNode.clear();
   }

   @Override
   public void updateBarrierPosition(LayoutPass pass) {
      BarrierWidget barrier = (BarrierWidget)this.widget;
      int barrierType = barrier.getBarrierType();
      ConstraintAnchor node = this.startNode;
      // min starts at -1 as a not-yet-seen marker. With no targets, min stays -1 and max stays 0,
      // so the barrier resolves to margin - 1 or to margin.
      int max = 0;
      int min = -1;

      for (ConstraintAnchor target : (ArrayList<ConstraintAnchor>) node.targets) {
         int value = target.value;
         if (min == -1 || value < min) {
            min = value;
         }

         if (max < value) {
            max = value;
         }
      }

      // Left and top barriers take the smallest target, right and bottom ones the largest.
      if (barrierType != 0 && barrierType != 2) {
         // Example: targets 10, 40 and 25 with margin 8 resolve a right barrier to 48 here, and a
         // left barrier to 18 in the branch below.
         node.resolve(barrier.getMargin() + max);
      } else {
         node.resolve(barrier.getMargin() + min);
      }
   }

   @Override
   public void resolveBarrier() {
      if (this.widget instanceof BarrierWidget) {
         ConstraintAnchor node = this.startNode;
         node.delegated = true;
         BarrierWidget barrier = (BarrierWidget)this.widget;
         int barrierType = barrier.getBarrierType();
         boolean allowsGoneWidget = barrier.allowsGoneWidget();
         int index;
         ConstraintWidget child;
         ConstraintAnchor childAnchor;
         if (barrierType != 0) {
            if (barrierType != 1) {
               if (barrierType != 2) {
                  if (barrierType != 3) {
                     // An unknown type returns before linking anything, so updateBarrierPosition
                     // finds no targets.
                     return;
                  }

                  node.type = ConstraintAnchor.Type.BOTTOM;

                  for(index = 0; index < barrier.widgetsCount; ++index) {
                     child = barrier.widgets[index];
                     // Visibility 8 means gone; such children are skipped unless the barrier
                     // allows gone widgets.
                     if (allowsGoneWidget || child.getVisibility() != 8) {
                        childAnchor = child.verticalRun.endNode;
                        // The two-way link lets the child's end notify the barrier and lets
                        // updateBarrierPosition read the child's value from node.targets.
                        childAnchor.dependents.add(node);
                        node.targets.add(childAnchor);
                     }
                  }

                  // Both ends of the barrier's own vertical run follow startNode.
                  this.linkAnchor(this.widget.verticalRun.startNode);
                  this.linkAnchor(this.widget.verticalRun.endNode);
                  return;
               }

               node.type = ConstraintAnchor.Type.TOP;

               for(index = 0; index < barrier.widgetsCount; ++index) {
                  child = barrier.widgets[index];
                  if (allowsGoneWidget || child.getVisibility() != 8) {
                     childAnchor = child.verticalRun.startNode;
                     childAnchor.dependents.add(node);
                     node.targets.add(childAnchor);
                  }
               }

               this.linkAnchor(this.widget.verticalRun.startNode);
               this.linkAnchor(this.widget.verticalRun.endNode);
               return;
            }

            node.type = ConstraintAnchor.Type.RIGHT;

            for(index = 0; index < barrier.widgetsCount; ++index) {
               child = barrier.widgets[index];
               if (allowsGoneWidget || child.getVisibility() != 8) {
                  childAnchor = child.horizontalRun.endNode;
                  childAnchor.dependents.add(node);
                  node.targets.add(childAnchor);
               }
            }

            this.linkAnchor(this.widget.horizontalRun.startNode);
            this.linkAnchor(this.widget.horizontalRun.endNode);
            return;
         }

         node.type = ConstraintAnchor.Type.LEFT;

         for(index = 0; index < barrier.widgetsCount; ++index) {
            child = barrier.widgets[index];
            if (allowsGoneWidget || child.getVisibility() != 8) {
               childAnchor = child.horizontalRun.startNode;
               childAnchor.dependents.add(node);
               node.targets.add(childAnchor);
            }
         }

         this.linkAnchor(this.widget.horizontalRun.startNode);
         this.linkAnchor(this.widget.horizontalRun.endNode);
      }

   }
}
