package unnamed;

/**
 * A test on one int value.
 */
public interface IntCondition {
    boolean accepts(int value);
}
