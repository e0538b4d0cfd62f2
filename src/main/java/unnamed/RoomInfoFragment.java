/*
 * Shows the settings of one room, whose id comes from the fragment arguments, and lets the room's
 * managers edit them. onCreate subscribes to a fixed set of EventDispatcher codes.
 * onActivityCreated registers with RoomRequests, builds the rows in initViews and asks for the
 * room info with request id 1. onInfoLoaded keeps the returned VideoInfo and passes it to
 * bindRoomInfo, which fills the rows and decides from getCommentCount whether the viewer may edit.
 * Editors started from onClick carry save callbacks that run a word check and send a RoomRequests
 * update; the results come back as events that onEvent writes into the matching row, and onDestroy
 * removes both registrations.
 */
package unnamed;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import selraren.greater.presponse.documents.rotating.octant.JxcategoryfactoryActivity;
import selraren.greater.presponse.documents.rotating.octant.RoomThemeActivity;
import selraren.greater.presponse.overwrite.MembershipActivity;
import selraren.greater.presponse.overwrite.TextKey;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.backdrop.benchmark.PhotoSourceDialog;
import selraren.greater.safely.backdrop.benchmark.ImagePicker;
import selraren.greater.safely.inroom.category.Adpgeven097viewActivity;
import selraren.greater.safely.inroom.category.DomainmodelActivity;
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;
import selraren.greater.safely.inroom.category.VideolayerfeedpageswitchhandlerActivity;
import selraren.greater.safely.inroom.category.EditTextActivity;
import selraren.greater.safely.keypath.Uadjustdetailvalue;

import sak.ipa.rty.R;
import selsavex.SelsaVex;

/**
 * The fragment is its own click listener, event listener and room request listener, so every row
 * click, dispatched event and room callback arrives at a method of this class.
 */
public class RoomInfoFragment extends BaseFragment2 implements View.OnClickListener, EventDispatcher.Listener, RoomRequests.RoomListener {

    public RelativeLayout roomIdLayout;
    public TextView roomIdText;
    public RelativeLayout roomNameLayout;
    public TextView roomNameText;
    public RelativeLayout announcementLayout;
    public TextView announcementText;
    public RelativeLayout topicLayout;
    public TextView topicText;
    public RelativeLayout moodLayout;
    public TextView moodText;
    public RelativeLayout themeLayout;
    public RelativeLayout vipMemberLayout;
    public RelativeLayout labelLayout;
    public RelativeLayout blackListLayout;
    public TextView vipMemberText;
    /**
     * Created only on the first bind where a manager sees pending applications, then reused and
     * shown or hidden on later binds. openMemberList reads its visibility to choose the starting
     * tab.
     */
    public BadgeDrawable badge;
    public TextView roomLevelText;
    public ImageView roomLevelIcon;
    public RelativeLayout countryLayout;
    public TextView countryText;
    public ImageView privateSwitch;
    public RelativeLayout privateSwitchLayout;
    /**
     * Shown by loadRoomInfo and toggleCollect, and dismissed by onInfoLoaded for request 1 and at
     * the start of every onEvent. onDestroy sets it to null, so it must not be used after that.
     */
    public LoadingDialog loadingDialog;

    public LinearLayout fullImageLayout;
    public ImageView fullImageView;

    /**
     * isSpecialRoom is true when the comment count is 500 and isPartyRoom when it is 200. Whenever
     * either is true, the rows become editable.
     */
    public boolean isSpecialRoom;
    public boolean isPartyRoom;
    /**
     * Decides which request toggleCollect sends. bindRoomInfo sets it from the rating, and events
     * -502 and -503 update it.
     */
    public boolean isCollected;
    /**
     * Holds the compressed copy of the chosen avatar, so the -510 case in onEvent can show it
     * without loading it again.
     */
    public File bgImageFile;
    /**
     * Zero until loadRoomInfo reads it from the arguments. Every request and every editor started
     * here uses it.
     */
    public int roomId;
    public int themeType;

    public Uadjustdetailvalue backgroundImage;
    /**
     * Null until the first successful load in onInfoLoaded. openTopicEditor adds the room type
     * extras only when it is set.
     */
    public VideoInfo roomInfo;
    /**
     * Holds the same comment count that decides isSpecialRoom and isPartyRoom, and is passed on to
     * the member list.
     */
    public int roomStatus;
    public View announcementArrow;


