package unnamed;

/** Registered with EventDispatcher2 for the room session; it is told nothing yet. */
public interface SessionListener {
}
