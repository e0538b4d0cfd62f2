/*
 * Drives the heartbeat pairing game UI: a host header with avatar, name, mic status and three step
 * labels, plus per-pair tag and heart overlays placed over a four-column seat list. initView
 * inflates the header once and installs an item decoration that pulls paired seats together. On
 * its first qualifying draw, that decoration measures each pair's avatars, builds and attaches the
 * overlays, and fills them through showRemovedIds. The interface callbacks read RoomController's
 * queue, mic list and seat profiles and treat the first queue user as the host. Most view fields
 * stay null until initView runs, so the update callbacks assume it has run. A face effect in
 * faceAnim is cleared by resetRunnable 1.5 s after scheduleHide, and onDestroy detaches everything
 * the panel added.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import selraren.greater.presponse.documents.headed.HeartbeatGameResult;
import selraren.greater.presponse.documents.rotating.finders.HeartbeatProgressView;
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * Heartbeat game panel over the room's seat grid. Seats are handled in pairs: (0,1), (2,3) and so
 * on. The per-pair tag and heart views live in overlayContainer. They are created once, during the
 * first qualifying draw of the seat list.
 */
public final class HeartbeatGamePanel extends ContainerHolder<HeartbeatContent> implements GroupMoveView, View.OnClickListener {
    /**
     * Pixel sizes converted from dp once, when the class is initialised; the two gaps feed
     * getItemOffsets and the rest size or place the views this panel builds.
     */
    public static final int GAP_LARGE = ScreenUtils.dp2px(8f);
    public static final int GAP_SMALL = ScreenUtils.dp2px(4f);
    public static final int TAG_HEIGHT = ScreenUtils.dp2px(15f);
    public static final int DEFAULT_WIDTH = ScreenUtils.dp2px(124f);
    public static final int AVATAR_SIZE = ScreenUtils.dp2px(57f);
    public static final int TOP_OFFSET = ScreenUtils.dp2px(2.67f);
    public static final int LINE_OFFSET = ScreenUtils.dp2px(19.33f);
    public static final int SIDE_MARGIN = ScreenUtils.dp2px(13f);
    public static final int SMALL_SIZE = ScreenUtils.dp2px(9.33f);
    /**
     * Default extra delays read only by computeDelay, so changing either shifts every value it
     * returns.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public final RecyclerView seatList;
    public final GridLayoutManager layoutManager;
    public final RelativeLayout overlayContainer;
    public final ImageView heartIcon;
    public final TextView heartText;
    public View rootView;
    public CircleImageView avatarView;
    public TextView nameView;
    public TextView step1View;
    public TextView step2View;
    public TextView step3View;
    public ImageView closeView;
    public ImageView micStatusView;
    /**
     * Created and added to seatList in initView, then removed from it in onDestroy.
     */
    public RecyclerView.ItemDecoration itemDecoration;

    public final ImageConfig avatarOptions = new ImageConfig.Builder()
            .setCircleCrop(true)
            .setCornerRadius(50)
            .build();

    /**
     * One tag per seat pair, in pair order, appended by the decoration's first overlay build;
     * index i belongs to seats 2i and 2i+1, and the list is empty before that build.
     */
    public final ArrayList<HeartbeatProgressView> tagViews = new ArrayList<>();
    /**
     * Heart effect views kept parallel to tagViews, so the same index addresses the same pair in
     * both lists.
     */
    public final ArrayList<PlatformbasesourcedatainfoView> iconViews = new ArrayList<>();

    public TextView nextView;
    /**
     * Flipped by getAndSet in onDraw so the overlay build can start only once; nothing in this
     * class sets it back to false.
     */
    public final AtomicBoolean layoutDone = new AtomicBoolean(false);

    public PlatformbasesourcedatainfoView yinboAnim;
    public MediaProxyView avatarAnim;
    public MediaProxyView faceAnim;
    /**
     * Caps the owner or admin badge at SMALL_SIZE square before showList sets it beside the name.
     */
    public final ImageConfig iconOptions;
    public final ImageView topIcon;
    public final TextView bottomText;

    /**
     * Supplies the pair states and the score thresholds (start, middle, limit and level) that
     * showRemovedIds turns into overlays.
     */
    public final StepFlow roomController;

    /**
     * Posted on faceAnim by scheduleHide and removed by hideFaceAnim and onDestroy; when it runs
     * it clears the face effect and stops the room banner.
     */
    public final Runnable resetRunnable;

    public LinearLayout countdown2Layout;


    /**
     * Receives the HeartbeatGameResult list from showFiles and is released in onDestroy.
     */
    public final EmojiAdapter emojiAdapter;

