/*
 * Callback that receives a named result's code, error, raw data and extra values.
 */
package unnamed;

import java.util.Map;

public interface ResponseListener {
    void onResult(String name, int code, Throwable error, byte[] data, Map extras);
}
