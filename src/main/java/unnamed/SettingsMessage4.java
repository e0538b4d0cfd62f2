/*
 * Protobuf-lite style message with a mode, a name, a repeated list of SettingsMessage6 items, an
 * optional SettingsMessage3 info and several boolean flags. The static block creates the single
 * default instance and registers it with GeneratedMessageBase. dispatch serves the runtime by
 * operation code: message info, new instances, builders, and that default instance. Presence bits
 * in zzd record which fields were set; setName sets bit 2, and hasMode, hasInfo and hasExtraFlag
 * test bits 1, 8 and 0x40.
 */
package unnamed;

import java.util.List;

/**
 * protobuf lite 消息类。
 */
public final class SettingsMessage4 extends GeneratedMessageBase implements ProtoMessage {
    private static final SettingsMessage4 DEFAULT_INSTANCE;
    private int zzd;
    private int zze;
    private boolean zzh;
    private SettingsMessage3 zzi;
    private boolean zzj;
    private boolean zzk;
    private boolean zzl;
    private String zzf = "";
    private MessageList zzg = GeneratedMessageBase.emptyList();

    private SettingsMessage4() {
    }

    @Override
    public final Object dispatch(int methodToInvoke, Object arg, Object ignored) {
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case 3: {
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        SettingsMessage6.class,
                        "",
                        "",
                        "",
                        "",
                        ""
                };
                // The field-layout array is described together with DEFAULT_INSTANCE;
                // SettingsMessage6.class tells the runtime the element type of the repeated field.
                return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 4:
                return new SettingsMessage4();
            case 5:
                return new ItemListBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage4 getInstance() {
        return DEFAULT_INSTANCE;
    }

    // setter
    public static void setName(SettingsMessage4 settings, String name) {
        // Sets presence bit 2 along with the value, so the name counts as set even when it is the
        // empty string.
        settings.zzd |= 2;
        settings.zzf = name;
    }

    public static void setItem(SettingsMessage4 settingsItemList, int index, SettingsMessage6 item) {
        // Calling getClass throws NullPointerException for a null item before the list is touched.
        item.getClass();
        MessageList pbItems = settingsItemList.zzg;
        // An unmodifiable list is replaced by a mutable copy before the first write, so the list
        // it started from is left unchanged.
        if (!pbItems.isModifiable()) {
            settingsItemList.zzg = GeneratedMessageBase.mutableCopy(pbItems);
        }
        // set replaces an existing element rather than appending, so index must lie within the
        // current item count.
        settingsItemList.zzg.set(index, item);
    }

    public final SettingsMessage6 getItem(int index) {
        return (SettingsMessage6) zzg.get(index);
    }

    public final int getItemsCount() {
        return zzg.size();
    }

    public final SettingsMessage3 getInfo() {
        SettingsMessage3 info = zzi;
        // A missing info reads as the SettingsMessage3 default instance, never null; hasInfo tells
        // whether it was actually set.
        return info == null ? SettingsMessage3.getInstance() : info;
    }

    public final int getMode() {
        return zze;
    }

    public final String getName() {
        return zzf;
    }

    public final List getItemsList() {
        return zzg;
    }

    public final boolean getFirstFlag() {
        return zzj;
    }

    public final boolean getSecondFlag() {
        return zzk;
    }

    public final boolean getExtraFlag() {
        return zzl;
    }

    public final boolean hasInfo() {
        return (zzd & 8) != 0;
    }

    public final boolean hasMode() {
        return (zzd & 1) != 0;
    }

    public final boolean hasExtraFlag() {
        return (zzd & 0x40) != 0;
    }

    static {
        // The default instance is created at class load, before newBuilder, getInstance or
        // dispatch can use it.
        SettingsMessage4 modelMessage = new SettingsMessage4();
        DEFAULT_INSTANCE = modelMessage;
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage4.class, modelMessage);
    }
}
