package selraren.greater.response.pennyweight.animaton.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An unread-count badge: white text on a red shape. Mode 0 is the empty dot (a circle); any other
 * mode is a pill whose ends are half its height round, so one digit gives a circle too.
 */
public class BadgeTextView extends AppCompatTextView {
    private final GradientDrawable shape = new GradientDrawable();
    private int mode;

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.setColor(Color.RED);
        setBackground(shape);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setMode(int mode) {
        this.mode = mode;
        applyShape(getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyShape(h);
    }

    private void applyShape(int height) {
        if (mode == 0) {
            shape.setShape(GradientDrawable.OVAL);
        } else {
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(height / 2f);
        }
    }
}
