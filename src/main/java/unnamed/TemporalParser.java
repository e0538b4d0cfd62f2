/*
 * Parses text with the given formatter, which throws DateTimeParseException when the text does not
 * match.
 */
package unnamed;

import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;

public final class TemporalParser {

    public static TemporalAccessor parseTemporal(CharSequence temporalStr, DateTimeFormatter formatter) {
        return formatter.parse(temporalStr);
    }

}
