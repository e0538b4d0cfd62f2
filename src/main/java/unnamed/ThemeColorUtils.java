/*
 * Reads colors from theme attributes. AttrResolver turns an attribute into a TypedValue, and
 * resolveColor prefers a color resource id, looked up through ContextCompat, over the value's raw
 * data. The remaining helpers scale alpha and composite colors through ColorMath.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class ThemeColorUtils {

    public static int withAlpha(int color, int alpha) {
        // Scales the existing alpha instead of replacing it: alpha 200 with alpha 128 gives 200 *
        // 128 / 255, truncated to 100.
        return ColorMath.setAlpha(color, (Color.alpha(color) * alpha) / 255);
    }

    public static int getThemeColor(Context context, int resId, int defaultColor) {
        TypedValue typedValue = AttrResolver.resolve(context, resId);
        // Falls back to defaultColor only when the attribute does not resolve.
        return typedValue != null ? resolveColor(context, typedValue) : defaultColor;
    }

    public static int getColorByName(Context context, int color, String defaultColor) {
        return resolveColor(context, AttrResolver.resolveRequired(context, color, defaultColor));
    }

    public static int getViewColor(View view, int resId) {
        return resolveColor(view.getContext(), AttrResolver.resolveRequiredFromView(view, resId));
    }

    public static int getThemeColorFromView(View view, int color, int defaultColor) {
        return getThemeColor(view.getContext(), color, defaultColor);
    }

    public static ColorStateList getColorStateList(Context context, int attr) {
        TypedValue typedValue = AttrResolver.resolve(context, attr);
        if (typedValue == null) {
            return null;
        }
        int resourceId = typedValue.resourceId;
        // A resource id wins over inline data; inline data of 0 yields null, the same as an
        // unresolved attribute.
        if (resourceId != 0) {
            return ContextCompat.getColorStateList(context, resourceId);
        }
        int data = typedValue.data;
        if (data != 0) {
            return ColorStateList.valueOf(data);
        }
        return null;
    }

    public static boolean isLightColor(int color) {
        // A color of 0 is ruled out before the luminance test.
        return color != 0 && ColorMath.luminance(color) > 0.5d;
    }

    public static int compositeColors(int overlayColor, int baseColor) {
        // The arguments reach ColorMath.composite in swapped order, base first and overlay second.
        return ColorMath.composite(baseColor, overlayColor);
    }

    public static int mixColors(int overlayColor, int baseColor, float alpha) {
        // The base alpha is multiplied by alpha and rounded (255 with 0.5 gives 127.5, rounded to
        // 128) before compositing with the overlay.
        return compositeColors(overlayColor, ColorMath.setAlpha(baseColor, Math.round(Color.alpha(baseColor) * alpha)));
    }

    public static int mixViewColors(View view, int overlayColorAttr, int baseColorAttr, float alpha) {
        return mixColors(getViewColor(view, overlayColorAttr), getViewColor(view, baseColorAttr), alpha);
    }

    private static int resolveColor(Context context, TypedValue value) {
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }
}
