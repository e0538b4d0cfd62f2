/*
 * Shows one feed post inside a frame. onFinishInflate inflates the layout, caches the child views
 * and sets up the adapters and the like animation; bindBirthday then fills them from a BookInfo
 * and stores it as currentModel. When the post's status is 100, a party section is filled either
 * from the attached SourceInfo or by loadPartyInfo, whose reply is dropped unless currentModel is
 * still the same post. bindPartyInfo lays out up to three joiner avatars and a join button whose
 * click runs joinParty. bindBirthday must run after onFinishInflate, because every bind method
 * dereferences the cached view fields.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import selraren.greater.presponse.pennyweight.apache.FoldTextView;
import selraren.greater.presponse.pennyweight.scrollable.SvgaAnimView;
import selraren.greater.safely.UserSession;
import selraren.greater.safely.inroom.category.ImagePreviewActivity;
import selraren.greater.safely.inroom.category.avatar.UserProfileActivity;
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity;
import selraren.greater.safely.keypath.NickNameLayout;
import selraren.greater.safely.keypath.RoundImageView;
import selraren.greater.safely.keypath.AppLinearLayoutManager;
import selraren.greater.safely.keypath.AppGridLayoutManager;
import selraren.greater.safely.keypath.AvatarImageView;
import selraren.greater.safely.keypath.AvatarFrameView;

import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.BlacklistManager;
import unnamed.StringFormatter;
import unnamed.TextTruncator;
import unnamed.ApiResponse;
import unnamed.ImageLoader;
import unnamed.AppConfig;
import unnamed.ResourceUtils;
import unnamed.ToastHelper;
import unnamed.VideoInfo;
import unnamed.PictureAdapter;
import unnamed.ActivityRouter;
import unnamed.ApiParams;
import unnamed.SourceInfo;
import unnamed.BookInfo;
import unnamed.BaseAdapter2;
import unnamed.HttpClient2;
import unnamed.StringResolver;
import unnamed.TopicAdapter;
import unnamed.DialogHelper;
import unnamed.TimeFormatter;
import unnamed.Logger4;
import unnamed.JoinPartyParams;
import unnamed.EventParams;
import unnamed.RoomController;
import unnamed.Dimens;
import unnamed.CommonUtils;
import unnamed.UiHelpers;
import unnamed.ResponseConverter;

/**
 * 动态详情
 */

public class DynamicDetailView extends FrameLayout {

    public AvatarImageView avatarView;
    public TextView nickText;
    public TextView dateText;
    public TextView statusText;
    public TextView detailText;
    public RoundImageView avatarFirst;
    public RoundImageView avatarSecond;
    public RoundImageView avatarThird;
    public TextView usersCountText;
    public SvgaAnimView likeAnimView;
    public ImageView commentIcon;
    public LinearLayout infoLayout;
    public ImageView chatIcon;
    public TextView followButton;
    public TextView chatText;
    public ImageView onlineIcon;
    public AvatarFrameView userAvatarGrid;
    public NickNameLayout nickNameView;
    public TextView timeText;
    public FoldTextView contentText;

    public RecyclerView topicRecycler;
    public RecyclerView picRecycler;
    public TopicAdapter topicAdapter;
    public PictureAdapter picAdapter;

    /**
     * The post bound last. The like animation's load listener reads it, and the party request
     * callback compares it by reference to detect replies that arrive after the view was rebound.
     */
    public BookInfo currentModel;
    public TextView joinButton;
    /**
     * Party section; bindBirthday shows it only for posts whose status is 100 and hides it
     * otherwise.
     */
    public RelativeLayout birthdayLayout;

    public DynamicDetailView(Context context) {
        super(context);
    }

