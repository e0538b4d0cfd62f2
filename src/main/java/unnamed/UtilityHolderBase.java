package unnamed;

/** The base of the holders of static helpers; they are never instantiated from outside. */
public abstract class UtilityHolderBase {
    protected UtilityHolderBase() {
    }
}
