package unnamed;

/**
 * Two parameterless boolean checks. Implementations decide what each one tests.
 */
public interface DualPredicate {
    public boolean testFirst();

    public boolean testSecond();
}
