/*
 * Encodes text into a QR code bit matrix. a checks the request, reads error-correction level and
 * margin from the hints, and has mo0.n build the code; b then scales the code's modules into an
 * output matrix at least as large as requested.
 */
package unnamed;

import java.util.Map;

public final class v73 implements uw4 {
    // Scales the code's modules to the requested size, centred inside a quiet zone.
    private static nm b(u73 u73, int width, int height, int quietZone) {
        nq a = u73.a();
        if (a != null) {
            int e = a.e();
            int d = a.d();
            // Example: a 21-module-wide code with quiet zone 4 needs 29 units; for width 100,
            // scale is 100/29 = 3 and the left offset is (100 - 63)/2 = 18.
            int i = (quietZone << 1) + e;
            int i2 = (quietZone << 1) + d;
            int max = Math.max(width, i);
            int max2 = Math.max(height, i2);
            // The smaller of the two scales is used so modules stay square and fit both ways.
            int min = Math.min(max / i, max2 / i2);
            int i3 = (max - (e * min)) / 2;
            int i4 = (max2 - (d * min)) / 2;
            nm result = new nm(max, max2);
            int i5 = i4;
            int i6 = 0;
            while (i6 < d) {
                int i7 = i3;
                for (int i8 = 0; i8 < e; i8++) {
                    // Only modules equal to 1 are drawn, as min-by-min blocks; the rest stay
                    // blank.
                    if (a.b(i8, i6) == 1) {
                        result.h(i7, i5, min, min);
                    }
                    i7 += min;
                }
                i5 += min;
                i6++;
            }
            return result;
        }
        throw new IllegalStateException();
    }

    @Override
    public nm a(String contents, ck format, int width, int height, Map<ho0, ?> hints) throws vw4 {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (format != ck.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got ".concat(String.valueOf(format)));
        } else if (width >= 0 && height >= 0) {
            fp0 errorCorrectionLevel = fp0.L;
            // Defaults are level L and a margin of 4 modules; hint values are parsed from their
            // toString, so an unknown level or a non-numeric margin throws.
            int i = 4;
            if (hints != null) {
                if (hints.containsKey(ho0.ERROR_CORRECTION)) {
                    errorCorrectionLevel = fp0.valueOf(hints.get(ho0.ERROR_CORRECTION).toString());
                }
                if (hints.containsKey(ho0.MARGIN)) {
                    i = Integer.parseInt(hints.get(ho0.MARGIN).toString());
                }
            }
            return b(mo0.n(contents, errorCorrectionLevel, hints), width, height, i);
        } else {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + "x" + height);
        }
    }
}
