package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import selraren.greater.presponse.wrap.transit.ampere.Ncalc15multibuttonviewActivity;
import selraren.greater.safely.Strategycentertadvappinfo;
import unnamed.ChatMessage;
import unnamed.CommonSettingsViewModel;
import unnamed.DelayConfig;
import unnamed.DialogQueue;
import unnamed.FriendPage;
import unnamed.FriendSearchFragment;
import unnamed.GiftUser;
import unnamed.GoodNumberFragment;
import unnamed.IndexedItem;
import unnamed.InviteStatusManager;
import unnamed.FriendViewModel;
import unnamed.MessageListFragment;
import unnamed.MessageListAdapter2;
import unnamed.PersistentQueue;
import unnamed.PurchaseViewModel;
import unnamed.RingInfo;
import unnamed.RingViewModel;
import unnamed.RoomController;
import unnamed.RoomListAdapter4;
import unnamed.RoomMemberListFragment;
import unnamed.RoomMemberListViewModel;
import unnamed.RoomMoreDialog;

/**
 * The jobs of src/main/java/unnamed, G to R, that now run in the program: each goes the way its
 * screen goes, against the server stand-in (Stand).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UnnamedGRJobsTest {


    /**
     * Messages: a conversation row that the message list is handed (sendNotice, as the notice
     * counts and incoming messages hand it rows) shows at the top of the list (InsertItemAction).
     */
    @Test
    public void messageListShowsHandedRow() throws Exception {
        Host.installDatabase(Host.start());
        Stand.url();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        MessageListFragment messages = new MessageListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        messages.sendNotice(7, "hello", 2, 100L);

        MessageListAdapter2 rows = MessageListFragment.getListAdapterStatic(messages);
        ChatMessage row = Screens.await(() -> rows.getDataSize() > 0 ? rows.getItem(0) : null);
        assertNotNull(row);
        assertEquals("hello", row.content);
        assertEquals(2, row.unreadCount);
    }

    /**
     * Messages: a cp-disconnect change (key 607) whose status has no text of its own (2, forced)
     * still makes its peer's conversation row (onMessagesReceived runs NewMessagesContinuation).
     */
    @Test
    public void messageListTakesCpDisconnectChange() throws Exception {
        Host.installDatabase(Host.start());
        Stand.url();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        MessageListFragment messages = new MessageListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        V2TIMMessage change = V2TIMManager.getMessageManager().createCustomMessage(
                "{\"AQQf=\":2,\"Bw40WwAU=\":9}".getBytes(StandardCharsets.UTF_8), "{\"BxgbSw===\":607}", null);
        messages.onMessagesReceived(Collections.singletonList(change), false);

        MessageListAdapter2 rows = MessageListFragment.getListAdapterStatic(messages);
        ChatMessage row = Screens.await(() -> rows.getDataSize() > 0 ? rows.getItem(0) : null);
        assertNotNull(row);
        assertEquals(9, row.userId);
    }

    /**
     * Messages: the message list's model asks for the roaming messages' count (RoamMsgCoroutine),
     * which reaches the list's live value as the list reads it.
     */
    @Test
    public void messageListGetsRoamingCount() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/post", "{" + Stand.OK + "," + Stand.DATA + ":{\"HRQG=\":3}}");
        CommonSettingsViewModel model = new CommonSettingsViewModel();
        model.fetchRoamMsgImNum();

        PersistentQueue count = Screens.await(model.getRoamMsgImNumLiveData()::getValue);
        assertNotNull(count);
        assertEquals(3, count.getCount());
    }

    /** Friends: the friend page's model (as FriendSearchFragment asks it) lists the server's friends. */
    @Test
    public void friendListLoads() throws Exception {
        Host.start();
        Stand.url();
        String body = "{" + Stand.OK + "," + Stand.DATA + ":[{\"BggP=\":5,\"HQgIRQ===\":\"Ann\"}]}";
        Stand.answer("", body);
        Stand.answer("XA===/post", body);
        FriendViewModel model = new FriendViewModel();
        model.getFriendList(0);

        FriendPage page = Screens.await(model.getPagedFriends()::getValue);
        assertNotNull(page);
        assertEquals(0, page.getPage());
        assertEquals(5, page.getItems().get(0).index);
        assertEquals("Ann", page.getItems().get(0).label);
    }

    /**
     * Friends: on the friend page (FriendSearchFragment), a keyword typed and deleted again
     * without a search leaves the loaded friends listed.
     */
    @Test
    public void friendPageKeepsFriendsAfterKeywordDeleted() throws Exception {
        Host.start();
        Stand.url();
        String body = "{" + Stand.OK + "," + Stand.DATA + ":[{\"BggP=\":5,\"HQgIRQ===\":\"Ann\"}]}";
        Stand.answer("", body);
        Stand.answer("XA===/post", body);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        FriendSearchFragment friends = new FriendSearchFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, friends).commitNow();
        RecyclerView list = friends.requireView().findViewById(R.id.iguana_listview);
        assertNotNull(Screens.await(() -> list.getAdapter().getItemCount() > 0 ? true : null));
        int shown = list.getAdapter().getItemCount();

        EditText search = friends.requireView().findViewById(R.id.iguana_search_focus_friend_edittext);
        search.setText("A");
        search.setText("");

        assertEquals(shown, list.getAdapter().getItemCount());
    }

    /** Friends, error path: a refused list request hands the page no list (it shows its empty view). */
    @Test
    public void refusedFriendListGivesNoPage() throws Exception {
        Host.start();
        Stand.url();
        String body = "{" + Stand.STATUS + ":{\"EA4PSw===\":4,\"FhMZQRs==\":\"no\"}}";
        Stand.answer("", body);
        Stand.answer("XA===/post", body);
        FriendViewModel model = new FriendViewModel();
        List<FriendPage> pages = new ArrayList<>();
        model.getPagedFriends().observeForever(pages::add);
        model.getFriendList(0);

        assertEquals(1, (int) Screens.await(() -> pages.isEmpty() ? null : pages.size()));
        assertNull(pages.get(0));
    }

    /** Opens the store (as Router's store link does) on the page of goods type, the app started as the launcher counts it. */
    private static Ncalc15multibuttonviewActivity openStore(int type) throws Exception {
        Host.installDatabase(Host.start());
        Stand.url();
        Strategycentertadvappinfo.sessionCount = 1;
        Intent intent = new Intent().putExtra(Ncalc15multibuttonviewActivity.EXTRA_TYPE, type);
        return Robolectric.buildActivity(Ncalc15multibuttonviewActivity.class, intent).setup().get();
    }

    /**
     * Store: the page of the goods type the store is opened with lists that type's goods
     * (ObserverCenterFragment, CardDescriptionViewModel); a tap on one selects it for buying, and
     * the buy posts it (PurchaseViewModel.sendRing), which the screen's model reports bought.
     */
    @Test
    public void storePageListsGoodsAndBuysSelected() throws Exception {
        Stand.answer("XA===/fetchCards", "{" + Stand.OK + "," + Stand.DATA
                + ":{\"AxMEShwTFV0==\":[{\"FwgYTQYFD1otBAsaAg4==\":\"Halo\",\"GgU==\":\"7\"}]}}");
        Stand.answer("XA===/post", "{" + Stand.OK + "," + Stand.DATA + ":{}}");
        Ncalc15multibuttonviewActivity store = openStore(2);
        View page = Screens.await(() -> {
            androidx.fragment.app.Fragment f = store.getSupportFragmentManager().findFragmentByTag("f1");
            return f == null ? null : f.getView();
        });
        RecyclerView goods = page.findViewById(R.id.iguana_recyclerview);
        assertNotNull(Screens.await(() -> goods.getAdapter().getItemCount() > 0 ? goods : null));
        store.getSupportFragmentManager().executePendingTransactions();
        goods.measure(0, 0);
        goods.layout(0, 0, 400, 800);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Halo", store.purchaseViewModel.getSelectedBean().getName());

        List<Object> results = new ArrayList<>();
        store.purchaseViewModel.getResultEvents().observeForever(results::add);
        store.buySelected();
        Object bought = Screens.await(() -> results.isEmpty() ? null : results.get(results.size() - 1));
        assertEquals(PurchaseViewModel.PurchaseState.BuySuccess.class, bought.getClass());
    }

    /** Store: its good-number page asks for the number categories and makes a tab of each. */
    @Test
    public void storeGoodNumberPageShowsCategories() throws Exception {
        Stand.answer("XA===/get", "{" + Stand.OK + "," + Stand.DATA
                + ":{\"categories\":[{\"categoryId\":\"3\",\"title\":\"Gold\"}]}}");
        Ncalc15multibuttonviewActivity store = openStore(-1);
        ViewPager2 pager = store.findViewById(R.id.iguana_viewPager);
        pager.setCurrentItem(pager.getAdapter().getItemCount() - 1, false);
        GoodNumberFragment numbers = Screens.await(() -> (GoodNumberFragment) store.getSupportFragmentManager()
                .findFragmentByTag("f" + (pager.getAdapter().getItemCount() - 1)));
        assertNotNull(Screens.await(() -> numbers.binding.viewPager.getAdapter() != null
                && numbers.binding.viewPager.getAdapter().getItemCount() == 1 ? numbers : null));
        assertEquals("Gold", numbers.binding.tabLayout.getTabAt(0).getText().toString());
    }

    /**
     * Invite reward: a screen registers and then sets its listener before the status comes (as
     * the main screen and its me tab do); the status is asked for once, so the reward dialog is
     * queued once.
     */
    @Test
    public void inviteStatusQueuesRewardDialogOnce() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/loadInviteStatus", "{" + Stand.OK + "," + Stand.DATA
                + ":{\"inviteState\":1,\"valid\":true,\"showDialog\":true,\"goldText\":\"5\"}}");
        // Made, not yet started: the queue keeps its dialogs until the app is in front.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).create().get();
        DialogQueue queue = DialogQueue.Companion.create();
        List<Boolean> results = new ArrayList<>();
        InviteStatusManager.register(host, queue);
        InviteStatusManager.setListener(results::add);

        Screens.await(() -> results.isEmpty() ? null : results);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, queue.getQueueLazy().getValue().size());
    }

    /**
     * Rings: the pair's ring list (RingViewModel.loadRingList, as RingCollectionFragment loads it)
     * reaches the list when no ring is the global one.
     */
    @Test
    public void ringListLoadsWithoutGlobalRing() throws Exception {
        Host.start();
        Stand.url();
        String body = "{" + Stand.OK + "," + Stand.DATA + ":{\"rings\":[{},{}]}}";
        Stand.answer("", body);
        Stand.answer("XA===/post", body);
        RingViewModel model = new RingViewModel();
        model.loadRingList();

        List<RingInfo> rings = Screens.await(model.getRingListLive()::e);
        assertNotNull(rings);
        assertEquals(2, rings.size());
    }

    /**
     * Room members: an accept whose row is already gone (a second tap on accept, after the first
     * took the row off) is ignored, not a crash.
     */
    @Test
    public void memberAcceptWithoutRowIsIgnored() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", "{" + Stand.OK + "}");
        Stand.answer("XA===/post", "{" + Stand.OK + "}");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        RoomMemberListFragment members = RoomMemberListFragment.Factory.newInstance(5, 1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, members).commitNow();
        RoomMemberListViewModel model = members.getViewModel();
        // On a phone a throw on the main thread ends the app; here it reaches the default handler.
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            model.requestDecision(5, 7, "AwAYXQ===");
            assertEquals(Integer.valueOf(7), Screens.await(model.getApproveResult()::getValue));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertNull(crash.get());
    }

    /**
     * Room menu: the lucky-number entry that MenuLoader adds to the entered room's more menu stays
     * in the menu, labelled with the balance, once the wallet answer arrives (GoldBalanceCallback).
     */
    @Test
    public void moreMenuKeepsLuckyNumberWithBalance() throws Exception {
        RoomJobsTest.enterRoom();
        // The user sits on seat 2, signed in (appState 0, as the login answer sets it): the menu
        // offers the entry to a seated user out of the default setting.
        GiftUser self = new GiftUser();
        self.setUid(Strategycentertadvappinfo.requireInstance().getUserId());
        self.setExtra(new GiftUser.RoomMemberExtra());
        self.getExtra().seatIndex = 2;
        RoomController.getInstance().getMicList().add(new IndexedItem(self, 2));
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":{\"summary\":{\"gold\":120}}}");
        FragmentActivity room = Robolectric.setupActivity(FragmentActivity.class);
        RoomMoreDialog menu = new RoomMoreDialog();
        Strategycentertadvappinfo.getInstance().appState = 0;
        try {
            menu.show(room.getSupportFragmentManager(), "");
            Screens.await(() -> menu.wallet);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Strategycentertadvappinfo.getInstance().appState = 1;
            RoomController.getInstance().exitRoom();
        }

        RoomMoreDialog.MenuItem2 lucky = null;
        for (Object item : menu.adapter.getData()) {
            if (((RoomMoreDialog.MenuItem2) item).actionId == 23) {
                lucky = (RoomMoreDialog.MenuItem2) item;
            }
        }
        assertNotNull(lucky);
        RecyclerView list = menu.getView().findViewById(R.id.iguana_recycleSetting);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        boolean shown = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView setting = list.getChildAt(i).findViewById(R.id.iguana_tvSetting);
            shown |= setting.getText().toString().endsWith(" 120");
        }
        assertTrue(shown);
    }

    /** Room search list (RoomListAdapter4): a blank-row config wider than 1 binds as a blank row. */
    @Test
    public void roomListBindsWideBlankRow() throws Exception {
        android.app.Application app = Host.start();
        DelayConfig blank = new DelayConfig();
        blank.width = 2;
        blank.title = "Rooms";
        RoomListAdapter4 adapter = new RoomListAdapter4(new ArrayList<>(List.of(blank)), app, null);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(app), adapter.getItemViewType(0));
        adapter.bindItem(row, 0);

        assertEquals("Rooms", ((RoomListAdapter4.BlankHolder) row).blankView.getText().toString());
    }
}
