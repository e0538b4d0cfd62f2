package unnamed;

/** The answer to an upload: the post it made. */
public final class UploadData {
    public BookInfo result;
}
