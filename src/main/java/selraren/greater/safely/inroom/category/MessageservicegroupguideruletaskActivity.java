/*
 * Shows the current user's avatar beside a target user's avatar, above two ring tabs whose pages
 * exist only once the target's profile is known. start() passes the target id as an int extra,
 * initViews reads it, links the tab bar and pager, and calls loadRingFragments. That method uses a
 * profile that AccountStore.load returns at once, or receives one later through onRingResult.
 * onRingResult reloads after a failure and, after the third failed result, shows a no-network
 * toast and finishes. Both paths build the two fragments only once and pass them to setFragments.
 */
package selraren.greater.safely.inroom.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.safely.keypath.CampcriclemodelView;
import selraren.greater.safely.keypath.Siundomanager;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.AccountStore;
import unnamed.ActivityRouter;
import unnamed.BaseFragment;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.RingStoreFragment;
import unnamed.RingStoreFragment2;
import unnamed.StringResolver;
import unnamed.TabAdapter;
import unnamed.ToastHelper;
import unnamed.ToolbarHelper;
import unnamed.UserProfile;
import unnamed.ImageLoader;

/**
 * cp戒指页面
 */
public class MessageservicegroupguideruletaskActivity extends EmojiviewmodelActivity {

    /**
     * Key for the int target id; if the extra is missing, targetId becomes 0.
     */
    public static final String EXTRA_TARGET_ID = StringResolver.decode("AwAZTwQvFEcW=");

    public PlatformbasesourcedatainfoView lineView;
    public CampcriclemodelView meAvatarView;
    public CampcriclemodelView sheAvatarView;

    public Siundomanager tabLayout;
    public ViewPager2 viewPager;
    /**
     * The tab count comes from this array, not from fragments, so the array and the page list must
     * both stay at two entries in the same order.
     */
    public final int[] titleRes = new int[]{
            R.string.iguana_ring_store,
            R.string.iguana_kroom_backpack
    };
    public ArrayList<BaseFragment> fragments;
    public int targetId;
    /**
     * Decremented before each check in onRingResult: failures that leave 2 and then 1 retry, and
     * the third failure, which leaves 0, finishes the activity.
     */
    public int remainingRetries = 3;
    /**
     * computeDelay adds these to its argument, so with the defaults computeDelay(100) returns 800.
     */
    public transient long startDelay = 300L;
    public transient long stepDelay = 400L;

    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        // Read first because loadRingFragments, called at the end of this method, passes it to
        // AccountStore.load and to both fragments.
        targetId = getIntent().getIntExtra(EXTRA_TARGET_ID, 0);
        ToolbarHelper.setBackButtonRes(this.getToolbar(), this, R.string.iguana_confession, clickThrottle);
        ToolbarHelper.applyLightTheme(this.getToolbar());
        ToolbarHelper.setBarBackground(this, 0);

