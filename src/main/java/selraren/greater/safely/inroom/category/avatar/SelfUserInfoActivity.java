/*
 * Shows and edits the current user's profile screen: a large cover image, five smaller photo
 * slots, the avatar, a nickname with age, and a signature. Profile data comes from InfoCache on
 * every resume, and refreshPhotos rebuilds photoList from the five photo fields of uinfoExtra.
 * Tapping a slot stores its index in selectUrlIndex and opens a photo-source dialog. The static
 * dispatch methods lead back into the add, replace and delete handlers, which change the PhotoItem
 * at that index and then call submitBackgroundPhotos. That call posts every changed slot and
 * refills the five fields from the server's reply. Cover and avatar upload results arrive through
 * onEvent while the activity is subscribed, from onCreate until onDestroy.
 */
package selraren.greater.safely.inroom.category.avatar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.safely.UserSession;
import selraren.greater.safely.backdrop.benchmark.ImagePicker;
import selraren.greater.safely.backdrop.benchmark.PhotoSourceDialog;
import selraren.greater.safely.inroom.category.BaseActivity;
import selraren.greater.safely.keypath.AvatarView;

import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ListDialogs;
import unnamed.ActivityCallback;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.AvatarPickerDialog;
import unnamed.CommonUtils;
import unnamed.DialogHelper;
import unnamed.Dimens;
import unnamed.EventDispatcher;
import unnamed.ExecutorUtils;
import unnamed.GsonUtils;
import unnamed.HandlerUtil;
import unnamed.HttpClient2;
import unnamed.ImageConfig;
import unnamed.ImageLoader;
import unnamed.InfoCache;
import unnamed.ItemClickDispatcher2;
import unnamed.JsonResponseHelper;
import unnamed.Logger4;
import unnamed.MainThread;
import unnamed.PhotoPickCallback;
import unnamed.PhotosResponse;
import unnamed.ResourceUtils;
import unnamed.StringResolver;
import unnamed.TaskRunnable;
import unnamed.ToastHelper;
import unnamed.UploadCoverTask;
import unnamed.UserProfile;

public class SelfUserInfoActivity extends BaseActivity implements View.OnClickListener, EventDispatcher.Listener {

    public TextView nickview;
    public ImageView avatarive;
    public ImageView iguana_riv_user_photo_one;
    public ImageView iguana_riv_user_photo_two;
    public ImageView iguana_riv_user_photo_three;
    public ImageView iguana_riv_user_photo_four;
    public ImageView iguana_riv_user_photo_five;
    public TextView tv_signature;
    public TextView tv_approval;
    public AvatarView gsv_user_avatar;

    /**
     * Null until the first InfoCache load finishes. onClick reads userInfo.sex and
     * userInfo.uinfoExtra, and any exception there is caught and printed, so the tap is ignored.
     */
    public UserProfile userInfo;
    /**
     * Index (0 to 4) of the slot tapped last. addPhoto can move it down to the end of photoList
     * when it appends a new entry.
     */
    public int selectUrlIndex;
    /**
     * Used only by addDelay. With these defaults, addDelay(100) returns 300 + 400 + 100 = 800.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    /**
     * Shared loader options for the cover and the five slots: centre-cropped, with 7dp rounded
     * corners, and the same default drawable as placeholder, error and fallback image.
     */
    public final ImageConfig fileConfig = new ImageConfig.Builder()
            .setErrorResId(R.drawable.iguana_default_diagram)
            .setPlaceholderResId(R.drawable.iguana_default_diagram)
            .setScaleType(ImageView.ScaleType.CENTER_CROP)
            .setRadius(Dimens.dp2px(7))
            .setFallbackResId(R.drawable.iguana_default_diagram)
            .build();
    /**
     * Holds one entry per filled slot, in slot order. An empty slot adds no entry, so later
     * entries shift down: if only slots 1 and 3 hold photos, slot 3's entry sits at index 1.
     */
    public final ArrayList<PhotoItem> photoList = new ArrayList<>();
    /**
     * The five slot views in slot order, filled once in initViews.
     */
    public final ArrayList<ImageView> url_photo_list = new ArrayList<>();

