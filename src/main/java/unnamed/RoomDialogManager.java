/*
 * Singleton that owns the room screen's dialogs, popups and sheets, one field per kind, and routes
 * their buttons to RoomActions, RoomRequests and the Host. The Host passed to setHost supplies the
 * activity, so with no host or a finishing activity isActivityGone is true and most show methods
 * return without doing anything. Many show methods first call the matching dismiss method, which
 * closes the previous instance and nulls its field, then build, store and show a fresh one.
 * dismissAll and destroy close the dialogs in a fixed order. Most methods also begin by masking
 * the static SelsaVex.SelsaVex field with 0xe, which keeps only bits 1 to 3.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import selraren.greater.presponse.documents.headed.HeartbeatGameResult;
import selraren.greater.presponse.documents.rotating.octant.JxcategoryfactoryActivity;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.VideolayerfeedpageswitchhandlerActivity;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;
import selraren.greater.safely.keypath.shandow.zige.FaceFragment;
import selraren.greater.safely.keypath.shandow.zige.ListreusableviewcomponentLayout;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * Implements SessionDialog.Listener because showSession registers this manager on each new session
 * dialog with setManager(this).
 */
public final class RoomDialogManager implements SessionDialog.Listener {
    /**
     * Current singleton: getInstance fills it, releaseInstance and destroy clear it, and destroy
     * only tears down when called on this same object.
     */
    public static RoomDialogManager instance;

    public MicRankDialog micRankDialog;
    public ConfirmDialog alertDialog;
    public UserProfileDialog userProfileDialog;
    public BgmPlayFragment tipDialog;
    public InviteDialog inviteDialog;
    public HeartbeatShareDialog gameDialog;
    public CollectionRoomDialog rangeDialog;
    public HeartGiftDialog heartGiftDialog;
    public PkSettingFragment contributionDialog2;
    public BottomItemSheet seatMenuDialog;
    public CountdownTextDialog blackJackDialog;
    public ModeSelectDialog luckyDialog;
    public RankDialog rankDialog;
    public BottomItemSheet seatMenuDialog2;
    public LuckyNumDialog giftDialog;
    public CharmRankFragment seatDialog;
    public CollectDialog pickerDialog;
    public RuleFragment rechargeDialog;
    public KtvSongListDialog contributionDialog;
    public CountdownTextDialog deleteSongDialog;
    public RoomMoreDialog settingsDialog;
    public MicTimeDialog micTimeDialog;
    public CountdownTextDialog heartbeatDialog;
    public CountdownTextDialog messageDialog;
    public CountdownTextDialog micOrderDialog;
    public FaceFragment bannerDialog;
    public CountdownTextDialog ktvModelDialog;
    public SettingsPanel roomExitDialog;
    public KroomDialog kroomDialog;
    public CountdownTextDialog micModeDialog;
    public HideAnimFragment mainMenuDialog;
    public InviteUsersToMicDialog kickDialog;
    public DismissListenerDialog dismissListenerDialog;
    public KtvEffectsFragment mainSettingsDialog;
    public HeartbeatChooseDialog roomSettingDialog;
    public GiftPopup giftPopup;
    public InvitePanel invitePanel;
    public MenuPopup menuPopup;
    /**
     * Reused across showMicApply calls: its cancel button is set once, while its message and
     * positive button change on every call.
     */
    public CountdownTextDialog micApplyDialog;
    public SharePopup sharePopup;
    public SelectDialog selectDialog;
    public CountdownTextDialog confirmDialog;
    public UserCardDialog emojiPanel;
    public GameRuleDialog gameRuleDialog;
    public InfoDialog infoDialog;
    /**
     * Created together with invitePanel in showInvitePanel and disposed together with it in
     * dismissRoomPopups, so the two are present or absent as a pair.
     */
    public ShareInviteController sessionHelper;
    public SessionDialog sessionDialog;
    /**
     * Source of the activity for every show method; null until setHost and again after destroy,
     * and in both cases getActivity returns null.
     */
    public Host host;

    /**
     * computeTime adds both delays, 300 + 400 = 700 ms, to its argument.
     */
    public transient long baseDelay = 300L;
    public transient long startTime = 400L;

    /**
     * Private so instances come only from getInstance; the requireInstance result is not kept.
     */
    private RoomDialogManager() {
        Strategycentertadvappinfo.requireInstance();
    }