    public DynamicDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout into this frame and caches each child view. It must complete before any
     * bind call, since those methods dereference these fields without null checks.
     */
    @Override
    public void onFinishInflate() {
        SelsaVex.SelsaVex &= 0xe;
        super.onFinishInflate();
        View rootView = View.inflate(getContext(), R.layout.iguana_dynamic_layout_dynamic_detalis, this);
        birthdayLayout = rootView.findViewById(R.id.iguana_rl_birthday);
        ConstraintLayout topLayout = rootView.findViewById(R.id.iguana_cl_top);

        avatarView = (AvatarImageView) UiHelpers.setTextAndFind(R.string.iguana_exclusive_birthday_party,
                rootView.findViewById(R.id.iguana_tv_tag), rootView, R.id.iguana_riv_avatar);
        nickText = rootView.findViewById(R.id.iguana_tv_nick);
        dateText = rootView.findViewById(R.id.iguana_tv_date);
        statusText = rootView.findViewById(R.id.iguana_tv_statu);
        detailText = rootView.findViewById(R.id.iguana_tv_content);

        avatarFirst = rootView.findViewById(R.id.iguana_riv_user_avatar_1);
        avatarSecond = rootView.findViewById(R.id.iguana_riv_user_avatar_2);
        avatarThird = rootView.findViewById(R.id.iguana_riv_user_avatar_3);
        usersCountText = rootView.findViewById(R.id.iguana_tv_users_num);

        joinButton = rootView.findViewById(R.id.iguana_tv_join);
        infoLayout = (LinearLayout) UiHelpers.setTextAndFind(R.string.iguana_reservation, joinButton, rootView,
                R.id.iguana_ll_dynamic_info);

        likeAnimView = rootView.findViewById(R.id.iguana_svga_like);
        // The animation plays once, does not start on its own, and keeps its last frame after
        // stopping. This lets the view be parked on its first or last frame to show the liked
        // state without playing.
        likeAnimView.setLoops(1);
        likeAnimView.setAutoPlay(false);
        likeAnimView.setClearsAfterStop(false);
        likeAnimView.loadAsset(StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRYNFxIMAk1GGQZbExoYLAwEQwweFXEeHRIWTxhYDhE=="));
        // The asset loads asynchronously, so a post may be bound before loading ends. On
        // completion the listener moves to the end frame when getEndIndex() is 1 and to the start
        // otherwise, then removes itself so it runs only once.
        likeAnimView.setLoadListener(new SvgaAnimView.LoadListener() {
            @Override
            public void onComplete() {
                SelsaVex.SelsaVex &= 0xe;
                if (currentModel != null) {
                    likeAnimView.stepToPercentage((currentModel
                            .getEndIndex() == 1) ? 1.0 : 0.0, false);
                }
                likeAnimView.setLoadListener(null);
            }
        });
        commentIcon = rootView.findViewById(R.id.iguana_iv_dynamic_info_comment);
        chatText = rootView.findViewById(R.id.iguana_tvChat);
        chatIcon = (ImageView) UiHelpers.setTextAndFind(R.string.iguana_private_message, chatText, rootView,
                R.id.iguana_iv_in_the_room);
        onlineIcon = rootView.findViewById(R.id.iguana_tv_on_line);

        followButton = rootView.findViewById(R.id.iguana_tvFollow);
        topicRecycler = (RecyclerView) UiHelpers.setTextAndFind(R.string.iguana_focus, followButton, rootView,
                R.id.iguana_rv_dynamic_topic);
        // Topic chips scroll horizontally in a single row.
        topicRecycler.setLayoutManager(new AppLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        topicAdapter = new TopicAdapter();
        topicRecycler.setAdapter(topicAdapter);

        userAvatarGrid = rootView.findViewById(R.id.iguana_gsv_user_avatar);
        nickNameView = rootView.findViewById(R.id.iguana_nl_user_nick);
        nickNameView.getNickView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        nickNameView.getNickView().setTextColor(Color.parseColor(StringResolver.decode("UFJYHVpDUg===")));
        nickNameView.getNickView().setIncludeFontPadding(false);
        timeText = rootView.findViewById(R.id.iguana_tvTimes);

        picRecycler = rootView.findViewById(R.id.iguana_rv_pic);
        // Pictures start in a three-column grid; bindBirthday changes the span per post, and the
        // cast there relies on this manager being a GridLayoutManager.
        picRecycler.setLayoutManager(new AppGridLayoutManager(getContext(), 3));
        picAdapter = new PictureAdapter();
        picRecycler.setAdapter(picAdapter);
        picRecycler.addItemDecoration(new SpacingDecoration());
        contentText = rootView.findViewById(R.id.iguana_ftv_dynamic_text);
        contentText.setExpandEnabled(false);
        contentText.setSpacing(8);
    }

    /**
     * Adds longDelay, shortDelay and the argument, logs the sum and returns it; with the defaults
     * and a base of 100 the result is 400 + 300 + 100 = 800.
     */
    public long computeDelay(long baseDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long finalDelay = longDelay + shortDelay + baseDelay;
        logDelay(finalDelay);
        return finalDelay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    public transient long shortDelay = 300L;
    public transient long longDelay = 400L;

    /**
     * info must be non-null, because getEndIndex() is called on it at once. An end index of 1 both
     * selects the like view and parks its animation on the last frame.
     */
    public void bindBirthday(BookInfo info) {
        SelsaVex.SelsaVex &= 0xe;
        this.currentModel = info;

        likeAnimView.stepToPercentage((info.getEndIndex() == 1) ? 1.0 : 0.0, false);
        likeAnimView.setSelected(info.getEndIndex() == 1);
        chatText.setVisibility(View.VISIBLE);
        // getPageSize() is used as the post author's user id throughout this method: it is passed
        // to the chat and profile screens and compared with the session user.
        chatText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                FxzoomblurparamsActivity.start(getContext(), info.getPageSize());
            }
        });

        // The info row is hidden on the viewer's own post.
        infoLayout.setVisibility(info.getPageSize() == UserSession.getInstance().getUserId() ? View.GONE : VISIBLE);

        // Both icons are hidden first, so a reused view never keeps the previous post's icons.
        // chatIcon shows when getReadingTime() is nonzero; otherwise onlineIcon shows when the
        // first page range is 0. A null or empty array leaves both hidden.
        chatIcon.setVisibility(GONE);
        onlineIcon.setVisibility(GONE);

        if (info.getReadingTime() != 0) {
            chatIcon.setVisibility(VISIBLE);
        } else if (info.getPageRanges() != null && info.getPageRanges().length > 0) {
            onlineIcon.setVisibility(
                    info.getPageRanges()[0] == 0 ? VISIBLE : GONE);
        }

        userAvatarGrid.setAvatarUrl(info.getUuid());
        userAvatarGrid.setSvga(info.getToken());

        // With a nonzero reading time, the click enters a room whose code is that number as text
        // and reports a tracking event; otherwise it opens the author's profile with flag 1.
        userAvatarGrid.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                if (info != null && info.getReadingTime() != 0) {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setCode("" + info.getReadingTime());
                    RoomController.getInstance().enterRoom(videoInfo, info.getPageSize());
                    CommonUtils.sendRequest(
                            "AQ4EQzYfE0oXBg===",
                            new EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU=="))
                                    .put(StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="),
                                            StringResolver.decode("lv3DyOHPhrrakvHEhM+ajPPu=")
                                    ),
                            "");
                } else if (info != null) {
                    UserProfileActivity.startWithFlags(getContext(), info.getPageSize(), 1);
                }
            }
        });

        nickNameView.setNickText(info.getFilePath());
        // getDuration() is treated as seconds and scaled to milliseconds. The long literal keeps
        // the product in long arithmetic, so 1700 becomes 1,700,000 and large values do not
        // overflow int.
        timeText.setText(TimeFormatter.formatConversationTime(info.getDuration() * 1000L));
        followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // Posts action code 3103 for the author id through BlacklistManager.
                BlacklistManager.getInstance().postSimpleAction(info.getPageSize(), 3103);
            }
        });
        // The content goes through TextTruncator with a limit of 15, and the view is hidden when
        // the formatted content is null or empty.
        contentText.setContent(TextTruncator.truncate(getContext(), info.getFormattedContent(), 15));
        contentText.setVisibility(TextUtils.isEmpty(info.getFormattedContent()) ? GONE : VISIBLE);

        // A single picture gets one column so it spans the full width; two or more use three
        // columns, so four pictures fill one row of three plus one item in a second row.
        if (info.getKeywords() != null && info.getKeywords().size() > 0) {
            picAdapter.setNewData(info.getKeywords());

            ((GridLayoutManager) picRecycler.getLayoutManager()).setSpanCount(info.getKeywords()
                    .size() == 1 ? 1 : 3);

            // A long press opens the preview for the whole post, starting at the pressed position.
            picAdapter.setOnItemLongClickListener(new BaseAdapter2.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(BaseAdapter2 adapter, View view, int position) {
                    SelsaVex.SelsaVex &= 0xe;
                    ImagePreviewActivity.start(getContext(), info, position);
                }
            });
            picRecycler.setVisibility(VISIBLE);
        } else {
            picRecycler.setVisibility(GONE);
        }

        // The topic list holds at most the post's one category; when there is none, the empty list
        // still clears the topics of the previous post.
        ArrayList<Object> list = new ArrayList<>();
        BookInfo.Category category = info.getCategory();
        if (category != null) {
            list.add(category);
        }
        topicAdapter.setNewData(list);
        // The order matters: updateFollowState may show the button, and the own-post check that
        // follows hides it again. Reversing the two would show a follow button on the viewer's own
        // post.
        updateFollowState(info.getPageOffset());
        if (UserSession.getInstance().getUserId() == info.getPageSize()) {
            followButton.setVisibility(GONE);
        }
        // Status 100 swaps the text body for the party section. An attached SourceInfo is bound
        // directly with the post's position; otherwise the party is fetched.
        if (info.getStatus() == 100) {
            birthdayLayout.setVisibility(VISIBLE);
            contentText.setVisibility(GONE);
            SourceInfo sourceInfo = info.sourceInfo;
            if (sourceInfo != null) {
                bindPartyInfo(sourceInfo, info.position);
            } else {
                loadPartyInfo(info);
            }
        } else {
            birthdayLayout.setVisibility(GONE);
        }
    }

    /**
     * A value of 1 hides the follow button and any other value shows it.
     */
    public void updateFollowState(int pageOffset) {
        SelsaVex.SelsaVex &= 0xe;
        followButton.setVisibility(pageOffset == 1 ? GONE : VISIBLE);
    }


    /**
     * Called by loadPartyInfo when a successful reply carries no party data.
     */
    public interface ActionListener {
        void onAction();
    }

    /**
     * Spacing for the picture grid: 3dp on each side of every item, plus a top gap from adapter
     * position 3 onward. getChildAdapterPosition returns -1 for a view without a position, which
     * gets no top gap.
     */
    public static final class SpacingDecoration extends RecyclerView.ItemDecoration {
        public transient long shortDelay = 300L;
        public transient long longDelay = 400L;

        /**
         * Private, so only the enclosing view creates it, once per inflation.
         */
        private SpacingDecoration() {
        }

        public long computeDelay(long baseDelay) {
            SelsaVex.SelsaVex &= 0xe;
            long finalDelay = longDelay + shortDelay + baseDelay;
            logDelay(finalDelay);
            return finalDelay;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            SelsaVex.SelsaVex &= 0xe;
            int pos = parent.getChildAdapterPosition(view);
            outRect.left = Dimens.dp2px(3.0F);
            outRect.right = Dimens.dp2px(3.0F);
            // items after the first row of three get a top gap
            if (pos > 2) {
                outRect.top = Dimens.dp2px(6.0F);
            }
        }
    }

    public ActionListener listener;

    public void setListener(ActionListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.listener = listener;
    }

    /**
     * Parses the post's formatted content as JSON twice to read partyId and position; optInt
     * yields 0 when a key is absent. Content that is not JSON throws, is printed and sends no
     * request, leaving the party section unfilled.
     */
    private void loadPartyInfo(BookInfo detail) {
        SelsaVex.SelsaVex &= 0xe;
        final int position;
        try {
            int partyId = new JSONObject(detail.getFormattedContent()).optInt(StringResolver.decode("EgIfZw0=="));
            position = new JSONObject(detail.getFormattedContent()).optInt(StringResolver.decode("AQgP="));
            HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyAh8ADhUVbxEAMB0HBGwQOQU=="));
            params.put(StringResolver.decode("EgIfZw0=="), partyId);
            HttpClient2.request(params, new ResponseConverter<ApiResponse<SourceInfo>>() {
                public void handleResult(int code, ApiResponse<SourceInfo> response, int requestId, Object extra) {
                    SelsaVex.SelsaVex &= 0xe;
                    // If the view was rebound while the request was in flight, the reply is
                    // ignored so it cannot overwrite the newer post's party section.
                    if (currentModel != detail) {
                        return;
                    }
                    // Failed responses and onError change nothing; a success without data only
                    // notifies the listener, if one is set.
                    if (response.isSuccess()) {
                        if (response.data != null) {
                            bindPartyInfo(response.data, position);
                        } else if (DynamicDetailView.this.listener != null) {
                            DynamicDetailView.this.listener.onAction();
                        }
                    }
                }

                @Override
                public void onError(int code, String message, int requestId, Object extra) {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onResult(int code, ApiResponse<SourceInfo> result, int requestId, Object extra) {
                    SelsaVex.SelsaVex &= 0xe;
                    // All replies funnel into handleResult.
                    handleResult(code, (ApiResponse) result, requestId, extra);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void bindPartyInfo(SourceInfo info, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // Fills the header from the party data; the date line joins the start and end times with a
        // separator string.
        ImageLoader.getInstance().loadImage(info.getAvatar(), avatarView);
        nickText.setText(info.getNickname());
        dateText.setText(info.getStartTime() + StringResolver.decode("U0xL=") + info.getEndTime());
        statusText.setText(info.getStatusText());
        detailText.setText(info.getContent());
        // Avatar slot k is shown only when joinCount is at least k and joinUsers has more than k−1
        // entries. For example, a count of 5 with two users returned shows two avatars, while the
        // count text below still reads 5.
        if (info.getJoinCount() >= 1 && info.getJoinUsers() != null && info.getJoinUsers().size() > 0) {
            avatarFirst.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(info.getJoinUsers().get(0).getAvatar(), avatarFirst);
        } else {
            avatarFirst.setVisibility(View.GONE);
        }
        if (info.getJoinCount() >= 2 && info.getJoinUsers() != null && info.getJoinUsers().size() > 1) {
            avatarSecond.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(info.getJoinUsers().get(1).getAvatar(), avatarSecond);
        } else {
            avatarSecond.setVisibility(View.GONE);
        }
        if (info.getJoinCount() >= 3 && info.getJoinUsers() != null && info.getJoinUsers().size() > 2) {
            avatarThird.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(info.getJoinUsers().get(2).getAvatar(), avatarThird);
        } else {
            avatarThird.setVisibility(View.GONE);
        }
        usersCountText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_party_join_users),
                Integer.valueOf(info.getJoinCount())));
        // The join button is visible only when the viewer has not joined and the join state is 0
        // or 1.
        joinButton.setVisibility(!info.isJoined() && (info.getJoinState() == 0 || info.getJoinState() == 1) ? View.VISIBLE : View.GONE);
        joinButton.setVisibility(!info.isJoined() && (info.getJoinState() == 0 || info.getJoinState() == 1) ? View.VISIBLE : View.GONE);
        // The position is captured here so joinParty can send it with the request.
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                joinParty(v, position, info);
            }
        });
    }

    /**
     * Reports a tracking event carrying getTrackValue(), shows a progress dialog over the top
     * activity, then posts the join request. The dialog is dismissed on success, on failure and on
     * error. Only success hides the clicked button and shows a toast, so after a failure the
     * button stays for another try.
     */
    private void joinParty(View view, int position, SourceInfo info) {
        SelsaVex.SelsaVex &= 0xe;
        new EventParams.TrackBuilder(StringResolver.decode("EhEbcRoFA10RBhARBDRPCgQIWBsAAA==="))
                .put(StringResolver.decode("Aw4YRx0ZDkA=="), StringResolver.decode("luntytPbhKTakvny="))
                .put(StringResolver.decode("BxgbSw==="), String.valueOf(info.getTrackValue()))
                .build().report();
        DialogHelper.showDialog(ActivityRouter.getTopActivity());
        HashMap<String, Object> params = JoinPartyParams.build(position, info.getPartyId() + "");
        HttpClient2.requestPath(AppConfig.baseLogPath, params, new ResponseConverter<ApiResponse<JSONObject>>() {
            public void handleResult(int code, ApiResponse<JSONObject> response, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                if (response.isSuccess()) {
                    view.setVisibility(View.GONE);
                    ToastHelper.show(view.getContext(), ResourceUtils.getString(R.string.iguana_join_activity_success));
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
                handleResult(code, (ApiResponse) result, requestId, extra);
            }
        });
    }
}
