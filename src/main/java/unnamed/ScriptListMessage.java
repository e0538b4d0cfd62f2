/*
 * Message type holding a name string, initially empty, and a list of RawEntity items. A shared
 * default instance is created and registered with n46 once, in the static initializer. The A
 * dispatcher answers numbered requests from the base class by returning a marker byte, schema
 * info, a fresh instance, a new ScriptListBuilder or the default instance.
 */
package unnamed;

import java.util.List;

public final class ScriptListMessage extends n46 implements p66 {
    private static final ScriptListMessage DEFAULT_INSTANCE;
    private int bitField0;
    private z46 items_;
    private String name_ = "";

    private ScriptListMessage() {
        z46 protobufList;
        protobufList = n46.q();
        this.items_ = protobufList;
    }

    static {
        ScriptListMessage scriptListMessage = new ScriptListMessage();
        DEFAULT_INSTANCE = scriptListMessage;
        n46.w(ScriptListMessage.class, scriptListMessage);
    }

    public static ScriptListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object A(int i, Object obj, Object obj2) {
        // The selector is shifted by one. i=1 returns byte 1, i=3 the schema from n46.t, i=4 a new
        // message, i=5 a builder and i=6 the default; i=2 and any other value return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return n46.t(DEFAULT_INSTANCE, "", new Object[]{"", "", "", RawEntity.class});
            case 3:
                return new ScriptListMessage();
            case 4:
                return new ScriptListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final String getName() {
        return this.name_;
    }

    public final List getItems() {
        // Returns the internal items_ list itself rather than a copy, so callers see the message's
        // own list.
        return this.items_;
    }
}
