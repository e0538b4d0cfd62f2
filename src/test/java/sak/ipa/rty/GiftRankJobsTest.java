package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;


import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.presponse.documents.rotating.octant.Umusicstat_downloadActivity;
import selraren.greater.presponse.student.burst.cone.MessagesnameitemviewitemActivity;
import selraren.greater.presponse.wrap.transit.ampere.Ncalc15multibuttonviewActivity;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;
import selraren.greater.safely.inroom.category.coalescing.blackboard.TabbarrecolivemerchantanchorviewmodelActivity;
import selraren.greater.presponse.wrap.transit.comets.ProductPreviewFragment;

import unnamed.ActivityRouter;
import unnamed.AppConfig;
import unnamed.BannerAdapter;
import unnamed.CallbackListener;
import unnamed.DailyRankDialog;
import unnamed.EventDispatcher2;
import unnamed.FirstChargeGiftBoxDialog;
import unnamed.GiftCustomTip;
import unnamed.GiftGiveDialog;
import unnamed.GiftItem;
import unnamed.GiftPopup;
import unnamed.GiftTab;
import unnamed.GiftUser;
import unnamed.GridFragment;
import unnamed.ItemBatch;
import unnamed.LiveGiftAdapter;
import unnamed.LivesRoomRepository;
import unnamed.MedalAdapter;
import unnamed.MedalViewModel;
import unnamed.ContributionRankDialog;
import unnamed.PurchaseViewModel;
import unnamed.RankData;
import unnamed.RankInRoomFragment;
import unnamed.RechargeItem;
import unnamed.RechargeTabFragment;
import unnamed.RankFragment;
import unnamed.RankUserInfo;
import unnamed.ResourceUtils;
import unnamed.RoomController;
import unnamed.RoomGameFragment;
import unnamed.RoomItem;
import unnamed.RoomViewModel2;
import unnamed.RoomSettings;
import unnamed.SeatViewHolder;
import unnamed.UpdateInfo;
import unnamed.UserCardDialog;
import unnamed.ViewModelHelper;

