package selraren.greater.safely.baseline.piped;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a Long leniently: a number or a numeric string, an empty or unreadable string as 0, and
 * null as null.
 */
public final class LongTypeAdapter extends TypeAdapter<Number> {

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        out.value(value);
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString().trim();
        try {
            return Long.valueOf(new java.math.BigDecimal(text).longValue());
        } catch (NumberFormatException e) {
            return Long.valueOf(java.math.BigDecimal.ZERO.longValue());
        }
    }
}
