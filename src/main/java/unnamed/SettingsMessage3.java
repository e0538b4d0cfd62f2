/*
 * Defines a lite protocol message with a name, title, summary, enabled flag and type, and tracks
 * which fields are present in a bit field. A single default instance is created and registered
 * when the class loads. The runtime reaches construction, builders and field metadata through the
 * A dispatch method rather than through public constructors.
 */
package unnamed;

public final class SettingsMessage3 extends GeneratedMessageLite implements p66 {
    private static final SettingsMessage3 DEFAULT_INSTANCE;
    private int bitField;
    private boolean enabled;
    private int type;
    private String name = "";
    private String title = "";
    private String summary = "";

    private SettingsMessage3() {
    }

    public static SettingsMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage3 getInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // unnamed.GeneratedMessageLite
    public final Object A(int op, Object arg1, Object arg2) {
        // Shifts op down by one. Op 1 gives Byte 1, op 3 the message info, op 4 a new empty
        // message, op 5 a new builder and op 6 the default instance; op 2 or any other value gives
        // null.
        int togetherLog = op - 1;
        if (togetherLog == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (togetherLog != 2) {
            if (togetherLog == 3) {
                return new SettingsMessage3();
            }
            if (togetherLog == 4) {
                return new MessageBuilder4(null);
            }
            if (togetherLog != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldInfoHolder.INSTANCE, "", "", "", ""});
    }

    public final String getName() {
        return this.name;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Presence bits: name 1, title 2, summary 4, enabled 8, priority 16.
     */
    public final boolean hasEnabled() {
        if ((this.bitField & 8) != 0) {
            return true;
        }
        return false;
    }

    public final boolean hasName() {
        if ((this.bitField & 1) != 0) {
            return true;
        }
        return false;
    }

    public final boolean hasPriority() {
        if ((this.bitField & 16) != 0) {
            return true;
        }
        return false;
    }

    public final boolean hasSummary() {
        if ((this.bitField & 4) != 0) {
            return true;
        }
        return false;
    }

    public final boolean hasTitle() {
        if ((this.bitField & 2) != 0) {
            return true;
        }
        return false;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * A forNumber result of 0 is reported as 1; any other result passes through unchanged.
     */
    public final int getType() {
        int a = EnumHelper.forNumber(this.type);
        if (a == 0) {
            return 1;
        }
        return a;
    }

    static {
        SettingsMessage3 rightClick = new SettingsMessage3();
        DEFAULT_INSTANCE = rightClick;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage3.class, rightClick);
    }
}
