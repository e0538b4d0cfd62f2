package unnamed;

/**
 * The room screen as the room's controllers call it back. The calls themselves are declared by
 * the screens that take part (ChatContext and the seat controller).
 */
public interface ChatCallback {
}
