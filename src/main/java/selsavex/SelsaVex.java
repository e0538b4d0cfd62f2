/*
 * Holds one public static int, starting at 84, that methods elsewhere mask in place with 0xe; for
 * example 84 & 0xe = 4.
 */
package selsavex;

public class SelsaVex {
    public static int SelsaVex = 84;
}
