/*
 * Numeric code entry field that hides the EditText's own text and cursor and paints maxLength
 * rounded cells itself. The constructors read styled attributes first, then set up paints and
 * input behaviour. onTextChanged copies accepted input into the text field, and onDraw uses it to
 * colour cell borders and draw a dot or a character for each entered digit; onMeasure derives the
 * height from the width. maxLength must be positive, since onDraw and onMeasure divide by it.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

import selsavex.SelsaVex;

import unnamed.AttrIds2;
import unnamed.StringResolver;
import unnamed.Logger4;

/**
 * A transparent EditText overlay that draws rounded cells on top and hides the cursor,
 * creating a PIN-entry field. Text entry is constrained to a max length and the keyboard
 * type is restricted to numbers.
 * <p>
 * Use {@link #setOnTextChangedListener(OnTextChangedListener)} to receive callbacks when
 * the text changes.
 */
public class PwdEditText extends AppCompatEditText {

    public transient long shortDelay = 300;
    public transient long longDelay = 400;
    /**
     * Receives the current text after each change; null means no callback.
     */
    public OnTextChangedListener listener;
    /**
     * Cell rectangles from the latest onDraw, indexed by character position.
     */
    public ArrayList<RectF> cellRects;

    public final Context context;
    public Paint borderPaint;
    public Paint fillPaint;
    public Paint textPaint;
    public int textSize;
    public int inactiveColor;
    public int activeColor;
    public int cellFillColor;
    public int textColor;
    public int cursorColor;
    public int borderWidth;
    public int dotRadius;
    public int insetX;
    public int insetY;
    public int cornerRadius;
    public boolean showDots;
    public boolean showCursor;
    public int maxLength;
    /**
     * Copy of the accepted input, never longer than maxLength. It is null only until initPaints
     * runs, which onTextChanged relies on.
     */
    public String text;

    public PwdEditText(Context context) {
        super(context);
        this.context = context;
        this.readAttributes(null);
        this.initPaints();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.readAttributes(attrs);
        this.initPaints();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.readAttributes(attrs);
        this.initPaints();
    }

    private void initPaints() {
        SelsaVex.SelsaVex &= 0xe;
        // 0x00FFFFFF has zero alpha, so the framework-drawn text is invisible and only the painted
        // cells show the input.
        this.setTextColor(16777215);
        this.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.borderPaint = new Paint();
        this.fillPaint = new Paint();
        this.textPaint = new Paint();
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.cellRects = new ArrayList<>();
        this.text = "";
        // With the background, long click, text selection and cursor removed, nothing of the stock
        // EditText is visible or usable apart from typing.
        this.setBackgroundDrawable(null);
        this.setLongClickable(false);
        this.setTextIsSelectable(false);
        this.setCursorVisible(false);
    }

