/*
 * Builder that starts from the default SettingsMessage5 instance and sets its four nested values.
 * Each setter calls copyOnWrite before writing into the instance and returns the builder, so calls
 * can be chained.
 */
package unnamed;

public final class SettingsBuilder2
extends AbstractBuilder<SettingsMessage5, SettingsBuilder2>
implements MessageOrBuilder2 {
    private SettingsBuilder2() {
        super(SettingsMessage5.getDefaultInstance());
    }

    public final SettingsBuilder2 setLayout(LayoutConfig value) {
        this.copyOnWrite();
        SettingsMessage5.setXpValue((SettingsMessage5)this.instance, value);
        return this;
    }

    public final SettingsBuilder2 setTheme(TaskMessage value) {
        this.copyOnWrite();
        SettingsMessage5.setJqValue((SettingsMessage5)this.instance, value);
        return this;
    }

    public final SettingsBuilder2 setNetwork(SettingsMessage value) {
        this.copyOnWrite();
        SettingsMessage5.setSettings((SettingsMessage5)this.instance, value);
        return this;
    }

    public final SettingsBuilder2 setWindow(WindowConfig value) {
        this.copyOnWrite();
        SettingsMessage5.setLtValue((SettingsMessage5)this.instance, value);
        return this;
    }

    /**
     * Starts from the same default instance as the private constructor; being public and taking a
     * BuilderAccessMarker, it is the one outside code can call.
     */
    public SettingsBuilder2(BuilderAccessMarker marker) {
        super(SettingsMessage5.getDefaultInstance());
    }
}
