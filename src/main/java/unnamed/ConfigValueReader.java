/*
 * Typed accessors for one configuration value; only the double, long and boolean getters declare
 * IllegalArgumentException.
 */
package unnamed;

public interface ConfigValueReader {
  int getIntValue();

  double getDoubleValue() throws IllegalArgumentException;

  long getLongValue() throws IllegalArgumentException;

  boolean getBooleanValue() throws IllegalArgumentException;

  String getStringValue();
}
