/*
 * Display settings built from a JSON object. fromJson always creates a left-to-right
 * GradientDrawable background, first as one solid color with the shared corner radius, and then
 * reads text fields, a size and an optional nested JSON object. That nested object can set a
 * title, or instead replace the background with a two-color gradient. computeDelay adds the two
 * offsets to a timestamp and logs the sum.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class ThemeConfig implements Cloneable {

    public boolean enabled;
    public String title;
    public GradientDrawable background;
    public String text;
    public float textSize;
    public int defaultColor;
    public String url;
    public String hint;
    public String subtitle;

    /**
     * transient leaves these out of Java serialization, and the constructor gives them 300 and
     * 400.
     */
    public transient long baseOffset, extraOffset;

    /**
     * The default color is resolved through the app-wide context from Strategycentertadvappinfo,
     * so that context must be available before any ThemeConfig is created.
     */
    public ThemeConfig() {
        this.enabled = true;
        this.defaultColor = ContextCompat.getColor(Strategycentertadvappinfo.getContext(), R.color.iguana_color_86d7dc);
        this.baseOffset = 300L;
        this.extraOffset = 400L;
    }

    /**
     * Returns the defaults, with the solid background, when json is null. Missing keys give empty
     * strings and a size of 0.
     */
    public static ThemeConfig fromJson(final JSONObject json) {
        SelsaVex.SelsaVex &= 14;
        final ThemeConfig cfg = new ThemeConfig();
        final GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{ContextCompat.getColor(Strategycentertadvappinfo.getContext(), R.color.iguana_pure_white_10)});
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setColor(ContextCompat.getColor(Strategycentertadvappinfo.getContext(), R.color.iguana_pure_white_10));
        cfg.background = drawable;
        drawable.setCornerRadius(Dimens.cornerRadius);
        if (json == null) {
            return cfg;
        }
        cfg.text = json.optString(StringResolver.decode("EQYiTQYe="), "");
        cfg.hint = json.optString(StringResolver.decode("GRQGXjwCDQ==="), "");
        cfg.textSize = (float) json.optDouble(StringResolver.decode("AQAfRwY=="), 0.0);
        cfg.url = json.optString(StringResolver.decode("GRQGXigAEQ==="), "");
        cfg.subtitle = json.optString(StringResolver.decode("AA4eXAoV="), "");
        JSONObject vipConfig;
        // optString returns "" for a missing key, and new JSONObject("") throws JSONException, so
        // a missing or malformed nested value leaves vipConfig null and the solid background
        // unchanged.
        try {
            vipConfig = new JSONObject(json.optString(StringResolver.decode("EQYhXQYe="), ""));
        } catch (final JSONException e) {
            vipConfig = null;
        }
        // The presence of the nested object clears enabled. A non-blank title returns at once and
        // keeps the solid background; no gradient colors are read.
        if (vipConfig != null) {
            cfg.enabled = false;
            cfg.title = vipConfig.optString(StringResolver.decode("EA4FWgweFQ==="), "");
            if (!StringFormatter.isBlank(cfg.title)) {
                return cfg;
            }
            String startColor = vipConfig.optString(StringResolver.decode("EQQMRwczDkIdBg==="),
                "");
            // A blank start color falls back to a fixed color string and turns enabled back on. A
            // blank end color only falls back to that string and leaves enabled as it is.
            if (StringFormatter.isBlank(startColor)) {
                startColor = StringResolver.decode("UFAqSA8WB0gU=");
                cfg.enabled = true;
            }
            if (!startColor.startsWith(StringResolver.decode("UA==="))) {
                startColor = StringFormatter
                    .join(StringResolver.decode("UEQY="), startColor);
            }
            // Color.parseColor throws IllegalArgumentException for a string it can't parse, and
            // the exception leaves fromJson uncaught.
            final int start = Color.parseColor(startColor);
            String endColor = vipConfig.optString(StringResolver.decode("Fg8PbQYcDlw=="), "");
            if (StringFormatter.isBlank(endColor)) {
                endColor = StringResolver.decode("UFAqSA8WB0gU=");
            }
            if (!endColor.startsWith(StringResolver.decode("UA==="))) {
                endColor = StringFormatter
                    .join(StringResolver.decode("UEQY="), endColor);
            }
            final int end = Color.parseColor(endColor);
            drawable.setColors(new int[]{start, end});
        }
        return cfg;
    }

    /**
     * For example, with the defaults 300 and 400 and an elapsedRealtime of 1000, the result is
     * 1700. A sum beyond the long range wraps around.
     */
    public long computeDelay(final long elapsedRealtime) {
        SelsaVex.SelsaVex &= 14;
        final long total = this.baseOffset + this.extraOffset + elapsedRealtime;
        logDelay(total);
        return total;
    }

    public void logDelay(final long delay) {
        SelsaVex.SelsaVex &= 14;
        LogHelper.log("IyAsayQRE0VP=",
            new StringBuilder(), delay,
            StringResolver.decode("OiY+bycx="));
    }

    /**
     * Object.clone copies the fields shallowly, so a clone shares the same GradientDrawable, and
     * changing its colors affects both objects.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        SelsaVex.SelsaVex &= 14;
        return super.clone();
    }

}
