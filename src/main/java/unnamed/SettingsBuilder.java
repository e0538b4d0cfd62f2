/*
 * Builder over a StatusMessage: reads go straight to this.message, and setName writes through
 * ensureMutable. Getter names differ from what they read: isVisible checks hasCount, isEnabled
 * reads isActive, isLocked reads isVisible, isPinned checks hasActive and isHidden checks
 * hasVisible.
 */
package unnamed;

public final class SettingsBuilder extends ProtoBuilderBase implements ProtoMessageView {
    private SettingsBuilder() {
        super(StatusMessage.getDefaultInstance());
    }

    public final boolean isVisible() {
        return ((StatusMessage) this.message).hasCount();
    }

    public final int getCount() {
        return ((StatusMessage) this.message).getCount();
    }

    public final SettingsBuilder setName(String value) {
        // ensureMutable is called before the write; setName is the only mutator here.
        ensureMutable();
        StatusMessage.setName((StatusMessage) this.message, value);
        return this;
    }

    public final String getName() {
        return ((StatusMessage) this.message).getName();
    }

    public final boolean isEnabled() {
        return ((StatusMessage) this.message).isActive();
    }

    public final boolean isLocked() {
        return ((StatusMessage) this.message).isVisible();
    }

    public final boolean isPinned() {
        return ((StatusMessage) this.message).hasActive();
    }

    public final boolean isHidden() {
        return ((StatusMessage) this.message).hasVisible();
    }

    /**
     * The key is not used; the builder starts from the default StatusMessage, just like the
     * private constructor.
     */
    public SettingsBuilder(BuilderKey key) {
        super(StatusMessage.getDefaultInstance());
    }
}
