package unnamed;

import android.widget.ImageView;

public final class ImageViewUtils {
    /**
     * 检查{@link ImageView}是否有可绘制的内容
     * @param view 要检查的{@link ImageView}
     * @return 如果{@link ImageView}有可绘制的内容，则为true，否则为false。
     */
    public static boolean hasDrawable(ImageView view) {
        return view.getDrawable() != null;
    }

    /**
     * 确保缩放类型不是{@link ImageView.ScaleType#MATRIX}
     * @param scaleType 要检查的缩放类型
     * @return 缩放类型为null时为false，否则为true
     * @throws IllegalStateException 如果缩放类型为{@link ImageView.ScaleType#MATRIX}
     */
    public static boolean isSupportedScaleType(ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            return false;
        }

        switch (scaleType) {
            case MATRIX:
                throw new IllegalStateException("Matrix scale type is not supported");
        }

        return true;
    }

    public static int getGreen(int x) {
        return (x & 0x0000FF00) >> 8;
    }
}
