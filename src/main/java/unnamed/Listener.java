/*
 * A callback for item events, with a variant that carries an extra boolean flag.
 */
package unnamed;

public interface Listener {

    void onEvent(Item2 item, int event);

    void onEventFlagged(Item2 item, int event, boolean flag);
}
