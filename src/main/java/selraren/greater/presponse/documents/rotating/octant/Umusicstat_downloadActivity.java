/*
 * Hosts a music room screen as one fragment inside a base layout. It hands that fragment jump
 * targets from the launch intent and later intents, and routes back presses, swipe-back, activity
 * results and permission results to it. onCreate builds the swipe controller, swaps in a fresh
 * MusicRoomFragment, requests runtime permissions and starts the session tracker, which onStop
 * (when finishing) and onDestroy stop again. Most callbacks check musicFragment for null before
 * forwarding; when it is null, back simply finishes the activity. A static flag asks for the
 * notification permission at most once per process.
 */
package selraren.greater.presponse.documents.rotating.octant;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import selraren.greater.safely.inroom.category.MiddlewaresearchActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import kotlin.Unit;
import unnamed.Dimens;
import unnamed.GiftLangCache;
import unnamed.Logger4;
import unnamed.MusicRoomFragment;
import unnamed.RoomController;
import unnamed.RoomDialogManager;
import unnamed.SessionTracker;
import unnamed.StringResolver;
import unnamed.SwipeBackController;

public class Umusicstat_downloadActivity extends MiddlewaresearchActivity {

    /**
     * Set in onCreate and read by the back, swipe, permission and new-intent handling, each of
     * which first checks it for null.
     */
    public MusicRoomFragment musicFragment;
    /**
     * Boolean extra that, when true in a new intent, makes onNewIntent release the current room
     * before any jump.
     */
    public static final String KEY_REFRESH = StringResolver.decode("AwAZTwQvDkATAA0SAgM==");
    /**
     * String extra holding the jump target passed to setJumpUrl; an empty or missing value skips
     * the jump.
     */
    public static final String KEY_ID = StringResolver.decode("FhkfXAgvE0EdGSYZFAZeNgcETC0BCx8==");
    /**
     * Float extra passed along with the jump target, defaulting to 0 when absent.
     */
    public static final String KEY_OFFSET = StringResolver.decode("FhkfXAgvE0EdGSYZFAZeNgcETC0GGAcIBA===");
    /**
     * Static, so the flag outlives any single instance of this activity; once set, later calls
     * skip the notification request even if it was denied.
     */
    public static boolean notificationPermissionRequested = false;

    public SwipeBackController toolbarHelper;

    @Override
    public boolean swipeEnabled() {
        // The AND with 0xE clears bit 0 and every bit above bit 3 of the shared static field; the
        // other methods here start with the same step. Returning false turns off the base swipe
        // gesture, while the swipe controller created in onCreate gets touches through
        // dispatchTouchEvent.
        SelsaVex.SelsaVex &= 0xE;
        return false;
    }

    @Override
    public boolean shouldDismissOnTouch(View v, MotionEvent ev) {
        SelsaVex.SelsaVex &= 0xE;
        View inputView = findViewById(R.id.iguana_rl_input);
        boolean inputViewVisible = false;
        if (inputView != null && inputView.getVisibility() == View.VISIBLE) {
            int[] location = new int[] { 0, 0 };
            inputView.getLocationInWindow(location);
            int top = location[1];
            int bottom = top + inputView.getHeight();
            int right = inputView.getWidth();
            if (ev.getY() > top - Dimens.dp2px(5) && ev.getY() < bottom) {
                inputViewVisible = false;
            } else {
                inputViewVisible = true;
            }
        }
        return inputViewVisible;
    }

    @Override
    public boolean handleBack() {
        SelsaVex.SelsaVex &= 0xE;
        if (musicFragment != null) {
            musicFragment.handleBack();
        } else {
            finish();
        }
        return true;
    }

    public transient long delayA = 300;
    public transient long delayB = 400;

    /**
     * Returns base plus delayA and delayB and logs that value; with the defaults, base 1000 gives
     * 1700.
     */
    public long addOffset(long base) {
        SelsaVex.SelsaVex &= 0xE;
        long sum = delayA + delayB;
        long out = base + sum;
        logTime(out);
        return out;
    }

