package unnamed;

/** Names fixed when the app is built: its folders, tables and log tag. */
public final class BuildInfo {

    public static final String rootName = "iguana";
    public static final String cacheSubDir = "iguana/";
    public static final String tablePrefix = "iguana_";
    public static final String columnPrefix = "c_";
    public static final String appTag = "iguana";

    private BuildInfo() {
    }
}
