/*
 * Builder that starts from DefaultMessage's default instance, which it passes to the BaseBuilder
 * constructor.
 */
package unnamed;

public final class ConfigHolder3 extends BaseBuilder implements MessageSource {
    public ConfigHolder3(BuilderAccessor accessor) {
        super(DefaultMessage.getDefaultInstance());
    }
}
