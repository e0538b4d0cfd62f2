package unnamed;

/** A picked file, by its path (a file path or a content uri). */
public final class FileItem {
    public final String path;

    public FileItem(String path) {
        this.path = path;
    }
}
