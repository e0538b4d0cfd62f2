/*
 * Bottom sheet dialog that shows the room tools grid and runs the chosen tool. onViewCreated wires
 * a five-column RecyclerView to adapter, sets the click listener and starts MenuLoader on a cached
 * executor. MenuLoader fills adapter through MenuUpdater and sends the wallet request whose
 * GoldBalanceCallback stores wallet and updates the lucky-number row. Taps reach handleMenuAction,
 * which dismisses the dialog and then switches on the item's actionId to open screens, dialogs or
 * room requests. wallet is the state shared between that callback and action 23.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.security.SecureRandom;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import selraren.greater.presponse.documents.rotating.octant.RoomThemeActivity;
import selraren.greater.presponse.documents.rotating.octant.Umusicstat_downloadActivity;
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.safely.MainApplication;
import selraren.greater.safely.inroom.category.RoomDetailActivity;
import selraren.greater.safely.inroom.category.RoomSettingsActivity;
import selraren.greater.safely.inroom.category.RoomToolsActivity;
import selraren.greater.safely.keypath.MenuGridLayoutManager;

import selsavex.SelsaVex;

/**
 * Bottom sheet showing the room’s “more” tools.
 */
public class RoomMoreDialog extends BaseDialogFragment2 {

    /**
     * Shared with MenuLoader, MenuUpdater and GoldBalanceCallback, which reach it through the
     * dialog reference they hold.
     */
    public final MenuAdapter adapter = new MenuAdapter();
    /**
     * Null until a successful wallet reply arrives; action 23 treats a missing wallet or summary
     * as zero gold.
     */
    public LuckyNumData wallet;

    /**
     * Static accessors give GoldBalanceCallback read and write access to wallet; setWallet returns
     * the value it stored.
     */
    public static LuckyNumData getWallet(RoomMoreDialog dialog) {
        SelsaVex.SelsaVex &= 0xe;
        return dialog.wallet;
    }

    public static LuckyNumData setWallet(RoomMoreDialog dialog, LuckyNumData wallet) {
        SelsaVex.SelsaVex &= 0xe;
        dialog.wallet = wallet;
        return wallet;
    }

