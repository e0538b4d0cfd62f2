/*
 * Lets the user dress up a party room: it reads a party id and a theme id from the launching
 * intent, requests the room's current dress-up set, draws the wall, scene, frame, table and ten
 * chairs from it, and then builds four tabbed fragments for picking new items. Picks arrive as
 * EventDispatcher events with code -638, which replace the held item of one goods type, redraw its
 * views and set the changed flag that makes leaving ask for confirmation. Saving splits the held
 * items into unowned ones, sent to LynxmallviewActivity with request code 111, and owned ones,
 * posted straight to the server; a successful post or a 111 result closes the screen. The
 * subscription made in onCreate is removed in onDestroy.
 */
package selraren.greater.safely.inroom.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;

import sak.ipa.rty.R;

import unnamed.AccountStore;
import unnamed.ActionRouter;
import unnamed.AlertBuilder;
import unnamed.ApiParams;
import unnamed.BackoffTimer;
import unnamed.UserProfile;
import unnamed.DialogClickListener;
import unnamed.DialogInterface2;
import unnamed.DressUpGoodsFragment;
import unnamed.EventDispatcher;
import unnamed.GoodsList;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ApiResponse;
import unnamed.LoadingDialogs;
import unnamed.Logger3;
import unnamed.RcDialogAdapter;
import unnamed.ResourceUtils;
import unnamed.PreferenceStore;
import unnamed.ShowStyle;
import unnamed.StringDecoder;

/**
 * Implements EventDispatcher.Listener so that onEvent receives the -638 events this activity
 * subscribes to in onCreate.
 */
public class OoosystemlecturedetailapiActivity extends EmojiviewmodelActivity implements EventDispatcher.Listener {

    /**
     * Intent extra key for the theme id; onCreate reads it with a default of 0, and the id is
     * later handed to AccountStore.load when the wall is drawn.
     */
    public static final String EXTRA_THEME_ID = StringDecoder.decode("FhkfXAgvA0cAABEXABJxHAMEXC0dHQ===");

    /** 派对ID */
    public static final String EXTRA_PARTY_ID = StringDecoder.decode("FhkfXAgvAE0GHR0==");

    /** 墙壁 */
    public MediaProxyView wallView;
    /** 场景 */
    public MediaProxyView sceneView;
    /** 边框 */
    public MediaProxyView frameView;
    /** 桌子 */
    public MediaProxyView tableView;
    /** 一号椅子 */
    public MediaProxyView chair1View;
    /** 二号椅子 */
    public MediaProxyView chair2View;
    /** 三号椅子 */
    public MediaProxyView chair3View;
    /** 四号椅子 */
    public MediaProxyView chair4View;
    /** 五号椅子 */
    public MediaProxyView chair5View;
    /** 六号椅子 */
    public MediaProxyView chair6View;
    /** 七号椅子 */
    public MediaProxyView chair7View;
    /** 八号椅子 */
    public MediaProxyView chair8View;
    /** 九号椅子 */
    public MediaProxyView chair9View;
    /** 十号椅子 */
    public MediaProxyView chair10View;

    /** 分类布局 */
    public Adtsendingmessageslistener tabLayout;
    /** fragment 容器 */
    public ViewPager2 viewPager;

    /** 返回 */
    public TextView backText;
    /** 保存 */
    public TextView saveText;

    /** 派对ID */
    public int partyId;
    /**
     * Theme id from EXTRA_THEME_ID, 0 when the extra is absent; unlike partyId, a zero here does
     * not stop loading and is passed to AccountStore.load as is.
     */
    public int themeId;
    /** 场景数据 */
    public GoodsList.Item sceneItem;
    /** 边框数据 */
    public GoodsList.Item frameItem;
    /** 座位数据 */
    public GoodsList.Item seatItem;
    /** 墙纸数据 */
    public GoodsList.Item wallItem;

