package unnamed;

/** An item that a {@link Listener} is told about together with an event code. */
public class Item2 {
}
