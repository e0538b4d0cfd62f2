package unnamed;

/** The state a PlayerBackend reports for its player. */
public interface PlayerState {
}
