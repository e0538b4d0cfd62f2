/*
 * Builder whose constructor gives BaseBuilder a fresh SessionFactory2.create() result.
 */
package unnamed;

public final class SessionHandlerImpl extends BaseBuilder implements p66 {

    public SessionHandlerImpl(SessionThread unkWrapper) {
        super(SessionFactory2.create());
    }
}
