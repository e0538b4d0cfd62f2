package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import selraren.greater.presponse.documents.rotating.octant.RoomThemeActivity;
import selraren.greater.presponse.documents.rotating.octant.Umusicstat_downloadActivity;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.RoomDetailActivity;
import unnamed.ActivityRouter;
import unnamed.AitInfo;
import unnamed.CallbackListener;
import unnamed.ChatCallback;
import unnamed.ChatPresenter;
import unnamed.ChatManager;
import unnamed.ChatRoomManager;
import unnamed.GiftUser;
import unnamed.HttpClientProvider;
import unnamed.IndexedItem;
import unnamed.InviteAdapter;
import unnamed.InviteToMicFragment;
import unnamed.LivesRoomRepository;
import unnamed.LuckyNumDialog;
import unnamed.MemberKickedHandler;
import unnamed.MenuItemData;
import unnamed.MessageTypes;
import unnamed.MicTimeDialog;
import unnamed.MusicRoomFragment;
import unnamed.PkSettingFragment;
import unnamed.EventDispatcher;
import unnamed.EventDispatcher2;
import unnamed.ResourceUtils;
import unnamed.RoomActions;
import unnamed.RoomController;
import unnamed.RoomDialogManager;
import unnamed.RoomMoreDialog;
import unnamed.RoomUserAdapter;
import unnamed.RoomUsersFragment;
import unnamed.SeatPresenter;
import unnamed.TabConfig;
import unnamed.UserCardDialog;
import unnamed.UserProfile;
import unnamed.ThemeAdapter;
import unnamed.ItemBatch;
import unnamed.VideoInfo;

