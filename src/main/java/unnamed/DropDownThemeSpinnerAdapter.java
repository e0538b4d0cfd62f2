package unnamed;

import android.content.res.Resources;
import android.widget.SpinnerAdapter;

/**
 * A SpinnerAdapter whose drop-down views can use a given {@link Resources.Theme}.
 */
public interface DropDownThemeSpinnerAdapter extends SpinnerAdapter {
    /**
     * Sets the base theme for drop down views.
     */
    void setDropDownViewTheme(Resources.Theme theme);

    /**
     * Returns the base theme for drop down views.
     */
    Resources.Theme getDropDownViewTheme();
}
