/*
 * Runs the screen for picking a friend to confess to. onCreate builds the views and then loads the
 * CP friend list behind a progress dialog. A successful load stores the response, fills
 * CpSelectAdapter and toggles the empty layout. A failed load is retried once, guarded by
 * cpListRetried. Tapping a friend forwards the incoming intent's room, activity, end-time,
 * other-user and session extras, plus the friend's id and name, to Twtrx509certificateActivity and
 * then finishes. The go-now button instead opens PanspaceinfocellActivity with two int extras and
 * finishes.
 */
package selraren.greater.safely.inroom.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.HttpURLConnection;

import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity;
import selraren.greater.safely.keypath.CampcriclemodelView;
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;
import selraren.greater.safely.keypath.Picinfooptionentity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ActivityRouter;
import unnamed.ApiResponse;
import unnamed.BaseAdapter2;
import unnamed.CpFriendList;
import unnamed.CpSelectAdapter;
import unnamed.DialogHelper;
import unnamed.HttpClient2;
import unnamed.ImageLoader;
import unnamed.InfoCache;
import unnamed.Logger4;
import unnamed.ReportParams2;
import unnamed.ResourceUtils;
import unnamed.ResponseConverter;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.ToolbarHelper;
import unnamed.UserProfile;

public class OfassetloaderActivity extends EmojiviewmodelActivity implements View.OnClickListener, BaseAdapter2.OnItemClickListener {

