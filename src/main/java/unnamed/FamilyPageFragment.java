/*
 * Builds and fills a family page showing a notice, a room list, three rank cards with a top-one
 * image each, a horizontal member list and a pending-applications row. newInstance stores the
 * family id in the fragment arguments, and onViewCreated reads it back before initViews finds the
 * views and routes their clicks to onClick. Each time onVisibleChanged reports the page visible,
 * five independent requests go to AppConfig.WORKER_URL. Each request's onResponse forwards to
 * onResult, which changes views only on success; errors are ignored. Outside callers push the
 * notice and role through bindNotice. The static accessors let callbacks such as
 * NoticeSaveCallback read and write the fragment's fields. Most methods first clear the lowest bit
 * of the shared static SelsaVex.SelsaVex.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import selraren.greater.presponse.auditor.topiccommunity.caca.WkanimatormanagerActivity;
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.presponse.pennyweight.scrollable.ExpandFamilyNoticeLayout;
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;
import selraren.greater.safely.inroom.category.avatar.UserProfileActivity;
import selraren.greater.safely.keypath.LinearLayoutManagerCompat;

import sak.ipa.rty.R;
import selsavex.SelsaVex;

public class FamilyPageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key that newInstance writes and onViewCreated reads; it is decoded once, when the
     * class loads.
     */
    public static final String ARG_FAMILY_ID = StringDecoder.decode("FQAGRwUJPkcW=");
    /**
     * Stays 0 until onViewCreated copies it from the arguments; every request, rank link and
     * management page is keyed by it.
     */
    public int familyId;

    // UI
    public TextView noticePreview;
    /**
     * This and noticePreview are null-checked in updateNoticePreview, so that method may run
     * before initViews has set them.
     */
    public ImageView noticePreviewIcon;
    /**
     * Starts INVISIBLE, which keeps its layout space; only bindNotice can make it visible.
     */
    public ImageView editNoticeIcon;
    public ExpandFamilyNoticeLayout expandFamilyNotice;
    public TextView roomTitle;
    public RecyclerView roomList;
    /**
     * Receives the items from loadFamilyRoom; the loaders use it without a null check, so
     * initViews must have run first.
     */
    public RoomListAdapter2 roomAdapter;
    public RelativeLayout charmRankLayout;
    /**
     * Gets an image and a click listener only after loadCharmRankIcon succeeds with a non-empty
     * list; until then, clicks fall through to charmRankLayout.
     */
    public ImageView charmRankTop1;
    public RelativeLayout wealthRankLayout;
    public ImageView wealthRankTop1;
    public RelativeLayout activeRankLayout;
    public ImageView activeRankTop1;
    public TextView usersTitle;
    public RecyclerView usersList;
    public UsersAdapter usersAdapter;
    /**
     * Current notice text. bindNotice sets it, and after a successful save NoticeSaveCallback sets
     * it through setNoticeText; it prefills the editor and feeds the notice dialog.
     */
    public String noticeText;
    /**
     * Null until bindNotice runs. Its role decides whether the edit icon and the pending row get
     * updated.
     */
    public FamilyInfo.MemberInfo noticeInfo;

    /**
     * Hidden in initViews and shown only by loadPendingCount when the count is positive.
     */
    public LinearLayout pendingLayout;
    public TextView pendingCount;
    /**
     * Added to baseDelay in computeDelay.
     */
    public transient long extraDelay = 400L;


    /**
     * Asks for the member strip and pending count with the buildGameHint parameters. The pending
     * row is only touched if bindNotice has already supplied noticeInfo; otherwise it keeps its
     * state until the page becomes visible again.
     */
    private void loadPendingCount() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.Game.buildGameHint(familyId);
        HttpClient2.request(AppConfig.WORKER_URL, params, new HttpCallback<ApiResponse<FamilyNotice>>() {
            public void onResult(int requestCode, ApiResponse<FamilyNotice> additem, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                if (additem.isSuccess()) {
                    FamilyNotice additemData = additem.data;
                    // The member list is refreshed on every success, whatever the role.
                    getUsersAdapter(FamilyPageFragment.this).setItems(additemData.getUsers());
                    if (getNoticeInfo(FamilyPageFragment.this) != null && StringFormatter.parseInt(getNoticeInfo(FamilyPageFragment.this).getRole()) != 4) {
                        // Example: with a returned text of "3", the row becomes VISIBLE and shows
                        // "3". With "0" the row is GONE, and the count view is still set to "0".
                        getPendingLayout(FamilyPageFragment.this).setVisibility(StringFormatter.parseInt(additemData.getText()) > 0 ? View.VISIBLE : View.GONE);
                        getPendingCount(FamilyPageFragment.this).setText(additemData.getText());
                    }
                }
            }

            // Failures change nothing, so the views keep what they last showed.
            @Override
            public void onError(int requestCode, String message, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onResponse(int requestCode, ApiResponse<FamilyNotice> response, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                // The response is passed on, so all success handling stays in onResult.
                onResult(requestCode, response, requestId, tag);
            }
        });
    }

    /**
     * Loads the activity rank card with the buildGameSave parameters. On success with at least one
     * item, the first item's image goes into activeRankTop1 and a click opens that item's target
     * user; later items are ignored.
     */
    private void loadActiveRankIcon() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.Game.buildGameSave(familyId);
        HttpClient2.request(AppConfig.WORKER_URL, params, new HttpCallback<ApiResponse<BannerInfo>>() {
            public void onResult(int requestCode, ApiResponse<BannerInfo> additem, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                if (additem.isSuccess() && additem.data != null) {
                    if (additem.data.getList() != null && additem.data.getList().size() > 0) {
                        ImageLoader.getInstance().loadImage(((BannerInfo.Item) additem.data.getList().get(0)).getImageUrl(), getActiveRankTop1(FamilyPageFragment.this));
                        getActiveRankTop1(FamilyPageFragment.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SelsaVex.SelsaVex &= 0xe;
                                UserProfileActivity.start(FamilyPageFragment.this.getActivity(), StringFormatter.parseInt(((BannerInfo.Item) additem.data.getList().get(0)).getTargetId()));
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int requestCode, String message, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onResponse(int requestCode, ApiResponse<BannerInfo> response, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                onResult(requestCode, response, requestId, tag);
            }
        });
    }

    /**
     * Same flow as loadActiveRankIcon, but with the buildGameLoad parameters and the charm card's
     * image view.
     */
    private void loadCharmRankIcon() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.Game.buildGameLoad(familyId);
        HttpClient2.request(AppConfig.WORKER_URL, params, new HttpCallback<ApiResponse<BannerInfo>>() {
            public void onResult(int requestCode, ApiResponse<BannerInfo> additem, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                if (additem.isSuccess() && additem.data != null) {
                    if (additem.data.getList() != null && additem.data.getList().size() > 0) {
                        ImageLoader.getInstance().loadImage(((BannerInfo.Item) additem.data.getList().get(0)).getImageUrl(), getCharmRankTop1(FamilyPageFragment.this));
                        getCharmRankTop1(FamilyPageFragment.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SelsaVex.SelsaVex &= 0xe;
                                UserProfileActivity.start(FamilyPageFragment.this.getActivity(), StringFormatter.parseInt(((BannerInfo.Item) additem.data.getList().get(0)).getTargetId()));
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int requestCode, String message, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onResponse(int requestCode, ApiResponse<BannerInfo> response, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                onResult(requestCode, response, requestId, tag);
            }
        });
    }

    /**
     * Same flow as loadActiveRankIcon, but with the buildGameReset parameters and the wealth
     * card's image view.
     */
    private void loadWealthRankIcon() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.Game.buildGameReset(familyId);
        HttpClient2.request(AppConfig.WORKER_URL, params, new HttpCallback<ApiResponse<BannerInfo>>() {
            public void onResult(int requestCode, ApiResponse<BannerInfo> additem, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                if (additem.isSuccess() && additem.data != null) {
                    if (additem.data.getList() != null && additem.data.getList().size() > 0) {
                        ImageLoader.getInstance().loadImage(((BannerInfo.Item) additem.data.getList().get(0)).getImageUrl(), getWealthRankTop1(FamilyPageFragment.this));
                        getWealthRankTop1(FamilyPageFragment.this).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SelsaVex.SelsaVex &= 0xe;
                                UserProfileActivity.start(FamilyPageFragment.this.getActivity(), StringFormatter.parseInt(((BannerInfo.Item) additem.data.getList().get(0)).getTargetId()));
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int requestCode, String message, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onResponse(int requestCode, ApiResponse<BannerInfo> response, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                onResult(requestCode, response, requestId, tag);
            }
        });
    }

    /**
     * Finds and wires every view the loaders and binders later use. Each UiHelpers.setTextAndFind
     * call takes a title string, its TextView, the root view and a second id; its return value is
     * cast and kept as the view with that id.
     */
    private void initViews(View view) {
        SelsaVex.SelsaVex &= 0xe;
        noticePreview = view.findViewById(R.id.iguana_tv_family_tag_preview);
        noticePreviewIcon = view.findViewById(R.id.iguana_iv_family_tag_preview);
        NestedScrollView parent = view.findViewById(R.id.iguana_scroll);

        TextView noticeTitle = view.findViewById(R.id.iguana_tv_family_notice_title);
        editNoticeIcon = (ImageView) UiHelpers.setTextAndFind(R.string.iguana_family_notice_title, noticeTitle, view, R.id.iguana_iv_edit_notice);
        // Kept hidden until bindNotice knows the member's role.
        editNoticeIcon.setVisibility(View.INVISIBLE);
        editNoticeIcon.setOnClickListener(this);

        expandFamilyNotice = view.findViewById(R.id.iguana_expand_family_notice);
        expandFamilyNotice.setActionText(getResString(R.string.iguana_look_over));

        roomTitle = view.findViewById(R.id.iguana_tv_family_room_title);
        roomList = (RecyclerView) UiHelpers.setTextAndFind(R.string.iguana_family_room_title, roomTitle, view, R.id.iguana_rv_family_room);
        // The room list scrolls vertically; the member list below is built with a horizontal
        // manager.
        roomList.setLayoutManager(new LinearLayoutManagerCompat(getActivity()));
        roomAdapter = new RoomListAdapter2();
        roomList.setAdapter(roomAdapter);

        TextView rankTitle = view.findViewById(R.id.iguana_tv_family_rank_title);
        charmRankLayout = (RelativeLayout) UiHelpers.setTextAndFind(R.string.iguana_family_rank_title, rankTitle, view, R.id.iguana_rl_charm_rank);
        TextView charmRankTitle = view.findViewById(R.id.iguana_tv_charm_rank);
        charmRankTop1 = (ImageView) UiHelpers.setTextAndFind(R.string.iguana_family_rank_glamour_star, charmRankTitle, view, R.id.iguana_ivCharmRankTop1);
        // The three rank cards share onClick, which opens the rank page with index 0, 1 or 2 for
        // charm, wealth and activity.
        charmRankLayout.setOnClickListener(this);

        wealthRankLayout = view.findViewById(R.id.iguana_rl_wealth_rank);
        TextView wealthRankTitle = view.findViewById(R.id.iguana_tv_wealth_rank);
        wealthRankTop1 = (ImageView) UiHelpers.setTextAndFind(R.string.iguana_family_rank_fortune_star, wealthRankTitle, view, R.id.iguana_ivWealthRankTop1);
        wealthRankLayout.setOnClickListener(this);

        activeRankLayout = view.findViewById(R.id.iguana_rl_active_rank);
        TextView activeRankTitle = view.findViewById(R.id.iguana_tv_active_rank);
        activeRankTop1 = (ImageView) UiHelpers.setTextAndFind(R.string.iguana_family_signin_rank, activeRankTitle, view, R.id.iguana_ivActiveRankTop1);
        activeRankLayout.setOnClickListener(this);

        usersTitle = view.findViewById(R.id.iguana_tv_family_users_title);
        usersList = view.findViewById(R.id.iguana_rv_users);
        usersList.setLayoutManager(new LinearLayoutManagerCompat(getActivity(), RecyclerView.HORIZONTAL, false));
        usersAdapter = new UsersAdapter();
        usersList.setAdapter(usersAdapter);

        // 申请待办
        pendingLayout = view.findViewById(R.id.iguana_llPending);
        // Hidden until loadPendingCount reports a positive count for a permitted role.
        pendingLayout.setVisibility(View.GONE);
        pendingLayout.setOnClickListener(this);

        // No field is kept for this row; its click is handled by id in onClick.
        view.findViewById(R.id.iguana_ll_member_manage).setOnClickListener(this);

        TextView pendingText = view.findViewById(R.id.iguana_tvPending);
        pendingCount = (TextView) UiHelpers.setTextAndFind(R.string.iguana_family_pending, pendingText, view, R.id.iguana_tvPendingCount);

        // Expand events on the notice go to a FamilyNoticeClickListener that holds this fragment
        // and the code 14.
        expandFamilyNotice.setOnExpandListener(new FamilyNoticeClickListener(this, 14));
    }

    /**
     * Shows the current noticeText in a FamilyNoticeDialogFragment on the child fragment manager;
     * a null text is passed on as it is.
     */
    private void showMemberDialog(View view) {
        SelsaVex.SelsaVex &= 0xe;
        FamilyNoticeDialogFragment dialog = new FamilyNoticeDialogFragment();
        dialog.showNotice(noticeText, getChildFragmentManager());
    }

    /**
     * The id travels in the arguments Bundle, which Android keeps when it recreates the fragment,
     * instead of in a constructor parameter.
     */
    public static FamilyPageFragment newInstance(int familyId) {
        SelsaVex.SelsaVex &= 0xe;
        FamilyPageFragment fragment = new FamilyPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FAMILY_ID, familyId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 编辑公告
     */
    private void showEditNoticeDialog() {
        // The editor opens prefilled with noticeText, capped at the length from an integer
        // resource. NoticeSubmitCallback gets this dialog so that the save reply can close it.
        SelsaVex.SelsaVex &= 0xe;
        EditTextDialog dialog = new EditTextDialog();
        String title = ResourceUtils.getString(R.string.iguana_update_notice);
        String placeholder = ResourceUtils.getString(R.string.iguana_update_notice_hint);
        int maxLength = getResources().getInteger(R.integer.iguana_family_notice_max_length);
        dialog.showEditor(getChildFragmentManager(), title, noticeText, placeholder, maxLength, new NoticeSubmitCallback(this, dialog));
    }

    /**
     * Static bridge that lets code outside the class reach the private showMemberDialog.
     */
    public static void onMemberDialogRequested(FamilyPageFragment fragment, View view) {
        fragment.showMemberDialog(view);
    }

    /**
     * This and the static accessors below only read or write one field each. They exist so that
     * callback classes such as NoticeSaveCallback can reach the fragment's state.
     */
    public static RoomListAdapter2 getRoomAdapter(FamilyPageFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.roomAdapter;
    }

    public static RecyclerView getRoomList(FamilyPageFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.roomList;
    }

    public static int getFamilyId(FamilyPageFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.familyId;
    }

    public static String getNoticeText(FamilyPageFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.noticeText;
    }

    /**
     * Returns the value just assigned, so callers can chain it.
     */
    public static String setNoticeText(FamilyPageFragment fragment, String noticeText) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.noticeText = noticeText;
    }

    public static ExpandFamilyNoticeLayout getExpandFamilyNotice(FamilyPageFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.expandFamilyNotice;
    }

    public static TextView getRoomTitle(FamilyPageFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.roomTitle;
    }

    public static UsersAdapter getUsersAdapter(FamilyPageFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.usersAdapter;
    }

    public static FamilyInfo.MemberInfo getNoticeInfo(FamilyPageFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.noticeInfo;
    }

    public static LinearLayout getPendingLayout(FamilyPageFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.pendingLayout;
    }

    public static TextView getPendingCount(FamilyPageFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.pendingCount;
    }

    public static ImageView getCharmRankTop1(FamilyPageFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.charmRankTop1;
    }

    public static ImageView getWealthRankTop1(FamilyPageFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.wealthRankTop1;
    }

    public static ImageView getActiveRankTop1(FamilyPageFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.activeRankTop1;
    }

    /**
     * Loads the room list with the buildGameReward parameters. On success, the list and its title
     * are shown together or hidden together.
     */
    private void loadFamilyRoom() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.Game.buildGameReward(familyId);
        HttpClient2.request(AppConfig.WORKER_URL, params, new HttpCallback<ApiResponse<ItemCatalog>>() {
            public void onResult(int requestCode, ApiResponse<ItemCatalog> additem, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                if (additem.isSuccess()) {
                    // The adapter gets the items before the empty check, so a null or empty result
                    // still clears what it held.
                    getRoomAdapter(FamilyPageFragment.this).setItems(additem.data.getItems());
                    // Example: zero items hide both views; three items make both VISIBLE again,
                    // even after an earlier empty load.
                    if (additem.data.getItems() == null || additem.data.getItems().isEmpty()) {
                        getRoomList(FamilyPageFragment.this).setVisibility(View.GONE);
                        getRoomTitle(FamilyPageFragment.this).setVisibility(View.GONE);
                    } else {
                        getRoomList(FamilyPageFragment.this).setVisibility(View.VISIBLE);
                        getRoomTitle(FamilyPageFragment.this).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int requestCode, String message, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onResponse(int requestCode, ApiResponse<ItemCatalog> response, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                onResult(requestCode, response, requestId, tag);
            }
        });
    }


    /**
     * Puts the margin on the room list when it exists and the member list is visible, and
     * otherwise on the member list. The LayoutParams are updated and reapplied only when the
     * value differs.
     */
    public void setBottomMargin(int bottomMargin) {
        SelsaVex.SelsaVex &= 0xe;

        // Example: with roomList present and usersList VISIBLE, a call with 24 moves roomList's
        // margin to 24. If usersList is GONE, usersList gets it instead.
        if (roomList == null || usersList.getVisibility() != View.VISIBLE) {
            if (usersList != null) {
                // The cast requires the list's parent to be a LinearLayout; any other parent makes
                // it throw ClassCastException.
                LinearLayout.LayoutParams paramsUsers = (LinearLayout.LayoutParams) usersList.getLayoutParams();
                // Skipping equal values avoids setLayoutParams, which requests a new layout pass.
                if (bottomMargin != paramsUsers.bottomMargin) {
                    paramsUsers.bottomMargin = bottomMargin;
                    usersList.setLayoutParams(paramsUsers);
                }
            }
        } else {
            LinearLayout.LayoutParams paramsRoom = (LinearLayout.LayoutParams) roomList.getLayoutParams();
            if (bottomMargin != paramsRoom.bottomMargin) {
                paramsRoom.bottomMargin = bottomMargin;
                roomList.setLayoutParams(paramsRoom);
            }
        }
    }

    /**
     * The rank picks both the badge image and the text background from FamilyLevelResources. Each
     * view is set only if initViews has already found it.
     */
    public void updateNoticePreview(String text, int rank) {
        SelsaVex.SelsaVex &= 0xe;
        if (noticePreviewIcon != null) {
            noticePreviewIcon.setImageResource(FamilyLevelResources.getLevelBadge(rank));
        }

        if (noticePreview != null) {
            noticePreview.setBackgroundResource(FamilyLevelResources.getExperienceBackground(rank));
            noticePreview.setText(text);
        }

    }

    public void setUsersCount(int count, int max) {
        SelsaVex.SelsaVex &= 0xe;
        if (usersTitle != null) {
            // Count and max are passed as the two format arguments of the iguana_family_users
            // string, for example 12 and 50.
            usersTitle.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_family_users), count, max));
        }
    }

    /**
     * Stores the text and role for later use by the editor, the notice dialog and
     * loadPendingCount, then updates whichever notice views exist.
     */
    public void bindNotice(String text, FamilyInfo.MemberInfo info) {
        SelsaVex.SelsaVex &= 0xe;
        this.noticeText = text;
        this.noticeInfo = info;
        if (expandFamilyNotice != null) {
            // TextUtils.isEmpty is true for both null and "", and either case shows the no-notice
            // string instead.
            expandFamilyNotice.setNoticeText(TextUtils.isEmpty(text) ? ResourceUtils.getString(R.string.iguana_no_family_notice) : text);
        }

        // 编辑图标
        if (editNoticeIcon != null && info != null) {
            // Role 3 or 4 hides the icon and any other role shows it. A null info leaves the
            // icon as it is.
            editNoticeIcon.setVisibility(StringFormatter.parseInt(info.getRole()) == 4 || StringFormatter.parseInt(info.getRole()) == 3 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Added to extraDelay in computeDelay.
     */
    public transient long baseDelay = 300L;

    /**
     * Sums both delays and the retry value, logs the sum and returns it; with the defaults and
     * retries of 5, that is 400 + 300 + 5 = 705.
     */
    public long computeDelay(long retries) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraDelay + baseDelay + retries;
        logDelay(total);
        return total;
    }

    /**
     * Passes the delay, a fresh StringBuilder and a tag decoded on each call to
     * Logger4.appendAndLog.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        final String DELAY_TAG = StringDecoder.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, DELAY_TAG);
    }


    /**
     * Every time the page becomes visible, all five requests are sent again; hiding the page sends
     * nothing. Each request has its own callback, so the order of their replies does not matter.
     */
    @Override
    public void onVisibleChanged(boolean visible) {
        SelsaVex.SelsaVex &= 0xe;
        if (visible) {
            loadPendingCount();
            loadFamilyRoom();
            loadCharmRankIcon();
            loadWealthRankIcon();
            loadActiveRankIcon();
        }
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        // Ids not listed here fall to the default branch and do nothing.
        switch (v.getId()) {
            case R.id.iguana_ll_member_manage:
                WkanimatormanagerActivity.launch(v.getContext(), familyId);
                break;
            case R.id.iguana_iv_edit_notice:
                showEditNoticeDialog();
                break;
            case R.id.iguana_llPending:
                // Opens the same management screen as the member-management row, but on its admin
                // page.
                WkanimatormanagerActivity.launchWithPage(getActivity(), familyId, WkanimatormanagerActivity.getPAGE_ADMIN());
                break;
            case R.id.iguana_rl_charm_rank: {
                // Each rank card sends a tracking event with the same event name and a
                // card-specific value before it opens the page.
                EventParams.TrackBuilder builder = new EventParams.TrackBuilder(StringDecoder.decode("EhEbcQ8RDEceDSYeBAZMDAIzTxwf="))
                        .addParam(StringDecoder.decode("AQAFRTYEGF4X="), StringDecoder.decode("lNrkx8P8hK7Okt/v="));
                builder.build().send();
                Intent intent = new Intent(getActivity(), PalertviewdelegateActivity.class);
                // The page URL is AppConfig.RANK_FAMILY, then the card index ("0" here), then a
                // fixed decoded suffix, then familyId.
                intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.RANK_FAMILY + "0" + StringDecoder.decode("VQcCSlQ==") + familyId);
                startActivity(intent);
                break;
            }
            case R.id.iguana_rl_wealth_rank: {
                EventParams.TrackBuilder builder = new EventParams.TrackBuilder(StringDecoder.decode("EhEbcQ8RDEceDSYeBAZMDAIzTxwf="))
                        .addParam(StringDecoder.decode("AQAFRTYEGF4X="), StringDecoder.decode("l9rQy+PRh4ju="));
                builder.build().send();
                Intent intent = new Intent(getActivity(), PalertviewdelegateActivity.class);
                intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.RANK_FAMILY + "1" + StringDecoder.decode("VQcCSlQ==") + familyId);
                startActivity(intent);
                break;
            }
            case R.id.iguana_rl_active_rank: {
                EventParams.TrackBuilder builder = new EventParams.TrackBuilder(StringDecoder.decode("EhEbcQ8RDEceDSYeBAZMDAIzTxwf="))
                        .addParam(StringDecoder.decode("AQAFRTYEGF4X="), StringDecoder.decode("lMzVy+HAh4ju="));
                builder.build().send();
                Intent intent = new Intent(getActivity(), PalertviewdelegateActivity.class);
                intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.RANK_FAMILY + "2" + StringDecoder.decode("VQcCSlQ==") + familyId);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        SelsaVex.SelsaVex &= 0xe;
        // The view is inflated with attachToRoot false, because the fragment manager adds it to
        // the container itself.
        return layoutInflater.inflate(R.layout.iguana_fragment_family_page, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        // Requires the arguments set by newInstance; without them getArguments returns null and
        // this line throws. The id must be read before initViews, whose listeners use it.
        familyId = getArguments().getInt(ARG_FAMILY_ID);
        initViews(view);
    }
}
