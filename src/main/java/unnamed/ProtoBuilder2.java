/*
 * Builder that starts from the default SettingsMessage6 and sets its label. setValue calls
 * copyOnWrite before writing so the builder has its own instance to change, then returns itself
 * for chaining.
 */
package unnamed;

public final class ProtoBuilder2 extends BaseBuilder<SettingsMessage6, ProtoBuilder2> implements MessageLiteOrBuilder {
    private ProtoBuilder2() {
        super(SettingsMessage6.getDefaultInstance());
    }

    public ProtoBuilder2(BuilderAccessMarker marker) {
        super(SettingsMessage6.getDefaultInstance());
    }

    public final ProtoBuilder2 setValue(String str) {
        copyOnWrite();
        SettingsMessage6.setLabel((SettingsMessage6) this.instance, str);
        return this;
    }
}
