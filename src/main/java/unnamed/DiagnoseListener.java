package unnamed;

/**
 * Receives the text of a network diagnosis: each new log line while it runs, then the whole log
 * once it has finished.
 */
public interface DiagnoseListener {
    void onUpdated(String log);

    void onFinished(String log);
}
