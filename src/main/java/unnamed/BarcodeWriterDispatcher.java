/*
 * Routes an encode request to a format-specific writer. The switch maps each supported format
 * value to a new writer instance, passes all five arguments through unchanged and returns that
 * writer's result. No state is kept between calls, and a format without a case fails before any
 * encoding starts.
 */
package unnamed;

import java.util.Map;

public final class BarcodeWriterDispatcher implements BarcodeWriter {
    @Override
    public EncodedResult encode(String str, ck barcodeFormat, int i, int i2, Map<ho0, ?> map) throws vw4 {
        BarcodeWriter encoder;
        // A fresh writer is built on every call, so no writer holds state from one request to the
        // next.
        switch (barcodeFormat) {
            case EAN_8:
                encoder = new nl0();
                break;
            case UPC_E:
                encoder = new nj4();
                break;
            case EAN_13:
                encoder = new ml0();
                break;
            case UPC_A:
                encoder = new jj4();
                break;
            case QR_CODE:
                encoder = new v73();
                break;
            case CODE_39:
                encoder = new vx();
                break;
            case CODE_93:
                encoder = new xx();
                break;
            case CODE_128:
                encoder = new ux();
                break;
            case ITF:
                encoder = new uc1();
                break;
            case PDF_417:
                encoder = new sr2();
                break;
            case CODABAR:
                encoder = new sx();
                break;
            case DATA_MATRIX:
                encoder = new gc0();
                break;
            case AZTEC:
                encoder = new bj();
                break;
            default:
                // Any format value without a case ends here with an unchecked
                // IllegalArgumentException, not the checked vw4 that the signature declares.
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(barcodeFormat)));
        }
        return encoder.encode(str, barcodeFormat, i, i2, map);
    }
}
