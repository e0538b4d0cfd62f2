package unnamed;

/** Combines a seed with a hash in the 31-multiplier style of Arrays.hashCode. */
public final class HashMixer {
    private HashMixer() {
    }

    public static long mix(int seed, long hash) {
        return 31L * seed + hash;
    }
}