    public AvatarPickerDialog pickerDialog;

    @Override
    public void onDestroy() {
        // Every method clears bit 0 of the shared SelsaVex field and leaves its other bits as
        // they are.
        SelsaVex.SelsaVex &= 0xe;
        // Pairs with the subscribe call in onCreate, so the dispatcher stops delivering events
        // once the activity is gone.
        EventDispatcher.getInstance().unsubscribe(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, because every findViewById there looks up views
        // in it.
        setContentView(R.layout.iguana_activity_self_userl_info);
        initViews();

        initTitleBar(R.string.iguana_personal_info, true);

        // 104: portrait upload result, -625: cover upload result
        EventDispatcher.getInstance().subscribe(this, 104, -625);
    }

    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        //文本
        TextView tv_suggest_one = findViewById(R.id.iguana_tv_suggest_one);
        tv_suggest_one.setText(ResourceUtils.getString(R.string.iguana_suggest_one));
        TextView tv_suggest_two = findViewById(R.id.iguana_tv_suggest_two);
        tv_suggest_two.setText(ResourceUtils.getString(R.string.iguana_suggest_two));
        ActionMenuView iguana_action = findViewById(R.id.iguana_action);

        TextView iguana_tv_avatat = findViewById(R.id.iguana_tv_avatat);
        iguana_tv_avatat.setText(ResourceUtils.getString(R.string.iguana_cover));
        tv_approval = findViewById(R.id.iguana_tv_approval_avatar);

        avatarive = findViewById(R.id.iguana_riv_user_avater);
        avatarive.setOnClickListener(this);
        // Slot size is one third of the screen width minus 30dp, and the cover spans two slots
        // plus 5dp. Example: a 1080px screen at density 3 gives (1080 - 90) / 3 = 330px slots and
        // a 330 * 2 + 15 = 675px cover.
        int p = Dimens.getScreenWidth();
        int t = Dimens.dp2px(30);
        int size = (p - t) / 3;
        // The params object is changed in place during onCreate, before the first layout pass, so
        // the new size takes effect without another setLayoutParams call.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) avatarive.getLayoutParams();
        lp.width = size * 2 + Dimens.dp2px(5);
        lp.height = size * 2 + Dimens.dp2px(5);

        iguana_riv_user_photo_one = findViewById(R.id.iguana_riv_user_photo_one);
        iguana_riv_user_photo_one.setOnClickListener(this);
        lp = (RelativeLayout.LayoutParams) iguana_riv_user_photo_one.getLayoutParams();
        lp.width = size;
        lp.height = size;

        iguana_riv_user_photo_two = findViewById(R.id.iguana_riv_user_photo_two);
        iguana_riv_user_photo_two.setOnClickListener(this);
        lp = (RelativeLayout.LayoutParams) iguana_riv_user_photo_two.getLayoutParams();
        lp.width = size;
        lp.height = size;

        iguana_riv_user_photo_three = findViewById(R.id.iguana_riv_user_photo_three);
        iguana_riv_user_photo_three.setOnClickListener(this);
        // Slots three to five sit in a LinearLayout, while slots one and two sit in a
        // RelativeLayout. Each cast must match the parent's params type or it throws
        // ClassCastException.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) iguana_riv_user_photo_three.getLayoutParams();
        llp.width = size;
        llp.height = size;

        iguana_riv_user_photo_four = findViewById(R.id.iguana_riv_user_photo_four);
        iguana_riv_user_photo_four.setOnClickListener(this);
        llp = (LinearLayout.LayoutParams) iguana_riv_user_photo_four.getLayoutParams();
        llp.width = size;
        llp.height = size;

        iguana_riv_user_photo_five = findViewById(R.id.iguana_riv_user_photo_five);
        iguana_riv_user_photo_five.setOnClickListener(this);
        llp = (LinearLayout.LayoutParams) iguana_riv_user_photo_five.getLayoutParams();
        llp.width = size;
        llp.height = size;

        url_photo_list.add(iguana_riv_user_photo_one);
        url_photo_list.add(iguana_riv_user_photo_two);
        url_photo_list.add(iguana_riv_user_photo_three);
        url_photo_list.add(iguana_riv_user_photo_four);
        url_photo_list.add(iguana_riv_user_photo_five);

        TextView iguana_basic_user_info = findViewById(R.id.iguana_basic_user_info);
        iguana_basic_user_info.setText(ResourceUtils.getString(R.string.iguana_basic_User_Info));
        LinearLayout iguana_activity_basic_user_info_layout = findViewById(R.id.iguana_activity_basic_user_info_layout);
        iguana_activity_basic_user_info_layout.setOnClickListener(this);
        gsv_user_avatar = findViewById(R.id.iguana_gsv_user_avatar);
        nickview = findViewById(R.id.iguana_tv_nick);
        tv_signature = findViewById(R.id.iguana_tv_signature);

        // Creates the avatar picker once; a later call keeps the existing instance.
        if (pickerDialog == null) {
            pickerDialog = new AvatarPickerDialog();
        }
    }

