package selraren.greater.safely.baseline.piped;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Reads a number leniently: a number or a numeric string, an empty or unreadable string as 0, and
 * null as null. Each subclass gives the number type.
 */
abstract class LenientNumberAdapter extends TypeAdapter<Number> {

    protected abstract Number convert(BigDecimal value);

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
            return convert(new BigDecimal(text));
        } catch (NumberFormatException e) {
            return convert(BigDecimal.ZERO);
        }
    }
}
