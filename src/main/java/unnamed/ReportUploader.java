/*
 * Singleton that sends several server requests and fans each result out to registered Listener
 * objects. uploadReport posts with tag 101; HttpClient2 answers through onComplete, and
 * handleResponse picks the Listener method by tag. upload builds a multipart form on a bounded
 * pool and hands it to post, whose callbacks report through onFinish. The loading flag lets only
 * one multipart upload run at a time, and the shared listener list is walked only as a copy.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import selraren.greater.safely.backdrop.benchmark.ImageFileResolver;

import org.json.JSONArray;
import org.json.JSONObject;

import selsavex.SelsaVex;

public final class ReportUploader implements HttpClient2.ResponseCallback {
    /**
     * True while a multipart upload runs: set in upload's worker and cleared in post's success and
     * error callbacks, each time while holding this object's own monitor.
     */
    public final AtomicBoolean loading;
    /**
     * Registered callbacks, kept free of duplicates; every access locks on the list itself.
     */
    public final ArrayList<Listener> listeners;
    /**
     * Created lazily by getInstance under double-checked locking; volatile so another thread
     * cannot see a partly constructed instance.
     */
    public static volatile ReportUploader instance;

    private ReportUploader() {
        this.loading = new AtomicBoolean();
        this.listeners = new ArrayList<>();
    }

    public static ReportUploader getInstance() {
        SelsaVex.SelsaVex &= 0xe;
        if (instance == null) {
            synchronized (ReportUploader.class) {
                if (instance == null) {
                    instance = new ReportUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Sends a POST to AppConfig.baseLogPath, giving tag 101 and type to HttpClient2.request; the
     * reply reaches handleResponse through onComplete, where case 101 passes the extra on to
     * onResponse.
     */
    public void uploadReport(int type) {
        SelsaVex.SelsaVex &= 0xe;
        String url = AppConfig.baseLogPath;
        String method = "EQ4fWgUVT0oXGBwHBDhBBxc==";
        HashMap<String, Object> params = new HashMap<>();
        params.put(CommonUtils.putDecodedKey(params, CommonUtils.putDecoded(method, params, StringResolver.decode("EgIfRwYe="), "Bw4ASwc=="), "GgU=="), type);
        HttpClient2.request(url, StringResolver.decode(method), HttpClient2.RequestMethod.POST, params, this, 101, type);
    }

    @Override
    public void onComplete(int statusCode, Object response, int tag, Object extra) {
        SelsaVex.SelsaVex &= 0xe;
        handleResponse(statusCode, (String) response, tag, extra);
    }

    /**
     * Tags 101, 100 and 102 share one rule: success only when the status is HTTP 200 and the
     * parsed body's error text is empty; a non-empty error sets code from the body, while a
     * non-200 status or a parse failure leaves code 0. Any other tag is ignored.
     */
    public void handleResponse(int statusCode, String result, int tag, Object extra) {
        SelsaVex.SelsaVex &= 0xe;
        // Taken once at entry, so a listener added during dispatch is not called for this
        // response.
        ArrayList<Listener> cloned = listenerSnapshot();
        boolean success;
        int code;
        ArrayList<EntryData> localBooks;
        switch (tag) {
            case 101:
                success = false;
                code = 0;
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject data = new JSONObject(result);
                        String errorMsg = JsonResponseHelper.getError(data);
                        if (TextUtils.isEmpty(errorMsg)) {
                            success = true;
                        } else {
                            code = JsonResponseHelper.getErrorCode(data);
                        }
                    } catch (Exception e) {
                        // A malformed body counts as failure with code 0 even after HTTP 200.
                        code = 0;
                    }
                }
                if (cloned != null && cloned.size() > 0) {
                    for (Listener l : cloned) {
                        l.onResponse(success, code, extra);
                    }
                }
                break;
            // Builds one EntryData per element of the body's array. If an element fails, the catch
            // leaves success false but localBooks keeps the entries parsed before it, and
            // listeners get that partial list; on a non-200 status they get an empty list, never
            // null.
            case 100:
                success = false;
                code = 0;
                localBooks = new ArrayList<>();
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject data = new JSONObject(result);
                        String errorMsg = JsonResponseHelper.getError(data);
                        if (TextUtils.isEmpty(errorMsg)) {
                            JSONArray list = data.getJSONArray(StringResolver.decode("AQQYXgYeEkstEBgHAA==="));
                            for (int i = 0; i < list.length(); i++) {
                                localBooks.add(EntryData.fromJson(list.getJSONObject(i)));
                            }
                            success = true;
                        } else {
                            code = JsonResponseHelper.getErrorCode(data);
                        }
                    } catch (Exception e) {
                        code = 0;
                    }
                }
                if (cloned != null && cloned.size() > 0) {
                    for (Listener l : cloned) {
                        l.onItems(success, code, localBooks);
                    }
                }
                break;
            case 102:
                success = false;
                code = 0;
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject data = new JSONObject(result);
                        String errorMsg = JsonResponseHelper.getError(data);
                        if (TextUtils.isEmpty(errorMsg)) {
                            success = true;
                        } else {
                            code = JsonResponseHelper.getErrorCode(data);
                        }
                    } catch (Exception e) {
                        code = 0;
                    }
                }
                if (cloned != null && cloned.size() > 0) {
                    for (Listener l : cloned) {
                        l.onResult(success, code, extra);
                    }
                }
                break;
            // Only the success flag is reported; no error code is read, and any exception leaves
            // success false.
            case 104:
                success = false;
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    try {
                        success = TextUtils.isEmpty(JsonResponseHelper.getError(new JSONObject(result)));
                    } catch (Exception e) {
                    }
                }
                if (cloned != null && cloned.size() > 0) {
                    for (Listener l : cloned) {
                        l.onEmpty(success);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A listener already in the list, by equals, is not added again, so it is notified once per
     * event.
     */
    public void addListener(Listener l) {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList<Listener> list = listeners;
        synchronized (list) {
            if (!list.contains(l)) {
                list.add(l);
            }
        }
    }

    /** A copy of the listeners, so a callback may add or remove one while the copy is walked. */
    private ArrayList<Listener> listenerSnapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    /**
     * Removes one matching entry; an absent listener leaves the list unchanged.
     */
    public void removeListener(Listener l) {
        SelsaVex.SelsaVex &= 0xe;
        synchronized (listeners) {
            listeners.remove(l);
        }
    }

    /**
     * Returns at once; the form is assembled on the bounded pool and sent from there by post. Null
     * or empty arguments, apart from isReport, add no parameters.
     */
    public void upload(
            final ReportRequest bigBookRequest,
            final List<FileItem> imageFiles,
            final ReportPayload reportPayload,
            final String reopenBookId,
            final boolean isReport
    ) {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeOnBoundedPool(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                // Only one upload may run at a time; a second request fails right away
                synchronized (loading) {
                    if (loading.get()) {
                        // The rejected call is answered on the main thread with onFinish(false, 0,
                        // null, 0, ""), and the upload already running is left alone.
                        MainThread.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                SelsaVex.SelsaVex &= 0xe;
                                for (Listener l : listenerSnapshot()) {
                                    l.onFinish(false, 0, null, 0, "");
                                }
                            }
                        });
                        return;
                    }
                    // Check and set happen under one lock, so two workers cannot both start;
                    // post's callbacks clear the flag.
                    loading.set(true);
                }

                HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("EQ4fWgUVT1sCGBYSBThBBxc=="));
                params.put(StringResolver.decode("AAQFXQAECFgX="), isReport ? 1 : 0);
                if (bigBookRequest != null) {
                    params.put(StringResolver.decode("HhQYRwo5BQ==="), bigBookRequest.fileSize);
                    // Types 2 and 3 also send the primary and secondary values and one more fixed
                    // parameter; other types send only the size, the type and the file data.
                    if (bigBookRequest.type == 2 || bigBookRequest.type == 3) {
                        params.put(StringResolver.decode("Bw4eRw0=="), bigBookRequest.primaryValue);
                        params.put(StringResolver.decode("BhICSg==="), bigBookRequest.secondaryValue);
                        params.put(StringResolver.decode("EgIfRwYe="), StringResolver.decode("EQ4fWgUVT1sCGBYSBThBBxciRh0GDAA=="));
                    }
                    String key = StringResolver.decode("FxQZTx0ZDkA==");
                    params.put(Logger4.putAndGetKey(bigBookRequest.extraValue, params, key, "Hg4PSwU=="), bigBookRequest.type);

                    try {
                        // The file and its digest are attached only when fileSize is positive; if
                        // the digest throws, neither is added and the upload goes on without them.
                        if (bigBookRequest.fileSize > 0) {
                            File file = new File(bigBookRequest.filePath);
                            Object digest = DigestUtil.digestFile(bigBookRequest.filePath);
                            params.put(StringResolver.decode("AA4FSQ==="), file);
                            params.put(StringResolver.decode("HgVe="), digest);
                        }
                    } catch (Exception e) {
                    }
                }

                // Paths that ImageFileResolver.toFile turns into null are dropped; the list goes
                // into params only if at least one file remains.
                if (imageFiles != null && !imageFiles.isEmpty()) {
                    ArrayList<File> files = new ArrayList<>();
                    for (FileItem imageFile : imageFiles) {
                        File file = ImageFileResolver.toFile(imageFile.path);
                        if (file != null) {
                            files.add(file);
                        }
                    }

                    if (files.size() > 0) {
                        params.put(StringResolver.decode("AwkEWgYrPA==="), files);
                    }
                }

                // TextUtils.isEmpty also treats null as empty, so a missing id adds nothing.
                if (!TextUtils.isEmpty(reopenBookId)) {
                    params.put(StringResolver.decode("FwQYTQ==="), reopenBookId);
                }

                if (reportPayload != null) {
                    params.put(StringResolver.decode("BxECSg==="), reportPayload.content);
                }

                // post runs on this pool thread; loading stays true until its callbacks reset it.
                ReportUploader.this.post(params);
            }
        });
    }

    /**
     * Sends params through HttpClient2.postMultipart. onComplete forwards to onParsed for a
     * delivered response and onError handles failures; both notify every listener in a snapshot
     * and only then clear loading.
     */
    public void post(HashMap<String, Object> params) {
        SelsaVex.SelsaVex &= 0xe;
        HttpClient2.postMultipart(params, new ResponseConverter<ApiResponse<UploadData>>() {

            public void onParsed(final int responseCode, final ApiResponse<UploadData> response, int tag, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                BookInfo dynamicFormat = null;
                // A response lacking data or result is caught here and reported as a null
                // BookInfo, still as a success.
                try {
                    dynamicFormat = response.data.result;
                } catch (Exception e) {
                }

                final BookInfo finalDynamicFormat = dynamicFormat;

                for (final Listener l : listenerSnapshot()) {
                    // The flag is true for every response reaching onParsed; the status goes only
                    // in the code argument.
                    l.onFinish(true, responseCode, finalDynamicFormat, 0, "");
                }

                synchronized (loading) {
                    loading.set(false);
                }

                // After a delivered response the internal log path is deleted on the cached
                // executor; errors there are ignored.
                ExecutorUtils.executeOnCachedExecutor(new Runnable() {
                    @Override
                    public void run() {
                        SelsaVex.SelsaVex &= 0xe;
                        try {
                            FileCache.deleteFileOrDir(new File(FileCache.getInternalLogPath()));
                        } catch (Exception e) {
                        }
                    }
                });
            }


            @Override
            public void onError(int errorCode, String errorMessage, int tag, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                // Failures report false with errorCode, and clearing loading afterwards lets a
                // later upload start.
                for (final Listener l : listenerSnapshot()) {
                    l.onFinish(false, errorCode, null, 0, "");
                }
                synchronized (loading) {
                    loading.set(false);
                }
            }

            @Override
            public void onComplete(int statusCode, ApiResponse<UploadData> response, int tag, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                onParsed(statusCode, (ApiResponse) response, tag, extra);
            }
        });
    }

    public transient long initialDelay = 300L;
    public transient long backoffDelay = 400L;

    public void logDelay(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.logConcat("IyAsayQRE0VP=", new StringBuilder(), value, tag);
    }

    /**
     * Callbacks by source: onResponse for tag 101, onItems for 100, onResult for 102, onEmpty for
     * 104, and onFinish for multipart uploads, which this class always calls with retry 0 and
     * extra "".
     */
    public interface Listener {
        void onResponse(boolean flag, int code, Object data);

        void onItems(boolean flag, int code, List<EntryData> items);

        void onResult(boolean flag, int code, Object data);

        void onEmpty(boolean flag);

        void onFinish(boolean flag, int code, BookInfo entry, int retry, Object extra);
    }

    /**
     * Adds both fixed delays to base and logs the sum: base 1000 gives 1000 + 400 + 300 = 1700.
     */
    public long nextDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = base + backoffDelay + initialDelay;
        logDelay(delay);
        return delay;
    }
}
