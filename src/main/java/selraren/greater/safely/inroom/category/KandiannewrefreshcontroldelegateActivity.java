/*
 * Shows one family's page: a header with cover, level decorations, experience, rank, sign-in and
 * join controls, above a tabbed pager of home, optional task and dynamic fragments. The launch
 * intent carries a family id, and 0 is accepted because the id is then taken from the server's
 * answer. Each onStart, and each event 6801, calls loadFamilyInfo; a good response is stored in
 * familyInfo and drawn by bindFamilyViews, which builds the tabs once through initTabs. Clicks
 * drive sign-in, joining, editing the slogan, quitting and navigation. Each request shows the
 * shared progress dialog, and its callbacks dismiss it.
 */
package selraren.greater.safely.inroom.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;
import selraren.greater.presponse.pennyweight.scrollable.want.PopupBuilder;
import selraren.greater.presponse.pennyweight.scrollable.want.PopupItem;
import selraren.greater.presponse.pennyweight.scrollable.want.PopupManager;
import selraren.greater.presponse.sorting.repetition.forestry.TocropviewdelegateActivity;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.keypath.InterfacetabbarcontrollerprotocolLayout;
import selraren.greater.safely.keypath.TlseventView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.DialogHelper;
import unnamed.DialogInterface2;
import unnamed.EditTextDialog;
import unnamed.EventDispatcher;
import unnamed.EventParams;
import unnamed.DynamicListFragment;
import unnamed.FamilyPageFragment;
import unnamed.FamilyInfo;
import unnamed.FamilyLevelResources;
import unnamed.FamilyTaskFragment;
import unnamed.FragmentListAdapter2;
import unnamed.HttpClient2;
import unnamed.ImageLoader;
import unnamed.Dimens;
import unnamed.JoinResult;
import unnamed.Logger4;
import unnamed.RcDialogAdapter;
import unnamed.ResourceUtils;
import unnamed.ResponseConverter;
import unnamed.ResultNotifier;
import unnamed.SignInSuccessDialog;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.ToastHelper;
import unnamed.UiHelpers;
import unnamed.VersionInfo;

/**
 * 工会
 */
public class KandiannewrefreshcontroldelegateActivity extends EmojiviewmodelActivity implements View.OnClickListener,EventDispatcher.Listener {
    /**
     * Intent extra key for the family id; onCreate reads it back with a default of 0 when the
     * extra is absent.
     */
    public static final String EXTRA_FAMILY_ID = StringResolver.decode("FhkfXAgvB08fHRUKPgJK=");

    public ImageView publishFab;
    public ViewPager viewPager;
    public InterfacetabbarcontrollerprotocolLayout tabLayout;
    public MediaProxyView signinAnimView;
    public RelativeLayout signinLayout;
    public ImageView moreIcon;
    public RelativeLayout menuLayout;
    public LinearLayout applyJoinLayout;
    public ImageView applyJoinIcon;
    public TextView applyJoinText;

    /**
     * Starts as the intent value; when that is 0, loadFamilyInfo replaces it with the id parsed
     * from the response, before any fragment or later request uses it.
     */
    public int familyId;
    /**
     * Null until the first good load and replaced on each reload; hasFamily, bindFamilyViews, the
     * more-menu and the quit rules all read this one object.
     */
    public FamilyInfo familyInfo;
    public PopupManager moreMenuPopup;//设置和退出家族的菜单

    public ImageView familyBgView;//设置背景
    public ImageView familyCoverView;//家族封面
    public ImageView coverFrameView;//封面外边框
    public TextView familyNameText;
    public TextView familyIdText;
    public TextView familyDescText;
    public ImageView editDescIcon;//编辑简介
    public RelativeLayout experienceLayout;//框里的经验进度条
    public TextView familyRankText;//家族榜
    public TlseventView familyLevelView;//家族等级view
    public ImageView levelBadgeView;
    public TextView familyRecordsText;//家族记录
    public TextView rankNumText;//排行榜排名

    /**
     * Created in initTabs on the first bind and null before that, which is why the layout listener
     * and bindFamilyViews check it before use.
     */
    public FamilyPageFragment homeFragment;
    /**
     * Built in the same order and under the same hasFamily condition as the fragment list, so
     * title N labels page N.
     */
    public ArrayList<String> tabTitles;
    /**
     * Only created when member info was present at the first tab build; otherwise it stays null.
     */
    public FamilyTaskFragment taskFragment;

