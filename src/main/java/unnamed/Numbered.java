/*
 * Interface for types that expose an int number through getNumber.
 */
package unnamed;

public interface Numbered {

    int getNumber();
}
