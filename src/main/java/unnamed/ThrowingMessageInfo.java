/*
 * ScreenState whose methods all use throw null, which raises a NullPointerException, so any call
 * fails.
 */
package unnamed;

public final class ThrowingMessageInfo implements ScreenState {
    @Override
    public final int getCount() {
        throw null;
    }

    @Override
    public final SourceProvider2 getState() {
        throw null;
    }

    @Override
    public final boolean isReady() {
        throw null;
    }
}
