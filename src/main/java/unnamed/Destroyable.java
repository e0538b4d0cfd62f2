package unnamed;

/** A room part that lets its resources go when the room closes. */
public interface Destroyable {
    void destroy();
}