    /**
     * 选择或拍摄照片
     */
    private void showPhotoPicker(boolean showDelBtn) {
        SelsaVex.SelsaVex &= 0xe;
        // The optional delete item carries DEL_PIC_ID as its id, and handlePhotoSelection matches
        // on that id rather than on the list position.
        ArrayList<ListDialogs.ListDialogItem> menuItems = new ArrayList<ListDialogs.ListDialogItem>();
        if (showDelBtn) {
            menuItems.add(new ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_delete), false, 0, DEL_PIC_ID));
        }
        // The 1.3333334f value (4/3) is also passed by showImageSourcePicker. The callback here
        // uses mode 0, while the cover picker uses mode 1.
        PhotoSourceDialog.INSTANCE.showPhotoOptionsWithItems(this,
                ResourceUtils.getString(R.string.iguana_upload_bg_photo),
                1.3333334f,
                menuItems,
                new PhotoPickCallback(this, 0),
                new ItemClickDispatcher2(this, 0));
    }

    private void loadUserInfo() {
        SelsaVex.SelsaVex &= 0xe;
        // All view updates run inside the listener. If the loaded profile is null, the screen
        // keeps what it showed before.
        InfoCache.getInstance().fetchCurrentInfo(new InfoCache.InfoListener() {
            @Override
            public void onLoaded(UserProfile userProfile) {
                SelsaVex.SelsaVex &= 0xe;
                userInfo = userProfile;

                if (userInfo != null) {
                    refreshPhotos();

                    gsv_user_avatar.setAvatarUrl(userInfo.avatar);

                    // Nickname and age are joined by one space, for example "nick 24".
                    nickview.setText(userInfo.nick + " " + userInfo.age);

                    // A hometown URL fills the cover. An approval value of 0 shows the pending
                    // label selected, 2 shows the failed label unselected, and any other value
                    // hides the label.
                    if (userInfo.uinfoExtra != null && !TextUtils.isEmpty(userInfo.uinfoExtra.hometown)) {
                        ImageLoader.getInstance()
                                .displayImage(userInfo.uinfoExtra.hometown,
                                        avatarive,
                                        fileConfig);
                        if (userInfo.getApprovalAvatar() == 0) {
                            tv_approval.setVisibility(View.VISIBLE);
                            tv_approval.setText(ResourceUtils.getString(R.string.iguana_approvaling));
                            tv_approval.setSelected(true);
                        } else if (userInfo.getApprovalAvatar() == 2) {
                            tv_approval.setVisibility(View.VISIBLE);
                            tv_approval.setText(ResourceUtils.getString(R.string.iguana_approval_fail));
                            tv_approval.setSelected(false);
                        } else {
                            tv_approval.setVisibility(View.GONE);
                        }
                    }
                    // Runs after the hometown block, so when both URLs are set the workplace image
                    // replaces the cover. The label is then forced to pending whatever the
                    // approval value is.
                    if (userInfo.uinfoExtra != null && !TextUtils.isEmpty(userInfo.uinfoExtra.workplace)) {
                        ImageLoader.getInstance()
                                .displayImage(userInfo.uinfoExtra.workplace,
                                        avatarive,
                                        fileConfig);
                        tv_approval.setVisibility(View.VISIBLE);
                        tv_approval.setText(ResourceUtils.getString(R.string.iguana_approvaling));
                        tv_approval.setSelected(true);
                    }

                    // An empty or null signature shows the placeholder text. The two colours come
                    // from resolved strings and differ between the empty and the filled case.
                    if (TextUtils.isEmpty(userInfo.sign)) {
                        tv_signature.setText(ResourceUtils.getString(R.string.iguana_no_sign));
                        tv_signature.setTextColor(Color.parseColor(StringResolver.decode("UFJYHVpDUh1B=")));
                    } else {
                        // Line breaks are stripped before display.
                        tv_signature.setText(userInfo.sign.replaceAll("\n", ""));
                        tv_signature.setTextColor(Color.parseColor(StringResolver.decode("UFJYHVpDUg===")));
                    }
                }
            }
        });
    }

    /**
     * One slot's edit state. refreshPhotos creates entries at status 0, addPhoto sets 1 or 2,
     * handlePhotoSelection sets 3, and submitBackgroundPhotos sends only entries whose status is
     * not 0.
     */
    public static final class PhotoItem {

        public int status;   /*0初始状态，1添加， 2更新， 3删除*/

        /**
         * The compressed image to upload. It is null for status 0 and status 3 entries.
         */
        public File file;

        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;

        /**
         * Private, so only the enclosing activity creates entries.
         */
        private PhotoItem() {
        }

        /**
         * Sums both delays with value and logs the total, exactly as the activity's own addDelay
         * does.
         */
        public long addDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = extraDelay + baseDelay + value;
            logDelay(total);
            return total;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }

    }

    /**
     * 刷新自己照片列表
     */
    private void refreshPhotos() {
        SelsaVex.SelsaVex &= 0xe;
        // Returns before clearing, so without uinfoExtra photoList keeps whatever entries it
        // already had.
        if (userInfo.uinfoExtra == null) {
            return;
        }
        // Clearing drops any pending status and file of earlier entries. Every rebuilt entry
        // starts at status 0.
        photoList.clear();
        if (!TextUtils.isEmpty(userInfo.uinfoExtra.getProvinceName())) {
            ImageLoader.getInstance().displayImage(userInfo.uinfoExtra.getProvinceName(), iguana_riv_user_photo_one, fileConfig);
            photoList.add(new PhotoItem());
        } else {
            // Only the first empty slot also switches to CENTER_INSIDE. Slot two shows the same
            // add icon with its scale type unchanged, and slots three to five show a different
            // drawable.
            iguana_riv_user_photo_one.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iguana_riv_user_photo_one.setImageResource(R.drawable.iguana_user_add_photo);
        }
        if (!TextUtils.isEmpty(userInfo.uinfoExtra.getCityName())) {
            ImageLoader.getInstance().displayImage(userInfo.uinfoExtra.getCityName(), iguana_riv_user_photo_two, fileConfig);
            photoList.add(new PhotoItem());
        } else {
            iguana_riv_user_photo_two.setImageResource(R.drawable.iguana_user_add_photo);
        }
        if (!TextUtils.isEmpty(userInfo.uinfoExtra.getCountyName())) {
            ImageLoader.getInstance().displayImage(userInfo.uinfoExtra.getCountyName(), iguana_riv_user_photo_three, fileConfig);
            photoList.add(new PhotoItem());
        } else {
            iguana_riv_user_photo_three.setImageResource(R.drawable.iguana_user_bg_photo);
        }
        if (!TextUtils.isEmpty(userInfo.uinfoExtra.getStreetName())) {
            ImageLoader.getInstance().displayImage(userInfo.uinfoExtra.getStreetName(), iguana_riv_user_photo_four, fileConfig);
            photoList.add(new PhotoItem());
        } else {
            iguana_riv_user_photo_four.setImageResource(R.drawable.iguana_user_bg_photo);
        }
        if (!TextUtils.isEmpty(userInfo.uinfoExtra.getPostCode())) {
            ImageLoader.getInstance().displayImage(userInfo.uinfoExtra.getPostCode(), iguana_riv_user_photo_five, fileConfig);
            photoList.add(new PhotoItem());
        } else {
            iguana_riv_user_photo_five.setImageResource(R.drawable.iguana_user_bg_photo);
        }
    }


    /**
     * Id given to the delete menu item and compared against the id argument in
     * handlePhotoSelection.
     */
    private final static int DEL_PIC_ID = 2;

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            // Any exception here, such as userInfo still being null or a sex value that
            // Integer.parseInt rejects, is printed and the tap is dropped.
            switch (v.getId()) {
                case R.id.iguana_riv_user_avater: // 点击头像
                    if (pickerDialog != null) {
                        // The picker receives the parsed sex value and a callback with mode 7.
                        pickerDialog.showPicker(Integer.parseInt(userInfo.sex), getSupportFragmentManager(),
                                new ActivityCallback(this, 7));
                    }
                    break;
                case R.id.iguana_activity_basic_user_info_layout:
                    // Changes made there show up on return, because onResume reloads the profile.
                    Intent intent = new Intent(SelfUserInfoActivity.this, BasicUserInfoActivity.class);
                    startActivity(intent);
                    break;
                case R.id.iguana_riv_user_photo_one:
                    selectUrlIndex = 0;
                    // Delete is offered only when this index has an entry that is not already
                    // marked deleted and the first slot itself holds a photo.
                    showPhotoPicker(photoList.size() > selectUrlIndex && photoList.get(
                            selectUrlIndex).status != 3
                            && !TextUtils.isEmpty(userInfo.uinfoExtra.getProvinceName()));
                    break;
                case R.id.iguana_riv_user_photo_two:
                    selectUrlIndex = 1;
                    // For slots two to five, delete is offered only when photoList has a
                    // non-deleted entry at that index. Example: with two filled slots, tapping
                    // slot three (index 2) sees size 2 and gets no delete item.
                    showPhotoPicker(photoList.size() > selectUrlIndex && photoList.get(
                            selectUrlIndex).status != 3);
                    break;
                case R.id.iguana_riv_user_photo_three:
                    selectUrlIndex = 2;
                    showPhotoPicker(photoList.size() > selectUrlIndex && photoList.get(
                            selectUrlIndex).status != 3);
                    break;
                case R.id.iguana_riv_user_photo_four:
                    selectUrlIndex = 3;
                    showPhotoPicker(photoList.size() > selectUrlIndex && photoList.get(
                            selectUrlIndex).status != 3);
                    break;
                case R.id.iguana_riv_user_photo_five:
                    selectUrlIndex = 4;
                    showPhotoPicker(photoList.size() > selectUrlIndex && photoList.get(
                            selectUrlIndex).status != 3);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        SelsaVex.SelsaVex &= 0xe;
        super.onResume();
        // The reload on every resume brings back changes made in other screens or by finished
        // uploads.
        loadUserInfo();
    }

    private void showImageSourcePicker() {
        SelsaVex.SelsaVex &= 0xe;
        SelfUserInfoActivity uvActivity = this;
        // The title is empty, there are no extra menu items, and the callback uses mode 1.
        PhotoSourceDialog.INSTANCE.showPhotoOptionsBasic(uvActivity,
                "",
                1.3333334f,
                new PhotoPickCallback(uvActivity, 1));
    }

    /**
     * Only the first path is used. The dialog opened here is closed when the cover result arrives
     * as event -625, or at once if compression fails.
     */
    private void saveCoverPhoto(List<String> images) {
        SelsaVex.SelsaVex &= 0xe;
        if (images != null && !images.isEmpty()) {
            DialogHelper.showDialogWithMessage(this, ResourceUtils.getString(R.string.iguana_saving), false);
            // Compression runs on the calling thread while the saving dialog is showing.
            File file = ImagePicker.compressToCache(images.get(0));
            if (file != null) {
                ExecutorUtils.executeOnCachedExecutor(new UploadCoverTask(file));
            } else {
                DialogHelper.dismissDialog();
                ToastHelper.showRes(this, R.string.iguana_upload_cover_fail);
            }
        }
    }

    private void saveFilesAsync(List<String> destList) {
        SelsaVex.SelsaVex &= 0xe;
        // A null or empty list does nothing.
        if (destList == null || destList.isEmpty()) {
            return;
        }
        // Hands the list to a TaskRunnable with mode 6, posted through HandlerUtil.
        HandlerUtil.postRunnable(new TaskRunnable(this, destList, 6));
    }

    private void addPhotoFromList(List<String> files) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            // Only the first path is used. An empty list throws here and shows the failure toast,
            // and a null compressed file is dropped without a message.
            File file = ImagePicker.compressToCache(files.get(0));
            if (file != null) {
                addPhoto(file);
            }
        } catch (Exception e) {
            e.printStackTrace();

            ToastHelper.show(this,
                    ResourceUtils.getString(R.string.iguana_save_bg_photo_fail));
        }
    }

    private void addPhoto(File file) {
        SelsaVex.SelsaVex &= 0xe;
        // An existing entry at the index is replaced (status 2). Otherwise a new entry (status 1)
        // is appended and selectUrlIndex moves to it. Example: with two entries, tapping slot five
        // (index 4) appends at index 2 and sets selectUrlIndex to 2, so the photo is sent under
        // the third slot's keys.
        if (photoList.size() > selectUrlIndex) {
            PhotoItem item = photoList.get(selectUrlIndex);
            item.status = 2;
            item.file = file;
        } else {
            PhotoItem item = new PhotoItem();
            item.file = file;
            item.status = 1;
            photoList.add(item);

            selectUrlIndex = photoList.size() - 1;
        }
        // submitBackgroundPhotos shows a dialog and later updates views, so it runs on the main
        // thread whichever thread called addPhoto.
        MainThread.postToMainThread(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                submitBackgroundPhotos();
            }
        });
    }

    /**
     * 提交背景照片
     */
    private void submitBackgroundPhotos() {
        SelsaVex.SelsaVex &= 0xe;
        // The progress dialog is dismissed in onResult once the request answers.
        DialogHelper.showDialog(this);

        // A raw map, because its values mix Strings, Files and Integers.
        HashMap params = new HashMap();

        // The first key is built by CommonUtils.buildParamKey from the same literal later passed
        // as the request path. The user id and the cached token come from UserSession.
        params.put(CommonUtils.buildParamKey("EQAIRTkYDlodWgwDBQpaDCAJQQYb=", params, StringResolver.decode("EgIfRwYe="), "BggP="),
                "" + UserSession.requireInstance().getUserId());
        params.put(StringResolver.decode("Bw4ASwc=="), "" + UserSession.requireInstance().getCachedToken());

        try {
            // The same rule applies to each index: status 0 is not sent, status 3 sends only the
            // status, and status 1 or 2 sends the file and the status. Example: deleting index 1
            // of three entries sends only index 1's status key, with value 3.
            if (photoList.size() > 0 && photoList.get(0).status != 0) {
                if (photoList.get(0).status != 3) {
                    params.put(StringResolver.decode("AwAfRlg=="), photoList.get(0).file);
                }
                params.put(StringResolver.decode("ABUKWhwDUA==="), photoList.get(0).status);
            }
            if (photoList.size() > 1 && photoList.get(1).status != 0) {
                if (photoList.get(1).status != 3) {
                    params.put(StringResolver.decode("AwAfRls=="), photoList.get(1).file);
                }
                params.put(StringResolver.decode("ABUKWhwDUw==="), photoList.get(1).status);
            }
            if (photoList.size() > 2 && photoList.get(2).status != 0) {
                if (photoList.get(2).status != 3) {
                    params.put(StringResolver.decode("AwAfRlo=="), photoList.get(2).file);
                }
                params.put(StringResolver.decode("ABUKWhwDUg==="), photoList.get(2).status);
            }
            if (photoList.size() > 3 && photoList.get(3).status != 0) {
                if (photoList.get(3).status != 3) {
                    params.put(StringResolver.decode("AwAfRl0=="), photoList.get(3).file);
                }
                params.put(StringResolver.decode("ABUKWhwDVQ==="), photoList.get(3).status);
            }
            if (photoList.size() > 4 && photoList.get(4).status != 0) {
                if (photoList.get(4).status != 3) {
                    params.put(StringResolver.decode("AwAfRlw=="), photoList.get(4).file);
                }
                params.put(StringResolver.decode("ABUKWhwDVA==="), photoList.get(4).status);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Posted to AppConfig.baseLogPath. All results come back through the callback below.
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("EQAIRTkYDlodWgwDBQpaDCAJQQYb="),
                HttpClient2.RequestMethod.POST, params,
                new HttpClient2.Callback() {

                    public void onResult(int resultCode, String data, int optVal,
                                         Object refData) {
                        SelsaVex.SelsaVex &= 0xe;
                        DialogHelper.dismissDialog();
                        try {
                            // Only an HTTP 200 whose body JSONObject passes
                            // JsonResponseHelper.isSuccess counts as success. Every other outcome
                            // shows the same failure toast.
                            if (resultCode == 200) {
                                JSONObject resultObj = new JSONObject(data);
                                if (JsonResponseHelper.isSuccess(resultObj)) {

                                    ApiResponse<PhotosResponse> o = (ApiResponse<PhotosResponse>) GsonUtils.fromJsonType(data,
                                            new TypeToken<ApiResponse<PhotosResponse>>() {
                                            }.getType());
                                    // Creates the extra-info holder when the profile had none, so
                                    // the five returned URLs have somewhere to go.
                                    if (userInfo.uinfoExtra == null) {
                                        userInfo.uinfoExtra = new UserProfile.UserExtraInfo();
                                    }
                                    // Photos one to five go into the five fields that
                                    // refreshPhotos reads in slot order. Refreshing then rebuilds
                                    // photoList with every status back at 0.
                                    userInfo.uinfoExtra.provinceName = o.data.getPhotos().getPhoto1();
                                    userInfo.uinfoExtra.cityName = o.data.getPhotos().getPhoto2();
                                    userInfo.uinfoExtra.countyName = o.data.getPhotos().getPhoto3();
                                    userInfo.uinfoExtra.streetName = o.data.getPhotos().getPhoto4();
                                    userInfo.uinfoExtra.postCode = o.data.getPhotos().getPhoto5();
                                    refreshPhotos();
                                } else {
                                    ToastHelper.show(getApplicationContext(), ResourceUtils.getString(R.string.iguana_save_bg_photo_fail));
                                }
                            } else {
                                ToastHelper.show(getApplicationContext(), ResourceUtils.getString(R.string.iguana_save_bg_photo_fail));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastHelper.show(getApplicationContext(), ResourceUtils.getString(R.string.iguana_save_bg_photo_fail));
                        }
                    }

                    @Override
                    public void onResponse(int resultCode, Object data, int optVal,
                                           Object refData) {
                        SelsaVex.SelsaVex &= 0xe;
                        // Forwards with data cast to String; all handling lives in onResult.
                        onResult(resultCode, (String) data, optVal, refData);
                    }

                    @Override
                    public void onStart() {
                        SelsaVex.SelsaVex &= 0xe;
                    }

                    @Override
                    public void onProgress(long curr, long total) {
                        SelsaVex.SelsaVex &= 0xe;
                    }
                }, 0, null);

    }

    @Override
    public void onEvent(EventDispatcher.Event evt) {
        SelsaVex.SelsaVex &= 0xe;
        // Events that arrive while the activity is finishing are ignored.
        if (isFinishing()) {
            return;
        }

        switch (evt.code) {
            case 104: {
                // The portrait upload counts as failed when handleError() is true or cancelable is
                // false. Otherwise the avatar is reloaded from InfoCache's current profile.
                if (evt.handleError() || !evt.cancelable) {
                    ToastHelper.showRes(SelfUserInfoActivity.this, R.string.iguana_upload_portrait_fail);
                } else {
                    UserProfile userinfo = InfoCache.getInstance().getCurrentInfo();
                    gsv_user_avatar.setAvatarUrl(userinfo.avatar);
                }
            }
            break;
            case -625: {
                // Closes the dialog opened by saveCoverPhoto before the outcome is checked.
                DialogHelper.dismissDialog();

                if (evt.handleError()) {
                    ToastHelper.showRes(SelfUserInfoActivity.this, R.string.iguana_upload_cover_fail);
                } else {
                    // Success needs handleError() false and cancelable true. The cover and pending
                    // label are updated only when a workplace URL exists, but the success toast
                    // shows either way.
                    if (evt.cancelable) {
                        UserProfile currentInfo = InfoCache.getInstance().getCurrentInfo();
                        if (currentInfo != null && currentInfo.uinfoExtra != null && !TextUtils.isEmpty(currentInfo.uinfoExtra.workplace)) {
                            ImageLoader.getInstance()
                                    .displayImage(currentInfo.uinfoExtra.workplace,
                                            avatarive,
                                            fileConfig);
                            tv_approval.setVisibility(View.VISIBLE);
                            tv_approval.setText(ResourceUtils.getString(R.string.iguana_approvaling));
                            tv_approval.setSelected(true);
                        }
                        ToastHelper.showRes(SelfUserInfoActivity.this, R.string.iguana_modify_success);
                    } else {
                        ToastHelper.showRes(SelfUserInfoActivity.this, R.string.iguana_upload_cover_fail);
                    }
                }
            }
            break;

        }
    }

    private void handlePhotoSelection(AdapterView<?> parent, View view, int position, long id) {
        SelsaVex.SelsaVex &= 0xe;
        // Only the delete item is handled; any other id returns without action.
        if (id == DEL_PIC_ID) {
            // The bounds check guards the case where the tapped slot has no entry.
            if (selectUrlIndex >= 0 && selectUrlIndex < photoList.size()) {
                PhotoItem pi = photoList.get(selectUrlIndex);
                // The entry stays in photoList as status 3 until the server's reply makes
                // refreshPhotos rebuild the list.
                pi.status = 3;
                pi.file = null;

                ///删除图片
                submitBackgroundPhotos();
            }
            return;
        }
    }

    /**
     * Sums extraDelay, baseDelay and value, logs the total through logDelay, and returns it.
     */
    public long addDelay(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraDelay + baseDelay + value;
        logDelay(total);
        return total;
    }

    public void logDelay(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), value, tag);
    }

    /**
     * These static bridges let outside helper objects reach the private handlers of a given
     * activity instance. They take raw List and AdapterView types.
     */
    public static void dispatchSaveFilesAsync(SelfUserInfoActivity activity, List list) {
        activity.saveFilesAsync(list);
    }

    public static void dispatchSaveCoverPhoto(SelfUserInfoActivity activity, List list) {
        activity.saveCoverPhoto(list);
    }

    public static void dispatchShowImageSourcePicker(SelfUserInfoActivity activity) {
        activity.showImageSourcePicker();
    }

    /**
     * Passes the clicked item's id through, which handlePhotoSelection compares with DEL_PIC_ID.
     */
    public static void dispatchPhotoSelection(SelfUserInfoActivity activity, AdapterView parent, View view, int position, long id) {
        activity.handlePhotoSelection(parent, view, position, id);
    }

    public static void dispatchAddPhotoFromList(SelfUserInfoActivity activity, List list) {
        activity.addPhotoFromList(list);
    }

}