    private void initViews() {
        // Keeps only bits 1 to 3 of the shared SelsaVex value and clears all others. For example,
        // 0x1F becomes 0xE. Every method here starts with the same masking.
        SelsaVex.SelsaVex &= 0xe;
        // Every lookup goes through getView(), so this method works only after onCreateView has
        // returned the inflated layout. onActivityCreated calls it at that point.
        privateSwitchLayout = getView().findViewById(R.id.iguana_rl_private_switch);
        privateSwitch = getView().findViewById(R.id.iguana_iv_private_switch);
        privateSwitch.setOnClickListener(this);
        TextView privateSwitchText = getView().findViewById(R.id.iguana_tv_private_room);
        privateSwitchText.setText(ResourceUtils.getString(R.string.iguana_private_room));

        View roomExperienceView = getView().findViewById(R.id.iguana_rl_room_experience);
        roomExperienceView.setOnClickListener(this);
        // The returned view is cast to TextView and kept, so bindRoomInfo can write the level into
        // it.
        roomLevelText = (TextView) ViewFinder.setTextAndFind(R.string.iguana_room_level, roomExperienceView.findViewById(R.id.iguana_tv_room_level_title), roomExperienceView, R.id.iguana_tv_room_level);
        roomLevelIcon = roomExperienceView.findViewById(R.id.iguana_ivRoomLevel);


        fullImageLayout = getView().findViewById(R.id.iguana_full_image_layout);
        fullImageLayout.setOnClickListener(this);
        fullImageView = getView().findViewById(R.id.iguana_full_iamge);
        // Setting the overlay height to the screen height lets the avatar preview fill the screen
        // when a viewer taps the avatar row.
        fullImageLayout.getLayoutParams().height = Dimens.screenHeight();
        // Created here, so loadRoomInfo and toggleCollect depend on initViews having run first.
        loadingDialog = new LoadingDialog(getActivity());

        // 头像
        RelativeLayout roomAvaterLayout = getView().findViewById(R.id.iguana_room_room_avater_layout);
        roomAvaterLayout.setOnClickListener(this);
        // bindRoomInfo loads info.getSignature() into this view, and a successful avatar upload
        // (event -510) replaces it with the uploaded file.
        backgroundImage = getView().findViewById(R.id.iguana_room_bg_iv);
        TextView roomAvaterName = roomAvaterLayout.findViewById(R.id.iguana_setting_name_tv);
        roomAvaterName.setText(ResourceUtils.getString(R.string.iguana_room_avater));

        // 房间ID
        roomIdLayout = getView().findViewById(R.id.iguana_room_room_id_layout);
        roomIdText = roomIdLayout.findViewById(R.id.iguana_setting_content_tv);
        TextView roomIdName = roomIdLayout.findViewById(R.id.iguana_setting_name_tv);
        roomIdName.setText(ResourceUtils.getString(R.string.iguana_room_id_number));
        // The id row gets no click listener, so its arrow is hidden.
        roomIdLayout.findViewById(R.id.iguana_setting_next_iv).setVisibility(View.INVISIBLE);

        // 房间名称
        roomNameLayout = getView().findViewById(R.id.iguana_room_rname_layout);
        roomNameText = roomNameLayout.findViewById(R.id.iguana_setting_content_tv);
        TextView roomNameName = roomNameLayout.findViewById(R.id.iguana_setting_name_tv);
        roomNameName.setText(ResourceUtils.getString(R.string.iguana_room_name));

        // 公告
        announcementLayout = getView().findViewById(R.id.iguana_room_announcement_layout);
        // Wrapping the height, with a 44dp minimum, lets the row grow with its text without
        // shrinking below the other rows.
        announcementLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        announcementLayout.setMinimumHeight(Dimens.dp(44));
        announcementText = announcementLayout.findViewById(R.id.iguana_setting_content_tv);
        // The 100dp start padding, a single line and an end ellipsis keep a long announcement to
        // one cut-off line. Viewers see the full text in showAnnouncementPopup.
        announcementText.setPaddingRelative(Dimens.dp(100), 0, 0, 0);
        announcementText.setSingleLine();
        announcementText.setEllipsize(TextUtils.TruncateAt.END);

        TextView announcementName = announcementLayout.findViewById(R.id.iguana_setting_name_tv);
        announcementName.setText(ResourceUtils.getString(R.string.iguana_room_announcement));
        announcementArrow = announcementLayout.findViewById(R.id.iguana_setting_next_iv);
        // Hidden until bindRoomInfo knows whether there is anything to open.
        announcementArrow.setVisibility(View.INVISIBLE);

        // 话题
        topicLayout = getView().findViewById(R.id.iguana_room_type_layout);
        topicText = topicLayout.findViewById(R.id.iguana_setting_content_tv);
        TextView topicName = topicLayout.findViewById(R.id.iguana_setting_name_tv);
        topicName.setText(ResourceUtils.getString(R.string.iguana_room_topic));

        // 房间心情
        moodLayout = getView().findViewById(R.id.iguana_room_mood_layout);
        moodText = moodLayout.findViewById(R.id.iguana_setting_content_tv);
        TextView moodName = moodLayout.findViewById(R.id.iguana_setting_name_tv);
        moodName.setText(ResourceUtils.getString(R.string.iguana_room_mood));
        // The mood row starts without an arrow; for managers bindRoomInfo adds a click listener
        // but leaves the arrow hidden.
        moodLayout.findViewById(R.id.iguana_setting_next_iv).setVisibility(View.INVISIBLE);

        // 房间背景主题
        themeLayout = getView().findViewById(R.id.iguana_room_theme_layout);
        themeLayout.setOnClickListener(this);
        TextView themeName = themeLayout.findViewById(R.id.iguana_setting_name_tv);
        themeName.setText(ResourceUtils.getString(R.string.iguana_kroom_bg_theme));

        // 嘉宾列表
        vipMemberLayout = getView().findViewById(R.id.iguana_room_andim_layout);
        TextView vipName = vipMemberLayout.findViewById(R.id.iguana_setting_name_tv);
        vipName.setText(ResourceUtils.getString(R.string.iguana_room_vip_member_list));
        vipMemberLayout.setOnClickListener(this);
        vipMemberText = vipMemberLayout.findViewById(R.id.iguana_setting_content_tv);

        // 成员标签
        labelLayout = getView().findViewById(R.id.iguana_room_label_layout);
        TextView labelName = labelLayout.findViewById(R.id.iguana_setting_name_tv);
        labelName.setText(ResourceUtils.getString(R.string.iguana_room_member_label));

        // The label row is clickable here, but bindRoomInfo hides it unless the room is special.
        labelLayout.setOnClickListener(this);

        // 房间所属国家
        countryLayout = getView().findViewById(R.id.iguana_room_country_layout);
        countryText = countryLayout.findViewById(R.id.iguana_setting_content_tv);
        countryLayout.findViewById(R.id.iguana_setting_next_iv).setVisibility(View.GONE);
        // The cast result is checked for null, so the margin and width change is skipped when the
        // text view has no layout params.
        ViewGroup.MarginLayoutParams countryLayoutParams = (ViewGroup.MarginLayoutParams) countryText.getLayoutParams();
        if (countryLayoutParams != null) {
            countryLayoutParams.setMarginEnd(Dimens.contentPadding);
            countryLayoutParams.width = ViewGroup.MarginLayoutParams.MATCH_PARENT;
            countryText.setLayoutParams(countryLayoutParams);
        }
        TextView countryName = countryLayout.findViewById(R.id.iguana_setting_name_tv);
        countryName.setText(ResourceUtils.getString(R.string.iguana_room_country));
        countryLayout.setOnClickListener(this);


        // 黑名单
        blackListLayout = getView().findViewById(R.id.iguana_room_black_list_layout);
        blackListLayout.setOnClickListener(this);
        TextView blackListName = blackListLayout.findViewById(R.id.iguana_setting_name_tv);
        blackListName.setText(ResourceUtils.getString(R.string.iguana_room_black_list));
    }

