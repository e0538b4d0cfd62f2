package unnamed;

/** What an animation player reports back to the view that hosts it. */
public interface AnimPlayerCallback {

    void onMessage(String msg);

    void onStart();

    void onComplete();

    void onError();
}
