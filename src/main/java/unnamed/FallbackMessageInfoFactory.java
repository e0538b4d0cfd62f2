/*
 * A MessageInfoProvider that asks other providers in order and uses the first that supports a
 * class. Both methods read only the first two array entries, so at least two providers are needed
 * and any further ones are never used.
 */
package unnamed;

public final class FallbackMessageInfoFactory implements MessageInfoProvider
{
    public final MessageInfoProvider[] factories;

    public FallbackMessageInfoFactory(final MessageInfoProvider... factories) {
        this.factories = factories;
    }

    @Override
    public final ScreenState messageInfoFor(final Class clazz) {
        for (int i = 0; i < 2; ++i) {
            final MessageInfoProvider factory = this.factories[i];
            if (factory.isSupported(clazz)) {
                return factory.messageInfoFor(clazz);
            }
        }
        // Reached only when neither provider supports the class. The exception names the class.
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(clazz.getName()));
    }

    @Override
    public final boolean isSupported(final Class clazz) {
        for (int i = 0; i < 2; ++i) {
            if (this.factories[i].isSupported(clazz)) {
                return true;
            }
        }
        return false;
    }
}
