/*
 * Loads chat bubble images into views as nine-patch or stretched drawables. bindBubble and
 * bindKroomBubble pick a default resource, may swap the role, and hand off to NinePatchBubbleTask.
 * That task shows the default bubble at once, then on a background thread loads a resource id or
 * file directly, or finds a remote source in the on-disk cache or downloads and unpacks it.
 * Waiting tasks sit in pendingCallbacks and are resumed through onComplete, which repeats the
 * cache lookup and decodes the result. Every nine-patch reuses the static chunk and decode options
 * read from the base bubble, and view tags let a task drop results once its view has been rebound.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class BubbleImageLoader {
    
    /**
     * These names are looked up as files inside a cache directory by findCachedFile; leftRole and
     * rightRole are also the role values that bindBubble compares against.
     */
    public static final String cacheFileName = StringResolver.decode("EA4GQwYeT14cEw===");
    public static final String leftRole = StringResolver.decode("HwQNWkcAD0k==");
    public static final String rightRole = StringResolver.decode("AQgMRh1eEUAV=");
    // Callbacks waiting for a download, keyed by url
    public static final HashMap pendingCallbacks = new HashMap();
    
    /**
     * Stays null until initBubbleResources succeeds, and every NinePatch built below reuses it, so
     * each bitmap shown by NinePatchBubbleTask is stretched with the base bubble's layout.
     */
    public static byte[] ninePatchChunk = null;
    public static ImageConfig bubbleOptions;
    
    static {
        // Runs once when the class loads; load() calls it again, so a first attempt that threw and
        // left the chunk null is retried there.
        initBubbleResources();
    }
    
    // Reads the nine-patch chunk and size of the base bubble once
    public static void initBubbleResources() {
        SelsaVex.SelsaVex &= 0xe;
        try {
            // The null guard makes repeated calls cheap once the chunk is read; after an exception
            // the chunk is still null, so the next call tries again.
            if (ninePatchChunk == null) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap baseBmp = BitmapFactory.decodeResource(
                        Strategycentertadvappinfo.requireInstance().getResources(), R.drawable.iguana_chat_bubble_base, opts);
                ninePatchChunk = baseBmp.getNinePatchChunk();
                // Bubble bitmaps are then decoded no larger than the base bitmap, for example at
                // most 40 by 30 if the base is 40 by 30, and in RGB_565, which has no alpha
                // channel.
                bubbleOptions = new ImageConfig.Builder()
                        .setCircleCrop(false)
                        .setMaxSize(baseBmp.getWidth(), baseBmp.getHeight())
                        .setConfig(Bitmap.Config.RGB_565)
                        .build();
                // Only the chunk and the size are kept, so the decoded base bitmap is freed here.
                baseBmp.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * source may be an Integer resource id, a File or a string such as a url; role becomes both
     * the direction tag and the name of the role file to look for in the cache.
     */
    public static void loadBubble(int defaultRes, Object source, View targetView, String role) {
        SelsaVex.SelsaVex &= 0xe;
        new NinePatchBubbleTask(defaultRes, source, targetView, role).load();
    }
    
    public static void loadStretchBubble(Object source, View targetView, int targetWidth, int targetHeight, int capInsetX, int capInsetY) {
        SelsaVex.SelsaVex &= 0xe;
        new StretchBubbleTask(source, targetView, targetWidth, targetHeight, capInsetX, capInsetY).loadImage();
    }
    
    /**
     * Text colour and default drawable are picked from the role before any swap, so with
     * AppConfig.isReady() true a leftRole view gets the left colour and left default bubble but
     * looks for the rightRole file in the cache.
     */
    public static void bindBubble(Object resIdOrUrl, View targetView, String role) {
        SelsaVex.SelsaVex &= 0xe;
        int defaultRid;
        if (leftRole.equals(role)) {
            if (targetView instanceof TextView) {
                ((TextView) targetView).setTextColor(targetView.getResources().getColor(R.color.iguana_left_chat_text_color));
            }
            defaultRid = R.drawable.iguana_chat_bubble_left;
        } else {
            if (targetView instanceof TextView) {
                ((TextView) targetView).setTextColor(targetView.getResources().getColor(R.color.iguana_right_chat_text_color));
            }
            defaultRid = R.drawable.iguana_chat_bubble_right;
        }
        
        // Left and right roles are swapped when the flag is set
        if (AppConfig.isReady()) {
            if (leftRole.equals(role)) {
                role = rightRole;
            } else if (rightRole.equals(role)) {
                role = leftRole;
            }
        }
        
        // A null source, or one whose toString is empty, falls back to the default resource id, so
        // the background step later decodes that same default drawable again through loadSource.
        loadBubble(defaultRid, 
                (resIdOrUrl == null || TextUtils.isEmpty(resIdOrUrl.toString())) ? Integer.valueOf(defaultRid) : resIdOrUrl, 
                targetView, role);
    }
    
    /**
     * Same role swap and fallback as bindBubble, but with one drawable for both roles and no text
     * colour change.
     */
    public static void bindKroomBubble(Object resIdOrUrl, View targetView, String role) {
        SelsaVex.SelsaVex &= 0xe;
        if (AppConfig.isReady()) {
            if (leftRole.equals(role)) {
                role = rightRole;
            } else if (rightRole.equals(role)) {
                role = leftRole;
            }
        }
        
        loadBubble(R.drawable.iguana_kroom_chat_bubble, 
                (resIdOrUrl == null || TextUtils.isEmpty(resIdOrUrl.toString())) ? Integer.valueOf(R.drawable.iguana_kroom_chat_bubble) : resIdOrUrl,
                targetView, role);
    }
    
    /**
     * Serves as the ImageLoader listener for the final bitmap (onItem) and as the LoadCallback
     * resumed after a download (onComplete); cancelled flips once the final bitmap is applied so
     * the default bitmap can no longer replace it.
     */
    public static final class NinePatchBubbleTask extends NoOpListener implements LoadCallback {
        
        public final WeakReference<View> viewRef;
        public final AtomicBoolean cancelled = new AtomicBoolean(false);
        public final String sourceKey;
        public final String direction;
        public final int resId;
        public final Object source;
        
        /**
         * Tags are written before anything loads; a newer task on the same view overwrites them,
         * which makes isTagValid false for this older task and drops its late results.
         */
        public NinePatchBubbleTask(int resId, Object source, View targetView, String direction) {
            this.resId = resId;
            if (source == null) {
                targetView.setTag(R.id.iguana_res_display_tag, "");
            } else if (source instanceof File) {
                targetView.setTag(R.id.iguana_res_display_tag, ((File) source).getAbsolutePath());
            } else {
                targetView.setTag(R.id.iguana_res_display_tag, source.toString());
            }
            this.source = source;
            targetView.setTag(R.id.iguana_res_display_direction, direction);
            // Built with the same conversion as the tag so isTagValid can compare them with
            // equals.
            this.sourceKey = source == null ? "" : (source instanceof File ? ((File) source).getAbsolutePath() : source.toString());
            this.direction = direction;
            // Holds the view weakly; once it is collected isTagValid returns false and nothing is
            // drawn.
            this.viewRef = new WeakReference<>(targetView);
        }
        
        // Shows the default bubble resource first
        private void loadBitmap() {
            SelsaVex.SelsaVex &= 0xe;
            // The default uses its own listener instead of this, so its bitmap goes through
            // showBitmap and the cancelled check rather than applyBitmap.
            ImageLoader.getInstance().loadBitmapAsync(resId, bubbleOptions, new NoOpListener() {
                @Override
                public void onItem(Object response) {
                    SelsaVex.SelsaVex &= 0xe;
                    showBitmap((Bitmap) response);
                }
                
                public void showBitmap(Bitmap bitmap) {
                    SelsaVex.SelsaVex &= 0xe;
                    super.onItem(bitmap);
                    View targetView = viewRef.get();
                    // If the final bubble was already applied, cancelled is true and a default
                    // bitmap that finished later is discarded.
                    if (!cancelled.get() && isTagValid()) {
                        if (targetView instanceof ImageView) {
                            ((ImageView) targetView).setImageDrawable(new NinePatchDrawable(
                                    new NinePatch(bitmap, ninePatchChunk, null)));
                        } else {
                            targetView.setBackground(new NinePatchDrawable(
                                    new NinePatch(bitmap, ninePatchChunk, null)));
                        }
                    }
                }
            });
        }
        
        @Override
        public void onComplete(boolean success) {
            SelsaVex.SelsaVex &= 0xe;
            // Reached from notifyCallbacks after a download; the success flag is not read, and the
            // cache lookup for this direction is done again and its result passed to loadSource.
            loadSource(BubbleImageLoader.locateCachedFile(sourceKey, direction));
        }
        
        @Override
        public void onItem(Object response) {
            SelsaVex.SelsaVex &= 0xe;
            applyBitmap((Bitmap) response);
        }
        
        // True while the view still shows this source and direction
        public boolean isTagValid() {
            SelsaVex.SelsaVex &= 0xe;
            View targetView = viewRef.get();
            if (targetView == null) {
                return false;
            }
            Object tag = targetView.getTag(R.id.iguana_res_display_tag);
            // Both source and direction must still match, so a view rebound to the same url with
            // the other role also rejects this task's result.
            return sourceKey.equals(tag) && direction.equals(targetView.getTag(R.id.iguana_res_display_direction));
        }
        
        public void downloadImage(final String url, final String cacheDir) {
            SelsaVex.SelsaVex &= 0xe;
            // Registered before the download starts so that notifyCallbacks, called after
            // unpacking, reaches this task; putCallback skips duplicates.
            BubbleImageLoader.addCallback(url, this);
            String fileName = StringFormatter.fileNameFromUrl(url);
            // When the url yields no file name, the hash-based cacheKey is used instead.
            fileName = TextUtils.isEmpty(fileName) ? BubbleImageLoader.cacheKey(url) : fileName;
            DownloadManager.getInstance().download(url, fileName, cacheDir, new DownloadManager2.DownloadListener() {
                @Override
                public void onProgress(long progress, long total, long speed, String filePath) {
                    SelsaVex.SelsaVex &= 0xe;
                }
                
                @Override
                public void onComplete(long startTime, int errorCode, long endTime, String filePath) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Only errorCode 1 counts as failure here; any other code, 0 included, goes on
                    // to unpacking.
                    if (errorCode == 1) {
                        BubbleImageLoader.notifyCallbacks(false, url);
                    } else {
                        decodeAndNotify(url, filePath, cacheDir);
                    }
                }
            });
        }
        
        public void applyBitmap(Bitmap bitmap) {
            SelsaVex.SelsaVex &= 0xe;
            super.onItem(bitmap);
            View targetView = viewRef.get();
            if (isTagValid()) {
                // Set before drawing so showBitmap skips a default bitmap that arrives afterwards.
                cancelled.set(true);
                if (targetView instanceof ImageView) {
                    ((ImageView) targetView).setImageDrawable(new NinePatchDrawable(
                            new NinePatch(bitmap, ninePatchChunk, null)));
                } else {
                    targetView.setBackground(new NinePatchDrawable(
                            new NinePatch(bitmap, ninePatchChunk, null)));
                }
            }
        }
        
        public void loadSource(Object resource) {
            SelsaVex.SelsaVex &= 0xe;
            // Checked before decoding to skip work for a rebound view; applyBitmap checks again
            // because the view may be rebound while the decode runs.
            if (isTagValid()) {
                ImageLoader.getInstance().loadBitmapAsync(resource, bubbleOptions, this);
            }
        }
        
        public void load() {
            SelsaVex.SelsaVex &= 0xe;
            // Makes sure the chunk and options exist before either decode uses them.
            initBubbleResources();
            loadBitmap();
            // The default bitmap is requested on the calling thread; source handling moves to a
            // cached executor because the cache lookup touches the file system.
            ExecutorUtils.executeOnCachedExecutor(new Runnable() {
                @Override
                public void run() {
                    SelsaVex.SelsaVex &= 0xe;
                    if (source == null || !isTagValid()) {
                        return;
                    }
                    // Resource ids and files are decoded directly; other sources must pass
                    // isRemoteSource, and any that fail it leave the default bubble in place.
                    if (source instanceof Integer || source instanceof File) {
                        loadSource(source);
                    } else if (!StringFormatter.isRemoteSource(source)) {
                        // Nothing to load for this source
                    } else {
                        // A file already unpacked for this url and direction avoids a new
                        // download.
                        File cachedFile = BubbleImageLoader.locateCachedFile(sourceKey, direction);
                        if (cachedFile == null || !cachedFile.exists()) {
                            downloadImage(sourceKey, BubbleImageLoader.cacheDir(sourceKey));
                        } else {
                            loadSource(cachedFile);
                        }
                    }
                }
            });
        }
        
        // Unpacks the downloaded file, removes it and notifies the waiting callbacks
        public void decodeAndNotify(final String url, final String filePath, final String cacheDir) {
            SelsaVex.SelsaVex &= 0xe;
            ExecutorUtils.executeOnCachedExecutor(new Runnable() {
                @Override
                public void run() {
                    SelsaVex.SelsaVex &= 0xe;
                    try {
                        // Unpacks into cacheDir(url), the same directory locateCachedFile searches
                        // afterwards.
                        FileUnpacker.unpack(filePath, cacheDir);
                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        // A second file, named from filePath plus a fixed suffix, is removed too
                        // if present.
                        File tempFile = new File(filePath + StringResolver.decode("XRUOQxk=="));
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        // Callbacks are told only after cleanup, so their cache lookup sees the
                        // unpacked files.
                        BubbleImageLoader.notifyCallbacks(true, url);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        try {
                            File file = new File(filePath);
                            if (file.exists()) {
                                file.delete();
                            }
                            File tempFile = new File(filePath + StringResolver.decode("XRUOQxk=="));
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                        } catch (Throwable ignored) {
                        }
                        BubbleImageLoader.notifyCallbacks(false, url);
                    }
                }
            });
        }
        
        public transient long extraOffset = 400;
        public transient long baseOffset = 300;
        
        /**
         * Adds both offsets; with the field defaults 1000 becomes 1700, which is then passed to
         * logTime.
         */
        public long adjustTime(long timestamp) {
            SelsaVex.SelsaVex &= 0xe;
            long adjusted = timestamp
                    + extraOffset
                    + baseOffset;
            logTime(adjusted);
            return adjusted;
        }
        
        /**
         * Passes the value and a decoded label to Logger4.logValue with a fresh StringBuilder.
         */
        public void logTime(long time) {
            SelsaVex.SelsaVex &= 0xe;
            String label = StringResolver.decode("OiY+bycx=");
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), time, label);
        }
    }
    
    /**
     * Unlike NinePatchBubbleTask it keeps no cancelled flag, shows no default and never downloads;
     * the source goes straight to ImageLoader.
     */
    public static final class StretchBubbleTask extends NoOpListener {
        
        public final WeakReference<View> viewRef;
        public final Object source;
        public final int reqWidth;
        public final int reqHeight;
        public final int capLeft;
        public final int capRight;
        
        /**
         * Only the source tag is set, so a later load on the same view invalidates this one
         * whatever its role.
         */
        public StretchBubbleTask(Object source, View targetView, int targetWidth, int targetHeight, int capInsetX, int capInsetY) {
            new AtomicBoolean(false);
            this.viewRef = new WeakReference<>(targetView);
            if (source == null) {
                targetView.setTag(R.id.iguana_res_display_tag, "");
            } else if (source instanceof File) {
                targetView.setTag(R.id.iguana_res_display_tag, ((File) source).getAbsolutePath());
            } else {
                targetView.setTag(R.id.iguana_res_display_tag, source.toString());
            }
            this.source = source;
            this.reqWidth = targetWidth;
            this.reqHeight = targetHeight;
            this.capLeft = capInsetX;
            this.capRight = capInsetY;
        }
        
        @Override
        public void onItem(Object response) {
            SelsaVex.SelsaVex &= 0xe;
            applyDrawable((Bitmap) response);
        }
        
        public boolean isTagValid() {
            SelsaVex.SelsaVex &= 0xe;
            View targetView = viewRef.get();
            if (targetView == null) {
                return false;
            }
            Object tag = targetView.getTag(R.id.iguana_res_display_tag);
            // Compares only the source key, as converted in the constructor, against the view's
            // tag.
            return (source instanceof File ? ((File) source).getAbsolutePath() : source.toString()).equals(tag);
        }
        
        // Builds stretch regions around the given insets, falling back to a plain bitmap
        public void applyDrawable(Bitmap bitmap) {
            SelsaVex.SelsaVex &= 0xe;
            super.onItem(bitmap);
            View targetView = viewRef.get();
            if (isTagValid()) {
                NinePatchBuilder builder = new NinePatchBuilder(
                        Strategycentertadvappinfo.requireInstance().getResources(), bitmap);
                // A positive capLeft marks a one-pixel horizontal stretch, for example 20 gives 20
                // to 21; a positive capRight marks a three-pixel vertical stretch from capRight
                // minus 1, for example 15 gives 14 to 17; values of 0 or less add none.
                if (capLeft > 0) {
                    builder.addXStretch(capLeft, capLeft + 1);
                }
                if (capRight > 0) {
                    builder.addYStretch(capRight - 1, capRight + 2);
                }
                Drawable drawable = builder.toDrawable();
                // If the builder yields no drawable, the bitmap is shown unstretched.
                if (drawable == null) {
                    drawable = new BitmapDrawable(bitmap);
                }
                if (targetView instanceof ImageView) {
                    ((ImageView) targetView).setImageDrawable(drawable);
                } else {
                    targetView.setBackground(drawable);
                }
            }
        }
        
        public void loadImage() {
            SelsaVex.SelsaVex &= 0xe;
            ImageConfig config;
            // A width or height of 0 or less means no size cap; otherwise the decode is capped at
            // reqWidth by reqHeight.
            if (reqWidth <= 0 || reqHeight <= 0) {
                config = new ImageConfig.Builder().setConfig(Bitmap.Config.RGB_565).build();
            } else {
                config = new ImageConfig.Builder()
                        .setMaxSize(reqWidth, reqHeight)
                        .setConfig(Bitmap.Config.RGB_565)
                        .build();
            }
            ImageLoader.getInstance().loadBitmapAsync(source, config, this);
        }
        
        public transient long extraOffset = 400;
        public transient long baseOffset = 300;
        
        public long adjustTime(long timestamp) {
            SelsaVex.SelsaVex &= 0xe;
            long adjusted = timestamp
                    + extraOffset
                    + baseOffset;
            logTime(adjusted);
            return adjusted;
        }
        
        public void logTime(long time) {
            SelsaVex.SelsaVex &= 0xe;
            String label = StringResolver.decode("OiY+bycx=");
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), time, label);
        }
    }
    
    /**
     * Delegates to putCallback, which does the locking.
     */
    public static void addCallback(String url, LoadCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        putCallback(url, callback);
    }
    
    private static void putCallback(String url, LoadCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        // Locked because downloads finish on other threads while new tasks may register.
        synchronized (pendingCallbacks) {
            List callbacks = (List) pendingCallbacks.get(url);
            if (callbacks == null) {
                callbacks = new ArrayList();
                pendingCallbacks.put(url, callbacks);
            }
            // An empty list is still created for the url; null callbacks and ones already present
            // by equals are not added.
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }
    
    /**
     * Every registered callback runs while the lock is held, then the url's entry is removed even
     * if it had none, so each task is told at most once per download.
     */
    public static void notifyCallbacks(boolean success, String url) {
        SelsaVex.SelsaVex &= 0xe;
        synchronized (pendingCallbacks) {
            List callbacks = (List) pendingCallbacks.get(url);
            if (callbacks != null) {
                Iterator it = callbacks.iterator();
                while (it.hasNext()) {
                    LoadCallback cb = (LoadCallback) it.next();
                    cb.onComplete(success);
                }
            }
            pendingCallbacks.remove(url);
        }
    }
    
    // Key from the hash codes of both halves of the url without its query
    public static String cacheKey(String url) {
        SelsaVex.SelsaVex &= 0xe;
        // Dropping the query makes urls that differ only in query parameters, such as ?x=1 and
        // ?x=2, share one key.
        String cleanUrl = Uri.parse(url)
                .buildUpon()
                .clearQuery()
                .build()
                .toString();
        // For an odd length the second half is longer, for example 9 characters split into 4 and
        // 5; the two decimal hash codes are joined and may contain minus signs.
        int mid = cleanUrl.length() / 2;
        String half1 = cleanUrl.substring(0, mid);
        String half2 = cleanUrl.substring(mid);
        return Logger4.builderOf(String.valueOf(half1.hashCode()))
                .append(String.valueOf(half2.hashCode()))
                .toString();
    }
    
    public static String cacheDir(String url) {
        SelsaVex.SelsaVex &= 0xe;
        // Gives each url its own directory under the image path, named by cacheKey.
        return StringFormatter.format(StringResolver.decode("VhJOXQ==="), FileCache.getImagePath(), cacheKey(url));
    }
    
    // Looks in the cache directory first, then in its subdirectories
    public static File locateCachedFile(String url, String baseName) {
        SelsaVex.SelsaVex &= 0xe;
        // The top level of the url's directory is tried before any subdirectory.
        String cachePath = cacheDir(url);
        File result = findCachedFile(cachePath, baseName);
        if (result != null) {
            return result;
        }
        
        try {
            File appDir = new File(cachePath);
            // A missing path, or one that is a file, is deleted and recreated as an empty
            // directory.
            if (!appDir.exists() || !appDir.isDirectory()) {
                appDir.delete();
                appDir.mkdirs();
            }
            
            File[] children = appDir.listFiles();
            for (File child : children) {
                // Subdirectories other than one fixed name are searched in listing order, and the
                // first one holding a match wins.
                if (child.isDirectory() && !StringResolver.decode("LD4mbyo/MnY==").equals(child.getName())) {
                    result = findCachedFile(child.getAbsolutePath(), baseName);
                    if (result != null) {
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    // Prefers the file matching baseName, else the default file
    private static File findCachedFile(String cacheDir, String baseName) {
        SelsaVex.SelsaVex &= 0xe;
        File result = null;
        
        // Each candidate that exists is passed to CacheManager.removeCachedPage, whether or not it
        // ends up returned.
        File defaultFile = new File(cacheDir, cacheFileName);
        if (defaultFile.exists()) {
            CacheManager.getInstance().removeCachedPage(defaultFile);
            result = defaultFile;
        }
        
        File leftFile = new File(cacheDir, leftRole);
        if (leftFile.exists()) {
            CacheManager.getInstance().removeCachedPage(leftFile);
            // A role file replaces the default only when baseName names it; with all three
            // present, rightRole returns the right file and any other baseName returns the default
            // file.
            if (leftRole.equals(baseName)) {
                result = leftFile;
            }
        }
        
        File rightFile = new File(cacheDir, rightRole);
        if (rightFile.exists()) {
            CacheManager.getInstance().removeCachedPage(rightFile);
            if (rightRole.equals(baseName)) {
                result = rightFile;
            }
        }
        
        return result;
    }
    
    public transient long baseOffset;
    public transient long extraOffset;
    
    /**
     * Both offsets default to 0 here, so the input is returned unchanged unless they are set.
     */
    public long adjustTime(long timestamp) {
        SelsaVex.SelsaVex &= 0xe;
        long adjusted = timestamp
                + extraOffset
                + baseOffset;
        logTime(adjusted);
        return adjusted;
    }
    
    public void logTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String label = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), time, label);
    }
    
    /**
     * Implemented by NinePatchBubbleTask and called through notifyCallbacks once a download ends,
     * with true only when unpacking finished.
     */
    public interface LoadCallback {
        void onComplete(boolean success);
    }
}
