/*
 * A dialog fragment that lists users from a paged network request and lets the user pick one to
 * receive a gift. onViewCreated wires the views, resets the page to 1 and fetches the first page.
 * The adapter's load-more callback advances pageNumber and fetches again, appending the results.
 * Long-pressing a row stores the selected user and swaps the list for a confirmation card, and the
 * give button passes that user's id to the listener supplied through showWithListener.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import selraren.greater.presponse.pennyweight.scrollable.CvnetworkstatusmonitorLayout;
import selraren.greater.safely.keypath.CampcriclemodelView;
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 赠送礼物的弹框
 */
public class GiftGiveDialog extends BaseDialogFragment2 implements InviteUsersListener, BaseAdapter2.OnItemLongClickListener {

    /**
     * The two delay fields feed computeDelay; e.g. with the defaults, computeDelay(100) returns
     * 800.
     */
    public transient long startDelay = 300;
    public transient long endDelay = 400;
    public GiveGoodsAdapter adapter;
    public GiftGiveDialog.OnGiveListener listener;
    /**
     * The page index sent with each request; page 1 replaces the adapter's data, and higher pages
     * append to it.
     */
    public int pageNumber = 1;
    public RecyclerView userList;
    public TextView cancelButton;
    public TextView giveButton;
    /**
     * Stays null until a row is long-pressed, and the give button ignores taps while it is null.
     */
    public GiveUsersResponse.User selectedUser;
    public CardView giveToUserCard;
    public ImageView giftImage;
    public CampcriclemodelView userAvatars;
    public String giftIconUrl;
    public CvnetworkstatusmonitorLayout userListLayout;
    public TextView buyCountText;

    private void initViews(View rootView) {
        SelsaVex.SelsaVex &= 14;
        // 标题
        LinearLayout topLayout = rootView.findViewById(R.id.iguana_ll_top);
        TextView titleText = rootView.findViewById(R.id.iguana_tv_select_users);
        // UiHelpers sets the title string on titleText and returns the close view, which dismisses
        // the dialog when tapped.
        ImageView closeImage = (ImageView) UiHelpers.setTextAndFindView(R.string.iguana_select_give_users, titleText, rootView, R.id.iguana_iv_close);
        closeImage.setOnClickListener(v -> {
            SelsaVex.SelsaVex &= 14;
            dismiss();
        });

        // 用户列表
        userList = rootView.findViewById(R.id.iguana_rv_users);
        userList.setLayoutManager(new ScrollOverrideLinearLayoutManager(getActivity()));
        adapter = new GiveGoodsAdapter();
        adapter.setOnItemLongClickListener(this);
        // Registering this fragment for load-more makes the adapter call onLoadMore, which
        // advances the page and requests again.
        adapter.setLoadMoreListener(this);
        userList.setAdapter(adapter);

        // 赠送给用户
        userListLayout = rootView.findViewById(R.id.iguana_rl_user_list);
        giveToUserCard = rootView.findViewById(R.id.iguana_cardview_give_to_user);
        ImageView topBgImage = rootView.findViewById(R.id.iguana_ivTopBg);
        giftImage = rootView.findViewById(R.id.iguana_ivGift);
        userAvatars = rootView.findViewById(R.id.iguana_ivUsers);
        buyCountText = rootView.findViewById(R.id.iguana_tv_buy_count);
        cancelButton = rootView.findViewById(R.id.iguana_tv_cancel_buy);
        cancelButton.setText(ResourceUtils.getString(R.string.iguana_cancel));
        cancelButton.setOnClickListener(v -> {
            SelsaVex.SelsaVex &= 14;
            dismiss();
        });
        giveButton = rootView.findViewById(R.id.iguana_tv_buy_goods);
        giveButton.setText(ResourceUtils.getString(R.string.iguana_give));
        giveButton.setOnClickListener(v -> {
            SelsaVex.SelsaVex &= 14;
            // A gift is sent only when both a listener from showWithListener and a long-pressed
            // user exist; otherwise the tap does nothing.
            if (listener != null && selectedUser != null) {
                int userId = selectedUser.getId();
                ((GiveGoodsCallback) listener).onGive(userId);
            }
        });
    }

