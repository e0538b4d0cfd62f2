/*
 * Sets menu item properties on both support and framework items. A SupportMenuItem receives each
 * call directly; any other item receives it through MenuItemApi26, and only on API 26 or later, so
 * on older framework items the setter does nothing. setActionProvider is the exception: for a
 * non-support item it logs a warning and returns the item unchanged.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;
import androidx.core.view.ActionProvider;

public final class MenuItemHelper {

    public static MenuItem setActionProvider(MenuItem item, ActionProvider actionProvider) {
        if (item instanceof SupportMenuItem) {
            // Returns whatever setSupportActionProvider returns.
            return ((SupportMenuItem) item).setSupportActionProvider(actionProvider);
        } else {
            Log.w("MenuItemCompat", "setActionProvider: item does not implement SupportMenuItem; ignoring");
            return item;
        }
    }

    public static void setAlphabeticShortcut2(MenuItem item, char alphaChar, int alphaModifiers) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setAlphabeticShortcut(alphaChar, alphaModifiers);
        } else if (Build.VERSION.SDK_INT >= 26) {
            // The framework overload that takes modifiers exists from API 26, so the version check
            // guards the call; below that level the shortcut is not set.
            MenuItemApi26.setAlphabeticShortcut3(item, alphaChar, alphaModifiers);
        }
    }

    public static void setContentDescription2(MenuItem item, CharSequence contentDescription) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setContentDescription(contentDescription);
        } else if (Build.VERSION.SDK_INT >= 26) {
            // Framework content descriptions on menu items start at API 26; below that, a
            // non-support item is left as it is.
            MenuItemApi26.setContentDescription3(item, contentDescription);
        }
    }

    public static void setIconTintList2(MenuItem item, ColorStateList tint) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintList(tint);
        } else if (Build.VERSION.SDK_INT >= 26) {
            // Icon tint lists on framework menu items also require API 26.
            MenuItemApi26.setIconTintList3(item, tint);
        }
    }

    public static void setIconTintMode2(MenuItem item, PorterDuff.Mode tintMode) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintMode(tintMode);
        } else if (Build.VERSION.SDK_INT >= 26) {
            // Like the tint list, the framework tint mode is set only on API 26 and above.
            MenuItemApi26.setIconTintMode3(item, tintMode);
        }
    }

    public static void setNumericShortcut2(MenuItem item, char numericChar, int numericModifiers) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setNumericShortcut(numericChar, numericModifiers);
        } else if (Build.VERSION.SDK_INT >= 26) {
            // Same rule as the alphabetic shortcut: the framework method with modifiers is called
            // only on API 26 or later.
            MenuItemApi26.setNumericShortcut3(item, numericChar, numericModifiers);
        }
    }

    public static void setTooltipText2(MenuItem item, CharSequence tooltipText) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setTooltipText(tooltipText);
        } else if (Build.VERSION.SDK_INT >= 26) {
            // Tooltip text on a framework item is set only from API 26; older items keep no
            // tooltip.
            MenuItemApi26.setTooltipText3(item, tooltipText);
        }
    }

    /**
     * Thin wrappers over framework MenuItem methods that are available from API 26. Callers must
     * check SDK_INT first, as the setters above do. Each wrapper returns what the framework call
     * returns.
     */
    public static final class MenuItemApi26 {

        public static int getAlphabeticModifiers(MenuItem item) {
            return item.getAlphabeticModifiers();
        }

        public static CharSequence getContentDescription(MenuItem item) {
            return item.getContentDescription();
        }

        public static ColorStateList getIconTintList(MenuItem item) {
            return item.getIconTintList();
        }

        public static PorterDuff.Mode getIconTintMode(MenuItem item) {
            return item.getIconTintMode();
        }

        public static int getNumericModifiers(MenuItem item) {
            return item.getNumericModifiers();
        }

        public static CharSequence getTooltipText(MenuItem item) {
            return item.getTooltipText();
        }

        public static MenuItem setAlphabeticShortcut3(MenuItem item, char alphaChar, int alphaModifiers) {
            return item.setAlphabeticShortcut(alphaChar, alphaModifiers);
        }

        public static MenuItem setContentDescription3(MenuItem item, CharSequence contentDescription) {
            return item.setContentDescription(contentDescription);
        }

        public static MenuItem setIconTintList3(MenuItem item, ColorStateList iconTintList) {
            return item.setIconTintList(iconTintList);
        }

        public static MenuItem setIconTintMode3(MenuItem item, PorterDuff.Mode iconTintMode) {
            return item.setIconTintMode(iconTintMode);
        }

        public static MenuItem setNumericShortcut3(MenuItem item, char numericChar, int numericModifiers) {
            return item.setNumericShortcut(numericChar, numericModifiers);
        }

        public static MenuItem setShortcut(MenuItem item, char numericChar, char alphaChar, int numericModifiers, int alphaModifiers) {
            return item.setShortcut(numericChar, alphaChar, numericModifiers, alphaModifiers);
        }

        public static MenuItem setTooltipText3(MenuItem item, CharSequence tooltipText) {
            return item.setTooltipText(tooltipText);
        }
    }
}
