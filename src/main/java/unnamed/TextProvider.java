/*
 * Single-method contract for anything that can supply a description as a CharSequence.
 */
package unnamed;

public interface TextProvider {
    CharSequence getDescription();
}
