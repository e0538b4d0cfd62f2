/*
 * Numbers four distribution channels with codes 1 to 4, and toString prints the code.
 */
package unnamed;

public enum DistributionChannel {
    DEVELOPER(1),
    USER_SIDELOAD(2),
    TEST_DISTRIBUTION(3),
    APP_STORE(4);

    public final int code;

    DistributionChannel(int code) {
        this.code = code;
    }

    /**
     * Any non-null source, even an empty one, maps to APP_STORE; only null gives DEVELOPER.
     */
    public static DistributionChannel parseSource(String source) {
        return source != null ? APP_STORE : DEVELOPER;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return Integer.toString(this.code);
    }
}
