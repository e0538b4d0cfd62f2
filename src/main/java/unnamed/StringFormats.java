package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

/**
 * Static utility methods pertaining to string formats.
 */
public final class StringFormats {
  /**
   * Replaces each {@code %s} in the template with the next argument. Arguments left over are
   * appended in square brackets. An argument whose {@code toString} throws is replaced by a
   * description of the failure.
   */
  public static String lenientFormat(@CheckForNull String template, @CheckForNull Object... args) {
    int i;

    if (args == null) {
      args = new Object[] {"(Object[])null"};
    }
    for (i = 0; i < args.length; ++i) {
      Object obj = args[i];
      String str;
      if (obj == null) {
        str = "null";
      } else {
        try {
          str = obj.toString();
        } catch (Exception e) {
          // Falls back to the class name plus the identity hash in hex. This text does not call
          // the failing toString again.
          String objectToString =
              obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
          Logger.getLogger("com.google.common.base.Strings")
              .logp(
                  Level.WARNING,
                  "com.google.common.base.Strings",
                  "lenientToString",
                  "Exception during lenientFormat for ".concat(objectToString),
                  e);
          str = "<" + objectToString + " threw " + e.getClass().getName() + ">";
        }
      }

      args[i] = str;
    }

    template = String.valueOf(template);

    // Capacity guess is 16 characters per argument on top of the template.
    StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
    int templateStart = 0;

    // Each "%s" takes one argument, and the search resumes 2 characters past it. For example,
    // "a%sb" with (1, 2) gives "a1b [2]".
    for (i = 0; i < args.length; ++i) {
      int nextSub = template.indexOf("%s", templateStart);
      if (nextSub == -1) {
        break;
      }
      builder.append(template, templateStart, nextSub).append(args[i]);
      templateStart = nextSub + 2;
    }

    builder.append(template, templateStart, template.length());
    // Arguments left over after the last "%s" are listed in brackets, separated by ", ".
    if (i < args.length) {
      builder.append(" [").append(args[i]);
      for (i++; i < args.length; i++) {
        builder.append(", ").append(args[i]);
      }
      builder.append(']');
    }

    return builder.toString();
  }
}
