/*
 * Immutable value holding the wait time before the next backend request. parse reads a JSON object
 * and returns the first nextRequestWaitMillis field it finds.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import com.google.auto.value.AutoValue;

import java.io.IOException;
import java.io.Reader;

/**
 * A wrapper class for the response to a backend request.
 *
 */
@AutoValue
public abstract class NextRequestDelay {

    public static NextRequestDelay ofWaitMillis(long waitMillis) {
        return new NextRequestDelayImpl(waitMillis);
    }

    /**
     * Parses the response and returns a corresponding NextRequestDelay instance.
     */
    public static NextRequestDelay parse( Reader reader)
            throws IOException {
        // The reader passed in is wrapped, and the finally block closes it on every path.
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (name.equals("nextRequestWaitMillis")) {
                    // Accepts the value either as a JSON string or as a number. For example, "500"
                    // and 500 both yield 500 ms. A string that is not a number throws
                    // NumberFormatException.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        // Returns at the first match. Any fields after it are never read.
                        return NextRequestDelay.ofWaitMillis(Long.parseLong(jsonReader.nextString()));
                    } else {
                        return NextRequestDelay.ofWaitMillis(jsonReader.nextLong());
                    }
                } else {
                    // Other fields, including nested objects, are skipped whole.
                    jsonReader.skipValue();
                }
            }
            // Thrown when the object closes without the field, for example for {}.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }

    public abstract long getNextRequestWaitMillis();
}
