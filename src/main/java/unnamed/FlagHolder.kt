/*
 * Holds two mutable flags, visible and active, both false until set.
 */
package unnamed

class FlagHolder {
    var visible: Boolean = false
    var active: Boolean = false
}
