/*
 * Two yes-or-no queries an implementer answers: enabled and visible.
 */
package unnamed;

public interface StateFlags {

    boolean isEnabled();
    boolean isVisible();

}
