package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

public final class ConfigFileManager implements DownloadManager2.DownloadListener {
    /**
     * Created on the first getInstance call. The class lock keeps concurrent first calls from each
     * creating one.
     */
    public static ConfigFileManager instance;
    public transient long firstInterval = 300L;
    public transient long secondInterval = 400L;

    private ConfigFileManager(Context context) {

    }

    private void uploadFile(String url, String currentMd5) {
        SelsaVex.SelsaVex &= 0xe;
        DownloadManager.getInstance().download(url, 0L, currentMd5, FileCache.getCacheTag(), this, false, false, null, false, false);
    }

    private void scheduleCleanup(final String filePath) {
        SelsaVex.SelsaVex &= 0xe;
        cleanupFiles(filePath);
    }

    @Override
    public void onProgress(long current, long total, long sequence, String tage) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onComplete(long error, int errorCode, long sequence, String filePath) {
        SelsaVex.SelsaVex &= 0xe;
        // Only error code 0 unpacks. Any other result leaves the existing files and the stored
        // version as they are.
        if (errorCode == 0) {
            scheduleCleanup(filePath);
        }
    }

    /**
     * A user click clears the stored version and syncs accounts without downloading. Otherwise a
     * download starts only when the URL's hash is non-empty and differs from the stored value.
     */
    public void checkAndSync(String url, boolean isUserClick) {
        SelsaVex.SelsaVex &= 0xe;
        if (isUserClick) {
            ConfigStore.getInstance().remove(ConfigStore.versionKey);
            AccountManager2.syncAccounts();
            return;
        }
        String currentMd5 = StringFormatter.md5(url);
        String remoteMd5 = ConfigStore.getInstance().getString(ConfigStore.versionKey, "");
        if (TextUtils.isEmpty(currentMd5) || remoteMd5.equals(currentMd5)) {
            return;
        }
        uploadFile(url, currentMd5);
    }


    public void cleanupFiles(final String filePath) {
        SelsaVex.SelsaVex &= 0xe;
        // Runs on the cached executor, not on the calling thread.
        ExecutorUtils.executeOnCachedExecutor(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                try {
                    File file;
                    // Deletes the old directory before unpacking. If unpacking throws, that
                    // directory stays deleted and no version is stored, so the next check starts
                    // another download.
                    FileCache.deleteFileOrDir(new File(FileCache.getInternalPath()));
                    FileUnpacker.unpack(filePath, FileCache.getInternalPath());
                    file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    File extraFile = new File(filePath + StringDecoder.decode("XRUOQxk=="));
                    if (extraFile.exists()) {
                        extraFile.delete();
                    }
                    // getName works on the path alone, so deleting the file first does not affect
                    // it.
                    String name = file.getName();
                    ConfigStore.getInstance().putString(ConfigStore.versionKey, name);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static ConfigFileManager getInstance() {
        SelsaVex.SelsaVex &= 0xe;
        if (instance == null) {
            synchronized (ConfigFileManager.class) {
                if (instance == null) {

                    instance = new ConfigFileManager(Strategycentertadvappinfo.requireInstance());
                }
            }
        }
        return instance;
    }

    /**
     * 400 + 300 + value, e.g. value 0 gives 700. The sum is recorded first.
     */
    public long addIntervals(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondInterval + firstInterval + value;
        recordValue(total);
        return total;
    }

    public void recordValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        BuilderHelper.appendValue("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

}