    public CampcriclemodelView myAvatarView;
    public PlatformbasesourcedatainfoView svgaView;
    public Picinfooptionentity emptyView;
    public LinearLayout emptyLayout;
    public TextView goNowButton;
    public TextView cpDescView;
    public RecyclerView cpList;
    public CpSelectAdapter cpAdapter;
    /**
     * Holds the whole response data, not a single friend; its nickname fills the empty-state
     * message.
     */
    public CpFriendList selectedCp;
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    /**
     * False until the first failure; once it is set, a second failure does not send another
     * request.
     */
    private boolean cpListRetried;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_select_cp_user);

        // initViews must run first because the load callback writes into cpAdapter and the
        // empty-state views.
        initViews();
        loadCpList();
    }

    // 初始化视图
    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        // 设置标题
        ToolbarHelper.setBackButtonRes(getTitleBar(), this, R.string.iguana_confession, titleStyle);
        ToolbarHelper.setBarBackground(this, 0);
        ToolbarHelper.applyLightTheme(getTitleBar());

        // 初始化头像和SVGA动画
        myAvatarView = findViewById(R.id.iguana_riv_me);
        svgaView = findViewById(R.id.iguana_svga_line);
        // Set before loadAsset so the animation starts on its own once the asset is loaded.
        svgaView.setAutoPlay(true); // 启用 SVGA 自动播放
        svgaView.loadAsset(StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcREEVhoGHk8HET5NAisVGg8OABoGBk8=="));

        // 初始化空状态视图
        emptyView = findViewById(R.id.iguana_no_data);
        emptyLayout = findViewById(R.id.iguana_ll_no_data);
        goNowButton = findViewById(R.id.iguana_tv_go_now);
        goNowButton.setText(ResourceUtils.getString(R.string.iguana_now_go));
        goNowButton.setOnClickListener(this);

        // 加载用户头像
        UserProfile userInfo = InfoCache.getInstance().getCurrentInfo();
        // The avatar loads only when a profile is cached; otherwise the view keeps its layout
        // default.
        if (userInfo != null) {
            ImageLoader.getInstance().load(userInfo.getAvatarUrl(), myAvatarView);
        }

        // 设置 CP 头像
        CampcriclemodelView cpAvatarView = findViewById(R.id.iguana_riv_she);
        cpAvatarView.setSelected(true);

        // 初始化描述
        cpDescView = findViewById(R.id.iguana_tv_cp_des);
        RelativeLayout headLayout = findViewById(R.id.iguana_rl_head);

        TextView selectCpView = findViewById(R.id.iguana_tv_select_cp);
        selectCpView.setText(ResourceUtils.getString(R.string.iguana_choose_good_friends));
        cpDescView.setText(ResourceUtils.getString(R.string.iguana_not_cp_desc));


        cpList = findViewById(R.id.iguana_rv_cp_list);
        ScrollOverrideLinearLayoutManager dividerItemDecoration = new ScrollOverrideLinearLayoutManager(this);
        cpList.setLayoutManager(dividerItemDecoration);

        // 初始化 CP 列表
        cpAdapter = new CpSelectAdapter();
        cpAdapter.setSelectable(false);
        cpAdapter.setOnItemClickListener(this); // 设置点击事件监听器
        cpList.setAdapter(cpAdapter);
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        // Only the go-now button is registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.iguana_tv_go_now) {
            Intent intent = new Intent(this, PanspaceinfocellActivity.class);
            Bundle bundle = new Bundle();
            // Two int extras, 2 and 1, are passed under decoded keys to the next screen.
            bundle.putInt(StringResolver.decode("GRQGXg==="), 2);
            bundle.putInt(StringResolver.decode("EAkCQg0vC1sfBA==="), 1);
            intent.putExtras(bundle);
            ActivityRouter.startActivitySafely(this, intent);
            // Finishing removes this screen, so Back from the next screen skips it.
            finish();
        }
    }

    // 加载 CP 列表数据，失败时重新请求
    private void loadCpList() {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(this);
        // The request parameters come from ReportParams2.buildStateParams(1), and the response is
        // converted to ApiResponse<CpFriendList> before handleResult sees it.
        HttpClient2.post(ReportParams2.buildStateParams(1), new ResponseConverter<ApiResponse<CpFriendList>>() {
            public void handleResult(int httpCode, ApiResponse<CpFriendList> response, int businessCode, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                // Both the HTTP status and the body's success flag must hold; otherwise the list
                // stays empty and no empty state is shown.
                if (httpCode == HttpURLConnection.HTTP_OK && response.isSuccess()) {
                    // 设置当前 CP
                    selectedCp = response.data;
                    // 设置 CP 数据
                    cpAdapter.setNewData(response.getData().friends);
                    // 更新空状态和 CP 描述
                    updateEmptyState(cpAdapter.getDataCount() == 0);
                }
            }

            @Override
            public void onFailure(int httpCode, String response, int businessCode, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                // Failure closes the dialog and sends the same request again once, which shows the
                // dialog anew.
                if (!cpListRetried) {
                    cpListRetried = true;
                    loadCpList();
                }
            }

            @Override
            public void onResult(int httpCode, ApiResponse<CpFriendList> response, int businessCode, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(httpCode, (ApiResponse) response, businessCode, extra);
            }
        });
    }

    // 更新空状态视图
    private void updateEmptyState(boolean isEmpty) {
        SelsaVex.SelsaVex &= 0xe;
        // The message is rebuilt on every call, even when the layout ends up hidden.
        emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        emptyView.showText(
                R.drawable.iguana_no_cp_friends,
                StringFormatter.format(ResourceUtils.getString(R.string.iguana_no_cp_friends), selectedCp.nickname)
        );
    }

    @Override
    public void onItemClick(BaseAdapter2 adapter, View view, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // The position indexes cpAdapter's own data rather than the adapter passed in.
        CpFriendList.Friend selectedCpData = (CpFriendList.Friend) cpAdapter.getData().get(position);

        // 获取当前配置
        int roomId = getIntent().getIntExtra(Twtrx509certificateActivity.EXTRA_ROOM_ID, 0);
        int activityId = getIntent().getIntExtra(Twtrx509certificateActivity.EXTRA_ACTIVITY_ID, 0);
        long endTime = getIntent().getLongExtra(Twtrx509certificateActivity.EXTRA_END_TIME, 0L);
        long otherUserId = getIntent().getLongExtra(Twtrx509certificateActivity.EXTRA_OTHER_USER_ID, 0L);
        String sessionNo = getIntent().getStringExtra(Twtrx509certificateActivity.EXTRA_SESSION_NO);

        // 传递数据到 Twtrx509certificateActivity
        Intent intent = new Intent(this, Twtrx509certificateActivity.class);
        intent.putExtra(Twtrx509certificateActivity.EXTRA_FRIEND_ID, selectedCpData.id);
        intent.putExtra(Twtrx509certificateActivity.EXTRA_ROOM_ID, roomId);
        intent.putExtra(Twtrx509certificateActivity.EXTRA_SESSION_NO, sessionNo);
        intent.putExtra(Twtrx509certificateActivity.EXTRA_ACTIVITY_ID, activityId);
        intent.putExtra(Twtrx509certificateActivity.EXTRA_FRIEND_NAME, selectedCpData.name);
        intent.putExtra(Twtrx509certificateActivity.EXTRA_END_TIME, endTime);
        intent.putExtra(Twtrx509certificateActivity.EXTRA_OTHER_USER_ID, otherUserId);
        startActivity(intent);
        // Finishing here means Back from the next screen skips this one.
        finish();
    }

    public long addDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // For example, delay 50 returns 400 + 300 + 50 = 750 and logs it.
        long total = extraDelay + baseDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    public boolean useDefaultStatusBar() {
        SelsaVex.SelsaVex &= 0xe;
        return false;
    }
}
