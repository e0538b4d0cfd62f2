package unnamed;

import android.util.Pair;

/** Two values (first, second): the platform's Pair under the name its callers use. */
public class MapPair<F, S> extends Pair<F, S> {
    public MapPair(F first, S second) {
        super(first, second);
    }

    public static <A, B> MapPair<A, B> of(A first, B second) {
        return new MapPair<>(first, second);
    }
}
