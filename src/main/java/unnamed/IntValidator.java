package unnamed;

/** Rejects negative counts and sizes. */
public final class IntValidator {
    private IntValidator() {
    }

    public static void validate(int value) {
        if (value < 0) {
            throw new IllegalArgumentException(String.valueOf(value));
        }
    }
}
