package unnamed;

/** Holds one value of T, null until set. */
public class DataHolder<T> {
    public T value;
}
