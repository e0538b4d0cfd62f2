package unnamed;

/**
 * The report a user files (type 2 or 3 name a user and a target, primaryValue and
 * secondaryValue), with an optional file of fileSize bytes at filePath.
 */
public final class ReportRequest {
    public int type;
    public int primaryValue;
    public int secondaryValue;
    public int extraValue;
    public long fileSize;
    public String filePath;
}
