/*
 * Message with an enabled flag, nested settings and config messages, and a label, each marked
 * present in bitField0. The getters for the nested messages never return null: an unset field
 * yields that type's default instance, so hasSettings and hasConfig are how to tell an unset field
 * from a default one. dispatch serves the base class with the schema, new instances, builders and
 * the shared default.
 */
package unnamed;

public final class SettingsMessage6 extends LiteMessageBase implements LiteMessageView {
    private static final SettingsMessage6 DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 enabled, 2 settings, 4 config, 8 label.
     */
    private int bitField0;
    private ConfigMessage settings;
    private SettingsMessage3 config;
    private boolean enabled;
    private String label = "";

    private SettingsMessage6() {
    }

    public static SettingsMessage6 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared default as getDefaultInstance.
     */
    public static SettingsMessage6 getInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setLabel(SettingsMessage6 vn, String str) {
        vn.bitField0 |= 8;
        vn.label = str;
    }

    @Override
    public final Object dispatch(int i, Object obj, Object obj2) {
        // Codes are 1-based: 1 gives 1 as a byte, 3 the schema, 4 a fresh message, 5 a
        // ProtoBuilder2 and 6 the default; 2 and any other code return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return LiteMessageBase.newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                "",
                                "",
                                ""
                        }
                );
            case 3:
                return new SettingsMessage6();
            case 4:
                return new ProtoBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final SettingsMessage3 getConfig() {
        SettingsMessage3 settingsMessage3 = this.config;
        return settingsMessage3 == null ? SettingsMessage3.getInstance() : settingsMessage3;
    }

    public final ConfigMessage getSettings() {
        ConfigMessage configMessage = this.settings;
        return configMessage == null ? ConfigMessage.getInstance() : configMessage;
    }

    public final String getLabelText() {
        return this.label;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasConfig() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean hasSettings() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasLabel() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 1) != 0;
    }

    static {
        SettingsMessage6 vn = new SettingsMessage6();
        DEFAULT_INSTANCE = vn;
        LiteMessageBase.registerDefaultInstance(SettingsMessage6.class, vn);
    }
}
