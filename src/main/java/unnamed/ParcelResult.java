package unnamed;

/** The result that ResultCreator2 reads back from a parcel. */
public final class ParcelResult {
    public final boolean isSuccess;
    public final String errorMessage;
    public final int errorCode;
    public final int resolution;

    public ParcelResult(boolean isSuccess, String errorMessage, int errorCode, int resolution) {
        this.isSuccess = isSuccess;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.resolution = resolution;
    }
}
