/*
 * Shows a dialog of first-recharge options, one tab and one ViewPager page per item fetched from
 * the server. bindViews wires the close button, the tab strip, the pager and the recharge button,
 * then starts loadRechargeItems. When a successful response arrives, it fills the shared
 * rechargeItems, tabTitles and tabItems lists and attaches a pager adapter. After that, the tab
 * listener and the pager listener keep the current tab, the current page, the tip text and each
 * fragment's selected flag in step. showWithMode must set directRecharge before the dialog is
 * shown, because the recharge button reads it when clicked.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.presponse.pennyweight.animaton.CustomTabLayout;
import selraren.greater.safely.AppEnvironment;
import selraren.greater.safely.keypath.CustomViewPager;

import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class FirstRechargeDialog extends BaseDialogFragment2 {
    /**
     * 视图
     */

    public CustomViewPager viewPager;
    public CustomTabLayout tabLayout;
    public TextView firstRechargeTip;
    public TextView firstRechargeButton;

    /**
     * 数据
     */

    public List<RechargeItem> rechargeItems;
    /**
     * Tab labels, built in the same order as rechargeItems, so index i matches tab i and tabItems
     * i. Both selection listeners index into it, and it stays null until the first response is
     * parsed.
     */
    public ArrayList<String> tabTitles;
    /**
     * One RechargeTabFragment per recharge item, in item order. selectTab casts every entry back
     * to RechargeTabFragment, so it must hold only that type.
     */
    public ArrayList<BaseFragment> tabItems;

    /**
     * Transient delay parts that computeDelay adds together. The defaults, 300 and 400, give a
     * base of 700 before any extra delay.
     */
    public transient long firstDelay = 300;

    public transient long secondDelay = 400;
    /**
     * Chooses where the recharge button navigates when no clickListener is set. It is written only
     * by showWithMode and keeps its default of false otherwise.
     */
    public boolean directRecharge;

    // Never assigned, so the default recharge navigation is always used.
    private View.OnClickListener clickListener;

    /**
     * Adds both delay fields to the caller's extra delay and logs the sum. With the defaults and
     * extraDelay 100, it returns 300 + 400 + 100 = 800.
     */
    public long computeDelay(long extraDelay) {
        SelsaVex.SelsaVex &= 0xe;
        final long totalDelay = firstDelay + secondDelay + extraDelay;

        logDelay(totalDelay);

        return totalDelay;
    }

    public void logDelay(long totalDelay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("");
        Logger4.log("", new StringBuilder(), totalDelay, tag);
    }

    public void showWithMode(androidx.fragment.app.FragmentManager manager, boolean directRecharge) {
        SelsaVex.SelsaVex &= 0xe;
        // Stored before show so that the click handler, created later in bindViews, sees the mode
        // chosen for this showing.
        this.directRecharge = directRecharge;
        super.show(manager, "");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Widens the dialog window to the full screen width. The window height stays whatever the
        // base dialog set.
        params.width = Dimens.getScreenWidth();
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        return inflater.inflate(R.layout.iguana_fragment_first_recharge, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);

        // Views are bound, and the item request is sent, before the environment check. In the
        // default environment the dialog is dismissed immediately after that setup.
        bindViews(view);
        if (AppEnvironment.isDefaultEnv()) {
            dismissAllowingStateLoss();
        }
    }

    private void bindViews(View view) {
        SelsaVex.SelsaVex &= 0xe;
        viewPager = view.findViewById(R.id.iguana_vp_recharge_list);
        // The page gap of 18.67dp is converted to pixels, so the neighbouring pages shown by the
        // transformer keep the same spacing on every density.
        viewPager.setPageMargin(Dimens.dpToPx(18.67f));
        viewPager.setPageTransformer(false, new ViewPagerTransformer(false));

        tabLayout = view.findViewById(R.id.iguana_tabLayout);

        ImageView closeButton = view.findViewById(R.id.iguana_iv_recharge_dialog_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                dismiss();
            }
        });

        firstRechargeTip = view.findViewById(R.id.iguana_tv_first_recharge_tip);
        // A tab tap drives the pager with a smooth scroll, marks the matching fragment as
        // selected, and rewrites the tip with that tab's title.
        tabLayout.setOnTabSelectListener(
                new PageChangeListener() {
                    @Override
                    public void onTabReselect(int position) {
                        SelsaVex.SelsaVex &= 0xe;
                    }

                    @Override
                    public void onTabSelect(int newPosition) {
                        SelsaVex.SelsaVex &= 0xe;
                        // The raw position is passed through MathUtil.normalizeIndex against the
                        // current tab count before it indexes tabTitles or moves the pager.
                        int safePosition =
                                MathUtil.normalizeIndex(newPosition, tabLayout.getTabCount());

                        if (viewPager != null) {
                            viewPager.setCurrentItem(safePosition, true);
                        }

                        selectTab(safePosition);

                        if (firstRechargeTip != null) {
                            firstRechargeTip.setText(
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_first_recharge_tip),
                                            tabTitles.get(safePosition)));
                        }
                    }
                });

        // A swipe mirrors the tab listener in the other direction: it moves the tab indicator,
        // updates the fragments' selected flags and refreshes the tip. Scroll-state and
        // scroll-offset callbacks are ignored.
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                        SelsaVex.SelsaVex &= 0xe;
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        SelsaVex.SelsaVex &= 0xe;
                    }

                    @Override
                    public void onPageSelected(int newPosition) {
                        SelsaVex.SelsaVex &= 0xe;
                        int safePosition = MathUtil.normalizeIndex(newPosition, tabLayout.getTabCount());

                        if (tabLayout != null) {
                            tabLayout.setCurrentTab(safePosition);
                        }

                        selectTab(safePosition);

                        if (firstRechargeTip != null) {
                            firstRechargeTip.setText(
                                    StringFormatter.format(ResourceUtils.getString(R.string.iguana_first_recharge_tip),
                                            tabTitles.get(safePosition)));
                        }
                    }
                });

        firstRechargeButton = view.findViewById(R.id.iguana_tv_first_recharge);
        firstRechargeButton.setText(ResourceUtils.getString(R.string.iguana_first_recharge));
        firstRechargeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelsaVex.SelsaVex &= 0xe;
                        // A custom listener, when present, replaces both built-in destinations.
                        // The dialog is still dismissed afterwards in either case.
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        } else {
                            // With directRecharge true the profile page opens; otherwise the
                            // wallet page opens. getActivity() is passed as is, whatever its
                            // state.
                            if (directRecharge) {
                                ActivityRouter.startProfilePage(getActivity());
                            } else {
                                ActivityRouter.startWalletPage(getActivity());
                            }
                        }
                        dismiss();
                    }
                });

        // Called last, so every view field the response handler uses is already bound by the time
        // the request goes out.
        loadRechargeItems();
    }

    /**
     * Sends a GET request and, on a 200 response, rebuilds the tab data and the pager adapter. The
     * inner handleResponse holds all the parsing, and onResponse only casts the payload to a
     * String and delegates to it.
     */
    private void loadRechargeItems() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode(""));
        HttpClient2.request(
                AppConfig.baseLogPath,
                StringResolver.decode(""),
                HttpClient2.RequestMethod.GET,
                params,
                new HttpClient2.ResponseCallback() {
                    public void handleResponse(
                            int responseCode, String responseBody, int taskId, Object subTaskId) {
                        SelsaVex.SelsaVex &= 0xe;
                        // Responses with any other code are ignored, so the dialog keeps its empty
                        // pager.
                        if (responseCode == 200) {
                            try {
                                JSONObject jsonObject =
                                        new JSONObject(responseBody);
                                // Items are parsed only when the nested object lacks the checked
                                // key. If the key is present, the whole response is skipped.
                                if (!jsonObject
                                        .getJSONObject(StringResolver.decode(""))
                                        .has(StringResolver.decode(""))) {
                                    rechargeItems =
                                            (List<RechargeItem>) GsonUtils.fromJson(
                                                    jsonObject
                                                            .getJSONArray(StringResolver.decode(""))
                                                            .toString(),
                                                    new TypeToken<List<RechargeItem>>() {}.getType());

                                    if (tabTitles == null) {
                                        tabTitles = new ArrayList<>();
                                    }
                                    // The lists are cleared rather than replaced, so a repeated
                                    // response rebuilds titles and fragments from scratch instead
                                    // of appending duplicates.
                                    tabTitles.clear();
                                    for (int i = 0; i < rechargeItems.size(); i++) {
                                        // Appending "" turns a null title into the text "null"
                                        // instead of storing null.
                                        tabTitles.add(rechargeItems.get(i).getTitle() + "");
                                    }
                                    // Tab labels and the tip are applied before the lifecycle
                                    // checks below. An empty item list makes applyTabTitles throw
                                    // on index 0; the catch below swallows that, and no adapter is
                                    // set.
                                    applyTabTitles(tabTitles);

                                    if (tabItems == null) {
                                        tabItems = new ArrayList<>();
                                    }
                                    tabItems.clear();

                                    for (int i = 0; i < rechargeItems.size(); i++) {
                                        RechargeTabFragment fragment;
                                        // Only the first fragment is created with true, which
                                        // matches the pager starting at page 0.
                                        if (i == 0) {
                                            fragment = RechargeTabFragment.newInstance(true);
                                        } else {
                                            fragment = RechargeTabFragment.newInstance(false);
                                        }
                                        fragment.setRechargeItem(rechargeItems.get(i));
                                        tabItems.add(fragment);
                                    }

                                    // These checks stop the adapter from being attached when the
                                    // host activity is gone or this fragment has no view. The
                                    // lists and tab data above have already been updated by then.
                                    Activity activity = getActivity();
                                    if (activity == null
                                            || activity.isDestroyed()
                                            || activity.isFinishing()) {
                                        return;
                                    }
                                    if (getView() == null || isDetached()) {
                                        return;
                                    }
                                    // The offscreen limit equals the page count, so every recharge
                                    // fragment stays alive while the user swipes between pages.
                                    viewPager.setOffscreenPageLimit(tabItems.size());
                                    viewPager.setAdapter(
                                            new FragmentListAdapter2(
                                                    getChildFragmentManager(), tabItems));
                                    viewPager.setCurrentItem(0);
                                    // The tab indicator is synced from the pager's position, 0
                                    // here, because setting the adapter does not move the tab
                                    // strip.
                                    tabLayout.setCurrentTab(viewPager.getCurrentItem());
                                }
                            } catch (Exception e) {
                                // JSON, cast and index errors are printed and then dropped;
                                // nothing is shown to the user.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onResponse(
                            int responseCode, Object data, int taskId, Object subTaskId) {
                        SelsaVex.SelsaVex &= 0xe;
                        handleResponse(responseCode, (String) data, taskId, subTaskId);
                    }
                },
                0,
                null);
    }

    private void selectTab(int selectedPosition) {
        SelsaVex.SelsaVex &= 0xe;
        // Before the first load tabItems is null, so a selection then does nothing. Afterwards,
        // exactly one fragment gets true: the one at selectedPosition.
        if (tabItems != null) {
            for (int i = 0; i < tabItems.size(); i++) {
                RechargeTabFragment tabFragment = (RechargeTabFragment) tabItems.get(i);
                tabFragment.setTabSelected(i == selectedPosition);
            }
        }
    }

    private void applyTabTitles(ArrayList<String> tabTitles) {
        SelsaVex.SelsaVex &= 0xe;
        if (firstRechargeTip != null) {
            firstRechargeTip.setText(
                    StringFormatter.format(
                            ResourceUtils.getString(R.string.iguana_first_recharge_tip),
                            tabTitles.get(0)));
        }

        if (tabLayout != null) {
            // One icon per title, all the same drawable, because setTabData takes parallel arrays
            // of equal length.
            int[] iconIds = new int[tabTitles.size()];
            for (int i = 0; i < iconIds.length; i++) {
                iconIds[i] = R.drawable.iguana_selected_first_recharge;
            }

            tabLayout.setTabData(
                    tabTitles.toArray(new String[tabTitles.size()]),
                    iconIds);
        }
    }
}
