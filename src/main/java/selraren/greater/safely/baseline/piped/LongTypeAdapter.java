package selraren.greater.safely.baseline.piped;

import java.math.BigDecimal;

/** Reads a Long leniently (see LenientNumberAdapter). */
public final class LongTypeAdapter extends LenientNumberAdapter {

    @Override
    protected Number convert(BigDecimal value) {
        return Long.valueOf(value.longValue());
    }
}
