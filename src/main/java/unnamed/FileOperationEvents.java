/*
 * Static empty hooks, one per callback event. None has any effect.
 */
package unnamed;

import selraren.greater.safely.keypath.FileOperationLayout;

/**
 * Default no-op bodies for the callback methods of {@link FileOperationLayout.FileOperationCallback}.
 */
public final class FileOperationEvents {

    /**
     * Nothing is read from or called on the callback, so any value, null included, is accepted.
     */
    public static void onStart(FileOperationLayout.FileOperationCallback callback) {
    }

    public static void onProgress(FileOperationLayout.FileOperationCallback callback) {
    }

    public static void onComplete(FileOperationLayout.FileOperationCallback callback) {
    }

    public static void onError(FileOperationLayout.FileOperationCallback callback) {
    }

    public static void onCancel(FileOperationLayout.FileOperationCallback callback) {
    }
}
