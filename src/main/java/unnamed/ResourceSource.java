package unnamed;

import java.util.Locale;

/**
 * Where an animation or image path points, told by its scheme prefix ("assets://name",
 * "drawable://id", "file:///path", "http://...", "https://...").
 */
public enum ResourceSource {
    HTTP("http"),
    HTTPS("https"),
    FILE("file"),
    ASSETS("assets"),
    DRAWABLE("drawable"),
    UNKNOWN("");

    private final String prefix;

    ResourceSource(String scheme) {
        this.prefix = scheme + "://";
    }

    /** The source whose prefix the path starts with (case aside), else UNKNOWN. */
    public static ResourceSource fromPath(String path) {
        if (path != null) {
            for (ResourceSource source : values()) {
                if (source != UNKNOWN && source.belongsTo(path)) {
                    return source;
                }
            }
        }
        return UNKNOWN;
    }

    private boolean belongsTo(String path) {
        return path.toLowerCase(Locale.US).startsWith(prefix);
    }

    /** The path with this source's prefix put in front. */
    public String resolve(String path) {
        return prefix + path;
    }

    /** The path without this source's prefix. */
    public String crop(String path) {
        return path.substring(prefix.length());
    }
}
