/*
 * Holds one named attribute whose int type code decides which of the int, float, string or boolean
 * fields is meaningful, and how toString formats it. Unset int and float fields hold sentinel
 * values: Integer.MIN_VALUE and NaN. copy duplicates every field through the copy constructor.
 */
package unnamed;

public final class CustomAttribute {
    public boolean booleanValue;
    public float floatValue;
    public int intValue;
    public final String name;
    public String stringValue;
    public final int type;

    /**
     * The sentinels are assigned first and then overwritten from the source, so the new object
     * matches the source in every field.
     */
    public CustomAttribute(CustomAttribute customAttribute) {
        floatValue = Float.NaN;
        intValue = 0x80000000;
        stringValue = null;
        name = customAttribute.name;
        type = customAttribute.type;
        intValue = customAttribute.intValue;
        floatValue = customAttribute.floatValue;
        stringValue = customAttribute.stringValue;
        booleanValue = customAttribute.booleanValue;
    }

    /**
     * Left-pads the hex digits with zeros and keeps the last eight. For example, 0xFF0000 becomes
     * "#00ff0000" and 0xFFFF0000 becomes "#ffff0000".
     */
    public static String colorToHex(int i) {
        StringBuilder sb = new StringBuilder("00000000");
        sb.append(Integer.toHexString(i));
        String sb2 = sb.toString();
        StringBuilder sb3 = new StringBuilder("#");
        sb3.append(sb2.substring(sb2.length() - 8));
        return sb3.toString();
    }

    public CustomAttribute copy() {
        return new CustomAttribute(this);
    }

    public boolean isBooleanValue() {
        return booleanValue;
    }

    public float getFloatValue() {
        return floatValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public String getName() {
        return name;
    }

    public String getStringValue() {
        return stringValue;
    }

    public int getType() {
        return type;
    }

    public void setFloatValue(float f) {
        floatValue = f;
    }

    public void setIntValue(int i) {
        intValue = i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append(':');
        String sb2 = sb.toString();
        // Codes 900 to 905 choose the field to print, 902 prints intValue as a colour through
        // colorToHex, and 901 and 905 both print the float. Any other code gives the name followed
        // by "????".
        switch (type) {
            case 900:
                return Logger4.newBuilder(sb2).append(intValue).toString();
            case 901:
                return Logger4.newBuilder(sb2).append(floatValue).toString();
            case 902:
                return Logger4.newBuilder(sb2).append(colorToHex(intValue)).toString();
            case 903:
                return Logger4.newBuilder(sb2).append(stringValue).toString();
            case 904:
                return Logger4.newBuilder(sb2).append(booleanValue).toString();
            case 905:
                return Logger4.newBuilder(sb2).append(floatValue).toString();
            default:
                return StringUtils.concat(sb2, "????");
        }
    }

    public CustomAttribute(String str, int i, float f) {
        intValue = 0x80000000;
        stringValue = null;
        name = str;
        type = i;
        floatValue = f;
    }

    public CustomAttribute(String str, int i, int i2) {
        floatValue = Float.NaN;
        intValue = 0x80000000;
        stringValue = null;
        name = str;
        type = i;
        // Type 901 stores the int as a float, so 3 becomes 3.0f and intValue keeps its sentinel.
        // Every other type stores it in intValue and leaves floatValue at NaN.
        if (i == 901) {
            floatValue = (float) i2;
        } else {
            intValue = i2;
        }
    }
}
