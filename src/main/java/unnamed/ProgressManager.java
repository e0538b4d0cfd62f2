package unnamed;

/**
 * Downloads of resource packages into the app's download folder, reporting progress and the end
 * of each download to the given listener.
 */
public final class ProgressManager {

    private static final ProgressManager INSTANCE = new ProgressManager();

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    /** key names the resource; the file is saved under fileName in FileCache's download folder. */
    public void download(String key, String fileName, String url, DownloadManager2.DownloadListener listener) {
        Logger2.debug(DownloadManager2.getLogTag(), key);
        DownloadManager.getInstance().download(url, fileName, FileCache.getCacheTag(), listener);
    }
}
