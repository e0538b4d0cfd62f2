package unnamed;

/** A test on an int value. */
public interface IntChecker {
    boolean test(int value);
}
