/*
 * Singleton that builds a cache path from a URL, searches it for a file by its SVGA or VAP
 * extension, and on a miss starts a download whose outcome is reported to callbacks grouped under
 * the URL. getOrRequest joins getCachePath and findCachedFile and falls back to fetchWithRetry,
 * which registers the callback and starts the download through ProgressManager. A completion
 * status of 1 starts a new attempt counted per destination path in retryCounts; any other status
 * goes to cleanupFiles, which unpacks on a background executor and then notifies and drops the
 * key's callbacks.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import selsavex.SelsaVex;

public final class ResourceCache {

    public static final ResourceCache instance = new ResourceCache();
    /**
     * Attempt counts keyed by destination path; the entry is removed once that path finishes or
     * gives up.
     */
    public final HashMap retryCounts = new HashMap();
    /**
     * Callback lists keyed by URL; every access here is inside synchronized(listeners), and
     * notifyListeners drops a key's list after calling it.
     */
    public final HashMap listeners = new HashMap();
    public transient long baseDelay = 300L;
    public transient long maxDelay = 400L;

    private ResourceCache() {}

    private void addListener(String key, DownloadCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            synchronized (listeners) {
                List list = (List) listeners.get(key);
                if (list == null) {
                    // CopyOnWriteArrayList lets a callback run by notifyListeners remove itself
                    // through removeListener on the same thread without a
                    // ConcurrentModificationException, since the lock is reentrant.
                    list = new CopyOnWriteArrayList();
                    listeners.put(key, list);
                }
                // A null callback still creates the key's list, and adding the same callback twice
                // is ignored, so each callback is called once per notification.
                if (callback != null && !list.contains(callback)) {
                    list.add(callback);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Key built from the hash codes of both halves of the URL without its query
    public static String buildCacheKey(String url) {
        SelsaVex.SelsaVex &= 0xe;
        // Dropping the query makes URLs that differ only in query parameters share one key and so
        // one cache location.
        url = Uri.parse(url).buildUpon().clearQuery().build().toString();
        // For a 7-character URL halfLength is 3, so the first 3 and the last 4 characters are
        // hashed separately and their decimal hash codes, which may be negative, are appended in
        // that order.
        int halfLength = url.length() / 2;
        String firstHalfHash = String.valueOf(url.substring(0, halfLength).hashCode());
        String secondHalfHash = String.valueOf(url.substring(halfLength).hashCode());
        return Logger4.builderOf(firstHalfHash).append(secondHalfHash).toString();
    }

    public static ResourceCache getInstance() {
        SelsaVex.SelsaVex &= 0xe;
        return instance;
    }

    public static String getCachePath(String url) {
        SelsaVex.SelsaVex &= 0xe;
        return StringFormatter.join(StringDecoder.decode(""), FileCache.getInternalCachePath(), buildCacheKey(url));
    }

    public static File findCachedFile(String dirPath) {
        SelsaVex.SelsaVex &= 0xe;
        File destFile = new File(dirPath);
        // A missing path, a plain file or a directory whose listFiles returns null all give null.
        if (destFile.exists() && destFile.isDirectory()) {
            File[] listFiles = destFile.listFiles();
            if (listFiles == null) {
                return null;
            }
            for (File file : listFiles) {
                String lowerCase = file.getName().toLowerCase();
                // Subdirectories are searched depth first except one whose name matches the
                // decoded name, so a hit deep inside an earlier subdirectory wins over files
                // listed later.
                if (file.isDirectory() && !StringDecoder.decode("").equalsIgnoreCase(lowerCase)) {
                    File cachedFile = findCachedFile(file.getAbsolutePath());
                    if (cachedFile != null) {
                        return cachedFile;
                    }
                } else if (file.isFile() && lowerCase.endsWith(FileExtensions.ImageFormat.SVGA.extension())
                        || lowerCase.endsWith(FileExtensions.ImageFormat.VAP.extension())) {
                    return file;
                }
            }
        }
        return null;
    }

    public long calculateDelay(long userDelay) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults 400 and 300, a userDelay of 100 gives 800, which is logged before
        // being returned.
        long totalDelay = maxDelay + baseDelay + userDelay;
        logDelay(totalDelay);
        return totalDelay;
    }

    public void fetchWithRetry(String key, String destPath, DownloadCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        // A retry calls addListener again with the same callback, which the contains check turns
        // into a no-op.
        addListener(key, callback);

        DownloadManager2.DownloadListener downloadListener = new DownloadManager2.DownloadListener() {
            @Override
            public void onProgress(long taskId, long currentBytes, long totalBytes, String targetPath) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onComplete(long taskId, int status, long downloadedBytes, String tempPath) {
                SelsaVex.SelsaVex &= 0xe;
                // Status 1 is retried up to five times before the listeners get a failure
                if (status == 1) {
                    Integer countInteger = (Integer) retryCounts.get(destPath);
                    // The first failure gives count 1 and each later one adds one; counts 1 to 5
                    // retry, and the sixth failure clears the entry and reports false to every
                    // listener of the key.
                    int count = countInteger != null ? 1 + countInteger.intValue() : 1;
                    if (count <= 5) {
                        retryCounts.put(destPath, count);
                        fetchWithRetry(key, destPath, callback);
                    } else {
                        retryCounts.remove(destPath);
                        notifyListeners(false, key);
                    }
                } else {
                    retryCounts.remove(destPath);
                    // Any status other than 1 goes to cleanupFiles, where success is decided by
                    // whether unpacking throws.
                    cleanupFiles(key, tempPath, destPath);
                }
            }
        };

        // The download is identified by the URL, its buildCacheKey result and the destination
        // path.
        ProgressManager.getInstance().download(key, buildCacheKey(key), destPath, downloadListener);
    }

    public void queryAsync(String url, DownloadCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeOnCachedExecutor(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                // The scan runs on the cached executor, not the caller's thread; on a miss the
                // outcome reaches callback later through notifyListeners, and callback is called
                // here only on a hit.
                String cachedPath = getOrRequest(url, callback);
                if (!StringFormatter.isEmpty(cachedPath) && callback != null) {
                    callback.onResult(true, url);
                }
            }
        });
    }

    public String getCachedPath(String url) {
        SelsaVex.SelsaVex &= 0xe;
        // With no callback a miss still starts a download but nobody is told when it ends; the
        // result stays null until a later call finds the file.
        return getOrRequest(url, null);
    }

    public String getOrRequest(String url, DownloadCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        // A null or empty URL returns null and starts no download.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String cachePath = getCachePath(url);
        File cachedFile = findCachedFile(cachePath);
        if (cachedFile == null) {
            fetchWithRetry(url, cachePath, callback);
            return null;
        }
        // On a hit the found file is passed to removeCachedImage before its absolute path is
        // returned.
        CacheManager.getInstance().removeCachedImage(cachedFile);
        return cachedFile.getAbsolutePath();
    }

    public void notifyListeners(boolean success, String key) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            synchronized (listeners) {
                List list = (List) listeners.get(key);
                if (list != null) {
                    for (Object obj : list) {
                        DownloadCallback cb = (DownloadCallback) obj;
                        cb.onResult(success, key);
                    }
                }
                // The key's list is removed after every callback has run, so later callers must
                // register again.
                listeners.remove(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void removeListener(String key, DownloadCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            synchronized (listeners) {
                List list = (List) listeners.get(key);
                // A null callback or an unknown key changes nothing, and an emptied list stays in
                // the map until notifyListeners removes it.
                if (callback != null && list != null) {
                    list.remove(callback);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void cleanupFiles(String key, String tempPath, String destPath) {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeOnCachedExecutor(new Runnable() {
                @Override
                public void run() {
                    SelsaVex.SelsaVex &= 0xe;
                    try {
                        // Unpacking comes first; the temporary file and its companion are deleted
                        // afterwards, and true is reported only if none of these steps threw.
                        FileUnpacker.unpack(tempPath, destPath);

                        File tempFile = new File(tempPath);
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }

                        File extraFile = new File(tempPath + StringDecoder.decode(""));
                        if (extraFile.exists()) {
                            extraFile.delete();
                        }

                        notifyListeners(true, key);
                    } catch (Throwable ex) {
                        // On any failure the same two temporary files are deleted, errors during
                        // that deletion are swallowed, and listeners get false.
                        ex.printStackTrace();
                        try {
                            File tempFile = new File(tempPath);
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }

                            File extraFile = new File(tempPath + StringDecoder.decode(""));
                            if (extraFile.exists()) {
                                extraFile.delete();
                            }
                        } catch (Throwable ignored) {
                        }
                        ex.printStackTrace();
                        notifyListeners(false, key);
                    }
                }
            });
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String delayStr = StringDecoder.decode("");
        StringBuilder sb = new StringBuilder();
        Logger4.log("", sb, delay, delayStr);
    }

    /**
     * Receives the outcome and the key the listeners were registered under, which for downloads
     * and for queryAsync is the URL.
     */
    public interface DownloadCallback {
        void onResult(boolean success, String path);
    }
}
