package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.keypath.SeatItemDecoration;

import selraren.greater.presponse.documents.rotating.octant.Umusicstat_downloadActivity;
import unnamed.ActivityRouter;
import unnamed.CallbackListener;
import unnamed.ChatCallback;
import unnamed.ChatPresenter;
import unnamed.GiftUser;
import unnamed.GroupMoveView;
import unnamed.ItemPresenter;
import unnamed.RoomGameFragment;
import unnamed.SeatAdapter;
import unnamed.RoomInfo3;
import unnamed.SeatConfig;
import unnamed.ChatListFragment;
import unnamed.ChatManager;
import unnamed.CommonSettingsViewModel;
import unnamed.EventDispatcher2;
import unnamed.GameStateAdapter;
import unnamed.GuardianResponse;
import unnamed.PartyInvitationDialog;
import unnamed.PersistentQueue;
import unnamed.RoomController;
import unnamed.TitleListController;
import unnamed.VideoInfo;
import unnamed.ViewModelHelper;

/**
 * The room's leftovers, each as the program joins it: the guardians screen and its list, the
 * party invitation a push brings, and the users' roaming count (the room gift send's post is
 * GiftRankJobsTest's).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RoomLeftoversJobsTest {


    /** The room screen (ChatCallback) that a test registers; it leaves with the room. */
    private ChatCallback screen;

    @After
    public void leave() {
        RoomController.getInstance().removeListener(screen);
        RoomController.getInstance().exitRoom();
        ActivityRouter.activityStack.clear();
        // The IM stand-in keeps a group's attributes for the JVM; the next test's room starts with none.
        ((java.util.Map<?, ?>) ReflectionHelpers.getField(V2TIMManager.getGroupManager(), "attributes")).clear();
    }

    /**
     * Guardians: the guardian list (ChatListFragment) on the guardians screen's model (as its
     * createPresenter makes it for user 7) gives the first page's top guardian to the model's
     * cache, which the screen's header shows, and lists the others. (The screen itself stops on
     * ToolbarHelper's hidden colour text, see README, so the list is hosted on a plain screen.)
     */
    @Test
    public void guardianListFillsHeaderAndRows() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":{\"Eg8MSwUlCEo==\":3,\"HwgYWg===\":["
                + "{\"HQgIRQ===\":\"Ann\"},{\"HQgIRQ===\":\"Bob\"},{\"HQgIRQ===\":\"Cy\"}]}}");
        FragmentActivity screen = Robolectric.setupActivity(FragmentActivity.class);
        TitleListController model = ViewModelHelper.get(screen, TitleListController.class);
        model.setCategoryId(7);
        ChatListFragment list = new ChatListFragment();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        GuardianResponse head = Screens.awaitDue(model.getCache()::getValue);
        assertEquals("Ann", head.getItems().get(0).getTitle());
        GameStateAdapter rows = (GameStateAdapter) list.adapter;
        GuardianResponse.GameStateItem first = Screens.awaitDue(() -> rows.getDataCount() > 0 ? rows.getItem(0) : null);
        assertEquals("Bob", first.getTitle());
    }

    /** Party invitation: a pushed invitation (1701) to a room shows the invitation dialog on the screen on top. */
    @Test
    public void pushedInvitationShowsDialog() throws Exception {
        Host.start();
        Stand.url();
        FragmentActivity screen = Robolectric.setupActivity(FragmentActivity.class);
        // Android lists the screen as the running task's top activity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName(screen, FragmentActivity.class);
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        long expires = System.currentTimeMillis() / 1000 + 600;
        V2TIMMessage push = V2TIMManager.getMessageManager().createCustomMessage(
                ("{\"AQgP=\":5,\"Bw4bRwo==\":\"Movie night\",\"GgwKSQw==\":\"\",\"FhkbRxsV=\":" + expires + "}").getBytes(StandardCharsets.UTF_8),
                "{\"BxgbSw===\":1701}", null);
        // As the IM hands over a message from another user.
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(push, "1", "10000", null);
        ChatManager.getInstance().onRecvNewMessage(push);

        // The dialog's own view then stops on Color.parseColor of hidden text (see README).
        PartyInvitationDialog dialog = Screens.awaitDue(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof PartyInvitationDialog) {
                    return (PartyInvitationDialog) f;
                }
            }
            return null;
        });
        assertEquals(5, dialog.info.getRoomId());
        assertEquals("Movie night", dialog.info.getTopic());
    }

    /** Messages: the message list's model asks for the users' roaming count (FamilyImNumCoroutine). */
    @Test
    public void messageListGetsUsersRoamingCount() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/post", "{" + Stand.OK + "," + Stand.DATA + ":{\"HRQG=\":4}}");
        CommonSettingsViewModel model = new CommonSettingsViewModel();
        model.fetchUsersRoamMsgImNum();

        PersistentQueue count = Screens.awaitDue(model.getUsersRoamMsgIMNum()::getValue);
        assertEquals(4, count.getCount());
    }

    /** Another user's custom message of type with data, sent to the entered room's IM group (room 5). */
    private static void sendToRoom(int type, String data) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(
                data.getBytes(StandardCharsets.UTF_8), "{\"BxgbSw===\":" + type + "}", null);
        V2TIMManager.getMessageManager().sendMessage(message, null, "5", 0, false, null, null);
    }

    /**
     * Seats: a mic list message (10300) fills the room screen's seats: seat 1 shows its user (the
     * profile the handler asks for), who is then on a mic. The seat screen is the one the room
     * screen binds (its init stops on hidden colour text, see README, so it is put in place here).
     */
    @Test
    public void micListFillsSeats() throws Exception {
        Host.start();
        Umusicstat_downloadActivity room = Robolectric.buildActivity(Umusicstat_downloadActivity.class).setup().get();
        RoomJobsTest.enterRoom();
        Strategycentertadvappinfo.requireInstance().setUserId(7);
        screen = room.musicFragment;
        RoomGameFragment seatScreen = new RoomGameFragment(room.musicFragment);
        seatScreen.setSeatAdapter(new SeatAdapter<SeatAdapter.SeatViewHolder>(room));
        ReflectionHelpers.setField(room.musicFragment, "roomView", seatScreen);
        RecyclerView seats = new RecyclerView(room);
        seats.setLayoutManager(new SeatItemDecoration(room, 4));
        seats.setAdapter(seatScreen.getSeatAdapter());
        Stand.answer("XA===/batchUserInfo", "{" + Stand.OK + "," + Stand.DATA + ":{\"HwgYWg===\":[{\"BggP=\":7,\"HQgIRQ===\":\"Ann\"}]}}");
        sendToRoom(10300, "{\"HggIYgADFQ===\":[{\"BggP=\":0},{\"BggP=\":7}]}");

        Screens.awaitDue(() -> seats.getAdapter().getItemCount() == 2 ? true : null);
        seats.measure(0, 0);
        seats.layout(0, 0, 1000, 1000);
        assertEquals("Ann", ((SeatAdapter.SeatViewHolder) seats.findViewHolderForAdapterPosition(1)).nameView.getText().toString());
        assertTrue(RoomController.getInstance().isSelfOnMic());
    }

    /** Seat locks: a lock message (14002) locks its seat of the mic list. */
    @Test
    public void lockMessageLocksSeat() throws Exception {
        RoomJobsTest.enterRoom();
        sendToRoom(10300, "{\"HggIYgADFQ===\":[{\"BggP=\":0},{\"BggP=\":0}]}");
        Screens.awaitDue(() -> RoomController.getInstance().getMicList().size() == 2 ? true : null);
        sendToRoom(14002, "{\"Aw4Y=\":1,\"Hw4IRQ===\":1}");

        Screens.awaitDue(() -> RoomController.getInstance().hasMicActive(1, false) ? true : null);
        assertTrue(!RoomController.getInstance().hasMicActive(0, false));
    }

    /** Room settings: the room's group attributes give its seat mode, seat count, mic mode and play (heartbeat, sub-mode 3). */
    @Test
    public void groupAttributesGiveSeatsAndPlay() throws Exception {
        RoomJobsTest.enterRoom();
        java.util.HashMap<String, String> attributes = new java.util.HashMap<>();
        attributes.put("AQ4EQzoEAFoHBw===", "{\"HggIcQQfBUs==\":1,\"HwQdSwUvDEsWFRU==\":\"s1\"}");
        attributes.put("FAAGSyAeB0E==", "{\"FAAGSzYEGF4X=\":3,\"HwgfWgUVPkkTGRwsFRJeDA===\":8,"
                + "\"Gw4YWjYdCE0tGgwe=\":2,\"HQ4ZQwgcPkMbFyYdFAY==\":10}");
        V2TIMManager.getGroupManager().setGroupAttributes("5", attributes, null);

        RoomController room = RoomController.getInstance();
        ChatPresenter<?> play = Screens.awaitDue(() -> room.getRoomInfoState() instanceof ItemPresenter ? room.getRoomInfoState() : null);
        assertEquals(1, room.seatMode);
        assertEquals(10, room.seatCount);
        assertEquals(2, room.micMode);
        assertEquals(8, play.getStyle());
        assertEquals(3, play.getSubMode());
    }

    /** Heartbeat play: the voice engine's speaker report reaches the heartbeat panel (its host's sound wave). */
    @Test
    public void speakerReportReachesHeartbeatPanel() throws Exception {
        Host.start();
        RoomController.getInstance().setPlayMode(8);
        AtomicReference<Object> heard = new AtomicReference<>();
        ItemPresenter play = (ItemPresenter) RoomController.getInstance().getRoomInfoState();
        play.view = (GroupMoveView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{GroupMoveView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onError")) {
                        heard.set(args[0]);
                    }
                    return null;
                });
        RoomController.getInstance().handleMicUpdate("[{\"uid\":7,\"volume\":30}]");

        assertEquals(7, ((RoomInfo3) heard.get()).getUid());
    }

    /** Seat counters: the counters message (10501) gives the seat screen each seat's counter. */
    @Test
    public void countersReachSeatScreen() throws Exception {
        RoomJobsTest.enterRoom();
        AtomicReference<SeatConfig> shown = new AtomicReference<>();
        screen = new ChatCallback() {
            @Override
            public void onVolumeChanged(int mode, android.util.SparseArray<SeatConfig> counters, boolean every) {
                shown.set(counters.get(2));
            }
        };
        RoomController.getInstance().addListener(screen);
        sendToRoom(10501, "{\"BhIOXBo==\":\"[{\\\"index\\\":2,\\\"description\\\":\\\"40\\\"}]\"}");

        assertEquals("40", Screens.awaitDue(shown::get).description);
    }

    /** Rank: the room's rank list (12000) gives the seat screen its top senders and their total. */
    @Test
    public void rankListReachesSeatScreen() throws Exception {
        RoomJobsTest.enterRoom();
        AtomicReference<java.util.List<GiftUser>> top = new AtomicReference<>();
        AtomicReference<Integer> total = new AtomicReference<>();
        screen = new ChatCallback() {
            @Override
            public void onRankChanged(VideoInfo room, java.util.List<GiftUser> list, int sum) {
                total.set(sum);
                top.set(list);
            }
        };
        RoomController.getInstance().addListener(screen);
        sendToRoom(12000, "{\"Bw4bYgADFQ===\":[{\"BggP=\":7}],\"BhIOXCoeFQ===\":30}");

        assertEquals(7, Screens.awaitDue(top::get).get(0).getUid());
        assertEquals(Integer.valueOf(30), total.get());
    }

    /** Mic queue: the mic list of users (14003) gives the seat screen the users waiting for the mic. */
    @Test
    public void micQueueReachesSeatScreen() throws Exception {
        RoomJobsTest.enterRoom();
        AtomicReference<java.util.List<GiftUser>> waiting = new AtomicReference<>();
        screen = new ChatCallback() {
            @Override
            public void updateWaitingQueue(java.util.List<GiftUser> list, int count) {
                waiting.set(list);
            }
        };
        RoomController.getInstance().addListener(screen);
        sendToRoom(14003, "{\"EA4FWhsZA1sGEQ===\":[{\"BggP=\":7},{\"BggP=\":8}]}");

        assertEquals(8, Screens.awaitDue(waiting::get).get(1).getUid());
    }
}
