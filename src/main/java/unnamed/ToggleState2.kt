/*
 * Lists the three states a toggle can take: on, off and indeterminate.
 */
package unnamed

enum class ToggleState2 {
    On, Off, Indeterminate
}
