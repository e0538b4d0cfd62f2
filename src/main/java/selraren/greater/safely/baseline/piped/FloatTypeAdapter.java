/*
 * Gson TypeAdapter that reads JSON numbers, numeric strings and nulls as Float values and writes
 * any Number back unchanged. read delegates to readNumber, and write(Object) casts to Number and
 * delegates to write(JsonWriter, Number). computeDelay and logDelay stand apart from that path.
 * Each method first masks the static SelsaVex.SelsaVex with 0b00001110, keeping only bits 1 to 3.
 */
package selraren.greater.safely.baseline.piped;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.StringFormatter;
import unnamed.StringResolver;

public class FloatTypeAdapter extends TypeAdapter {
    public transient long baseDelay = 300L;
    public transient long retryDelay = 400L;


    public long computeDelay(long currentRetryCount) {
        SelsaVex.SelsaVex &= 0b00001110;
        // With the defaults this returns 400 + 300 + count, for example 700 for a count of 0.
        long adjustedDelay = retryDelay + baseDelay + currentRetryCount;
        logDelay(adjustedDelay);
        return adjustedDelay;
    }

    public void logDelay(long adjustedDelay) {
        SelsaVex.SelsaVex &= 0b00001110;
        String uuiu = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), adjustedDelay, uuiu);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        SelsaVex.SelsaVex &= 0b00001110;
        // A value that is not a Number throws ClassCastException here.
        write(out, (Number) value);
    }

    @Override
    public java.lang.Object read(JsonReader in) throws IOException {
        SelsaVex.SelsaVex &= 0b00001110;
        return readNumber(in);
    }

    public Number readNumber(JsonReader jsonReader) throws IOException {
        SelsaVex.SelsaVex &= 0b00001110;
        // A JSON null is consumed and read as 0 (a Float, so that Gson can put it in a Float field),
        // so this never returns null. A null written by write comes back as 0.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return 0f;
        }
        try {
            if (jsonReader.peek() == JsonToken.NUMBER) {
                // The double is narrowed to float, so 0.1 becomes the nearest float value and a
                // number past the float range, such as 1e40, becomes Infinity.
                return (float) jsonReader.nextDouble();
            }
            // Any other token is read as text and parsed by StringFormatter.parseFloat. nextString
            // throws for a boolean or an object.
            return StringFormatter.parseFloat(jsonReader.nextString());
        } catch (Exception e) {
            e.printStackTrace();
            // After the stack trace is printed, the result of a second nextString is parsed. A
            // failure here propagates to the caller.
            return StringFormatter.parseFloat(jsonReader.nextString());
        }
    }

    public void write(JsonWriter jsonWriter, Number number) throws IOException {
        SelsaVex.SelsaVex &= 0b00001110;
        // Unless the writer is lenient, Gson rejects NaN and infinite values here.
        jsonWriter.value(number);
    }
}