    /**
     * Both delays are summed into computeDelay, adding 300 + 400 = 700 ms to the given time.
     */
    public transient long firstDelay = 300;
    public transient long secondDelay = 400;

    /**
     *
     * @param familyId 家族id
     */
    public static void start(Context context, int familyId){
        
        // Explicit intent carrying only the family id; callers may pass 0 to let the page resolve
        // the id from the loaded info.
        Intent starter = new Intent(context, KandiannewrefreshcontroldelegateActivity.class);
        starter.putExtra(EXTRA_FAMILY_ID, familyId);
        context.startActivity(starter);
    }

    @Override
    public boolean useEdgeToEdge() {
        
        // Returns false to the base class's edge-to-edge hook, so this screen keeps the base
        // class's non-edge-to-edge handling.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, because every findViewById there reads
        // from it.
        setContentView(R.layout.iguana_activity_family_main);
        familyId = getIntent().getIntExtra(EXTRA_FAMILY_ID, 0);
        // Registers for event code 6801, which onEvent turns into a reload; onDestroy removes the
        // registration.
        EventDispatcher.getInstance().subscribe(this, 6801);
        // Only views and listeners are set up here; anything that depends on data waits for the
        // first response in onStart.
        initViews();
    }

    @Override
    public void onDestroy() {
        
        super.onDestroy();
        EventDispatcher.getInstance().unsubscribe(this);
    }

    @Override
    public void onStart() {
        
        super.onStart();
        // Runs on every start, so coming back from the settings or other screens redraws the page
        // with fresh data.
        loadFamilyInfo();
    }

    /**
     * 获取家族信息
     */
    private void loadFamilyInfo(){
        
        // The parameters are built from the current familyId, which may still be 0 on the first
        // load.
        HashMap<String, Object> param = ApiParams.Game.buildGameScore(familyId);
        HttpClient2.get(AppConfig.baseLogPath, param, new ResponseConverter<ApiResponse<FamilyInfo>>() {
            public void onResult(int requestId, ApiResponse<FamilyInfo> response, int status, Object extra) {
                
                // Needs both a success flag and non-null data; any other answer opens
                // PalertviewdelegateActivity with the backupDirPath URL and closes this page. A
                // transport failure goes to onFailure, which leaves the page as it is.
                if (response.isSuccess() && null != response.data) {
                    familyInfo = response.data;
                    // Adopting the server's id here means initTabs, join, slogan and settings
                    // calls made later all use the real id, not 0.
                    if (familyId == 0) {
                        familyId = StringFormatter.toInt(familyInfo.getFamilyId());
                    }
                    bindFamilyViews();
                } else {
                    Intent intent = new Intent(KandiannewrefreshcontroldelegateActivity.this, PalertviewdelegateActivity.class);
                    intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.backupDirPath);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(int requestId, String error, int status, Object extra) {
                
            }

            @Override
            public void onSuccess(int requestId, ApiResponse<FamilyInfo> data, int status, Object extra) {
                // Forwards to onResult through a raw cast; the other requests in this class use
                // the same pattern.
                onResult(requestId, (ApiResponse) data, status, extra);
            }
        });
    }

    private void initViews() {
        
        signinLayout = findViewById(R.id.iguana_rl_signin);
        signinLayout.setOnClickListener(this);
        signinAnimView = findViewById(R.id.iguana_anim_signin);
        // The animation gets a text map keyed by two decoded names, filled below with today's and
        // tomorrow's day of the month.
        AnimPlayer.PlayDynamicInfo info = new AnimPlayer.PlayDynamicInfo();
        final HashMap<String, AnimPlayer.TextInfo> textMap = new HashMap<>();
        info.setTexts(textMap);

        Calendar calendar = Calendar.getInstance();
        Calendar nextCalendar = Calendar.getInstance();
        // Tomorrow is found by adding 24 hours in milliseconds to now, so on the 31st of a 31-day
        // month the second number reads 1.
        nextCalendar.setTimeInMillis(System.currentTimeMillis()+24*60*60*1000);

        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int nextDayOfMonth = nextCalendar.get(Calendar.DAY_OF_MONTH);

        // Both entries use the same black color and the same dp values; only the day number
        // differs between the two keys.
        textMap.put(StringResolver.decode("AAkeVAA=="),new AnimPlayer.TextInfo(dayOfMonth+"" ,ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(),R.color.iguana_black), Dimens.dp(25), Dimens.dp(25),Dimens.dp(17),true));
        textMap.put(StringResolver.decode("AAkeVABC="),new AnimPlayer.TextInfo(nextDayOfMonth+"" ,ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(),R.color.iguana_black),Dimens.dp(25), Dimens.dp(25),Dimens.dp(17),true));

