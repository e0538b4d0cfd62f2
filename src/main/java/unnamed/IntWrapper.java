/*
 * Mutable, serializable int holder whose toString prints just the number.
 */
package unnamed;

import java.io.Serializable;

public final class IntWrapper implements Serializable {
    public int value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
