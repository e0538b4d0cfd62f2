package unnamed;

import java.io.Serializable;

/** One photo of the big-photo preview: where its image is, a web address or a local path. */
public class PhotoInfo implements Serializable {
    private final String url;

    public PhotoInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
