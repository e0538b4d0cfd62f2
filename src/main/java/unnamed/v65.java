/*
 * Wraps a binder so it can be handed out as an IInterface; the string argument is not kept.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class v65 implements IInterface {
    public final IBinder a;

    public v65(IBinder binder2, String str) {
        this.a = binder2;
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }
}
