/*
 * Builds and hands out a set of per-app storage directories and offers static helpers to read,
 * write, copy, rename and delete files and to check free space. initPaths fills the path fields
 * from getCacheDirPath and the app's internal files directory and creates each directory; the
 * getters run it lazily whenever their own field is still empty, so any getter can be the first
 * call. The read and write helpers catch their own errors, print the stack trace and return a
 * default such as an empty string, null or false. Streams are released through closeQuietly.
 * hasEnoughSpace is throttled by the shared lastSpaceCheck timestamp.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

public final class FileCache {
    public static final String TAG = StringDecoder.decode("OgYeTwcRJ0ceESwHCAc==");
    public static String internalLogPath;
    public static String imagePath;
    public static String cacheTag;
    public static String secondaryPath;
    public static String exportPath;
    public static String basePath;
    public static String internalCachePath;
    public static String filesPath;
    public static String crashPath;
    public static String dataPath;
    public static String internalPath;
    public static String primaryPath;
    public static String tempPath;
    /**
     * Marker text that readText strips when it directly precedes a line break.
     */
    public static final String separator;
    /**
     * The elapsedRealtime value, in milliseconds, of the last real disk check in hasEnoughSpace;
     * it stays 0 until the first check.
     */
    public static long lastSpaceCheck;
    public static String backupPath;
    /**
     * Summed with extraSize and the caller's value in computeTotalDelay; transient keeps both
     * fields out of Java serialization.
     */
    public transient long baseSize;
    public transient long extraSize;

    /**
     * Forwards to saveBitmapCompressed with quality 100; a null bitmap writes nothing.
     */
    public static void saveBitmap(File dest, Bitmap bitmap) {
        SelsaVex.SelsaVex &= 0xe;
        if (bitmap == null) {
            return;
        }
        FileCache.saveBitmapCompressed(dest, bitmap, 100);
    }

    /**
     * Encodes the bitmap as PNG into memory, then hands the bytes to writeBytes. Nothing is
     * written when the bitmap is null or external storage is not mounted, whatever folder dest is
     * in.
     */
    public static void saveBitmapCompressed(File dest, Bitmap bitmap, int quality) {
        SelsaVex.SelsaVex &= 0xe;
        if (bitmap == null || !FileCache.isExternalMounted()) {
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, bos);
        byte[] bitmapdata = bos.toByteArray();
        try {
            FileCache.writeBytes(dest, bitmapdata);
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites dest with data. An open or write failure is printed and swallowed, so the caller
     * sees a normal return, and the stream is closed either way.
     */
    public static void writeBytes(File dest, byte[] data) throws IOException {
        SelsaVex.SelsaVex &= 0xe;
        FileOutputStream out = null;
        try {
            try {
                out = new FileOutputStream(dest);
                out.write(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            FileCache.closeQuietly(out);
        }
    }

    /**
     * Serializes obj into file inside a task posted through MainThread, so the call returns before
     * the file exists. A non-Serializable obj makes writeObject throw NotSerializableException, an
     * IOException, so the partial file is deleted.
     */
    public static void writeObjectAsync(final Object obj, final File file) {
        SelsaVex.SelsaVex &= 0xe;
        MainThread.postToMainThread(() -> {
            SelsaVex.SelsaVex &= 0xe;
            ObjectOutputStream out = null;
            try {
                out = new ObjectOutputStream(new FileOutputStream(file));
                out.writeObject(obj);
                out.flush();
            } catch (IOException ex) {
                // a failed write leaves a broken file behind, so it is removed
                try {
                    FileCache.deleteFile(file.getPath());
                } catch (Exception ignored) {
                }
            } finally {
                FileCache.closeQuietly(out);
            }
        });
    }

    /**
     * Writes content plus the platform line separator. With append true the text goes at the end;
     * with false the file is truncated first. The writer is flushed before the underlying stream
     * so buffered text reaches the file before closing.
     */
    public static void writeLine(File file, String content, boolean append) {
        SelsaVex.SelsaVex &= 0xe;
        FileOutputStream fw = null;
        PrintWriter pw = null;
        try {
            fw = new FileOutputStream(file, append);
            pw = new PrintWriter(fw);
            pw.println(content);
            pw.flush();
            fw.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            FileCache.closeQuietly(pw, fw);
        }
    }

    /**
     * Same as writeLine but with no trailing line separator, so repeated appends join their text
     * directly.
     */
    public static void writeText(File file, String content, boolean append) {
        SelsaVex.SelsaVex &= 0xe;
        FileOutputStream fw = null;
        PrintWriter pw = null;
        try {
            fw = new FileOutputStream(file, append);
            pw = new PrintWriter(fw);
            pw.print(content);
            pw.flush();
            fw.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            FileCache.closeQuietly(pw, fw);
        }
    }

    /**
     * True only when the state equals "mounted", the value of Environment.MEDIA_MOUNTED; a
     * read-only mount reports a different state and counts as not mounted.
     */
    public static boolean isExternalMounted() {
        SelsaVex.SelsaVex &= 0xe;
        return "mounted".equals(Environment.getExternalStorageState());
    }

    static {
        separator = StringDecoder.decode("Vy0iYCxU=");
        lastSpaceCheck = 0L;
    }

    /**
     * Recomputes every path field and creates each directory. basePath must be set first because
     * the external paths are built from it, while filesPath and the internal paths come from the
     * app's internal files directory. Each path joins a base, the same decoded segment,
     * Config.appDirName and a decoded suffix. Calling this again overwrites the fields, so a
     * change in storage state picks a new base.
     */
    public static void initPaths() {
        SelsaVex.SelsaVex &= 0xe;
        String appName;
        basePath = FileCache.getCacheDirPath();
        StringBuilder sb = new StringBuilder();
        CommonUtils.appendDecodedPair(sb,basePath,"XA===");
        appName = Config.appDirName;
        cacheTag = CommonUtils.appendStringAndDecoded(sb,appName,"Fw4cQAUfAEo==");
        ensureDir(cacheTag);
        ensureDir(primaryPath = basePath + StringDecoder.decode("XA===") + appName + StringDecoder.decode("AwgIWhwCBF0=="));
        ensureDir(secondaryPath = basePath + StringDecoder.decode("XA===") + appName + StringDecoder.decode("FwAfT0YUA10=="));
        // This directory is created but its path is not kept in any field.
        ensureDir(basePath + StringDecoder.decode("XA===") + appName + StringDecoder.decode("EgIEQxkRD1dd="));
        ensureDir(backupPath = basePath + StringDecoder.decode("XA===") + appName + StringDecoder.decode("GgYeTwcRPl0EExhc="));
        ensureDir(exportPath = basePath + StringDecoder.decode("XA===") + appName + StringDecoder.decode("GBUdcQsXDF0=="));
        ensureDir(tempPath = basePath + StringDecoder.decode("XA===") + appName + StringDecoder.decode("AA4eQA0DTg==="));
        ensureDir(imagePath = basePath + StringDecoder.decode("XA===") + appName + StringDecoder.decode("EAkKWjYSBl1d="));
        ensureDir(crashPath = basePath + StringDecoder.decode("XA===") + appName + StringDecoder.decode("BA4ZShpf="));
        // The app's internal files directory, used whatever the external storage state is.
        String baseNoData = Strategycentertadvappinfo.requireInstance().getFilesDir().getAbsolutePath();
        filesPath = Logger3.builderOf(baseNoData).append(StringDecoder.decode("XA===")).append(appName).append(StringDecoder.decode("BQAHWwwDTg===")).toString();
        ensureDir(filesPath);
        ensureDir(internalPath = baseNoData + StringDecoder.decode("XA===") + appName + StringDecoder.decode("FQAISxpf="));
        ensureDir(internalCachePath = baseNoData + StringDecoder.decode("XA===") + appName + StringDecoder.decode("ABcMTzYbE0EdGVY=="));
        ensureDir(internalLogPath = baseNoData + StringDecoder.decode("XA===") + appName + StringDecoder.decode("FxgFTwQZAgE=="));
        ensureDir(dataPath = basePath + StringDecoder.decode("XA===") + appName + StringDecoder.decode("FAgNWjYGCEoXG1Y=="));
    }

    public static String getCacheTag() {
        SelsaVex.SelsaVex &= 0xe;
        // An empty field triggers initPaths, which fills all the path fields at once, not only
        // this one.
        if (TextUtils.isEmpty(cacheTag)) {
            FileCache.initPaths();
        }
        return cacheTag;
    }

    public static String getPrimaryPath() {
        SelsaVex.SelsaVex &= 0xe;
        // This getter does not re-create the directory, so it exists only if initPaths made it and
        // nothing has removed it since.
        if (TextUtils.isEmpty(primaryPath)) {
            FileCache.initPaths();
        }
        return primaryPath;
    }

    public static String getSecondaryPath() {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(secondaryPath)) {
            FileCache.initPaths();
        }
        return secondaryPath;
    }

    public static String getCrashPath() {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(crashPath)) {
            FileCache.initPaths();
        }
        // The directory is re-created on each call, so a folder removed since initPaths is
        // restored before the path is used.
        FileCache.ensureDir(crashPath);
        return crashPath;
    }

    public static String getImagePath() {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(imagePath)) {
            FileCache.initPaths();
        }
        FileCache.ensureDir(imagePath);
        return imagePath;
    }

    public static String getDataPath() {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(dataPath)) {
            FileCache.initPaths();
        }
        FileCache.ensureDir(dataPath);
        return dataPath;
    }

    public static String getFilesPath() {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(filesPath)) {
            FileCache.initPaths();
        }
        FileCache.ensureDir(filesPath);
        return filesPath;
    }

    public static String getBackupPath() {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(backupPath)) {
            FileCache.initPaths();
        }
        FileCache.ensureDir(backupPath);
        return backupPath;
    }

    public static String getInternalLogPath() {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(internalLogPath)) {
            FileCache.initPaths();
        }
        FileCache.ensureDir(internalLogPath);
        return internalLogPath;
    }

    public static String getInternalPath() {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(internalPath)) {
            FileCache.initPaths();
        }
        return internalPath;
    }

    public static String getInternalCachePath() {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(internalCachePath)) {
            FileCache.initPaths();
        }
        FileCache.ensureDir(internalCachePath);
        return internalCachePath;
    }

    public static String getExportPath() {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(exportPath)) {
            FileCache.initPaths();
        }
        FileCache.ensureDir(exportPath);
        return exportPath;
    }

    public static String getTempPath() {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(tempPath)) {
            FileCache.initPaths();
        }
        FileCache.ensureDir(tempPath);
        return tempPath;
    }

    /**
     * Uses the internal cache dir only when external storage is both unmounted and removable.
     * Otherwise it tries the external files dir and falls back to the internal cache dir when that
     * throws, as when getExternalFilesDir returns null and getPath raises a NullPointerException.
     */
    public static String getCacheDirPath() {
        SelsaVex.SelsaVex &= 0xe;
        String cachePath = null;
        if (!FileCache.isExternalMounted() && Environment.isExternalStorageRemovable()) {
            cachePath = Strategycentertadvappinfo.requireInstance().getCacheDir().getPath();
        } else {
            try {
                cachePath = Strategycentertadvappinfo.requireInstance().getExternalFilesDir(null).getPath();
            } catch (Exception e) {
                cachePath = Strategycentertadvappinfo.requireInstance().getCacheDir().getPath();
            }
        }
        return cachePath;
    }

    /**
     * Returns false for an empty path, a missing file or a failed delete; File.delete removes a
     * directory only when it is empty.
     */
    public static boolean deleteFile(String path) {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Returns true when something already exists at path, even a plain file, or when mkdirs
     * creates the path together with any missing parents. Returns false for null or a failed
     * mkdirs.
     */
    public static boolean ensureDir(String path) {
        SelsaVex.SelsaVex &= 0xe;
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return file.mkdirs();
        }
        return true;
    }

    /**
     * Copies in 1 KB chunks until read returns -1 and closes both streams in every case, so the
     * caller must not reuse them. Returns true only once the final flush has succeeded.
     */
    public static boolean copyStream(InputStream in, OutputStream out) {
        SelsaVex.SelsaVex &= 0xe;
        if (in == null || out == null) {
            return false;
        }
        boolean complete = false;
        byte[] buffer = new byte[1024];
        try {
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            out.flush();
            complete = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileCache.closeQuietly(in, out);
        }
        return complete;
    }

    /**
     * Adds both size fields to baseDelay and logs the sum; for example, extraSize 2, baseSize 3
     * and baseDelay 5 give 10.
     */
    public long computeTotalDelay(long baseDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long totalDelay = this.extraSize + this.baseSize + baseDelay;
        this.logDelay(totalDelay);
        return totalDelay;
    }

    /**
     * Builds a key from the URL with its query removed by concatenating, as decimal text, the hash
     * codes of its first and second halves. For a stripped string "ab", middle is 1, the halves
     * hash to 97 and 98, and the key is "9798". URLs that differ only in their query get the same
     * key.
     */
    public static String hashUrl(String url) {
        SelsaVex.SelsaVex &= 0xe;
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        builder.clearQuery();
        uri = builder.build();
        String urlStripped = uri.toString();
        int middle = urlStripped.length() / 2;
        return Logger3.builderOf(String.valueOf(urlStripped.substring(0, middle).hashCode())).append(String.valueOf(urlStripped.substring(middle).hashCode())).toString();
    }

    /**
     * Returns the deserialized object, or null when the file cannot be opened, the data is not a
     * valid serialized stream or the class is unknown. Closing in also closes fis, and the second
     * close of fis has no further effect.
     */
    public static Object readObject(File file) {
        SelsaVex.SelsaVex &= 0xe;
        ObjectInputStream in = null;
        FileInputStream fis = null;
        Object obj = null;
        try {
            fis = new FileInputStream(file);
            in = new ObjectInputStream(fis);
            obj = in.readObject();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (ClassNotFoundException c) {
            c.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            FileCache.closeQuietly(fis);
        }
        return obj;
    }

    /**
     * Returns the whole file as text in the platform default charset. It returns an empty string
     * when file is null, external storage is not mounted, the file is missing or reading fails.
     * The log line gives the size in whole KB; for example, 5000 bytes logs 4.
     */
    public static String readText(File file) {
        SelsaVex.SelsaVex &= 0xe;
        String result = "";
        if (file != null && FileCache.isExternalMounted()) {
            if (file.exists()) {
                Logger2.info(TAG, StringDecoder.decode("m8/ry+bmh7j1kMLF=") + file.getAbsolutePath() + "," + file.length() / 1024L);
                InputStream in = null;
                ByteArrayOutputStream out = null;
                try {
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    in = new FileInputStream(file);
                    out = new ByteArrayOutputStream();
                    while ((bytesRead = in.read(buffer)) != -1) {
                        out.write(buffer, 0, bytesRead);
                    }
                    out.flush();
                    out.close();
                    result = out.toString();
                    // Removes each separator that directly precedes a CRLF or LF, together with
                    // that line break, which joins the two lines.
                    result = result.replace(separator + "\r\n", "").replace(separator + "\n", "");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                Logger2.warn(TAG, StringDecoder.decode("lffsytLG=") + file.getAbsolutePath() + StringDecoder.decode("l9nmy8TohLLa="));
            }
        }
        return result;
    }

    public void logDelay(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String contentPattern = StringDecoder.decode("OiY+bycx=");
        Logger3.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), value, contentPattern);
    }

    public static void deleteFilesInDir(File dir) {
        SelsaVex.SelsaVex &= 0xe;
        if (dir == null || !dir.exists()) {
            return;
        }
        // listFiles returns null for a path that is not a directory or cannot be read, which ends
        // the call.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // sub-directories are emptied but not removed
        for (File file : files) {
            if (file.isDirectory()) {
                FileCache.deleteFilesInDir(file);
            } else {
                file.delete();
            }
        }
    }

    /**
     * Deletes depth-first: files and sub-directories go before dir itself, so dir is empty when
     * its own delete runs, since File.delete refuses a non-empty directory.
     */
    public static void deleteFileOrDir(File dir) {
        SelsaVex.SelsaVex &= 0xe;
        if (dir.exists()) {
            if (dir.isFile()) {
                dir.delete();
                return;
            }
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file == null) continue;
                    if (file.isFile()) {
                        file.delete();
                        continue;
                    }
                    if (!file.isDirectory()) continue;
                    FileCache.deleteFileOrDir(file);
                }
                dir.delete();
                return;
            }
            dir.delete();
        }
    }

    /**
     * Returns false for an empty path or a missing source; otherwise returns the result of
     * File.renameTo.
     */
    public static boolean renameFile(String src, String dest) {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dest)) {
            return false;
        }
        File file = new File(src);
        if (file.exists()) {
            return file.renameTo(new File(dest));
        }
        return false;
    }

    /**
     * Checks the disk at most once every 10 s; inside that window it returns true without looking,
     * even if the last check found too little space. It returns false only when usable space on
     * the external files dir is at most 104857600 bytes, and true if the check throws.
     */
    public static boolean hasEnoughSpace() {
        SelsaVex.SelsaVex &= 0xe;
        boolean enough = true;
        try {
            // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes, so the
            // 10 s window holds across both.
            if (SystemClock.elapsedRealtime() - lastSpaceCheck < 10000L) {
                return true;
            }
            // The timestamp is stored before the check, so a check that throws still starts a new
            // 10 s window.
            lastSpaceCheck = SystemClock.elapsedRealtime();
            // 100 MB
            if (Strategycentertadvappinfo.requireInstance().getExternalFilesDir(null).getUsableSpace() <= 104857600L) {
                enough = false;
            }
        } catch (Exception exception) {
        }
        return enough;
    }

    /**
     * Like hasEnoughSpace but with the caller's threshold and no throttle. It returns false only
     * when usable space is at most estimatedSize; for example, 500 bytes free against
     * estimatedSize 500 gives false.
     */
    public static boolean hasSpaceFor(long estimatedSize) {
        SelsaVex.SelsaVex &= 0xe;
        boolean enough = true;
        try {
            if (Strategycentertadvappinfo.requireInstance().getExternalFilesDir(null).getUsableSpace() <= estimatedSize) {
                enough = false;
            }
        } catch (Exception exception) {
        }
        return enough;
    }

    /**
     * With writeToFile false it returns readText's result. With true it only logs the same
     * path-and-KB line that readText logs, and returns an empty string.
     */
    public static String readFile(File file, boolean writeToFile) {
        SelsaVex.SelsaVex &= 0xe;
        if (!writeToFile) {
            return FileCache.readText(file);
        }
        if (file != null && FileCache.isExternalMounted()) {
            String message = StringDecoder.decode("m8/ry+bmh7j1kMLF=") + file.getAbsolutePath() + "," + file.length() / 1024L;
            Logger2.info(TAG, message);
        }
        return "";
    }

    /**
     * Each non-null stream gets its own close attempt, and a failure is printed while the loop
     * goes on, so one bad close leaves no later stream open. When passing a wrapper and its inner
     * stream, put the wrapper first so its buffer is flushed into the still-open inner stream.
     */
    public static final void closeQuietly(Closeable... streams) {
        SelsaVex.SelsaVex &= 0xe;
        if (streams == null || streams.length <= 0) {
            return;
        }
        Closeable[] all = streams;
        int count = streams.length;
        for (int index = 0; index < count; ++index) {
            Closeable stream = all[index];
            try {
                if (stream == null) continue;
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
