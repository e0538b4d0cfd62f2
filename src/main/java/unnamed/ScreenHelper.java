/*
 * Derives action bar and screen size values from the resources and configuration of the context
 * passed to of. getActionBarHeight caps the themed ActionBar height at the stacked-tab maximum
 * unless tabs are embedded. getScreenSizeClass maps the configuration's dp sizes to a class from 2
 * to 5. The static isTargetSdkBelow14 flag is computed once at class load from another context's
 * application info, while the method of the same name checks this helper's own context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;

public final class ScreenHelper {
   public final Context context;

   private ScreenHelper(Context context) {
      this.context = context;
   }

   public static ScreenHelper of(Context context) {
      return new ScreenHelper(context);
   }

   public boolean shouldEmbedTabs() {
      return this.context.getResources().getBoolean(androidx.appcompat.R.bool.abc_action_bar_embed_tabs);
   }

   public int getActionBarHeight() {
      // The attributes are resolved from the theme's actionBarStyle with no AttributeSet. The
      // array is recycled only after both reads, just before returning.
      TypedArray array = this.context.obtainStyledAttributes(null, androidx.appcompat.R.styleable.ActionBar, androidx.appcompat.R.attr.actionBarStyle, 0);
      int height = array.getLayoutDimension(androidx.appcompat.R.styleable.ActionBar_height, 0);
      Resources resources = this.context.getResources();
      int result = height;
      // Without embedded tabs the height is capped. For example, a styled 168 px with a 144 px cap
      // returns 144, while with embedded tabs 168 is returned unchanged.
      if (!this.shouldEmbedTabs()) {
         result = Math.min(height, resources.getDimensionPixelSize(androidx.appcompat.R.dimen.abc_action_bar_stacked_max_height));
      }

      array.recycle();
      return result;
   }

   public int getHalfScreenWidth() {
      DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
      return metrics.widthPixels / 2;
   }

   public int getStackedTabMaxWidth() {
      return this.context.getResources().getDimensionPixelSize(androidx.appcompat.R.dimen.abc_action_bar_stacked_tab_max_width);
   }

   public int getScreenSizeClass() {
      // 获取当前屏幕配置信息
      Configuration configuration = this.context.getResources().getConfiguration();
      // 获取屏幕的宽度 (dp)
      int screenWidthDp = configuration.screenWidthDp;
      // 获取屏幕的高度 (dp)
      int screenHeightDp = configuration.screenHeightDp;
      // 获取屏幕的最小宽度 (dp)
      int smallestScreenWidthDp = configuration.smallestScreenWidthDp;

      // 判断屏幕尺寸类型
      if (smallestScreenWidthDp <= 600 &&
              (screenWidthDp <= 600) &&
              (screenWidthDp <= 960 || screenHeightDp <= 720) &&
              (screenWidthDp <= 720 || screenHeightDp <= 960)) {
         // Reached only when both width and smallest width are at most 600 dp. A 540x960 dp screen
         // gives 4, and 490x800 also gives 4 through the clause requiring width over 480 and
         // height over 640. A 411x731 screen gives 3, and 320x480 gives 2.
         if (screenWidthDp >= 500 || (screenWidthDp > 640 && screenHeightDp > 480)
                 || (screenWidthDp > 480 && screenHeightDp > 640)) {
            return 4;
         } else {
            return screenWidthDp >= 360 ? 3 : 2;
         }
      } else {
         // Any screen with width or smallest width over 600 dp lands here, such as an 800x1280 dp
         // tablet.
         return 5;
      }
   }

   public boolean isSupported() {
      return true;
   }

   public boolean isTargetSdkBelow14() {
      // Unlike the static flag, this reads the target SDK from this helper's context each time it
      // is called.
      return this.context.getApplicationInfo().targetSdkVersion < 14;
   }

   /** True when the app targets an API level below 14 (before the action bar's overflow rules). */
   public static final boolean isTargetSdkBelow14 =
         selraren.greater.safely.Strategycentertadvappinfo.requireInstance().getApplicationInfo().targetSdkVersion < 14;
}
