package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import sak.ipa.rty.R;

/**
 * The room's users sheet: its pages are the mic applications (InviteToMicFragment) and the users
 * online (RoomUsersFragment); create's number picks the page shown first (the queue's count opens
 * the users, 1).
 */
public class MicTimeDialog extends BaseDialogFragment2 {
    public static final String KEY_MIC_TIME = "iguana_mic_time";

    public static MicTimeDialog create(int micTime) {
        MicTimeDialog dialog = new MicTimeDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_MIC_TIME, micTime);
        dialog.setArguments(args);
        return dialog;
    }

    public int getMicTime() {
        return getArguments() == null ? 0 : getArguments().getInt(KEY_MIC_TIME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(inflater.getContext());
        tabs.addTab(tabs.newTab().setText(R.string.iguana_apply_to_mic));
        tabs.addTab(tabs.newTab().setText(R.string.iguana_rank_online));
        root.addView(tabs);
        FrameLayout pages = new FrameLayout(inflater.getContext());
        pages.setId(R.id.iguana_flContainer);
        root.addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        int page = getMicTime() == 1 ? 1 : 0;
        tabs.getTabAt(page).select();
        showPage(page);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return root;
    }

    private void showPage(int position) {
        getChildFragmentManager().beginTransaction().replace(R.id.iguana_flContainer,
                position == 1 ? RoomUsersFragment.Companion.newInstance() : InviteToMicFragment.Companion.newInstance())
                .commitAllowingStateLoss();
    }
}
