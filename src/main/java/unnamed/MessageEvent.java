package unnamed;

/** A message handed on inside the app: what kind it is and what it carries. */
public class MessageEvent {
    public final int what;
    public final Object data;

    public MessageEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }
}
