/*
 * Static guard helpers that throw the matching standard unchecked exception when an argument,
 * reference or state check fails; the two reference checks return their input so they can be used
 * inline in assignments.
 */
package unnamed;

public final class Preconditions3 {
   public static void checkArgument(boolean expression, String message) {
      if (!expression) {
         throw new IllegalArgumentException(message);
      }
   }

   public static <T> T requireNonNull(T t) {
      if (t == null) {
         // Thrown without a message, unlike checkNotNull, which carries the caller's text.
         throw new NullPointerException();
      } else {
         return t;
      }
   }

   public static <T> T checkNotNull(T t, String message) {
      if (t == null) {
         throw new NullPointerException(message);
      } else {
         return t;
      }
   }

   public static void checkState(boolean expression, String message) {
      if (!expression) {
         throw new IllegalStateException(message);
      }
   }
}
