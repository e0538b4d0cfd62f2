/*
 * Builds and applies the look of one calendar day cell from a Material calendar-item style
 * resource. create reads insets, fill, text and stroke colors, stroke width and a shape appearance
 * with optional overlay from the style. It then recycles the TypedArray and passes everything to
 * the private constructor, which rejects negative insets. applyStyle or applyStyleWithFill puts
 * that look on a TextView: a shaped fill-and-stroke drawable inside a ripple tinted from the text
 * color, inset by the stored margins and set as the background.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

/** A class that describes a calendar day's style. */
public final class CalendarItemStyle {

  /**
   * Margins between the view bounds and its drawn background; every side is zero or more.
   */
  public final Rect insets;
  public final ShapeAppearanceModel shapeAppearance;
  public final ColorStateList fillColor;
  public final ColorStateList textColor;
  public final ColorStateList strokeColor;
  public final int strokeWidth;

  private CalendarItemStyle(
      ColorStateList fillColor,
      ColorStateList textColor,
      ColorStateList strokeColor,
      int strokeWidth,
      ShapeAppearanceModel shapeAppearanceModel,
      Rect insets) {
    // Each check throws IllegalArgumentException for a negative side, so a bad style fails here
    // rather than when the background is built.
    androidx.core.util.Preconditions.checkArgumentNonnegative(insets.left);
    androidx.core.util.Preconditions.checkArgumentNonnegative(insets.top);
    androidx.core.util.Preconditions.checkArgumentNonnegative(insets.right);
    androidx.core.util.Preconditions.checkArgumentNonnegative(insets.bottom);
    this.insets = insets;
    this.textColor = textColor;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.shapeAppearance = shapeAppearanceModel;
  }

  public static CalendarItemStyle create(Context context, int resId) {
    // 0 is never a valid Android resource id, so it is rejected with an IllegalArgumentException
    // before any attribute is read.
    androidx.core.util.Preconditions.checkArgument(
        resId != 0,
        "Cannot create a CalendarItemStyle with a styleResId of 0");

    TypedArray styledAttributes =
        context.obtainStyledAttributes(resId, com.google.android.material.R.styleable.MaterialCalendarItem);

    // Each inset defaults to 0 when the style omits it; the insetLeft and insetRight values become
    // the Rect's left and right as they are, with no layout-direction mirroring.
    int insetStart =
        styledAttributes.getDimensionPixelOffset(
            com.google.android.material.R.styleable.MaterialCalendarItem_android_insetLeft, 0);
    int insetTop =
        styledAttributes.getDimensionPixelOffset(
            com.google.android.material.R.styleable.MaterialCalendarItem_android_insetTop, 0);
    int insetEnd =
        styledAttributes.getDimensionPixelOffset(
            com.google.android.material.R.styleable.MaterialCalendarItem_android_insetRight, 0);
    int insetBottom =
        styledAttributes.getDimensionPixelOffset(
            com.google.android.material.R.styleable.MaterialCalendarItem_android_insetBottom, 0);

    Rect insets = new Rect(insetStart, insetTop, insetEnd, insetBottom);

    ColorStateList fillColor =
        com.google.android.material.resources.MaterialResources.getColorStateList(
            context,
            styledAttributes,
            com.google.android.material.R.styleable.MaterialCalendarItem_itemFillColor);

    ColorStateList textColor =
        com.google.android.material.resources.MaterialResources.getColorStateList(
            context,
            styledAttributes,
            com.google.android.material.R.styleable.MaterialCalendarItem_itemTextColor);

    ColorStateList strokeColor =
        com.google.android.material.resources.MaterialResources.getColorStateList(
            context,
            styledAttributes,
            com.google.android.material.R.styleable.MaterialCalendarItem_itemStrokeColor);

    // getDimensionPixelSize rounds to whole pixels, while the offsets above truncate; a missing
    // width gives 0.
    int strokeWidth =
        styledAttributes.getDimensionPixelSize(
            com.google.android.material.R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
    int shapeAppearanceResId =
        styledAttributes.getResourceId(
            com.google.android.material.R.styleable.MaterialCalendarItem_itemShapeAppearance, 0);
    int shapeAppearanceOverlayResId =
        styledAttributes.getResourceId(
            com.google.android.material.R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0);
    ShapeAppearanceModel shapeAppearanceModel =
        ShapeAppearanceModel.builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId)
            .build();
    // Recycling happens only after the last read, since a recycled TypedArray must not be read
    // again.
    styledAttributes.recycle();
    return new CalendarItemStyle(fillColor, textColor, strokeColor, strokeWidth, shapeAppearanceModel, insets);
  }

  public int getBottomInset() {
    return insets.bottom;
  }

  public int getTopInset() {
    return insets.top;
  }

  public void applyStyle(TextView textView) {
    applyStyleWithFill(textView, null);
  }

  /**
   * A non-null fillColor replaces the style's fill for this view only; stroke, shape and text
   * color always come from the style.
   */
  public void applyStyleWithFill(TextView textView, ColorStateList fillColor) {
    ShadowDrawable2 contentDrawable = new ShadowDrawable2();
    ShadowDrawable2 rippleMask = new ShadowDrawable2();
    contentDrawable.setShapeAppearanceModel(shapeAppearance);
    rippleMask.setShapeAppearanceModel(shapeAppearance);
    contentDrawable.setFillColor(fillColor == null ? this.fillColor : fillColor);
    contentDrawable.setStroke(strokeWidth, this.strokeColor);
    textView.setTextColor(textColor);

    // withAlpha(30) gives every state color alpha 30 of 255, about 12 percent, so the ripple is a
    // faint tint of the text color.
    ColorStateList rippleColor = textColor.withAlpha(30);
    RippleDrawable ripple = new RippleDrawable(rippleColor, contentDrawable, rippleMask);
    // Wrapping the ripple in an InsetDrawable shrinks the drawn background by the insets while the
    // TextView's own bounds stay unchanged.
    ViewHelper.setBackground(textView, new InsetDrawable(ripple, insets.left, insets.top, insets.right, insets.bottom));
  }
}
