/*
 * Downloads a URL into a file with OkHttp on AsyncTask threads, resuming from a partial file
 * beside the target and retrying failed transfers after growing delays. download() keeps one
 * DownloadTask per URL in the shared static TASKS map. It reuses or drops an existing entry for
 * that URL, otherwise builds a new task and runs it on a pool. Each task appends the response body
 * to the partial file and publishes progress through the map entry for its URL. On success it
 * renames the partial file onto the target. handleResult, on the main thread, either posts a retry
 * copy to the manager's Handler, whose handleMessage runs it, or removes the task from the map and
 * calls the listener.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 下载管理器（支持断点续传、进度回调与重试）
 * 使用AsyncTask和Handler实现
 */
public class DownloadManager2 implements android.os.Handler.Callback {

    public static final String LOG_TAG = StringDecoder.decode("OgYeTwcRJUEFGhUcAA9rERUCWwYbCw===");
    /**
     * Milliseconds to wait before a retry, indexed by the failed task's retryCount: the first
     * failure (0) waits 15000, the second 30000, the third 60000, and a task at retryCount 3 is
     * given status 1 instead, so the index stays in range.
     */
    public static final int[] RETRY_DELAYS = new int[]{15000, 30000, 60000};
    /**
     * Keyed by URL and shared by every caller. Tasks also look themselves up here to publish
     * progress. Entries leave through cancelTask, cancelAll, download or handleResult.
     */
    public static ConcurrentHashMap<String, DownloadTask> TASKS = new ConcurrentHashMap<String, DownloadTask>();
    /**
     * Bound to the main looper so retry messages reach handleMessage on the main thread; tasks
     * keep it only through a WeakReference.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    private static DownloadManager2 instance;

    /** The one manager that holds the running downloads. */
    public static synchronized DownloadManager2 getInstance() {
        // Created lazily; the method is synchronized so concurrent first calls get the same
        // instance.
        if (instance == null) {
            instance = new DownloadManager2();
        }
        return instance;
    }

    /**
     * Replaces any task already stored for the URL; handleResult uses this to register a retry
     * copy before posting it.
     */
    public static void addTask(String url, DownloadTask task) {
        SelsaVex.SelsaVex &= 0xe;
        putTask(url, task);
    }

    public static int[] getRetryDelays() {
        SelsaVex.SelsaVex &= 0xe;
        return RETRY_DELAYS;
    }

    public static String getLogTag() {
        SelsaVex.SelsaVex &= 0xe;
        return LOG_TAG;
    }

    public static ConcurrentHashMap<String, DownloadTask> getTasks() {
        SelsaVex.SelsaVex &= 0xe;
        return TASKS;
    }

    private static void putTask(String url, DownloadTask task) {
        SelsaVex.SelsaVex &= 0xe;
        // The null check guards against the map being absent; put overwrites an existing entry for
        // the same URL.
        ConcurrentHashMap<String, DownloadTask> map = TASKS;
        if (map != null) {
            map.put(url, task);
        }
    }

