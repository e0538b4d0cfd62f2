/*
 * Gives layout code one set of measurements for a RecyclerView layout manager along one axis: a
 * child's size with its margins, the start and end after padding, and the space between them.
 * Callers pick the axis once through createOrientationHelper and then query without checking
 * orientation again. Both anonymous subclasses read from the shared layoutManager field.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import selsavex.SelsaVex;

public abstract class LayoutSizeHelper {

    public final RecyclerView.LayoutManager layoutManager;

    public static LayoutSizeHelper createOrientationHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        SelsaVex.SelsaVex &= 0xe;
        // Orientation 0 selects createVerticalHelper and 1 selects createHorizontalHelper; any
        // other value throws IllegalArgumentException.
        switch (orientation) {
            case 0: {
                return LayoutSizeHelper.createVerticalHelper(layoutManager);
            }
            case 1: {
                return LayoutSizeHelper.createHorizontalHelper(layoutManager);
            }
        }
        throw new IllegalArgumentException(StringDecoder.decode("Gg8dTwUZBQ4dBhAWDx9PHRkOQA==="));
    }

    public static LayoutSizeHelper createVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        SelsaVex.SelsaVex &= 0xe;
        return new LayoutSizeHelper(layoutManager) {
            @Override
            public int getDecoratedMeasurement(View view) {
                SelsaVex.SelsaVex &= 0xe;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
                // The main measurement adds the start and end margins to p0(view); the other axis
                // adds the top and bottom margins to o0(view).
                return this.layoutManager.p0(view) + params.getMarginStart() + params.getMarginEnd();
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                SelsaVex.SelsaVex &= 0xe;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
                return this.layoutManager.o0(view) + params.topMargin + params.bottomMargin;
            }

            @Override
            public int getStartAfterPadding() {
                SelsaVex.SelsaVex &= 0xe;
                return this.layoutManager.b();
            }

            @Override
            public int getTotalSpace() {
                SelsaVex.SelsaVex &= 0xe;
                // The total space always equals end minus start. For example, H0 100, b 10 and a 5
                // give start 10, end 95 and total 85.
                return this.layoutManager.H0() - this.layoutManager.b() - this.layoutManager.a();
            }

            @Override
            public int getEndAfterPadding() {
                SelsaVex.SelsaVex &= 0xe;
                return this.layoutManager.H0() - this.layoutManager.a();
            }
        };
    }

    public static LayoutSizeHelper createHorizontalHelper(final RecyclerView.LayoutManager layoutManager) {
        SelsaVex.SelsaVex &= 0xe;
        // Mirror of the vertical helper. The margin pairs are swapped between the two
        // measurements, and each formula uses the other axis's size and paddings.
        return new LayoutSizeHelper(layoutManager) {
            @Override
            public int getDecoratedMeasurement(View view) {
                SelsaVex.SelsaVex &= 0xe;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
                return this.layoutManager.o0(view) + params.topMargin + params.bottomMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                SelsaVex.SelsaVex &= 0xe;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
                return this.layoutManager.p0(view) + params.getMarginStart() + params.getMarginEnd();
            }

            @Override
            public int getStartAfterPadding() {
                SelsaVex.SelsaVex &= 0xe;
                return this.layoutManager.t();
            }

            @Override
            public int getTotalSpace() {
                SelsaVex.SelsaVex &= 0xe;
                // The same relation holds with t0, t and d: the total space equals
                // getEndAfterPadding minus getStartAfterPadding.
                return this.layoutManager.t0() - this.layoutManager.t() - this.layoutManager.d();
            }

            @Override
            public int getEndAfterPadding() {
                SelsaVex.SelsaVex &= 0xe;
                return this.layoutManager.t0() - this.layoutManager.d();
            }
        };
    }

    /**
     * Because the constructor is private, only the anonymous subclasses inside this class can
     * create instances, so the factories are the only way to obtain one.
     */
    private LayoutSizeHelper(RecyclerView.LayoutManager layoutManager) {
        new Rect();
        this.layoutManager = layoutManager;
    }

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getEndAfterPadding();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

}
