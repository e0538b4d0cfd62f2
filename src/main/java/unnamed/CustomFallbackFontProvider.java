/*
 * Builds Typeface objects from looked-up font entries, from content URIs or from a resource id,
 * using the platform FontFamily and Typeface.CustomFallbackBuilder. The entry-based builders
 * collect every font that loads into one family and skip fonts that fail with IOException. They
 * return null when nothing loads or when any other exception occurs. pickBestFont and
 * styleDistance choose which family member's style the typeface reports, the one closest to the
 * requested bold and italic bits. The stream and best-entry methods throw instead of building
 * anything.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

/**
 * Font provider implementation for API 29 or later.
 * This class uses CustomFallbackBuilder.
 */
public final class CustomFallbackFontProvider extends FontProviderBase {
    /**
     * Pick the best font to be set as style of Typeface.
     * Typeface may use this font as a default font.
     */
    private Font pickBestFont(FontFamily fontFamily, int style) {
        // Bit 0 of style requests bold and bit 1 italic, so style 3 asks for bold italic, which
        // maps to weight 700 (else 400) and the italic slant (else upright).
        final boolean targetBold = (style & (1 << 0)) != 0;
        final boolean targetItalic = (style & (1 << 1)) != 0;
        final FontStyle targetFontStyle = new FontStyle(
                targetBold ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                targetItalic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
        // The family must hold at least one font, and the callers build it only after adding one.
        // The first font wins ties because only a strictly smaller distance replaces it.
        Font bestFont = fontFamily.getFont(0);
        int bestDistance = styleDistance(targetFontStyle, bestFont.getStyle());
        for (int i = 1; i < fontFamily.getSize(); ++i) {
            final Font family = fontFamily.getFont(i);
            int distance = styleDistance(targetFontStyle, family.getStyle());
            if (distance < bestDistance) {
                bestDistance = distance;
                bestFont = family;
            }
        }
        return bestFont;
    }

    /**
     * Return the style difference score from the target to the current styles.
     * A lower score means the better match between two styles.
     */
    private static int styleDistance(FontStyle target, FontStyle current) {
        // Each full 100 units of weight difference costs 1, so gaps under 100 cost 0, and a slant
        // mismatch costs 2. Target 700 upright against 400 italic scores 3 + 2 = 5, and against
        // 700 italic it scores 2, so a wrong slant outweighs one weight step but not three.
        final int italicScore = target.getSlant() == current.getSlant() ? 0 : 2;
        final int weightScore = Math.abs(target.getWeight() - current.getWeight()) / 100;
        return weightScore + italicScore;
    }

    @Override
    public Typeface buildTypeface(Context context, FontLookup.Result result, Resources resources,
            int style) {
        try {
            // Stays null until the first font loads, because FontFamily.Builder must start from a
            // font; still null after the loop means no entry loaded.
            FontFamily.Builder familyBuilder = null;
            for (FontLookup.Entry entry : result.getEntries()) {
                try {
                    Font font = new Font.Builder(resources, entry.getUri())
                            .setWeight(entry.getWeight())
                            .setSlant(entry.isItalic() ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(entry.getTtcIndex())
                            .setFontVariationSettings(entry.getVariationSettings())
                            .build();
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    } else {
                        familyBuilder.addFont(font);
                    }
                } catch (IOException e) {
                    // Just skip this font. Try best effort.
                }
            }
            if (familyBuilder == null) {
                return null;
            }
            FontFamily fontFamily = familyBuilder.build();
            final Font bestFont = pickBestFont(fontFamily, style);
            // The typeface spans the whole family but reports the style of the closest font.
            return new Typeface.CustomFallbackBuilder(fontFamily)
                    .setStyle(bestFont.getStyle())
                    .build();
        } catch (Exception e) {
        }
        // Reached after any exception other than a per-font IOException, so callers see the same
        // null as when no font loaded.
        return null;
    }

    /**
     * Build Typeface from collection of FontFileEntry.
     *
     * @param context context
     * @param signal cancellation signal
     * @param items To-be-loaded family
     * @param style target style
     */
    @Override
    public Typeface buildFromFileEntries(Context context, CancellationSignal signal,
            FontFetcher.FontFileEntry[] items, int style) {
        final ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder familyBuilder = null;
            for (FontFetcher.FontFileEntry item : items) {
                // Each URI is opened read-only with the cancellation signal; try-with-resources
                // closes the descriptor once the font is built, and a null descriptor just skips
                // the entry.
                try (ParcelFileDescriptor pfd =
                             resolver.openFileDescriptor(item.getUri(), "r", signal)) {
                    if (pfd == null) {
                        continue;
                    }
                    Font font = new Font.Builder(pfd)
                            .setWeight(item.getWeight())
                            .setSlant(item.isItalic() ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(item.getTtcIndex())
                            .build();
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    } else {
                        familyBuilder.addFont(font);
                    }
                } catch (IOException e) {
                    // Just skip this font. Try best effort.
                }
            }
            if (familyBuilder != null) {
                FontFamily family = familyBuilder.build();
                Font bestFont = pickBestFont(family, style);
                return new Typeface.CustomFallbackBuilder(family)
                        .setStyle(bestFont.getStyle())
                        .build();
            }
        } catch (Exception e) {
        }
        // A cancelled signal surfaces as a runtime exception from openFileDescriptor, which the
        // outer catch turns into this null.
        return null;
    }

    /**
     * Unsupported in API 29 or later. Do not use.
     */
    @Override
    public Typeface buildFromStream(Context context, InputStream stream) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface buildFromResourceId(Context context, Resources resources, int resId,
            String text, int style) {
        try {
            Font font = new Font.Builder(resources, resId).build();
            FontFamily family = new FontFamily.Builder(font).build();
            // The typeface's style comes from the loaded font itself rather than from the style
            // argument.
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Unsupported in API 29 or later. Do not use.
     */
    @Override
    public FontFetcher.FontFileEntry findBestEntry(FontFetcher.FontFileEntry[] entries, int style) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
