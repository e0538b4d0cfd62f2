/*
 * Builds the list of room tool items for RoomMoreDialog off the main thread and hands it back to
 * the main thread through MenuUpdater. Which items appear depends on the sound toggle, the current
 * session, whether the current user is an admin or manager, the user's level, restricted mode and
 * the values returned by CommonUtils.queryCount(). While building, it also posts the wallet
 * request whose GoldBalanceCallback later fills in the lucky-number item. Each MenuItem2 carries
 * an actionId that RoomMoreDialog switches on when the item is tapped.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import selraren.greater.safely.MainApplication;

import selsavex.SelsaVex;

public final class MenuLoader implements Runnable {

    public final RoomMoreDialog dialog;

    public MenuLoader(RoomMoreDialog dialogFragment) {
        dialog = dialogFragment;
    }

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList arrayList = new ArrayList();
        SessionInfo session = AudioSession.currentSession();

        // Toggle listening
        if (ActionRouter.getInstance().soundEnabled) {
            // The sound item always comes first; only its icon and text follow soundEnabled, and
            // both states share action 5.
            arrayList.add(new RoomMoreDialog.MenuItem2(sak.ipa.rty.R.drawable.iguana_sound_open, sak.ipa.rty.R.string.iguana_sound_open, 5));
        } else {
            arrayList.add(new RoomMoreDialog.MenuItem2(sak.ipa.rty.R.drawable.iguana_sound_close, sak.ipa.rty.R.string.iguana_sound_close, 5));
        }
        // The background music item needs a session whose isAdmin() is true.
        if (session != null) {
            if (session.isAdmin()) {
                arrayList.add(new RoomMoreDialog.MenuItem2(sak.ipa.rty.R.drawable.iguana_kroom_more_bgm, sak.ipa.rty.R.string.iguana_kroom_bgm, 18));
            }
        }

        GiftUser user;
        user = AudioSession.getUser(MainApplication.getInstance().getUserId());
        // With no user record for the current user id, the menu holds only the sound item and
        // possibly the music item; every item below, report included, needs a user.
        if (user != null) {

            if (user.isManager()) {
                boolean showBag;
                // When queryCount() returns 10, the mood and background theme items are left out.
                showBag = CommonUtils.queryCount() == 10;
                if (!showBag) {
                    arrayList.add(new RoomMoreDialog.MenuItem2(sak.ipa.rty.R.drawable.iguana_room_mood, sak.ipa.rty.R.string.iguana_room_mood, 21));
                }
                if (user.canLaunchEvent() && !MainApplication.isRestrictedMode()) {
                    RoomMoreDialog.MenuItem2 listItem = new RoomMoreDialog.MenuItem2(sak.ipa.rty.R.drawable.iguana_kroom_setting_issue, sak.ipa.rty.R.string.iguana_room_launch_event, 22);
                    listItem.selected = ConfigStore.getInstance().consumeRetryFlag();
                    arrayList.add(listItem);
                }
                if (!showBag) {
                    if (!MainApplication.isRestrictedMode()) {
                        arrayList.add(new RoomMoreDialog.MenuItem2(sak.ipa.rty.R.drawable.iguana_kroom_bg_theme, sak.ipa.rty.R.string.iguana_kroom_bg_theme, 20));
                    }
                }
                if (session != null) {
                    SessionInfo.Detail roomDetail = session.getDetail();
                    if (roomDetail != null) {
                        int currentV = roomDetail.getMode();
                        // Mode 0 selects the free mic icon and text, and any other mode selects
                        // the apply variant; both use action 17.
                        arrayList.add(new RoomMoreDialog.MenuItem2(currentV == 0 ?
                                sak.ipa.rty.R.drawable.iguana_kroom_mic_mode :
                                sak.ipa.rty.R.drawable.iguana_kroom_mic_mode_apply, currentV == 0 ?
                                sak.ipa.rty.R.string.iguana_kroom_mic_mode_free :
                                sak.ipa.rty.R.string.iguana_kroom_mic_mode_apply, 17));
                    }
                }
            }

            if (session != null) {
                if (!MainApplication.isRestrictedMode()) {
                    // The lucky-number item starts with an empty icon and label, and is
                    // highlighted only when the current user owns the room. This same object is
                    // both added to the list and handed to GoldBalanceCallback, which later writes
                    // its label and icon.
                    RoomMoreDialog.MenuItem2 item2 = new RoomMoreDialog.MenuItem2("", sak.ipa.rty.R.string.iguana_lucky_num,
                            23, (session.getOwnerId() == MainApplication.getInstance().getUserId()), "");
                    arrayList.add(item2);
                    HashMap<String, Object> orderMap = ApiParams.Order.buildOrder(session.getRoomId());
                    HttpClient.post(AppConfig.baseLogPath, orderMap, new GoldBalanceCallback(this, item2));
                }
            }

            if (user.isManager()) {
                // Group PK appears only when queryCount() returns 0.
                if (CommonUtils.queryCount() == 0) {
                    arrayList.add(new RoomMoreDialog.MenuItem2(sak.ipa.rty.R.drawable.iguana_kroom_group_pk, sak.ipa.rty.R.string.iguana_group_pk, 15));
                }
            }
            // Global horn needs a profile level of 7 or more.
            if (user.getProfile().getLevelValue() >= 7) {
                arrayList.add(new RoomMoreDialog.MenuItem2(sak.ipa.rty.R.drawable.iguana_kroom_global_horn, sak.ipa.rty.R.string.iguana_kroom_global_horn, 24));
            }
            if (user.isManager()) {
                //房间属性
                if (session != null) {
                    SessionInfo.Detail detail = session.getDetail();
                    if (detail != null) {
                        // Without a password the item shows the unlocked icon, the public-room
                        // text and an empty hint; with one it shows the lock icon and a hint
                        // formatted with the password itself.
                        arrayList.add(new RoomMoreDialog.MenuItem2(TextUtils.isEmpty(detail.getPassword()) ?
                                sak.ipa.rty.R.drawable.iguana_room_un_lock_small :
                                sak.ipa.rty.R.drawable.iguana_room_lock_small,
                                ResourceUtils.getString(TextUtils.isEmpty(detail.getPassword()) ? sak.ipa.rty.R.string.iguana_public_room : sak.ipa.rty.R.string.iguana_room_pawd_tip1),
                                TextUtils.isEmpty(detail.getPassword()) ? "" : Formatter.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_room_pawd_tip2), detail.getPassword()),
                                13));
                    }
                }
                int count = CommonUtils.queryCount();
                // The calculator item is skipped when queryCount() returns 8 or 2; its label
                // depends on whether roomTag equals the decoded tag.
                if (count != 8 && count != 2) {
                    RoomMoreDialog.MenuItem2 item2 = new RoomMoreDialog.MenuItem2(sak.ipa.rty.R.drawable.iguana_kroom_calculator, sak.ipa.rty.R.string.iguana_calculator, 19);
                    item2.highlighted = true;
                    if (StringDecoder.decode("EA4CQA===").equals(ActionRouter.getInstance().roomTag)) {
                        item2.label = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_kroom_more_tag_gift);
                    } else {
                        item2.label = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_all);
                    }

                    arrayList.add(item2);
                }

                // speakMode 0 shows the send-message text, and any other value shows the
                // admin-only text.
                arrayList.add(new RoomMoreDialog.MenuItem2(
                        sak.ipa.rty.R.drawable.iguana_kroom_setting_send_msg,
                        ActionRouter.getInstance().speakMode == 0 ? sak.ipa.rty.R.string.iguana_kroom_setting_send_msg : sak.ipa.rty.R.string.iguana_admin_only,
                        26));
                arrayList.add(new RoomMoreDialog.MenuItem2(sak.ipa.rty.R.drawable.iguana_kroom_setting, sak.ipa.rty.R.string.iguana_kroom_setting, 9));
            }


            if (!MainApplication.isRestrictedMode()) {
                // For managers the shield item is inserted at index 3, moving the item there and
                // those after it back one place; for others it is appended. Example: with sound,
                // music, mood and event first, shield lands between mood and event.
                arrayList.add(user.isManager() ? 3 : arrayList.size(), new RoomMoreDialog.MenuItem2(
                        sak.ipa.rty.R.drawable.iguana_kroom_more_shield,
                        sak.ipa.rty.R.string.iguana_kroom_shield,
                        27));
            }
            arrayList.add(new RoomMoreDialog.MenuItem2(sak.ipa.rty.R.drawable.iguana_kroom_setting_report, sak.ipa.rty.R.string.iguana_report, 25));
        }
        // The list is handed to the main thread rather than set on the adapter here, because this
        // runs on a background executor.
        MainThread.postToMainThread(new MenuUpdater(this, arrayList));
    }
}
