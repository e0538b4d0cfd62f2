/*
 * Dialog fragment that shows the configured items of one group type in a list view and gates them
 * by the current user's VIP, noble and CP data. newInstance stores the group type in the
 * arguments, and onViewCreated reads it back and posts loadRunnable. loadRunnable fetches that
 * group's configs and retries every 3 seconds while the result is empty. onResume caches the user
 * profile in userInfo, and until it arrives the item filter and the click handler fall back to
 * InfoCache's current info. A click on an enabled item that the outer itemListener accepts
 * disables clicking for 6 seconds, until enableRunnable restores it; triggerRefresh ends that wait
 * at once.
 */
package selraren.greater.safely.keypath.shandow.zige;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.BaseDialogFragment2;
import unnamed.ConfigData;
import unnamed.ImageUrlBuilder;
import unnamed.InfoCache;
import unnamed.Logger4;
import unnamed.ResultCheck;
import unnamed.StringResolver;
import unnamed.TimeoutConfig;
import unnamed.ToastHelper;
import unnamed.UserProfile;

public class FaceFragment extends BaseDialogFragment2 {

    /**
     * Assigned in onViewCreated; the null checks in onDestroy, destroy and triggerRefresh cover
     * calls made before the view exists.
     */
    public ListreusableviewcomponentLayout listView;
    /**
     * Outer handler consulted only after the level checks pass; its return value decides whether a
     * click counts and starts the cooldown.
     */
    public ListreusableviewcomponentLayout.OnItemClickListener itemListener;
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    /**
     * Click gate shared by the click handler and enableRunnable; it is false during the cooldown
     * after an accepted click.
     */
    public boolean refreshEnabled = true;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    public int groupType = 0;
    /**
     * Filled by the onResume fetch and null until then, so readers fall back to
     * InfoCache.getInstance().getCurrentInfo().
     */
    public UserProfile userInfo = null;

    public FaceFragment() {
        String tag = ImageUrlBuilder.TAG;
    }

    /**
     * The group type goes into the arguments bundle under the same key that onViewCreated reads,
     * so the fragment framework restores it when the fragment is recreated.
     */
    public static FaceFragment newInstance(int groupType) {
        SelsaVex.SelsaVex &= 0xe;
        Bundle bundle = new Bundle();
        FaceFragment giftFragment = new FaceFragment();
        bundle.putInt(StringResolver.decode("FQAISzYEGF4X="), groupType);
        giftFragment.setArguments(bundle);
        return giftFragment;
    }

