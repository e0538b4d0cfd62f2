/*
 * Reads a text appearance style into fields and applies it to a TextPaint: typeface, color,
 * shadow, size and optional letter spacing. Fonts resolve along three routes. loadFont loads
 * synchronously when the font is already cached or FlagStub is enabled, loadFontAsync fetches
 * through FontResources otherwise, and ensureFont builds a fallback from the family name or
 * typeface index. fontResolved records that loading has finished, so later loadFont calls return
 * the stored font without loading again.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import sak.ipa.rty.R;

public final class MaterialTextAppearance {

    public final int fontFamilyResId;

    public boolean fontResolved = false;

    public Typeface font;

    public final String fontFamily;

    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public ColorStateList textColor;

    public float textSize;
    public final int textStyle;
    public final int typefaceStyle;

    public final boolean hasLetterSpacing;

    public final float letterSpacing;


    public MaterialTextAppearance(
            Context context,
            int id) {

        // Each TypedArray is recycled as soon as its values are read, before the second styleable
        // is obtained.
        TypedArray a = context.obtainStyledAttributes(id, R.styleable.TextAppearance);

        setTextSize(a.getDimension(R.styleable.TextAppearance_android_textSize, 0));
        setTextColor(StyledResources.getColorStateList(context, a, R.styleable.TextAppearance_android_textColor));
        StyledResources.getColorStateList(
                context, a, R.styleable.TextAppearance_android_textColorHint);
        StyledResources.getColorStateList(
                context, a, R.styleable.TextAppearance_android_textColorLink);
        textStyle = a.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        // The typeface index defaults to 1, which ensureFont maps to sans serif.
        typefaceStyle = a.getInt(R.styleable.TextAppearance_android_typeface, 1);
        int fontFamilyId = StyledResources.getIndexWithValue(
                a, R.styleable.TextAppearance_fontFamily, R.styleable.TextAppearance_android_fontFamily);
        // The same chosen index supplies both the font resource id, which is 0 when absent, and
        // the family name used by the fallback.
        fontFamilyResId = a.getResourceId(fontFamilyId, 0);
        fontFamily = a.getString(fontFamilyId);
        a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        shadowColor = StyledResources.getColorStateList(context, a, R.styleable.TextAppearance_android_shadowColor);
        shadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
        shadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
        shadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);
        a.recycle();

        TypedArray materialTextAppearanceAttributes = context.obtainStyledAttributes(
                id, R.styleable.MaterialTextAppearance);
        // Whether letter spacing was set is kept separately, so an unset value leaves the paint's
        // spacing alone instead of forcing it to 0.
        hasLetterSpacing = materialTextAppearanceAttributes.hasValue(
                R.styleable.MaterialTextAppearance_android_letterSpacing);
        letterSpacing = materialTextAppearanceAttributes.getFloat(
                R.styleable.MaterialTextAppearance_android_letterSpacing, 0);
        materialTextAppearanceAttributes.recycle();
    }

    private void ensureFont() {
        // A family-name lookup runs first; only if no font exists after that does the typeface
        // index pick a generic family.
        if (font == null && fontFamily != null) {
            font = Typeface.create(fontFamily, textStyle);
        }

        if (font == null) {
            switch (typefaceStyle) {
                case 1: // sans
                    font = Typeface.SANS_SERIF;
                    break;
                case 2: // serif
                    font = Typeface.SERIF;
                    break;
                case 3: // mono
                    font = Typeface.MONOSPACE;
                    break;
                case 0: // none
                default:
                    font = Typeface.DEFAULT;
                    break;
            }
            // The generic family is then restyled with textStyle; e.g. index 2 with BOLD gives a
            // bold serif typeface.
            font = Typeface.create(font, textStyle);
        }
    }

    public Typeface getResolvedFont() {
        ensureFont();
        return font;
    }

    public Typeface loadFont(Context context) {
        if (fontResolved)  {
            return font;
        }
        // A restricted context skips resource loading and goes straight to the fallback.
        if (!context.isRestricted()) {
            try {
                font = FontResources.loadFont(context, fontFamilyResId);

                if (font != null) {
                    font = Typeface.create(font, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }
        // Runs whether or not loading succeeded, which supplies the fallback whenever the load
        // left font null.
        ensureFont();
        fontResolved = true;
        return font;
    }

    public void loadFontAsync(final Context context, final FontLoadCallback callback) {
        // A cached font is loaded at once; otherwise a fallback is prepared so the callback has
        // something to report if no fetch follows.
        if (isFontAvailable(context)) {
            loadFont(context);
        } else {
            ensureFont();
        }

        // With no font resource id there is nothing to fetch, so the current font is reported as
        // resolved synchronously (true).
        if (fontFamilyResId == 0) {
            fontResolved = true;
        }
        if (fontResolved) {
            callback.onLoaded(font, true);
            return;
        }
        try {
            // Both callback branches set fontResolved before notifying, so a later loadFont
            // returns the stored font instead of loading again.
            FontResources.loadFontAsync(context, fontFamilyResId, new FontResources.FontCallback() {
                @Override
                public void onFontRetrieved(Typeface typeface) {
                    font = Typeface.create(typeface, textStyle);
                    fontResolved = true;
                    callback.onLoaded(font, false);
                }

                @Override
                public void onFontRetrievalFailed(int reason) {
                    fontResolved = true;
                    callback.onFailed(reason);
                }
            }, null);
        } catch (Resources.NotFoundException e) {
            fontResolved = true;
            // Failures are reported as reason 1 for a missing resource and -3 for any other
            // exception.
            callback.onFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            fontResolved = true;
            callback.onFailed(-3);
        }
    }

    public void applyFontAsync(
            final Context context, final TextPaint textPaint, final FontLoadCallback callback) {
        // The fallback font is applied right away so text can draw at once; the wrapping callback
        // reapplies the loaded font when it arrives.
        applyFontToPaint(context, textPaint, getResolvedFont());
        loadFontAsync(
                context,
                new FontLoadCallback() {
                    @Override
                    public void onFailed(int reason) {
                        callback.onFailed(reason);
                    }

                    @Override
                    public void onLoaded(Typeface fontFamily, boolean fontResolvedSynchronously) {
                        applyFontToPaint(context, textPaint, fontFamily);
                        callback.onLoaded(fontFamily, fontResolvedSynchronously);
                    }
                });
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void updateDrawState(Context context, TextPaint textPaint, FontLoadCallback callback) {
        applyFont(context, textPaint, callback);
        ColorStateList textColorStateList = textColor;
        // The text color is taken for the paint's drawable state, falling back to the list's
        // default color, or to black when there is no color list.
        textPaint.setColor(
                textColorStateList != null
                        ? textColorStateList.getColorForState(
                                textPaint.drawableState, textColorStateList.getDefaultColor())
                        : Color.BLACK);
        ColorStateList shadowColorStateList = shadowColor;
        // With no shadow color list the shadow is transparent, so setShadowLayer draws nothing
        // visible.
        int shadowColorValue =
                shadowColorStateList != null
                        ? shadowColorStateList.getColorForState(
                                textPaint.drawableState, shadowColorStateList.getDefaultColor())
                        : Color.TRANSPARENT;
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorValue);
    }

    public void applyFont(Context context, TextPaint textPaint, FontLoadCallback callbackApplied) {
        if (isFontAvailable(context)) {
            applyFontToPaint(context, textPaint, loadFont(context));
        } else {
            applyFontAsync(context, textPaint, callbackApplied);
        }
    }

    public void applyFontToPaint(Context context, TextPaint textPaint, Typeface font) {
        // TypefaceAdjuster may substitute another typeface; a null result keeps the one passed in.
        Typeface newFont = TypefaceAdjuster.adjust(context, font);
        if (newFont != null) {
            font = newFont;
        }
        textPaint.setTypeface(font);

        // Styles the typeface cannot render itself are faked on the paint
        int fakeStyle = textStyle & ~font.getStyle();

        textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);

        textPaint.setTextSize(textSize);
        // Sets letter spacing in the canvas paint, only if the attribute is defined in the TextAppearance.
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }

    private boolean isFontAvailable(Context context) {
        // When the flag is on, every font counts as available, which sends applyFont down the
        // synchronous path. Otherwise a font counts as available only if a cached typeface exists
        // for a nonzero resource id.
        if (FlagStub.isEnabled()) {
            return true;
        }
        int fontFamilyId = fontFamilyResId;
        Typeface fontFamilyTypeface =
                fontFamilyId != 0 ? FontResources.getCachedFont(context, fontFamilyId) : null;
        return fontFamilyTypeface != null;
    }
}