    public static RoomDialogManager getInstance() {
        SelsaVex.SelsaVex &= 0xe;
        // The unlocked first check skips the lock once the instance exists; the second check under
        // the lock stops two threads that both saw null from creating two managers.
        if (null == instance) {
            synchronized (RoomDialogManager.class) {
                if (null == instance) {
                    instance = new RoomDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the singleton without closing dialogs or clearing the host, then clears RoomRequests'
     * page data; any open dialogs keep their references in the old object.
     */
    public static void releaseInstance() {
        SelsaVex.SelsaVex &= 0xe;
        synchronized (RoomDialogManager.class) {
            instance = null;
        }
        RoomRequests.getInstance().clearPageData();
    }

    public static void onRoomInit() {
        noopHook();
    }

    /**
     * switchSeatLock and updateSeatLock run the same logic: the second argument to setSeatLock is
     * 0 when hasMicActive is true for this seat and lock, otherwise 1.
     */
    public static void switchSeatLock(int seatIndex, boolean isLock) {
        applySeatLockNow(seatIndex, isLock);
    }

    public static void updateSeatLock(int seatIndex, boolean isLock) {
        applySeatLockInternal(seatIndex, isLock);
    }

    private static void applySeatLockInternal(int seatIndex, boolean isLock) {
        SelsaVex.SelsaVex &= 0xe;
        if (RoomController.getInstance().hasMicActive(seatIndex, isLock)) {
            // isLock maps to the third argument, true to 1 and false to 0: seat 3 locked with an
            // active mic sends (3, 0, 1).
            RoomActions.setSeatLock(seatIndex, 0, isLock ? 1 : 0);
        } else {
            RoomActions.setSeatLock(seatIndex, 1, isLock ? 1 : 0);
        }
    }

    private static void applySeatLockNow(final int seatIndex, final boolean isLock) {
        SelsaVex.SelsaVex &= 0xe;
        if (RoomController.getInstance().hasMicActive(seatIndex, isLock)) {
            RoomActions.setSeatLock(seatIndex, 0, isLock ? 1 : 0);
        } else {
            RoomActions.setSeatLock(seatIndex, 1, isLock ? 1 : 0);
        }
    }

    public void clearOptional() {
        SelsaVex.SelsaVex &= 0xe;
    }

    /**
     * Closes the invite panel and disposes its share controller together, so the next
     * showInvitePopup rebuilds both through showInvitePanel.
     */
    private void dismissRoomPopups() {
        SelsaVex.SelsaVex &= 0xe;
        if (invitePanel != null) {
            invitePanel.dismiss();
            invitePanel = null;
        }
        if (sessionHelper != null) {
            sessionHelper.dispose();
            sessionHelper = null;
        }
    }

    public void showBlackJackToggle(final boolean isOpen) {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        // Built once and reused; the activity check above means getActivity is normally non-null
        // here.
        if (blackJackDialog == null && getActivity() != null) {
            blackJackDialog = new CountdownTextDialog(getActivity());
            blackJackDialog.setMessageGravity(Gravity.CENTER);
        }

        // Buttons and message are reset on every call so the single dialog serves both the open
        // and the close prompt without keeping stale handlers.
        blackJackDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm),
                new ResultNotifier() {
                    @Override
                    public void onNotify(DialogInterface2 dialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                        UserInfo user = RoomActions.getCurrentUser();
                        // The mode is only sent when the current user and its mic config exist:
                        // opening sends (3, 10, 0), closing sends (0, 10, 0).
                        if (user != null && user.getMicConfig() != null) {
                            RoomActions.setMicMode(isOpen ? 3 : 0, 10, 0);
                        }
                        // The dialog is dismissed whether or not a mode was sent.
                        dialog.dismiss();
                    }
                }
        );

        if (isOpen) {
            blackJackDialog.setMessage(ResourceUtils.getString(R.string.iguana_switch_to_ktv_mode));
            blackJackDialog.setNegativeButton(
                    ResourceUtils.getString(R.string.iguana_cancel),
                    new ResultNotifier() {
                        @Override
                        public void onNotify(DialogInterface2 dialog, int which) {
                            SelsaVex.SelsaVex &= 0xe;
                            dialog.dismiss();
                        }
                    }
            );
        } else {
            blackJackDialog.setMessage(ResourceUtils.getString(R.string.iguana_close_black_jack_tips));
            blackJackDialog.setNegativeButton(
                    ResourceUtils.getString(R.string.iguana_i_think),
                    new ResultNotifier() {
                        @Override
                        public void onNotify(DialogInterface2 dialog, int which) {
                            SelsaVex.SelsaVex &= 0xe;
                            dialog.dismiss();
                        }
                    }
            );
        }

        blackJackDialog.show();
    }

    /**
     * Only a showing dialog is dismissed and forgotten; a hidden one stays in the field and is
     * reused by the next showBlackJackToggle.
     */
    public void dismissBlackJack() {
        SelsaVex.SelsaVex &= 0xe;
        if (blackJackDialog != null && blackJackDialog.isShowing()) {
            blackJackDialog.dismiss();
            blackJackDialog = null;
        }
    }

    public void dismissMainMenu() {
        SelsaVex.SelsaVex &= 0xe;
        if (mainMenuDialog != null) {
            mainMenuDialog.dismissAllowingStateLoss();
            mainMenuDialog = null;
        }
    }

    public Host getHostInstance() {
        SelsaVex.SelsaVex &= 0xe;
        return host;
    }

    /**
     * Same pattern as showBlackJackToggle, but confirm only needs a current user, without a
     * mic-config check, and sends (8, 8, 0) to open or (0, 8, 0) to close.
     */
    public void showHeartbeatToggle(final boolean isOpen) {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }

        if (heartbeatDialog == null && activity != null) {
            heartbeatDialog = new CountdownTextDialog(activity);
            heartbeatDialog.setMessageGravity(Gravity.CENTER);
        }

        heartbeatDialog.setPositiveButton(
                ResourceUtils.getString(R.string.iguana_confirm),
                new ResultNotifier() {
                    @Override
                    public void onNotify(DialogInterface2 dialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                        UserInfo user = RoomActions.getCurrentUser();
                        if (user != null) {
                            RoomActions.setMicMode(
                                    isOpen ? 8 : 0,
                                    8,
                                    0
                            );
                        }
                        dialog.dismiss();
                    }
                }
        );

        // Both branches use the cancel text for the negative button; only the message differs
        // between open and close.
        if (isOpen) {
            heartbeatDialog.setMessage(
                    ResourceUtils.getString(R.string.iguana_switch_to_heartbeat_mode));
            heartbeatDialog.setNegativeButton(
                    ResourceUtils.getString(R.string.iguana_cancel),
                    new ResultNotifier() {
                        @Override
                        public void onNotify(DialogInterface2 dialog, int which) {
                            SelsaVex.SelsaVex &= 0xe;
                            dialog.dismiss();
                        }
                    }
            );
        } else {
            heartbeatDialog
                    .setMessage(ResourceUtils.getString(R.string.iguana_close_heartbeat_mode));

            heartbeatDialog.setNegativeButton(
                    ResourceUtils.getString(R.string.iguana_cancel),
                    new ResultNotifier() {
                        @Override
                        public void onNotify(DialogInterface2 dialog, int which) {
                            SelsaVex.SelsaVex &= 0xe;
                            dialog.dismiss();
                        }
                    }
            );
        }

        heartbeatDialog.show();
    }

    /**
     * As with dismissBlackJack, a hidden dialog is kept for reuse and only a showing one is
     * cleared.
     */
    public void dismissHeartbeat() {
        SelsaVex.SelsaVex &= 0xe;
        if (heartbeatDialog != null && heartbeatDialog.isShowing()) {
            heartbeatDialog.dismiss();
            heartbeatDialog = null;
        }
    }

    public void showTipDialog() {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }

        // Closes any previous tip before the room check, so a user no longer in the room ends with
        // no tip at all rather than an old one.
        dismissTipDialog();

        UserInfo user = RoomActions.getCurrentUser();
        if (user == null || !user.isInRoom()) {
            return;
        }

        // A new fragment is built for every showing.
        tipDialog = BgmPlayFragment.newInstance();
        tipDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Hides the popup but keeps the instance, so showGiftPopup and the refresh and audio methods
     * can reuse it; clearGiftPopup drops it. Nothing happens once the activity is gone.
     */
    public void dismissGiftPopup() {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        if (giftPopup != null) {
            giftPopup.dismiss();
        }
    }

    public void showGiftPopup(int index) {
        SelsaVex.SelsaVex &= 0xe;
        final Activity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        // A showing popup is closed first so its tab and user list are set afresh before it is
        // shown again.
        if (giftPopup != null && giftPopup.isShowing()) {
            giftPopup.dismiss();
        }
        VideoInfo info = RoomController.getInstance().getOrCreateRoomInfo();

        // No popup is built without room info; with a null info the method returns below whether
        // or not a popup already exists.
        if (giftPopup == null && info != null) {
            giftPopup = new GiftPopup(activity);
        }

        if (giftPopup == null || info == null) {
            return;
        }

        // Selects the tab from the room's code number, with 0 as the second argument.
        giftPopup.setTabSelection(info.getCodeNumber(), 0);

        // Recipients are the users RoomController returns for this mic index.
        giftPopup.setUsers(RoomController.getInstance().getMicUsers(index));

        // After the dismiss above the popup is normally hidden, so this shows it at the bottom
        // centre of the window's decor view.
        if (!giftPopup.isShowing()) {
            giftPopup.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void showRoomSetting(GiftUser user) {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        // Any previous choose dialog is closed and forgotten first, so at most one is open.
        dismissRoomSetting();
        roomSettingDialog = HeartbeatChooseDialog.Factory.create(user);
        roomSettingDialog.show(activity.getSupportFragmentManager(),
                StringResolver.decode("EAkEQRoV="));
    }

    public void dismissRoomSetting() {
        SelsaVex.SelsaVex &= 0xe;
        if (roomSettingDialog != null) {
            roomSettingDialog.dismissAllowingStateLoss();
            roomSettingDialog = null;
        }
    }

    /**
     * Needs to run before any show method: getActivity reads the activity from this host, and
     * without it every guarded show returns early.
     */
    public void setHost(Host host) {
        SelsaVex.SelsaVex &= 0xe;
        this.host = host;
        Logger2.logInfo(StringResolver.decode("OgYeTwcRKnwdGxQjEw5dDB4VSwBO="), StringResolver.decode("AAQfbQgcDUwTFxI=="));
    }

    /**
     * The message is dropped when no host is set.
     */
    public void notifyMessage(String message) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.host != null) {
            this.host.sendMessage(message);
        }
    }

    public void showSettings() {
        SelsaVex.SelsaVex &= 0xe;
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (isActivityGone()) {
            return;
        }
        // dismissSettingsDialog returns early when the activity is gone, a case already excluded
        // above, so here it closes and forgets any old dialog.
        dismissSettingsDialog();
        if (activity == null) {
            return;
        }

        settingsDialog = new RoomMoreDialog();
        settingsDialog.show(activity.getSupportFragmentManager(),
                StringResolver.decode("Hg4ZSw==="));
    }

    /**
     * When the activity is gone the reference is kept; otherwise any dialog is closed and the
     * field is cleared either way.
     */
    public void dismissInvite() {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        if (inviteDialog != null) {
            inviteDialog.dismissAllowingStateLoss();
        }
        inviteDialog = null;
    }

    public void showInviteDialog() {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        // Closing first means a new InviteDialog is built for every call.
        dismissInvite();
        inviteDialog = new InviteDialog();
        inviteDialog.show(activity.getSupportFragmentManager(), StringResolver.decode("FAAfRgwC="));
    }

    /**
     * The panel and share controller are built lazily by showInvitePanel, which returns without
     * them only when there is no activity, a case the check above already excludes.
     */
    public void showInvitePopup(View v) {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        if (invitePanel == null) {
            showInvitePanel();
        }

        // Clears the invite content (two empty strings and id -1) before showing;
        // showInvitePopupWithText sets its own values after this call returns.
        sessionHelper.updateInvite("", "", -1);
        invitePanel.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Forgets the popup without dismissing it, so the next showGiftPopup builds a new one.
     */
    public void clearGiftPopup() {
        SelsaVex.SelsaVex &= 0xe;
        giftPopup = null;
    }

    public void notifyMicChange() {
        SelsaVex.SelsaVex &= 0xe;
        EmojiviewmodelActivity activity = (EmojiviewmodelActivity) getActivity();
        // With the activity gone the screen counts as not floating, so the host is still told
        // about the change as long as it exists.
        boolean isFloating = !isActivityGone() ? activity.isFloatingMode() : false;
        if (host != null && !isFloating) {
            host.onMicChanged();
        }
    }

    public void showMainMenu() {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        // dismissMainMenu nulls the field, so the null check below always builds a new menu
        // fragment.
        dismissMainMenu();
        if (mainMenuDialog == null) {
            mainMenuDialog = new HideAnimFragment();
        }
        mainMenuDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Unlike most show methods this has no activity-gone check; the popup is built once per
     * manager and reused for every room id and anchor.
     */
    public void showSharePopup(final String roomId, final View anchor) {
        SelsaVex.SelsaVex &= 0xe;
        if (getActivity() != null && sharePopup == null) {
            sharePopup = new SharePopup(getActivity());
        }
        if (sharePopup != null) {
            sharePopup.show(roomId, anchor);
        }
    }

    private void dismissSharePopup() {
        SelsaVex.SelsaVex &= 0xe;
        if (sharePopup != null) {
            sharePopup.dismiss();
            sharePopup = null;
        }
    }

    public void dismissPicker() {
        SelsaVex.SelsaVex &= 0xe;
        // Only a visible picker is closed and forgotten; a hidden one stays referenced until the
        // next showPicker replaces it.
        if (pickerDialog != null && pickerDialog.isVisible()) {
            pickerDialog.dismissAllowingStateLoss();
            pickerDialog = null;
        }
    }

    public void showPicker() {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        final FragmentActivity activity = getActivity();
        // The picker needs an activity that implements ListPageView and reports itself active;
        // otherwise nothing is shown and no old picker is closed.
        if (activity == null || !(activity instanceof ListPageView) || !((ListPageView) getActivity()).isActive()) {
            return;
        }

        dismissPicker();
        pickerDialog = CollectDialog.Companion.create();
        pickerDialog.show(activity.getSupportFragmentManager(), "");
    }

    public void showLucky() {
        SelsaVex.SelsaVex &= 0xe;
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (isActivityGone()) {
            return;
        }
        // dismissKDialog nulls luckyDialog, so the null check below always creates a new instance.
        dismissKDialog();
        if (luckyDialog == null) {
            luckyDialog = ModeSelectDialog.Companion.newInstance();
        }
        luckyDialog.show(activity.getSupportFragmentManager(), StringResolver.decode("Hg4PSw==="));
    }

    private void dismissKDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (luckyDialog != null) {
            luckyDialog.dismissAllowingStateLoss();
            luckyDialog = null;
        }
    }

    public void showRecharge() {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        // The previous recharge fragment is closed and forgotten before a new RuleFragment is
        // built and shown.
        dismissRecharge();
        rechargeDialog = new RuleFragment();
        rechargeDialog.show(activity.getSupportFragmentManager(),
                StringResolver.decode("EgIfcRsFDUs=="));
    }

    public void dismissRecharge() {
        SelsaVex.SelsaVex &= 0xe;
        if (rechargeDialog != null) {
            rechargeDialog.dismissAllowingStateLoss();
            rechargeDialog = null;
        }
    }

    public void showRank() {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        // dismissRankDialog nulls the field, so a fresh RankDialog is built each time.
        dismissRankDialog();
        if (rankDialog == null) {
            rankDialog = new RankDialog();
        }
        rankDialog.show(activity.getSupportFragmentManager(), "");
    }

    public void dismissRankDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (rankDialog != null) {
            rankDialog.dismissAllowingStateLoss();
            rankDialog = null;
        }
    }

    /**
     * Shared yes/no prompt used by MicApplyListener and moveToSeat; either callback may be null,
     * and each one runs before the dialog is dismissed.
     */
    public void showConfirm(String message, final ResultNotifier confirm,
            final ResultNotifier cancel) {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        // Closes and drops the dialog only if it is showing; a hidden instance is reused, with its
        // message and both buttons replaced below.
        dismissConfirm();
        if (confirmDialog == null && activity != null) {
            confirmDialog = new CountdownTextDialog(activity);
            confirmDialog.setMessageGravity(Gravity.CENTER);
        }
        confirmDialog.setMessage(message);
        confirmDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm),
                new ResultNotifier() {
                    @Override
                    public void onNotify(DialogInterface2 dialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                        if (confirm != null) {
                            // The caller's handler runs first, then the wrapper dismisses, so
                            // handlers passed in need not dismiss the dialog themselves.
                            confirm.onNotify(dialog, which);
                        }
                        dialog.dismiss();
                    }
                });
        confirmDialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel),
                new ResultNotifier() {
                    @Override
                    public void onNotify(DialogInterface2 dialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                        if (cancel != null) {
                            cancel.onNotify(dialog, which);
                        }
                        dialog.dismiss();
                    }
                });
        confirmDialog.show();
    }

    public void dismissConfirm() {
        SelsaVex.SelsaVex &= 0xe;
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    /**
     * preIndex becomes MicApplyListener.index and index becomes its uid; that listener decides
     * between moving, asking and setting the flag.
     */
    public void showMicApply(final int preIndex, final int index, final int flag) {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();

        if (activity == null || isActivityGone()) {
            return;
        }

        // The cancel button is attached only when the dialog is first built; later calls keep it.
        if (micApplyDialog == null) {
            micApplyDialog = new CountdownTextDialog(activity);
            micApplyDialog.setMessageGravity(Gravity.CENTER);
            micApplyDialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel),
                    new ResultNotifier() {
                        @Override
                        public void onNotify(DialogInterface2 dialog, int which) {
                            SelsaVex.SelsaVex &= 0xe;
                            dialog.cancel();
                        }
                    });
        }

        // Seat numbers shown to the user start at 1: index 0 reads as seat 1, index 7 as seat 8.
        String message = StringFormatter.format(
                ResourceUtils.getString(R.string.iguana_confirm_apply_to_mic), index + 1);

        micApplyDialog
                .setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm1),
                        new MicApplyListener(this, preIndex, index, flag));
        // index -1 gets the tip text instead of the numbered message.
        micApplyDialog.setMessage(index == -1
                ? ResourceUtils.getString(R.string.iguana_confirm_apply_to_mic_tip) : message);
        micApplyDialog.show();
    }

    /**
     * Private dismissal used by dismissAll; it clears the field so the next showMicApply builds a
     * new dialog.
     */
    private void dismissMicApplyDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (micApplyDialog != null) {
            micApplyDialog.dismiss();
            micApplyDialog = null;
        }
    }

    public void dismissGuideDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (contributionDialog != null) {
            contributionDialog.dismissAllowingStateLoss();
            contributionDialog = null;
        }
    }

    /**
     * dismissGuideDialog nulls the field, so a fresh KtvSongListDialog is built every time.
     */
    public void showGuide() {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        dismissGuideDialog();
        if (contributionDialog == null) {
            contributionDialog = new KtvSongListDialog();
        }
        contributionDialog.show(activity.getSupportFragmentManager(), "");
    }

    public void showMessageWithEmoji(String message) {
        SelsaVex.SelsaVex &= 0xe;

        // Shows at most once per enabling of ConfigStore: the flag is cleared before showing, so
        // later calls do nothing until something sets it again. Both the store and the activity's
        // chat setting must be enabled.
        if (ConfigStore.getInstance().isEnabled() && (
                (EmojiviewmodelActivity) getActivity()).isChatEnabled()) {
            ConfigStore
                    .getInstance().setEnabled(false);
            new EmojiMessageDialog().show(message,
                    ((EmojiviewmodelActivity) getActivity()).getSupportFragmentManager());
        }
    }

    /**
     * mCurMode is sent with the current room id to requestRoomAdmins when the user confirms;
     * showSeatMenu passes 1.
     */
    public void showKtvModelTip(final int mCurMode) {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        ktvModelDialog = new CountdownTextDialog(getActivity());
        ktvModelDialog.setMessageGravity(Gravity.CENTER);
        ktvModelDialog
                .setMessage(ResourceUtils.getString(R.string.iguana_ktv_mic_model_tip));
        ktvModelDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm),
                new ResultNotifier() {
                    @Override
                    public void onNotify(DialogInterface2 dialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                        // Reads the current user again at click time to get the room id.
                        RoomRequests.getInstance().requestRoomAdmins(
                                RoomActions.getCurrentUser().getRoomId(), mCurMode);
                    }
                });
        ktvModelDialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel),
                new ResultNotifier() {
                    @Override
                    public void onNotify(DialogInterface2 dialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                    }
                });
        // Touches outside do not close this dialog, so the user has to press one of its buttons.
        ktvModelDialog.setCanceledOnTouchOutside(false);
        ktvModelDialog.show();
    }

    public void dismissKtvModel() {
        SelsaVex.SelsaVex &= 0xe;
        if (ktvModelDialog != null) {
            ktvModelDialog.dismiss();
            ktvModelDialog = null;
        }
    }

    /**
     * True with no host, no activity, or an activity that is destroyed or finishing; most show and
     * some dismiss methods use it as their first guard.
     */
    public boolean isActivityGone() {
        SelsaVex.SelsaVex &= 0xe;
        return getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing();
    }

    /**
     * Reads the host field once into a local, so a host cleared between the null check and the
     * call cannot be dereferenced.
     */
    public FragmentActivity getActivity() {
        SelsaVex.SelsaVex &= 0xe;
        Host current = host;
        return current != null ? current.getFragmentActivity() : null;
    }

    public void dismissSettingsDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        if (settingsDialog != null) {
            settingsDialog.dismiss();
        }
        settingsDialog = null;
    }

    /**
     * Sends through the host's room session when both exist; any exception raised on the way is
     * caught and not reported.
     */
    public void sendRoomMessage(AitInfo message, int mMessageType) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            if (host != null) {
                ChatContext session = getHostInstance().getRoomSession();
                if (session != null) {
                    host.getRoomSession().sendAit(message, mMessageType);
                }
            }
        } catch (Exception e) {
        }
    }

    public void showDeleteSong(String songName, int type) {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        deleteSongDialog = new CountdownTextDialog(getActivity());
        deleteSongDialog.setMessageGravity(Gravity.CENTER);
        // type 1 picks the delete-song text and any other value the cut-song text; the song name
        // fills the format.
        String tips = ResourceUtils.getString(
                type == 1 ? R.string.iguana_ktv_stop_del_song
                        : R.string.iguana_ktv_stop_cut_song);
        deleteSongDialog.setMessage(StringFormatter.format(tips, songName));
        deleteSongDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm),
                new ResultNotifier() {
                    @Override
                    public void onNotify(DialogInterface2 dialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                    }
                });
        deleteSongDialog.prepare();
        deleteSongDialog.show();
    }

    public void dismissDeleteSong() {
        SelsaVex.SelsaVex &= 0xe;
        if (deleteSongDialog != null) {
            deleteSongDialog.dismiss();
            deleteSongDialog = null;
        }
    }

    /**
     * With no host, getHostInstance returns null and the resulting exception is caught and logged,
     * the same as any failure in reloadMessages.
     */
    public void refreshRoomSession() {
        SelsaVex.SelsaVex &= 0xe;
        try {
            if (getHostInstance().getRoomSession() != null) {
                getHostInstance().getRoomSession().reloadMessages();
            }
        } catch (Exception e) {
            Logger2.logError(StringResolver.decode("OgYeTwcRKnwdGxQjEw5dDB4VSwA==")
                    , e);
        }
    }

    public void showRoomExitDialog() {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }

        // Confirm leaves through host.onKicked when a host exists; cancel runs notifyMicChange,
        // which calls host.onMicChanged unless the screen is floating.
        roomExitDialog = SettingsPanel.create(new SettingsPanel.Listener() {
            @Override
            public void onConfirm() {
                SelsaVex.SelsaVex &= 0xe;
                if (host != null) {
                    host.onKicked();
                }
            }

            @Override
            public void onCancel() {
                SelsaVex.SelsaVex &= 0xe;
                notifyMicChange();
            }
        });
        roomExitDialog
                .show(activity.getSupportFragmentManager(), StringResolver.decode("FhkCWg==="));
    }

    /**
     * Returns early while the activity is gone, leaving the reference in place.
     */
    public void dismissRoomExit() {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        if (roomExitDialog != null) {
            roomExitDialog.dismissAllowingStateLoss();
            roomExitDialog = null;
        }
    }

    public void showAlert(String message) {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        if (alertDialog == null) {
            alertDialog = new ConfirmDialog(activity, message);
            alertDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_i_know),
                    new ResultNotifier() {
                        @Override
                        public void onNotify(DialogInterface2 dialog, int which) {
                            SelsaVex.SelsaVex &= 0xe;
                        }
                    });
        }
        alertDialog.show();
    }

    public void dismissAlert() {
        SelsaVex.SelsaVex &= 0xe;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Closes the dialog if present and always forgets it, so the next showConfirmMessage builds a
     * new one.
     */
    public void dismissMessage() {
        SelsaVex.SelsaVex &= 0xe;
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = null;
    }

    public void showConfirmMessage(String content, boolean finish) {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        // buildMessageDialog reuses an existing dialog and replaces its button and message, so the
        // show call below only runs when it is not already up.
        messageDialog = buildMessageDialog(content, finish);
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }
    }

    private CountdownTextDialog buildMessageDialog(String content, boolean finish) {
        SelsaVex.SelsaVex &= 0xe;
        // Built once, and not cancelable by back or by touching outside, so the user has to press
        // its only button.
        if (messageDialog == null && getActivity() != null && !getActivity().isFinishing()) {
            messageDialog = new CountdownTextDialog(getActivity());
            messageDialog.setMessageGravity(Gravity.CENTER);
            messageDialog.prepare();
            messageDialog.setCancelable(false);
            messageDialog.setCanceledOnTouchOutside(false);
        }
        // finish true: the button cancels the dialog and then calls host.onKicked; false: the
        // button only cancels.
        if (finish) {
            messageDialog.setPositiveButton(
                    ResourceUtils.getString(R.string.iguana_confirm),
                    new ResultNotifier() {
                        @Override
                        public void onNotify(DialogInterface2 dialog, int which) {
                            SelsaVex.SelsaVex &= 0xe;
                            dialog.cancel();
                            // Reads the host at click time because it may have been cleared by
                            // destroy since the dialog was built.
                            if (getHost(RoomDialogManager.this) != null) {
                                getHost(RoomDialogManager.this).onKicked();
                            }
                        }
                    }
            );
        } else {
            messageDialog.setPositiveButton(
                    ResourceUtils.getString(R.string.iguana_i_know),
                    new ResultNotifier() {
                        @Override
                        public void onNotify(DialogInterface2 dialog, int which) {
                            SelsaVex.SelsaVex &= 0xe;
                            dialog.cancel();
                        }
                    }
            );
        }

        messageDialog.setMessage(content);
        return messageDialog;
    }

    public void showContribution() {
        SelsaVex.SelsaVex &= 0xe;
        final AppCompatActivity activity = (AppCompatActivity) getActivity();

        if (isActivityGone()) {
            return;
        }

        // Any earlier fragment is closed first; the activity null check is then repeated before
        // the new PkSettingFragment is shown.
        dismissContribution();

        if (activity != null) {
            contributionDialog2 = PkSettingFragment.create();
            contributionDialog2.show(activity.getSupportFragmentManager(), "");
        }
    }

    public void dismissContribution() {
        SelsaVex.SelsaVex &= 0xe;
        if (contributionDialog2 != null) {
            contributionDialog2.dismissAllowingStateLoss();
            contributionDialog2 = null;
        }
    }

    /**
     * Refreshes an existing gift popup and does nothing when none has been built.
     */
    public void refreshGiftPopup() {
        SelsaVex.SelsaVex &= 0xe;
        if (giftPopup != null) {
            giftPopup.refresh();
        }
    }

    /**
     * Null listeners are ignored, and nothing happens until a gift popup exists.
     */
    public void setAudioListener(AudioListener audioListener) {
        SelsaVex.SelsaVex &= 0xe;
        if (giftPopup != null && audioListener != null) {
            giftPopup.setAudioListener(audioListener);
        }
    }

    /**
     * Asks the gift popup to reload its tabs, passing true.
     */
    public void muteAudio() {
        SelsaVex.SelsaVex &= 0xe;
        if (giftPopup != null) {
            giftPopup.loadGiftTabs(true);
        }
    }

    /**
     * Resets the gift popup's selection, if a popup exists.
     */
    public void stopAudio() {
        SelsaVex.SelsaVex &= 0xe;
        if (giftPopup != null) {
            giftPopup.resetSelection();
        }
    }

    /**
     * Same call as the room-exit confirm, without showing a dialog first.
     */
    public void kickUser() {
        SelsaVex.SelsaVex &= 0xe;
        if (host != null) {
            host.onKicked();
        }
    }

    public void showMenuPopup() {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        // Built once and reused; dismissMenuPopup drops it so the next call builds a new one.
        if (menuPopup == null) {
            menuPopup = (MenuPopup) createMenuPopup();
        }
        menuPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private MagicPopupWindow createMenuPopup() {
        SelsaVex.SelsaVex &= 0xe;
        return new MenuPopup(getActivity());
    }

    public void dismissMenuPopup() {
        SelsaVex.SelsaVex &= 0xe;
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        menuPopup = null;
    }

    public void dismissGiftDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (giftDialog != null) {
            giftDialog.dismissAllowingStateLoss();
            giftDialog = null;
        }
    }

    public void showGiftDialog() {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        // The previous LuckyNumDialog is closed and forgotten before a new one is shown.
        dismissGiftDialog();
        giftDialog = new LuckyNumDialog();
        giftDialog.show(activity.getSupportFragmentManager(), StringResolver.decode("AQQY="));
    }

    public void stopGiftPopup() {
        SelsaVex.SelsaVex &= 0xe;
        if (giftPopup != null) {
            giftPopup.dismissCountPopup();
        }
    }

    public void dismissMicOrder() {
        SelsaVex.SelsaVex &= 0xe;
        if (micOrderDialog != null && micOrderDialog.isShowing()) {
            micOrderDialog.dismiss();
            micOrderDialog = null;
        }
    }

    public void showMicTime(int micTime) {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        dismissMicTime();
        micTimeDialog = MicTimeDialog.create(micTime);
        // Clears the field when the dialog closes by itself, so dismissMicTime and the next show
        // do not act on a dialog that is already gone.
        micTimeDialog.setDismissListener(new BaseDialogFragment2.DismissCallback() {
            @Override
            public void onDismissed() {
                SelsaVex.SelsaVex &= 0xe;
                setMicTimeDialog(RoomDialogManager.this, null);
            }
        });
        micTimeDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "");
    }

    public void dismissMicTime() {
        SelsaVex.SelsaVex &= 0xe;
        if (micTimeDialog != null) {
            micTimeDialog.dismissAllowingStateLoss();
            micTimeDialog = null;
        }
    }

    /**
     * Static setter used from the anonymous dismiss callback; it returns the value it stored.
     */
    public static MicTimeDialog setMicTimeDialog(RoomDialogManager dialogManager,
            MicTimeDialog dialog) {
        SelsaVex.SelsaVex &= 0xe;
        dialogManager.micTimeDialog = dialog;
        return dialog;
    }

    public void showGiftPanel(final int micId) {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        dismissEmojiPanel();
        // micId selects the user; the listener forwards both outcomes to the host's room session.
        emojiPanel = UserCardDialog.newInstance(micId, new UserCardDialog.UserCardListener() {
            @Override
            public void onProfileLoaded(UserProfile user) {
                SelsaVex.SelsaVex &= 0xe;
                // A null profile still notifies the session, with user id 0.
                int userId = 0;
                if (user != null) {
                    userId = user.getUidValue();
                }
                // Reads the host at callback time because destroy may have cleared it since the
                // panel opened.
                if (getHost(RoomDialogManager.this) != null) {
                    getHost(RoomDialogManager.this).getRoomSession().onTabSelected(userId);
                }
            }

            @Override
            public void onLoadFailed(AitInfo message) {
                SelsaVex.SelsaVex &= 0xe;
                if (getHost(RoomDialogManager.this) != null) {
                    // A failed load sends the given message through the session with type 0.
                    getHost(RoomDialogManager.this).getRoomSession()
                            .sendAit(message, 0);
                }
            }
        });
        emojiPanel.show(activity.getSupportFragmentManager(),
                StringResolver.decode("BhIOXAoRE0o=="));
    }

    public static Host getHost(RoomDialogManager roomDialogManager) {
        SelsaVex.SelsaVex &= 0xe;
        return roomDialogManager.host;
    }

    public void dismissEmojiPanel() {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        if (emojiPanel != null) {
            // When the activity is gone the method returns above and the reference is kept;
            // otherwise it is closed and cleared.
            emojiPanel.dismissAllowingStateLoss();
        }
        emojiPanel = null;
    }

    public void showEmojiRoom(final int micId) {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        // Only an EmojiviewmodelActivity can host the balance dialog; with any other activity, or
        // none, nothing happens.
        if (activity != null && activity instanceof EmojiviewmodelActivity) {
            // Passes Integer.MAX_VALUE as the third argument; the callback below ignores both
            // results.
            BalanceDialogFragment.create((EmojiviewmodelActivity) activity, micId,
                    Integer.MAX_VALUE, new BalanceCallback() {
                public kotlin.Unit onResult(Boolean success, Long balance) {
                    SelsaVex.SelsaVex &= 0xe;
                    return null;
                }

                // Generic function entry point: casts the two arguments to Boolean and Long and
                // delegates to onResult, which returns null.
                @Override
                public Object invoke(Object success, Object balance) {
                    SelsaVex.SelsaVex &= 0xe;
                    return onResult((Boolean) success, (Long) balance);
                }
            });
        }
    }

    public void dismissHeartGift() {
        SelsaVex.SelsaVex &= 0xe;
        if (heartGiftDialog != null) {
            heartGiftDialog.dismissAllowingStateLoss();
            heartGiftDialog = null;
        }
    }

    public void showSeatManage() {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        // The previous MicRankDialog is closed and forgotten first, so a new one is shown each
        // time.
        dismissSeatManage();
        micRankDialog = new MicRankDialog();
        micRankDialog.show(activity.getSupportFragmentManager(),
                StringResolver.decode("AQQY="));
    }

    public void dismissSeatManage() {
        SelsaVex.SelsaVex &= 0xe;
        if (micRankDialog != null) {
            micRankDialog.dismissAllowingStateLoss();
            micRankDialog = null;
        }
    }

    public void showSelectDialog(String msg, SelectDialog.Listener click,
            SelectDialog.CancelListener cancel) {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();

        if (isActivityGone()) {
            return;
        }
        dismissSelect();
        // The factory receives the fragment manager along with the message and both listeners;
        // this method makes no show call on the result.
        selectDialog = SelectDialog.newInstance(activity.getSupportFragmentManager(), msg, click,
                cancel);
    }

    public void dismissSelect() {
        SelsaVex.SelsaVex &= 0xe;
        if (selectDialog != null) {
            selectDialog.dismiss();
            selectDialog = null;
        }
    }

    public void showSeatDialog(int seatIndex) {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        dismissSeatDialog();
        // seatIndex is handed to the new CharmRankFragment; any previous one was closed above.
        seatDialog = CharmRankFragment.newInstance(seatIndex);
        seatDialog.show(activity.getSupportFragmentManager(),
                StringResolver.decode("AQQY="));
    }

    public void dismissSeatDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (seatDialog != null) {
            seatDialog.dismissAllowingStateLoss();
            seatDialog = null;
        }
    }

    public void showGameDialog(HeartbeatGameResult roomTaskInfo) {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        dismissGameDialog();
        // Builds the share dialog from the task info after closing any earlier one.
        gameDialog = HeartbeatShareDialog.Companion.newInstance(roomTaskInfo);
        gameDialog.show(activity.getSupportFragmentManager(), StringResolver.decode("AQQY="));
    }

    public void dismissGameDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (gameDialog != null) {
            gameDialog.dismissAllowingStateLoss();
            gameDialog = null;
        }
    }

    public void showRoomRangePicker(int count, int reset) {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        dismissRange();
        // Builds the dialog and sets its position from count and reset; no show call is made here.
        rangeDialog = new CollectionRoomDialog(activity);
        rangeDialog.setPosition(count, reset);
    }

    public void dismissRange() {
        SelsaVex.SelsaVex &= 0xe;
        if (rangeDialog != null) {
            rangeDialog.dismiss();
            rangeDialog = null;
        }
    }

    public void showInvitePopupWithText(View v, String links, String text, int textId) {
        SelsaVex.SelsaVex &= 0xe;
        // The popup is shown first with cleared invite content, then the real links, text and id
        // are set if the share controller exists.
        showInvitePopup(v);

        if (sessionHelper != null) {
            sessionHelper.updateInvite(links, text, textId);
        }
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        SelsaVex.SelsaVex &= 0xe;
        // Without a share controller the result is dropped.
        if (sessionHelper != null) {
            sessionHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds the invite panel with its title and a share controller bound to event -530; both
     * fields stay null when there is no activity.
     */
    private void showInvitePanel() {
        SelsaVex.SelsaVex &= 0xe;
        String title = ResourceUtils.getString(R.string.iguana_invite_friends_play);

        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        invitePanel = new InvitePanel(activity, null, title, 0);

        sessionHelper = ShareInviteController
                .create(activity, invitePanel, new EventDispatcher.Event(-530));
    }

    public void showBanner(ListreusableviewcomponentLayout.OnItemClickListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        // dismissBanner nulls bannerDialog, so a new fragment carrying the listener is built on
        // every call.
        dismissBanner();
        if (bannerDialog == null) {
            String tag = BannerConfig.tag;
            bannerDialog = FaceFragment.newInstance(0);
            bannerDialog.setItemListener(listener);
        }
        bannerDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "");
    }

    public void dismissBanner() {
        SelsaVex.SelsaVex &= 0xe;
        if (bannerDialog != null) {
            bannerDialog.dismissAllowingStateLoss();
            // destroy is called after the dismissal, and only then is the field cleared.
            bannerDialog.destroy();
            bannerDialog = null;
        }
    }

    public void showKroom() {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        dismissKroom();
        if (kroomDialog == null) {
            kroomDialog = new KroomDialog();
        }
        kroomDialog.show(activity.getSupportFragmentManager(), StringResolver.decode("HgQGTAwC="));
    }

    public void dismissKroom() {
        SelsaVex.SelsaVex &= 0xe;
        if (kroomDialog != null) {
            kroomDialog.dismissAllowingStateLoss();
            kroomDialog = null;
        }
    }

    public void openPalert(Bundle bundle) {
        SelsaVex.SelsaVex &= 0xe;
        // A null bundle opens nothing; otherwise all its extras are copied into the intent for the
        // new activity.
        if (bundle == null) {
            return;
        }
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        Intent intent = new Intent(activity, PalertviewdelegateActivity.class);
        intent.putExtras(bundle);
        ActivityRouter.startActivitySafely(activity, intent);
    }

    public void showSession(boolean saveFlag) {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        dismissSession();
        // dismissSession nulls the field, so a new SessionDialog built with saveFlag is registered
        // with this manager each time.
        if (sessionDialog == null) {
            sessionDialog = SessionDialog.create(saveFlag);
            sessionDialog.setManager(this);
        }
        if (sessionDialog != null) {
            sessionDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(),
                    "");
        }
    }

    public void dismissSession() {
        SelsaVex.SelsaVex &= 0xe;
        if (sessionDialog != null) {
            sessionDialog.dismissAllowingStateLoss();
            sessionDialog = null;
        }
    }

    /**
     * roomGreats carries user ids; the dismiss listener clears kickDialog however the dialog
     * closes.
     */
    public void showKickDialog(ArrayList<Long> roomGreats, final int index,
            final int gender) {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        dismissKick();
        final UserInfo user = RoomActions.getCurrentUser();
        // Without a current user there is no room id, so nothing is shown.
        if (user == null) {
            return;
        }

        kickDialog = InviteUsersToMicDialog.newInstance(user.getRoomId(), roomGreats, index,
                gender, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface di) {
                        SelsaVex.SelsaVex &= 0xe;
                        dismissKick();
                    }
                });
        kickDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "");
    }

    public void dismissKick() {
        SelsaVex.SelsaVex &= 0xe;
        if (kickDialog != null) {
            kickDialog.dismissAllowingStateLoss();
            kickDialog = null;
        }
    }

    /**
     * showHeartGift and showHeartGiftAlt differ only in the int put into the arguments bundle: 0
     * here, 1 there.
     */
    public void showHeartGift() {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        dismissHeartGift();
        if (getActivity() != null && heartGiftDialog == null) {
            heartGiftDialog = new HeartGiftDialog();
            final Bundle bundle = new Bundle();
            bundle.putInt(StringResolver.decode("BwAJ="), 0);
            heartGiftDialog.setArguments(bundle);
            // As in showMicTime, the field is cleared when the dialog closes on its own.
            heartGiftDialog.setDismissListener(new BaseDialogFragment2.DismissCallback() {
                @Override
                public void onDismissed() {
                    SelsaVex.SelsaVex &= 0xe;
                    setHeartGiftDialog(RoomDialogManager.this, null);
                }
            });
        }
        // Skipped when no activity existed to build the dialog above.
        if (heartGiftDialog != null) {
            heartGiftDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(),
                    "");
        }
    }

    public static HeartGiftDialog setHeartGiftDialog(RoomDialogManager roomDialogManager,
            HeartGiftDialog dialog) {
        SelsaVex.SelsaVex &= 0xe;
        roomDialogManager.heartGiftDialog = dialog;
        return dialog;
    }

    public void showHeartGiftAlt() {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }
        dismissHeartGift();
        if (getActivity() != null && heartGiftDialog == null) {
            heartGiftDialog = new HeartGiftDialog();
            final Bundle bundle = new Bundle();
            bundle.putInt(StringResolver.decode("BwAJ="), 1);
            heartGiftDialog.setArguments(bundle);
            heartGiftDialog.setDismissListener(new BaseDialogFragment2.DismissCallback() {
                @Override
                public void onDismissed() {
                    SelsaVex.SelsaVex &= 0xe;
                    setHeartGiftDialog(RoomDialogManager.this, null);
                }
            });
        }
        if (heartGiftDialog != null) {
            heartGiftDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(),
                    "");
        }
    }

    public void stopBanner() {
        SelsaVex.SelsaVex &= 0xe;
        if (bannerDialog != null) {
            // Asks an existing banner fragment to refresh.
            bannerDialog.triggerRefresh();
        }
    }

    public void showSeatMenu() {
        SelsaVex.SelsaVex &= 0xe;
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (isActivityGone()) {
            return;
        }
        dismissSeatMenu();
        ArrayList<BottomItemSheet.ItemInfo> items = new ArrayList<>();
        // The mode drives both items: mode 1 highlights the first item, any other mode the second.
        final int mode = RoomActions.getCurrentUser().getMicConfig().getMode();
        items.add(new BottomItemSheet.ItemInfo(
                ResourceUtils.getString(R.string.iguana_sing_in_seat),
                mode == 1
                        ? R.drawable.iguana_shape_a1_r42
                        : R.drawable.iguana_shape_bg_white_a30_r42,
                new BottomItemSheet.ClickListener() {
                    @Override
                    public void onClick() {
                        SelsaVex.SelsaVex &= 0xe;
                        // Picking the mode already in use does nothing; otherwise the KTV tip asks
                        // before switching to 1.
                        if (mode != 1) {
                            showKtvModelTip(1);
                        }
                    }
                })
        );
        items.add(new BottomItemSheet.ItemInfo(
                ResourceUtils.getString(R.string.iguana_sing_all),
                mode != 1
                        ? R.drawable.iguana_shape_a1_r42
                        : R.drawable.iguana_shape_bg_white_a30_r42,
                new BottomItemSheet.ClickListener() {
                    @Override
                    public void onClick() {
                        SelsaVex.SelsaVex &= 0xe;
                        // Example: mode 2 highlights this item, and a click still requests mode 0
                        // because 2 differs from 0.
                        if (mode != 0) {
                            RoomRequests.getInstance().requestRoomAdmins(
                                    RoomActions.getCurrentUser().getRoomId(), 0);
                        }
                    }
                }
        ));
        // The sheet gets the two items and the room bottom-item background.
        seatMenuDialog = BottomItemSheet.Factory
                .createWithItems(items, R.drawable.iguana_shape_room_bottom_item);
        seatMenuDialog.show(activity.getSupportFragmentManager(), "");
    }

    public void dismissSeatMenu() {
        SelsaVex.SelsaVex &= 0xe;
        if (seatMenuDialog != null) {
            seatMenuDialog.dismissAllowingStateLoss();
            seatMenuDialog = null;
        }
    }

    /**
     * lock fills the gender argument of showKickDialog: true gives 1, false gives 0.
     */
    private void inviteToMic(final ArrayList list, final int index, final boolean lock) {
        SelsaVex.SelsaVex &= 0xe;
        showKickDialog(list, index, lock ? 1 : 0);
    }

    /**
     * Builds the action sheet for a seat. It collects the ids of seated and then queued users for
     * the invite list. selfOnMic records whether the current user is seated or queued; begin
     * records where.
     */
    public void showSeatMenuOptions(final int index, final boolean lock) {
        SelsaVex.SelsaVex &= 0xe;
        dismissMicMenu();
        final ArrayList<Long> roomGreats = new ArrayList<>();
        // seat of the current user, or -1 when the user is only queued
        int begin = -1;
        boolean selfOnMic = false;

        final List<IndexedItem> values = RoomController.getInstance().getMicList();
        for (int i = 0; i < values.size(); ++i) {
            // A failing entry is skipped so the rest of the seats are still scanned.
            try {
                GiftUser giftUser = values.get(i).getItem();
                if (giftUser != null) {
                    roomGreats.add((long) giftUser.getUserId());
                    if (giftUser.getUserId() == Strategycentertadvappinfo.requireInstance().getUserId()) {
                        begin = i;
                        selfOnMic = true;
                    }
                }
            } catch (Exception e) {
            }
        }

        // Copies the queue before iterating; finding the current user here resets begin to -1 even
        // if the user was also seen in a seat.
        List<GiftUser> reading = new ArrayList(
                RoomController.getInstance().getQueueUsers());
        for (GiftUser giftUser : reading) {
            if (giftUser != null) {
                roomGreats.add((long) giftUser.getUserId());
                if (giftUser.getUserId() == Strategycentertadvappinfo.requireInstance().getUserId()) {
                    begin = -1;
                    selfOnMic = true;
                }
            }
        }
        final ArrayList<BottomItemSheet.ItemInfo> items = new ArrayList<>();
        final boolean isMicOpened = RoomController.getInstance()
                .hasMicActive(index, lock);
        // A seat with an active mic only offers unlock (action 0) and cancel.
        if (isMicOpened) {
            items.add(new BottomItemSheet.ItemInfo(
                    ResourceUtils.getString(R.string.iguana_kroom_unlock_seat),
                    R.color.iguana_t1, R.drawable.iguana_transparent,
                    new SeatActionListener(index, lock, 0)));
        } else {
            items.add(new BottomItemSheet.ItemInfo(
                    ResourceUtils.getString(R.string.iguana_invite_to_mic_manage),
                    R.color.iguana_t1, R.drawable.iguana_transparent,
                    () -> inviteToMic(roomGreats, index, lock)));

            items.add(new BottomItemSheet.ItemInfo(
                    ResourceUtils.getString(R.string.iguana_kroom_lock_seat),
                    R.color.iguana_t1, R.drawable.iguana_transparent,
                    new SeatActionListener(index, lock, 1)));

            // Copied for capture by the lambda. Example: a user on seat 2 gets the
            // move-to-position text and moveToSeat(true, 2, index, lock); a user in no seat and no
            // queue gets the self-to-mic text.
            final boolean finalSelfOnMic = selfOnMic;
            final int finalBegin = begin;
            items.add(new BottomItemSheet.ItemInfo(ResourceUtils
                    .getString(selfOnMic ? R.string.iguana_kroom_move_to_position
                            : R.string.iguana_oneself_to_mic),
                    R.color.iguana_t1, R.drawable.iguana_transparent,
                    () -> moveToSeat(finalSelfOnMic, finalBegin, index, lock)));
        }
        // Cancel is always the last item, in both branches.
        items.add(new BottomItemSheet.ItemInfo(ResourceUtils.getString(R.string.iguana_cancel),
                R.color.iguana_t3, R.drawable.iguana_transparent,
                new CancelActionListener(0)));
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The activity check comes after the items are built; when the activity is gone no sheet
        // is shown and seatMenuDialog2 stays null from dismissMicMenu.
        if (isActivityGone()) {
            return;
        }
        seatMenuDialog2 = BottomItemSheet
                .createWithItems(items, 0);
        seatMenuDialog2.show(activity.getSupportFragmentManager(),
                StringResolver.decode("AAQKWg==="));
    }

    private void moveToSeat(boolean mic, int preIndex, int index, boolean lock) {
        SelsaVex.SelsaVex &= 0xe;
        if (mic) {
            if (preIndex >= 0) {
                ChatPresenter info = RoomController.getInstance()
                        .getRoomInfoState();
                if (info.getType() == 8 && info.getSubType() == 3) {
                    // Same pairing as MicApplyListener: preIndex 3 reads entry 1.
                    int temp = preIndex / 2;
                    final SeatStateInfo tempInfo = (SeatStateInfo) info;
                    List<Integer> list = Collections
                            .unmodifiableList(tempInfo.getSeatStates());
                    if (list.size() > temp) {
                        int left = list.get(temp);
                        // State 1 asks first; SeatConfirmListener sets the flag on confirm and
                        // SeatCancelListener only masks SelsaVex.
                        if (left == 1) {
                            RoomDialogManager.getInstance().showConfirm(
                                    ResourceUtils.getString(
                                            R.string.iguana_heart_relationship_will_be_lifted),
                                    new SeatConfirmListener(this, index, lock),
                                    new SeatCancelListener(this)
                            );
                        } else {
                            RoomActions.setSeatFlag(index, lock ? 1 : 0);
                        }
                    } else {
                        RoomActions.setSeatFlag(index, lock ? 1 : 0);
                    }
                } else {
                    RoomActions.setSeatFlag(index, lock ? 1 : 0);
                }
            } else {
                // Queued users, whose preIndex is -1, skip the seat-state check and set the flag
                // directly.
                RoomActions.setSeatFlag(index, lock ? 1 : 0);
            }
        } else {
            // Not seated and not queued: the current user is moved straight to index with the lock
            // as 1 or 0.
            RoomActions.moveUserToSeat(Strategycentertadvappinfo.requireInstance().getUserId(),
                    index, 0, lock ? 1 : 0);
        }
    }

    private void dismissMicMenu() {
        SelsaVex.SelsaVex &= 0xe;
        if (seatMenuDialog2 != null) {
            seatMenuDialog2.dismiss();
            seatMenuDialog2 = null;
        }
    }

    public void showMicMode() {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        // A new dialog is built on every call.
        micModeDialog = new CountdownTextDialog(activity);
        micModeDialog.setMessageGravity(Gravity.CENTER);
        micModeDialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel),
                new ResultNotifier() {
                    @Override
                    public void onNotify(DialogInterface2 dialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                        dialog.dismiss();
                    }
                });

        final UserInfo user = RoomActions.getCurrentUser();
        // Price type 0 shows the free text; any other price type, or a missing mic config, shows
        // the apply text.
        String message = ResourceUtils.getString(
                user.getMicConfig() != null && user.getMicConfig().getPriceType() == 0
                        ? R.string.iguana_change_mic_mode_free
                        : R.string.iguana_change_mic_mode_apply);
        micModeDialog.setMessage(message);
        micModeDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm),
                new ResultNotifier() {
                    @Override
                    public void onNotify(DialogInterface2 dialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                        dialog.dismiss();
                        // Reads the current user again at click time; price type 0 requests
                        // permission 1 and anything else 0.
                        UserInfo user = RoomActions.getCurrentUser();
                        if (user.getMicConfig() != null && user
                                .getMicConfig().getPriceType() == 0) {
                            RoomRequests.getInstance()
                                    .requestRoomPermission(user.getRoomId(), 1);
                        } else {
                            RoomRequests.getInstance()
                                    .requestRoomPermission(user.getRoomId(), 0);
                        }
                    }
                });

        micModeDialog.show();
    }

    public void showMainSettings() {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        dismissMainSettings();
        mainSettingsDialog = KtvEffectsFragment.Companion.newInstance();
        mainSettingsDialog.show(activity.getSupportFragmentManager(), "");
    }

    public void dismissMainSettings() {
        SelsaVex.SelsaVex &= 0xe;
        if (mainSettingsDialog != null) {
            mainSettingsDialog.dismissAllowingStateLoss();
            mainSettingsDialog = null;
        }
    }

    /**
     * Groups the dialogs tied to the room's play modes; dismissAll runs it as one of its steps.
     */
    public void dismissModeDialogs() {
        SelsaVex.SelsaVex &= 0xe;
        dismissBlackJack();
        dismissSeatMenu();
        dismissMicOrder();
        dismissMainSettings();
        dismissRankDialog();
        dismissGuideDialog();
        dismissKtvModel();
        dismissDeleteSong();
    }

    /**
     * All steps share one try block: an exception in any step is printed and the steps after it
     * are skipped.
     */
    public void dismissAll() {
        SelsaVex.SelsaVex &= 0xe;
        try {
            // Steps that check isActivityGone do nothing once the activity is finishing, so
            // callers run this before finish, as minimizeRoom does.
            dismissRoomExit();
            dismissMessage();
            dismissInfo();
            clearOptional();
            dismissSettingsDialog();
            dismissMenuPopup();
            clearNothing();
            dismissKDialog();
            dismissSharePopup();
            dismissRoomPopups();
            dismissMicTime();
            dismissKick();
            dismissMicApplyDialog();
            dismissBanner();
            dismissSession();
            dismissRange();
            dismissHeartGift();
            dismissContribution();
            dismissMicMenu();
            dismissTipDialog();
            dismissMainMenu();
            dismissPicker();
            dismissModeDialogs();
            dismissGameRule();
            dismissGiftPopup();
            dismissEmojiPanel();
            dismissHeartbeat();
            dismissRoomSetting();
            dismissGameDialog();
            dismissConfirm();
            dismissListenerDialog();
            dismissUserProfile();
            dismissAlert();
            dismissSeatManage();
            dismissGiftDialog();
            dismissSeatDialog();
            dismissSelect();
            dismissRecharge();
            dismissKroom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The global horn: the user writes a line, sent from this room, that the server shows in the
     * horn banner of every room. A refusal is shown as the server's message.
     */
    public void showGlobalHorn() {
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        // The maximum text length comes from an integer resource; the editor gets the horn title
        // and two empty strings.
        new EditTextDialog().showEditor(activity.getSupportFragmentManager(),
                ResourceUtils.getString(R.string.iguana_kroom_global_horn), "", "",
                activity.getResources().getInteger(R.integer.iguana_global_horn_max_length),
                new EditTextDialog.TextSaveListener() {
                    @Override
                    public void onTextSaved(String text) {
                        // The request is named sendGlobalHorn and carries the current room id and
                        // the entered text.
                        HashMap<String, Object> params = ApiParams.buildParams("sendGlobalHorn");
                        params.put("roomId", RoomController.getInstance().getRoomId());
                        params.put("text", text);
                        HttpClient2.request(params, new ResponseConverter<ApiResponse<Object>>() {
                            @Override
                            public void onResult(int code, ApiResponse<Object> result, int requestId, Object tag) {
                                // A null result or a success shows nothing; only a refused result
                                // shows its error message.
                                if (result != null && !result.isSuccess()) {
                                    ToastHelper.showText(Strategycentertadvappinfo.requireInstance(), result.getErrorMessage());
                                }
                            }

                            @Override
                            public void onFailure(int code, String message, int requestId, Object tag) {
                                // Failures show the message the client reports.
                                ToastHelper.showText(Strategycentertadvappinfo.requireInstance(), message);
                            }
                        });
                    }
                });
    }

    /** Closes every dialog of the room screen; the manager keeps its host. */
    public void reset() {
        dismissAll();
    }

    /**
     * Leaves the room screen while staying in the room: its dialogs close, the floating room shows
     * and the screen finishes.
     */
    public void minimizeRoom() {
        // dismissAll runs before finish because several of its steps return early once the
        // activity is finishing.
        dismissAll();
        FloatRoomManager.getInstance().show();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void destroy() {
        SelsaVex.SelsaVex &= 0xe;
        // Only the current singleton tears down; a stale manager just logs.
        if (this == instance) {
            dismissAll();
            refreshGiftPopup();
            // Clearing the host makes getActivity return null, so later show calls on this object
            // return early.
            host = null;
            instance = null;
        }
        Logger2.logInfo(StringResolver.decode("OgYeTwcRKnwdGxQjEw5dDB4VSwBO="), StringResolver.decode("HA8vSxoEE0EL="));
    }

    public void clearNothing() {
        SelsaVex.SelsaVex &= 0xe;
    }

    public void dismissUserProfile() {
        SelsaVex.SelsaVex &= 0xe;
        if (userProfileDialog != null) {
            userProfileDialog.dismissAllowingStateLoss();
            userProfileDialog = null;
        }
    }

    public void showUserProfile(ParcelData user) {
        SelsaVex.SelsaVex &= 0xe;
        FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }

        dismissUserProfile();

        userProfileDialog = UserProfileDialog.create(user);
        userProfileDialog.show(activity.getSupportFragmentManager(),
                StringResolver.decode("AQQY="));
    }

    /**
     * Builds the dialog once with from, name and the host; an existing dialog is returned as it
     * is.
     */
    private InfoDialog getInfoDialog(String from, String name) {
        SelsaVex.SelsaVex &= 0xe;
        if (infoDialog == null && getActivity() != null && !getActivity().isFinishing()) {
            infoDialog = InfoDialog.newInstance(from, name, host);
        }
        return infoDialog;
    }

    public void showInfo(String from, String name) {
        SelsaVex.SelsaVex &= 0xe;
        if (isActivityGone()) {
            return;
        }

        infoDialog = getInfoDialog(from, name);
        infoDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "");
    }

    public void dismissInfo() {
        SelsaVex.SelsaVex &= 0xe;
        // Only dismisses a dialog still attached to an activity; the field is cleared either way.
        if (infoDialog != null && infoDialog.getActivity() != null) {
            infoDialog.dismiss();
        }
        infoDialog = null;
    }

    public void dismissListenerDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (dismissListenerDialog != null) {
            dismissListenerDialog.dismissAllowingStateLoss();
            dismissListenerDialog = null;
        }
    }

    public void showDismissListener(DialogInterface.OnDismissListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        dismissListenerDialog();
        DismissListenerDialog dialog = new DismissListenerDialog();
        dismissListenerDialog = dialog;
        // The listener is assigned directly to the new dialog's field before it is shown.
        dialog.onDismissListener = listener;
        dialog.show(activity.getSupportFragmentManager(),
                StringResolver.decode("EAkKWg==="));
    }

    public void dismissGameRule() {
        SelsaVex.SelsaVex &= 0xe;
        if (gameRuleDialog != null) {
            gameRuleDialog.dismissAllowingStateLoss();
            gameRuleDialog = null;
        }
    }

    public void showGameRule(GiftUser mService, int state, int configId) {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        dismissGameRule();
        gameRuleDialog = GameRuleDialog.Companion
                .create(mService, state, configId);
        gameRuleDialog
                .show(activity.getSupportFragmentManager(),
                        StringResolver.decode("Gg8dRx0VBQ==="));
    }

    /** The room's counter runs while the seats are in counter mode (1). */
    public boolean isCalculatorActive() {
        SelsaVex.SelsaVex &= 0xe;
        // Also false when RoomController.getInstance returns null.
        return RoomController.getInstance() != null && RoomController.getInstance().seatMode == 1;
    }

    /** Opens the counter's settings. */
    public void showCalculatorOptions() {
        SelsaVex.SelsaVex &= 0xe;
        final FragmentActivity activity = getActivity();
        if (isActivityGone()) {
            return;
        }
        CounterSetDialog.newInstance().show(activity.getSupportFragmentManager(), "");
    }

    /** The lucky number's information is the lucky number dialog. */
    public void showLuckyNumberInfo() {
        SelsaVex.SelsaVex &= 0xe;
        showGiftDialog();
    }

    public void dismissTipDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (tipDialog != null) {
            tipDialog.dismissAllowingStateLoss();
            tipDialog = null;
        }
    }

    /**
     * Implemented by the room screen: the manager reads its activity from getFragmentActivity,
     * calls onKicked to leave the room and onMicChanged after mic changes unless the screen is
     * floating.
     */
    public interface Host {

        ChatContext getRoomSession();

        void sendMessage(String message);

        FragmentActivity getFragmentActivity();

        void onKicked();

        void onMicChanged();

        void refreshRoom();
    }

    /**
     * Called by onRoomInit; it only masks SelsaVex.
     */
    private static void noopHook() {
        SelsaVex.SelsaVex &= 0xe;
    }

    public long computeTime(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // Example: value 100 gives 400 + 300 + 100 = 800, which is logged and returned.
        long mark = startTime + baseDelay + value;
        logTime(mark);
        return mark;
    }

    /**
     * Logs ms through TimingLogger with a fresh StringBuilder and a fixed suffix.
     */
    public void logTime(long ms) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        TimingLogger.logTimed("IyAsayQRE0VP=", new StringBuilder(), ms, suffix);
    }

    /** The heartbeat choice for a seated user is the heartbeat choose dialog. */
    public void showHeartbeatDialog(GiftUser user) {
        showRoomSetting(user);
    }

    /** A seat's counter count opens the charm ranking of the seat's user. */
    public void showCounterDialog(int uid) {
        showSeatDialog(uid);
    }

    /** A room web page (url and ratio in the bundle, as ContactsencryptdataView reads them). */
    public void showWebDialog(Bundle bundle) {
        openPalert(bundle);
    }

    /** The room's message entry; listener is told when the dialog goes. */
    public void showImDialog(DialogInterface.OnDismissListener listener) {
        showDismissListener(listener);
    }

    /** The rules of the play the room runs now: its play type and sub-mode. */
    public void showGameRule() {
        ChatPresenter mode = RoomController.getInstance().getRoomInfoState();
        // A null room state gives 0 for both play type and sub-mode; no GiftUser is passed.
        showGameRule(null, mode != null ? mode.getModeType() : 0, mode != null ? mode.getSubMode() : 0);
    }

    /** The room's members, as the room info screen opens them. */
    public void showMemberList() {
        VideoInfo room = RoomController.getInstance().getOrCreateRoomInfo();
        // The member count comes from the room info's comment count, or 0 when no info exists.
        JxcategoryfactoryActivity.start(RoomController.getInstance().getRoomId(),
                room != null ? room.getCommentCount() : 0, "");
    }

    /** The gather entry stands where a running game shows its timer: it opens the room's games. */
    public void showGatherDialog() {
        if (isActivityGone()) {
            return;
        }
        // getActivity is non-null here because of the guard above.
        GameDialogFragment.Launcher.show(getActivity().getSupportFragmentManager());
    }

    /** The mic applications are the first page of the room's users sheet (tab picks the page). */
    public void showApplyList(int tab) {
        showMicTime(tab);
    }

    /** The topic editor, as the room info screen opens it (30 characters, result on event -532). */
    public void showTopicEditor() {
        VideoInfo room = RoomController.getInstance().getOrCreateRoomInfo();
        if (isActivityGone() || room == null) {
            return;
        }
        // A null topic opens as an empty string; otherwise the current topic is trimmed first.
        RoomInfoFragment.openTopicEditor(getActivity(), room.getInfo() == null ? "" : room.getInfo().trim(),
                RoomController.getInstance().getRoomId(), room);
    }

    /** After the room's timings change, the open gift popup shows them anew. */
    public void refreshDialogs() {
        refreshGiftPopup();
    }

}
