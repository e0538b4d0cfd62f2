/*
 * Sentinel has only an empty release method. Its nested Key2 equals itself by identity and returns
 * false for null or for other classes.
 */
package unnamed;

public final class Sentinel<L> {

    public static final class Key2<L> {

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof Key2) {
                ((Key2) obj).getClass();
                // always fails with a NullPointerException
                throw null;
            }
            return false;
        }

        @Override
        public int hashCode() {
            System.identityHashCode(null);
            // always fails with a NullPointerException
            throw null;
        }
    }

    /**
     * Releasing does nothing.
     */
    public void release() {
    }
}
