package unnamed;

import android.content.Context;

/** Another name its callers use for the message dialog, CountdownTextDialog. */
public class AlertBuilder extends CountdownTextDialog {
    public AlertBuilder(Context context) {
        super(context);
    }

    /** The message's gravity, under the name these callers use. */
    public void setGravity(int gravity) {
        setMessageGravity(gravity);
    }
}