/**
 * The gift panel, the rank pages and the medals, one test a job against the server stand-in
 * (Stand). Where the screen that offers a job can't be built (the room screen stops on
 * Color.parseColor of hidden text in RoomSeatController.init), the test makes what that screen
 * makes, as it makes it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GiftRankJobsTest {


    /**
     * Gifts: the room's gift popup (as RoomDialogManager.showGiftPopup makes it for the users on
     * the mics) lists the gifts the server answers on its gifts tab, for the first user. Its grid
     * page (Drdrivingtestviewcontroller) reads ConfigStore when its class loads, the DataStore
     * stop, so the popup is not laid out: the tabs are built and the first loaded as its layout
     * pass and its pager would.
     */
    @Test
    public void roomGiftPopupListsGifts() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":[{\"giftId\":3,\"name\":\"Rose\",\"price\":10}]}");
        FragmentActivity room = Robolectric.setupActivity(FragmentActivity.class);
        GiftUser user = new GiftUser();
        user.setUid(8);
        GiftPopup popup = new GiftPopup(room);
        popup.setTabSelection(0, 0);
        popup.setUsers(Collections.singletonList(user));
        popup.refreshRunnable.run();
        popup.panelAdapter.loadItem(0);

        List<List<Object>> pages = Screens.await(() -> {
            GiftTab gifts = popup.panelAdapter.tabsByType.get(1);
            return gifts.pages.isEmpty() ? null : gifts.pages;
        });
        assertNotNull(pages);
        assertEquals("Rose", ((GiftItem) pages.get(0).get(0)).name);
        assertEquals(Collections.singletonList(user), popup.userAdapter.getSelectedUsers());
    }

    /** Gifts, error path: with nobody on the mics the send button says so and nothing is sent. */
    @Test
    public void giftPopupWithoutUsersSendsNothing() throws Exception {
        Host.start();
        FragmentActivity room = Robolectric.setupActivity(FragmentActivity.class);
        GiftPopup popup = new GiftPopup(room);
        popup.setUsers(Collections.emptyList());
        popup.sendButton.performClick();

        assertEquals(ResourceUtils.getString(R.string.iguana_select_give_users_mic_empty), ShadowToast.getTextOfLatestToast());
    }

    /** Gifts: picking a gift whose banner the server marks with an empty custom flag shows its banner. */
    @Test
    public void giftWithEmptyCustomBannerIsPicked() throws Exception {
        Host.start();
        Strategycentertadvappinfo.getInstance().appState = 0;
        GiftPopup popup = new GiftPopup(Robolectric.setupActivity(FragmentActivity.class));
        GiftItem gift = new GiftItem();
        gift.bannerUrl = "http://127.0.0.1/b.png";
        gift.customBanner = "";
        popup.setSelectedGift(gift);

        assertEquals(View.VISIBLE, popup.bannerImage.getVisibility());
    }

    /**
     * Ranks: the room's contribution dialog (as the room's top three open it through
     * ChatContext.showContributionRank; the room screen stops on hidden colour text) opens on the
     * day's contribution ranking, with the users the server answers.
     */
    @Test
    public void roomRankDialogShowsContributors() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/post", "{" + Stand.OK + "," + Stand.DATA + ":{\"list\":[{\"uid\":5,\"nickname\":\"Bo\",\"rank\":1}]}}");
        FragmentActivity room = Robolectric.setupActivity(FragmentActivity.class);
        ContributionRankDialog dialog = new ContributionRankDialog();
        dialog.show(room.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment ranking = dialog.getChildFragmentManager().getFragments().get(0);

        List<RankUserInfo> shown = Screens.await(() -> {
            RankFragment day = (RankFragment) ranking.getChildFragmentManager().findFragmentByTag("f0");
            return day == null || day.getListAdapter().getItems().isEmpty() ? null : day.getListAdapter().getItems();
        });
        assertNotNull(shown);
        assertEquals("Bo", shown.get(0).getNickname());
    }

    /**
     * Ranks: the rank screen, opened on rooms (type 0) from the square's rank banner, puts the
     * rooms the server ranks first on its podium.
     */
    @Test
    public void roomRankScreenShowsPodium() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":{\"ranklist\":[{\"AQAFRQ===\":1,\"AwgIcRwCDQ===\":\"http://127.0.0.1/a.png\",\"HQgIRQ===\":\"Room A\"}],"
                + "\"myself\":[],\"countdown\":60}}");
        Activity caller = Robolectric.setupActivity(Activity.class);
        MessagesnameitemviewitemActivity.Companion.start(caller, 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(MessagesnameitemviewitemActivity.class, intent).setup().get();

        TextView first = Screens.await(() -> {
            TextView name = screen.findViewById(R.id.iguana_first_name);
            return name == null || name.getText().length() == 0 ? null : name;
        });
        assertNotNull(first);
        assertEquals("Room A", first.getText().toString());
    }

    /** Stores: a ring's card (as the ring store shows it) names the ring and tells what it is. */
    @Test
    public void ringCardShowsNameAndDescription() throws Exception {
        Host.installDatabase(Host.start());
        FragmentActivity store = Robolectric.setupActivity(FragmentActivity.class);
        ProductPreviewFragment card = new ProductPreviewFragment();
        card.prepareLayout2("Moon ring", "A ring of light", "http://127.0.0.1/ring.svga");
        card.show(store.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Moon ring", card.goodsNameView.getText().toString());
        assertEquals("A ring of light", card.goodsDesView.getText().toString());
    }

    /**
     * Gifts: picking the custom gift in the gift popup loads the custom-gift cards and opens their
     * list; with no cards yet it says so, and its action opens the page about custom gifts.
     */
    @Test
    public void customGiftOpensItsListAndAboutPage() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/get", "{" + Stand.OK + "," + Stand.DATA + ":{\"list\":[]}}");
        FragmentActivity room = Robolectric.setupActivity(FragmentActivity.class);
        // Android lists the room as the running task's top activity, where the list opens.
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName(room, FragmentActivity.class);
        shadowOf((android.app.ActivityManager) room.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        GiftPopup popup = new GiftPopup(room);
        GiftItem custom = new GiftItem();
        custom.tag = GiftCustomTip.customGiftTag;
        popup.setSelectedGift(custom);
        androidx.fragment.app.DialogFragment list = Screens.await(() -> room.getSupportFragmentManager().getFragments().isEmpty()
                ? null : (androidx.fragment.app.DialogFragment) room.getSupportFragmentManager().getFragments().get(0));
        TextView empty = list.requireView().findViewById(R.id.iguana_gift_custom_no_data);
        list.requireView().findViewById(R.id.iguana_gift_custom_action).performClick();

        assertEquals(ResourceUtils.getString(R.string.iguana_txt_gift_custom_no_data), empty.getText().toString());
        assertEquals(PalertviewdelegateActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    /** Medals: the medal wall (as its caller launches it) shows the medals the server lists. */
    @Test
    public void medalWallShowsMedals() throws Exception {
        Host.installDatabase(Host.start());
        Stand.url();
        Stand.answer("XA===/a", "{" + Stand.OK + "," + Stand.DATA + ":[{\"GgU==\":7,\"FwQYTQ===\":\"http://127.0.0.1/m.png\"}]}");
        Activity caller = Robolectric.setupActivity(Activity.class);
        TabbarrecolivemerchantanchorviewmodelActivity.launchActivity(caller, 5);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Activity wall = Robolectric.buildActivity(TabbarrecolivemerchantanchorviewmodelActivity.class, intent).setup().get();
        RecyclerView medals = wall.findViewById(R.id.iguana_rv_medal);

        List<UpdateInfo> shown = Screens.await(() -> {
            List<UpdateInfo> d = ((MedalAdapter) medals.getAdapter()).getData();
            return d.isEmpty() ? null : d;
        });
        assertNotNull(shown);
        assertEquals(7, shown.get(0).getCode());
    }

    /** Medals: the worn medals the page submits are saved, and the page's success step runs. */
    @Test
    public void wornMedalsSave() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/send", "{" + Stand.OK + "}");

        assertEquals("saved", wearMedal());
    }

    /** Submits medal 4 as worn, as the medal page does: "saved" or "failed", the step that ran. */
    static String wearMedal() throws InterruptedException {
        UpdateInfo medal = new UpdateInfo();
        medal.setCode(4);
        AtomicReference<String> outcome = new AtomicReference<>();
        new MedalViewModel().submitWears(Collections.singletonList(medal), () -> {
            outcome.set("saved");
            return kotlin.Unit.INSTANCE;
        }, () -> {
            outcome.set("failed");
            return kotlin.Unit.INSTANCE;
        });
        return Screens.await(outcome::get);
    }

    /** Recharge: a page of the first-recharge offer (as FirstRechargeDialog makes it) lists the offer's gifts. */
    @Test
    public void rechargePageListsOfferGifts() throws Exception {
        Host.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        RechargeItem offer = new RechargeItem();
        RechargeItem.GiftItem gift = new RechargeItem.GiftItem();
        gift.label = "x3";
        offer.gifts = Collections.singletonList(gift);
        RechargeTabFragment page = RechargeTabFragment.newInstance(true);
        page.setRechargeItem(offer);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView gifts = findList(page.requireView());
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1000, 1000);
        assertEquals(1, gifts.getAdapter().getItemCount());
        assertEquals("x3", ((TextView) gifts.getChildAt(0).findViewById(R.id.iguana_tv_recharge_gift)).getText().toString());
    }

    /**
     * Recharge: the first-charge gift box opened with a type other than party or game (as the
     * gift panel opens it for its charge type 1) lists the recharge options the server answers.
     * The setting is the signed-in one (appState 0, as the login answer sets it), since the
     * default setting closes the box at once.
     */
    @Test
    public void firstChargeGiftBoxListsOptionsForSocialType() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":{\"countdown\":0,\"items\":[{}]}}");
        Strategycentertadvappinfo.getInstance().appState = 0;
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        FirstChargeGiftBoxDialog dialog = FirstChargeGiftBoxDialog.newInstance(1);
        dialog.show(host.getSupportFragmentManager(), "");

        assertNotNull(Screens.await(() -> dialog.rechargeList.getAdapter().getItemCount() > 0 ? true : null));
    }

    /**
     * Gifts: in a room, a gift the popup sends to a user goes out as the room manager's gift
     * request (ChatRoomManager.sendGift, GiftSendCoroutine); the server's refusal (its error code
     * and message) is told to the room's listeners (SendGiftResultCoroutine).
     */
    @Test
    public void roomGiftSendTellsRefusal() throws Exception {
        RoomJobsTest.enterRoom();
        try {
            Stand.answer("XA===/postRoom", "{" + Stand.STATUS + ":{\"EA4PSw===\":10004,\"FhMZQRs==\":\"No coins\"}}");
            AtomicReference<String> told = new AtomicReference<>();
            CallbackListener listener = (CallbackListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{CallbackListener.class}, (proxy, method, args) -> {
                        if (method.getName().equals("equals")) {
                            return proxy == args[0];
                        }
                        if (method.getName().equals("onErrorReceived")) {
                            told.set(args[0] + " " + args[1]);
                        }
                        return null;
                    });
            EventDispatcher2.getInstance().promoteListener(listener);
            FragmentActivity room = Robolectric.setupActivity(FragmentActivity.class);
            GiftUser user = new GiftUser();
            user.setUid(8);
            GiftItem rose = new GiftItem();
            rose.giftId = 3;
            new GiftPopup(room).sendGiftToOne(user, rose, null, 2, null);

            assertEquals("10004 No coins", Screens.await(told::get));
        } finally {
            RoomController.getInstance().exitRoom();
            ActivityRouter.activityStack.clear();
        }
    }

    /**
     * Stores: the store's give button opens the give dialog for the item selected on its page; a
     * user picked there (long press) gets the item (PurchaseViewModel.giveAway), which the
     * screen's model reports sent.
     */
    @Test
    public void storeGivesSelectedToPickedUser() throws Exception {
        Host.installDatabase(Host.start());
        // The give dialog's address setting, pointed at the stand-in as Stand.url points the others.
        AppConfig.GIVE_USERS_URL = Stand.url();
        Strategycentertadvappinfo.sessionCount = 1;
        Stand.answer("XA===/fetchCards", "{" + Stand.OK + "," + Stand.DATA
                + ":{\"AxMEShwTFV0==\":[{\"FwgYTQYFD1otBAsaAg4==\":\"Halo\",\"GgU==\":\"7\"}]}}");
        Stand.answer("XA===/post", "{" + Stand.OK + "," + Stand.DATA + ":{}}");
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":{\"users\":[{\"id\":9,\"name\":\"Ann\"}]}}");
        Intent intent = new Intent().putExtra(Ncalc15multibuttonviewActivity.EXTRA_TYPE, 2);
        Ncalc15multibuttonviewActivity store = Robolectric.buildActivity(Ncalc15multibuttonviewActivity.class, intent).setup().get();
        PurchaseViewModel model = store.purchaseViewModel;
        assertNotNull(Screens.await(() -> model.getSelectedBean()));
        List<Object> results = new ArrayList<>();
        model.getResultEvents().observeForever(results::add);

        store.findViewById(R.id.iguana_tv_give).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GiftGiveDialog give = store.giveDialog;
        RecyclerView users = give.userList;
        assertNotNull(Screens.await(() -> users.getAdapter().getItemCount() > 0 ? users : null));
        users.measure(0, 0);
        users.layout(0, 0, 400, 800);
        users.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        give.giveButton.performClick();

        Object sent = Screens.await(() -> results.isEmpty() ? null : results.get(results.size() - 1));
        assertEquals(PurchaseViewModel.PurchaseState.SendRingSuccess.class, sent.getClass());
    }

    /** Stores: a give that the server answers done (status 0) with no data field is reported sent. */
    @Test
    public void storeGiveAnsweredWithoutDataIsSent() throws Exception {
        Host.installDatabase(Host.start());
        Stand.url();
        Strategycentertadvappinfo.sessionCount = 1;
        Stand.answer("XA===/fetchCards", "{" + Stand.OK + "," + Stand.DATA
                + ":{\"AxMEShwTFV0==\":[{\"FwgYTQYFD1otBAsaAg4==\":\"Halo\",\"GgU==\":\"7\"}]}}");
        Stand.answer("XA===/post", "{" + Stand.OK + "}");
        Intent intent = new Intent().putExtra(Ncalc15multibuttonviewActivity.EXTRA_TYPE, 2);
        PurchaseViewModel model = Robolectric.buildActivity(Ncalc15multibuttonviewActivity.class, intent).setup().get().purchaseViewModel;
        ItemBatch.Item bean = Screens.await(() -> model.getSelectedBean());
        List<Object> results = new ArrayList<>();
        model.getResultEvents().observeForever(results::add);

        model.giveAway(bean, 9);

        Object sent = Screens.await(() -> results.isEmpty() ? null : results.get(results.size() - 1));
        assertEquals(PurchaseViewModel.PurchaseState.SendRingSuccess.class, sent.getClass());
    }

    /** Ranks: the square's top families are the family month ranking the server answers (FamilyMonthRankingLoader). */
    @Test
    public void squareShowsFamilyMonthRanking() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/get", "{" + Stand.OK + "," + Stand.DATA + ":[{\"cover\":\"http://127.0.0.1/f.png\"}]}");
        LivesRoomRepository model = new LivesRoomRepository();
        model.loadFamilyMonthRanking();

        List<RankData.RankItem> top = Screens.await(model.getRankItems()::getValue);
        assertEquals(1, top.size());
        assertEquals("http://127.0.0.1/f.png", top.get(0).getCover());
    }

    /**
     * Ranks: the room's daily rank (ChatContext.showDailyRank; the room screen stops on hidden
     * colour text) opens the daily ranking of rooms, with the user's own room in its own row.
     */
    @Test
    public void roomDailyRankListsRooms() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":{\"ranklist\":[{\"AQAFRQ===\":1,\"AQ8KQww==\":\"Room A\"}],"
                + "\"myself\":[{\"AQAFRQ===\":12,\"AQ8KQww==\":\"My room\"}],\"countdown\":60}}");
        FragmentActivity room = Robolectric.setupActivity(FragmentActivity.class);
        DailyRankDialog dialog = new DailyRankDialog();
        dialog.show(room.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        RankInRoomFragment rooms = (RankInRoomFragment) dialog.getChildFragmentManager().getFragments().get(0);

        List<RoomSettings> shown = Screens.await(() -> rooms.rankAdapter.getItems().isEmpty() ? null : rooms.rankAdapter.getItems());
        assertEquals("Room A", shown.get(0).subtitle);
        assertEquals("My room", rooms.roomNameTextView.getText().toString());
    }

    /**
     * Ranks, the room's daily rank: a reload (the page shown again) that ranks the user's own room
     * shows its row, though the first load had none.
     */
    @Test
    public void roomDailyRankShowsOwnRoomOnReload() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":{\"ranklist\":[{\"AQAFRQ===\":1,\"AQ8KQww==\":\"Room A\"}],"
                + "\"myself\":[],\"countdown\":60}}");
        FragmentActivity room = Robolectric.setupActivity(FragmentActivity.class);
        DailyRankDialog dialog = new DailyRankDialog();
        dialog.show(room.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        RankInRoomFragment rooms = (RankInRoomFragment) dialog.getChildFragmentManager().getFragments().get(0);
        Screens.await(() -> rooms.rankAdapter.getItems().isEmpty() ? null : true);
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":{\"ranklist\":[{\"AQAFRQ===\":1,\"AQ8KQww==\":\"Room A\"}],"
                + "\"myself\":[{\"AQAFRQ===\":12,\"AQ8KQww==\":\"My room\"}],\"countdown\":60}}");
        rooms.onVisibilityChanged(true, true);

        assertEquals("My room", Screens.await(() -> rooms.roomNameTextView.getText().length() == 0 ? null : rooms.roomNameTextView.getText().toString()));
        assertEquals(View.VISIBLE, rooms.selfLayout.getVisibility());
    }

    /**
     * Room: a tap on a seat with a user (SeatViewHolder) goes to the room page, the room screen
     * (MusicRoomFragment, made outside a room: in one its seat screen stops on hidden colour
     * text), which opens the gift panel (RoomDialogManager.showGiftPanel) for the seat's user.
     */
    @Test
    public void seatTapOpensGiftPanelForItsUser() throws Exception {
        Host.start();
        Stand.url();
        // The app's start counted a session; the room screen is made after it (else it restarts the app).
        Strategycentertadvappinfo.sessionCount = 1;
        Umusicstat_downloadActivity screen = Robolectric.buildActivity(Umusicstat_downloadActivity.class).setup().get();
        SeatViewHolder seat = new SeatViewHolder(new FrameLayout(screen), 1);
        GiftUser user = new GiftUser();
        user.setUid(8);
        seat.setSeatUser(user);
        seat.getSeatView().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        UserCardDialog panel = (UserCardDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserCardDialog).findFirst().orElse(null);
        assertEquals(8, panel.requireArguments().getInt("BggP="));
    }

    /** Rooms grid: a tap on a game row selects its game, whose recommended room the grid's model then loads (loadDetail). */
    @Test
    public void gameRowTapLoadsItsGameDetail() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/get", "{" + Stand.OK + "," + Stand.DATA + ":{}}");
        FragmentActivity square = Robolectric.setupActivity(FragmentActivity.class);
        GridFragment grid = GridFragment.Companion.newInstance(0);
        square.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        RecyclerView rooms = grid.requireView().findViewById(R.id.iguana_fragment_square_recycler_view);
        LiveGiftAdapter adapter = (LiveGiftAdapter) rooms.getAdapter();
        RoomItem game = new RoomItem();
        game.setInfo(new RoomItem.GameInfo());
        game.getInfo().setLevel(7);
        adapter.setItems(Collections.singletonList(game));
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1000, 1000);
        rooms.findViewHolderForAdapterPosition(adapter.getHeaderCount()).itemView.performClick();

        RoomViewModel2 model = ViewModelHelper.provideViewModel(grid, RoomViewModel2.class, true);
        assertEquals(7, Screens.await(model.detailStateLive()::getValue).getGameType());
    }

    /**
     * Room banners: the room screen's banner load in the unsigned setting (isDefaultEnv; its guard,
     * read before the load is dispatched, returns in that setting, so the setting changes between)
     * lists the banners that loadBanners reads (ApiService.get).
     */
    @Test
    public void roomBannersLoadUnsigned() throws Exception {
        Host.start();
        Umusicstat_downloadActivity screen = Robolectric.buildActivity(Umusicstat_downloadActivity.class).setup().get();
        RoomJobsTest.enterRoom();
        Strategycentertadvappinfo app = Strategycentertadvappinfo.getInstance();
        try {
            Stand.answer("XA===/get", "{" + Stand.OK + "," + Stand.DATA + ":[{}]}");
            RoomGameFragment room = new RoomGameFragment(screen.musicFragment);
            room.setBannerAdapter(new BannerAdapter());
            app.appState = 0;
            Thread load = new Thread(room::bannerLoad);
            load.start();
            load.join();
            app.appState = 1;

            assertNotNull(Screens.await(() -> room.getBannerAdapter().getItems().isEmpty() ? null : true));
        } finally {
            app.appState = 1;
            RoomController.getInstance().exitRoom();
            ActivityRouter.activityStack.clear();
        }
    }

    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof android.view.ViewGroup) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
