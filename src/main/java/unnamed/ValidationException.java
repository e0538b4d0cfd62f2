/*
 * Unchecked exception that carries only a message, which may be null.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class ValidationException extends RuntimeException {
  public ValidationException(@CheckForNull String message) {
    super(message);
  }
}
