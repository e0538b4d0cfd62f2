/*
 * Lists two operating modes, LOW_POWER and HIGH_SPEED, in that ordinal order.
 */
package unnamed;

public enum PowerMode {

    LOW_POWER, HIGH_SPEED

}