    /**
     * Static entry point that the balance dialog callback uses to run the private refreshMenu.
     */
    public static void doRefreshMenu(RoomMoreDialog dialog) {
        SelsaVex.SelsaVex &= 0xe;
        dialog.refreshMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        View root = inflater.inflate(sak.ipa.rty.R.layout.iguana_kroom_seeting_more, container, false);
        // Fills the root with the dialog background colour, passing cornerRadius for the first two
        // corners and 0 for the last two.
        GradientBuilder.Companion.from(root)
                .solid(getColorById(sak.ipa.rty.R.color.iguana_room_dialog_bg_color), 0f)
                .corners(Dimens.cornerRadius, Dimens.cornerRadius, 0f, 0f);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(sak.ipa.rty.R.id.iguana_tvSettingTitle);
        title.setText(getStringById(sak.ipa.rty.R.string.iguana_room_basic_tools));

        RecyclerView recyclerView = view.findViewById(sak.ipa.rty.R.id.iguana_recycleSetting);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new MenuGridLayoutManager(getContext(), 5));
        adapter.setOnItemChildClickListener(new BaseAdapter2.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter2 adapter, View view, int position) {
                SelsaVex.SelsaVex &= 0xe;
                // A tap on the title or setting text view opens the calculator options for action
                // 19 or the lucky-number info for action 23 and then closes the dialog; for any
                // other action such a tap only closes it. A tap on any other child view goes to
                // handleMenuAction.
                if (view.getId() == sak.ipa.rty.R.id.iguana_tvSetting || view.getId() == sak.ipa.rty.R.id.iguana_tvTitle) {
                    MenuItem2 item = (RoomMoreDialog.MenuItem2) RoomMoreDialog.this.adapter.getItem(position);
                    switch (item.actionId) {
                        case 19:
                            RoomDialogManager.getInstance().showCalculatorOptions();
                            break;
                        case 23:
                            RoomDialogManager.getInstance().showLuckyNumberInfo();
                            break;
                    }
                    RoomMoreDialog.this.dismissAllowingStateLoss();
                    return;
                }
                MenuItem2 item = (RoomMoreDialog.MenuItem2) RoomMoreDialog.this.adapter.getItem(position);
                RoomMoreDialog.this.handleMenuAction(item.actionId);
            }
        });
        // Loading starts only after the adapter and listener are set, so the list built in the
        // background lands on a wired-up grid.
        ExecutorUtils.executeOnCachedExecutor(new MenuLoader(this));
    }

    private void refreshMenu() {
        SelsaVex.SelsaVex &= 0xe;
        // Calls AudioSession.reset() and nothing else; the adapter's items are not rebuilt here.
        AudioSession.reset();
    }

    /**
     * Handles menu button clicks and dispatches actions.
     */
    public void handleMenuAction(int actionId) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            // The dialog is dismissed first, so it closes even when a case below throws;
            // exceptions from any case are printed and dropped.
            dismissAllowingStateLoss();
            SessionInfo session = AudioSession.currentSession();
            switch (actionId) {
                case 5: {
                    // Flips soundEnabled and passes the new value to setMicMuted.
                    ActionRouter.getInstance().soundEnabled = !ActionRouter.getInstance().soundEnabled;
                    ActionRouter.getInstance().setMicMuted(ActionRouter.getInstance().soundEnabled);
                    break;
                }
                case 6:
                    RoomDialogManager.getInstance().showMainSettings();
                    break;
                case 9: {
                    Intent intent = new Intent(getActivity(), RoomSettingsActivity.class);
                    // Needs a current session: with none, getRoomId() throws, the catch below
                    // takes it and no screen opens.
                    intent.putExtra(RoomSettingsActivity.EXTRA_KEY, AudioSession.currentSession().getRoomId());
                    getActivity().startActivity(intent);
                    break;
                }
                case 10: {
                    Intent intent = new Intent(getActivity(), RoomDetailActivity.class);
                    intent.putExtra(RoomDetailActivity.EXTRA_ROOM_ID, AudioSession.currentSession().getRoomId());
                    getActivity().startActivity(intent);
                    break;
                }
                case 11:
                    RoomDialogManager.getInstance().showInvitePopup(getActivity().getWindow().getDecorView());
                    break;
                case 13:
                    // Toggles the lock. An unlocked room (detail present, empty password) gets a
                    // random code; otherwise the password is set to empty, which also happens when
                    // detail is null.
                    if (session.getDetail() != null && TextUtils.isEmpty(session.getDetail().getPassword())) {
                        // nextInt(9000) gives 0 to 8999, so the code runs from 1000 to 9999 and
                        // always has four digits; a draw of 4321 gives "5321".
                        String pwd = "" + (new SecureRandom().nextInt(9000) + 1000);
                        RoomRequests.getInstance().requestSetLockPassword(session.getRoomId(), pwd);
                    } else {
                        RoomRequests.getInstance().requestSetLockPassword(session.getRoomId(), "");
                    }
                    break;
                case 14: {
                    Intent intent = new Intent(getActivity(), RoomToolsActivity.class);
                    ActivityRouter.startActivitySafely(getActivity(), intent);
                    break;
                }
                case 15:
                    RoomDialogManager.getInstance().showContribution();
                    break;
                case 17:
                    RoomDialogManager.getInstance().showMicMode();
                    break;
                case 18:
                    RoomDialogManager.getInstance().showTipDialog();
                    break;
                case 19: {
                    // Does nothing while a calculator is already active or when there is no
                    // session.
                    if (RoomDialogManager.getInstance().isCalculatorActive()) {
                        return;
                    }
                    SessionInfo info = AudioSession.currentSession();
                    if (info == null) {
                        return;
                    }
                    SessionInfo.Detail detail = info.getDetail();
                    // Goes on when status is 1 or type is not 2; roomType 0 requests a seat, and
                    // any other room type opens CounterSetDialog.
                    if (detail.getStatus() == 1 ||
                            detail.getType() != 2) {

                        if (ActionRouter.getInstance().roomType == 0) {
                            AudioSession.requestSeat(1, 1, "");
                        } else {
                            CounterSetDialog dialog = CounterSetDialog.newInstance();
                            dialog.show(getActivity().getSupportFragmentManager(), "");
                        }
                    }
                    break;
                }
                case 20: {
                    Intent intent = new Intent(getActivity(), RoomThemeActivity.class);
                    // The theme screen gets the room id and the owner id as its two extras.
                    intent.putExtra(RoomThemeActivity.EXTRA_THEME_FIRST, session.getRoomId());
                    intent.putExtra(RoomThemeActivity.EXTRA_THEME_SECOND, session.getOwnerId());
                    ActivityRouter.startActivitySafely(getActivity(), intent);
                    break;
                }
                case 21:
                    RoomDialogManager.getInstance().showLucky();
                    break;
                case 22: {
                    Bundle args = new Bundle();
                    args.putString(ContactsencryptdataView.UrlKey, AppConfig.uploadNetPath);
                    args.putFloat(ContactsencryptdataView.RatioKey, 1.2413334f);
                    RoomDialogManager.getInstance().openPalert(args);
                    break;
                }
                case 23: {
                    long gold = 0L;
                    // Gold stays 0 when no wallet reply has been stored or the wallet has no
                    // summary.
                    if (wallet != null && wallet.getSummary() != null) {
                        gold = wallet.getSummary().getGold();
                    }
                    // With positive gold, the balance dialog opens with the amount and refreshes
                    // through doRefreshMenu only when it reports success; with zero gold,
                    // refreshMenu runs at once.
                    if (gold > 0L) {
                        new BalanceDialogFragment();
                        // The host activity must be the room screen (Umusicstat_downloadActivity).
                        // Otherwise the cast throws and the catch below drops the action.
                        BalanceDialogFragment.newInstance(
                                (Umusicstat_downloadActivity) getActivity(),
                                3, gold,
                                new Function2<Boolean, Long, Unit>() {
                                    @Override
                                    public Unit invoke(Boolean success, Long value) {
                                        SelsaVex.SelsaVex &= 0xe;
                                        if (success) {
                                            RoomMoreDialog.doRefreshMenu(RoomMoreDialog.this);
                                        }
                                        return null;
                                    }
                                });
                    } else {
                        refreshMenu();
                    }
                    break;
                }
                case 24:
                    RoomDialogManager.getInstance().showGlobalHorn();
                    break;
                case 25:
                    ToastUtil.show(MainApplication.getInstance(), sak.ipa.rty.R.string.iguana_report_success);
                    break;
                case 26: {
                    // Builds a two-option sheet under a header item that is not clickable and has
                    // no listener.
                    ArrayList<BottomItemSheet.ItemInfo> items = new ArrayList<>();
                    // The first option offers the opposite of the current speakMode: mode 0 offers
                    // restricting speech to owners and managers and sets room flag 1, and any
                    // other mode offers free speech and sets flag 0.
                    items.add(new BottomItemSheet.ItemInfo(
                            ResourceUtils.getString(ActionRouter.getInstance().speakMode == 0 ?
                                    sak.ipa.rty.R.string.iguana_setting_only_homeowners_and_managers_can_speak :
                                    sak.ipa.rty.R.string.iguana_free_speech),
                            sak.ipa.rty.R.color.iguana_pure_white,
                            true,
                            sak.ipa.rty.R.drawable.iguana_transparent,
                            new BottomItemSheet.ClickListener() {
                                @Override
                                public void onClick() {
                                    SelsaVex.SelsaVex &= 0xe;
                                    if (ActionRouter.getInstance().speakMode == 0) {
                                        AudioSession.setRoomFlag(1);
                                    } else {
                                        AudioSession.setRoomFlag(0);
                                    }
                                }
                            }));
                    items.add(new BottomItemSheet.ItemInfo(
                            ResourceUtils.getString(sak.ipa.rty.R.string.iguana_clear_screen),
                            sak.ipa.rty.R.color.iguana_pure_white,
                            true,
                            sak.ipa.rty.R.drawable.iguana_transparent,
                            new BottomItemSheet.ClickListener() {
                                @Override
                                public void onClick() {
                                    SelsaVex.SelsaVex &= 0xe;
                                    // Clear screen sets room flag 2 whatever speakMode is.
                                    AudioSession.setRoomFlag(2);
                                }
                            }));
                    BottomItemSheet sheet = BottomItemSheet.createWithInfo(
                            new BottomItemSheet.ItemInfo(
                                    ResourceUtils.getString(sak.ipa.rty.R.string.iguana_kroom_setting_send_msg),
                                    sak.ipa.rty.R.color.iguana_color_8c8995,
                                    false,
                                    sak.ipa.rty.R.drawable.iguana_transparent,
                                    null),
                            items,
                            sak.ipa.rty.R.drawable.iguana_shape_kroom_more_send_msg);
                    // Uses getFragmentManager() here, while action 19 uses the activity's support
                    // fragment manager.
                    sheet.show(getFragmentManager(), StringDecoder.decode("EA4FSAAX="));
                    break;
                }
                case 27:
                    RoomDialogManager.getInstance().showMainMenu();
                    break;
                // Any other id, such as 7, 8, 12 or 16, does nothing beyond the dismiss above.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Menu item model containing title, icon and behavior.
     */
    public static final class MenuItem2 {
        /**
         * Key that handleMenuAction and the click listener switch on; it is final, so an item
         * never changes its action.
         */
        public final int actionId;
        public int titleResId;
        public CharSequence label = "";
        /**
         * Holds either a drawable resource id (int constructors) or a String (the lucky-number
         * item, later replaced by the wallet summary icon).
         */
        public Object icon;
        /**
         * subtitle and hint are set only by the password-item constructor, which leaves titleResId
         * at 0.
         */
        public CharSequence subtitle;
        public CharSequence hint;
        public boolean highlighted;
        public boolean selected;
        public transient long shortDelay = 300L;
        public transient long longDelay = 400L;

        /**
         * Used for the lucky-number item: the label passed in replaces the empty default, and
         * highlighted carries whether the current user owns the room.
         */
        public MenuItem2(String icon, int titleResId, int actionId, boolean highlighted, CharSequence label) {
            this.icon = icon;
            this.titleResId = titleResId;
            this.actionId = actionId;
            this.highlighted = highlighted;
            this.label = label;
        }

        public MenuItem2(int iconRes, int titleResId, int actionId) {
            this.icon = iconRes;
            this.titleResId = titleResId;
            this.actionId = actionId;
        }

        public MenuItem2(int iconRes, CharSequence subtitle, CharSequence hint, int actionId) {
            this.icon = iconRes;
            this.subtitle = subtitle;
            this.hint = hint;
            this.actionId = actionId;
        }

        /**
         * Sum of both delays plus base, logged before returning. For example, base = 100 gives
         * 300 + 400 + 100 = 800.
         */
        public long computeDelay(long base) {
            SelsaVex.SelsaVex &= 0xe;
            long total = shortDelay + longDelay + base;
            logDelay(total);
            return total;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String s = StringDecoder.decode("OiY+bycx=");
            Logger3.write("IyAsayQRE0VP=", new StringBuilder(), delay, s);
        }
    }

    public transient long shortDelay = 300L;
    public transient long longDelay = 400L;

    /**
     * Same sum as MenuItem2.computeDelay. For example, base = 0 gives 700.
     */
    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long total = shortDelay + longDelay + base;
        logDelay(total);
        return total;
    }

    /**
     * Logs the total under a decoded label through Logger3.write; MenuItem2.logDelay has the same
     * body.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringDecoder.decode("OiY+bycx=");
        Logger3.write("IyAsayQRE0VP=", new StringBuilder(), delay, s);
    }
}
