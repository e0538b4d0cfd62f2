/*
 * Lets an object save its state as a Parcelable and restore it later.
 */
package unnamed;

import android.os.Parcelable;

public interface StateHolder {
    void setState(Parcelable self);
    Parcelable getState();
}
