package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import selraren.greater.presponse.documents.rotating.octant.Umusicstat_downloadActivity;
import unnamed.ActivityRouter;
import unnamed.CallbackListener;
import unnamed.ChatManager;
import unnamed.EventDispatcher;
import unnamed.EventDispatcher2;
import unnamed.ResourceUtils;
import unnamed.RoomActions;
import unnamed.RoomController;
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

    /** Runs the main looper's due tasks until value gives something, for at most 10 s. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        T v;
        while ((v = value.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return v;
    }

    /** Signs in to IM (as ChatManager does after the app's login) and enters room 5 as a room list's tap does. */
    private static void enterRoom() throws Exception {
        Host.start();
        Stand.url();
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            ChatManager.initSdk(1);
            shadowOf(Looper.getMainLooper()).idle();
            V2TIMManager.getInstance().login("1", "sig", null);
        }
        VideoInfo info = new VideoInfo();
        info.setCode("5");
        RoomController.getInstance().enterRoom(info, 0);
        // The room screen it opens stands on top (the voice service leaves a room whose screen is
        // not); it is not built here, as its seat screen stops on hidden colour text.
        ActivityRouter.trackActivity(Robolectric.buildActivity(Umusicstat_downloadActivity.class).get());
        await(() -> RoomController.getInstance().getChatRoom().isJoined() ? true : null);
    }

    @After
    public void leave() {
        RoomController.getInstance().exitRoom();
        ActivityRouter.activityStack.clear();
    }

    /** The toast a request shows when the server does not answer its path (404). */
    private static String serviceErrorToast(String path, Runnable action) throws Exception {
        enterRoom();
        Stand.answer(path, null);
        action.run();
        return await(ShadowToast::getTextOfLatestToast);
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

        assertEquals("hi all", await(said::get));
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
        assertEquals(Integer.valueOf(V2TIMManager.ERR_SVR_GROUP_NOT_MEMBER), await(refused::get));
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

        assertEquals(Boolean.TRUE, await(told::get));
        EventDispatcher.getInstance().unsubscribe(listener);
    }

    /** Join a mic: the seat's tap asks the server (join-mic request); no answer shows the service error. */
    @Test
    public void joinMicReachesServer() throws Exception {
        assertEquals(ResourceUtils.getString(R.string.iguana_join_room_service_net_error),
                serviceErrorToast("XA===/postRoom", () -> RoomActions.takeSeat(2, 0)));
    }
}
