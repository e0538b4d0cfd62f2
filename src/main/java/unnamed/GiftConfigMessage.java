/*
 * Protocol-buffers-lite message holding a version number, two ConfigMessage3 sub-messages and an
 * enabled flag. Each static setter writes its field and sets a bit in presenceBits, which the has
 * methods read back. The sub-message getters return ConfigMessage3's default instance when nothing
 * is stored. dynamicMethod supplies the runtime with new instances, builders and the shared
 * default.
 */
package unnamed;

public final class GiftConfigMessage
  extends GeneratedMessageLite
  implements p66
{
  private static final GiftConfigMessage DEFAULT_INSTANCE = new GiftConfigMessage();
  /**
   * Bits are 0x1 version, 0x2 primary config, 0x4 secondary config and 0x8 enabled; no method in
   * this class clears them.
   */
  private int presenceBits;
  private int version_;
  private ConfigMessage3 primaryConfig_;
  private ConfigMessage3 secondaryConfig_;
  private boolean enabled_;
  
  private GiftConfigMessage() {}
  
  public static MessageBuilder2 newBuilder() {
    return (MessageBuilder2)DEFAULT_INSTANCE.j();
  }
  
  public static GiftConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public static void setVersion(GiftConfigMessage giftConfigMessage, int version) {
    giftConfigMessage.presenceBits |= 0x1;
    giftConfigMessage.version_ = version;
  }
  
  public static void setPrimaryConfig(GiftConfigMessage giftConfigMessage, ConfigMessage3 configMessage3) {
    // getClass() dereferences the argument, so a null config throws NullPointerException before
    // any field changes.
    configMessage3.getClass();
    giftConfigMessage.primaryConfig_ = configMessage3;
    giftConfigMessage.presenceBits |= 0x2;
  }
  
  public static void setSecondaryConfig(GiftConfigMessage giftConfigMessage, ConfigMessage3 configMessage3) {
    giftConfigMessage.secondaryConfig_ = configMessage3;
    giftConfigMessage.presenceBits |= 0x4;
  }
  
  public static void setEnabled(GiftConfigMessage giftConfigMessage, boolean isEnabled) {
    giftConfigMessage.presenceBits |= 0x8;
    giftConfigMessage.enabled_ = isEnabled;
  }
  
  // 0: memoized init flag, 2: message info, 3: new instance, 4: new builder, 5: default instance
  @Override
  public final Object dynamicMethod(int i, Object newMessageInfo, Object objects) {
    // Cases are keyed on i - 1, so i = 1 reaches case 0 and i = 6 reaches case 5; i = 2 and any
    // unlisted value return null.
    switch (i - 1) {
      case 0: 
        objects = Byte.valueOf((byte)1);
        return objects;
      case 2: 
        Object[] newMessageInfo2 = { "", "", "", "", "" };
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", newMessageInfo2);
      case 3: 
        return new GiftConfigMessage();
      case 4: 
        return new MessageBuilder2(null);
      case 5: 
        return DEFAULT_INSTANCE;
    }
    return null;
  }
  
  public final int getVersion() {
    return this.version_;
  }
  
  public final ConfigMessage3 getPrimaryConfig() {
    return this.primaryConfig_ == null ? ConfigMessage3.getDefaultInstance() : this.primaryConfig_;
  }
  
  public final ConfigMessage3 getSecondaryConfig() {
    return this.secondaryConfig_ == null ? ConfigMessage3.getDefaultInstance() : this.secondaryConfig_;
  }
  
  public final boolean getEnabled() {
    return this.enabled_;
  }
  
  public final boolean hasVersion() {
    return (this.presenceBits & 0x1) != 0;
  }
  
  public final boolean hasEnabled() {
    return (this.presenceBits & 0x8) != 0;
  }
  
  public final boolean hasSecondaryConfig() {
    return (this.presenceBits & 0x4) != 0;
  }
  
  static {
    // Registers the default instance with the runtime when the class loads.
    GeneratedMessageLite.registerDefaultInstance(GiftConfigMessage.class, DEFAULT_INSTANCE);
  }
}
