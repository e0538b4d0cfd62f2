package unnamed;

/**
 * A source of codes of one kind; getCodeType tells the kind (AbstractCodeProvider's subclasses
 * report 9).
 */
public abstract class BaseCodeSource {

    public abstract int getCodeType();
}
