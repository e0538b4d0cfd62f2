/*
 * Unsupported-operation error that carries the missing Feature; getMessage reports it as "Missing
 * " followed by the Feature's string form.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class MissingKeyException extends UnsupportedOperationException {
    public final Feature key;

    public MissingKeyException(Feature key) {
        this.key = key;
    }

    @Override
    public String getMessage() {
        return "Missing " + this.key;
    }
}
