/*
 * Sizes and positions a child view of a CoordinatorLayout beneath another view it depends on,
 * which a subclass picks out of the parent's dependency list through findDependency. During
 * measuring, the child gets the parent's available height plus getOverlapHeight, minus the
 * dependency's height unless shouldOverlap is true. During layout, the child is placed at the
 * dependency's bottom edge and then lifted by computeOffset, which scales range by getOffsetRatio.
 * Layout records the resulting gap in lastOffset; with no dependency, measuring returns false and
 * layout defers to the superclass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

public abstract class DependentViewBehavior extends ViewBehavior<View>
{
    /**
     * Scratch rectangles reused by every layoutChild call instead of allocating new ones:
     * childRect holds the space below the dependency, and frameRect holds the gravity-placed
     * result.
     */
    public final Rect childRect = new Rect();
    public final Rect frameRect = new Rect();
    /**
     * Largest upward shift in pixels that layoutChild applies; at its default of 0, computeOffset
     * always returns 0.
     */
    public int range;
    public int lastOffset = 0;
    
    public DependentViewBehavior() {}
    
    public DependentViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Returns the view this child follows from the parent's dependency list, or null, in which
     * case neither override positions the child itself.
     */
    public abstract View findDependency(List<View> dependencies);
    
    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed,
                                  int parentHeightMeasureSpec, int heightUsed) {
        // Only MATCH_PARENT and WRAP_CONTENT heights are resized; a fixed height returns false, so
        // CoordinatorLayout measures the child normally.
        final int childLpHeight = child.getLayoutParams().height;
        if (childLpHeight != ViewGroup.LayoutParams.MATCH_PARENT &&
                childLpHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return false;
        }
        
        View dependency = findDependency(parent.getDependencies(child));
        if (dependency != null) {
            // A size of 0, for example from an UNSPECIFIED spec, falls back to the parent's
            // current height. When the dependency draws under the system bars, the top and bottom
            // insets are added back so the child can span that area too.
            int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            if (availableHeight > 0) {
                if (androidx.core.view.ViewCompat.getFitsSystemWindows(dependency)) {
                    androidx.core.view.WindowInsetsCompat insets = parent.getLastWindowInsets();
                    if (insets != null) {
                        availableHeight += insets.getSystemWindowInsetTop()
                                + insets.getSystemWindowInsetBottom();
                    }
                }
            } else {
                availableHeight = parent.getHeight();
            }
            
            // Example with the default getOverlapHeight: available 1000 and a 200-pixel dependency
            // give 1200. Without overlap this drops back to 1000, because the child starts below
            // the dependency. With overlap the child keeps 1200 and is translated up by 200
            // instead.
            int height = availableHeight + getOverlapHeight(dependency);
            final int dependencyHeight = dependency.getMeasuredHeight();
            if (shouldOverlap()) {
                child.setTranslationY(-dependencyHeight);
            } else {
                child.setTranslationY(0);
                height -= dependencyHeight;
            }
            
            // MATCH_PARENT gets an exact height, while WRAP_CONTENT gets only an upper bound.
            parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                    View.MeasureSpec.makeMeasureSpec(height,
                            childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                                    ? View.MeasureSpec.EXACTLY
                                    : View.MeasureSpec.AT_MOST),
                    heightUsed);
            return true;
        }
        return false;
    }
    
    @Override
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        final View dependency = findDependency(parent.getDependencies(child));
        if (dependency != null) {
            final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            final Rect rect = childRect;
            // The box starts at the dependency's bottom and is as tall as the parent less bottom
            // padding and margins. It therefore runs past the parent's bottom by the dependency's
            // bottom.
            rect.set(parent.getPaddingLeft() + lp.leftMargin, dependency.getBottom()
                            + lp.topMargin,
                    parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
                    parent.getHeight() + dependency.getBottom()
                            - parent.getPaddingBottom() - lp.bottomMargin);
            
            final androidx.core.view.WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
            // Horizontal system insets are removed only when the parent applies them and the child
            // does not handle them itself.
            if (parentInsets != null
                    && androidx.core.view.ViewCompat.getFitsSystemWindows(parent)
                    && !androidx.core.view.ViewCompat.getFitsSystemWindows(child)) {
                rect.left += parentInsets.getSystemWindowInsetLeft();
                rect.right -= parentInsets.getSystemWindowInsetRight();
            }
            
            final Rect out = frameRect;
            // resolveGravity turns NO_GRAVITY into top-start, so by default the child sits in the
            // box's top corner on the start side.
            androidx.core.view.GravityCompat.apply(resolveGravity(lp.gravity), child.getMeasuredWidth(),
                    child.getMeasuredHeight(), rect, out, layoutDirection);
            
            // Example: with range 100 and the default ratio of 1, the child is drawn 100 pixels
            // higher and overlaps the dependency by that much.
            final int overlap = computeOffset(dependency);
            
            child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
            // Measured from the gravity position before the overlap shift, so it reflects margins
            // and gravity only; a topMargin of 8 with top gravity gives 8.
            lastOffset = out.top - dependency.getBottom();
        } else {
            super.layoutChild(parent, child, layoutDirection);
            // Reset so a gap from an earlier layout with a dependency is not reported.
            lastOffset = 0;
        }
    }
    
    /**
     * The float product is truncated before clamping. Example: range 100 with ratio 0.35 gives 35;
     * ratio 1.5 gives 150, clamped to 100; a negative ratio clamps to 0.
     */
    public final int computeOffset(View dependency) {
        return range == 0 ? 0 : androidx.core.math.MathUtils.clamp(
                (int) (getOffsetRatio(dependency) * range), 0, range);
    }
    
    private static int resolveGravity(int gravity) {
        return gravity == Gravity.NO_GRAVITY ? Gravity.START | Gravity.TOP : gravity;
    }
    
    /**
     * Subclasses return true to keep the full measured height and instead slide the child up over
     * the dependency by translation.
     */
    public boolean shouldOverlap() {
        return false;
    }
    
    /**
     * Fraction of range to apply; the default of 1 means the full range once range is set.
     */
    public float getOffsetRatio(View dependency) {
        return 1f;
    }
    
    /**
     * Extra height added during measuring; the default equals the dependency's height, so a
     * non-overlapping child still gets the whole available height.
     */
    public int getOverlapHeight(View dependency) {
        return dependency.getMeasuredHeight();
    }
    
    public final int getRange() {
        return range;
    }
    
    public final void setRange(int range) {
        this.range = range;
    }
    
    public final int getLastOffset() {
        return lastOffset;
    }
}