        // Starts the sign-in animation named by the decoded string, with the day texts applied
        // through info.
        signinAnimView.play(StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRQVFBoNEgEAFxRPHBUmBw4PTxBeElgVFQ==="),info);

        //家族封面部分
        AppBarLayout appBarLayout = findViewById(R.id.iguana_appBarLayout);
        final CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.iguana_collapsing_toolbar_layout);
        familyBgView = findViewById(R.id.iguana_ivFamilyBg);
        familyCoverView = findViewById(R.id.iguana_ivFamilyCover);
        coverFrameView = findViewById(R.id.iguana_riv_famliy_cover_frame);
        familyNameText = findViewById(R.id.iguana_tv_family_name);
        familyIdText = findViewById(R.id.iguana_tv_family_id);
        familyDescText = findViewById(R.id.iguana_tv_family_desc);
        editDescIcon = findViewById(R.id.iguana_iv_edit_family_desc);
        // Hidden until bindFamilyViews finds member role 1.
        editDescIcon.setVisibility(View.GONE);
        editDescIcon.setOnClickListener(this);
        experienceLayout = findViewById(R.id.iguana_rlFamilyExperience);
        TextView familyExperienceText = findViewById(R.id.iguana_tvFamilyExperience);
        familyExperienceText.setText(ResourceUtils.getString(R.string.iguana_family_experience));
        familyRankText = findViewById(R.id.iguana_tvFamilyRank);
        familyRankText.setText(ResourceUtils.getString(R.string.iguana_family_rank));
        familyRankText.setOnClickListener(this);
        levelBadgeView = findViewById(R.id.iguana_ivFamilyLevelBadge);

        Toolbar toolbar = findViewById(R.id.iguana_ll_bar);
        ImageView back = findViewById(R.id.iguana_back);
        back.setOnClickListener(this);
        TextView title = findViewById(R.id.iguana_title);
        moreIcon = findViewById(R.id.iguana_iv_more);
        moreIcon.setOnClickListener(this);
        menuLayout = findViewById(R.id.iguana_menuLayout);
        // Hidden until updateMenuVisibility decides from the membership, apply status and current
        // page.
        menuLayout.setVisibility(View.GONE);
        applyJoinIcon = findViewById(R.id.iguana_ivApplyJoin);
        applyJoinLayout = findViewById(R.id.iguana_llApplyJoin);
        applyJoinLayout.setOnClickListener(this);
        applyJoinText = findViewById(R.id.iguana_tvApplyJoin);
        applyJoinText.setText(ResourceUtils.getString(R.string.iguana_apply_join));

        publishFab =  findViewById(R.id.iguana_fab_publish_dynamic);
        publishFab.setOnClickListener(this);

        familyLevelView = findViewById(R.id.iguana_familyLevelView);
        familyRecordsText = findViewById(R.id.iguana_tv_family_records);
        familyRecordsText.setOnClickListener(this);
        rankNumText = findViewById(R.id.iguana_tv_rank_num);

        viewPager = findViewById(R.id.iguana_viewPager);
        tabLayout = findViewById(R.id.iguana_tabLayout);
        tabLayout.applyScale(16,14);
        tabLayout.setScaleEnabled(true);

