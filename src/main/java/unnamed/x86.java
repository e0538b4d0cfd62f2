/*
 * Each constant carries a default value: a numeric zero, false, an empty string, g26.b, or null
 * for ENUM and MESSAGE.
 */
package unnamed;

public enum x86 {
    /**
     * Basic types.
     */
    INT(0),
    LONG(0L),
    FLOAT(0F),
    DOUBLE(0D),
    BOOLEAN(false),
    STRING(""),
    BYTE_STRING(g26.b),

    ENUM(null),

    MESSAGE(null),
    ;

    public final Object defaultValue;

    x86(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
