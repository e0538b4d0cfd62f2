/*
 * Shows one feed entry (a BookInfo) as a card: initView inflates the layout once and wires the
 * lists, adapters and like animation, then bind fills every view from an item and installs click
 * handlers that open detail, gift, comment, profile or picture screens. The field dataItem holds
 * the item last passed to bind, and several handlers and the party request read it when they run,
 * so a recycled card acts on its newest item. Items with status 100 show a party block instead of
 * the text, filled by bindPartyInfo either from data already on the item or after requestPartyInfo
 * fetches it. setState and showPublishTime change visibilities that bind tests, so they must be
 * called before bind to affect it.
 */
package selraren.greater.presponse.sorting.repetition.duer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.presponse.pennyweight.apache.PfilehandlelifecycledelegateView;
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.presponse.sorting.repetition.forestry.ContactuserurlhandlerActivity;
import selraren.greater.presponse.sorting.repetition.forestry.JfileuploaduploadvideoinforspActivity;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.HomecleanhistorymodelActivity;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;
import selraren.greater.safely.keypath.AfstreamingmultipartformdataLayout;
import selraren.greater.safely.keypath.CampcriclemodelView;
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;
import selraren.greater.safely.keypath.SafeGridLayoutManager;
import selraren.greater.safely.keypath.Uadjustdetailvalue;
import selraren.greater.safely.keypath.ValbumpreviewsView;

import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.BlacklistManager;
import unnamed.StringFormatter;
import unnamed.TextTruncator;
import unnamed.ApiResponse;
import unnamed.ImageLoader;
import unnamed.TopicClickAction;
import unnamed.AppConfig;
import unnamed.ResourceUtils;
import unnamed.ToastHelper;
import unnamed.PictureAdapter;
import unnamed.ActivityRouter;
import unnamed.ApiParams;
import unnamed.SourceInfo;
import unnamed.BookInfo;
import unnamed.BaseAdapter2;
import unnamed.ItemEventHub;
import unnamed.HttpClient2;
import unnamed.AnimationListener;
import unnamed.StringResolver;
import unnamed.MomentAdapter;
import unnamed.TopicAdapter;
import unnamed.DialogHelper;
import unnamed.GiftAdapter;
import unnamed.TimeFormatter;
import unnamed.Logger4;
import unnamed.PartyParams;
import unnamed.EventParams;
import unnamed.Dimens;
import unnamed.UiHelpers;
import unnamed.ResponseConverter;

public class MomentCardView extends FrameLayout {
    public CampcriclemodelView userAvatar1;
    /**
     * Set by setMoreListener and read on every click of the more icon; while it is null that click
     * does nothing.
     */
    public MomentCardView.MoreActionListener moreListener;

    public ImageView moreIcon;
    public TextView publishTimeText;
    public TextView publishTimeText2;

    public RecyclerView picList;
    /**
     * Holds the item's picture keywords for the grid in picList.
     */
    public PictureAdapter avatarAdapter;

    /**
     * 互动礼物
     */
    public LinearLayout giftLayout;
    public RecyclerView giftList;
    /**
     * Holds at most one entry, the item's category, filled at the end of bind.
     */
    public TopicAdapter topicAdapter;
    public GiftAdapter giftAdapter;
    /**
     * 魅力值
     */
    public TextView charmText;

    public TextView commentCountText;
    public TextView likeCountText;

    public LinearLayout infoLayout;

    /**
     * 话题
     */
    public RecyclerView topicList;
    /**
     * Its click handler, set in bind, posts the default blacklist action for the item's page size.
     */
    public TextView followText;

    public View userLayout;
    public TextView nickText;
    public ImageView inRoomIcon;

    /**
     * Avatar of the party block; bindPartyInfo loads the party avatar URL into it.
     */
    public Uadjustdetailvalue avatarView;

    /**
     * Its visibility decides in bind whether the in-room and online icons are evaluated at all.
     */
    public ValbumpreviewsView avatarPreview;
    /**
     * 用户昵称
     */
    public AfstreamingmultipartformdataLayout nickLayout;
    public TextView sexText;
    public TextView areaText;
    public PfilehandlelifecycledelegateView dynamicText;
    /**
     * Item last passed to bind, possibly null; handlers that read it at click time always use the
     * newest item, not the one current when they were created.
     */
    public BookInfo dataItem;
    public ImageView commentIcon;
    /**
     * Its selected flag mirrors the like state, and the animation callbacks use it to choose which
     * end frame to hold.
     */
    public PlatformbasesourcedatainfoView likeAnimView;
    public RelativeLayout birthdayLayout;

