/*
 * Full-screen pager that shows a list of photos, one fragment per photo, with a toolbar title
 * giving the current index and the total. start hands the list over through a static field rather
 * than the intent, and onCreate takes it once. A click toggles the low-profile system UI flag,
 * which also hides or shows the toolbar and divider.
 */
package selraren.greater.presponse.nuan.lyric.daenery;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import selraren.greater.safely.inroom.category.ToolbarActivity;
import selraren.greater.safely.keypath.PreviewViewPager;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.FragmentListAdapter;
import unnamed.PhotoInfo;
import unnamed.ActivityRouter;
import unnamed.ToolbarHelper;
import unnamed.StringResolver;
import unnamed.Logger4;

/**
 * 查看大图页面
 */
public class PhotoPreviewActivity extends ToolbarActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public PreviewViewPager pager;
    public FragmentListAdapter adapter;
    public View divider;
    public ArrayList<PhotoInfo> photos;
    /**
     * Intent key for the index of the photo to show first.
     */
    public static final String EXTRA_POSITION = StringResolver.decode("AwkEWgYvEUEBHQ0aDgU==");

    /**
     * Holds the list between start and onCreate; onCreate clears it, so only one launch can take
     * it.
     */
    public static ArrayList<PhotoInfo> pendingPhotos = null;

    public static void start(Context context, List<PhotoInfo> photos, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // A null or empty list opens nothing.
        if (photos == null || photos.isEmpty()) {
            return;
        }

        // Copied, so later changes to the caller's list do not reach the pager.
        pendingPhotos = new ArrayList<>(photos);
        ActivityRouter.startActivitySafely(context, new Intent(context,
                PhotoPreviewActivity.class).putExtra(EXTRA_POSITION, position));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.iguana_activity_preview_photo_big);

        try {
            // Taking and clearing the list means that a recreated activity, or one launched
            // without start, finds null here and finishes below.
            photos = pendingPhotos;
            pendingPhotos = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (photos == null) {
            finish();
            return;
        }

        LinearLayout toolbarWrapper = (LinearLayout) findViewById(R.id.iguana_tool_bar);

        adapter = new FragmentListAdapter(getSupportFragmentManager(), photos);
        pager = (PreviewViewPager) findViewById(R.id.iguana_pager);
        pager.setAdapter(adapter);

        pager.setPageMargin((int) getResources().getDimension(R.dimen.iguana_horizontal_page_margin));
        // Keeps two pages on each side of the current one alive, so neighbouring photos are ready
        // when swiped to.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(this);
        divider = findViewById(R.id.iguana_view_line);

        pager.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                SelsaVex.SelsaVex &= 0xe;
                // Passes true to setToolbarVisible exactly when the low-profile flag is clear, so
                // the toolbar follows the flag whatever changes it.
                boolean toolBarVisible = (visibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) == 0;
                setToolbarVisible(toolBarVisible);
            }
        });

        // Starts with all system UI flags cleared.
        pager.setSystemUiVisibility(0);

        // Without the extra, the pager stays on the first photo and no title or back button is set
        // here.
        int position = getIntent().getIntExtra(EXTRA_POSITION, -1);

        if (position != -1) {
            pager.setCurrentItem(position, false);

            // The title is the 1-based position, a separator and the list size; for example
            // position 2 of 5 photos gives 3, the separator, then 5.
            ToolbarHelper.setBackButton(getToolbar(), PhotoPreviewActivity.this,
                    (position + 1) + StringResolver.decode("XA===") + photos.size(), backButtonStyle);
        }
    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onPageSelected(int position) {
        SelsaVex.SelsaVex &= 0xe;
        // Uses the same format as onCreate, rebuilt on each page change.
        ToolbarHelper.setTitleText(getToolbar(), (position + 1) + StringResolver.decode("XA===") + photos.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @TargetApi(11)
    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        // When low profile is on, the click clears it and shows the toolbar and divider. Otherwise
        // it sets the flag and hides both with INVISIBLE, which keeps their space in the layout.
        if ((pager.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0) {
            pager.setSystemUiVisibility(0);
            getToolbar().setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            pager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            getToolbar().setVisibility(View.INVISIBLE);
            divider.setVisibility(View.INVISIBLE);
        }
    }

    public transient long shortDuration = 300L;
    public transient long longDuration = 400L;

    /**
     * Adds 700 to the given delay, logs the sum and returns it; for example 50 becomes 750.
     */
    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        delay += (longDuration + shortDuration);
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }


}
