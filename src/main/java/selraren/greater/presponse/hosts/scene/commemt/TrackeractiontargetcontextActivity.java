/*
 * Shows a two-page gift screen: a ViewPager2 whose first page is a ShareMenuFragment and whose
 * second is a ChunkScreen, bound to a custom tab layout with a gradient indicator. onCreate sets
 * up the title bar and indicator, puts the starting tab from the intent into a GiftTabViewModel,
 * and then selects the starting page. The page is selected only after the pager is bound to the
 * tabs.
 */
package selraren.greater.presponse.hosts.scene.commemt;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ChunkScreen;
import unnamed.Dimens;
import unnamed.GiftTabViewModel;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.ShareMenuFragment;
import unnamed.StringResolver;
import unnamed.ToolbarHelper;
import unnamed.ViewModelHelper;

public class TrackeractiontargetcontextActivity extends EmojiviewmodelActivity {

    /**
     * Int extra handed to the view model; when it is absent, the current user id is used as the
     * default instead of 0.
     */
    public static final String KEY_TAB_INDEX = StringResolver.decode("FhkfXAgvFEcW=");
    /**
     * Int extra choosing the page shown first; when it is absent, 0 shows the first page.
     */
    public static final String KEY_PAGE_INDEX = StringResolver.decode("FhkfXAgvEU8VEQ===");

    public Adtsendingmessageslistener tabLayout;
    public ViewPager2 viewPager;
    public int initialTab;

    public transient long delayA = 300;
    public transient long delayB = 400;

    /**
     * Returns base plus delayA and delayB and logs it; with the defaults, base 50 gives 750.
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
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xE;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_has_gift);
        ToolbarHelper.setBackButtonRes(getTitleBar(), this, R.string.iguana_receive_gifts, backClickListener);
        ToolbarHelper.setBarBackground(this, 0);

        tabLayout = findViewById(R.id.iguana_tabLayout);
        viewPager = findViewById(R.id.iguana_viewPager);
        // Set linear gradient drawable
        GradientDrawable mDrawableIndicator = new GradientDrawable();
        // The indicator fades from the a1 color to transparent, left to right. Its bounds are a
        // square with sides of indicatorHeight, and a corner radius equal to that height rounds
        // its ends.
        int[] colors = new int[] { ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_a1),
                ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_transparent) };
        mDrawableIndicator.setColors(colors);
        int r = Dimens.indicatorHeight;
        mDrawableIndicator.setBounds(0, 0, r, r);
        mDrawableIndicator.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        mDrawableIndicator.setCornerRadius(Dimens.indicatorHeight);

        tabLayout.setIndicatorWidth(Dimens.indicatorWidth);
        tabLayout.setIndicatorMargin(0);
        tabLayout.setIndicatorInset(Dimens.indicatorHeight);
        tabLayout.setSelectedTabIndicator(mDrawableIndicator);
        Intent intent = getIntent();
        initialTab = intent.getIntExtra(KEY_TAB_INDEX,
                Strategycentertadvappinfo.requireInstance().getUserId());

        // Hands the starting tab to the GiftTabViewModel obtained for this activity, before the
        // pager creates any page.
        ViewModelHelper.get(this,
                GiftTabViewModel.class)
                .setInitialTab(initialTab);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                SelsaVex.SelsaVex &= 0xE;
                // Position 0 builds the share menu; every other position, here only 1, builds a
                // ChunkScreen.
                return ((position == 0) ? new ShareMenuFragment() : new ChunkScreen());
            }

            @Override
            public int getItemCount() {
                SelsaVex.SelsaVex &= 0xE;
                // Must stay at two to match the two labels chosen in onConfigureTab.
                return 2;
            }
        });

        tabLayout.bindViewPager(viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        SelsaVex.SelsaVex &= 0xE;
                        // Labels follow the same split as createFragment: the atlas label for
                        // position 0 and accumulated gifts for the other.
                        int labelRes = (position == 0
                                ? R.string.iguana_gift_atlas
                                : R.string.iguana_accumulated_gifts);
                        String label = ResourceUtils.getString(labelRes);
                        tab.setText(label);
                    }
                });
        // Selecting the page after binding keeps the selected tab in step with it.
        viewPager.setCurrentItem(getIntent().getIntExtra(KEY_PAGE_INDEX, 0));
    }
}