        publishFab.setOnClickListener(this);

    }

    /**
     * Once the pager holds page views, this returns early, so later binds (each onStart, event
     * 6801, after joining) keep the first tab set. A user who joins gets no task tab until the
     * screen is created again.
     */
    private void initTabs() {
        
        if (viewPager.getChildCount() > 0) {
            return;
        }
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();
        // The home page is at index 0 in every case.
        homeFragment = FamilyPageFragment.newInstance(familyId);
        fragmentList.add(homeFragment);
        // Task tab only when member info exists; setCompletedCount receives familyId and
        // setTotalCount receives the member role parsed as an int, or 0 if familyInfo is null.
        if (hasFamily()) {
            taskFragment = FamilyTaskFragment.newInstance();
            taskFragment.setCompletedCount(familyId);
            taskFragment.setTotalCount(familyInfo != null ? StringFormatter.toInt(familyInfo.getMemberInfo().getRole()) : 0);
            fragmentList.add(taskFragment);
        }

        DynamicListFragment dynamicFragment = DynamicListFragment.newInstance(familyId);
        fragmentList.add(dynamicFragment);
        FragmentListAdapter2 fragmentListAdapter2 = new FragmentListAdapter2(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentListAdapter2);
        // The limit equals the page count, so all two or three pages stay alive while swiping.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                
            }

            @Override
            public void onPageSelected(int state) {
                
                // Non-members never have the publish button shown or hidden here. For members it
                // is visible on index 0 when AppConfig.isReady() is true, and otherwise on index
                // 2. For example, a member with three tabs and isReady false sees it on the
                // dynamic tab.
                if (hasFamily()) {
                    if (AppConfig.isReady() ? state == 0 : state == 2) {
                        publishFab.setVisibility(View.VISIBLE);
                    } else {
                        publishFab.setVisibility(View.GONE);
                    }
                }
                // Called on every page change, so the join menu follows the selected tab.
                updateMenuVisibility(state);
                // Each page index sends a tracking message with its own label but the same decoded
                // event name and category.
                if (state == 0){
                    UiHelpers.sendMessage("l9nQx8jF=",new EventParams.TrackBuilder(StringResolver.decode("EhEbcQ8RDEceDSYbDgZLGREGSyYVGw===")),StringResolver.decode("Gw4GSxkRBkstABgRKC8=="));

                }else if (state==1){
                    UiHelpers.sendMessage("l9rQy+PR=",new EventParams.TrackBuilder(StringResolver.decode("EhEbcQ8RDEceDSYbDgZLGREGSyYVGw===")),StringResolver.decode("Gw4GSxkRBkstABgRKC8=="));

                }else if (state==2){
                    UiHelpers.sendMessage("luvDyOnx=",new EventParams.TrackBuilder(StringResolver.decode("EhEbcQ8RDEceDSYbDgZLGREGSyYVGw===")),StringResolver.decode("Gw4GSxkRBkstABgRKC8=="));

                }else if (state==3){
                    UiHelpers.sendMessage("m+zIxsP5=",new EventParams.TrackBuilder(StringResolver.decode("EhEbcQ8RDEceDSYbDgZLGREGSyYVGw===")),StringResolver.decode("Gw4GSxkRBkstABgRKC8=="));

                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }
        });
        tabTitles = new ArrayList<>();
        tabTitles.add(ResourceUtils.getString(R.string.iguana_home_page));
        if (hasFamily()) {
            tabTitles.add(ResourceUtils.getString(R.string.iguana_task));
        }
        tabTitles.add(ResourceUtils.getString(R.string.iguana_dynamic));
        // The title array has the same length and order as the adapter's fragments, so the tabs
        // line up with the pages.
        tabLayout.setViewPager(viewPager, tabTitles.toArray(new String[tabTitles.size()]));
        viewPager.setCurrentItem(0);
    }

    /**
     * True when familyInfo and its member info are both non-null. Sign-in, the task tab, the
     * publish button, the more icon and the join menu all depend on this check.
     */
    private boolean hasFamily() {
        
        return null != familyInfo && null != familyInfo.getMemberInfo();
    }

    /**
     * Posts a join request for familyId. Status 0 means joined: the info reloads, the menu hides
     * and a toast appears. Any other status switches the join control to the applying text with no
     * icon, and disables it. A failed or empty response only dismisses the dialog.
     */
    private void joinFamily(){
        DialogHelper.showDialog(this);
        final HashMap<String, Object> param = ApiParams.Game.buildGameLevel(familyId);
        HttpClient2.post(AppConfig.baseLogPath, param, new ResponseConverter<ApiResponse<JoinResult>>() {
            public void onResult(int requestId, ApiResponse<JoinResult> response, int status, Object extra) {
                
                DialogHelper.dismissDialog();
                if (response.isSuccess() && null != response.data) {
                    int statusCode = response.data.getStatusCode();
                    if (statusCode == 0) {
                        loadFamilyInfo();
                        menuLayout.setVisibility(View.GONE);
                        ToastHelper.show(KandiannewrefreshcontroldelegateActivity.this, ResourceUtils.getString(R.string.iguana_join_family_success));
                    } else {
                        applyJoinText.setText(ResourceUtils.getString(R.string.iguana_applying));
                        applyJoinIcon.setVisibility(View.GONE);
                        applyJoinLayout.setEnabled(false);
                    }
                }
            }

            @Override
            public void onFailure(int requestId, String error, int status, Object extra) {
                
                DialogHelper.dismissDialog();
            }

            @Override
            public void onSuccess(int requestId, ApiResponse<JoinResult> data, int status, Object extra) {
                onResult(requestId, (ApiResponse) data, status, extra);
            }
        });
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        
        // Only code 6801 is handled; every other code is ignored.
        switch (event.code) {
            case 6801:
                loadFamilyInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 请求签到
     */
    public void requestSignIn() {
        
        // The decoded name of the sign-in call is passed to ApiParams.buildParams.
        String method = StringResolver.decode("MgIfRwYeTmgTGRAfGEVdABcPZxw==");
        DialogHelper.showDialog(this);
        HashMap<String, Object> params = ApiParams.buildParams(method);
        HttpClient2.post(AppConfig.baseLogPath, params, new ResponseConverter<ApiResponse<VersionInfo>>() {
            public void onResult(int requestId, ApiResponse<VersionInfo> response, int status, Object extra) {
                
                // If the screen is no longer active, the callback returns before touching any view
                // or the dialog.
                if (!isActive()) {
                    return;
                }
                DialogHelper.dismissDialog();
                if (response.isSuccess() && null != response.data) {
                    signinLayout.setVisibility(View.GONE);
                    // Event 6802 tells other subscribers that sign-in succeeded; this class does
                    // not handle that code itself.
                    EventDispatcher.getInstance().post2(new EventDispatcher.Event(6802));
                    // The number in the response is used as the sign-in day count in the success
                    // text.
                    showSignInSuccessDialog(response.data.getVersion());
                }
            }

            @Override
            public void onFailure(int requestId, String error, int status, Object extra) {
                
                if (!isActive()) {
                    return;
                }
                // Turns the sign-in control back on after onClick disabled it, so the user can tap
                // again after a failed request.
                signinLayout.setEnabled(true);
                DialogHelper.dismissDialog();
            }

            @Override
            public void onSuccess(int requestId, ApiResponse<VersionInfo> data, int status, Object extra) {
                onResult(requestId, (ApiResponse) data, status, extra);
            }
        });
    }

    /**
     * 显示签到成功弹框
     *
     * @param dayCount 签到日数统计
     */
    private void showSignInSuccessDialog(int dayCount) {
        
        SignInSuccessDialog dialogFragment = new SignInSuccessDialog();
        // The text resource is formatted with dayCount, e.g. a count of 7 fills the format's
        // placeholder with 7.
        dialogFragment.show(getSupportFragmentManager(),
                R.drawable.iguana_family_signin_success,
                StringFormatter.format(ResourceUtils.getString(R.string.iguana_family_signin_text), dayCount));
    }

    /**
     * Redraws everything from familyInfo, so familyInfo must be non-null. The steps run in order:
     * header texts, member-only controls, the more icon and menu, a layout listener, the tabs, the
     * home fragment, then the level decorations and the join state. It builds the tabs only after
     * familyId is final, so the fragments get the resolved id.
     */
    private void bindFamilyViews() {
        
        ImageLoader.getInstance().load(familyInfo.getCover(), familyCoverView);//家族icon
        familyCoverView.setVisibility(View.VISIBLE);
        familyNameText.setText(familyInfo.getName());
        familyIdText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_family_id), familyInfo.getFamilyId()));
        familyDescText.setText(TextUtils.isEmpty(familyInfo.getSlogan()) ? ResourceUtils.getString(R.string.iguana_no_family_slogan) : familyInfo.getSlogan());
        editDescIcon.setVisibility(View.GONE);
        if (null != familyInfo.getMemberInfo()) {
            // Members see the sign-in control only while isSignedIn is false; non-members never
            // see it.
            signinLayout.setVisibility(familyInfo.isSignedIn() ? View.GONE : View.VISIBLE);
            // Role 1 is the same value that shows the settings entry and sets the quit rules.
            editDescIcon.setVisibility(StringFormatter.toInt(familyInfo.getMemberInfo().getRole()) == 1 ? View.VISIBLE : View.GONE);//编辑家族简介
            familyRecordsText.setVisibility(View.VISIBLE);
            familyRecordsText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_family_records), familyInfo.getMemberInfo().getRecords()));
        } else {
            signinLayout.setVisibility(View.GONE);
            familyRecordsText.setVisibility(View.GONE);
        }
        // INVISIBLE, not GONE, keeps the icon's space in the toolbar for non-members.
        moreIcon.setVisibility(hasFamily() ? View.VISIBLE : View.INVISIBLE);
        updateMenuVisibility(tabLayout.getCurrentTab());
        // On each layout pass the home fragment's bottom margin is set to 105 dp while the join
        // menu is visible, and to 30 dp otherwise.
        Dimens.addGlobalLayoutListener(menuLayout, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                
                int paddingTop = Dimens.dp(30);
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    paddingTop = Dimens.dp(105);
                }
                if (null != homeFragment) {
                    homeFragment.setBottomMargin(paddingTop);
                }
            }
        });
        // Placed after the id and membership are set, because initTabs reads both to decide the
        // pages.
        initTabs();
        // The home fragment is given fresh notice, level and member counts on every bind, even
        // though the tabs themselves are built only once.
        if (null != homeFragment) {
            homeFragment.bindNotice(familyInfo.getHomeInfo(), familyInfo.getMemberInfo());
            homeFragment.updateNoticePreview(familyInfo.getLevelInfo(), StringFormatter.toInt(familyInfo.getLevel()));
            homeFragment.setUsersCount(StringFormatter.toInt(familyInfo.getMemberCount()), StringFormatter.toInt(familyInfo.getMaxMemberCount()));
        }

        //设置等级和等级相对应的效果
        int familyLevel = StringFormatter.toInt(familyInfo.getLevel());
        int coverFrameId = FamilyLevelResources.getCoverFrame(familyLevel);
        int levelBadgeId = FamilyLevelResources.getLevelBadge(familyLevel);
        int experienceId = FamilyLevelResources.getExperienceBackground(familyLevel);
        int familyHomeBGId = FamilyLevelResources.getHomeBackground(familyLevel);

        coverFrameView.setImageResource(coverFrameId);
        levelBadgeView.setImageResource(levelBadgeId);
        experienceLayout.setBackgroundResource(experienceId);
        experienceLayout.setVisibility(View.VISIBLE);
        //设置经验
        familyLevelView.setLevelExperience(StringFormatter.toInt(familyInfo.getLevel()),familyInfo.getExperience().getLevelExperience());//设置家族等级经验
        // The current value goes through toLongSafe and is paired with the total from the
        // experience object.
        familyLevelView.setExperience(StringFormatter.toLongSafe(familyInfo.getExperienceValue()),familyInfo.getExperience().getTotalExperience());//设置家族综合经验进度条
        rankNumText.setText(familyInfo.getRank() + "");
        //设置是否可以申请加入家族
        applyJoinIcon.setVisibility(familyInfo.getApplyStatus() == 0 ? View.VISIBLE : View.GONE);
        applyJoinText.setText(ResourceUtils.getString(familyInfo.getApplyStatus() == 1 ? R.string.iguana_applying : R.string.iguana_apply_join));
        applyJoinLayout.setEnabled(familyInfo.getApplyStatus() == 0);
        //设置家族族长主页背景
        familyBgView.setBackgroundResource(familyHomeBGId);
    }

    /**
     * Posts the quit request. Only a success response whose data is Boolean TRUE closes the page;
     * any other outcome just dismisses the dialog.
     */
    private void requestQuitFamily(){
        
        DialogHelper.showDialog(this);
        HashMap<String, Object> param = ApiParams.Game.buildGameQuit();
        HttpClient2.post(AppConfig.baseLogPath, param, new ResponseConverter<ApiResponse<Boolean>>() {
            public void onResult(int requestId, ApiResponse<Boolean> response, int status, Object extra) {
                
                DialogHelper.dismissDialog();
                if (response.isSuccess() && Boolean.TRUE.equals(response.data)) {
                    finish();
                }
            }

            @Override
            public void onFailure(int requestId, String error, int status, Object extra) {
                
                DialogHelper.dismissDialog();
            }

            @Override
            public void onSuccess(int requestId, ApiResponse<Boolean> data, int status, Object extra) {
                onResult(requestId, (ApiResponse) data, status, extra);
            }
        });
    }

    /**
     * 按钮点事件
     */
    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
            case R.id.iguana_rl_signin:
                // The control is disabled before the request so repeat taps can't send a second
                // sign-in; onFailure turns it back on.
                signinLayout.setEnabled(false);
                requestSignIn();
                break;
            case R.id.iguana_iv_more:
                showMore(v);
                break;
            case R.id.iguana_back://返回
                finish();
                break;
            case R.id.iguana_iv_edit_family_desc://编辑家族简介
                showSloganEditor();
                break;
            case R.id.iguana_llApplyJoin://申请加入
                // Sends the tracking message first, then the join request.
                UiHelpers.sendMessage("ls/dyP7/hZbJndjG=",
                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcQ8RDEceDSYZDgJA=")), StringResolver.decode("GQ4CQDYCBE8BGxc=="));

                joinFamily();
                break;
            case R.id.iguana_tvFamilyRank://跳转家族榜单
                // Uses the same backupDirPath URL as the load-failure path in loadFamilyInfo.
                Intent rank = new Intent(getActivity(), PalertviewdelegateActivity.class);
                rank.putExtra(ContactsencryptdataView.UrlKey, AppConfig.backupDirPath);
                startActivity(rank);
                break;
            case R.id.iguana_tv_family_records://跳转家族记录
                Intent records = new Intent(getActivity(), PalertviewdelegateActivity.class);
                // Records open the same activity, with the tracePath URL instead.
                records.putExtra(ContactsencryptdataView.UrlKey, AppConfig.tracePath);
                startActivity(records);
                break;
            case R.id.iguana_fab_publish_dynamic://跳转家族动态编辑界面
                // Opens the dynamic editor with 0 as its second argument.
                TocropviewdelegateActivity.Companion.start(getActivity(), 0);
                break;
            default:
                break;
        }
    }

    /**
     * 显示家族简介编辑器对话框
     */
    private void showSloganEditor() {
        
        // Opens the editor prefilled with the current slogan and capped at the integer resource
        // length. Saving posts the new text with familyId. Only a TRUE result updates familyInfo
        // and the header text locally, without a full reload, and closes the editor. On failure
        // the editor stays open with the text, so the user can retry.
        final EditTextDialog editor = new EditTextDialog();
        editor.showEditor(getSupportFragmentManager(), ResourceUtils.getString(R.string.iguana_update_slogan),
                familyInfo.getSlogan(),
                ResourceUtils.getString(R.string.iguana_update_slogan_hint),
                getResources().getInteger(R.integer.iguana_family_slogan_max_length),
                new EditTextDialog.TextSaveListener() {
                    @Override
                    public void onTextSaved(final String slogan) {
                        
                        DialogHelper.showDialog(KandiannewrefreshcontroldelegateActivity.this);
                        HashMap<String, Object> param = ApiParams.Game.buildGameInvite(familyId, slogan);
                        HttpClient2.post(AppConfig.baseLogPath, param, new ResponseConverter<ApiResponse<Boolean>>() {
                            public void onResult(int requestId, ApiResponse<Boolean> response, int status, Object extra) {
                                
                                DialogHelper.dismissDialog();
                                if (response.isSuccess() && Boolean.TRUE.equals(response.data)) {
                                    familyInfo.setSlogan(slogan);
                                    // An empty slogan shows the placeholder string, the same rule
                                    // bindFamilyViews uses.
                                    familyDescText.setText(TextUtils.isEmpty(familyInfo.getSlogan()) ? ResourceUtils.getString(R.string.iguana_no_family_slogan) : familyInfo.getSlogan());
                                    editor.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(int requestId, String error, int status, Object extra) {
                                
                                DialogHelper.dismissDialog();
                            }

                            @Override
                            public void onSuccess(int requestId, ApiResponse<Boolean> data, int status, Object extra) {
                                onResult(requestId, (ApiResponse) data, status, extra);
                            }
                        });
                    }
                });
    }

    /**
     * 显示更多菜单
     */
    private void showMore(View v) {
        
        // A new popup is built on every tap and stored in moreMenuPopup, so both item listeners
        // dismiss the one currently shown.
        PopupBuilder builder = new PopupBuilder();
        builder.cancelable(true).style(0).anchor(v);
        builder.content(new PopupItem() {
            @Override
            public int getAnchor() {
                
                // The anchor value depends on AppConfig.isReady(): 3 when it is true, 1 otherwise.
                return AppConfig.isReady() ? 3 : 1;
            }

            @Override
            public int getXOffset() {
                
                return -10;
            }

            @Override
            public int getYOffset() {
                
                return 10;
            }

            @Override
            public View getView(LayoutInflater inflater) {
                
                View view = inflater.inflate(R.layout.iguana_family_layout_more, null);
                TextView setting = view.findViewById(R.id.iguana_tvSetting);
                setting.setText(ResourceUtils.getString(R.string.iguana_setting_family));
                // Settings appears only for member role 1; other members see just the quit entry.
                if (null != familyInfo && null != familyInfo.getMemberInfo() && StringFormatter.toInt(familyInfo.getMemberInfo().getRole()) == 1) {
                    setting.setVisibility(View.VISIBLE);
                } else {
                    setting.setVisibility(View.GONE);
                }
                setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                        if (null != moreMenuPopup) {
                            moreMenuPopup.dismiss();
                        }
                        // When this returns, onStart reloads the family, so changes made in
                        // settings appear here.
                        FamilyInformationActivity.start(KandiannewrefreshcontroldelegateActivity.this, familyId);
                    }
                });
                TextView quit = view.findViewById(R.id.iguana_tvQuit);
                quit.setText(ResourceUtils.getString(R.string.iguana_quit_family));
                quit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                        if (null != moreMenuPopup) {
                            moreMenuPopup.dismiss();
                        }
                        showQuitFamilyDialog();
                    }
                });
                return view;
            }

            @Override
            public int getFitPosition() {
                
                return 16;
            }
        });
        moreMenuPopup = builder.build();
        moreMenuPopup.setFocusable(true);
        moreMenuPopup.show(getActivity());
    }

    private void showQuitFamilyDialog(){
        
        // A role-1 member is blocked from quitting while the member count is above 1. For example,
        // role 1 with 5 members gets the toast and no dialog, while role 1 with 1 member reaches
        // the dialog with the owner tips.
        if (null != familyInfo && null != familyInfo.getMemberInfo()
                && StringFormatter.toInt(familyInfo.getMemberInfo().getRole()) == 1 && StringFormatter.toInt(familyInfo.getMemberCount()) > 1) {
            ToastHelper.show(this, ResourceUtils.getString(R.string.iguana_cant_not_quit));
            return;
        }
        RcDialogAdapter dialog = new RcDialogAdapter(getActivity());
        // The dialog can't be cancelled by back or outside taps; only confirm or cancel close it.
        dialog.setCancelable(false);
        dialog.setMessage(ResourceUtils.getString(null != familyInfo
                && null != familyInfo.getMemberInfo()
                && StringFormatter.toInt(familyInfo.getMemberInfo().getRole()) == 1
                ? R.string.iguana_room_owner_quit_family_tips : R.string.iguana_quit_family_tips));
        dialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                
                dialog.dismiss();
                // The dialog is dismissed before the quit request starts, so only the progress
                // dialog is shown while it runs.
                requestQuitFamily();
            }
        });
        dialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The join menu shows only for a non-member whose apply status is not 2, and only on the
     * target page: the last tab when AppConfig.isReady() is true, otherwise index 0. For example,
     * a non-member has two tabs; with isReady true the target is index 1. familyInfo must be
     * loaded first, which holds for both callers, since the tabs are created only after a load.
     */
    private void updateMenuVisibility(int state) {
        
        int page = AppConfig.isReady() ? tabLayout.getTabCount() - 1 : 0;
        if (hasFamily() || familyInfo.getApplyStatus() == 2 || state != page) {
            menuLayout.setVisibility(View.GONE);
        } else {
            menuLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds both configured delays to timeLeft, e.g. 1000 gives 300 + 400 + 1000 = 1700, logs the
     * sum and returns it.
     */
    public long computeDelay(long timeLeft){
        
        long millis = firstDelay+secondDelay + timeLeft;
        logDelay(millis);
        return millis;
    }

    public void logDelay(long timeLeft){
        
        String suffix = StringResolver.decode("OiY+bycx=");
        // Logs the value under a decoded tag, with an empty StringBuilder and the decoded suffix
        // as the other arguments.
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), timeLeft, suffix);
    }

}
