/*
 * Shows a room invitation dialog. setInfo stores the room, onCreateView inflates the layout, and
 * onViewCreated calls initViews to find and wire the views, start a 30-second auto-dismiss and
 * style the buttons, then fills avatar, room id and topic from the stored room. The member strip
 * appears only when the room lists more than one member, and long-pressing an avatar opens that
 * user's profile. Go to room saves the room id as a VideoInfo code, sends the enter-room request
 * with the invite id plus a tracking event, and dismisses once the request succeeds or fails.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import selraren.greater.safely.App;
import selraren.greater.safely.inroom.category.avatar.UserProfileActivity;
import selraren.greater.safely.keypath.AppLinearLayoutManager;
import selraren.greater.safely.keypath.AvatarView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class PartyInvitationDialog extends BaseDialogFragment2 {

    public ImageView closeButton;
    public ConstraintLayout infoLayout;
    public AvatarView avatar;
    public TextView topicText;
    public TextView roomIdText;
    public TextView descText;
    public RecyclerView userList;
    public TextView gotoRoomButton;

    /**
     * Read when the view is created and again at click time; while null the content stays as
     * inflated and go to room only dismisses.
     */
    public PartyInvite.Room info;

    /**
     * Used only by addOffsets, so with these defaults value 5 gives 400 + 300 + 5 = 705.
     */
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because it assigns infoLayout, avatar and the other view
        // fields used below, which stay null until then.
        initViews(view);

        Drawable drawable = infoLayout.getBackground();
        if (drawable != null) {
            // Flags the info background for auto-mirroring exactly when StringFormatter.isRtl()
            // reports right-to-left; a layout without a background skips this.
            drawable.setAutoMirrored(StringFormatter.isRtl());
        }

        if (info != null) {
            avatar.setAvatarUrl(info.getAvatar());
            // The room id is inserted into the localized iguana_room_id template through
            // StringFormatter.format.
            roomIdText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_room_id), info.getRoomId()));
            topicText.setText(info.getTopic());

            List<PartyInvite.Member> users = info.getMembers();

            // With zero or one member, or a null list, descText and userList keep the visibility
            // they were inflated with, so only two or more members turn the strip on.
            if (users != null && users.size() > 1) {
                descText.setVisibility(View.VISIBLE);
                userList.setVisibility(View.VISIBLE);
                // Horizontal and not reversed, so avatars lie side by side in list order.
                userList.setLayoutManager(new AppLinearLayoutManager(userList.getContext(), RecyclerView.HORIZONTAL, false));
                UserAvatarAdapter adapter = new UserAvatarAdapter();
                adapter.setNewData(users);
                adapter.setOnItemLongClickListener(new BaseAdapter2.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(BaseAdapter2 clickedAdapter, View view, int position) {
                        SelsaVex.SelsaVex &= 0xe;
                        // The item at the pressed position is cast to a member and its user id
                        // opens the profile screen from the pressed view's context.
                        PartyInvite.Member item = (PartyInvite.Member) adapter.getItem(position);
                        UserProfileActivity.start(view.getContext(), item.getUserId());
                    }
                });
                userList.setAdapter(adapter);
            }
        }
    }

    /**
     * Sets up everything that does not depend on info, so it works even if setInfo was never
     * called; the auto-dismiss timer starts here, when the view is created, not when the dialog is
     * shown.
     */
    private void initViews(View view) {
        SelsaVex.SelsaVex &= 0xe;

        // The invitation closes itself after 30 seconds.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                // dismissAllowingStateLoss is used because the delay can end after the host has
                // saved its state.
                dismissAllowingStateLoss();
            }
        }, 30 * 1000);

        closeButton = view.findViewById(R.id.iguana_ivClose);

        // Given the title string, the title TextView, the root view and the info layout id; its
        // return value is used as the info layout.
        infoLayout = (ConstraintLayout) ViewFinder.setTextAndFind(R.string.iguana_main_party_invitation, (TextView) view.findViewById(R.id.iguana_tvTitle), view, R.id.iguana_ctlInfo);

        ImageView roomInfoBg = view.findViewById(R.id.iguana_ivRoomInfoBg);

        avatar = view.findViewById(R.id.iguana_ivAvatar);
        avatar.setBorder(0.67F, Color.WHITE);

        topicText = view.findViewById(R.id.iguana_tvRoomTopic);
        roomIdText = view.findViewById(R.id.iguana_tvRoomRid);
        descText = view.findViewById(R.id.iguana_tvRoomUserDesc);
        userList = view.findViewById(R.id.iguana_recyUser);
        userList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                SelsaVex.SelsaVex &= 0xe;
                super.getItemOffsets(outRect, view, parent, state);
                // Spacing depends on the item count: with three members each item gets
                // spacingManyUsers on both sides, so neighbours sit twice that apart; two members
                // use spacingTwoUsers; one leaves the zero offsets that super sets.
                if (state.getItemCount() > 2) {
                    outRect.left = outRect.right = Dimens.spacingManyUsers;
                } else if (state.getItemCount() == 2) {
                    outRect.left = outRect.right = Dimens.spacingTwoUsers;
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                SelsaVex.SelsaVex &= 0xe;
                super.onDraw(c, parent, state);
            }
        });


        gotoRoomButton = view.findViewById(R.id.iguana_tvGotoRoom);
        // Two-colour gradient on the button, running right to left when StringFormatter.isRtl() is
        // true so the colour order follows the reading direction.
        GradientBuilder.of(gotoRoomButton).
                setGradient(new int[]{Color.parseColor(StringResolver.decode("")), Color.parseColor(StringResolver.decode(""))}, StringFormatter.isRtl() ?
                        GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT, 0, Dimens.gotoButtonGradientSize, 0, 0);

        descText.setText(ResourceUtils.getString(R.string.iguana_main_party_invitation_desc));
        gotoRoomButton.setText(ResourceUtils.getString(R.string.iguana_go_to_room));

        gotoRoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                // With no room there is nothing to join, so the click only closes the dialog.
                if (info != null) {
                    VideoInfo roomInfo = new VideoInfo();
                    // The room id becomes the code by string concatenation, so 1234 turns into
                    // "1234".
                    roomInfo.setCode(info.getRoomId() + "");
                    // Stored on the shared ActionRouter instance before the request is sent.
                    ActionRouter.getInstance().setRoomInfo(roomInfo);
                    // The dialog stays open here; it closes in the request callbacks, not on the
                    // click.
                    sendJoinRequest(info.getInviteId());
                    UiHelpers.sendMessage("", new EventParams.TrackBuilder(StringResolver.decode("")).put(StringResolver.decode("")
                            , StringResolver.decode("")).put(StringResolver.decode(""), ""), "");
                } else {
                    dismiss();
                }
            }
        });


        // Closing works the same whether or not a room was set.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                dismiss();
            }
        });

    }

    /**
     * Enqueues RoomApi.enterRoom for the invite id; onSuccess and onFailure both end in dismiss,
     * so the dialog closes on either outcome whatever the response holds.
     */
    private void sendJoinRequest(int inviteId) {
        SelsaVex.SelsaVex &= 0xe;
        HttpClient2.enqueue(RoomApi.enterRoom(inviteId), new ResponseConverter<ApiResponse<Object>>() {
            @Override
            public void onSuccess(int responseCode, ApiResponse<Object> result, int requestCode, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                handleResponse(responseCode, result, requestCode, extra);
            }

            // onSuccess forwards its arguments here, and this only dismisses.
            public void handleResponse(int responseCode, ApiResponse<Object> response, int requestCode, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                dismiss();
            }


            @Override
            public void onFailure(int errorCode, String message, int requestCode, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                dismiss();
            }
        });
    }

    /**
     * Sums both offsets with value, records the total, then returns it; long overflow wraps
     * silently.
     */
    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraOffset + baseOffset + value;
        recordValue(total);
        return total;
    }

    public void recordValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String label = StringResolver.decode("");
        StringAppender.append("", new StringBuilder(), value, label);
    }

    /**
     * Adapter for the member strip: onCreateViewHolder delegates to createUserHolder, and bindItem
     * casts each holder and item before bindUser fills the row.
     */
    public static final class UserAvatarAdapter extends BaseAdapter2 {

        /**
         * Same defaults as the dialog, used only by this adapter's addOffsets.
         */
        public transient long baseOffset = 300L;
        public transient long extraOffset = 400L;

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, Object item) {
            SelsaVex.SelsaVex &= 0xe;
            // The casts hold because holders come from createUserHolder and items from setNewData
            // with the room's member list.
            bindUser((BindableViewHolder) holder, (PartyInvite.Member) item);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SelsaVex.SelsaVex &= 0xe;
            return createUserHolder(parent, viewType);
        }

        public long addOffsets(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = extraOffset + baseOffset + value;
            recordValue(total);
            return total;
        }

        public void recordValue(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String label = StringResolver.decode("");
            StringAppender.append("", new StringBuilder(), value, label);
        }

        public BindableViewHolder createUserHolder(ViewGroup parent, int viewType) {
            SelsaVex.SelsaVex &= 0xe;
            // Each row inflates the item layout and paints its background view with a
            // top-to-bottom gradient between the iguana_pure_white_30 and iguana_pure_white_0
            // colour resources.
            BindableViewHolder holder = new BindableViewHolder(parent, R.layout.iguana_main_recy_item_guide_goto_room);
            View bgView = holder.findView(R.id.iguana_view_bg);
            // Colours are resolved through App.requireInstance() as the context rather than the
            // parent view's context.
            GradientBuilder.of(bgView).setGradient(
                    new int[]{
                            ResourceUtils.getColorRes(App.requireInstance(), R.color.iguana_pure_white_30),
                            ResourceUtils.getColorRes(App.requireInstance(), R.color.iguana_pure_white_0)},
                    GradientDrawable.Orientation.TOP_BOTTOM, 0, Dimens.userItemGradientSize, 0, 0);
            return holder;
        }

        public void bindUser(BindableViewHolder holder, PartyInvite.Member item) {
            SelsaVex.SelsaVex &= 0xe;
            // The avatar loads through the shared ImageLoader into the row's image view, and the
            // member name goes into the name text.
            ImageLoader.getInstance().load(item.getAvatar(), (ImageView) holder.findView(R.id.iguana_ivAvatar));
            holder.setTextCharSequence(R.id.iguana_tvName, item.getName());
        }
    }

    /**
     * Must be called before the view is created for the content to show, because onViewCreated
     * fills the views from info only once.
     */
    public void setInfo(PartyInvite.Room info) {
        SelsaVex.SelsaVex &= 0xe;
        this.info = info;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.iguana_dialog_fragment_recom_room, container,false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs after super creates the dialog, stretching its window to full width while the
        // height follows the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
