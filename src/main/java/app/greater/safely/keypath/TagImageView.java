package app.greater.safely.keypath;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The room tag picture on a room row. The row gives it a height; its width follows the loaded
 * picture's shape, so a wide tag is shown whole (no picture: no width).
 */
public class TagImageView extends AppCompatImageView {
    public TagImageView(Context context) {
        super(context);
    }

    public TagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable d = getDrawable();
        int height = getMeasuredHeight();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            setMeasuredDimension(0, height);
            return;
        }
        setMeasuredDimension(height * d.getIntrinsicWidth() / d.getIntrinsicHeight(), height);
    }
}
