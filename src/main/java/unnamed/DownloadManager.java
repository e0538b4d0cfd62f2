package unnamed;

import java.io.File;

/**
 * The app's one download engine: a {@link DownloadManager2} shared by every caller, which names a
 * target by folder and file name.
 */
public final class DownloadManager {

    private static volatile DownloadManager instance;

    private final DownloadManager2 engine = new DownloadManager2();

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /** Downloads url to dir/fileName; a file already there is reported as complete. */
    public void download(String url, String fileName, String dir, DownloadManager2.DownloadListener listener) {
        download(url, 0L, fileName, dir, listener, false, false, null, false, false);
    }

    public void download(String url, long taskId, String fileName, String dir, DownloadManager2.DownloadListener listener,
                         boolean restart, boolean keepPartial, String sourceTag, boolean completionNotify, boolean useCachedPool) {
        File target = new File(dir, fileName);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        engine.download(url, taskId, target, listener, restart, keepPartial, sourceTag, completionNotify, useCachedPool);
    }
}
