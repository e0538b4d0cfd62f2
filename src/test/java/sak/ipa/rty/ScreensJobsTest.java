package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.KandiannewrefreshcontroldelegateActivity;
import selraren.greater.safely.inroom.category.avatar.AvatarFragment;
import selraren.greater.safely.inroom.category.avatar.AvatarListActivity;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;
import selraren.greater.safely.inroom.category.coalescing.DwtimelinecomponentcontrollerActivity;
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity;
import selraren.greater.safely.inroom.recyler.ChatMessageManager;
import selraren.greater.safely.inroom.recyler.PrivateChatFragment;
import unnamed.BirthdayTipDialog;
import unnamed.COMTurntableInfo;
import unnamed.CharmRankFragment;
import unnamed.ChatListFragment;
import unnamed.ChatListFragment2;
import unnamed.ChatManager;
import unnamed.CpCaveFragment;
import unnamed.DismissListenerDialog;
import unnamed.GameDialogFragment;
import unnamed.GiftItem;
import unnamed.LuckyPanelInfo;
import unnamed.MessageRunnable;
import unnamed.NewUserPackDialog;
import unnamed.RoomController;
import unnamed.RoomDialogManager;

/**
 * The screens that open from other screens (the room's message, gather and charm entries, the
 * me tab, a moment's author, the main screen's start) and the screens that stopped on their own
 * faults, each opened the way its caller opens it, against the server stand-in (Stand).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScreensJobsTest {


    /** A plain activity as the room's dialogs' host (the room screen stops on hidden colour text). */
    static FragmentActivity roomHost() {
        return roomHost(Robolectric.setupActivity(FragmentActivity.class));
    }

    static FragmentActivity roomHost(FragmentActivity room) {
        RoomDialogManager.getInstance().setHost(new RoomDialogManager.Host() {
            @Override
            public unnamed.ChatContext getRoomSession() {
                return null;
            }

            @Override
            public void sendMessage(String str) {
            }

            @Override
            public FragmentActivity getFragmentActivity() {
                return room;
            }

            @Override
            public void onKicked() {
            }

            @Override
            public void onMicChanged() {
            }

            @Override
            public void refreshRoom() {
            }
        });
        return room;
    }

    /**
     * The room's message entry (RoomSeatController's IM layout calls showImDialog); a message from
     * peer, as ChatManager hands it to its listeners, puts peer's row in the room's chat list, and
     * the row's tap opens the private chat it hands back. (A shown row's time stops on TimeFormatter's
     * hidden date format, see the README, so the tap is made on the list's row-click handler.)
     */
    static PrivateChatFragment openRoomChat(int peer) throws Exception {
        FragmentActivity room = roomHost();
        RoomDialogManager.getInstance().showImDialog(dialog -> { });
        DismissListenerDialog dialog = Screens.await(() -> RoomDialogManager.getInstance().dismissListenerDialog);
        String noMessages = room.getString(R.string.iguana_no_msg);
        // The list first shows what is stored (nothing here).
        ChatListFragment2 list = Screens.await(() -> {
            Fragment f = dialog.getChildFragmentManager().findFragmentById(R.id.iguana_flContent);
            return f instanceof ChatListFragment2 && noMessages.equals(((ChatListFragment2) f).emptyView.messageView.getText().toString())
                    ? (ChatListFragment2) f : null;
        });
        V2TIMMessage incoming = V2TIMManager.getMessageManager().createCustomMessage(
                ("{\"Bw4eRw0==\":" + peer + ",\"BwQTWg===\":\"hi\"}").getBytes(StandardCharsets.UTF_8),
                "{\"BxgbSw===\":1600}", null);
        ChatManager.runDispatchMessages(ChatManager.getInstance(), Collections.singletonList(incoming), false);
        // The row comes in on HandlerUtil's thread; the main looper stands meanwhile, since the
        // redraw that it posts would show the row, and the tap's fragment change is to come first.
        long end = System.currentTimeMillis() + 30_000;
        while (list.messages.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // A private chat's shown row stops in its time header on TimeFormatter's hidden date
        // format (README), so its list is kept from drawing rows; the tests read the adapter.
        dialog.getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof PrivateChatFragment) {
                    v.findViewById(R.id.iguana_activity_private_chat_sw).setVisibility(View.GONE);
                }
            }
        }, false);
        list.onItemClick(list.adapter, list.recyclerView, 0);
        return Screens.await(() -> {
            Fragment f = dialog.getChildFragmentManager().findFragmentById(R.id.iguana_flContent);
            return f instanceof PrivateChatFragment && f.getView() != null ? (PrivateChatFragment) f : null;
        });
    }

    /** Room messages: a conversation tapped in the room's message dialog opens its private chat. */
    @Test
    public void roomMessageRowOpensPrivateChat() throws Exception {
        Host.installDatabase(Host.start());
        Stand.url();

        PrivateChatFragment chat = openRoomChat(9);
        assertNotNull(chat);
        assertEquals(9, chat.peerUserId);
    }

    /**
     * Room messages: when the room's activity is made again (a turn of the screen), the message
     * dialog's chat list that the fragment manager restores still hands a tapped row to the dialog.
     */
    @Test
    public void restoredMessageDialogHearsRowTaps() throws Exception {
        Host.installDatabase(Host.start());
        Stand.url();
        ActivityController<FragmentActivity> room = Robolectric.buildActivity(FragmentActivity.class).setup();
        roomHost(room.get());
        RoomDialogManager.getInstance().showImDialog(dialog -> { });
        shadowOf(Looper.getMainLooper()).idle();

        room.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DismissListenerDialog dialog = find(room.get(), DismissListenerDialog.class);
        Fragment list = dialog.getChildFragmentManager().findFragmentById(R.id.iguana_flContent);
        assertSame(dialog, ((ChatListFragment2) list).listener);
    }

    /**
     * Room games: the gather entry opens the game dialog; with no games listed it keeps only its
     * footer row, the magic chest (a listed game's row stops on hidden colour text, see the README).
     */
    @Test
    public void gatherEntryOpensGameDialog() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("room/game/list", "{}");
        FragmentActivity room = roomHost();

        RoomDialogManager.getInstance().showGatherDialog();
        GameDialogFragment games = Screens.await(() -> find(room, GameDialogFragment.class));
        RecyclerView footer = games.requireView().findViewById(R.id.iguana_rvFooterGame);
        assertEquals(1, (int) Screens.await(() -> footer.getAdapter().getItemCount() > 0 ? footer.getAdapter().getItemCount() : null));
        assertEquals(games.getMagicChestItem(), ((unnamed.FooterGameAdapter) footer.getAdapter()).getItemOrNull(0));
    }

    /** Room games, new look (style 10): the running turntable and lucky 777 show their entries. */
    @Test
    public void gameDialogShowsRunningActivities() throws Exception {
        Host.start();
        Stand.url();
        RoomController.getInstance().getRoomInfoState().setStyle(10);
        RoomController.getInstance().turntableInfo = new COMTurntableInfo(2);
        RoomController.getInstance().luckyInfo = new LuckyPanelInfo(1);
        try {
            FragmentActivity room = roomHost();
            RoomDialogManager.getInstance().showGatherDialog();
            GameDialogFragment games = Screens.await(() -> find(room, GameDialogFragment.class));

            ViewGroup entries = games.requireView().findViewById(R.id.iguana_llActLayout);
            assertEquals(2, entries.getChildCount());
            for (int i = 0; i < 2; i++) {
                ImageView entry = (ImageView) entries.getChildAt(i);
                assertEquals(View.VISIBLE, entry.getVisibility());
                assertNotNull(entry.getDrawable());
            }
        } finally {
            RoomController.getInstance().getRoomInfoState().setStyle(0);
            RoomController.getInstance().turntableInfo = null;
            RoomController.getInstance().luckyInfo = null;
        }
    }

    /** Room charm: a seat's charm entry opens that user's charm card with the ranking the server answers. */
    @Test
    public void charmEntryLoadsTheUsersRanking() throws Exception {
        Host.installDatabase(Host.start());
        Stand.url();
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA
                + ":{\"HwgYWg===\":[{\"BggP=\":3,\"HQgIRQ===\":\"Ann\",\"AQAFRQAeBg===\":1}]}}");
        FragmentActivity room = roomHost();

        RoomDialogManager.getInstance().showSeatDialog(7);
        CharmRankFragment charm = Screens.await(() -> find(room, CharmRankFragment.class));
        CharmRankFragment.CharmUserCardFragment card = Screens.await(() ->
                (CharmRankFragment.CharmUserCardFragment) charm.getChildFragmentManager().findFragmentById(R.id.iguana_ffContent));
        assertEquals(7, card.presenter.getAnchorCode());
        assertNotNull(Screens.await(() -> card.adapter.getItemOrNull(0)));
        assertEquals("Ann", card.adapter.getItem(0).title);
    }

    /** Profile: a moment's author (startWithFlags(…, 1)) opens his profile on his moments. */
    @Test
    public void momentAuthorOpensHisMoments() throws Exception {
        Host.start();
        Stand.url();
        Strategycentertadvappinfo.sessionCount = 1;
        Activity caller = Robolectric.setupActivity(Activity.class);
        FullscreenflappyeggaiobasechatvcexActivity.startWithFlags(caller, 4, 1);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        FullscreenflappyeggaiobasechatvcexActivity profile =
                Robolectric.buildActivity(FullscreenflappyeggaiobasechatvcexActivity.class, intent).setup().visible().get();
        AvatarFragment moments = Screens.await(() -> (AvatarFragment) profile.getSupportFragmentManager().findFragmentByTag("f1"));
        assertTrue(moments.isResumed());
        assertEquals("4", moments.presenter.channelId);
    }

    /** The main screen made again on the me tab (see MainScreenTest). */
    static PanspaceinfocellActivity meTab() throws Exception {
        Application app = Host.start();
        Host.installDatabase(app);
        Strategycentertadvappinfo.sessionCount = 1;
        Method tabKey = PanspaceinfocellActivity.class.getDeclaredMethod("tabKey");
        tabKey.setAccessible(true);
        Bundle state = new Bundle();
        state.putInt((String) tabKey.invoke(null), 3);
        return Robolectric.buildActivity(PanspaceinfocellActivity.class).create(state).start().resume().visible().get();
    }

    /** Medals: the me tab's honor row opens the own medal wall (the screen then stops on hidden colour text). */
    @Test
    public void honorRowOpensOwnMedals() throws Exception {
        PanspaceinfocellActivity main = meTab();
        main.findViewById(R.id.iguana_fragment_me_honor_ll).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DwtimelinecomponentcontrollerActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Avatar: the me tab's avatar opens the own avatar, large (that screen stops on hidden colour text). */
    @Test
    public void meAvatarOpensOwnAvatar() throws Exception {
        PanspaceinfocellActivity main = meTab();
        main.findViewById(R.id.iguana_fragment_me_icon).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AvatarListActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Start: a noble whose birthday the server reports gets the birthday tip on the main screen
     * (its start dialogs run directly: the rooms tab, shown on a first start, stops on hidden
     * colour text, see the README).
     */
    @Test
    public void mainScreenShowsBirthdayTip() throws Exception {
        Stand.url();
        PanspaceinfocellActivity main = meTab();
        ((Strategycentertadvappinfo) main.getApplication()).setUserId(5);
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":{\"GhI0TAACFUYWFQA==\":1}}");

        Method start = PanspaceinfocellActivity.class.getDeclaredMethod("showStartDialogs");
        start.setAccessible(true);
        start.invoke(main);
        assertNotNull(Screens.await(() -> find(main, BirthdayTipDialog.class)));
    }

    /**
     * Start: a new account's welcome pack shows in the main screen's dialog queue with the prizes
     * the server lists (started directly: the check for a new account reads a second settings
     * store, which stops on the one hidden file name, see the README).
     */
    @Test
    public void newAccountGetsWelcomePack() throws Exception {
        PanspaceinfocellActivity main = meTab();
        Stand.url();
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA
                + ":{\"list\":[{\"HQAGSw===\":\"coins\",\"GgwKSQw==\":\"http://127.0.0.1/c.png\",\"HRQG=\":3}]}}");

        NewUserPackDialog.Launcher.showNewUserPack(null, main, main.dialogQueue);
        NewUserPackDialog pack = Screens.await(() -> find(main, NewUserPackDialog.class));
        assertEquals("coins", pack.getPrizes().get(0).getName());
    }

    /** Start, error path: with no prizes listed no pack shows. */
    @Test
    public void noWelcomePackWithoutPrizes() throws Exception {
        PanspaceinfocellActivity main = meTab();
        Stand.url();
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":{\"list\":[]}}");
        boolean[] told = {false};

        NewUserPackDialog.Launcher.showNewUserPack(shown -> {
            told[0] = true;
            return kotlin.Unit.INSTANCE;
        }, main, main.dialogQueue);
        Screens.await(() -> told[0] ? true : null);
        assertTrue(told[0]);
        assertNull(find(main, NewUserPackDialog.class));
    }

    /** CP cave: the page the CP cave screen adds (that screen stops on hidden colour text) builds its cave. */
    @Test
    public void cpCavePageOpens() throws Exception {
        Host.start();
        Stand.url();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        CpCaveFragment cave = CpCaveFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cave).commitNow();

        TextView ringTitle = cave.requireView().findViewById(R.id.iguana_tvRingTitle);
        assertEquals(host.getString(R.string.iguana_ring_collection_cabinet), ringTitle.getText().toString());
    }

    /** Guardians: the guardian list (nothing opens it yet) shows its empty text. */
    @Test
    public void guardianListShowsEmptyText() throws Exception {
        Host.start();
        Stand.url();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ChatListFragment guardians = new ChatListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guardians).commitNow();

        assertEquals(host.getString(R.string.iguana_guardian_empty_desc), guardians.noDataView.messageView.getText().toString());
    }

    /** Family: a profile's family card opens the family's page (KandiannewrefreshcontroldelegateActivity.start). */
    @Test
    public void familyPageOpens() throws Exception {
        Host.start();
        Stand.url();
        Strategycentertadvappinfo.sessionCount = 1;
        Activity caller = Robolectric.setupActivity(Activity.class);
        KandiannewrefreshcontroldelegateActivity.start(caller, 12);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        KandiannewrefreshcontroldelegateActivity family =
                Robolectric.buildActivity(KandiannewrefreshcontroldelegateActivity.class, intent).setup().get();
        assertEquals(12, family.familyId);
    }

    /** Family: a join that the server accepts with no data closes the wait and leaves the page standing. */
    @Test
    public void familyJoinWithoutDataKeepsPage() throws Exception {
        Host.start();
        Stand.url();
        Strategycentertadvappinfo.sessionCount = 1;
        Stand.answer("", null);
        Activity caller = Robolectric.setupActivity(Activity.class);
        KandiannewrefreshcontroldelegateActivity.start(caller, 12);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        KandiannewrefreshcontroldelegateActivity family =
                Robolectric.buildActivity(KandiannewrefreshcontroldelegateActivity.class, intent).setup().get();
        Stand.answer("", "{" + Stand.OK + "}");

        family.applyJoinLayout.performClick();
        assertEquals(Boolean.TRUE, Screens.await(() -> unnamed.DialogHelper.dialog == null ? Boolean.TRUE : null));
        Stand.answer("", null);
    }

    /** Private chat: an opened chat lists the earlier messages of that chat that the IM holds. */
    @Test
    public void privateChatListsImHistory() throws Exception {
        Host.installDatabase(Host.start());
        Stand.url();
        V2TIMMessage earlier = V2TIMManager.getMessageManager().createTextMessage("earlier");
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(earlier, "31", "31", null);
        ChatManager.getInstance().setLoggedIn(true);

        PrivateChatFragment chat = openRoomChat(31);
        assertEquals(Collections.singletonList(earlier), Screens.awaitDue(() -> chat.chatAdapter.getItems().isEmpty() ? null : chat.chatAdapter.getItems()));
    }

    /** Private chat: a gift message from the peer of an open chat reaches its gift step (the gift's effect). */
    @Test
    public void privateChatGiftReachesGiftStep() throws Exception {
        Host.installDatabase(Host.start());
        Stand.url();
        PrivateChatFragment chat = openRoomChat(32);
        AtomicReference<GiftItem> played = new AtomicReference<>();
        chat.messageManager.setCallback(new ChatMessageManager.ChatCallback() {
            @Override
            public void onGiftReceived(GiftItem gift) {
                played.set(gift);
            }
        });
        V2TIMMessage gift = V2TIMManager.getMessageManager().createCustomMessage(
                "{\"giftId\":5}".getBytes(StandardCharsets.UTF_8), "{\"BxgbSw===\":201}", null);
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(gift, "32", "32", null);

        // The step that the chat's IM listener runs for a message of this chat.
        new MessageRunnable(chat.messageManager, gift, 0).run();
        assertEquals(5, played.get().giftId);
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Start: with prizes listed, the welcome pack's listener hears nothing until the pack closes, and then that it showed. */
    @Test
    public void welcomePackReportsOnlyItsDismissal() throws Exception {
        PanspaceinfocellActivity main = meTab();
        Stand.url();
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA
                + ":{\"list\":[{\"HQAGSw===\":\"coins\",\"GgwKSQw==\":\"http://127.0.0.1/c.png\",\"HRQG=\":3}]}}");
        java.util.List<Boolean> told = new java.util.ArrayList<>();

        NewUserPackDialog.Launcher.showNewUserPack(shown -> {
            told.add(shown);
            return kotlin.Unit.INSTANCE;
        }, main, main.dialogQueue);
        NewUserPackDialog pack = Screens.await(() -> find(main, NewUserPackDialog.class));
        assertEquals(Collections.emptyList(), told);
        pack.dismissAllowingStateLoss();
        assertEquals(Collections.singletonList(true), Screens.await(() -> told.isEmpty() ? null : told));
    }
}
