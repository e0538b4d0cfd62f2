/*
 * Shows, hides and styles the system bars and the IME for a window. The constructor picks one
 * implementation from the SDK level: Api30Impl on R and later, Api26Impl from O, and Api23Impl
 * below O. The public methods only forward to it. Below R, show and hide walk the type bits and
 * turn status bars (1), navigation bars (2) and the IME (8) into decor system-UI flags, window
 * flags or ImeController calls. From R on, the IME bit goes to ImeController and the other bits go
 * straight to the WindowInsetsController. Light-bar settings use SYSTEM_UI_FLAG_LIGHT_* bits
 * before R and InsetsHelper on R.
 */
package unnamed;

import android.os.Build;

import androidx.collection.SimpleArrayMap;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

public final class WindowInsetsCompat2 {

    /**
     * Chosen once at construction; every difference between platform levels lives in this object.
     */
    public final BaseImpl impl;

    @Deprecated
    private WindowInsetsCompat2(WindowInsetsController insetsController) {
        this.impl = new Api30Impl(insetsController, this, new ImeController(insetsController));
    }

    @Deprecated
    public static WindowInsetsCompat2 wrap(WindowInsetsController insetsController) {
        return new WindowInsetsCompat2(insetsController);
    }

    /**
     * The ImeController built from the view is shared with whichever implementation is chosen.
     */
    public WindowInsetsCompat2(Window window, View view) {
        ImeController imeController = new ImeController(view);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.R) {
            impl = new Api30Impl(window, this, imeController);
        } else if (sdkInt >= Build.VERSION_CODES.O) {
            // Every level below O, however old, falls through to Api23Impl.
            impl = new Api26Impl(window, imeController);
        } else {
            impl = new Api23Impl(window, imeController);
        }
    }

    public void show(int types) {
        impl.show(types);
    }

    public void hide(int types) {
        impl.hide(types);
    }

    public void setLightStatusBar(boolean lightStatusBar) {
        impl.setLightStatusBar(lightStatusBar);
    }

    public boolean isLightStatusBar() {
        return impl.isLightStatusBar();
    }

    public void setLightNavigationBar(boolean lightNavigationBar) {
        impl.setLightNavigationBar(lightNavigationBar);
    }

    /**
     * Default behaviour: show, hide, setLightStatusBar and isLightStatusBar throw a
     * NullPointerException through throw null, and setLightNavigationBar does nothing. Api23Impl
     * does not override setLightNavigationBar, so below O that call has no effect.
     */
    public static class BaseImpl {
        BaseImpl() {
        }

        public void show(int types) {
            throw null;
        }

        public void hide(int types) {
            throw null;
        }

        public void setLightStatusBar(boolean lightStatusBar) {
            throw null;
        }

        public void setLightNavigationBar(boolean lightNavigationBar) {
        }

        public boolean isLightStatusBar() {
            throw null;
        }
    }

    /**
     * The base for levels below R. It works through the decor view's system-UI visibility bits and
     * the window's flags.
     */
    public static class Api20Impl extends BaseImpl {

        public final Window window;
        public final ImeController compat;

        public Api20Impl(Window window, ImeController compat) {
            this.window = window;
            this.compat = compat;
        }

        @Override
        public void show(int types) {
            // type doubles through 1, 2, 4 and on up to 256, so each of the nine low bits is
            // handled on its own and higher bits are ignored. For example, types = 3 calls
            // applyShowFlag(1) and then applyShowFlag(2).
            for (int type = 1; type <= 256; type <<= 1) {
                if ((types & type) != 0) {
                    applyShowFlag(type);
                }
            }
        }

        @Override
        public void hide(int types) {
            // Uses the same bit walk as show, so hide(9) hides the status bars and then the IME.
            for (int type = 1; type <= 256; type <<= 1) {
                if ((types & type) != 0) {
                    applyHideFlag(type);
                }
            }
        }

        /**
         * Type 1 (status bars) sets SYSTEM_UI_FLAG_FULLSCREEN, type 2 (navigation bars) sets
         * SYSTEM_UI_FLAG_HIDE_NAVIGATION, and type 8 goes to the IME controller. Other types are
         * ignored.
         */
        private void applyHideFlag(int type) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 8) {
                        return;
                    }
                    compat.hideIme();
                    return;
                }
                setSystemUiFlag(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                return;
            }
            setSystemUiFlag(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        /**
         * Showing type 1 also clears the window's FLAG_FULLSCREEN as well as the decor's
         * SYSTEM_UI_FLAG_FULLSCREEN.
         */
        private void applyShowFlag(int type) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 8) {
                        return;
                    }
                    compat.showIme();
                    return;
                }
                clearSystemUiFlag(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                return;
            }
            clearSystemUiFlag(View.SYSTEM_UI_FLAG_FULLSCREEN);
            // The window-level FLAG_FULLSCREEN is cleared as well, because clearing only the decor
            // flag could leave the status bar hidden.
            clearWindowFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        public void setSystemUiFlag(int flag) {
            View decor = window.getDecorView();
            // Read-modify-write keeps the other visibility bits; for example, a current 0b100 with
            // flag 0b010 becomes 0b110.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flag);
        }

        public void clearSystemUiFlag(int flag) {
            View decor = window.getDecorView();
            // ANDing with the complement clears only the given bit; for example, a current 0b110
            // with flag 0b010 becomes 0b100.
            decor.setSystemUiVisibility((~flag) & decor.getSystemUiVisibility());
        }

        public void addWindowFlag(int flag) {
            window.addFlags(flag);
        }

        public void clearWindowFlag(int flag) {
            window.clearFlags(flag);
        }
    }

    /**
     * Adds light-status-bar support by reading and writing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the
     * decor view.
     */
    public static class Api23Impl extends Api20Impl {

        public Api23Impl(Window window, ImeController compat) {
            super(window, compat);
        }

        @Override
        public boolean isLightStatusBar() {
            View decor = window.getDecorView();
            return (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
        }

        @Override
        public void setLightStatusBar(boolean lightStatusBar) {
            if (lightStatusBar) {
                // The light flag has no visible effect on a translucent status bar, or while the
                // window does not draw the system bar backgrounds, so both window flags are
                // adjusted before the bit is set.
                clearWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                addWindowFlag(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // Turning the light style off clears only the decor bit; the window flags changed
                // when it was turned on stay as they are.
                clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Adds light-navigation-bar support, using the same steps as the status bar with the
     * navigation flags.
     */
    public static final class Api26Impl extends Api23Impl {

        public Api26Impl(Window window, ImeController compat) {
            super(window, compat);
        }

        @Override
        public void setLightNavigationBar(boolean lightNavigationBar) {
            if (lightNavigationBar) {
                // Clearing translucency and adding DRAWS_SYSTEM_BAR_BACKGROUNDS lets the light
                // navigation flag take effect.
                clearWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                addWindowFlag(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
    }

    public static final class Api30Impl extends BaseImpl {

        public final WindowInsetsController controller;
        public final ImeController compat;
        /**
         * Null when the instance was built from a controller alone; the light-bar setters then
         * skip the legacy decor flags.
         */
        public Window window;

        public Api30Impl(Window window, WindowInsetsCompat2 insetsCompat, ImeController compat) {
            // The controller comes from the window, and the window is stored after delegation
            // because the delegated constructor does not take it.
            this(window.getInsetsController(), insetsCompat, compat);
            this.window = window;
        }

        public Api30Impl(WindowInsetsController controller, WindowInsetsCompat2 insetsCompat,
                ImeController compat) {
            new SimpleArrayMap<>();
            this.controller = controller;
            this.compat = compat;
        }

        @Override
        public void show(int types) {
            // bit 8 is the IME type, handled by the IME controller
            if ((types & 8) != 0) {
                compat.showIme();
            }
            // Bit 8 is cleared so the controller only gets the remaining types; for example, types
            // = 9 calls showIme and then controller.show(1).
            types = types & ~8;
            controller.show(types);
        }

        @Override
        public void hide(int types) {
            if ((types & 8) != 0) {
                compat.hideIme();
            }
            // Same split as show: the IME goes through ImeController, and the controller receives
            // the types without bit 8.
            types = types & ~8;
            controller.hide(types);
        }

        @Override
        public boolean isLightStatusBar() {
            final WindowInsetsController controller = this.controller;
            InsetsHelper.refreshAppearance(controller);
            // The result tests only the APPEARANCE_LIGHT_STATUS_BARS bit, after
            // InsetsHelper.refreshAppearance has run on the controller.
            return (controller.getSystemBarsAppearance()
                    & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
        }

        @Override
        public void setLightStatusBar(boolean lightStatusBar) {
            Window window = this.window;
            final WindowInsetsController controller = this.controller;
            // With a window, the legacy decor bit is set too, alongside the controller appearance
            // through InsetsHelper; without one, only InsetsHelper is called.
            if (lightStatusBar) {
                if (window != null) {
                    setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                InsetsHelper.setLightStatusBars(controller);
            } else {
                if (window != null) {
                    clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                InsetsHelper.clearLightStatusBars(controller);
            }
        }

        @Override
        public void setLightNavigationBar(boolean lightNavigationBar) {
            Window window = this.window;
            final WindowInsetsController controller = this.controller;
            // Mirrors setLightStatusBar for the navigation bar: the decor bit when a window is
            // known, then InsetsHelper on the controller.
            if (lightNavigationBar) {
                if (window != null) {
                    setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                InsetsHelper.setLightNavigationBars(controller);
            } else {
                if (window != null) {
                    clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                InsetsHelper.clearLightNavigationBars(controller);
            }
        }

        /**
         * Needs a non-null window; both setters check for that before calling this or
         * clearSystemUiFlag.
         */
        public void setSystemUiFlag(int flag) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flag);
        }

        public void clearSystemUiFlag(int flag) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility((~flag) & decor.getSystemUiVisibility());
        }
    }
}
