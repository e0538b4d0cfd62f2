package selraren.greater.safely.keypath;

/**
 * The file operation view's callback type: told as an operation starts, moves on, completes,
 * fails or is cancelled (unnamed.FileOperationEvents holds its empty default bodies).
 */
public final class FileOperationLayout {

    private FileOperationLayout() {
    }

    public interface FileOperationCallback {
        void onStart();

        void onProgress();

        void onComplete();

        void onError();

        void onCancel();
    }
}