    /**
     * 取消任务并移除记录
     */
    public static void cancelTask(String url) {
        SelsaVex.SelsaVex &= 0xe;
        // The task is removed before it is cancelled. Cancelling makes AsyncTask call onCancelled
        // instead of onPostExecute, so handleResult and the listener are not reached. The hook
        // exists only when completionNotify was set and the task reached its read loop. Any
        // exception is swallowed.
        try {
            ConcurrentHashMap<String, DownloadTask> map = TASKS;
            if (map != null) {
                DownloadTask task = map.remove(url);
                if (task != null) {
                    task.cancel(true);
                    if (task.completionNotify && task.cancelHook != null) {
                        task.cancelHook.run();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 取消所有任务
     */
    public void cancelAll() {
        SelsaVex.SelsaVex &= 0xe;
        // Cancels every stored task, including queued retry copies, and empties the map.
        ConcurrentHashMap<String, DownloadTask> map = TASKS;
        if (map != null) {
            Iterator<DownloadTask> iterator = map.values().iterator();

            while (iterator.hasNext()) {
                DownloadTask task = iterator.next();
                task.cancel(true);
            }

            TASKS.clear();
        }

        // A null token removes every pending message, so no scheduled retry copy is dispatched
        // afterwards.
        handler.removeCallbacksAndMessages((Object) null);
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        SelsaVex.SelsaVex &= 0xe;
        // msg.obj is the retry copy posted by handleResult. A copy that already finished is
        // ignored. Retries always go to the task pool, whichever pool the first run used.
        DownloadTask task = (DownloadTask) msg.obj;
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            ExecutorUtils.executeOnTaskPool(task);
        }

        return true;
    }

    /**
     * 发起下载请求
     */
    public void download(String url, long taskId, File targetFile, DownloadListener listener, boolean restart, boolean keepPartial, String sourceTag, boolean completionNotify, boolean useCachedPool) {
        SelsaVex.SelsaVex &= 0xe;
        // An empty URL, or isDefaultEnv() returning true, skips downloading and reports status 1
        // with 0 bytes straight away on the caller's thread.
        if (!TextUtils.isEmpty(url) && !Strategycentertadvappinfo.isDefaultEnv()) {
            if (DownloadManager2.TASKS == null) {
                DownloadManager2.TASKS = new ConcurrentHashMap();
            }

            DownloadTask existingTask = DownloadManager2.TASKS.get(url);
            // For a task already registered under this URL, the new listener takes over, the retry
            // count resets to 0, and any pending message whose obj is that task is dropped.
            if (existingTask != null && url.equals(existingTask.url)) {
                existingTask.listener = listener;
                existingTask.retryCount = 0;
                Handler handler = existingTask.handlerRef.get();
                if (handler != null) {
                    handler.removeCallbacksAndMessages(existingTask);
                }

                synchronized (existingTask) {
                    try {
                        // A task that has not reached doDownload is cancelled and removed, and a
                        // fresh task is built below. A started task is left running: it is
                        // executed if still PENDING and removed if FINISHED, and the method
                        // returns in every started case.
                        if (!existingTask.started.get()) {
                            cancelTask(existingTask.url);
                        } else {
                            if (existingTask.getStatus() == AsyncTask.Status.PENDING) {
                                if (useCachedPool) {
                                    ExecutorUtils.executeOnCachedPool(existingTask);
                                } else {
                                    ExecutorUtils.executeOnTaskPool(existingTask);
                                }
                            } else if (existingTask.getStatus() == AsyncTask.Status.FINISHED) {
                                DownloadManager2.TASKS.remove(url);
                            }

                            return;
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (targetFile.exists() && !restart) {
                if (listener != null) {
                    listener.onComplete(taskId, 0, targetFile.length(), targetFile.getPath());
                }

                return;
            }

            // The task is stored in the map before it executes, so progress lookups by URL in
            // downloadFile find it.
            DownloadTask newTask = new DownloadTask(this.handler);
            newTask.url = url;
            newTask.taskId = taskId;
            newTask.targetFile = targetFile;
            newTask.listener = listener;
            newTask.restart = restart;
            newTask.keepPartial = keepPartial;
            newTask.completionNotify = completionNotify;
            putTask(url, newTask);
            synchronized (newTask) {
                try {
                    // A freshly built task is always PENDING here. useCachedPool picks the
                    // executor.
                    if (newTask.getStatus() == AsyncTask.Status.PENDING) {
                        if (useCachedPool) {
                            ExecutorUtils.executeOnCachedPool(newTask);
                        } else {
                            ExecutorUtils.executeOnTaskPool(newTask);
                        }
                    } else if (newTask.getStatus() == AsyncTask.Status.FINISHED) {
                        DownloadManager2.TASKS.remove(url);
                    }
                } catch (Exception e) {
                }

            }
        } else if (listener != null) {
            // Rejected requests still call the listener, with status 1 and 0 downloaded bytes.
            listener.onComplete(taskId, 1, 0L, targetFile.getPath());
        }


    }

    public static ArrayList<DownloadListener> getListeners() {
        SelsaVex.SelsaVex &= 0xe;
        return null;
    }

    /**
     * 异步下载任务（支持断点续传）
     */
    public static final class DownloadTask extends AsyncTask {
        /**
         * Read only by computeDelay.
         */
        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;
        /**
         * Set at the start of doDownload on the worker thread; download() uses it to tell a queued
         * task, which it replaces, from one already running.
         */
        public final AtomicBoolean started = new AtomicBoolean(false);
        /**
         * The handler may have been collected, in which case get() returns null: retries are not
         * scheduled and the storage-full message is not posted.
         */
        public WeakReference<Handler> handlerRef = null;
        public String url;
        public long taskId;
        public File targetFile;
        public DownloadListener listener;
        /**
         * true truncates the partial file and downloads from byte 0; false resumes from the
         * partial file's current length.
         */
        public boolean restart = true;
        public boolean keepPartial = false;
        /**
         * Retries already made. It indexes RETRY_DELAYS and stops retrying at 3.
         */
        public int retryCount;
        public boolean completionNotify;
        /**
         * Stored by downloadFile only when completionNotify is set. It runs after the body is
         * fully read, or when cancelTask removes the task.
         */
        public OffsetTask cancelHook;

        public DownloadTask(Handler handler) {
            this.handlerRef = new WeakReference(handler);
        }

        public static void notifyStorageFull() {
            showStorageFullMessage();
        }

        /**
         * A new AsyncTask is needed because one instance can execute only once. The copy shares
         * this task's handler and carries retryCount + 1. Its started flag is false and it has no
         * cancelHook.
         */
        private DownloadTask cloneForRetry(DownloadTask task) {
            SelsaVex.SelsaVex &= 0xe;
            DownloadTask copy = new DownloadTask((Handler) this.handlerRef.get());
            copy.url = task.url;
            copy.taskId = task.taskId;
            copy.targetFile = task.targetFile;
            copy.listener = task.listener;
            copy.restart = task.restart;
            copy.keepPartial = task.keepPartial;
            copy.retryCount = task.retryCount + 1;
            copy.completionNotify = task.completionNotify;
            return copy;
        }

        private boolean isExternalStorageMounted() {
            SelsaVex.SelsaVex &= 0xe;
            // "mounted" is the value of Environment.MEDIA_MOUNTED.
            return Environment.getExternalStorageState().equals("mounted");
        }

        private static void showStorageFullMessage() {
            SelsaVex.SelsaVex &= 0xe;
            // Reached through handler.post, so the toast is shown on the main thread.
            ToastHelper.show(Strategycentertadvappinfo.getContext(), ResourceUtils.getString(R.string.iguana_sdcard_is_full));
        }

        private boolean isStorageUnavailable() {
            SelsaVex.SelsaVex &= 0xe;
            // Checked before every buffer write. It fails when external storage is not mounted or
            // FileCache reports too little space.
            return !this.isExternalStorageMounted() || !FileCache.hasEnoughSpace();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            SelsaVex.SelsaVex &= 0xe;
            // Runs on the worker thread; the returned DownloadResult is handed to onPostExecute,
            // or to onCancelled if the task was cancelled.
            return this.doDownload(objects);
        }

        @Override
        public void onCancelled(Object object) {
            SelsaVex.SelsaVex &= 0xe;
            // handleCancelled does nothing, so a cancelled task never reaches its listener.
            this.handleCancelled((DownloadResult) object);
        }

        @Override
        public void onPostExecute(Object object) {
            SelsaVex.SelsaVex &= 0xe;
            // Runs on the main thread with the result of doDownload.
            this.handleResult((DownloadResult) object);
        }

        @Override
        public void onProgressUpdate(Object[] objects) {
            SelsaVex.SelsaVex &= 0xe;
            // The cast holds because reportProgress passes Long varargs.
            this.handleProgress((Long[]) objects);
        }

        public DownloadResult doDownload(Object... objects) {
            SelsaVex.SelsaVex &= 0xe;
            // Marked before any I/O so download() treats the task as running from here on.
            this.started.set(true);
            return this.downloadFile(this.url, this.taskId, this.targetFile, this.restart, this.keepPartial, (Handler) this.handlerRef.get(), this.completionNotify);
        }

        /**
         * Result status is 0 when the file is complete, 1 for a failure that is not retried or a
         * cancellation, and 2 for an exception that handleResult retries. Bytes go to a partial
         * file, and the request's second header carries the byte offset to resume from.
         */
        public DownloadResult downloadFile(String source, long taskId, File targetFile, boolean restart, boolean keepPartial, Handler handler, boolean completionNotify) {
            SelsaVex.SelsaVex &= 0xe;
            DownloadResult result = new DownloadResult();
            result.setStartTime(System.currentTimeMillis());
            okhttp3.Response response = null;
            RandomAccessFile randomAccessFile = null;
            InputStream inputStream = null;

            okhttp3.Request request;
            File temp;
            try {
                // The partial file sits in the target's directory, named after the target plus a
                // suffix, and is renamed onto the target only on success.
                temp = new File(targetFile.getParent(), targetFile.getName() + StringDecoder.decode("XRUOQxk=="));
                // Resume offset: a 1000-byte partial file gives 1000; with restart it becomes 0.
                long eleTime = temp.length();
                if (restart) {
                    eleTime = 0L;
                }

                randomAccessFile = new RandomAccessFile(temp, StringDecoder.decode("ARY=="));
                // setLength truncates to the offset, which empties the file on restart, and seek
                // places later writes right after the kept bytes.
                randomAccessFile.setLength(eleTime);
                randomAccessFile.seek(eleTime);
                // Cancellation is checked before the request, after the response, before each
                // buffer write and after the loop.
                if (this.isCancelled()) {
                    Logger2.debug(LOG_TAG, StringDecoder.decode("JwAYRUkZEg4RFRcQBAdCDBRBA19ZWQcAGEUAFEE==") + taskId);
                    result.setStatus(1);
                    return result;
                } else {
                    Logger2.debug(LOG_TAG, StringDecoder.decode("FhkOTRwEBA4WGw4dDQRPDV5BWwAYQ1M==") + source + StringDecoder.decode("U00YRQAAQQ===") + eleTime);
                    request = new okhttp3.Request.Builder().addHeader(StringDecoder.decode("BhIOXEQRBkscAA==="), HttpClientProvider.getHeaderValue()).addHeader(StringDecoder.decode("IQAFSQw=="), StringDecoder.decode("ERgfSxpN=") + eleTime + StringDecoder.decode("Xg===")).url(source).build();
                    // Uses a copy of the shared client with a 10 s connect and 40 s read timeout;
                    // FirebasePerfOkHttpClient.execute records the call for Firebase Performance.
                    response = FirebasePerfOkHttpClient.execute(HttpClientProvider.getClient().newBuilder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(40L, TimeUnit.SECONDS).build().newCall(request));
                    if (this.isCancelled()) {
                        Logger2.debug(LOG_TAG, StringDecoder.decode("JwAYRUkZEg4RFRcQBAdCDBRBA19ZWQcAGEUAFEE==") + taskId);
                        result.setStatus(1);
                        return result;
                    } else {
                        result.setHttpCode(response.code());
                        result.url = this.url;
                        okhttp3.ResponseBody body = response.body();
                        // A missing body or a non-2xx code gives status 1 with no retry. The one
                        // exception is 416 while resuming: the call repeats with restart true,
                        // which truncates the partial file, so it recurses at most once.
                        if (body == null || !response.isSuccessful()) {
                            Logger2.debug(LOG_TAG, StringDecoder.decode("FhkOTRwEBA4WGw4dDQRPDVATSwEEFh0SDg4KHwVLSFQ==") + result.getHttpCode());
                            response.close();
                            // 416：续传范围无效，从头重新下载
                            if (!restart && result.getHttpCode() == 416) {
                                return this.downloadFile(source, taskId, targetFile, true, keepPartial, handler, completionNotify);
                            } else {
                                result.setStatus(1);
                                return result;
                            }
                        } else {
                            // Full size is the remaining body length plus the bytes kept. For
                            // example, 1000 kept plus 4000 remaining gives 5000. If OkHttp reports
                            // the length as unknown (-1), the total becomes offset - 1.
                            long totalBytes = body.contentLength() + eleTime;
                            Logger2.debug(LOG_TAG, StringDecoder.decode("BhMHFEk==") + source + StringDecoder.decode("XwIEQB0VD1o+ERcUFQMUSQ===") + totalBytes);
                            inputStream = body.byteStream();
                            byte[] buffer = new byte[4096];


                            // The first read happens before the loop; a read of -1 ends it.
                            int size = inputStream.read(buffer);
                            OffsetTask hook = new OffsetTask();
                            if (completionNotify) {
                                this.cancelHook = hook;
                            }

                            for (; size != -1; size = inputStream.read(buffer)) {
                                if (this.isStorageUnavailable()) {
                                    Logger2.debug(LOG_TAG, StringDecoder.decode("AAUoTxsUQWcBVD8GDQcORF1MDgYVChgIDw4==") + taskId);
                                    result.setStatus(1);
                                    if (handler != null) {
                                        // Running out of storage gives status 1 without a retry;
                                        // the toast is posted to the main thread.
                                        handler.post(DownloadTask::notifyStorageFull);
                                    }

                                    return result;
                                }

                                if (this.isCancelled()) {
                                    Logger2.debug(LOG_TAG, StringDecoder.decode("JwAYRUkZEg4RFRcQBAdCDBRBA19ZWQcAGEUAFEE==") + taskId);
                                    result.setStatus(1);
                                    return result;
                                }

                                eleTime += (long) size;
                                randomAccessFile.write(buffer, 0, size);
                                // Progress (bytes written so far, total) is published through
                                // whichever task the map holds for this URL, after each block of
                                // up to 4096 bytes.
                                if (DownloadManager2.getTasks() != null) {
                                    DownloadTask outTask = (DownloadTask) DownloadManager2.getTasks().get(source);
                                    if (outTask != null) {
                                        outTask.reportProgress(eleTime, totalBytes);
                                    }
                                }
                            }

                            response.close();
                            // The hook runs after the whole body has been read, before the final
                            // cancellation check.
                            if (completionNotify && this.cancelHook != null) {
                                this.cancelHook.run();
                            }

                            if (this.isCancelled()) {
                                Logger2.debug(LOG_TAG, StringDecoder.decode("JwAYRUkZEg4RFRcQBAdCDBRBA19ZWQcAGEUAFEE==") + taskId);
                                result.setStatus(1);
                                return result;
                            } else {
                                // The rename happens only for a task that was not cancelled; it
                                // then reports status 0.
                                FileCache.renameFile(temp.getPath(), targetFile.getPath());
                                result.setStatus(0);
                                return result;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a timeout or I/O error, gives status 2 so handleResult
                // retries. It gives 1 when the task was cancelled or has already been retried 3
                // times.
                Logger2.error(LOG_TAG, StringDecoder.decode("FhkOTRwEBA4WGw4dDQRPDVAEXAAbC1M==") + e);
                if (this.isCancelled()) {
                    Logger2.debug(LOG_TAG, StringDecoder.decode("JwAYRUkZEg4RFRcQBAdCDBRBA19ZWQcAGEUAFEE==") + taskId);
                    result.setStatus(1);
                } else if (this.retryCount >= 3) {
                    result.setStatus(1);
                } else {
                    result.setStatus(2);
                }
            } finally {
                // Runs on every return path, including the early ones, closing the response and
                // both streams.
                if (response != null) {
                    response.close();
                }

                FileCache.closeQuietly(inputStream, randomAccessFile);
            }

            return result;
        }

        public void handleCancelled(DownloadResult result) {
            SelsaVex.SelsaVex &= 0xe;
        }

        public void handleResult(DownloadResult finalResult) {
            SelsaVex.SelsaVex &= 0xe;
            // A status 2 result schedules a resuming copy (restart false) and returns without
            // calling the listener. Any other status removes the URL's map entry; if that entry
            // was not this task, the method stops before notifying anyone.
            super.onPostExecute(finalResult);

            try {
                Handler handler = this.handlerRef.get();
                if (finalResult.getStatus() == 2) {
                    if (handler != null) {
                        DownloadTask newTask = this.cloneForRetry(this);
                        newTask.restart = false;
                        DownloadManager2.addTask(this.url, newTask);
                        android.os.Message msgRetry = android.os.Message.obtain();
                        msgRetry.obj = newTask;
                        // The delay is taken at this task's retryCount before the increment; the
                        // copy already carries the incremented count.
                        handler.sendMessageDelayed(msgRetry, (long) DownloadManager2.getRetryDelays()[this.retryCount++]);
                    }

                    Logger2.debug(DownloadManager2.getLogTag(), StringDecoder.decode("ISQ/fDBQ=") + this.retryCount);
                    return;
                }

                // Duration runs from the start of downloadFile; the log shows it in whole seconds.
                finalResult.setDurationMs(System.currentTimeMillis() - finalResult.getStartTime());
                Logger2.info(LOG_TAG, StringDecoder.decode("lPrFyMn3jpLoAQsfW0s==") + finalResult.url + StringDecoder.decode("U4nruY/n18HO7g===") + finalResult.getDurationMs() / 1000L + StringDecoder.decode("AEFXA0QeBFk=="));
                if (DownloadManager2.getTasks() != null && DownloadManager2.getTasks().remove(this.url) != this) {
                    return;
                }

                if (this.listener != null) {
                    // The reported size is the target file's length, which is 0 when the download
                    // failed and no target exists.
                    this.listener.onComplete(this.taskId, finalResult.getStatus(), this.targetFile.length(), this.targetFile.getPath());
                }

                if (DownloadManager2.getListeners() != null) {
                    Iterator iterator = DownloadManager2.getListeners().iterator();

                    while (iterator.hasNext()) {
                        DownloadListener l = (DownloadListener) iterator.next();
                        if (l != null) {
                            l.onComplete(this.taskId, finalResult.getStatus(), this.targetFile.length(), this.targetFile.getPath());
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception during notification is logged and swallowed so it does not escape
                // the main-thread callback.
                Logger2.debug(DownloadManager2.getLogTag(), StringDecoder.decode("FhkISxkECEEcVJ7oz42O7p/dtAcGFUlB=") + finalResult.url + StringDecoder.decode("U4nruY/n18HO7g===") + finalResult.getDurationMs() / 1000L + StringDecoder.decode("AA==="));
                e.printStackTrace();
            }
        }

        public void handleProgress(Long... progresses) {
            SelsaVex.SelsaVex &= 0xe;
            // Runs on the main thread. progresses[0] is the bytes written so far and progresses[1]
            // is the expected total.
            super.onProgressUpdate(progresses);
            if (this.listener != null) {
                this.listener.onProgress(this.taskId, progresses[0], progresses[1], this.targetFile.getPath());
            }

            if (DownloadManager2.getListeners() != null) {
                Iterator iterator = DownloadManager2.getListeners().iterator();

                while (iterator.hasNext()) {
                    DownloadListener l = (DownloadListener) iterator.next();
                    if (l != null) {
                        l.onProgress(this.taskId, progresses[0], progresses[1], this.targetFile.getPath());
                    }
                }
            }

        }

        public void reportProgress(Long... values) {
            SelsaVex.SelsaVex &= 0xe;
            // Safe to call from the worker thread: publishProgress queues handleProgress on the
            // main thread.
            this.publishProgress(values);
        }

        public long computeDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            // The result is the sum of both delays and the argument, for example 400 + 300 + 100 =
            // 800, and it is logged before being returned.
            long actual = this.extraDelay + this.baseDelay + value;
            this.logDelay(actual);
            return actual;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringDecoder.decode("OiY+bycx=");
            // Hands the value to Logger4.appendLog together with an encoded key and tag.
            Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }

        public static final class DownloadResult {
            public transient long baseDelay = 300L;
            public transient long extraDelay = 400L;
            /**
             * 0 means complete, 1 means failed or cancelled, and 2 means retry; handleResult
             * branches on these values.
             */
            public int status;
            public long durationMs;
            public long startTime;
            public String url;
            /**
             * HTTP code of the last response; it stays 0 if the request threw before a response
             * arrived.
             */
            public int httpCode;

            public long computeDelay(long value) {
                SelsaVex.SelsaVex &= 0xe;
                // Same sum as DownloadTask.computeDelay: the two delays plus value.
                long actual = this.extraDelay + this.baseDelay + value;
                this.logDelay(actual);
                return actual;
            }

            public void logDelay(long value) {
                SelsaVex.SelsaVex &= 0xe;
                String tag = StringDecoder.decode("OiY+bycx=");
                Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), value, tag);
            }

            public int getStatus() {
                SelsaVex.SelsaVex &= 0xe;
                return this.status;
            }

            public void setStatus(int status) {
                SelsaVex.SelsaVex &= 0xe;
                this.status = status;
            }

            public long getDurationMs() {
                SelsaVex.SelsaVex &= 0xe;
                return this.durationMs;
            }

            public void setDurationMs(long durationMs) {
                SelsaVex.SelsaVex &= 0xe;
                this.durationMs = durationMs;
            }

            public long getStartTime() {
                SelsaVex.SelsaVex &= 0xe;
                return this.startTime;
            }

            public void setStartTime(long startTime) {
                SelsaVex.SelsaVex &= 0xe;
                this.startTime = startTime;
            }

            public int getHttpCode() {
                SelsaVex.SelsaVex &= 0xe;
                return this.httpCode;
            }

            public void setHttpCode(int httpCode) {
                SelsaVex.SelsaVex &= 0xe;
                this.httpCode = httpCode;
            }
        }
    }

    public interface DownloadListener {
        /**
         * onProgress is called on the main thread. onComplete can also be called synchronously
         * from download() on the caller's thread, with status 0 for an existing file or 1 for a
         * rejected request.
         */
        void onProgress(long taskId, long currentBytes, long totalBytes, String targetPath);

        void onComplete(long taskId, int status, long downloadedBytes, String targetPath);
    }
}