    /**
     * Static entry to the private upload for callers outside this class that hold the fragment and
     * the picked photo list.
     */
    public static void handleAvatarSelection(RoomInfoFragment roomInfoFragment, List photos) {
        roomInfoFragment.uploadRoomAvatar(photos);
    }

    /**
     * Uses only the first photo. A null or empty list, or a failed compression, returns without
     * any message. On success, the upload result comes back as event -510.
     */
    private void uploadRoomAvatar(List photos) {
        SelsaVex.SelsaVex &= 0xe;
        if(photos == null || photos.isEmpty()) {
            return;
        }
        String imagePath = (String) photos.get(0);
        bgImageFile = ImagePicker.compressToCache(imagePath);
        if (bgImageFile == null) {
            return;
        }
        // When offline, no request is sent and only a toast appears. The LoadingDialogs dialog is
        // shown only when the request is actually sent.
        if (NetworkUtils.isConnected()) {
            LoadingDialogs.showDialogSimple(getActivity(), R.string.iguana_loading);
            RoomRequests.getInstance().uploadRoomImage(roomId, bgImageFile);
        } else {
            ToastUtil.showRes(Strategycentertadvappinfo.requireInstance(), R.string.iguana_net_is_invalid_tip);
        }
    }

    /**
     * The requestId 1 passed here is the only id onInfoLoaded acts on. The arguments must carry
     * the room id under Adpgeven097viewActivity.EXTRA_KEY.
     */
    private void loadRoomInfo() {
        SelsaVex.SelsaVex &= 0xe;
        loadingDialog.show();
        roomId = getArguments().getInt(Adpgeven097viewActivity.EXTRA_KEY);
        RoomRequests.getInstance().requestRoomInfo(roomId, 1);
    }

    private void bindRoomInfo(VideoInfo info) {
        SelsaVex.SelsaVex &= 0xe;
        // The channel name is used as an image address. The loaded bitmap is placed at the end of
        // countryText with 6.67dp padding, and a null result leaves the text without an icon.
        if (!TextUtils.isEmpty(info.getChannelName())) {
            ImageLoader.getInstance().loadBitmapAsync(info.getChannelName(), new ImageOptions.Builder().setMaxSize(Dimens.iconWidth, Dimens.iconHeight).build(), new NoOpListener() {
                @Override
                public void onItem(Object item) {
                    SelsaVex.SelsaVex &= 0xe;
                    applyDrawable((BitmapDrawable) item);
                }

                public void applyDrawable(BitmapDrawable bitmapDrawable) {
                    SelsaVex.SelsaVex &= 0xe;
                    if (bitmapDrawable != null) {
                        getCountryText(RoomInfoFragment.this).setCompoundDrawablePadding(Dimens.dp(6.67F));
                        getCountryText(RoomInfoFragment.this).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, bitmapDrawable, null);
                    }
                }
            });
        }
        countryText.setText(info.channelTitle);
        // A priority of 1 shows the private switch as on; any other value shows it off.
        privateSwitch.setSelected(info.getPriority() == 1);
        String.valueOf(info.getStatus());
        // 房间等级
        RoomInfo.Metrics metrics = info.getLevelInfo();
        if (metrics != null) {
            metrics.getCount();
            roomLevelText.setText(Formatter.format(ResourceUtils.getString(R.string.iguana_lv_num), metrics.getCount()));
            ImageLoader.getInstance().loadImage(metrics.label, roomLevelIcon);
        }

        // The comment count is kept and then compared. For example, 500 makes the room special,
        // 200 makes it a party room, and any other value, such as 100, leaves the viewer
        // read-only.
        roomStatus = info.getCommentCount();

