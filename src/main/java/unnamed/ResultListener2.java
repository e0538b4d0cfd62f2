/*
 * Base for callbacks that receive a single value of type S through accept.
 */
package unnamed;

public abstract class ResultListener2<S> {
    public abstract void accept(S s);
}
