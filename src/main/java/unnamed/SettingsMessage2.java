/*
 * z36 subclass whose constructor always hands lu5.C() to the base class.
 */
package unnamed;

public final class SettingsMessage2 extends z36 implements p66 {
    public SettingsMessage2(hu5 message) {
        super(lu5.C());
    }
}
