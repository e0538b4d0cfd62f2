package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The MIME types of what the app shares or picks, and the save of the user's profile details
 * (nickname, gender, birthday) to the app's server: each registered callback hears whether it
 * was saved.
 */
public final class ShareMimeTypes {
    public static final String IMAGE = "image/*";
    public static final String STREAM_MIME_TYPE = "image/*";

    /** Hears the end of a profile save: true when the server took it. */
    public interface SaveCallback {
        void onSaveResult(boolean success);
    }

    private static final ShareMimeTypes INSTANCE = new ShareMimeTypes();
    private final List<SaveCallback> callbacks = new ArrayList<>();

    private ShareMimeTypes() {
    }

    public static ShareMimeTypes getInstance() {
        return INSTANCE;
    }

    public void register(SaveCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(SaveCallback callback) {
        callbacks.remove(callback);
    }

    public void saveUserInfo(String nick, int gender, String birthday) {
        java.util.HashMap<String, Object> params = ApiParams.buildParams("saveUserInfo");
        params.put("nick", nick);
        params.put("gender", gender);
        params.put("birthday", birthday);
        HttpClient2.post(params, new ResponseConverter<ApiResponse<Object>>() {
            @Override
            public void onSuccess(int code, ApiResponse<Object> response, int requestId, Object tag) {
                notifySaved(response != null && response.isSuccess());
            }

            @Override
            public void onError(int code, String message, int requestId, Object tag) {
                notifySaved(false);
            }
        });
    }

    private void notifySaved(boolean success) {
        for (SaveCallback callback : new ArrayList<>(callbacks)) {
            callback.onSaveResult(success);
        }
    }
}
