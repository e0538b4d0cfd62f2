package unnamed;

/**
 * The server's answer to an upload: whether the upload was taken.
 */
public class UploadResult {
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
