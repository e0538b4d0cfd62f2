package unnamed;

/** Told how far a load has come: current out of total. */
public interface ProgressListener {
    void onProgress(long current, long total);
}
