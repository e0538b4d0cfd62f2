package unnamed;

/** Hosts running effects: an effect that has played out hands itself back through dispatch. */
public interface MessageFrame {
    void dispatch(MessageChannel item);
}
