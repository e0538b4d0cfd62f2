package unnamed;

/**
 * {@code MessageFactory} that creates builders by delegating to the two {@code MessageFactory}
 * instances provided to the single constructor.
 */
public final class CompositeMessageFactory implements MessageFactory {
  public final MessageFactory[] factories;

  /**
   * Constructs a new {@code CompositeMessageFactory} instance.
   *
   * @param factories the factories used to generate builders corresponding to different message
   *     types.
   */
  public CompositeMessageFactory(MessageFactory... factories) {
    this.factories = factories;
  }

  @Override
  public boolean isSupported(final Class messageType) {
    // Only factories[0] and factories[1] are asked, in that order; fewer than two makes this throw
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < 2; i++) {
      if (factories[i].isSupported(messageType)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public MessageBuilder createMessageFactory(final Class messageType) {
    // The first factory that supports the type builds it; a type supported by neither throws.
    for (int i = 0; i < 2; i++) {
      MessageFactory factory = factories[i];
      if (factory.isSupported(messageType)) {
        return factory.createMessageFactory(messageType);
      }
    }
    throw new UnsupportedOperationException(
        "No factory is available for message type: " + messageType.getName());
  }
}
