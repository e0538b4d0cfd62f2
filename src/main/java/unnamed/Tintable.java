/*
 * Lets an implementer receive a tint ColorStateList and PorterDuff blend mode, and report the tint
 * list it holds.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface Tintable {
    void setTintList(ColorStateList tintList);

    ColorStateList getTintList();

    void setTintMode(PorterDuff.Mode tintMode);
}