/**
 * The room's jobs: entering a room joins its IM group, whose custom messages reach the room's
 * handler, and the seat and mic actions are the room manager's requests to the server stand-in.
 * The room screen itself stops on hidden colour text (see README), so the tests act as its
 * controls do, through RoomActions.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RoomJobsTest {

    /** Signs in to IM (as ChatManager does after the app's login) and enters room 5 as a room list's tap does. */
    static void enterRoom() throws Exception {
        Host.start();
        Stand.url();
        Host.signInToIm();
        VideoInfo info = new VideoInfo();
        info.setCode("5");
        RoomController.getInstance().enterRoom(info, 0);
        // The room screen it opens stands on top (the voice service leaves a room whose screen is
        // not); it is not built here, as its seat screen stops on hidden colour text.
        ActivityRouter.trackActivity(Robolectric.buildActivity(Umusicstat_downloadActivity.class).get());
        Screens.awaitDue(() -> RoomController.getInstance().getChatRoom().isJoined() ? true : null);
    }

    @After
    public void leave() {
        RoomController.getInstance().exitRoom();
        ActivityRouter.activityStack.clear();
    }

    /** In a room, action's request to path, which the server does not answer (404), shows the service error. */
    private static void assertServiceError(String path, Runnable action) throws Exception {
        enterRoom();
        Stand.answer(path, null);
        action.run();
        assertEquals(ResourceUtils.getString(R.string.iguana_join_room_service_net_error), Screens.awaitDue(ShadowToast::getTextOfLatestToast));
    }

    /**
     * Room: entering joins the room's IM group; a custom message sent there reaches the room's
     * handler (CustomMessageHandler), which hands it to the room's listeners; leaving quits the group.
     */
    @Test
    public void enteredRoomGetsItsGroupMessages() throws Exception {
        enterRoom();
        AtomicReference<Object> said = new AtomicReference<>();
        CallbackListener listener = (CallbackListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CallbackListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("equals")) {
                        return proxy == args[0];
                    }
                    if (method.getName().equals("onPairedRecordUpdate")) {
                        said.set(args[0]);
                    }
                    return null;
                });
        EventDispatcher2.getInstance().listeners.add(listener);
        byte[] data = "{\"BwQTWg===\":\"hi all\",\"FRMEQzwZD0gd=\":\"{\\\"uid\\\":7}\"}".getBytes(StandardCharsets.UTF_8);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(data, "{\"BxgbSw===\":1}", null);
        V2TIMManager.getMessageManager().sendMessage(message, null, "5", 0, false, null, null);

        assertEquals("hi all", Screens.awaitDue(said::get));
        EventDispatcher2.getInstance().listeners.remove(listener);

        RoomController.getInstance().exitRoom();
        assertNull(RoomController.getInstance().getChatRoom());
        AtomicReference<Integer> refused = new AtomicReference<>();
        V2TIMManager.getGroupManager().getGroupAttributes("5", null, new V2TIMValueCallback<java.util.Map<String, String>>() {
            @Override
            public void onSuccess(java.util.Map<String, String> map) {
                refused.set(0);
            }

            @Override
            public void onError(int code, String desc) {
                refused.set(code);
            }
        });
        assertEquals(Integer.valueOf(V2TIMManager.ERR_SVR_GROUP_NOT_MEMBER), Screens.awaitDue(refused::get));
    }

    /** The room screens (ChatCallback) registered while action runs: the title of the first message that joins the room's list. */
    private static CharSequence firstListedMessage(Runnable action) throws Exception {
        AtomicReference<CharSequence> shown = new AtomicReference<>();
        ChatCallback screen = new ChatCallback() {
            @Override
            public void onMenuItemChanged(MenuItemData message, boolean local) {
                shown.compareAndSet(null, message.getTitle());
            }
        };
        RoomController.getInstance().addListener(screen);
        action.run();
        CharSequence title = Screens.awaitDue(shown::get);
        RoomController.getInstance().removeListener(screen);
        return title;
    }

    /**
     * Room messages: a text message another user sends to the room's IM group joins the room's
     * message list, from its sender, and the room screens are told (the seat screen's list shows it).
     */
    @Test
    public void groupMessageJoinsRoomMessageList() throws Exception {
        enterRoom();
        byte[] data = "{\"BwQTWg===\":\"hi all\",\"FRMEQzwZD0gd=\":\"{\\\"BggP=\\\":7}\"}".getBytes(StandardCharsets.UTF_8);
        CharSequence shown = firstListedMessage(() -> V2TIMManager.getMessageManager().sendMessage(
                V2TIMManager.getMessageManager().createCustomMessage(data, "{\"BxgbSw===\":0}", null), null, "5", 0, false, null, null));

        assertEquals("hi all", shown);
        List<MenuItemData> messages = RoomController.getInstance().messages;
        assertEquals(7, messages.get(messages.size() - 1).getIcon().getUid());
    }

    /** Room chat: a mention written in the room goes to the room's IM group and comes back to its message list. */
    @Test
    public void roomChatGoesToRoomGroupAndBack() throws Exception {
        enterRoom();
        java.util.ArrayList<AitInfo> aits = new java.util.ArrayList<>();
        aits.add(new AitInfo("7", "Ann"));
        CharSequence shown = firstListedMessage(() ->
                RoomController.getInstance().sendMessageInternal(0, "@Ann hello", MessageTypes.AIT, aits, false, false));

        assertEquals("@Ann hello", shown);
    }

    /** Blockade: the user card's block asks the server, and on its success the room is told (event -513). */
    @Test
    public void blockadeTellsTheRoom() throws Exception {
        enterRoom();
        Stand.answer("XA===/post", "{" + Stand.OK + "}");
        AtomicReference<Boolean> told = new AtomicReference<>();
        EventDispatcher.Listener listener = event -> told.set(event.cancelable);
        EventDispatcher.getInstance().subscribe(listener, -513);
        // The launch screen starts the app's event loop.
        EventDispatcher.getInstance().start();
        RoomActions.block(7, 1);

        assertEquals(Boolean.TRUE, Screens.awaitDue(told::get));
        EventDispatcher.getInstance().unsubscribe(listener);
    }

    /**
     * The seat and mic actions, each as its control calls it: each is its own request to the
     * server, and a request the server does not answer shows the service error.
     */
    @Test
    public void joinMicReachesServer() throws Exception {
        assertServiceError("XA===/postRoom", () -> RoomActions.takeSeat(2, 0));
    }

    @Test
    public void quitMicReachesServer() throws Exception {
        assertServiceError("XA===/roomPost", () -> RoomActions.quitSeat(1, 2, 0));
    }

    @Test
    public void lockMicReachesServer() throws Exception {
        assertServiceError("XA===/post", () -> RoomDialogManager.updateSeatLock(2, true));
    }

    @Test
    public void inviteToMicReachesServer() throws Exception {
        assertServiceError("XA===/postRoomRequest", () -> RoomActions.inviteToMic(7, -1, 0));
    }

    @Test
    public void switchSeatReachesServer() throws Exception {
        assertServiceError("XA===/post", () -> RoomActions.setSeatFlag(3, 0));
    }

    @Test
    public void muteReachesServer() throws Exception {
        assertServiceError("XA===/roomPost", () -> RoomActions.setMicMuted(7, 1));
    }

    /**
     * User card (UserCardDialog): the mic button of a seated user who closed his own mic reads
     * "open mic", so an admin's tap asks the server to unmute him (count 0), not to mute him.
     */
    @Test
    public void userCardOpenMicUnmutes() throws Exception {
        enterRoom();
        AtomicReference<String> sent = new AtomicReference<>();
        OkHttpClient client = HttpClientProvider.getClient();
        ReflectionHelpers.setStaticField(HttpClientProvider.class, "client", client.newBuilder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            if (chain.request().body() != null) {
                chain.request().body().writeTo(body);
                String text = body.readUtf8();
                if (text.contains("muteRoomUser")) {
                    sent.set(text);
                }
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
            UserCardDialog card = UserCardDialog.newInstance(7, null);
            card.show(host.getSupportFragmentManager(), "");
            shadowOf(Looper.getMainLooper()).idle();
            card.userInfo = new UserProfile();
            card.userInfo.setUid(7);
            card.userInfo.micClosed = 1;
            card.onClick(card.requireView().findViewById(R.id.iguana_ivMicStatus));
            assertTrue(Screens.awaitDue(sent::get).contains("\"count\":0"));
        } finally {
            ReflectionHelpers.setStaticField(HttpClientProvider.class, "client", client);
        }
    }

    /** Disable a mic: the user's own mic button, while he sits on seat 2. */
    @Test
    public void disableMicReachesServer() throws Exception {
        assertServiceError("XA===/roomPost", () -> {
            GiftUser self = new GiftUser();
            self.setUid(7);
            self.setExtra(new GiftUser.RoomMemberExtra());
            self.getExtra().seatIndex = 2;
            RoomController.getInstance().getMicList().add(new IndexedItem(self, 2));
            RoomActions.setMicState(7, 0);
        });
    }

    @Test
    public void switchGameReachesServer() throws Exception {
        assertServiceError("XA===/sendRequest", () -> RoomActions.setMicMode(8, 8, 0));
    }

    /** Timing: a PK of the red and blue teams starts its timer on the server. */
    @Test
    public void startPkReachesServer() throws Exception {
        assertServiceError("XA===/roomPost",
                () -> RoomActions.startPk(60, java.util.Collections.emptyList(), java.util.Collections.emptyList(), ""));
    }

    /**
     * Timing, one on one: the PK settings (PkSettingFragment) with one seated user put in each team
     * start the PK on the server.
     */
    @Test
    public void oneOnOnePkReachesServer() throws Exception {
        assertServiceError("XA===/roomPost", () -> {
            for (int uid = 7; uid <= 8; uid++) {
                GiftUser user = new GiftUser();
                user.setUid(uid);
                RoomController.getInstance().getMicList().add(new IndexedItem(user, uid - 6));
            }
            FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
            PkSettingFragment settings = PkSettingFragment.create();
            settings.show(host.getSupportFragmentManager(), "");
            shadowOf(Looper.getMainLooper()).idle();
            // A tap on a team's add slot moves the selected seated user into that team.
            settings.getRcRedUsers().findViewHolderForAdapterPosition(0).itemView.performClick();
            settings.getRcBlueUsers().findViewHolderForAdapterPosition(0).itemView.performClick();
            settings.requireView().findViewById(R.id.iguana_tvAction).performClick();
        });
    }

    /** The square page's model (LivesRoomRepository) lists the room tabs the server configures. */
    @Test
    public void squarePageLoadsRoomTabs() throws Exception {
        Host.start();
        Stand.url();
        String tabs = "{" + Stand.OK + "," + Stand.DATA + ":{\"items\":[{\"id\":4,\"type\":3,\"title\":\"Games\"}]}}";
        Stand.answer("XA===/get", tabs);
        Stand.answer("XA===/fetch", tabs);
        LivesRoomRepository model = new LivesRoomRepository();
        model.loadTabConfig();

        List<TabConfig.TabItem> shown = Screens.awaitDue(model.getTabItems()::getValue);
        assertEquals("Games", shown.get(0).getTitle());
        assertEquals(3, shown.get(0).getType());
    }

    /** Square page, error path: tabs the server does not answer give the one hot tab (617). */
    @Test
    public void squarePageFallsBackToHotTab() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/get", null);
        Stand.answer("XA===/fetch", null);
        LivesRoomRepository model = new LivesRoomRepository();
        model.loadTabConfig();

        List<TabConfig.TabItem> shown = Screens.awaitDue(model.getTabItems()::getValue);
        assertEquals(1, shown.size());
        assertEquals(617, shown.get(0).getId());
    }

    /** Themes: the room's theme screen (as the room menu opens it) lists the themes the server answers. */
    @Test
    public void themeScreenListsThemes() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/post", "{" + Stand.OK + "," + Stand.DATA + ":{\"AxMEShwTFV0==\":[{\"HQAGSw===\":\"Starry night\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomThemeActivity.class)
                .putExtra(RoomThemeActivity.EXTRA_THEME_FIRST, 5).putExtra(RoomThemeActivity.EXTRA_THEME_SECOND, 1);
        RoomThemeActivity screen = Robolectric.buildActivity(RoomThemeActivity.class, intent).setup().get();

        RecyclerView list = Screens.awaitDue(() -> (RecyclerView) screen.findViewById(R.id.iguana_recyclerview));
        ThemeAdapter themes = (ThemeAdapter) list.getAdapter();
        assertEquals("Starry night", Screens.awaitDue(() -> themes.getItemCount() > 0 ? ((ItemBatch.Item) themes.getItem(0)).getTag() : null));
    }

    /** Users sheet: the room queue's count opens the users online, as the server lists them. */
    @Test
    public void usersSheetListsRoomUsers() throws Exception {
        enterRoom();
        Stand.answer("XA===/post", "{" + Stand.OK + "," + Stand.DATA + ":{\"ABUKXB0==\":0,\"BhIOXBo==\":[{\"id\":42}]}}");
        AppCompatActivity room = Robolectric.setupActivity(AppCompatActivity.class);
        MicTimeDialog sheet = MicTimeDialog.create(1);
        sheet.show(room.getSupportFragmentManager(), "");

        RoomUsersFragment users = Screens.awaitDue(() -> (RoomUsersFragment) sheet.getChildFragmentManager().findFragmentById(R.id.iguana_flContainer));
        RecyclerView list = users.requireView().findViewById(R.id.iguana_recyclerview);
        RoomUserAdapter rows = (RoomUserAdapter) list.getAdapter();
        assertEquals(Integer.valueOf(42), Screens.awaitDue(() -> rows.getItems().isEmpty() ? null : rows.getItems().get(0).getUserId()));
    }

    /** The room's play: a switch to the boss seats (mode 9) makes its presenter the room's, and the room screen is told to bind it. */
    @Test
    public void playModeGivesItsPresenter() throws Exception {
        Host.start();
        AtomicReference<ChatPresenter<?>> bound = new AtomicReference<>();
        ChatCallback screen = new ChatCallback() {
            @Override
            public void onPlayPresenterChanged(ChatPresenter<?> presenter) {
                bound.set(presenter);
            }
        };
        RoomController.getInstance().addListener(screen);
        RoomController.getInstance().setPlayMode(9);
        RoomController.getInstance().removeListener(screen);

        assertTrue(bound.get() instanceof SeatPresenter);
        assertEquals(9, bound.get().getModeType());
        assertSame(bound.get(), RoomController.getInstance().getRoomInfoState());
    }

    /** Outside a room the seat actions send nothing. */
    @Test
    public void seatActionsNeedARoom() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/postRoom", null);
        RoomActions.takeSeat(2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Lucky number: the room menu's entry (showLuckyNumberInfo) asks for the entered room's setting and lists its prices. */
    @Test
    public void luckyNumberDialogListsTheRoomsPrices() throws Exception {
        enterRoom();
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA
                + ":{\"summary\":{},\"config\":{\"priceOptions\":[{\"id\":1,\"price\":0}],\"numOptions\":[]}}}");
        ScreensJobsTest.roomHost();
        RoomDialogManager.getInstance().showLuckyNumberInfo();

        LuckyNumDialog dialog = RoomDialogManager.getInstance().giftDialog;
        RadioButton price = Screens.await(() -> dialog.priceGroup == null ? null : (RadioButton) dialog.priceGroup.getChildAt(0));
        assertEquals(ResourceUtils.getString(R.string.iguana_free), price.getText().toString());
    }

    /** The room's more menu: its items have the entered room's session (the detail item opens room 5's detail). */
    @Test
    public void moreMenuHasTheRoomsSession() throws Exception {
        enterRoom();
        AppCompatActivity room = Robolectric.setupActivity(AppCompatActivity.class);
        RoomMoreDialog menu = new RoomMoreDialog();
        menu.show(room.getSupportFragmentManager(), "");
        menu.handleMenuAction(10);

        Intent detail = Screens.waitForNext(room, 5_000);
        assertEquals(5, detail.getIntExtra(RoomDetailActivity.EXTRA_ROOM_ID, 0));
    }

    /** The user card's kick, its admin removal and the counter's switch: each is the room manager's request. */
    @Test
    public void kickReachesServer() throws Exception {
        assertServiceError("XA===/roomReqPost", () -> RoomActions.kickOut(7));
    }

    @Test
    public void adminRemovalReachesServer() throws Exception {
        assertServiceError("XA===/post", () -> RoomActions.removeAdminRole(7));
    }

    @Test
    public void counterReachesServer() throws Exception {
        assertServiceError("XA===/roomReqPost", () -> RoomActions.updateCounter(1, 1, ""));
    }

    /** Put out: this user kicked from the room's group (MemberKickedHandler, as its group listener runs it) leaves the room. */
    @Test
    public void kickedUserLeavesTheRoom() throws Exception {
        enterRoom();
        V2TIMGroupMemberInfo self = new V2TIMGroupMemberInfo();
        ReflectionHelpers.setField(self, "userID", "" + Strategycentertadvappinfo.requireInstance().getUserId());
        new MemberKickedHandler(java.util.Collections.singletonList(self), RoomController.getInstance().getChatRoom()).run();

        assertEquals(Boolean.TRUE, Screens.awaitDue(() -> RoomController.getInstance().isEntered() ? null : true));
        assertNull(RoomController.getInstance().getChatRoom());
    }

    /**
     * Gifts: another user's gift message to the room's group reaches the room screen, which plays it
     * (a gift to this user shows as received). Its effect setting is a DataStore store: where this
     * is the JVM's first test, the login's store is open in the same file (the known stop).
     */
    @Test
    public void othersGiftPlaysOnTheRoomScreen() throws Exception {
        Host.start();
        FragmentActivity room = Robolectric.setupActivity(FragmentActivity.class);
        // Signed in (as the login sets it): the gift's effect setting is then the only store open.
        Strategycentertadvappinfo.requireInstance().setUserId(5);
        // Made before the room is entered, the room screen binds no seat screen (it stops on hidden colour text).
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MusicRoomFragment()).commitNow();
        enterRoom();
        String gift = "{\"giftName\":\"Rose\",\"count\":2,\"displayType\":4,\"FRMEQzw5D0gd=\":\"{\\\"BggP=\\\":7}\","
                + "\"Bw4+ZwcWDg===\":\"{\\\"BggP=\\\":" + Strategycentertadvappinfo.requireInstance().getUserId() + "}\"}";
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(
                gift.getBytes(StandardCharsets.UTF_8), "{\"BxgbSw===\":10600}", null), null, "5", 0, false, null, null);

        assertNotNull(Screens.await(() -> room.getSupportFragmentManager().findFragmentByTag("GiftReceivedDialog")));
    }

    /** Heartbeat: it runs while the room is joined; an answer that the user is gone from the room (30002) makes the room leave its group. */
    @Test
    public void heartbeatRunsWhileJoined() throws Exception {
        enterRoom();
        Stand.answer("XA===/heartbeat", "{" + Stand.STATUS + ":{\"EA4PSw===\":30002,\"FhMZQRs==\":\"\"}}");
        VideoInfo next = new VideoInfo();
        next.setCode("6");
        RoomController.getInstance().enterRoom(next, 0);
        ChatRoomManager room = RoomController.getInstance().getChatRoom();
        // Beats come each interval from the group's join, which lands on the main looper.
        room.setIntervalMillis(300);
        Screens.awaitDue(() -> room.isJoined() ? true : null);

        assertEquals(Boolean.TRUE, Screens.awaitDue(() -> room.isJoined() ? null : true));
    }

    /** Users sheet: an invite on a mic application reloads the applications, and each shows once. */
    @Test
    public void inviteReloadsApplicationsOnce() throws Exception {
        enterRoom();
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":{\"list\":[{\"userId\":7}]}}");
        AppCompatActivity room = Robolectric.setupActivity(AppCompatActivity.class);
        // The sheet's page as MicTimeDialog shows it, in a hidden frame: a laid-out row stops on TimeFormatter's hidden date format.
        FrameLayout page = new FrameLayout(room);
        page.setId(R.id.iguana_flContainer);
        page.setVisibility(View.GONE);
        room.setContentView(page);
        InviteToMicFragment applies = InviteToMicFragment.Companion.newInstance();
        room.getSupportFragmentManager().beginTransaction().add(R.id.iguana_flContainer, applies).commitNow();
        applies.onRefresh(true);
        InviteAdapter rows = (InviteAdapter) ((RecyclerView) applies.requireView().findViewById(R.id.iguana_recyclerview)).getAdapter();
        Screens.awaitDue(() -> rows.getDataCount() > 0 ? true : null);

        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":{\"list\":[{\"userId\":7},{\"userId\":8}]}}");
        applies.onItemChildClick(R.id.iguana_tvAction, 0);
        Screens.await(() -> rows.getDataCount() > 1 ? true : null);
        assertEquals(2, rows.getDataCount());
    }
}
