/*
 * Singleton MessageInfoSource that supports only GeneratedMessage subclasses and gets their
 * MessageInfo from each class's default instance.
 */
package unnamed;

public final class MessageInfoFactory implements MessageInfoSource {
  public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

  public static MessageInfoFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean isSupported(Class<?> clazz) {
    return GeneratedMessage.class.isAssignableFrom(clazz);
  }

  @Override
  public MessageInfo messageInfoFor(Class<?> clazz) {
    // This is the same check as isSupported; an unsupported class fails with
    // IllegalArgumentException before any lookup.
    if (!GeneratedMessage.class.isAssignableFrom(clazz)) {
      throw new IllegalArgumentException("Unsupported message type: " + clazz.getName());
    }

    // Any exception from the default-instance lookup, buildMessageInfo or the cast is rethrown as
    // a RuntimeException that names the class.
    try {
      return (MessageInfo) GeneratedMessage.getDefaultInstance(clazz.asSubclass(GeneratedMessage.class)).buildMessageInfo();
    } catch (Exception e) {
      throw new RuntimeException("Unable to get message info for " + clazz.getName(), e);
    }
  }

  /**
   * The private constructor keeps INSTANCE the only object.
   */
  private MessageInfoFactory() {}
}
