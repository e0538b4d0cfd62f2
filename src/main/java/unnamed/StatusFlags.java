/*
 * Four boolean queries for enabled, visible, checked and selected states.
 */
package unnamed;

public interface StatusFlags {
    boolean isEnabled();
    boolean isVisible();
    boolean isChecked();
    boolean isSelected();
}
