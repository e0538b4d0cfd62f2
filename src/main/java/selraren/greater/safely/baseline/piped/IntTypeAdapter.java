package selraren.greater.safely.baseline.piped;

import java.math.BigDecimal;

/** Reads an Integer leniently (see LenientNumberAdapter). */
public final class IntTypeAdapter extends LenientNumberAdapter {

    @Override
    protected Number convert(BigDecimal value) {
        return Integer.valueOf(value.intValue());
    }
}
