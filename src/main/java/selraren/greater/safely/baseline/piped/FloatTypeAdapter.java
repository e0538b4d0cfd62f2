package selraren.greater.safely.baseline.piped;

import java.math.BigDecimal;

/** Reads a Float leniently (see LenientNumberAdapter). */
public final class FloatTypeAdapter extends LenientNumberAdapter {

    @Override
    protected Number convert(BigDecimal value) {
        return Float.valueOf(value.floatValue());
    }
}
