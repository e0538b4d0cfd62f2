package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import selraren.greater.presponse.documents.rotating.octant.Umusicstat_downloadActivity;
import unnamed.ActivityRouter;
import unnamed.CallbackListener;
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


    @After
    public void leave() {
        RoomController.getInstance().exitRoom();
        ActivityRouter.activityStack.clear();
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
}