        isSpecialRoom = info.getCommentCount() == 500;
        isPartyRoom = info.getCommentCount() == 200;

        // The arrow shows for managers, who can edit, and for viewers when there is a summary for
        // the popup to show.
        announcementArrow.setVisibility((isSpecialRoom || isPartyRoom || !Formatter.isBlank(info.getSummary())) ? View.VISIBLE : View.INVISIBLE);
        labelLayout.setVisibility(isSpecialRoom ? View.VISIBLE : View.GONE);

        // In the default environment the theme row is never shown. Elsewhere it appears for
        // managers unless CommonUtils.queryCount() returns 10.
        if (Strategycentertadvappinfo.isDefaultEnv()) {
            themeLayout.setVisibility(View.GONE);
        } else {
            themeLayout.setVisibility((isSpecialRoom || isPartyRoom) && CommonUtils.queryCount() != 10 ? View.VISIBLE : View.GONE);
        }

        // 嘉宾数量
        vipMemberText.setText(Formatter.format(ResourceUtils.getString(R.string.iguana_num_people), info.getGuestCount()));
        // The margin is changed on these params below and written back after the branch, whichever
        // way the branch went.
        ViewGroup.MarginLayoutParams vipMemberMarginLayoutParams = (ViewGroup.MarginLayoutParams) vipMemberText.getLayoutParams();

