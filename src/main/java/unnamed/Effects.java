package unnamed;

/**
 * The effects a seat plays (its avatar frame animation).
 */
public final class Effects {
    private Effects() {
    }

    /** A running effect; release stops it and frees what it holds. */
    public interface EffectHandle {
        void release();
    }
}
