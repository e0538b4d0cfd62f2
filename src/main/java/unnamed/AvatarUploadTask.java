package unnamed;

import java.io.File;

/**
 * Uploads a new avatar, keeps its address in the cached profile and posts event 104: cancelable
 * when the server took it, errorCode set when the request failed.
 */
public final class AvatarUploadTask implements Runnable {
    public final File file;

    public AvatarUploadTask(File file) {
        this.file = file;
    }

    @Override
    public void run() {
        java.util.HashMap<String, Object> params = ApiParams.buildParams("user/upload_avatar");
        params.put("file", file);
        HttpClient2.upload(AppConfig.baseLogPath, params, new HttpCallback<ApiResponse<String>>() {
            @Override
            public void onSuccess(int code, ApiResponse<String> result, int requestId, Object tag) {
                EventDispatcher.Event event = new EventDispatcher.Event(104);
                event.cancelable = result != null && result.isSuccess();
                UserProfile info = InfoCache.getInstance().getCurrentInfo();
                if (event.cancelable && info != null && result.data != null) {
                    info.avatar = result.data;
                }
                EventDispatcher.getInstance().post2(event);
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object tag) {
                EventDispatcher.Event event = new EventDispatcher.Event(104);
                event.errorCode = code;
                event.errorMessage = message;
                EventDispatcher.getInstance().post2(event);
            }
        });
    }
}
