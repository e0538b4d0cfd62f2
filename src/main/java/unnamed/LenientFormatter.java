package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

/**
 * A lenient version of {@link String#format}. "Lenient" means it won't crash on arguments whose
 * {@code toString()} throws. Instead it will convert them to strings plus some error indicators.
 */
public final class LenientFormatter {

  /**
   * Replaces each {@code %s} in the template with the next argument. Arguments left over are
   * appended in square brackets. The argument array is overwritten with the string forms.
   */
  public static String formatTemplate(
      @CheckForNull String template, @CheckForNull Object... args) {
    template = String.valueOf(template); // null -> "null"
    if (args == null) {
      args = new Object[] {"(Object[])null"};
    }

    // Convert args to strings.
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      String argStr;
      if (arg == null) {
        argStr = "null";
      } else {
        try {
          argStr = arg.toString();
        } catch (Exception e) {
          // Don't let toString() throw
          String objectToString = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
          Logger.getLogger("com.google.common.base.Strings")
                  .logp(
                          Level.WARNING,
                          "com.google.common.base.Strings",
                          "lenientToString",
                          "Exception during lenientFormat for " + objectToString,
                          e);
          // For example: "<com.example.Foo@1b6d3586 threw java.lang.IllegalStateException>".
          argStr = "<" + objectToString + " threw " + e.getClass().getName() + ">";
        }
      }
      // The caller's array is overwritten in place with these strings.
      args[i] = argStr;
    }

    // Substitute arguments into the template.
    int builderInitialCapacity = template.length() + 16 * args.length;
    StringBuilder builder = new StringBuilder(builderInitialCapacity);
    int templateStart = 0;
    int i = 0;
    while (i < args.length) {
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1) {
        // When there are fewer placeholders than arguments, substitution stops here and the rest
        // are bracketed below.
        break;
      }
      builder.append(template, templateStart, placeholderStart);
      builder.append(args[i++]);
      // Skips the two characters of "%s".
      templateStart = placeholderStart + 2;
    }
    // Appends the remaining template. When the arguments run out first, any leftover "%s" stays in
    // the text as is.
    builder.append(template, templateStart, template.length());

    // Handle extra arguments.
    if (i < args.length) {
      // For example, ("a %s", 1, 2, 3) gives "a 1 [2, 3]".
      builder.append(" [").append(args[i++]);
      while (i < args.length) {
        builder.append(", ").append(args[i++]);
      }
      builder.append(']');
    }

    return builder.toString();
  }
}
