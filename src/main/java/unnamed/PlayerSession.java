package unnamed;

/** The session a PlayerBackend is attached to. */
public interface PlayerSession {
}