    /** 退出弹框 */
    public RcDialogAdapter exitDialog;
    /** 提示弹框 */
    public AlertBuilder tipsDialog;

    /**
     * Used only by addDelay, which adds both to its argument, so the fixed part of every result is
     * 700 ms.
     */
    public transient long baseDelay = 300L;
    public transient long frameDelay = 400L;

    /** 分类标题 */
    public final String[] goodsTypeNames = new String[]{ResourceUtils.getString(R.string.iguana_goods_type_decorate), ResourceUtils.getString(R.string.iguana_goods_type_table), ResourceUtils.getString(R.string.iguana_goods_type_bg), ResourceUtils.getString(R.string.iguana_goods_type_frame)};
    /** tab mediator */
    public TabLayoutMediator tabMediator;
    /** 是否有变动 */
    public boolean changed = false;
    /** tab order */
    public final int[] tabOrder = new int[]{0, 3, 1, 2};

    /**
     * The order matters: bindViews must run before loadDressUp, because the load callback draws
     * into the view fields, and the -638 subscription is made before any tab fragment exists to
     * send events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_birthday_home);
        bindViews();

        // The stored flag is cleared before the dialog is shown, so the tips appear only on a
        // launch where the store still reports true.
        if (PreferenceStore.getInstance().isShowDressUpTips()) {
            PreferenceStore.getInstance().setShowDressUpTips(false);
            showTipsDialog();
        }

        // The code -638 is the same one onEvent checks; the matching unsubscribe is in onDestroy.
        EventDispatcher.getInstance().subscribe(this, -638);

        // A missing party id becomes 0, which makes loadDressUp close the activity without sending
        // a request.
        partyId = getIntent().getIntExtra(EXTRA_PARTY_ID, 0);
        themeId = getIntent().getIntExtra(EXTRA_THEME_ID, 0);
        loadDressUp(partyId);
    }

    public boolean isFullScreen() {
        return false;
    }

    /**
     * 提交 dress up 配置
     */
    private void saveSelection(ArrayList<GoodsList.Item> result) {
        // The loading dialog is dismissed in both callbacks; the activity finishes only when the
        // response reports success, so on an error or a failed response the editor stays open with
        // its selections and Save can be pressed again.
        LoadingDialogs.showDialog(this);
        // The post carries the room id from ActionRouter and the party id, the same two values
        // loadDressUp sends, plus the joined item ids.
        HashMap<String, Object> params = ApiParams.buildParams(StringDecoder.decode("MgIfRwYeTnwdGxQyAh8AGhEXSzMXDTcECEEbERVL="));
        params.put(StringDecoder.decode("AQgP="), ActionRouter.getInstance().getRoomId());
        // party id
        params.put(StringDecoder.decode("EgIfZw0=="), partyId);
        // Item ids are joined with commas and no trailing separator: ids 5, 9 and 12 give
        // "5,9,12", one id gives just that id, and an empty list gives an empty string.
        StringBuilder idsBuild = new StringBuilder();
        for (int i = 0; i < result.size(); i++) {
            idsBuild.append(result.get(i).getId());
            if (i != result.size() - 1) {
                idsBuild.append(",");
            }
        }
        // 配置列表
        params.put(StringDecoder.decode("GgUY="), idsBuild.toString());
        // Only isSuccess is read from the response; its list payload is not used.
        HttpClient.request(params, new HttpCallback<ApiResponse<List>>() {
            @Override
            public void onResponse(int what, ApiResponse<List> response, int fragmentIndex, Object extra) {
                LoadingDialogs.dismissDialog();
                if (response.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onError(int what, String msg, int fragmentIndex, Object extra) {
                LoadingDialogs.dismissDialog();
            }
        });
    }

    /**
     * 加载 dress up
     */
    private void loadDressUp(int partyId) {
        // A party id of 0 means none was passed, so the screen closes right away.
        if (partyId == 0) {
            finish();
            return;
        }
        HashMap<String, Object> map = ApiParams.buildParams(StringDecoder.decode("MgIfRwYeTnwdGxQyAh8ADhUVbxEAPRYCBFwIBAR+ABsJ="));
        map.put(StringDecoder.decode("AQgP="), ActionRouter.getInstance().getRoomId());
        map.put(StringDecoder.decode("EgIfZw0=="), partyId);
        HttpClient.request(map, new HttpCallback<ApiResponse<BackoffTimer>>() {
            @Override
            public void onResponse(int what, ApiResponse<BackoffTimer> response, int fragmentIndex, Object extra) {
                // When the response fails or has no data nothing is drawn and setupPager is never
                // called, so the tabs stay empty; the same holds for onError, whose body is empty.
                if (response.isSuccess()) {
                    if (response.data != null) {
                        // 边框
                        frameItem = response.data.getAuthKey();
                        if (frameItem != null) {
                            frameItem.setChecked(true);
                            frameView.load(frameItem.getResUrl());
                        } else {
                            frameView.load("");
                        }

                        // 座椅
                        seatItem = response.data.getUserKey();
                        if (seatItem != null) {
                            seatItem.setChecked(true);
                            // The table and all ten chairs take the same seat resource and differ
                            // only in ShowStyle: STYLE_TABLE for the table, STYLE_FIRST_SEAT for
                            // chair 1, and one shared STYLE_SEAT info object for chairs 2 to 10;
                            // onEvent repeats this block for a new seat pick.
                            AnimPlayer.PlayDynamicInfo eInfo = new AnimPlayer.PlayDynamicInfo(null, null, new AnimPlayer.ShowInfo(null, ShowStyle.STYLE_TABLE, false));
                            tableView.loadSource(seatItem.getResUrl(), eInfo);

                            AnimPlayer.PlayDynamicInfo fInfo = new AnimPlayer.PlayDynamicInfo(null, null, new AnimPlayer.ShowInfo(null, ShowStyle.STYLE_FIRST_SEAT, false));
                            chair1View.loadSource(seatItem.getResUrl(), fInfo);

                            AnimPlayer.PlayDynamicInfo gInfo = new AnimPlayer.PlayDynamicInfo(null, null, new AnimPlayer.ShowInfo(null, ShowStyle.STYLE_SEAT, false));
                            chair2View.loadSource(seatItem.getResUrl(), gInfo);
                            chair3View.loadSource(seatItem.getResUrl(), gInfo);
                            chair4View.loadSource(seatItem.getResUrl(), gInfo);
                            chair5View.loadSource(seatItem.getResUrl(), gInfo);
                            chair6View.loadSource(seatItem.getResUrl(), gInfo);
                            chair7View.loadSource(seatItem.getResUrl(), gInfo);
                            chair8View.loadSource(seatItem.getResUrl(), gInfo);
                            chair9View.loadSource(seatItem.getResUrl(), gInfo);
                            chair10View.loadSource(seatItem.getResUrl(), gInfo);
                        } else {
                            // With no seat item the built-in drawables are used: chair 1 has its
                            // own background and chairs 2 to 10 share another.
                            tableView.load(R.drawable.iguana_kroom_act_birthday_table);
                            chair1View.load(R.drawable.iguana_kroom_act_birthday_seat_bg_0);
                            chair2View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                            chair3View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                            chair4View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                            chair5View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                            chair6View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                            chair7View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                            chair8View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                            chair9View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                            chair10View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                        }

                        // 墙壁
                        wallItem = response.data.getSessionKey();
                        if (wallItem != null) {
                            wallItem.setChecked(true);
                            // 墙纸
                            UserProfile load = AccountStore.getInstance().load(themeId, new AccountStore.ResultCallback() {
                                @Override
                                public void onResult(boolean success, UserProfile user, Object extra) {
                                    if (success && user != null) {
                                        applyGoodsConfig(user, wallItem);
                                    }
                                }
                            }, null);
                            if (load != null) {
                                applyGoodsConfig(load, wallItem);
                            }
                        } else {
                            wallView.load("");
                        }
                        // 场景
                        sceneItem = response.data.getRefreshKey();
                        if (sceneItem != null) {
                            sceneItem.setChecked(true);
                            sceneView.load(sceneItem.getResUrl());
                        } else {
                            sceneView.load(R.drawable.iguana_kroom_act_birthday_site);
                        }

                        // The pager is built only after a successful load, so each fragment starts
                        // from the item in this response rather than from later picks.
                        setupPager(response.data);
                    }
                }
            }

            @Override
            public void onError(int what, String msg, int fragmentIndex, Object extra) {

            }
        });
    }

    /**
     * 应用墙纸配置
     */
    private void applyGoodsConfig(UserProfile user, GoodsList.Item wallItem) {
        // The wall item id decides which placeholders of the animation are filled: id 2 gets the
        // user's avatar image at 200 by 200 and the nickname as text, id 3 gets the fixed birthday
        // string as text, id 1 gets only the nickname, and any other id leaves both maps empty so
        // the resource plays unchanged. All three text entries use the same key, color and numeric
        // arguments.
        HashMap<String, AnimPlayer.ImageInfo> imageMap = new HashMap<>();
        HashMap<String, AnimPlayer.TextInfo> textMap = new HashMap<>();
        switch (wallItem.getId()) {
            case 2:
                // 图
                imageMap.put(StringDecoder.decode("CQkeXAweBkEcEw==="), new AnimPlayer.ImageInfo(user.avatar, 200, 200));
                // 文字
                textMap.put(StringDecoder.decode("BAQFTwc=="), new AnimPlayer.TextInfo(user.nick, Color.parseColor(StringDecoder.decode("UAcNSg1GBRpE=")), 280, 60, 24, false));
                break;
            case 3:
                // 文字
                textMap.put(StringDecoder.decode("BAQFTwc=="), new AnimPlayer.TextInfo(ResourceUtils.getString(R.string.iguana_happy_birthday), Color.parseColor(StringDecoder.decode("UAcNSg1GBRpE=")), 280, 60, 24, false));
                break;
            case 1:
                // 文字
                textMap.put(StringDecoder.decode("BAQFTwc=="), new AnimPlayer.TextInfo(user.nick, Color.parseColor(StringDecoder.decode("UAcNSg1GBRpE=")), 280, 60, 24, false));
                break;
        }
        // Unlike the seat views, the wall uses the two-argument info carrying the image and text
        // maps.
        AnimPlayer.PlayDynamicInfo dynamicInfo = new AnimPlayer.PlayDynamicInfo(imageMap, textMap);
        wallView.loadSource(wallItem.getResUrl(), dynamicInfo);
    }

    /**
     * Built once and reused; with outside taps disabled and a single button, the confirm button is
     * the only way to dismiss it.
     */
    private void showTipsDialog() {
        if (tipsDialog == null) {
            tipsDialog = new AlertBuilder(this);
            tipsDialog.setCancelableOutside(false);
            tipsDialog.setSingleButton();
            tipsDialog.setMessage(ResourceUtils.getString(R.string.iguana_party_dress_up_tips_text));
            tipsDialog.setConfirmButton(ResourceUtils.getString(R.string.iguana_i_know), new DialogClickListener() {
                @Override
                public void onNotify(DialogInterface2 builder, int value) {
                    builder.dismiss();
                }
            });
        }
        tipsDialog.show();
    }

    /**
     * Only the table and chairs are set to FIT_XY; scene, frame and wall keep the scale type of
     * the layout.
     */
    private void bindViews() {
        sceneView = findViewById(R.id.iguana_svgaScenes);
        frameView = findViewById(R.id.iguana_svgaFrame);
        wallView = findViewById(R.id.iguana_svgaDecorativeWall);
        chair1View = findViewById(R.id.iguana_svgaChair1);
        chair2View = findViewById(R.id.iguana_svgaChair2);
        tableView = findViewById(R.id.iguana_svgaTable);
        chair3View = findViewById(R.id.iguana_svgaChair3);
        chair4View = findViewById(R.id.iguana_svgaChair4);
        chair5View = findViewById(R.id.iguana_svgaChair5);
        chair6View = findViewById(R.id.iguana_svgaChair6);
        chair7View = findViewById(R.id.iguana_svgaChair7);
        chair8View = findViewById(R.id.iguana_svgaChair8);
        chair9View = findViewById(R.id.iguana_svgaChair9);
        chair10View = findViewById(R.id.iguana_svgaChair10);

        tableView.setScaleType(ImageView.ScaleType.FIT_XY);
        chair1View.setScaleType(ImageView.ScaleType.FIT_XY);
        chair2View.setScaleType(ImageView.ScaleType.FIT_XY);
        chair3View.setScaleType(ImageView.ScaleType.FIT_XY);
        chair4View.setScaleType(ImageView.ScaleType.FIT_XY);
        chair5View.setScaleType(ImageView.ScaleType.FIT_XY);
        chair6View.setScaleType(ImageView.ScaleType.FIT_XY);
        chair7View.setScaleType(ImageView.ScaleType.FIT_XY);
        chair8View.setScaleType(ImageView.ScaleType.FIT_XY);
        chair9View.setScaleType(ImageView.ScaleType.FIT_XY);
        chair10View.setScaleType(ImageView.ScaleType.FIT_XY);

        tabLayout = findViewById(R.id.iguana_tabLayout);
        viewPager = findViewById(R.id.iguana_vp2Fragment);
        // Swiping is turned off, so pages change only when a tab is selected through the mediator.
        viewPager.setUserInputEnabled(false);
        // 返回
        backText = findViewById(R.id.iguana_tv_back);
        backText.setText(ResourceUtils.getString(R.string.iguana_do_exit));
        // Same rule as onBackAction: leave at once when nothing changed, otherwise ask first.
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changed) {
                    showExitDialog();
                } else {
                    finish();
                }
            }
        });

        // 保存
        saveText = findViewById(R.id.iguana_tv_save);
        saveText.setText(ResourceUtils.getString(R.string.iguana_save2));
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToStore();
            }
        });
    }

    /**
     * 有未拥有的商品时跳转商城界面，否则直接保存
     */
    private void goToStore() {
        // Each of the four items is skipped when null or marked none, goes to dressList when not
        // owned, and to selectedList when owned, in the order wall, scene, frame, seat. Example:
        // wall owned, scene none, frame null, seat not owned gives dressList [seat] and
        // selectedList [wall], so the store opens; if every item is owned, or none is set,
        // saveSelection posts selectedList directly, which may be empty.
        ArrayList<GoodsList.Item> dressList = new ArrayList<>();
        ArrayList<GoodsList.Item> selectedList = new ArrayList<>();
        if (wallItem != null && !wallItem.isNone()) {
            if (!wallItem.isOwned()) {
                dressList.add(wallItem);
            } else {
                selectedList.add(wallItem);
            }
        }
        if (sceneItem != null && !sceneItem.isNone()) {
            if (!sceneItem.isOwned()) {
                dressList.add(sceneItem);
            } else {
                selectedList.add(sceneItem);
            }
        }
        if (frameItem != null && !frameItem.isNone()) {
            if (!frameItem.isOwned()) {
                dressList.add(frameItem);
            } else {
                selectedList.add(frameItem);
            }
        }
        if (seatItem != null && !seatItem.isNone()) {
            if (!seatItem.isOwned()) {
                dressList.add(seatItem);
            } else {
                selectedList.add(seatItem);
            }
        }
        
        if (dressList.size() > 0) {
            Intent intent = new Intent(this, LynxmallviewActivity.class);
            intent.putExtra(LynxmallviewActivity.EXTRA_DRESS_LIST, dressList);
            intent.putExtra(LynxmallviewActivity.EXTRA_SELECTED_ITEMS, selectedList);
            intent.putExtra(EXTRA_PARTY_ID, partyId);
            // Request code 111 is what onActivityResult checks; the party id is passed along with
            // both lists.
            startActivityForResult(intent, 111);
        } else {
            saveSelection(selectedList);
        }
    }

    /**
     * One adapter is created per successful load; FragmentStateAdapter(this) ties the fragments to
     * this activity's lifecycle.
     */
    private void setupPager(BackoffTimer user) {
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                GoodsList.Item goodsItem = null;
                // tabOrder maps a tab position to a goods type code, the same codes onEvent
                // switches on (0 wall, 1 scene, 2 frame, 3 seat). With {0, 3, 1, 2}, tab 0 shows
                // walls, tab 1 seats, tab 2 scenes and tab 3 frames. Each fragment gets the item
                // of its own type from the load response.
                switch (tabOrder[position]) {
                    case 0:
                        goodsItem = user.getSessionKey();
                        break;
                    case 1:
                        goodsItem = user.getRefreshKey();
                        break;
                    case 2:
                        goodsItem = user.getAuthKey();
                        break;
                    case 3:
                        goodsItem = user.getUserKey();
                        break;
                }
                // Each fragment gets the party id, a fixed 13, its type code from tabOrder and the
                // matching item, which may be null.
                return DressUpGoodsFragment.newInstance(partyId, 13, tabOrder[position], goodsItem);
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });

        // Titles are picked by tab position, not through tabOrder, so goodsTypeNames must stay in
        // the same order as the types in tabOrder; changing one without the other mislabels the
        // tabs.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(goodsTypeNames[position]);
            }
        });
        // Attached after the adapter is set; onDestroy detaches it when it was created.
        tabMediator.attach();
    }

    /**
     * Only code -638 is handled: payload gives the goods type code and extra the chosen item. The
     * changed flag is set for every such event, even when the same item is picked again or the
     * type code matches no case.
     */
    @Override
    public void onEvent(EventDispatcher.Event event) {
        if (event.code == -638) {
            changed = true;
            // 选择的商品
            switch ((int) event.payload) {
                case 0: // 墙纸
                    wallItem = (GoodsList.Item) event.extra;
                    // A wall marked none clears the wall by loading an empty source; otherwise the
                    // profile is fetched again and applyGoodsConfig redraws it. Items picked here
                    // are not flagged checked, unlike those from the load response.
                    if (!wallItem.isNone()) {
                        UserProfile load = AccountStore.getInstance().load(themeId, new AccountStore.ResultCallback() {
                            @Override
                            public void onResult(boolean success, UserProfile user, Object extra) {
                                if (success && user != null) {
                                    applyGoodsConfig(user, wallItem);
                                }
                            }
                        }, null);
                        if (load != null) {
                            applyGoodsConfig(load, wallItem);
                        }
                    } else {
                        wallView.load("");
                    }
                    break;
                case 1: // 场景
                    sceneItem = (GoodsList.Item) event.extra;
                    // A scene marked none falls back to the built-in site drawable, matching what
                    // loadDressUp shows when the response has no scene.
                    if (!sceneItem.isNone()) {
                        sceneView.load(sceneItem.getResUrl());
                    } else {
                        sceneView.load(R.drawable.iguana_kroom_act_birthday_site);
                    }
                    break;
                case 2: // 边框
                    frameItem = (GoodsList.Item) event.extra;
                    // A frame marked none loads an empty source, the same as a missing frame at
                    // load time.
                    if (!frameItem.isNone()) {
                        frameView.load(frameItem.getResUrl());
                    } else {
                        frameView.load("");
                    }
                    break;
                case 3: // 座椅
                    seatItem = (GoodsList.Item) event.extra;
                    if (!seatItem.isNone()) {
                        AnimPlayer.PlayDynamicInfo eInfo = new AnimPlayer.PlayDynamicInfo(null, null, new AnimPlayer.ShowInfo(null, ShowStyle.STYLE_TABLE, false));
                        tableView.loadSource(seatItem.getResUrl(), eInfo);

                        AnimPlayer.PlayDynamicInfo fInfo = new AnimPlayer.PlayDynamicInfo(null, null, new AnimPlayer.ShowInfo(null, ShowStyle.STYLE_FIRST_SEAT, false));
                        chair1View.loadSource(seatItem.getResUrl(), fInfo);

                        AnimPlayer.PlayDynamicInfo gInfo = new AnimPlayer.PlayDynamicInfo(null, null, new AnimPlayer.ShowInfo(null, ShowStyle.STYLE_SEAT, false));
                        chair2View.loadSource(seatItem.getResUrl(), gInfo);
                        chair3View.loadSource(seatItem.getResUrl(), gInfo);
                        chair4View.loadSource(seatItem.getResUrl(), gInfo);
                        chair5View.loadSource(seatItem.getResUrl(), gInfo);
                        chair6View.loadSource(seatItem.getResUrl(), gInfo);
                        chair7View.loadSource(seatItem.getResUrl(), gInfo);
                        chair8View.loadSource(seatItem.getResUrl(), gInfo);
                        chair9View.loadSource(seatItem.getResUrl(), gInfo);
                        chair10View.loadSource(seatItem.getResUrl(), gInfo);
                    } else {
                        tableView.load(R.drawable.iguana_kroom_act_birthday_table);
                        chair1View.load(R.drawable.iguana_kroom_act_birthday_seat_bg_0);
                        chair2View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                        chair3View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                        chair4View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                        chair5View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                        chair6View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                        chair7View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                        chair8View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                        chair9View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                        chair10View.load(R.drawable.iguana_kroom_act_birthday_seat_bg);
                    }
                    break;
            }
        }
    }

    /**
     * Any pick made since the screen opened makes back show the exit dialog instead of closing.
     */
    @Override
    public void onBackAction() {
        if (changed) {
            showExitDialog();
        } else {
            finish();
        }
    }

    /**
     * Built once and reused; confirm closes the screen without saving, cancel only dismisses the
     * dialog.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new RcDialogAdapter(this);
            exitDialog.setCancelableOutside(false);
            exitDialog.setMessage(ResourceUtils.getString(R.string.iguana_exit_party_dress_up_text));
            exitDialog.setCancelButton(ResourceUtils.getString(R.string.iguana_cancel), new DialogClickListener() {
                @Override
                public void onNotify(DialogInterface2 builder, int value) {
                    builder.dismiss();
                }
            });
            exitDialog.setConfirmButton(ResourceUtils.getString(R.string.iguana_confirm), new DialogClickListener() {
                @Override
                public void onNotify(DialogInterface2 builder, int value) {
                    finish();
                }
            });
        }
        exitDialog.show();
    }

    /**
     * Unsubscribing stops further events reaching this finished activity; tabMediator is null when
     * no load succeeded, hence the check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().unsubscribe(this);
        if (tabMediator != null) {
            tabMediator.detach();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 111 result for request 111 closes the editor; any other result, such as backing
        // out of the store, keeps it open with the current selections.
        if (requestCode == 111 && resultCode == 111) {
            finish();
        }
    }

    /**
     * Returns frameDelay plus baseDelay plus the argument and logs it: with the field defaults, a
     * delay of 100 gives 400 + 300 + 100 = 800.
     */
    public long addDelay(long delay) {
        long result = frameDelay + baseDelay + delay;
        logDelay(result);
        return result;
    }

    public void logDelay(long delay) {
        // The delay and a decoded tag are handed to Logger3 with an empty StringBuilder; nothing
        // is returned.
        String tag = StringDecoder.decode("OiY+bycx=");
        Logger3.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }
}
