package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A Handler bound to the looper it is given; subclasses handle the messages. */
public class Handler2 extends Handler {
    public Handler2(Looper looper) {
        super(looper);
    }
}