    /**
     * The overlay views for overlayContainer are built here but not attached. The seat list's item
     * decoration attaches them once the seats are laid out.
     */
    public HeartbeatGamePanel(StepFlow controller, ChatContext chatContext, FrameLayout container,
                              HeartbeatContent content, RecyclerView seatContainer, RelativeLayout overlayContainer) {
        super(chatContext, container, content);
        this.iconOptions = CommonUtils.builderWith(true)
                .setMaxSize(SMALL_SIZE, SMALL_SIZE)
                .build();
        new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                topIcon.setVisibility(View.GONE);
                bottomText.setVisibility(View.GONE);
            }
        };
        resetRunnable = new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                hideFaceAnim();
                RoomDialogManager.getInstance().stopBanner();
            }
        };
        // chatContext's activity must be an EmojiviewmodelActivity, or this cast throws and the
        // panel is never constructed.
        this.emojiAdapter = new EmojiAdapter((EmojiviewmodelActivity) chatContext.getActivity());
        this.roomController = controller;
        CommonUtils.builderWith(true)
                .setMaxSize(ScreenUtils.dp2px(95f), ScreenUtils.dp2px(95f))
                .build();
        this.seatList = seatContainer;
        this.overlayContainer = overlayContainer;
        // The seat list must use a GridLayoutManager or the cast fails; the decoration later
        // checks its span count against 4.
        this.layoutManager = (GridLayoutManager) seatContainer.getLayoutManager();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topIcon = new ImageView(overlayContainer.getContext());
        topIcon.setScaleType(ImageView.ScaleType.CENTER);
        GradientBuilder.of(topIcon).solid(Color.parseColor(StringResolver.decode("UFBbHihDWA===")), ScreenUtils.CORNER_RADIUS);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Rules that name seatContainer's id take effect only when the seat list has an id and is
        // a sibling inside overlayContainer.
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, seatContainer.getId());
        // 设置左右间距
        layoutParams.setMarginStart(SIDE_MARGIN);
        layoutParams.setMarginEnd(SIDE_MARGIN);
        topIcon.setPaddingRelative(0, 0, 0, ScreenUtils.ICON_PADDING);
        topIcon.setLayoutParams(layoutParams);
        topIcon.setVisibility(View.GONE);


        bottomText = new TextView(overlayContainer.getContext());
        // 设置字号（单位：DP）
        bottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        bottomText.setTextColor(Color.parseColor(StringResolver.decode("UFgpbVk0VQ===")));

// 底部定位
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        bottomParams.addRule(RelativeLayout.ALIGN_BOTTOM, seatContainer.getId());
        bottomParams.bottomMargin = ScreenUtils.TEXT_MARGIN;