    public TextView dateText;
    public TextView contentText;
    public TextView statusText;
    public CampcriclemodelView userAvatar2;

    public CampcriclemodelView userAvatar3;

    public TextView usersNumText;
    public TextView joinText;
    public ImageView onlineIcon;
    public ImageView rankIcon;
    /**
     * Mode set through setState: 0 after construction, 1 lets the owner open the gift list from
     * the gift row, and 5 shows the second publish time.
     */
    public int state;


    /**
     * Each of the three constructors sets state to 0 and then calls initView, so the child views
     * exist whichever constructor creates the card.
     */
    public MomentCardView(@NonNull Context context) {
        super(context);
        this.state = 0;
        this.initView();
    }

    public MomentCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.state = 0;
        this.initView();
    }

    /**
     * Must run once per instance, which the constructors ensure: View.inflate with this as parent
     * attaches the layout to the card, so a second call would add another copy of it. Every field
     * it assigns is later used by bind and the other setters without null checks.
     */
    public void initView() {
        SelsaVex.SelsaVex &= 0xe;
        View root = View.inflate(this.getContext(), R.layout.iguana_dynamic_recy_item_dynamic, this);
        this.likeAnimView = root.findViewById(R.id.iguana_svga_like);
        // One loop, no autoplay and frames kept after stop, so the view rests on whatever frame
        // stepToPercentage or the finished callback chooses.
        this.likeAnimView.setLoops(1);
        this.likeAnimView.setAutoPlay(false);
        this.likeAnimView.setClearsAfterStop(false);
        this.likeAnimView.setCallback(new AnimationListener() {
            @Override
            public void onPause() {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onFinished() {
                SelsaVex.SelsaVex &= 0xe;
                // keep the final frame that matches the like state
                if (MomentCardView.getLikeAnimView(MomentCardView.this).isSelected()) {
                    MomentCardView.getLikeAnimView(MomentCardView.this).stepToPercentage(1.0D, false);
                } else {
                    MomentCardView.getLikeAnimView(MomentCardView.this).stepToPercentage(0.0D, false);
                }

            }

            @Override
            public void onRepeat() {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onStep(int frame, double percentage) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
        this.birthdayLayout = root.findViewById(R.id.iguana_rl_birthday);
        TextView tagText = root.findViewById(R.id.iguana_tv_tag);
        this.avatarView = (Uadjustdetailvalue)UiHelpers.setTextAndFind(R.string.iguana_exclusive_birthday_party, tagText, root, R.id.iguana_riv_avatar);
        this.nickText = root.findViewById(R.id.iguana_tv_nick);
        this.dateText = root.findViewById(R.id.iguana_tv_date);
        this.statusText = root.findViewById(R.id.iguana_tv_statu);
        this.contentText = root.findViewById(R.id.iguana_tv_content);
        this.userAvatar1 = root.findViewById(R.id.iguana_riv_user_avatar_1);
        this.userAvatar2 = root.findViewById(R.id.iguana_riv_user_avatar_2);
        this.userAvatar3 = root.findViewById(R.id.iguana_riv_user_avatar_3);
        this.usersNumText = root.findViewById(R.id.iguana_tv_users_num);
        this.joinText = root.findViewById(R.id.iguana_tv_join);
        this.inRoomIcon = (ImageView)UiHelpers.setTextAndFind(R.string.iguana_reservation, this.joinText, root, R.id.iguana_iv_in_the_room);
        this.onlineIcon = root.findViewById(R.id.iguana_tv_on_line);
        root.findViewById(R.id.iguana_tvStatus);
        this.rankIcon = root.findViewById(R.id.iguana_ivRank);
        this.followText = root.findViewById(R.id.iguana_tvFollow);
        this.topicList = (RecyclerView)UiHelpers.setTextAndFind(R.string.iguana_focus, this.followText, root, R.id.iguana_rv_dynamic_topic);
        // clickListener is an instance field initializer, which Java runs after super() and before
        // the constructor body, so it is already set here; removing before adding keeps it from
        // being registered twice on the list.
        this.topicList.removeOnItemTouchListener(this.clickListener);
        this.topicList.addOnItemTouchListener(this.clickListener);
        // Orientation 0 is horizontal, not reversed, so topic chips run left to right.
        this.topicList.setLayoutManager(new ScrollOverrideLinearLayoutManager(this.getContext(), 0, false));
        this.topicAdapter = new TopicAdapter();
        this.topicList.setAdapter(this.topicAdapter);
        this.avatarPreview = root.findViewById(R.id.iguana_gsv_user_avatar);
        this.nickLayout = root.findViewById(R.id.iguana_nl_user_nick);
        this.nickLayout.getNickView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
        // Color.parseColor throws IllegalArgumentException if the resolved text is not a valid
        // color string, which would fail the whole inflation.
        this.nickLayout.getNickView().setTextColor(Color.parseColor(StringResolver.decode("UFJYHVpDUg===")));
        this.nickLayout.getNickView().setIncludeFontPadding(false);
        this.sexText = root.findViewById(R.id.iguana_tvUserSex);
        this.areaText = root.findViewById(R.id.iguana_tv_user_area);
        this.picList = root.findViewById(R.id.iguana_rv_pic);
        this.picList.removeOnItemTouchListener(this.clickListener);
        this.picList.addOnItemTouchListener(this.clickListener);
        // Starts with three columns; bind switches to a single column when an item has exactly one
        // picture.
        this.picList.setLayoutManager(new SafeGridLayoutManager(this.getContext(), 3));
        // Nested scrolling is off so the grid does not scroll on its own inside the surrounding
        // feed list.
        this.picList.setNestedScrollingEnabled(false);
        this.avatarAdapter = new PictureAdapter();
        this.picList.setAdapter(this.avatarAdapter);
        // Adds the horizontal and row spacing computed in SpacingItemDecoration.
        this.picList.addItemDecoration(new MomentCardView.SpacingItemDecoration());
        this.moreIcon = root.findViewById(R.id.iguana_iv_more);
        root.findViewById(R.id.iguana_rl_user_info);
        this.dynamicText = root.findViewById(R.id.iguana_ftv_dynamic_text);
        this.giftLayout = root.findViewById(R.id.iguana_ll_dynamic_info_gift);
        this.giftList = root.findViewById(R.id.iguana_rv_dynamic_gift);
        // Horizontal with reverseLayout true, so gifts are laid out starting from the end side of
        // the row.
        this.giftList.setLayoutManager(new ScrollOverrideLinearLayoutManager(this.getContext(), 0, true));
        this.giftAdapter = new GiftAdapter();
        this.giftList.setAdapter(this.giftAdapter);
        this.charmText = root.findViewById(R.id.iguana_tv_charm_for_gift);
        this.commentIcon = root.findViewById(R.id.iguana_svga_comment);
        this.commentIcon.setImageResource(R.drawable.iguana_dynamic_info_comment);
        this.commentCountText = root.findViewById(R.id.iguana_tv_dynamic_info_comment);
        this.likeCountText = root.findViewById(R.id.iguana_tv_dynamic_info_like);
        this.infoLayout = root.findViewById(R.id.iguana_ll_dynamic_info);
        this.publishTimeText = root.findViewById(R.id.iguana_tvPublishTime);
        this.publishTimeText2 = root.findViewById(R.id.iguana_tvPublishTime2);
        this.userLayout = root.findViewById(R.id.iguana_userLyaout);
        this.dynamicText.setLineSpacing(8.0F);
    }

    /**
     * Fills the party block from a SourceInfo. Each of the three joined-user avatars is shown only
     * when the join count reaches its slot and the user list has that many entries; for example
     * join count 5 with two users in the list shows avatars 1 and 2 and hides avatar 3. The count
     * text always uses the join count, not the list size.
     */
    public void bindPartyInfo(final SourceInfo info, final int partyType) {
        SelsaVex.SelsaVex &= 0xe;
        ImageLoader.getInstance().loadImage(info.getAvatarUrl(), this.avatarView);
        this.nickText.setText(info.getNickname());
        this.dateText.setText(info.getStartDate() + StringResolver.decode("U0xL=") + info.getEndDate());
        this.statusText.setText(info.getStatusText());
        this.contentText.setText(info.getContent());
        if (info.getJoinCount() >= 1 && info.getJoinUsers() != null && info.getJoinUsers().size() > 0) {
            this.userAvatar1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(info.getJoinUsers().get(0).getUrl(), this.userAvatar1);
        } else {
            this.userAvatar1.setVisibility(View.GONE);
        }

        if (info.getJoinCount() >= 2 && info.getJoinUsers() != null && info.getJoinUsers().size() > 1) {
            this.userAvatar2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(info.getJoinUsers().get(1).getUrl(), this.userAvatar2);
        } else {
            this.userAvatar2.setVisibility(View.GONE);
        }

        if (info.getJoinCount() >= 3 && info.getJoinUsers() != null && info.getJoinUsers().size() > 2) {
            this.userAvatar3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(info.getJoinUsers().get(2).getUrl(), this.userAvatar3);
        } else {
            this.userAvatar3.setVisibility(View.GONE);
        }

        this.usersNumText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_party_join_users), new Object[]{info.getJoinCount()}));
        // The join button shows only when the user has not joined and the party state is 0 or 1;
        // for example state 2 hides it even for a user who has not joined.
        boolean canJoin = !info.isJoined() && (info.getState() == 0 || info.getState() == 1);
        this.joinText.setVisibility(canJoin ? View.VISIBLE : View.GONE);
        // The listener captures this call's info and partyType, and each call replaces the
        // previous listener, so a reused card never joins an earlier party.
        this.joinText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                MomentCardView.joinParty(MomentCardView.this, v, partyType, info);
            }
        });
    }
    /**
     * Parses the item's formatted content as a JSON object twice and reads two int values with
     * optInt, which yields 0 for a missing key; the first goes into the detail request, the second
     * is handed to bindPartyInfo as its partyType. Content that is not a JSON object raises
     * JSONException, which is printed and leaves the party block unfilled.
     */
    private void requestPartyInfo(BookInfo bookInfo) {
        SelsaVex.SelsaVex &= 0xe;

        try {
            final int partyId = (new JSONObject(bookInfo.getFormattedContent())).optInt(StringResolver.decode("EgIfZw0=="));
            final int roomId = (new JSONObject(bookInfo.getFormattedContent())).optInt(StringResolver.decode("AQgP="));
            HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyAh8ADhUVbxEAMB0HBGwQOQU=="));
            params.put(StringResolver.decode("EgIfZw0=="), partyId);
            HttpClient2.requestPartyDetail(params, new ResponseConverter<ApiResponse<SourceInfo>>() {
                public void handleResponse(int code, ApiResponse<SourceInfo> response, int requestId, Object extra) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Only a successful response with data, for the item still bound, is bound.
                    // Errors leave the card as it was.
                    if (response.isSuccess() && response.data != null && MomentCardView.this.dataItem == bookInfo) {
                        MomentCardView.this.bindPartyInfo(response.data, roomId);
                    }

                }

                @Override
                public void onError(int code, String message, int requestId, Object extra) {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onResult(int code, ApiResponse<SourceInfo> result, int requestId, Object extra) {
                    SelsaVex.SelsaVex &= 0xe;
                    // onResult forwards to handleResponse, so every result passes the same
                    // success, data and still-bound checks.
                    handleResponse(code, (ApiResponse) result, requestId, extra);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Static entry used by the join button's handler; it only forwards to the instance method on
     * the given card.
     */
    public static void joinParty(MomentCardView sessionView, View view, int partyType, SourceInfo info) {
        SelsaVex.SelsaVex &= 0xe;
        sessionView.sendJoinRequest(view, partyType, info);
    }

    /**
     * Reports a tracking event carrying the party id, shows a progress dialog on the top activity
     * and posts the join request built by PartyParams.build from the party type and the id as
     * text. The dialog is dismissed on every outcome: in handleResponse whether or not the call
     * succeeded, and in onError.
     */
    private void sendJoinRequest(final View joinView, int partyType, SourceInfo info) {
        SelsaVex.SelsaVex &= 0xe;
        (new EventParams.TrackBuilder(StringResolver.decode("EhEbcRoFA10RBhARBDRPCgQIWBsAAA==="))).put(StringResolver.decode("Aw4YRx0ZDkA=="), StringResolver.decode("luntytPbhKTakvny=")).put(StringResolver.decode("BxgbSw==="), String.valueOf(info.getPartyId())).build().report();
        DialogHelper.showDialog(ActivityRouter.getTopActivity());
        // Concatenating with the empty string turns the numeric id into the text form the params
        // builder takes.
        HashMap<String, Object> params = PartyParams.build(partyType, "" + info.getId());
        HttpClient2.post(AppConfig.baseLogPath, params, new ResponseConverter<ApiResponse<JSONObject>>() {
            public void handleResponse(int code, ApiResponse<JSONObject> response, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                if (response.isSuccess()) {
                    // Only the clicked view is hidden; the SourceInfo passed in is not changed by
                    // this handler.
                    joinView.setVisibility(View.GONE);
                    ToastHelper.show(joinView.getContext(), ResourceUtils.getString(R.string.iguana_join_activity_success));
                }

            }

            @Override
            public void onError(int code, String message, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
            }

            @Override
            public void onResult(int code, ApiResponse<JSONObject> result, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                handleResponse(code, (ApiResponse) result, requestId, extra);
            }
        });
    }

    /**
     * Stores the mode and changes at most one view: 0 hides the rank icon, 5 shows the second
     * publish time, and other values are only stored. Nothing is made visible again when switching
     * back, so a later call cannot undo an earlier one.
     */
    public void setState(int state) {
        SelsaVex.SelsaVex &= 0xe;
        this.state = state;
        if (state == 0) {
            this.rankIcon.setVisibility(View.GONE);
        } else if (state == 5) {
            this.publishTimeText2.setVisibility(View.VISIBLE);
        }

    }

    public void hideInfo() {
        SelsaVex.SelsaVex &= 0xe;
        // Hides the row of gift, comment and like counts without changing their contents.
        this.infoLayout.setVisibility(View.GONE);
    }

    /**
     * Hiding the avatar preview and user layout makes bind skip the status icons and the profile
     * click wiring.
     */
    public void hideAllViews() {
        SelsaVex.SelsaVex &= 0xe;
        this.avatarPreview.setVisibility(View.GONE);
        this.inRoomIcon.setVisibility(View.GONE);
        this.onlineIcon.setVisibility(View.GONE);
        this.userLayout.setVisibility(View.GONE);
    }

    /**
     * An empty label is shown for zero or negative counts; for example 12 shows "12" and 0 shows
     * nothing. The label is selected only when isPraised equals 1, any other value counts as not
     * liked.
     */
    public void setLikeState(int isPraised, int likeCount) {
        SelsaVex.SelsaVex &= 0xe;
        this.likeCountText.setText(likeCount > 0 ? String.valueOf(likeCount) : "");
        this.likeCountText.setSelected(isPraised == 1);
    }

    /**
     * The listener is read at click time, so it may be set before or after bind.
     */
    public void setMoreListener(MomentCardView.MoreActionListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.moreListener = listener;
    }

    public MomentCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.state = 0;
        this.initView();
    }

    /**
     * Shows the first publish time and hides the avatar, status icons and user row, so a following
     * bind formats the publish time and wires no profile click.
     */
    public void showPublishTime() {
        SelsaVex.SelsaVex &= 0xe;
        this.publishTimeText.setVisibility(View.VISIBLE);
        this.hideAllViews();
    }

    /**
     * Returns 0 for any view; the result is cast to int and passed to every detail screen launch
     * in this class.
     */
    public static long getOwnerId(MomentCardView view) {
        SelsaVex.SelsaVex &= 0xe;
        return 0L;
    }

    /**
     * Static accessor used by the anonymous callbacks to reach the like animation of the given
     * card.
     */
    public static PlatformbasesourcedatainfoView getLikeAnimView(MomentCardView view) {
        SelsaVex.SelsaVex &= 0xe;
        return view.likeAnimView;
    }

    public static int getState(MomentCardView view) {
        SelsaVex.SelsaVex &= 0xe;
        return view.state;
    }

    /**
     * Static accessor the more-icon handler calls twice, once for the null check and once for the
     * call.
     */
    public static MomentCardView.MoreActionListener getMoreListener(MomentCardView view) {
        SelsaVex.SelsaVex &= 0xe;
        return view.moreListener;
    }

    /**
     * Shared by the topic and picture lists; onAction opens the detail screen for the item bound
     * at that moment and does nothing while no item is bound.
     */
    public final TopicClickAction clickListener = new TopicClickAction() {
        @Override
        public void onAction() {
            SelsaVex.SelsaVex &= 0xe;
            if (MomentCardView.this.dataItem != null) {
                ContactuserurlhandlerActivity.startAtPosition(MomentCardView.this.getContext(), MomentCardView.this.dataItem, (int) getOwnerId(MomentCardView.this));
            }

        }
    };

    /**
     * Stores the item and, when it is not null, refills every part of the card and replaces every
     * click listener, so the card can be reused for another item. A null item only clears dataItem
     * and leaves the views showing the previous content.
     */
    public void bind(final BookInfo item) {
        SelsaVex.SelsaVex &= 0xe;
        this.dataItem = item;
        if (item != null) {
            // Both status icons are hidden first and then at most one is shown: a non-zero reading
            // time shows the in-room icon, otherwise a first page range of 0 shows the online
            // icon. For example reading time 0 with page ranges {0} shows the online icon, with
            // {2} neither.
            if (this.avatarPreview.getVisibility() == View.VISIBLE) {
                this.inRoomIcon.setVisibility(View.GONE);
                this.onlineIcon.setVisibility(View.GONE);
                if (item.getReadingTime() != 0) {
                    this.inRoomIcon.setVisibility(View.VISIBLE);
                } else if (item.getPageRanges() != null && item.getPageRanges().length > 0) {
                    this.onlineIcon.setVisibility(item.getPageRanges()[0] == 0 ? View.VISIBLE : View.GONE);
                }
            }

            this.avatarPreview.setAvatarUrl(item.getUuid());
            this.avatarPreview.setSvga(item.getToken());
            // When the user layout is hidden no new listener is set here, so the avatar keeps
            // whatever listener it already had.
            if (this.userLayout.getVisibility() == View.VISIBLE) {
                this.avatarPreview.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        SelsaVex.SelsaVex &= 0xe;
                        FullscreenflappyeggaiobasechatvcexActivity.startWithFlags(MomentCardView.this.getContext(), item.getPageSize(), 1);
                    }
                });
            }

            if (this.publishTimeText.getVisibility() == View.VISIBLE) {
                // The duration is multiplied by 1000L, which promotes it to long before
                // multiplying; for example 90 becomes 90000 and is formatted as conversation time.
                this.publishTimeText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_publish_time), new Object[]{TimeFormatter.formatConversationTime(item.getDuration() * 1000L)}));
            }

            if (this.publishTimeText2.getVisibility() == View.VISIBLE) {
                this.publishTimeText2.setText(TimeFormatter.formatPairDate(item.getDuration() * 1000L));
            }
            this.nickLayout.setNickText(item.getFilePath());
            TextView sexText = this.sexText;
            String emptyText = "";
            // The completion value is shown as plain text by concatenating it with the empty
            // string.
            sexText.setText("" + item.getCompletion());
            // One listener is shared by the text and the card itself; later in this method the
            // card's own listener is replaced by one that reads dataItem.
            OnClickListener detailListener = new OnClickListener() {
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    ContactuserurlhandlerActivity.startAtPosition(MomentCardView.this.getContext(), item, (int) getOwnerId(MomentCardView.this));
                }
            };
            this.dynamicText.setTextClickListener(detailListener);
            this.setOnClickListener(detailListener);
            // The sex label is selected only when the chapter index is 0.
            this.sexText.setSelected(item.getChapterIndex() == 0);
            this.areaText.setText(item.getName());
            // A null or empty name hides the area label instead of showing an empty one.
            this.areaText.setVisibility(TextUtils.isEmpty(item.getName()) ? View.GONE : View.VISIBLE);
            this.moreIcon.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    // The listener stored by setMoreListener must also implement
                    // MomentAdapter.MomentCallbacks, or this cast throws ClassCastException on click.
                    if (getMoreListener(MomentCardView.this) != null) {
                        ((MomentAdapter.MomentCallbacks) getMoreListener(MomentCardView.this)).showMoreMenu(v, item);
                    }

                }
            });
            this.followText.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    BlacklistManager.getInstance().postDefaultAction(item.getPageSize(), 3103);
                }
            });
            // The formatted content goes through TextTruncator with the context and the value 15
            // before it is set on the text view.
            this.dynamicText.setContent(TextTruncator.formatContent(this.getContext(), item.getFormattedContent(), 15));
            // Null or empty content hides the text block; a status 100 item hides it again further
            // down whatever its content.
            this.dynamicText.setVisibility(!TextUtils.isEmpty(item.getFormattedContent()) ? View.VISIBLE : View.GONE);
            // -------------------------图片-------------------------
            if (item.getKeywords() != null && item.getKeywords().size() > 0) {
                this.avatarAdapter.setNewData(item.getKeywords());
                ((GridLayoutManager) this.picList.getLayoutManager()).setSpanCount(item.getKeywords().size() == 1 ? 1 : 3);
                // A long press opens the picture screen for the bound item at the pressed
                // position.
                this.avatarAdapter.setOnItemLongClickListener(new BaseAdapter2.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(BaseAdapter2 adapter, View view, int position) {
                        SelsaVex.SelsaVex &= 0xe;
                        HomecleanhistorymodelActivity.launch(MomentCardView.this.getContext(), item, position);
                    }
                });
                this.picList.setVisibility(View.VISIBLE);
            } else {
                this.picList.setVisibility(View.GONE);
            }

            // -------------------------礼物或魅力值-------------------------
            List<BookInfo.Author> gifts = item.getChapters();
            if (gifts != null && gifts.size() > 0) {
                this.giftList.setVisibility(View.VISIBLE);
                this.charmText.setVisibility(View.VISIBLE);
                this.giftAdapter.setNewData(gifts);
                this.charmText.setText(item.getUpdateTime() + ResourceUtils.getString(R.string.iguana_charm_value));
            } else {
                this.giftList.setVisibility(View.GONE);
                this.charmText.setVisibility(View.GONE);
            }

            // The handler reads state and dataItem when clicked, not when bound, so it follows
            // later setState and bind calls.
            this.giftLayout.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    // the owner opens the gift list, everyone else the detail page
                    if (1 == getState(MomentCardView.this) && MomentCardView.this.dataItem.getPageSize() == Strategycentertadvappinfo.requireInstance().getUserId()) {
                        JfileuploaduploadvideoinforspActivity.Launcher.start(MomentCardView.this.getContext(), MomentCardView.this.dataItem.getCount(), MomentCardView.this.dataItem.getPageSize());
                    } else {
                        ContactuserurlhandlerActivity.startAtPositionWithAction(MomentCardView.this.getContext(), MomentCardView.this.dataItem, (int) getOwnerId(MomentCardView.this), 1);
                    }

                }
            });
            // A comment count of 0 or less shows an empty label.
            this.commentCountText.setText(item.getProgress() > 0 ? "" + item.getProgress() : emptyText);
            // Opens the detail screen for the current item with action value 2, where the gift row
            // uses 1.
            this.commentIcon.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    ContactuserurlhandlerActivity.startAtPositionWithAction(MomentCardView.this.getContext(), MomentCardView.this.dataItem, (int) getOwnerId(MomentCardView.this), 2);
                }
            });
            // Replaces the shared detail listener set earlier on the card, so card taps now read
            // dataItem at click time.
            this.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    ContactuserurlhandlerActivity.startAtPosition(MomentCardView.this.getContext(), MomentCardView.this.dataItem, (int) getOwnerId(MomentCardView.this));
                }
            });
            // The item's end index is the liked flag, 1 meaning liked, and its start index is the
            // like count.
            this.setLikeState(item.getEndIndex(), item.getStartIndex());
            // The asset is loaded on each bind; when loading completes the view jumps to frame
            // percentage 1.0 if end index is 1, else 0.0, and its selected flag is set to match.
            this.likeAnimView.loadAsset(StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRYNFxIMAk1GGQZbExoYLAwEQwweFXEeHRIWTxhYDhE=="));
            this.likeAnimView.setLoadListener(new PlatformbasesourcedatainfoView.LoadListener() {
                public void onComplete() {
                    SelsaVex.SelsaVex &= 0xe;
                    SVGAImageView animView = MomentCardView.getLikeAnimView(MomentCardView.this);
                    double percentage;
                    if (item.getEndIndex() == 1) {
                        percentage = 1.0D;
                    } else {
                        percentage = 0.0D;
                    }

                    animView.stepToPercentage(percentage, false);
                    MomentCardView.getLikeAnimView(MomentCardView.this).setSelected(item.getEndIndex() == 1);
                }
            });
            // Toggles only the animation and notifies the event hub, judging by the item's end
            // index at click time: a liked item jumps back to the first frame and reports
            // notifyFavoriteChanged, otherwise the animation plays once, the finished callback
            // holds the last frame, and notifyReported is sent. This handler does not change the
            // item's flag itself.
            final OnClickListener likeClickListener = new OnClickListener() {
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    BookInfo likedItem = item;
                    if (likedItem.getEndIndex() == 1) {
                        MomentCardView.getLikeAnimView(MomentCardView.this).setSelected(false);
                        MomentCardView.getLikeAnimView(MomentCardView.this).stepToPercentage(0.0D, false);
                    } else {
                        MomentCardView.getLikeAnimView(MomentCardView.this).setSelected(true);
                        MomentCardView.getLikeAnimView(MomentCardView.this).play();
                    }

                    if (likedItem.getEndIndex() == 1) {
                        ItemEventHub.getInstance().notifyFavoriteChanged(likedItem.getCount(), likedItem.getPageSize());
                    } else {
                        ItemEventHub.getInstance().notifyReported(likedItem.getCount(), likedItem.getPageSize());
                    }

                }
            };
            this.likeCountText.setOnClickListener(likeClickListener);
            this.likeAnimView.setOnClickListener(likeClickListener);
            // Holds at most one topic, the category; with no category the topic row is hidden.
            List topics = new ArrayList();
            BookInfo.Category category = item.getCategory();
            if (category != null) {
                topics.add(category);
            }

            this.topicAdapter.setNewData(topics);
            this.topicList.setVisibility(topics.size() > 0 ? View.VISIBLE : View.GONE);

            // Called after the common views are filled and before the party block is decided, with
            // the item's page offset.
            this.onTypeChanged(item.getPageOffset());
            // status 100 shows the birthday party card instead of the text
            if (item.getStatus() == 100) {
                this.birthdayLayout.setVisibility(View.VISIBLE);
                this.dynamicText.setVisibility(View.GONE);
                // Party data already on the item is bound directly with the item's party index;
                // otherwise it is fetched and bound only if the card still shows this item.
                if (item.sourceInfo != null) {
                    this.bindPartyInfo(item.sourceInfo, item.partyIndex);
                } else {
                    this.requestPartyInfo(item);
                }
            } else {
                this.birthdayLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Public and called from bind, so a subclass can override it to react to the page offset; this
     * body changes no views.
     */
    public void onTypeChanged(int type) {
        SelsaVex.SelsaVex &= 0xe;
    }

    /**
     * Declares no methods, so any object can be stored by setMoreListener; the more-icon handler
     * casts it to the adapter callbacks before use.
     */
    public interface MoreActionListener {
    }

    /**
     * Spacing for the picture grid: every picture gets 3 dp on the left and right, and pictures
     * from index 3 on also get 6 dp on top. The private constructor means only MomentCardView
     * creates it.
     */
    public static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public transient long shortDelay = 300L;
        public transient long longDelay = 400L;

        private SpacingItemDecoration() {
        }

        /**
         * Returns the sum of both fields and the argument, 400 + 300 + delay, so 100 gives 800;
         * the total is logged before it is returned and wraps around if it exceeds the long range.
         */
        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = this.longDelay + this.shortDelay + delay;
            this.logDelay(totalDelay);
            return totalDelay;
        }

        /**
         * Passes the given delay, a fresh StringBuilder and the resolved tag to Logger4.appendLog.
         */
        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View itemView, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            SelsaVex.SelsaVex &= 0xe;
            // getChildAdapterPosition returns -1 for a view no longer in the adapter, which gets
            // side spacing but no top spacing.
            int position = parent.getChildAdapterPosition(itemView);
            outRect.left = Dimens.dp2px(3.0F);
            outRect.right = Dimens.dp2px(3.0F);
            // every item after the first row of three gets top spacing
            if (position > 2) {
                outRect.top = Dimens.dp2px(6.0F);
            }

        }
    }

    /**
     * Same delay values as in SpacingItemDecoration, used by the card's own computeDelay.
     */
    public transient long shortDelay = 300L;
    public transient long longDelay = 400L;

    /**
     * Adds 400, 300 and the argument, so a delay of 50 returns 750, logging the total first.
     */
    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long totalDelay = this.longDelay + this.shortDelay + delay;
        this.logDelay(totalDelay);
        return totalDelay;
    }

    /**
     * Logs the given delay through Logger4.appendLog with the same resolved tag as the
     * decoration's logDelay.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }
}
