package selraren.greater.safely.baseline.piped;

import java.math.BigDecimal;

/** Reads a Double leniently (see LenientNumberAdapter). */
public final class DoubleTypeAdapter extends LenientNumberAdapter {

    @Override
    protected Number convert(BigDecimal value) {
        return Double.valueOf(value.doubleValue());
    }
}
