/*
 * Encodes UPC-A by prefixing a 0 and delegating to an EAN-13 writer, since UPC-A is EAN-13 with a
 * leading zero. Any other format throws IllegalArgumentException.
 */
package unnamed;

import java.util.Map;

public final class UpcAWriter implements BarcodeWriter {
    public final EAN13Writer ean13Writer = new EAN13Writer();

    @Override
    public EncodedResult encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> map) throws WriterException {
        if (barcodeFormat == BarcodeFormat.UPC_A) {
            return this.ean13Writer.encode("0" + contents, BarcodeFormat.EAN_13, width, height, map);
        }
        throw new IllegalArgumentException("Can only encode UPC-A, but got " + barcodeFormat);
    }
}
