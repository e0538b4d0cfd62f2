/*
 * Maps each GeneratedMessageBase.MethodToInvoke constant, by ordinal, to a case number from 1 to 7
 * for use in switch statements. The array is sized to the enum's constant count at run time, and
 * any slot not assigned stays 0. Each assignment has its own try, so a constant missing at run
 * time (NoSuchFieldError) leaves only its own slot at 0 and the rest still fill in.
 */
package unnamed;

// Ordinal lookup table for switches over GeneratedMessageBase.MethodToInvoke
public final class SwitchMaps {
    public static final int[] $SwitchMap$unnamed$GeneratedMessageBase$MethodToInvoke = new int[GeneratedMessageBase.MethodToInvoke.values().length];

    static {
        try {
            $SwitchMap$unnamed$GeneratedMessageBase$MethodToInvoke[GeneratedMessageBase.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GeneratedMessageBase$MethodToInvoke[GeneratedMessageBase.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GeneratedMessageBase$MethodToInvoke[GeneratedMessageBase.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GeneratedMessageBase$MethodToInvoke[GeneratedMessageBase.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GeneratedMessageBase$MethodToInvoke[GeneratedMessageBase.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GeneratedMessageBase$MethodToInvoke[GeneratedMessageBase.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GeneratedMessageBase$MethodToInvoke[GeneratedMessageBase.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