    /**
     * Same sum as in the view classes: with the defaults an offset of 0 gives 400 + 300 + 0 = 700,
     * which is logged before it is returned.
     */
    public long computeDelay(long offset) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraDelay + baseDelay + offset;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        return inflater.inflate(R.layout.iguana_face_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        if (listView != null) {
            // Cancels a pending retry of loadRunnable so it does not fire after the fragment is
            // destroyed.
            listView.removeCallbacks(loadRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        SelsaVex.SelsaVex &= 0xe;
        super.onResume();
        // The profile is fetched only while none is cached, so once the callback has set userInfo,
        // later resumes skip the call.
        if (userInfo == null) {
            InfoCache.getInstance().fetchCurrentInfo(new InfoCache.InfoListener() {
                @Override
                public void onLoaded(UserProfile userProfile) {
                    SelsaVex.SelsaVex &= 0xe;
                    userInfo = userProfile;
                }
            });
        }
    }

    //离开界面移除任务
    public void destroy() {
        SelsaVex.SelsaVex &= 0xe;
        if (listView != null) {
            // Cancels a pending end of cooldown; if a cooldown was running, refreshEnabled stays
            // false and clicks stay disabled.
            listView.removeCallbacks(enableRunnable);
        }
    }

    public void setItemListener(ListreusableviewcomponentLayout.OnItemClickListener itemListener) {
        SelsaVex.SelsaVex &= 0xe;
        this.itemListener = itemListener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.iguana_faceLayout);
        // refreshEnabled lives on the fragment, not the view, so a newly created view takes
        // whatever state an earlier cooldown left.
        listView.setClickEnabled(refreshEnabled);
        if (getArguments() != null) {
            String tag = ImageUrlBuilder.TAG;
            groupType = getArguments().getInt(StringResolver.decode("FQAISzYEGF4X="), 0);
        }
        // Posted rather than run here, so the first load runs on a later pass of the main message
        // queue.
        listView.post(loadRunnable);

        // Rejects an item by key: VIP items need a profile whose VIP level is exactly 1, noble
        // items need nobleLevel 2 or more, and CP items need a CP detail id of at least 4. Any
        // other key is accepted. For example, a profile with nobleLevel 1 gets false for
        // KEY_NOBLE.
        listView.setItemFilter(new ListreusableviewcomponentLayout.ItemFilter() {
            @Override
            public boolean accept(String key, ImageView iconView, TextView nameView, TextView priceView) {
                SelsaVex.SelsaVex &= 0xe;
                UserProfile vipGift = userInfo;
                if (vipGift == null) {
                    vipGift = InfoCache.getInstance().getCurrentInfo();
                }
                //vip礼物是否已订阅逻辑
                if (TimeoutConfig.KEY_VIP.equals(key)) {
                    if (vipGift == null) {
                        return false;
                    }
                    UserProfile.VipInfo vipInfo = vipGift.vipInfo;
                    if (vipInfo == null || vipInfo.getVipLevel() != 1) {
                        return false;
                    }
                }
                if (TimeoutConfig.KEY_NOBLE.equals(key) && (vipGift == null || vipGift.nobleLevel < 2)) {
                    return false;
                }
                if (TimeoutConfig.KEY_CP.equals(key)) {
                    if (vipGift == null) {
                        return false;
                    }
                    UserProfile.CpInfo cpInfo = vipGift.cpInfo;
                    if (cpInfo == null || cpInfo.getCpDetail() == null || cpInfo.getCpDetail().getDetailId() < 4) {
                        return false;
                    }
                }
                return true;
            }
        });
        //点击前校验用户等级
        listView.setOnItemClickListener(new ListreusableviewcomponentLayout.OnItemClickListener() {
            @Override
            public boolean onItemClick(String key, ConfigData giftItem) {
                SelsaVex.SelsaVex &= 0xe;
                // Null items and items whose version ResultCheck reports as invalid are refused
                // silently, before any toast is shown.
                if (giftItem == null) {
                    return false;
                }
                if (ResultCheck.isInvalid(giftItem.version)) {
                    return false;
                }
                //刷新限制
                if (!refreshEnabled) {
                    // While the cooldown runs, every click is refused.
                    return false;
                }
                UserProfile vipGift = userInfo;
                if (vipGift == null) {
                    vipGift = InfoCache.getInstance().getCurrentInfo();
                }
                // Unlike the filter, the click handler checks only the noble and CP keys and
                // explains each refusal with a toast; VIP items go straight on to itemListener.
                if (TimeoutConfig.KEY_NOBLE.equals(key) && (vipGift == null || vipGift.nobleLevel < 2)) {
                    ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_face_noble_desc);
                    return false;
                }
                if (TimeoutConfig.KEY_CP.equals(key)) {
                    if (vipGift == null) {
                        ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_face_cp_desc);
                        return false;
                    }
                    UserProfile.CpInfo cpInfo = vipGift.cpInfo;
                    if (cpInfo == null || cpInfo.getCpDetail() == null || cpInfo.getCpDetail().getDetailId() < 4) {
                        ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_face_cp_desc);
                        return false;
                    }
                }
                // Stays false when no itemListener is set, so without a listener no click is
                // reported as handled and no cooldown starts.
                boolean posted = false;
                if (itemListener != null) {
                    posted = itemListener.onItemClick(key, giftItem);
                }
                // The cooldown starts only when the item is enabled and the listener accepted the
                // click; clicking stays off for 6000 ms until enableRunnable runs.
                if (giftItem.enabled && posted) {
                    refreshEnabled = false;
                    listView.setClickEnabled(false);
                    listView.postDelayed(enableRunnable, 6000);
                }
                return posted;
            }
        });
    }

    /**
     * Ends a cooldown by setting both the fragment flag and the view's click state back to true.
     */
    public final Runnable enableRunnable = new Runnable() {
        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            refreshEnabled = true;
            listView.setClickEnabled(true);
        }
    };

    /**
     * Ends any cooldown early. Removing the delayed copy first means the runnable runs once now
     * instead of a second time after the 6-second delay.
     */
    public void triggerRefresh() {
        SelsaVex.SelsaVex &= 0xe;
        if (listView != null) {
            listView.removeCallbacks(enableRunnable);
            listView.post(enableRunnable);
        }
    }

    public final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            // Configs for the stored group type. An empty list makes the runnable repost itself
            // every 3000 ms until data arrives or onDestroy removes it.
            ArrayList<TimeoutConfig> configList = ImageUrlBuilder.getConfigs(groupType);
            listView.setData(configList);
            if (configList.isEmpty()) {
                listView.postDelayed(loadRunnable, 3000);
            }
        }
    };

}
