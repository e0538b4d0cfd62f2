/*
 * Enumerates two consent kinds, each carrying its lowercase string key; VALUES lists both in
 * declaration order.
 */
package unnamed;

public enum ConsentType {
    AD_STORAGE("ad_storage"), ANALYTICS_STORAGE("analytics_storage");

    public final String value;

    public static final ConsentType[] VALUES;

    private ConsentType(String v) {
        this.value = v;
    }

    static {
        VALUES = new ConsentType[]{AD_STORAGE, ANALYTICS_STORAGE};
    }


}