        // For example, a party room with 3 applications gets the badge created once and showing 3,
        // with an end margin of contentPadding. With 0 applications an existing badge is hidden
        // and the margin becomes itemEndMargin; if no badge was ever made, the margin is left as
        // it was.
        if ((isSpecialRoom || isPartyRoom) && info.getApplyCount() > 0) {
            if (badge == null) {
                badge = BadgeDrawable.create(vipMemberLayout.getContext());
                badge.setTextAppearance(R.style.IguanaTheme_MyBadge);
                badge.setBadgeGravity(Gravity.TOP | Gravity.END);
                badge.setBackgroundColor(ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_red));
                badge.setBadgeTextColor(ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_white));
                badge.setVerticalOffset(Dimens.badgeOffset);
                BadgeUtils.attachBadgeDrawable(badge, vipMemberText);
            }
            badge.setVisible(true);
            badge.setNumber(info.getApplyCount());
            vipMemberMarginLayoutParams.setMarginEnd(Dimens.contentPadding);
        } else {
            if (badge != null) {
                badge.setVisible(false);
                vipMemberMarginLayoutParams.setMarginEnd(Dimens.itemEndMargin);
            }
        }
        vipMemberText.setLayoutParams(vipMemberMarginLayoutParams);
        // Kept so the theme screen opened from onClick receives the current theme value.
        themeType = info.getSizeBytes();
        // 房间名称
        roomNameText.setText(info.getLastUpdated());

        // 房间ID
        roomIdText.setText(String.valueOf(roomId));
        // 公告
        announcementText.setText(info.getSummary());
        // 话题
        topicText.setText(info.getAuthor());
        // The score overrides the view count: 1 gives 3, 2 gives 4, 3 gives 5 and 8 gives 6. The
        // four values differ, so at most one override applies. For example, score 2 gives case 4,
        // the draw room string, while score 0 with view count 1 gives case 1. Results outside 1 to
        // 6 leave moodText unchanged.
        int moodType = info.getViewCount();
        int moodWithSing = info.getScore() == 1 ? 3 : moodType;
        int moodWithRadio = info.getScore() == 2 ? 4 : moodWithSing;
        int moodWithKtv = info.getScore() == 3 ? 5 : moodWithRadio;
        switch (info.getScore() == 8 ? 6 : moodWithKtv) {
            case 1:
                moodText.setText(ResourceUtils.getString(R.string.iguana_game_type_sing));
                break;

            case 2:
                moodText.setText(ResourceUtils.getString(R.string.iguana_radio_room));
                break;

            case 3:
                moodText.setText(ResourceUtils.getString(R.string.iguana_black_jack_room));
                break;

            case 4:
                moodText.setText(ResourceUtils.getString(R.string.iguana_draw_room));
                break;

            case 5:
                // Case 5 shows a different string in the default environment.
                moodText.setText(Strategycentertadvappinfo.isDefaultEnv() ? ResourceUtils.getString(R.string.iguana_dating_party) : ResourceUtils.getString(R.string.iguana_ktv));
                break;

            case 6:
                moodText.setText(ResourceUtils.getString(R.string.iguana_heart_match));
                break;
        }
        // The same image goes into the small avatar and into the full-screen preview that onClick
        // scales in.
        ImageLoader.getInstance().loadImage(info.getSignature(), backgroundImage);
        ImageLoader.getInstance().loadImage(info.getSignature(), fullImageView);
        // A rating of 1 means the room is collected. The value is passed to the host activity so
        // its control matches isCollected.
        isCollected = info.getRating() == 1;
        ((Adpgeven097viewActivity) getActivity()).setCollected(isCollected);

        // Every viewer can tap the announcement; onClick opens the editor for managers and the
        // read-only popup for others.
        announcementLayout.setOnClickListener(this);
        if (isSpecialRoom || isPartyRoom) {
            // 房主显示箭头
            roomNameLayout.setOnClickListener(this);
            topicLayout.setOnClickListener(this);
            moodLayout.setOnClickListener(this);
            blackListLayout.setVisibility(View.VISIBLE);
            privateSwitchLayout.setVisibility(View.VISIBLE);
        } else {
            // 其它人不显示箭头
            roomNameLayout.findViewById(R.id.iguana_setting_next_iv).setVisibility(View.INVISIBLE);
            topicLayout.findViewById(R.id.iguana_setting_next_iv).setVisibility(View.INVISIBLE);
            blackListLayout.setVisibility(View.GONE);
            privateSwitchLayout.setVisibility(View.GONE);
        }
        ((Adpgeven097viewActivity) getActivity()).setInfoVisible(!isSpecialRoom);
    }


    /**
     * Opens the topic editor with a 30-character limit and the trimmed row text. Its result returns
     * on event -532. Room type extras are added only after roomInfo has loaded.
     */
    private void openTopicEditor(View view) {
        // The text comes from the clicked row, which is topicLayout, so the editor starts with the
        // current topic.
        SelsaVex.SelsaVex &= 0xe;
        TextView textView = view.findViewById(R.id.iguana_setting_content_tv);
        openTopicEditor(getActivity(), textView.getText().toString().trim(), roomId, roomInfo);
    }

    /** The topic editor for roomId with the given text (also the room screen's, RoomDialogManager.showTopicEditor). */
    public static void openTopicEditor(FragmentActivity activity, String text, int roomId, VideoInfo roomInfo) {
        Intent intent = new Intent(activity, VideolayerfeedpageswitchhandlerActivity.class);
        TextInputParams textInputParams = new TextInputParams();

        textInputParams.maxLength = 30;
        textInputParams.hint = Formatter.format(ResourceUtils.getString(R.string.iguana_can_input_word), textInputParams.maxLength);
        textInputParams.ratio = 0.0;
        textInputParams.title = ResourceUtils.getString(R.string.iguana_talk_topic);
        // The callback holds only the room id. The editor passes the typed text to save, which
        // runs the word check and then sends requestSetRoomTitle.
        textInputParams.saveCallback = new TopicEditCallback(roomId);
        textInputParams.eventCode = -532;
        textInputParams.text = text;

        intent.putExtra(VideolayerfeedpageswitchhandlerActivity.EXTRA_ITEM, textInputParams);
        intent.putExtra(VideolayerfeedpageswitchhandlerActivity.EXTRA_SINGLE_LINE, true);
        intent.putExtra(VideolayerfeedpageswitchhandlerActivity.EXTRA_TOPIC_MODE, true);
        if (roomInfo != null) {
            intent.putExtra(VideolayerfeedpageswitchhandlerActivity.EXTRA_START_LIMIT, roomInfo.getViewCount());
            intent.putExtra(VideolayerfeedpageswitchhandlerActivity.EXTRA_END_LIMIT, roomInfo.getScore());
        }
        ActivityRouter.startActivitySafely(activity, intent);
    }

    /**
     * The member list opens on the manage tab only while the badge is visible, which means there
     * are pending applications. Otherwise it gets an empty tab value.
     */
    private void openMemberList() {
        SelsaVex.SelsaVex &= 0xe;
        JxcategoryfactoryActivity.start(roomId,
                roomStatus,
                (null != badge && badge.isVisible()) ?
                        JxcategoryfactoryActivity.getTAB_MANAGE() : "");
    }

    /**
     * The black list screen receives only the room id.
     */
    private void openBlackList() {
        SelsaVex.SelsaVex &= 0xe;
        Intent blackListact = new Intent(getActivity(), DomainmodelActivity.class);
        blackListact.putExtra(DomainmodelActivity.EXTRA_ROOM_ID, roomId);
        startActivity(blackListact);
    }

    /**
     * Opens the multi-line editor with a 200-character limit. Its result returns on event -509,
     * and AnnouncementEditCallback sends the new notice.
     */
    private void openAnnouncementEditor(View view) {
        SelsaVex.SelsaVex &= 0xe;
        TextView textView = view.findViewById(R.id.iguana_setting_content_tv);
        Intent intent = new Intent(getActivity(), EditTextActivity.class);
        TextInputParams textInputParams = new TextInputParams();
        textInputParams.text = announcementText.getText().toString();

        textInputParams.hint = Formatter.format(ResourceUtils.getString(R.string.iguana_can_input_word), 200);
        textInputParams.maxLength = 200;

        textInputParams.ratio = 0.0;
        textInputParams.title = ResourceUtils.getString(R.string.iguana_room_announcement_edit);
        textInputParams.saveCallback = new AnnouncementEditCallback(roomId);
        textInputParams.eventCode = -509;
        // This replaces the earlier text assignment with the trimmed text of the clicked row. The
        // clicked row is announcementLayout, so both read announcementText.
        textInputParams.text = textView.getText().toString().trim();

        intent.putExtra(EditTextActivity.EXTRA_EDIT_INFO, textInputParams);
        intent.putExtra(EditTextActivity.EXTRA_MULTI_LINE, true);
        intent.putExtra(EditTextActivity.EXTRA_RICH_MODE, true);
        ActivityRouter.startActivitySafely(getActivity(), intent);
    }

    /**
     * Opens the name editor with a 20-character limit. Its result returns on event -507, and
     * NameEditCallback sends the new name.
     */
    private void openNameEditor(View view) {
        SelsaVex.SelsaVex &= 0xe;
        TextView textView = view.findViewById(R.id.iguana_setting_content_tv);
        Intent intent = new Intent(getActivity(), EditTextActivity.class);
        TextInputParams textInputParams = new TextInputParams();
        textInputParams.text = roomNameText.getText().toString();

        textInputParams.hint = Formatter.format(ResourceUtils.getString(R.string.iguana_can_input_word), 20);
        textInputParams.maxLength = 20;
        textInputParams.ratio = 0.0;
        textInputParams.title = ResourceUtils.getString(R.string.iguana_room_name);
        textInputParams.saveCallback = new NameEditCallback(roomId);
        textInputParams.eventCode = -507;
        textInputParams.text = textView.getText().toString().trim();

        intent.putExtra(EditTextActivity.EXTRA_EDIT_INFO, textInputParams);
        intent.putExtra(EditTextActivity.EXTRA_MULTI_LINE, true);
        intent.putExtra(EditTextActivity.EXTRA_RICH_MODE, true);
        ActivityRouter.startActivitySafely(getActivity(), intent);
    }

    /**
     * Does nothing when the fragment is not active. A blank announcement gives a "no bulletin"
     * message instead of a popup.
     */
    private void showAnnouncementPopup(View view) {
        SelsaVex.SelsaVex &= 0xe;
        if (!isActive()) {
            return;
        }
        if (!Formatter.isBlank(announcementText.getText().toString())) {
            LinearLayout inflate = new LinearLayout(getContext());
            inflate.setPaddingRelative(Dimens.popupPadding, 0, Dimens.popupPadding, 0);
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
            textView.setText(announcementText.getText().toString());
            textView.setTextColor(ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_t1));
            textView.setBackgroundResource(R.drawable.iguana_shape_bg_yellow30_r10);

            textView.setPaddingRelative(Dimens.contentPadding, Dimens.contentPadding, Dimens.contentPadding, Dimens.contentPadding);
            inflate.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            GradientBuilder.Companion.with(textView).applyBackground(ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_a1), Dimens.cornerRadius);

            MagicPopupWindow popupMenu = new MagicPopupWindow(getActivity());
            popupMenu.setContentView(inflate);
            popupMenu.setAnimationStyle(R.style.IguanaAnimation_Message);
            popupMenu.setDimEnabled(false);

            // Show the popup right below the clicked row
            int[] iArr = new int[2];
            view.getLocationOnScreen(iArr);
            popupMenu.showAtLocation(view, Gravity.TOP, 0, iArr[1] + view.getMeasuredHeight());
            return;
        }
        showText(ResourceUtils.getString(R.string.iguana_no_bulletin));
    }

    /**
     * Every event first dismisses loadingDialog. Edit events apply their data only when
     * event.cancelable is true.
     */
    @Override
    public void onEvent(EventDispatcher.Event event) {
        SelsaVex.SelsaVex &= 0xe;
        loadingDialog.dismiss();
        switch (event.code) {
            // 更新话题
            case -532:
                if (event.cancelable) {
                    topicText.setText((String) event.data);
                }
                break;

            // Event 6107 closes the host activity.
            case 6107:
                getActivity().finish();
                break;

            // Dismisses the LoadingDialogs dialog from uploadRoomAvatar. On success with a file,
            // the upload is shown and the break skips the network check. Otherwise a toast appears
            // only when offline.
            case -510: {
                LoadingDialogs.dismissDialog();
                if (event.cancelable) {
                    if (bgImageFile != null) {
                        backgroundImage.setImageBitmap(BitmapFactory.decodeFile(bgImageFile.getAbsolutePath()));
                        break;
                    }
                }
                if (!NetworkUtils.isConnected()) {
                    ToastUtil.showRes(Strategycentertadvappinfo.requireInstance(), R.string.iguana_net_is_invalid_tip);
                }
                break;
            }

            case -509:

                if (event.cancelable) {
                    announcementText.setText((String) event.data);
                }
                break;

            case -507:
                if (event.cancelable) {
                    roomNameText.setText((String) event.data);
                }
                break;

            // -506 updates the topic row in the same way as -532.
            case -506:
                if (event.cancelable) {
                    topicText.setText((String) event.data);
                }
                break;
            // Collect results carry the room id as an Integer, and results for other rooms are
            // ignored. On success the flag, the toast and the host activity are all updated.
            case -502:
                if (((Integer) event.data) == roomId) {
                    if (event.cancelable) {
                        isCollected = true;
                        ToastUtil.showString(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_collect_success));
                        ((Adpgeven097viewActivity) getActivity()).setCollected(true);
                    }
                }
                break;
            case -503:
                if (((Integer) event.data) == roomId) {
                    if (event.cancelable) {
                        isCollected = false;
                        ToastUtil.showString(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_cancel_collect_success));
                        ((Adpgeven097viewActivity) getActivity()).setCollected(false);
                    }
                }
                break;
        }
    }

    /**
     * state is the private state the server reports. The switch changes only on success. On
     * failure, a toast appears only when offline.
     */
    @Override
    public void onStateChecked(boolean success, int state) {
        SelsaVex.SelsaVex &= 0xe;
        LoadingDialogs.dismissDialog();
        // Checking privateSwitch for null covers a callback that arrives before initViews.
        if (success && privateSwitch != null) {
            privateSwitch.setSelected(state == 1);
        } else if (!NetworkUtils.isConnected()) {
            ToastUtil.showRes(Strategycentertadvappinfo.requireInstance(), R.string.iguana_net_is_invalid_tip);
        }
    }

    /**
     * Member list results are not used by this screen.
     */
    @Override
    public void onMembersLoaded(boolean success, int total, List<UserProfile> chatUsers, int position) {
        SelsaVex.SelsaVex &= 0xe;
    }

    /**
     * Only request 1, the one sent by loadRoomInfo, is handled; request 0 and other ids are
     * ignored. A failed load closes the dialog and leaves the rows as initViews set them.
     */
    @Override
    public void onInfoLoaded(boolean success, VideoInfo roomInfo, int requestId) {
        SelsaVex.SelsaVex &= 0xe;
        switch (requestId) {
            case 0:
                break;
            case 1:
                loadingDialog.dismiss();
                if (success && roomInfo != null) {
                    this.roomInfo = roomInfo;
                    bindRoomInfo(roomInfo);
                    return;
                }
                return;
        }
    }

    /**
     * The listener is added before loadRoomInfo sends its request, so the reply cannot arrive
     * before the fragment is listening. initViews runs before loadRoomInfo because it creates
     * loadingDialog.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onActivityCreated(savedInstanceState);
        RoomRequests.getInstance().addListener(this);
        initViews();
        loadRoomInfo();
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        return inflater.inflate(R.layout.iguana_fragment_kroom_info, container, false);
    }

    /**
     * Events reach onEvent only for codes in this list, so a new case added to onEvent also needs
     * its code added here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        EventDispatcher.getInstance().subscribe(this, -510, -509, -507, -506, -502, -503, -532, 6107);
    }

    /**
     * Both registrations are removed, so dispatched events and room callbacks stop reaching the
     * fragment once it is gone.
     */
    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        EventDispatcher.getInstance().unsubscribe(this);
        RoomRequests.getInstance().removeListener(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    /**
     * A collected room sends requestLockRoom and any other sends requestLockStatus. The -502 and
     * -503 cases in onEvent then set isCollected from the result.
     */
    public void toggleCollect() {
        SelsaVex.SelsaVex &= 0xe;
        loadingDialog.show();
        if (isCollected) {
            RoomRequests.getInstance().requestLockRoom(roomId);
        } else {
            RoomRequests.getInstance().requestLockStatus(roomId);
        }
    }

    /**
     * Shows the photo source dialog with a 1.0 ratio. The chosen photos are handed to an
     * AdapterItemListener built with this fragment.
     */
    public void pickRoomAvatar() {
        SelsaVex.SelsaVex &= 0xe;
        PhotoSourceDialog.INSTANCE.showPhotoOptionsBasic(getActivity(),
                ResourceUtils.getString(R.string.iguana_upload_room_avatar),
                1.0F,
                new AdapterItemListener(this, 1));
    }

    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        switch (view.getId()) {
            case R.id.iguana_room_andim_layout:
                openMemberList();
                break;

            case R.id.iguana_room_black_list_layout:
                openBlackList();
                break;

            case R.id.iguana_room_label_layout:
                MembershipActivity.startWithRoute(TextKey.SecondKey.INSTANCE.getValue());
                break;

            case R.id.iguana_room_announcement_layout:
                if (isSpecialRoom || isPartyRoom) {
                    openAnnouncementEditor(view);
                } else {
                    showAnnouncementPopup(view);
                }
                break;

            case R.id.iguana_iv_private_switch:

                LoadingDialogs.showDialog(getActivity());
                // Asks for the opposite of what the switch shows: selected sends 0 and unselected
                // sends 1. The switch changes only when onStateChecked reports success.
                RoomRequests.getInstance().checkRoomState(roomId, view.isSelected() ? 0 : 1);
                break;

            case R.id.iguana_rl_room_experience:
                // The room level row opens a web page whose address is AppConfig.historyFilePath
                // formatted with 3.
                PalertviewdelegateActivity.launchWithUrl(Strategycentertadvappinfo.requireInstance(), Formatter.format(AppConfig.historyFilePath, 3));
                break;

            case R.id.iguana_room_room_avater_layout:
                if (isSpecialRoom || isPartyRoom) {
                    pickRoomAvatar();
                } else {
                    // Viewers get a 300 ms preview that grows from zero to full size around the
                    // horizontal center and a quarter of the height. The full image case below
                    // plays the reverse and hides it.
                    Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.25f);
                    animation.setDuration(300);
                    fullImageLayout.startAnimation(animation);
                    fullImageLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.iguana_full_image_layout:
                Animation animation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.25f);
                animation.setDuration(300);
                fullImageLayout.startAnimation(animation);
                fullImageLayout.setVisibility(View.INVISIBLE);

                break;
            case R.id.iguana_room_type_layout:
                // Name, topic and theme clicks do nothing for viewers, so the editors stay closed
                // to them.
                if (isSpecialRoom || isPartyRoom) {
                    openTopicEditor(view);
                }
                break;

            case R.id.iguana_room_theme_layout:
                if (isSpecialRoom | isPartyRoom) {
                    Intent intent = new Intent(getActivity(), RoomThemeActivity.class);
                    intent.putExtra(RoomThemeActivity.EXTRA_THEME_FIRST, roomId);
                    intent.putExtra(RoomThemeActivity.EXTRA_THEME_SECOND, themeType);
                    ActivityRouter.startActivitySafely(getActivity(), intent);
                }
                break;

            case R.id.iguana_room_rname_layout:
                if (isSpecialRoom || isPartyRoom) {
                    openNameEditor(view);
                }
                break;
        }
    }

    /**
     * Adds both offsets to value and logs the sum. For example, with the default offsets 300 and
     * 400, a value of 100 returns 800.
     */
    public long computeTimeout(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondOffset + firstOffset + value;
        logTimestamp(total);
        return total;
    }

    /**
     * Passes the value, a new empty StringBuilder and a decoded suffix to TraceHelper.trace.
     * Nothing is returned.
     */
    public void logTimestamp(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        TraceHelper.trace("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    /**
     * Static accessor that the anonymous image listener in bindRoomInfo uses to reach countryText.
     */
    public static TextView getCountryText(RoomInfoFragment roomInfoFragment) {
        SelsaVex.SelsaVex &= 0xe;
        return roomInfoFragment.countryText;
    }

    /**
     * These offsets are read only by computeTimeout. Being transient, they are left out of Java
     * serialization.
     */
    public transient long firstOffset = 300L;
    public transient long secondOffset = 400L;

    /**
     * Save callback for the topic editor. It holds only the room id, so it keeps no reference to
     * the fragment.
     */
    public static final class TopicEditCallback extends EditTextActivity.SaveCallback {

        public TopicEditCallback(int roomId) {
            this.roomId = roomId;
        }

        @Override
        public void save(String text) {
            SelsaVex.SelsaVex &= 0xe;
            // The update is sent only when the word check reports no failure. On failure the
            // LoadingDialogs dialog is dismissed and nothing is sent.
            WordFilter.fetchWordStatus(text, new Function2<String, Boolean, Unit>() {
                @Override
                public Unit invoke(String word, Boolean failed) {
                    SelsaVex.SelsaVex &= 0xe;
                    if (!failed) {
                        RoomRequests.getInstance().requestSetRoomTitle(roomId, text);
                    } else {
                        LoadingDialogs.dismissDialog();
                    }
                    return null;
                }
            });
        }

        public void logTimestamp(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringDecoder.decode("OiY+bycx=");
            TraceHelper.trace("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
        }

        /**
         * Same sum as the outer class's computeTimeout: 400 plus 300 plus value, which is logged
         * and returned.
         */
        public long computeTimeout(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = secondOffset + firstOffset + value;
            logTimestamp(total);
            return total;
        }

        public final int roomId;

        public transient long firstOffset = 300L;
        public transient long secondOffset = 400L;

    }

    /**
     * Save callback for the announcement editor. It sends requestSetNotice only after the word
     * check passes.
     */
    public static final class AnnouncementEditCallback extends EditTextActivity.SaveCallback {

        public AnnouncementEditCallback(int roomId) {
            this.roomId = roomId;
        }

        @Override
        public void save(String text) {
            SelsaVex.SelsaVex &= 0xe;
            WordFilter.fetchWordStatus(text, new Function2<String, Boolean, Unit>() {
                @Override
                public Unit invoke(String word, Boolean failed) {
                    SelsaVex.SelsaVex &= 0xe;
                    // The failed flag is a Boolean unboxed here. Passing sends the notice for
                    // roomId, and failing closes the loading dialog instead.
                    if (!failed) {
                        RoomRequests.getInstance().requestSetNotice(roomId, text);
                    } else {
                        LoadingDialogs.dismissDialog();
                    }
                    return null;
                }
            });
        }

        public void logTimestamp(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringDecoder.decode("OiY+bycx=");
            TraceHelper.trace("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
        }

        /**
         * Same sum and logging as computeTimeout in the outer class.
         */
        public long computeTimeout(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = secondOffset + firstOffset + value;
            logTimestamp(total);
            return total;
        }

        public final int roomId;

        public transient long firstOffset = 300L;
        public transient long secondOffset = 400L;

    }

    /**
     * Save callback for the name editor. It sends requestSetRoomName only after the word check
     * passes.
     */
    public static final class NameEditCallback extends EditTextActivity.SaveCallback {

        public NameEditCallback(int roomId) {
            this.roomId = roomId;
        }

        @Override
        public void save(String text) {
            SelsaVex.SelsaVex &= 0xe;
            WordFilter.fetchWordStatus(text, new Function2<String, Boolean, Unit>() {
                @Override
                public Unit invoke(String word, Boolean failed) {
                    SelsaVex.SelsaVex &= 0xe;
                    // A passing check sends the new name for roomId. Its result returns to the
                    // fragment on event -507.
                    if (!failed) {
                        RoomRequests.getInstance().requestSetRoomName(roomId, text);
                    } else {
                        LoadingDialogs.dismissDialog();
                    }
                    return null;
                }
            });
        }

        public void logTimestamp(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringDecoder.decode("OiY+bycx=");
            TraceHelper.trace("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
        }

        /**
         * Same sum and logging as computeTimeout in the outer class.
         */
        public long computeTimeout(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = secondOffset + firstOffset + value;
            logTimestamp(total);
            return total;
        }

        public final int roomId;

        public transient long firstOffset = 300L;
        public transient long secondOffset = 400L;

    }

}
