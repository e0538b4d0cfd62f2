/*
 * Keeps two int flag slots, chosen by an index, and reports the bitwise OR of both. For example,
 * primary 0x1 and secondary 0x2 give 0x3.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class VisibilityFlags {
    public int primaryFlags;
    public int secondaryFlags;

    public VisibilityFlags(ViewGroup viewGroup) {
    }

    public int getFlags() {
        return this.primaryFlags | this.secondaryFlags;
    }

    public void setFlag(View view, View view2, int i) {
        setFlagAt(view, view2, i, 0);
    }

    public void setFlagAt(View view, View view2, int i, int i2) {
        // Index 1 selects the secondary slot and any other index, including 0, the primary; the
        // new value replaces the old one rather than being ORed in.
        if (i2 == 1) {
            this.secondaryFlags = i;
        } else {
            this.primaryFlags = i;
        }
    }

    public void clearFlag(View view) {
        clearFlagAt(view, 0);
    }

    public void clearFlagAt(View view, int i) {
        // Uses the same index rule as setFlagAt, so only 1 clears the secondary slot.
        if (i == 1) {
            this.secondaryFlags = 0;
        } else {
            this.primaryFlags = 0;
        }
    }
}
