package unnamed;

import java.io.File;

/**
 * Uploads a new profile cover picture, keeps its address in the cached profile and posts event
 * -625: cancelable when the server took it, errorCode set when the request failed.
 */
public final class UploadCoverTask implements Runnable {
    public final File file;

    public UploadCoverTask(File file) {
        this.file = file;
    }

    @Override
    public void run() {
        java.util.HashMap<String, Object> params = ApiParams.buildParams("user/upload_cover");
        params.put("file", file);
        HttpClient2.upload(AppConfig.baseLogPath, params, new HttpCallback<ApiResponse<String>>() {
            @Override
            public void onSuccess(int code, ApiResponse<String> result, int requestId, Object tag) {
                EventDispatcher.Event event = new EventDispatcher.Event(-625);
                event.cancelable = result != null && result.isSuccess();
                UserProfile info = InfoCache.getInstance().getCurrentInfo();
                if (event.cancelable && info != null && result.data != null) {
                    if (info.uinfoExtra == null) {
                        info.uinfoExtra = new UserProfile.UserExtraInfo();
                    }
                    info.uinfoExtra.workplace = result.data;
                }
                EventDispatcher.getInstance().post2(event);
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object tag) {
                EventDispatcher.Event event = new EventDispatcher.Event(-625);
                event.errorCode = code;
                event.errorMessage = message;
                EventDispatcher.getInstance().post2(event);
            }
        });
    }
}
