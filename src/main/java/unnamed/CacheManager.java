/*
 * Keeps one singleton that maps fixed cache names to DiskLruCache instances, each rooted at a
 * FileCache directory. openCaches opens any missing or closed cache. clearAll deletes or closes
 * them, empties the map, posts event 208 and reopens them. The removeCached methods turn a file
 * path into an entry key and pass it to closeEntry. All disk work is handed to
 * HandlerUtil.postRunnable, so callers return before it finishes, and most errors are ignored or
 * only printed.
 */
package unnamed;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class CacheManager {
    /**
     * Runs once, from getInstance. The posted check warns when FileCache.hasSpaceFor reports too
     * little room, or when the parent of the files directory has under 104857600 bytes (100 MiB)
     * usable.
     */
    private CacheManager() {
        HandlerUtil.postRunnable(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 14;
                try {
                    if (!FileCache.hasSpaceFor(104857600L)
                            || CacheManager.usableSpaceOf(Strategycentertadvappinfo.requireInstance().getFilesDir().getParentFile()) < 104857600L) {
                        // The toast is shown through the main thread rather than inside this
                        // posted runnable.
                        MainThread.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                SelsaVex.SelsaVex &= 14;
                                ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_sdcard_is_full));
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Cache names used as keys in caches. openCaches pairs each name with one FileCache directory.
     */
    public static final String pageKey = StringResolver.decode("EAAIRgwvEkEHGh0==");
    public static final String tileKey = StringResolver.decode("EAAIRgwvCloEKwocDww==");
    public static final String imageKey = StringResolver.decode("EAAIRgwvElgVFQ===");
    public static final String audioKey = StringResolver.decode("EAAIRgwvBkcUAA===");
    public static final String videoKey = StringResolver.decode("EAAIRgwvAkYTACYdCAVLSQ===");
    public static final String logTag = StringResolver.decode("JA4ZRRozAE0aEQ===");

    /**
     * Maps each cache name to its DiskLruCache. openCaches fills it, closeEntry reads it and
     * clearAll empties it, all from posted runnables.
     */
    public final ArrayMap2<String, DiskLruCache> caches = new ArrayMap2<>();

    /**
     * Usable bytes come from File.getUsableSpace, which the JDK reports as 0 for a path that does
     * not exist.
     */
    public static long usableSpaceOf(File userData) {
        SelsaVex.SelsaVex &= 14;
        return queryUsableSpace(userData);
    }

    private static long queryUsableSpace(File file) {
        SelsaVex.SelsaVex &= 14;
        return file.getUsableSpace();
    }

    public static String getLogTag() {
        SelsaVex.SelsaVex &= 14;
        return logTag;
    }

    /**
     * Makes sure an entry with the given key exists in the named cache. When get returns no value,
     * an editor is opened and committed straight away, and then the journal is flushed. The work
     * is posted, so the call returns at once, and any exception inside the runnable is dropped.
     */
    private void closeEntry(final String cacheName, final String entryName) {
        SelsaVex.SelsaVex &= 14;
        HandlerUtil.postRunnable(new Runnable() {
            @Override
            public void run() {
                String str = entryName;
                SelsaVex.SelsaVex &= 14;
                try {
                    // lastIndexOf finds the same occurrence that endsWith matched, so only the
                    // trailing suffix is removed.
                    if (str.endsWith(StringResolver.decode("XRUOQxk=="))) {
                        // The suffix is cut off, so the entry name is used without it.
                        str = str.substring(0, str.lastIndexOf(StringResolver.decode("XRUOQxk==")));
                    }
                    Logger2.info(logTag, new StringBuilder().append(StringResolver.decode("EgUPbQgTCUs0HRUWQR9XGRVc=")).append(cacheName).append(StringResolver.decode("X0EASxBN=")).append(str).toString());
                    DiskLruCache diskLruCache = (DiskLruCache) getCaches(CacheManager.this).get(cacheName);
                    // If the named cache is missing or closed, nothing is done for this entry.
                    if (diskLruCache != null && !diskLruCache.isClosed()) {
                        DiskLruCache.Value snapshot = diskLruCache.get(str);
                        if (snapshot == null) {
                            DiskLruCache.Editor editor = diskLruCache.edit(str);
                            if (editor != null) {
                                editor.commit();
                            }
                        }
                        diskLruCache.flush();
                    }
                } catch (Exception e2) {
                }
            }
        });

    }

    /**
     * Gives the anonymous runnables one accessor for the map. The raw Map type means callers must
     * cast values to DiskLruCache.
     */
    public static Map getCaches(CacheManager cacheManager) {
        SelsaVex.SelsaVex &= 14;
        return cacheManager.caches;
    }

    /**
     * Double-checked locking on the volatile instance means only one CacheManager is built, so the
     * space check in the constructor is posted once.
     */
    public static final CacheManager getInstance() {
        SelsaVex.SelsaVex &= 14;
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * replace removes the prefix that StringFormatter.format builds from the image directory's
     * absolute path and File.separator. The rest becomes the key in videoKey's cache, which
     * openCaches roots at that same directory. If the prefix is not in the path, the full absolute
     * path is used as the key.
     */
    public void removeCachedPage(File file) {
        SelsaVex.SelsaVex &= 14;
        try {
            closeEntry(videoKey, file.getAbsolutePath().replace(StringFormatter.format(StringResolver.decode("VhJOXQ==="), new File(FileCache.getImagePath()).getAbsolutePath(), File.separator), ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * nextTimeout adds both values to last. With the defaults, 1000 becomes 1700, which is then
     * logged through logTimeout.
     */
    public transient long timeoutShort = 300;
    public transient long timeoutLong = 400;
    public long nextTimeout(long last) {
        SelsaVex.SelsaVex &= 14;
        last = this.timeoutLong + this.timeoutShort + last;
        logTimeout(last);
        return last; }

    public void logTimeout(long last) {
        SelsaVex.SelsaVex &= 14;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), last, tag);  }


    /**
     * Same as removeCachedPage, with the internal cache path as the prefix and audioKey's cache,
     * which is rooted there.
     */
    public void removeCachedImage(File file) {
        SelsaVex.SelsaVex &= 14;
        try {
            closeEntry(audioKey, file.getAbsolutePath().replace(StringFormatter.format(StringResolver.decode("VhJOXQ==="), new File(FileCache.getInternalCachePath()).getAbsolutePath(), File.separator), ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as removeCachedPage, with the export path as the prefix and tileKey's cache, which is
     * rooted there.
     */
    public void removeCachedTile(File file) {
        SelsaVex.SelsaVex &= 14;
        try {
            closeEntry(tileKey, file.getAbsolutePath().replace(StringFormatter.format(StringResolver.decode("VhJOXQ==="), new File(FileCache.getExportPath()).getAbsolutePath(), File.separator), ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as removeCachedPage, with the backup path as the prefix and imageKey's cache, which is
     * rooted there.
     */
    public void removeCachedAudio(File file) {
        SelsaVex.SelsaVex &= 14;
        try {
            closeEntry(imageKey, file.getAbsolutePath().replace(StringFormatter.format(StringResolver.decode("VhJOXQ==="), new File(FileCache.getBackupPath()).getAbsolutePath(), File.separator), ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other remove methods, only the file name is used as the key, without any
     * directory part.
     */
    public void removeCachedFile(File file) {
        SelsaVex.SelsaVex &= 14;
        try {
            closeEntry(pageKey, file.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a full reset. The tile cache is only closed (its files kept) when the room status is
     * 3. The audio cache is always only closed. Every other open cache is deleted.
     */
    public void clearAll() {
        SelsaVex.SelsaVex &= 14;
        HandlerUtil.postRunnable(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 14;
                final EventDispatcher.Event event = new EventDispatcher.Event(208);
                event.cancelable = true;
                // The map is only read during this loop. Clearing it comes afterward, because
                // changing it here would break the iteration.
                for (Map.Entry next : (Set<Map.Entry>) getCaches(CacheManager.this).entrySet()) {
                    DiskLruCache diskLruCache = (DiskLruCache) next.getValue();
                    if (diskLruCache != null && !diskLruCache.isClosed()) {
                        try {
                            if (tileKey.equals(next.getKey()) && RoomController.getInstance().getRoomInfoState().getStatus() == 3) {
                                diskLruCache.close();
                            } else if (audioKey.equals(next.getKey())) {
                                diskLruCache.close();
                            } else {
                                diskLruCache.delete();
                                Logger2.info(logTag, StringResolver.decode("NwgYRUkTAE0aEVkQDQ5PGxUF="));
                            }
                        } catch (Exception e) {
                            // event.cancelable starts true and ends false if any cache threw while
                            // being closed or deleted.
                            event.cancelable = false;
                            Logger2.warn(logTag, new StringBuilder().append(StringResolver.decode("EA0OTxszAE0aEVleQQ===")).append(e).toString());
                        }
                    }
                }
                // Emptying the map makes openCaches open every name again, including caches that
                // were only closed. openCaches does nothing in the default environment.
                getCaches(CacheManager.this).clear();
                EventDispatcher.getInstance().post2(event);
                openCaches();
            }
        });
    }

    /**
     * Does nothing when isDefaultEnv() is true. Otherwise it posts a runnable that opens each of
     * the five caches only if it is missing or closed. Each uses app version 2, one value per
     * entry, and a size limit of 104857600 bytes (100 MiB) for page and video or 314572800 bytes
     * (300 MiB) for tile, image and audio. An IOException leaves that name's previous map state
     * unchanged.
     */
    public void openCaches() {
        SelsaVex.SelsaVex &= 14;
        if (!Strategycentertadvappinfo.isDefaultEnv()) {
            HandlerUtil.postRunnable(new Runnable() {
                @Override
                public void run() {
                    SelsaVex.SelsaVex &= 14;
                    DiskLruCache diskLruCache = (DiskLruCache) getCaches(CacheManager.this).get(pageKey);
                    if (diskLruCache == null || diskLruCache.isClosed()) {
                        try {
                            getCaches(CacheManager.this).put(pageKey, DiskLruCache.open(new File(FileCache.getTempPath()), 2, 1, 104857600));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    DiskLruCache diskLruCache2 = (DiskLruCache) getCaches(CacheManager.this).get(tileKey);
                    if (diskLruCache2 == null || diskLruCache2.isClosed()) {
                        try {
                            getCaches(CacheManager.this).put(tileKey, DiskLruCache.open(new File(FileCache.getExportPath()), 2, 1, 314572800));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    DiskLruCache diskLruCache3 = (DiskLruCache) getCaches(CacheManager.this).get(imageKey);
                    if (diskLruCache3 == null || diskLruCache3.isClosed()) {
                        try {
                            getCaches(CacheManager.this).put(imageKey, DiskLruCache.open(new File(FileCache.getBackupPath()), 2, 1, 314572800));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    DiskLruCache diskLruCache4 = (DiskLruCache) getCaches(CacheManager.this).get(audioKey);
                    if (diskLruCache4 == null || diskLruCache4.isClosed()) {
                        try {
                            getCaches(CacheManager.this).put(audioKey, DiskLruCache.open(new File(FileCache.getInternalCachePath()), 2, 1, 314572800));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    DiskLruCache diskLruCache5 = (DiskLruCache) getCaches(CacheManager.this).get(videoKey);
                    if (diskLruCache5 == null || diskLruCache5.isClosed()) {
                        try {
                            getCaches(CacheManager.this).put(videoKey, DiskLruCache.open(new File(FileCache.getImagePath()), 2, 1, 104857600));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * volatile makes double-checked locking in getInstance publish a fully built object.
     */
    public static volatile CacheManager instance;
}
