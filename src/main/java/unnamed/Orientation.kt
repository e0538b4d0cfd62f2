/*
 * Names two directions, Horizontal and Vertical, as enum constants.
 */
package unnamed

enum class Orientation { Horizontal, Vertical }
