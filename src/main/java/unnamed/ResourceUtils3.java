/*
 * Fills the caller's TypedValue with the value of resource id for the given screen density.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

public final class ResourceUtils3 {

    public static void loadValue(Resources resources, int id, int density, TypedValue typedValue, boolean flag) {
        resources.getValueForDensity(id, density, typedValue, flag);
    }
}
