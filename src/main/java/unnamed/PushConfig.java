package unnamed;

/** The offline push settings the IM login registers: the push service's id and token. */
public final class PushConfig {
    /** Set when the device gets no offline pushes. */
    public static boolean disabled;
    /** The push token, when the push service has handed one over. */
    public static String token;
    /** The id the IM service knows this app's push service by. */
    public static long businessId;

    private PushConfig() {
    }
}
