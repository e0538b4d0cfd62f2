package unnamed;

import java.io.Serializable;

/**
 * A mention (@name) of a user in a room message: the user's id and name. It is also set as a span
 * on the text it marks, which the input edits as one piece (AtomicSpan).
 */
public class AitInfo implements Serializable, AtomicSpan {
    public final String uid;
    public final String name;

    public AitInfo(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }
}
