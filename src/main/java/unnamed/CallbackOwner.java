package unnamed;

/** Something that is handed a callback's result (null when there is none) on the thread it is posted to. */
public interface CallbackOwner {
    void onCallback(Object result);

    static void runCallback(CallbackOwner owner, Object result) {
        owner.onCallback(result);
    }
}