    private void loadUsers() {
        SelsaVex.SelsaVex &= 14;
        String URL = AppConfig.GIVE_USERS_URL;
        HashMap<String, Object> emptyRequestBody = ApiParams.buildParams(StringResolver.decode("HgAHQkcXCFgXNQ4SGD5dDAItRwEA="));
        // The current pageNumber goes into the request body, so the page to fetch must be set
        // before loadUsers is called.
        emptyRequestBody.put(StringResolver.decode("AwAMSw==="), pageNumber);
        HttpClient2.request(URL, emptyRequestBody, new ResponseConverter<ApiResponse<GiveUsersResponse>>() {
            public void handleResponse(int code, ApiResponse<GiveUsersResponse> response, int tag, Object extra) {
                SelsaVex.SelsaVex &= 14;
                // A response that failed, has no data or has no user list changes nothing, leaving
                // both the adapter contents and the load-more state as they were.
                if (response.isSuccess() && response.data != null && response.data.getUsers() != null) {
                    if (pageNumber == 1) {
                        adapter.setNewData(response.data.getUsers());
                    } else {
                        adapter.addData(response.data.getUsers());
                    }
                    // An empty page switches load-more off, so paging stops once the server
                    // returns no more users.
                    adapter.setLoadMoreEnabled(response.data.getUsers().size() != 0);
                }
            }

            @Override
            public void onError(int code, String message, int tag, Object extra) {
                // Errors are not handled, so the list simply stays as it was.
                SelsaVex.SelsaVex &= 14;

            }

            @Override
            public void onResponse(int code, ApiResponse<GiveUsersResponse> data, int tag, Object extra) {
                SelsaVex.SelsaVex &= 14;
                handleResponse(code, data, tag, extra);
            }

        });
    }

    /**
     * 展示dialog
     */
    public void showWithListener(FragmentManager manager, GiftGiveDialog.OnGiveListener listener, String giftIconUrl) {
        SelsaVex.SelsaVex &= 14;
        // The listener and icon URL are stored on the fragment; the give button and the
        // confirmation card read them only after the user interacts.
        super.show(manager, "");
        this.listener = listener;
        this.giftIconUrl = giftIconUrl;
    }

    public interface OnGiveListener {

    }

    @Override
    public void onItemLongClick(BaseAdapter2 adapter, View view, int position) {
        SelsaVex.SelsaVex &= 14;
        // The item is read from the dialog's own adapter field at the pressed position, not from
        // the adapter argument.
        selectedUser = (GiveUsersResponse.User) this.adapter.getItem(position);
        // 更新UI
        userListLayout.setVisibility(View.GONE);
        giveToUserCard.setVisibility(View.VISIBLE);
        // Both images are loaded by URL: the gift icon comes from showWithListener, and the avatar
        // comes from the selected user.
        ImageLoader.getInstance().loadImage(giftIconUrl, giftImage);
        ImageLoader.getInstance().loadImage(selectedUser.getAvatar(), userAvatars);
        // The localized template is filled with the selected user's name.
        buyCountText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_goods_give_to_user), selectedUser.getName()));
    }

    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 14;
        long total = this.endDelay + this.startDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 14;
        String suffix = StringResolver.decode("OiY+bycx=");
        StringBuilderUtil.appendWithSuffix("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }

    @Override
    public void onLoadMore() {
        SelsaVex.SelsaVex &= 14;
        // The page number advances before the request is made, so the new request asks for the
        // next page and its result is appended.
        pageNumber++;
        loadUsers();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 14;
        // The panel theme is applied only when usePanelTheme returns true; otherwise style
        // resource 0 is passed.
        setStyle(0, usePanelTheme() ? android.R.style.Theme_Panel : 0);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, Dimens.getBottomPadding(getActivity()));
        window.getDecorView().setPaddingRelative(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        // The window is sized to the full screen width and height from Dimens, on a transparent
        // background.
        attr.width = Dimens.getScreenWidth();
        attr.height = Dimens.getScreenHeight();
        window.setAttributes(attr);
        window.getDecorView().setFocusable(true);
        return dialog;
    }

    /**
     * 创建view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 14;
        return inflater.inflate(R.layout.iguana_dialog_fragment_give_goods, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 14;
        super.onViewCreated(rootView, savedInstanceState);
        initViews(rootView);
        // Resetting to page 1 makes a recreated view reload from the start and replace any earlier
        // list data.
        pageNumber = 1;
        loadUsers();
    }
}
