package unnamed;

/** A receiver of posted work: its two tasks, and the messages sent to it. */
public interface TaskSink {
    void onPrimaryTask();

    void onSecondaryTask();

    void onEvent(MessageEvent event);

    static void runPrimaryTask(TaskSink sink) {
        sink.onPrimaryTask();
    }

    static void runSecondaryTask(TaskSink sink) {
        sink.onSecondaryTask();
    }

    static void dispatchEvent(TaskSink sink, MessageEvent event) {
        sink.onEvent(event);
    }
}
