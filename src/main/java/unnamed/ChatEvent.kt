package unnamed

/** Posted on EventBusHelper once a batch of new messages has updated the session list; names the last sender. */
class ChatEvent(val userId: String)
