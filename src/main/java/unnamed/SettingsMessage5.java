/*
 * Message with a settings field, tracked by a bit in bitField0, and a one-of slot holding a layout
 * config, a task message or a window config. Each one-of setter rejects null through getClass,
 * stores the object in value_ and records its kind in valueCase_, so setting one replaces
 * whichever was there before. A default instance is registered in the static block. newBuilder
 * obtains builders from that instance, and dynamicMethod answers numbered requests from the base
 * class.
 */
package unnamed;

public final class SettingsMessage5 extends ProtoBaseMessage implements MessageOrBuilder2 {
    private static final SettingsMessage5 DEFAULT_INSTANCE;
    private int bitField0;
    private Object value_;
    private SettingsMessage settings_;
    /**
     * 0 means no one-of value is set; the setters write 2 for layout, 3 for task and 4 for window.
     */
    private int valueCase_ = 0;

    private SettingsMessage5() {
    }

    public static void setWindowConfig(SettingsMessage5 message5, WindowConfig windowConfig) {
        // Calling getClass on null throws NullPointerException before value_ or valueCase_ change.
        windowConfig.getClass();
        message5.value_ = windowConfig;
        message5.valueCase_ = 4;
    }

    public static void setSettings(SettingsMessage5 message5, SettingsMessage settings) {
        // Unlike the one-of setters, this performs no getClass check and sets the lowest bit of
        // bitField0.
        message5.settings_ = settings;
        message5.bitField0 |= 1;
    }

    public static void setLayoutConfig(SettingsMessage5 message5, LayoutConfig layoutConfig) {
        layoutConfig.getClass();
        message5.value_ = layoutConfig;
        message5.valueCase_ = 2;
    }

    public static void setTaskMessage(SettingsMessage5 message5, TaskMessage taskMessage) {
        taskMessage.getClass();
        message5.value_ = taskMessage;
        message5.valueCase_ = 3;
    }

    static {
        SettingsMessage5 settingsMessage5 = new SettingsMessage5();
        DEFAULT_INSTANCE = settingsMessage5;
        ProtoBaseMessage.registerDefaultInstance(SettingsMessage5.class, settingsMessage5);
    }

    public static SettingsBuilder2 newBuilder() {
        // The cast assumes that createBuilder on the default instance yields a SettingsBuilder2;
        // case 4 of dynamicMethod constructs exactly that type.
        return (SettingsBuilder2) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage5 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // unnamed.ProtoBaseMessage
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Same shifted selector: i=1 gives byte 1, i=3 schema info, i=4 a new message, i=5 a
        // builder and i=6 the default; any other value gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return ProtoBaseMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", LayoutConfig.class, TaskMessage.class, WindowConfig.class});
            case 3:
                return new SettingsMessage5();
            case 4:
                return new SettingsBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
