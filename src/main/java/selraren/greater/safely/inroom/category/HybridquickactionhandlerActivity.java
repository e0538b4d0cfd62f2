/*
 * Shows a list of images as swipeable full-screen pages. The list arrives as a serializable intent
 * extra, and each item's url becomes one fragment, so page index equals list index. The toolbar
 * title is a "current/total" style counter: it is set at start only when there is more than one
 * image, and it is rebuilt on every page selection. onClick toggles low-profile system UI on the
 * pager. The system UI visibility listener then shows or hides the toolbar and divider to match.
 */
package selraren.greater.safely.inroom.category;

import android.annotation.TargetApi;
import android.os.Build;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import selraren.greater.safely.keypath.Quotesourcemultiforwardmodelview;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.BaseFragment;
import unnamed.FragmentFactory;
import unnamed.FragmentListAdapter2;
import unnamed.ListItem;
import unnamed.Logger4;
import unnamed.StringResolver;
import unnamed.ToolbarHelper;

public class HybridquickactionhandlerActivity extends EmojiviewmodelActivity
        implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public Quotesourcemultiforwardmodelview viewPager;
    public View dividerLine;

    public FragmentListAdapter2 pagerAdapter;

    /**
     * EXTRA_POSITION holds the starting page index and EXTRA_IMAGES the list of ListItem.
     */
    public static final String EXTRA_POSITION = StringResolver.decode("AwkEWgYvEUEBHQ0aDgU==");

    public static final String EXTRA_IMAGES = StringResolver.decode("AwkEWgYvDUcBAA===");

    public ArrayList<ListItem> imageList;
    public transient long firstOffset = 300L;
    public transient long secondOffset = 400L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.iguana_activity_user_album);
        // The unchecked cast can fail or the extra can be missing; either way imageList stays null
        // and the activity finishes below.
        try {
            imageList = (ArrayList<ListItem>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imageList == null) {
            finish();
            // Returning stops the rest of the setup, which would dereference the null list.
            return;
        }
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // Fragments are created in list order, which keeps page positions aligned with imageList.
        for (int i = 0; i < imageList.size(); i++) {
            fragments.add(FragmentFactory.newFragment(imageList.get(i).url));
        }
        LinearLayout toolBarLayout = findViewById(R.id.iguana_tool_bar);
        pagerAdapter = new FragmentListAdapter2(getSupportFragmentManager(), fragments);
        viewPager = findViewById(R.id.iguana_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin((int) getResources().getDimension(R.dimen.iguana_horizontal_page_margin));
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(this);
        dividerLine = findViewById(R.id.iguana_view_line);

        viewPager.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                SelsaVex.SelsaVex &= 0xe;
                // The bars count as visible whenever the low-profile flag is clear.
                boolean visible = (visibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) == 0;
                setSystemBarsVisible(visible);
            }
        });

        // Starting with the visible flag lets the listener show the toolbar and divider at launch.
        viewPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        // Defaults to 0 when the extra is missing.
        int newPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        viewPager.setCurrentItem(newPosition);
        String title = "";
        if (imageList.size() > 1) {
            // For a start position of 2 in five images, the title is 3, a fixed separator, then 5;
            // a single image gets an empty title.
            title = newPosition + 1 + StringResolver.decode("XA===") + imageList.size();
        }
        ToolbarHelper.setBackButton(getToolbar(), this, title, clickThrottle);
        ToolbarHelper.applyLightTheme(getToolbar());
        ToolbarHelper.setBarBackground(this, Color.BLACK);

    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDestroy();
    }

    /**
     * Adds both offsets to the argument, logs and returns it; 100 yields 800.
     */
    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondOffset + firstOffset + value;
        logOffset(total);
        return total;
    }

    public void logOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), value, tag);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onPageSelected(int index) {
        SelsaVex.SelsaVex &= 0xe;
        // Page indices start at 0, so index 0 is shown as 1.
        String title = index + 1 + StringResolver.decode("XA===") + imageList.size();

        ToolbarHelper.setBackButton(getToolbar(), this, title, clickThrottle);
        ToolbarHelper.applyLightTheme(getToolbar());
        ToolbarHelper.setBarBackground(this, Color.BLACK);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        // Low profile on means the bars are dimmed, so a click restores them and shows the toolbar
        // and divider; otherwise it dims them and hides both.
        if ((viewPager.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0) {
            viewPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            getToolbar().setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            viewPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            getToolbar().setVisibility(View.INVISIBLE);
            dividerLine.setVisibility(View.INVISIBLE);
        }
    }

    /** The toolbar and divider follow the system bars; INVISIBLE keeps their space. */
    private void setSystemBarsVisible(boolean visible) {
        getToolbar().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        dividerLine.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