        lineView = findViewById(R.id.iguana_svga_line);
        lineView.setAutoPlay(true);
        lineView.loadAsset(StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcREEVhoGHk8HET5NAisVGg8OABoGBk8=="));

        ImageView bgImageView = findViewById(R.id.iguana_ivRingBg);
        bgImageView.setImageResource(R.drawable.iguana_select_cp_bg);
        meAvatarView = findViewById(R.id.iguana_riv_me);
        sheAvatarView = findViewById(R.id.iguana_riv_she);

        RelativeLayout avatarLayout = findViewById(R.id.iguana_rl_avatar);

        TextView tvTip = findViewById(R.id.iguana_tv_cp_des);
        tvTip.setText(ResourceUtils.getString(R.string.iguana_select_ring_tip));

        RelativeLayout typeHead = findViewById(R.id.iguana_rl_head);

        tabLayout = findViewById(R.id.iguana_tab_layout);
        tabLayout.setBackgroundResource(R.drawable.iguana_shape_bg_white_p30_r26);
        viewPager = findViewById(R.id.iguana_my_ring_vp);
        // User swiping is off, so pages change only through the tab bar or selectPage.
        viewPager.setUserInputEnabled(false);
        // The pager and tab bar follow each other: a page change selects the tab, and a tab click
        // sets the page.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                SelsaVex.SelsaVex &= 0xe;
                tabLayout.setSelectedIndex(position);
            }
        });

        tabLayout.setAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                SelsaVex.SelsaVex &= 0xe;
                return titleRes.length;
            }

            @Override
            public CharSequence getTitle(int position) {
                SelsaVex.SelsaVex &= 0xe;
                return ResourceUtils.getString(titleRes[position]);
            }
        });
        tabLayout.setOnTabSelectedListener(new Siundomanager.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int newIndex) {
                SelsaVex.SelsaVex &= 0xe;
                viewPager.setCurrentItem(newIndex);
            }
        });

        // The own avatar is loaded only when a current profile exists; otherwise meAvatarView
        // keeps its layout state.
        UserProfile userInfo = AccountStore.getInstance().getCurrentInfo();
        if (userInfo != null) {
            ImageLoader.getInstance().loadImage(userInfo.getAvatar(), meAvatarView);
        }
        // Called last because setFragments needs viewPager, which is found above.
        loadRingFragments();
    }

    private void loadRingFragments() {
        SelsaVex.SelsaVex &= 0xe;
        // 获取用户信息
        UserProfile userInfo = AccountStore.getInstance().load(targetId,
                (failed, profile, extraData) -> onRingResult(failed, profile, extraData), null);
        if (userInfo != null) {
            ImageLoader.getInstance().loadImage(userInfo.getAvatar(), sheAvatarView);
            if (fragments == null) {
                fragments = new ArrayList<>();
                Bundle extra = new Bundle();
                // RingStoreFragment2 gets targetId and the avatar value under its own keys, and
                // RingStoreFragment gets the same two values plus ARG_SHOW_TIP set to true.
                extra.putInt(RingStoreFragment2.KEY_INDEX, targetId);
                extra.putString(RingStoreFragment2.KEY_EXTRA, userInfo.getAvatar());
                BaseFragment ringStoreFragment = RingStoreFragment2.newInstance(extra);
                fragments.add(ringStoreFragment);

                extra = new Bundle();
                extra.putInt(RingStoreFragment.ARG_TYPE, targetId);
                extra.putString(RingStoreFragment.ARG_TITLE, userInfo.getAvatar());
                extra.putBoolean(RingStoreFragment.ARG_SHOW_TIP, true);
                ringStoreFragment = RingStoreFragment.newInstance(extra);
                fragments.add(ringStoreFragment);
            }
            setFragments(fragments);
        }
    }

    public static void start(Context context, int targetId) {
        SelsaVex.SelsaVex &= 0xe;
        Intent intent = new Intent(context, MessageservicegroupguideruletaskActivity.class);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        ActivityRouter.startActivitySafely(context, intent);
    }

    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = stepDelay + startDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    @Override
    public boolean useEdgeToEdge() {
        SelsaVex.SelsaVex &= 0xe;
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which finds every view by id.
        setContentView(R.layout.iguana_activity_ring_for_cp);
        initViews();
    }

    private void setFragments(final ArrayList<BaseFragment> fragments) {
        SelsaVex.SelsaVex &= 0xe;
        // Each call creates a new adapter over the list passed in, and createFragment returns the
        // stored instance for a position rather than building one.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                SelsaVex.SelsaVex &= 0xe;
                return (Fragment) fragments.get(position);
            }

            @Override
            public int getItemCount() {
                SelsaVex.SelsaVex &= 0xe;
                return fragments.size();
            }
        });
        // Every time pages are set, the pager returns to the first one.
        viewPager.setCurrentItem(0);
    }

    public void selectPage(int index) {
        SelsaVex.SelsaVex &= 0xe;
        // Does nothing before initViews has found the pager.
        if (this.viewPager != null) {
            this.viewPager.setCurrentItem(index);
        }
    }

    /**
     * A failed load or a null profile calls loadRingFragments again while retries remain; a
     * successful result repeats that method's page setup with the delivered profile.
     */
    private void onRingResult(boolean failed, UserProfile userInfo, Object extraData) {
        SelsaVex.SelsaVex &= 0xe;
        if (failed || userInfo == null) {
            if (--remainingRetries > 0) {
                loadRingFragments();
            } else {
                ToastHelper.show(this, ResourceUtils.getString(R.string.iguana_no_net));
                finish();
            }
            return;
        }
        ImageLoader.getInstance().loadImage(userInfo.getAvatar(), sheAvatarView);
        if (fragments == null) {
            fragments = new ArrayList<>();
            Bundle extra = new Bundle();
            extra.putInt(RingStoreFragment2.KEY_INDEX, targetId);
            extra.putString(RingStoreFragment2.KEY_EXTRA, userInfo.getAvatar());
            BaseFragment ringStoreFragment = RingStoreFragment2.newInstance(extra);
            fragments.add(ringStoreFragment);

            extra = new Bundle();
            extra.putInt(RingStoreFragment.ARG_TYPE, targetId);
            extra.putString(RingStoreFragment.ARG_TITLE, userInfo.getAvatar());
            extra.putBoolean(RingStoreFragment.ARG_SHOW_TIP, true);
            ringStoreFragment = RingStoreFragment.newInstance(extra);
            fragments.add(ringStoreFragment);
        }
        setFragments(fragments);
    }
}