    private void readAttributes(AttributeSet attrs) {
        SelsaVex.SelsaVex &= 0xe;
        // Attributes are read by position in the AttrIds2.PwdEditText array, and each value falls
        // back to the default given in its call when absent.
        TypedArray a = this.context.obtainStyledAttributes(attrs, AttrIds2.PwdEditText);
        if (a != null) {
            // Six cells by default.
            this.maxLength = a.getInt(10, 6);
            this.insetX = a.getDimensionPixelSize(7, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, this.getResources().getDisplayMetrics()));
            this.insetY = a.getDimensionPixelSize(7, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, this.getResources().getDisplayMetrics()));
            this.borderWidth = a.getDimensionPixelSize(8, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, this.getResources().getDisplayMetrics()));
            this.cornerRadius = a.getDimensionPixelSize(6, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, this.getResources().getDisplayMetrics()));
            this.dotRadius = a.getDimensionPixelSize(2, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.0F, this.getResources().getDisplayMetrics()));
            this.textSize = a.getDimensionPixelSize(11, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0F, this.getResources().getDisplayMetrics()));
            this.activeColor = a.getColor(1, -12267935);
            this.inactiveColor = a.getColor(3, -3092272);
            this.cellFillColor = a.getColor(0, -921103);
            this.textColor = a.getColor(9, -12303292);
            this.cursorColor = a.getColor(12, -12303292);
            this.showDots = a.getBoolean(4, true);
            this.showCursor = a.getBoolean(5, false);
            a.recycle();
        }

    }

    public int getMaxLength() {
        SelsaVex.SelsaVex &= 0xe;
        return this.maxLength;
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.listener = listener;
    }

    public long computeDelay(long cpuDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = longDelay + shortDelay + cpuDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay){
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, decoded);
    }

    @Override
    public void onDraw(Canvas canvas) {
        SelsaVex.SelsaVex &= 0xe;
        super.onDraw(canvas);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStrokeWidth(this.borderWidth);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(this.inactiveColor);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(this.cellFillColor);
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(this.textColor);
        // The cell side is the smaller of the height and an equal share of the width; width 360,
        // height 80 and six cells give min(80, 60) = 60.
        int cellWidth = Math.min(this.getMeasuredHeight(), this.getMeasuredWidth() / this.maxLength);
        // Rects are rebuilt on every draw so the lookups below use the current layout
        this.cellRects.clear();

        int cell;
        for(cell = 0; cell < this.maxLength; ++cell) {
            if (this.text.length() >= cell) {
                this.borderPaint.setColor(this.activeColor);
            } else {
                this.borderPaint.setColor(this.inactiveColor);
            }

            // Each cell is inset within its square; with side 60 and both insets 3, cell 2 spans x
            // 123 to 177 and y 3 to 57.
            RectF rect = new RectF(cellWidth * cell + this.insetX, this.insetY, cellWidth * cell + cellWidth - this.insetX, cellWidth - this.insetY);
            // The fill is drawn before the border so the stroke stays on top.
            canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, this.fillPaint);
            canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, this.borderPaint);
            this.cellRects.add(rect);
            // The cursor marks the first empty cell as a vertical line through the cell's centre,
            // reaching a fifth of the side above and below. Once all cells are full, no cell
            // matches.
            if (this.showCursor && cell == this.text.length()) {
                Paint paint = new Paint();
                paint.setStrokeWidth(3.0F);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(this.cursorColor);
                canvas.drawLine(cellWidth * cell + cellWidth / 2, cellWidth / 2 - cellWidth / 5, cellWidth * cell + cellWidth / 2, cellWidth / 2 + cellWidth / 5, paint);
            }
        }

        // This second pass covers entered characters only and uses the rects stored by the first
        // loop, so the text length must not exceed maxLength.
        for(cell = 0; cell < this.text.length(); ++cell) {
            if (this.showDots) {
                canvas.drawCircle(this.cellRects.get(cell).centerX(), this.cellRects.get(cell).centerY(), this.dotRadius, this.textPaint);
            } else {
                Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
                String character = this.text.substring(cell, cell + 1);
                // Shifts the baseline so the glyph's top-to-bottom extent is centred on the cell
                // centre.
                canvas.drawText(character, this.cellRects.get(cell).centerX(), this.cellRects.get(cell).centerY() + (metrics.bottom - metrics.top) / 2.0F - metrics.bottom, this.textPaint);
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SelsaVex.SelsaVex &= 0xe;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height;
        // AT_MOST, as with wrap_content, sizes the height to one cell: width 360 with six cells
        // gives 60. EXACTLY keeps the given height, and UNSPECIFIED takes the size from the spec.
        switch (heightMode) {
            case View.MeasureSpec.AT_MOST:
                height = width / this.maxLength;
                break;
            case View.MeasureSpec.EXACTLY:
                height = View.MeasureSpec.getSize(heightMeasureSpec);
                break;
            case View.MeasureSpec.UNSPECIFIED:
            default:
                height = heightSize;
        }

        // Replaces the dimensions set by super.onMeasure; the width is always the spec's size.
        this.setMeasuredDimension(width, height);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        SelsaVex.SelsaVex &= 0xe;
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the super constructor before the fields are initialized
        if (this.text == null) {
            return;
        }

        // Input within maxLength is accepted as it is; longer input is rejected by restoring the
        // previous text.
        if (text.toString().length() <= this.maxLength) {
            this.text = text.toString();
        } else {
            // setText re-enters this method with the stored text, which fits and is accepted. Then
            // the selection moves to the end and the input type is set again.
            this.setText(this.text);
            this.setSelection(this.getText().toString().length());
            this.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // This runs for rejected edits as well and reports the unchanged text. A rejected edit
        // therefore reaches the listener from both the nested call and this one.
        if (this.listener != null) {
            this.listener.onTextEntered(this.text);
        }

    }

    /**
     * Callback interface for receiving notifications when PIN text changes.
     */
    public interface OnTextChangedListener {
        /**
         * Called when text input has changed.
         *
         * @param text the new text content
         */
        void onTextEntered(String text);
    }
}
