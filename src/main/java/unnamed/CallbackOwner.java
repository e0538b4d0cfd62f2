package unnamed;

/** Something handed a callback's result (null when there is none) on the thread the call is posted to. */
public interface CallbackOwner {
    void onCallback(Object result);

    static void runCallback(CallbackOwner owner, Object result) {
        owner.onCallback(result);
    }
}