// 设置左右间距
        bottomParams.setMarginStart(ScreenUtils.TEXT_MARGIN);
        bottomParams.setMarginEnd(ScreenUtils.TEXT_MARGIN);
        //居中
        bottomText.setGravity(Gravity.CENTER);

        bottomText.setLayoutParams(bottomParams);

        // heartIcon and heartText are centred in overlayContainer, and only the decoration's first
        // overlay build attaches them.
        heartIcon = new ImageView(overlayContainer.getContext());
        ImageLoader.getInstance().loadImage(R.drawable.iguana_kroom_heartbeat_seat_icon, heartIcon);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AVATAR_SIZE, AVATAR_SIZE);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        heartIcon.setLayoutParams(lp);
        heartText = new TextView(overlayContainer.getContext());
        heartText.setTextColor(ResourceUtils.getColor(Strategycentertadvappinfo.getInstance(), R.color.iguana_pure_white));
        heartText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        heartText.setMaxLines(2);
        heartText.setText(ResourceUtils.getString(R.string.iguana_heart_match));
        heartText.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp22 = new RelativeLayout.LayoutParams(ScreenUtils.LABEL_WIDTH, ScreenUtils.LABEL_HEIGHT);
        lp22.addRule(RelativeLayout.CENTER_IN_PARENT);
        heartText.setLayoutParams(lp22);

    }

    /**
     * Returns the stored profile timestamp of the user in mic slot index. It returns 0 when the
     * slot is out of range, holds no user or has no profile, and also when any lookup throws.
     * showRemovedIds adds two of these to get a pair's score.
     */
    private long getSeatScore(int index) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            List<IndexedItem> list = RoomController.getInstance().getMicList();
            if (list.size() > index) {
                GiftUser gu = list.get(index).getItem();
                if (gu != null) {
                    ParcelableProfile profile = RoomController.getInstance().seatProfiles.get(gu.getUid());
                    if (profile != null) return profile.timestamp;
                }
            }
        } catch (Exception ignored) {
        }
        return 0;
    }


    @Override
    public void showSelectedIds(List<Integer> ids) {
        SelsaVex.SelsaVex &= 0xe;
        this.roomController.getConfig();
    }

    /**
     * Returns the panel to step one, with only step1View selected. The pair overlays hidden here
     * reappear only when showRemovedIds marks their pair as coupled again.
     */
    @Override
    public void showResult(StepFlow state) {
        SelsaVex.SelsaVex &= 0xe;
        content.clearMatches();
        resetState();
        step1View.setSelected(true);
        step2View.setSelected(false);
        step3View.setSelected(false);
        countdown2Layout.setVisibility(View.GONE);
        topIcon.setVisibility(View.GONE);
        bottomText.setVisibility(View.GONE);
        for (HeartbeatProgressView view : tagViews) {
            view.setVisibility(View.GONE);
        }
        for (PlatformbasesourcedatainfoView view : iconViews) {
            view.setVisibility(View.GONE);
        }
        nextView.setText(ResourceUtils.getString(R.string.iguana_kroom_next_step));
    }

    /**
     * Plays a face effect on the host header only when id equals the first queue user's uid. An
     * empty tag list, an empty chosen tag, an empty queue or any exception ends the call without
     * showing anything, and exceptions are printed.
     */
    @Override
    public void onItemEvent(int id, ConfigData data, int index) {
        SelsaVex.SelsaVex &= 0xe;
        if (data != null) {
            try {
                if (data.tags == null || data.tags.isEmpty())
                    return;
                // Uses the tag at index when it exists and otherwise the first tag; with tags [a,
                // b], index 1 picks b and index 5 falls back to a.
                String itemTag = data.tags.get(0);
                if (index < data.tags.size())
                    itemTag = data.tags.get(index);
                if (TextUtils.isEmpty(itemTag)) {
                    return;
                }
                Iterator<GiftUser> iterator = RoomController.getInstance().getQueueUsers().iterator();
                if (iterator.hasNext()) {
                    GiftUser u = iterator.next();
                    if (u.getUid() != id) {
                        return;
                    }
                    // Clears any running effect and pending reset before binding the new one;
                    // SeatFaceLoadCallback then handles completion, errors and the follow-up
                    // image.
                    hideFaceAnim();
                    faceAnim.setVisibility(View.VISIBLE);
                    faceAnim.setListener(new SeatFaceLoadCallback(this, data, index, u));
                    ImageUrlBuilder.bindFace(faceAnim, data, itemTag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 显示主持人说话音波
     */
    @Override
    public void onError(RoomInfo3 data) {
        SelsaVex.SelsaVex &= 0xe;
        // A null argument always stops and hides the sound-wave animation.
        if (data == null) {
            yinboAnim.setVisibility(View.INVISIBLE);
            yinboAnim.stopAnimation();
            return;
        }
        Iterator<GiftUser> iterator = RoomController.getInstance().getQueueUsers().iterator();
        // Only the first queue user's volume is handled; events for any other uid leave the
        // animation as it is.
        if (iterator.hasNext()) {
            GiftUser u = iterator.next();
            if (u.getUid() == data.getUid()) {
                // A volume of 28 or more starts the wave, picking one of two assets by whether the
                // profile's gender is 1. The asset is loaded only when the view is not already
                // visible, so repeated loud readings do not restart it. Below 28 the wave stops
                // and hides.
                if (data.getVolume() >= 28) {
                    if (yinboAnim.getVisibility() != View.VISIBLE) {
                        yinboAnim.setVisibility(View.VISIBLE);
                        if (u.getProfile().getGender() == 1)
                            yinboAnim.loadAsset(StringResolver.decode("GgYeTwcRPlcbGhscTgJJHBEPTy0cFh0GEkcHEg4AAQIeEg==="));
                        else
                            yinboAnim.loadAsset(StringResolver.decode("GgYeTwcRPlcbGhscTgJJHBEPTy0WGBoYAkALH09dBBMY="));

                        yinboAnim.startAnimation();
                    }
                } else {
                    yinboAnim.stopAnimation();
                    yinboAnim.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 更新用户
     */
    @Override
    public void showList(List<GiftUser> list) {
        SelsaVex.SelsaVex &= 0xe;
        // An empty list resets the header to the vacant host seat: placeholder image, dimmed
        // border, no badge, mic status and sound wave hidden, and the face effect cleared.
        if (list.isEmpty()) {
            ImageLoader.getInstance().loadImage(R.drawable.iguana_room_host, avatarView);
            avatarView.setBorderColor(ResourceUtils.getColor(Strategycentertadvappinfo.getInstance(), R.color.iguana_pure_white_30));
            nameView.setText(ResourceUtils.getString(R.string.iguana_host_seat));
            nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            yinboAnim.setVisibility(View.INVISIBLE);
            micStatusView.setVisibility(View.GONE);
            refreshHostAvatar();
            hideFaceAnim();
        } else {
            final GiftUser u = list.get(0);
            nameView.setText(u.getNickname());
            avatarView.setBorderColor(ResourceUtils.getColor(Strategycentertadvappinfo.getInstance(), R.color.iguana_pure_white));
            ImageLoader.getInstance().loadImage(u.getProfile().getAvatar(), avatarView);
            // The badge loads asynchronously, so applyIcon re-reads the queue on arrival and sets
            // it only if the same uid is still first; a late load for a previous host is dropped.
            ImageLoader.getInstance().loadBitmapAsync(u.isOwner() ? R.drawable.iguana_houseowner : R.drawable.iguana_room_admin, iconOptions, new NoOpListener() {
                @Override
                public void onItem(Object item) {
                    SelsaVex.SelsaVex &= 0xe;
                    applyIcon((Drawable) item);
                }

                public void applyIcon(final Drawable icon) {
                    SelsaVex.SelsaVex &= 0xe;
                    Iterator<GiftUser> iterator = RoomController.getInstance().getQueueUsers().iterator();
                    if (iterator.hasNext() && iterator.next().getUid() == u.getUid()) {
                        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
                    }
                }
            });

            final int micType = u.getProfile().getMicState();
            // micBanned equal to 1 takes precedence over a mic state of 1; any other combination
            // hides the status icon.
            if (u.getProfile().micBanned == 1) {
                micStatusView.setVisibility(View.VISIBLE);
                micStatusView.setImageResource(R.drawable.iguana_mike_ban);
            } else if (micType == 1) {
                micStatusView.setVisibility(View.VISIBLE);
                micStatusView.setImageResource(R.drawable.iguana_mike_close);
            } else {
                micStatusView.setVisibility(View.GONE);
            }

            refreshHostAvatar();

        }
    }

    @Override
    public void hideLoading() {
        SelsaVex.SelsaVex &= 0xe;
        refreshHostAvatar();
    }

    public void resetState() {
        SelsaVex.SelsaVex &= 0xe;
    }

    //显示后，1.5s移除
    public void scheduleHide() {
        SelsaVex.SelsaVex &= 0xe;
        // Each call adds another post; hideFaceAnim's removeCallbacks cancels every pending post
        // of resetRunnable at once.
        faceAnim.postDelayed(resetRunnable, 1500);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        SelsaVex.SelsaVex &= 0xe;
    }

    /**
     * Needs the avatar's measured size and on-screen position to place the seat panel effect. If
     * any of these is zero or negative, it waits for the next global layout, unregisters that
     * listener and calls itself again, so it can defer more than once. A null seat panel ends it
     * before anything is measured.
     */
    @Override
    public void showInfo(final TimeSource2 info) {
        SelsaVex.SelsaVex &= 0xe;
        final RoomSeatPanel p = host.getSeatPanel();
        if (p == null) return;

        final int height = avatarView.getMeasuredHeight();
        final int width = avatarView.getMeasuredWidth();
        int[] location = new int[2];
        avatarView.getLocationOnScreen(location);

        if (width <= 0 || height <= 0 || location[0] <= 0 || location[1] <= 0) {
            ScreenUtils.addOnGlobalLayoutListener(avatarView, new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    SelsaVex.SelsaVex &= 0xe;
                    avatarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showInfo(info);
                }
            });
            return;
        }
        p.playEffect(info, location[0], location[1], width);
    }

    /**
     * Only the first queue user is examined, since the loop breaks after one pass. A valid
     * MagicInfo effect wins over the profile's avatarFrame; with neither, the frame animation is
     * released and hidden, and an empty queue does the same.
     */
    public void refreshHostAvatar() {
        SelsaVex.SelsaVex &= 0xe;
        List<GiftUser> list = new ArrayList<>(RoomController.getInstance().getQueueUsers());
        // 更新用户头像
        for (GiftUser u : list) {
            final MagicInfo magic = RoomController.getInstance().getMagicInfo(u.getUid());
            String avatar = u.getProfile().avatarFrame;
            if (MagicInfo.isValid(magic)) {
                avatarAnim.load(magic.effect.getUrl());
            } else if (TextUtils.isEmpty(avatar)) {
                avatarAnim.release();
                avatarAnim.setVisibility(View.GONE);
            } else {
                avatarAnim.load(avatar);
            }
            break;
        }
        if (list.isEmpty()) {
            avatarAnim.release();
            avatarAnim.setVisibility(View.GONE);
        }
    }

    /**
     * Levels 1, 2 and 3 each get their own asset path; every other level, including 0 or a
     * negative value, gets the fourth. showRemovedIds passes the level the config gives for a
     * pair's score.
     */
    public String getLabelForIndex(int level) {
        SelsaVex.SelsaVex &= 0xe;
        switch (level) {
            case 1:
                return StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysRFgAZWgsVAFotGA8sUEVdHxcA=");
            case 2:
                return StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysRFgAZWgsVAFotGA8sU0VdHxcA=");
            case 3:
                return StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysRFgAZWgsVAFotGA8sUkVdHxcA=");
        }
        return StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysRFgAZWgsVAFotGA8sUUVdHxcA=");
    }


    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        switch (v.getId()) {
            // Opens the gift panel for the first queue user. With an empty queue, an admin takes
            // seat 0 and anyone else gets a toast. Any exception, including one from getSelfSeat,
            // is printed and swallowed.
            case R.id.iguana_ivAvatar:
                try {
                    List<GiftUser> list = RoomController.getInstance().getQueueUsers();
                    if (!list.isEmpty()) {
                        RoomDialogManager.getInstance().showGiftPanel(list.get(0).getUid());
                    } else if (RoomController.getInstance().getSelfSeat().isAdmin()) {
                        host.takeSeat(0, true);
                    } else {
                        host.showToast(ResourceUtils.getString(R.string.iguana_not_admin_tip));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.iguana_ivClose:
                RoomDialogManager.getInstance().showHeartbeatToggle(false);
                break;
            // Passes AppConfig.nativeLogPath under UrlKey and a 1.24 ratio under RatioKey to
            // openPalert.
            case R.id.iguana_ivGameDesc:
                Bundle args = new Bundle();
                args.putString(ContactsencryptdataView.UrlKey, AppConfig.nativeLogPath);
                args.putFloat(ContactsencryptdataView.RatioKey, 1.24f);
                RoomDialogManager.getInstance().openPalert(args);
                break;
            // Asks for confirmation before moving on: only the first listener calls
            // AudioSession.enterSelection, and the second does nothing.
            case R.id.iguana_tvNext:
                roomController.getConfig();
                RoomDialogManager.getInstance().showConfirm(ResourceUtils.getString(R.string.iguana_enter_heartbeat_select), new ResultNotifier() {
                    @Override
                    public void onNotify(DialogInterface2 dialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                        AudioSession.enterSelection();
                    }
                }, new ResultNotifier() {
                    @Override
                    public void onNotify(DialogInterface2 dialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        SelsaVex.SelsaVex &= 0xe;
        // The views are built only on the first call, while rootView is null; later calls go
        // straight to onGameViewReady.
        if (rootView == null) {
            Context context = Strategycentertadvappinfo.getInstance();
            LayoutInflater inflater = LayoutInflater.from(context);
            rootView = inflater.inflate(R.layout.iguana_kroom_layout_heartbeat, container, false);
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    SelsaVex.SelsaVex &= 0xe;
                    // A press left of step1View that misses the avatar opens the first queue
                    // user's card and consumes the touch, even when the queue is empty. A press
                    // inside the avatar is not consumed, so the avatar's click listener can handle
                    // it.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getX() < step1View.getLeft()) {
                        if (!isTouchInsideAvatar(event.getX(), event.getY())) {
                            for (GiftUser u : RoomController.getInstance().getQueueUsers()) {
                                host.showUserCard(avatarView, u.getUid());
                                break;
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
            container.addView(rootView);
            avatarView = rootView.findViewById(R.id.iguana_ivAvatar);
            ImageLoader.getInstance().loadImage(R.drawable.iguana_room_host, avatarView);
            avatarView.setBorderColor(ResourceUtils.getColor(Strategycentertadvappinfo.getInstance(), R.color.iguana_pure_white_30));
            avatarView.setOnClickListener(this);
            nameView = rootView.findViewById(R.id.iguana_tvName);
            nameView.setText(ResourceUtils.getString(R.string.iguana_host_seat));

            step1View = rootView.findViewById(R.id.iguana_tvStep1);
            step1View.setText(ResourceUtils.getString(R.string.iguana_kroom_guest_introduction));
            step1View.setSelected(true);
            View lineView1 = rootView.findViewById(R.id.iguana_line1);

            GradientBuilder.Companion.with(lineView1).solid(ResourceUtils.getColor(Strategycentertadvappinfo.getInstance(), R.color.iguana_pure_white_30), ScreenUtils.dp2px(1.67f));
            step2View = rootView.findViewById(R.id.iguana_tvStep2);
            step2View.setText(ResourceUtils.getString(R.string.iguana_kroom_heartbeat_choice));

            GradientBuilder.Companion.with(rootView.findViewById(R.id.iguana_line2))
                    .solid(ResourceUtils.getColor(Strategycentertadvappinfo.getInstance(), R.color.iguana_pure_white_30), ScreenUtils.dp2px(1.67f));

            step3View = rootView.findViewById(R.id.iguana_tvStep3);
            step3View.setText(ResourceUtils.getString(R.string.iguana_kroom_confession_blessing));
            closeView = rootView.findViewById(R.id.iguana_ivClose);
            closeView.setOnClickListener(this);
            Barrier barrier = rootView.findViewById(R.id.iguana_barrier);
            ImageView gameDescView = rootView.findViewById(R.id.iguana_ivGameDesc);
            gameDescView.setOnClickListener(this);

            nextView = rootView.findViewById(R.id.iguana_tvNext);
            nextView.setText(ResourceUtils.getString(R.string.iguana_kroom_next_step));
            nextView.setOnClickListener(this);
            GradientBuilder.Companion.with(nextView).solid(ResourceUtils.getColor(Strategycentertadvappinfo.getInstance(), R.color.iguana_pure_white_10), ScreenUtils.dp2px(10f));

            countdown2Layout = rootView.findViewById(R.id.iguana_llCountdown2);

            GradientBuilder.Companion.with(countdown2Layout).gradient(new int[]{Color.parseColor(StringResolver.decode("UCBYHlwyUA===")), Color.parseColor(StringResolver.decode("UCRaHFE0JA==="))}, GradientDrawable.Orientation.LEFT_RIGHT, 0, LINE_OFFSET, 0, 0);
            PlatformbasesourcedatainfoView svgaCountdown2 = rootView.findViewById(R.id.iguana_svgaCountdown2);
            svgaCountdown2.loadAsset(StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysRFgAZWgsVAFotFxYGDx9KBgcPAAECHhI=="));

            TextView tvCountdown2 = rootView.findViewById(R.id.iguana_tvCountdown2);

            LinearLayout countdown3Layout = rootView.findViewById(R.id.iguana_llCountdown3);
            PlatformbasesourcedatainfoView svgaCountdown3 = rootView.findViewById(R.id.iguana_svgaCountdown3);
            TextView tvCountdown3 = rootView.findViewById(R.id.iguana_tvCountdown3);
            yinboAnim = rootView.findViewById(R.id.iguana_svgaYinbo);
            avatarAnim = rootView.findViewById(R.id.iguana_aminUserAvater);
            micStatusView = rootView.findViewById(R.id.iguana_ivMicStatu);
            faceAnim = rootView.findViewById(R.id.iguana_svgaFace);

            // Offsets apply only when getSpanCount() returns 4. Positions 0 to 7 are grouped as (0,1),
            // (2,3), (4,5), (6,7), and the pattern repeats every four positions.
            itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Offsets are set only for positions 0 to 7, and any higher position gets
                    // none. Left to right, seat 0 gets GAP_SMALL on its right, seat 1 is pulled
                    // left by GAP_SMALL with GAP_LARGE on its right, seat 2 mirrors seat 1 and
                    // seat 3 gets GAP_SMALL on its left. The right-to-left branch swaps the sides.
                    if (layoutManager.getSpanCount() == 4) {
                        final int pos = parent.getChildAdapterPosition(view);
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // 同组两个座位靠拢，两组之间加大间距
                        if (StringFormatter.isRtl()) {
                            if (pos == 1 || pos == 5) {
                                outRect.left = GAP_LARGE;
                                outRect.right = -GAP_SMALL;
                            } else if (pos == 2 || pos == 6) {
                                outRect.right = GAP_LARGE;
                                outRect.left = -GAP_SMALL;
                            } else if (pos == 0 || pos == 4) {
                                outRect.left = GAP_SMALL;
                            } else if (pos == 3 || pos == 7) {
                                outRect.right = GAP_SMALL;
                            }
                        } else {
                            if (pos == 1 || pos == 5) {
                                outRect.right = GAP_LARGE;
                                outRect.left = -GAP_SMALL;
                            } else if (pos == 2 || pos == 6) {
                                outRect.left = GAP_LARGE;
                                outRect.right = -GAP_SMALL;
                            } else if (pos == 0 || pos == 4) {
                                outRect.right = GAP_SMALL;
                            } else if (pos == 3 || pos == 7) {
                                outRect.left = GAP_SMALL;
                            }
                        }
                    }
                }

                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    SelsaVex.SelsaVex &= 0xe;
                    super.onDraw(c, parent, state);
                    // Builds the overlays only once: while overlayContainer holds a single child,
                    // getSpanCount() returns 4 and layoutDone is still false. The views added below
                    // raise the child count, so this block never repeats.
                    if (overlayContainer.getChildCount() == 1 && layoutManager.getSpanCount() == 4 && !layoutDone.getAndSet(true)) {
                        //计算位置
                        boolean isRtl = StringFormatter.isRtl();
                        // top becomes the list's top within its parent plus its top padding; child
                        // and avatar tops are added to it below to get overlay margins.
                        int childCount = parent.getChildCount();
                        int top = parent.getTop();
                        int paddingTop = parent.getPaddingTop();
                        top += paddingTop;
                        int[] location = new int[2];
                        // overlayContainer's window x is read now because the same array is reused
                        // for each avatar below.
                        overlayContainer.getLocationInWindow(location);
                        int overlayLeft = location[0];
                        // Walks the attached children two at a time, with i as the second seat of
                        // each pair. With five children, only pairs (0,1) and (2,3) get overlays,
                        // and seat 4 gets none.
                        for (int i = 1; i < childCount; i += 2) {
                            int avatarLeft = 0;
                            int avatarRight = 0;
                            int heartCenterX = 0;
                            int tagStart = 0;
                            int currentTop = 0;
                            // lt is the left seat's counter view, and its top sets the tag's
                            // vertical position. If the left avatar is missing, tagStart,
                            // heartCenterX and currentTop all stay 0.
                            View left = parent.getChildAt(i - 1);
                            View lt = left.findViewById(R.id.iguana_tvCounterCount);

                            View leftAvatar = left.findViewById(R.id.iguana_briv_user_avater);
                            if (leftAvatar != null) {
                                leftAvatar.getLocationInWindow(location);
                                avatarLeft = location[0];
                                avatarRight = avatarLeft + leftAvatar.getMeasuredWidth();
                                // The tag starts at the pair's outer edge, relative to
                                // overlayContainer. In right-to-left layouts it is measured from
                                // overlayContainer's right edge, to match setMarginStart.
                                tagStart = (isRtl ? avatarLeft + leftAvatar.getMeasuredWidth() : avatarLeft) - overlayLeft;
                                if (isRtl) {
                                    tagStart = overlayContainer.getMeasuredWidth() - tagStart;
                                }
                                // heartCenterX starts at the left seat avatar's inner edge: its
                                // right edge left to right, its left edge right to left.
                                heartCenterX = isRtl ? location[0] : location[0] + leftAvatar.getMeasuredWidth();
                                // Uses the list's top within its parent plus padding. These
                                // margins therefore match overlayContainer coordinates only when
                                // the list is overlayContainer's child, as the sibling rules above
                                // assume.
                                currentTop = top + leftAvatar.getTop();
                                currentTop = currentTop + left.getTop();
                            }
                            // Without a right avatar, the tag keeps DEFAULT_WIDTH and the heart
                            // centre stays on the left avatar's inner edge.
                            int width = DEFAULT_WIDTH;
                            View right = parent.getChildAt(i);
                            right.findViewById(R.id.iguana_tvCounterCount);
                            View rightAvatar = right.findViewById(R.id.iguana_briv_user_avater);
                            if (rightAvatar != null) {
                                rightAvatar.getLocationInWindow(location);
                                int rightLeft = location[0];
                                // The tag spans from the first avatar's outer edge to the second
                                // avatar's far edge. For example, left to right, a first avatar at
                                // x 100 and a second at x 300 with width 150 give 300 - 100 + 150
                                // = 350. Right to left, the width is avatarRight minus the second
                                // avatar's x.
                                width = isRtl ? avatarRight - rightLeft : rightLeft - avatarLeft + rightAvatar.getMeasuredWidth();
                                // Moves the centre to the middle of the gap between the two
                                // avatars; for example, left to right, an inner edge at 250 and a
                                // second avatar at 300 give 250 + 25 = 275.
                                if (isRtl) {
                                    heartCenterX = heartCenterX - (heartCenterX - location[0] - rightAvatar.getMeasuredWidth()) / 2;
                                } else {
                                    heartCenterX = heartCenterX + (location[0] - heartCenterX) / 2;
                                }
                            }
                            // A negative width falls back to DEFAULT_WIDTH, while a width of
                            // exactly 0 is kept.
                            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(width >= 0 ? width : DEFAULT_WIDTH, TAG_HEIGHT);
                            lp1.setMarginStart(tagStart);
                            if (lt != null) {
                                // Without a counter view, the tag keeps a top margin of 0.
                                lp1.topMargin = left.getTop() + (top + lt.getTop());
                            }
                            HeartbeatProgressView heartTagView = new HeartbeatProgressView(overlayContainer.getContext());
                            // Tags and hearts start hidden; showRemovedIds shows those of coupled
                            // pairs.
                            heartTagView.setVisibility(View.GONE);
                            heartTagView.setLayoutParams(lp1);
                            tagViews.add(heartTagView);
                            overlayContainer.addView(heartTagView);
                            PlatformbasesourcedatainfoView svgaView = new PlatformbasesourcedatainfoView(overlayContainer.getContext());
                            svgaView.setVisibility(View.GONE);
                            svgaView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(AVATAR_SIZE, AVATAR_SIZE);
                            // Converts the centre to a start margin in overlayContainer and shifts
                            // it back by half the icon so the icon is centred. For example, centre
                            // 300, overlayContainer at x 20 and an AVATAR_SIZE of 150 px give
                            // 300 - 20 - 75 = 205.
                            heartCenterX = isRtl ? overlayContainer.getMeasuredWidth() - (heartCenterX - overlayLeft + AVATAR_SIZE / 2) : heartCenterX - overlayLeft - AVATAR_SIZE / 2;
                            lp2.setMarginStart(heartCenterX);
                            // TOP_OFFSET raises the heart slightly above the avatar's top edge.
                            lp2.topMargin = currentTop - TOP_OFFSET;
                            svgaView.setLayoutParams(lp2);
                            iconViews.add(svgaView);
                            overlayContainer.addView(svgaView);
                        }
                        overlayContainer.addView(heartIcon);
                        overlayContainer.addView(heartText);
                        overlayContainer.addView(topIcon);
                        overlayContainer.addView(bottomText);
                        // Fills the new overlays straight away from the controller's current pair
                        // states.
                        showRemovedIds(roomController.getPairStates());
                    }
                }

                @Override
                public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    SelsaVex.SelsaVex &= 0xe;
                    super.onDrawOver(c, parent, state);
                }
            };
            seatList.addItemDecoration(itemDecoration);
            // Sets the visibility of the close and next buttons from the user's own seat status;
            // with no self seat, they keep the visibility the layout gave them.
            GiftUser self = RoomController.getInstance().getSelfSeat();
            if (self != null) {
                onStatusChanged(self.getStatus());
            }
        }
        // Runs on every initView call, including repeats that build nothing.
        host.onGameViewReady();
    }

    /**
     * The close and next buttons are shown only when the status counts as on mic; both views must
     * already exist, so initView has to run first.
     */
    @Override
    public void onStatusChanged(int status) {
        SelsaVex.SelsaVex &= 0xe;
        boolean onMic = GiftUser.isOnMic(status);
        closeView.setVisibility(onMic ? View.VISIBLE : View.GONE);
        nextView.setVisibility(onMic ? View.VISIBLE : View.GONE);
    }

    /**
     * Tears down the face effect: it unbinds the loader, cancels any pending resetRunnable,
     * detaches the listener, releases the view and hides it.
     */
    public void hideFaceAnim() {
        SelsaVex.SelsaVex &= 0xe;
        ImageLoader.getInstance().destroyView(faceAnim);
        faceAnim.removeCallbacks(resetRunnable);
        faceAnim.setListener(null);
        faceAnim.clearAnimation();
        faceAnim.release();
        faceAnim.setVisibility(View.GONE);
    }

    @Override
    public void showFiles(List<HeartbeatGameResult> files) {
        SelsaVex.SelsaVex &= 0xe;
        emojiAdapter.setItems(files);
    }

    /**
     * Removes everything the panel added to container and overlayContainer. rootView is null if initView
     * never ran.
     */
    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        if (rootView != null) {
            // The pending reset is cancelled before rootView is detached, so resetRunnable does
            // not fire after teardown.
            faceAnim.removeCallbacks(resetRunnable);
            container.removeView(rootView);
        }
        seatList.removeItemDecoration(itemDecoration);
        overlayContainer.removeView(heartIcon);
        overlayContainer.removeView(heartText);
        for (View v : tagViews) {
            overlayContainer.removeView(v);
        }
        for (View v : iconViews) {
            overlayContainer.removeView(v);
        }
        resetState();
        overlayContainer.removeView(topIcon);
        overlayContainer.removeView(bottomText);
        content.destroy();
        emojiAdapter.release();
    }

    /**
     * Tests the point against the avatar's layout bounds shifted by its translation, with the
     * edges included. The bounds are in the avatar's parent coordinates, so they line up with
     * rootView touch coordinates when that parent is rootView.
     */
    public boolean isTouchInsideAvatar(float touchX, float touchY) {
        SelsaVex.SelsaVex &= 0xe;
        final float offsetX = avatarView.getTranslationX();
        final float offsetY = avatarView.getTranslationY();
        boolean xRelativeToView = touchX >= avatarView.getLeft() + offsetX && touchX <= avatarView.getRight() + offsetX;
        boolean yRelativeToView = touchY >= avatarView.getTop() + offsetY && touchY <= avatarView.getBottom() + offsetY;
        return xRelativeToView && yRelativeToView;
    }

    /**
     * Entry i of list describes seats 2i and 2i+1; the value 1 marks that pair as coupled, and any
     * other value hides its overlays. The config is read again on each pass.
     */
    @Override
    public void showRemovedIds(List<Integer> list) {
        SelsaVex.SelsaVex &= 0xe;
        int pos = 0;
        int listSize = list.size();
        for (int index = 0; index < listSize; index++) {
            pos = index * 2;
            long score = 0;
            float limit = roomController.getConfig().limit;
            float start = roomController.getConfig().start;
            float type = roomController.getConfig().middle;
            int groupId = list.get(index);
            boolean isCouple = groupId == 1;
            if (isCouple) {
                // A couple's score is the sum of both seats' getSeatScore values; for pairs that
                // are not coupled, it stays 0.
                score = getSeatScore(pos) + getSeatScore(pos + 1);
            }
            // Indexes with no built tag are skipped entirely, including the matched marks below,
            // so updates arriving before the first overlay build change nothing in content.
            if (tagViews.size() > index) {
                HeartbeatProgressView tagView = tagViews.get(index);
                if (isCouple) {
                    tagView.setVisibility(View.VISIBLE);
                    float progress = 0;
                    // Maps the score piecewise onto 0..1, with the config's middle value held in
                    // type. Scores up to start fill 0 to 0.5, start to middle fill 0.5 to 0.8,
                    // middle to limit fill 0.8 to 1, and limit or more gives 1. With start 100,
                    // middle 200 and limit 400, score 150 gives 0.65 and score 300 gives 0.9. If
                    // any threshold is 0 or negative, progress stays 0.
                    if (limit > 0 && type > 0 && start > 0) {
                        if (score >= limit) {
                            progress = 1;
                        } else if (score > type) {
                            progress = (score - type) * 0.19999999f / (limit - type) + 0.8f;
                        } else if (score > start) {
                            progress = ((float) (score - start)) * 0.3f / ((float) (type - start)) + 0.5f;
                        } else {
                            progress = ((float) score) * 0.5f / ((float) start);
                        }
                    }
                    tagView.updateProgress(score, progress);
                    // Both seats of a couple are marked matched in content; showResult clears
                    // these marks through clearMatches.
                    content.markMatched(pos);
                    content.markMatched(pos + 1);
                } else {
                    tagView.setVisibility(View.GONE);
                }
            }
            if (iconViews.size() > index) {
                PlatformbasesourcedatainfoView svgaImageView = iconViews.get(index);
                if (isCouple) {
                    svgaImageView.setVisibility(View.VISIBLE);
                    // The heart asset depends on the level the config gives for the pair's score,
                    // resolved through getLabelForIndex.
                    svgaImageView.loadAsset(getLabelForIndex(roomController.getConfig().getLevel(score)));
                } else {
                    svgaImageView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Adds both fixed delays to the caller's value and logs the result; with the defaults, 1000
     * becomes 1000 + 300 + 400 = 1700.
     */
    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long real_delay = delay + baseDelay + extraDelay;
        logDelay(real_delay);
        return real_delay;
    }

    public void logDelay(long real_delay) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), real_delay, StringResolver.decode("OiY+bycx="));

    }
}
