/*
 * Reads typed values from a TypedArray only when the XML element being parsed names the attribute
 * in the Android namespace, and otherwise returns the caller's default or null. Each getter pairs
 * a parser check by attribute name with a TypedArray read by index, so the name and the index must
 * refer to the same attribute. The color getters first test whether the raw value is an inline
 * color and build the result from it directly. Otherwise they resolve it as a resource reference.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class AttributeReader {
    public static boolean getBooleanAttribute(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, boolean z) {
        // The default z serves twice: when the attribute is missing from the XML, and inside
        // TypedArray when the value is present but cannot be read as a boolean.
        return !hasAttribute(xmlPullParser, str) ? z : typedArray.getBoolean(i, z);
    }

    public static int getColorAttribute(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, int i2) {
        return !hasAttribute(xmlPullParser, str) ? i2 : typedArray.getColor(i, i2);
    }

    public static ColorStateList getColorStateListAttribute(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int i) {
        if (!hasAttribute(xmlPullParser, str)) {
            return null;
        }
        TypedValue typedValue = new TypedValue();
        typedArray.getValue(i, typedValue);
        // Type 2 is TypedValue.TYPE_ATTRIBUTE, a theme attribute reference the theme could not
        // resolve, so there is no color to build and the read fails loudly.
        if (typedValue.type == 2) {
            throw new UnsupportedOperationException("Failed to resolve attribute at index " + i + ": " + typedValue);
        } else if (typedValue.type >= 28 && typedValue.type <= 31) {
            return colorStateListFromValue(typedValue);
        } else {
            // Any other type is treated as a resource reference; if the value holds no reference,
            // the resource id passed on is 0.
            Resources resources = typedArray.getResources();
            int resourceId = typedArray.getResourceId(i, 0);
            return ColorResources.getColorStateList(resources, resourceId, theme);
        }
    }

    private static ColorStateList colorStateListFromValue(TypedValue typedValue) {
        return ColorStateList.valueOf(typedValue.data);
    }

    /**
     * Returns a ColorValue, not a dimension. The result is the default color when the attribute is
     * absent, or the inline color for a color literal. Otherwise it is what ColorValue.inflate
     * builds from the referenced resource, with the default again when that gives null. Unlike the
     * ColorStateList getter, an unresolved type-2 value is not rejected here.
     */
    public static ColorValue getDimensionAttribute(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int i, int i2) {
        ColorValue color;
        if (!hasAttribute(xmlPullParser, str)) {
            return ColorValue.fromColor(i2);
        }
        TypedValue typedValue = new TypedValue();
        typedArray.getValue(i, typedValue);
        if (typedValue.type >= 28 && typedValue.type <= 31) {
            return ColorValue.fromColor(typedValue.data);
        }
        Resources resources = typedArray.getResources();
        int resourceId = typedArray.getResourceId(i, 0);
        return (color = ColorValue.inflate(resources, resourceId, theme)) == null ? ColorValue.fromColor(i2) : color;
    }

    public static float getFloatAttribute(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, float f) {
        return !hasAttribute(xmlPullParser, str) ? f : typedArray.getFloat(i, f);
    }

    public static int getIntAttribute(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, int i2) {
        return !hasAttribute(xmlPullParser, str) ? i2 : typedArray.getInt(i, i2);
    }

    public static int getResourceIdAttribute(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, int i2) {
        return !hasAttribute(xmlPullParser, str) ? i2 : typedArray.getResourceId(i, i2);
    }

    /**
     * Null means either that the attribute is absent or that TypedArray holds no string at that
     * index.
     */
    public static String getStringAttribute(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i) {
        if (!hasAttribute(xmlPullParser, str)) {
            return null;
        }
        return typedArray.getString(i);
    }

    public static boolean hasAttribute(XmlPullParser xmlPullParser, String str) {
        // Only attributes in the android: namespace count; an app-namespace attribute with the
        // same name reads as absent.
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", str) != null;
    }

    public static TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] iArr) {
        // Without a theme, values come from the resources alone, so theme attribute references in
        // the XML stay unresolved.
        return theme == null ? resources.obtainAttributes(attributeSet, iArr) : theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
    }

    public static TypedValue peekAttributeValue(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i) {
        if (!hasAttribute(xmlPullParser, str)) {
            return null;
        }
        // peekValue returns the raw stored value without resolving or coercing it.
        return typedArray.peekValue(i);
    }
}