    public void logTime(long time) {
        SelsaVex.SelsaVex &= 0xE;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), time, tag);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        SelsaVex.SelsaVex &= 0xE;
        if (toolbarHelper != null) {
            toolbarHelper.handleTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void refreshContent() {
        SelsaVex.SelsaVex &= 0xE;
    }

    @Override
    public void onLoggedOut() {
        SelsaVex.SelsaVex &= 0xE;
    }

    @Override
    public void finish() {
        SelsaVex.SelsaVex &= 0xE;
        super.finish();
    }

    @Override
    public boolean canGoBack() {
        SelsaVex.SelsaVex &= 0xE;
        // True only while the fragment exists and reports that it is loading.
        return musicFragment != null && musicFragment.isLoading();
    }

    @Override
    public boolean ensurePermissions(int reqCode) {
        SelsaVex.SelsaVex &= 0xE;
        ArrayList perms = new ArrayList();
        boolean granted = false;
        int sdkInt = Build.VERSION.SDK_INT;
        int audioPermission = ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO");
        // Any result other than granted adds the permission to the request.
        if (audioPermission != PackageManager.PERMISSION_GRANTED) {
            perms.add("android.permission.RECORD_AUDIO");
        }

        // On Android 12 and later, a missing connect permission leads to a request for connect,
        // advertise and scan together; advertise and scan are not checked on their own.
        if (sdkInt >= Build.VERSION_CODES.S) {
            int connectPermission = ContextCompat.checkSelfPermission(this,
                    "android.permission.BLUETOOTH_CONNECT");
            if (connectPermission != PackageManager.PERMISSION_GRANTED) {
                perms.add("android.permission.BLUETOOTH_CONNECT");
                perms.add("android.permission.BLUETOOTH_ADVERTISE");
                perms.add("android.permission.BLUETOOTH_SCAN");
            }
        }

        // Check Notification Permission (Android 13+), only once per process
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            if (!notificationPermissionRequested) {
                // The flag is set before the check, so the single chance is used up even when
                // notifications are already granted.
                notificationPermissionRequested = true;
                if (ContextCompat.checkSelfPermission(this,
                        "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    perms.add("android.permission.POST_NOTIFICATIONS");
                }
            }
        }
        if (perms.size() > 0) {
            String[] request = (String[]) perms.toArray(new String[perms.size()]);
            ActivityCompat.requestPermissions(getActivity(), request, reqCode);
            granted = false;
        } else {
            granted = true;
        }
        return granted;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SelsaVex.SelsaVex &= 0xE;
        // Each result reaches the superclass first and is then forwarded to the room dialog
        // manager.
        super.onActivityResult(requestCode, resultCode, data);
        RoomDialogManager.getInstance().forwardActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static bridge used by the swipe controller's finish action; it minimizes the fragment
     * instead of finishing the activity.
     */
    public static Unit presenterOf(Umusicstat_downloadActivity act) {
        return act.releaseFragment();
    }

    private Unit releaseFragment() {
        SelsaVex.SelsaVex &= 0xE;
        if (musicFragment != null) {
            musicFragment.minimize();
        }
        // Returns null in place of a Unit value, so presenterOf also returns null.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xE;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.iguana_activity_base);

        // Initialize Swipe abstraction
        toolbarHelper = SwipeBackController.create(this);
        // A swipe does not finish the activity; the finish action calls presenterOf instead.
        toolbarHelper.setFinishOnSwipe(false);
        toolbarHelper.setFinishAction(() -> presenterOf(this));

        // Hide Toolbar
        findViewById(R.id.iguana_tool_bar).setVisibility(View.GONE);

        String fragmentTag = StringResolver.decode("OgYeTwcRKnwdGxQ1EwpJBBUPWg===");

        FragmentManager fm = getSupportFragmentManager();
        Fragment exist = fm.findFragmentByTag(fragmentTag);
        FragmentTransaction ft = fm.beginTransaction();
        // A fragment with the same tag can already exist, for example after the system recreates
        // the activity. It is removed in the same transaction, so only the new fragment stays.
        if (exist != null) {
            ft.remove(exist);
        }
        musicFragment = new MusicRoomFragment();
        ft.add(R.id.iguana_frame_layout, musicFragment, fragmentTag);
        // commit runs asynchronously, so the setJumpUrl call below reaches the fragment instance
        // before it is attached.
        ft.commit();

        // Request code 1001 comes back in onRequestPermissionsResult, which forwards it to the
        // fragment.
        ensurePermissions(1001);
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra(KEY_ID))) {
                if (musicFragment != null) {
                    musicFragment.setJumpUrl(getIntent().getStringExtra(KEY_ID),
                            getIntent().getFloatExtra(KEY_OFFSET, 0));
                }
            }
        }
        GiftLangCache.initGiftLangCacheData();
        SessionTracker.getInstance().start();
    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xE;
        // Once the controller is unregistered and set to null, dispatchTouchEvent skips it.
        if (toolbarHelper != null) {
            toolbarHelper.unregister();
            toolbarHelper = null;
        }
        SessionTracker.getInstance().stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SelsaVex.SelsaVex &= 0xE;
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        SelsaVex.SelsaVex &= 0xE;
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see these extras.
        setIntent(intent);
        // While the fragment has no view yet, the new intent is only stored and its extras are not
        // acted on here.
        if (musicFragment != null && musicFragment.getView() != null) {
            // A refresh request releases the room first, so a jump carried by the same intent
            // follows the release.
            if (intent.getBooleanExtra(KEY_REFRESH, false)) {
                musicFragment.releaseRoom();
            }
            if (!TextUtils.isEmpty(intent.getStringExtra(KEY_ID))) {
                if (musicFragment != null) {
                    musicFragment.setJumpUrl(intent.getStringExtra(KEY_ID),
                            intent.getFloatExtra(KEY_OFFSET, 0));
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        SelsaVex.SelsaVex &= 0xE;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (musicFragment != null) {
            musicFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Zero is PERMISSION_GRANTED. The room icon loads after any permission result, whatever
        // the request code, once notifications are allowed.
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.POST_NOTIFICATIONS") == 0) {
            RoomController.getInstance().loadRoomIcon();
        }
    }

    @Override
    public void onResume() {
        SelsaVex.SelsaVex &= 0xE;
        super.onResume();
    }

    @Override
    public void onStop() {
        SelsaVex.SelsaVex &= 0xE;
        super.onStop();
        // The session tracker is stopped here only when the activity is finishing or destroyed;
        // onDestroy stops it as well.
        boolean isSafeDestroy = isFinishing() || isDestroyed();
        if (isSafeDestroy) {
            SessionTracker.getInstance().stop();
        }
    }

    @Override
    public void setContentView(View layoutResID) {
        SelsaVex.SelsaVex &= 0xE;
        // Calls the superclass first, then flags the given view to keep the screen on while it is
        // shown.
        super.setContentView(layoutResID);
        // Screen is always on.
        layoutResID.setKeepScreenOn(true);
    }
}
