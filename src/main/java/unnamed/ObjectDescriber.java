/*
 * Appends "null", or a class name, '{' and the hex identity hash code, such as Foo{1b6d3586.
 */
package unnamed;

public final class ObjectDescriber
{
    public static void appendDescription(Object object, StringBuilder builder) {
        if (object == null) {
            builder.append("null");
            return;
        }
        final String simpleName = object.getClass().getSimpleName();
        String substring = simpleName;
        // Anonymous classes have an empty simple name, so the text after the last '.' (char 46) of
        // the full name is used, turning a.b.Outer$1 into Outer$1.
        if (simpleName.length() <= 0) {
            final String name = object.getClass().getName();
            final int lastIndex = name.lastIndexOf(46);
            substring = name;
            if (lastIndex > 0) {
                substring = name.substring(lastIndex + 1);
            }
        }
        builder.append(substring);
        builder.append('{');
        builder.append(Integer.toHexString(System.identityHashCode(object)));
    }
}
