package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import unnamed.ChatMessage;
import unnamed.CommonSettingsViewModel;
import unnamed.FriendPage;
import unnamed.LivecategoryviewcontrollerViewModel;
import unnamed.McatbusandmixhelperFragment;
import unnamed.MessageListAdapter2;
import unnamed.PersistentQueue;

/**
 * The jobs of src/main/java/unnamed, G to R, that now run in the program: each goes the way its
 * screen goes, against the server stand-in (Stand).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UnnamedGRJobsTest {

    /** Runs the main looper until value gives something, for at most 10 s. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        T v;
        while ((v = value.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return v;
    }

    /**
     * Messages: a conversation row that the message list is handed (sendNotice, as the notice
     * counts and incoming messages hand it rows) shows at the top of the list (InsertItemAction).
     */
    @Test
    public void messageListShowsHandedRow() throws Exception {
        Host.installDatabase(Host.start());
        Stand.url();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        McatbusandmixhelperFragment messages = new McatbusandmixhelperFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        messages.sendNotice(7, "hello", 2, 100L);

        MessageListAdapter2 rows = McatbusandmixhelperFragment.getListAdapterStatic(messages);
        ChatMessage row = await(() -> rows.getDataSize() > 0 ? rows.getItem(0) : null);
        assertNotNull(row);
        assertEquals("hello", row.content);
        assertEquals(2, row.unreadCount);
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

        PersistentQueue count = await(model.getRoamMsgImNumLiveData()::getValue);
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
        LivecategoryviewcontrollerViewModel model = new LivecategoryviewcontrollerViewModel();
        model.getFriendList(0);

        FriendPage page = await(model.getPagedFriends()::getValue);
        assertNotNull(page);
        assertEquals(0, page.getPage());
        assertEquals(5, page.getItems().get(0).index);
        assertEquals("Ann", page.getItems().get(0).label);
    }

    /** Friends, error path: a refused list request hands the page no list (it shows its empty view). */
    @Test
    public void refusedFriendListGivesNoPage() throws Exception {
        Host.start();
        Stand.url();
        String body = "{" + Stand.STATUS + ":{\"EA4PSw===\":4,\"FhMZQRs==\":\"no\"}}";
        Stand.answer("", body);
        Stand.answer("XA===/post", body);
        LivecategoryviewcontrollerViewModel model = new LivecategoryviewcontrollerViewModel();
        List<FriendPage> pages = new ArrayList<>();
        model.getPagedFriends().observeForever(pages::add);
        model.getFriendList(0);

        assertEquals(1, (int) await(() -> pages.isEmpty() ? null : pages.size()));
        assertNull(pages.get(0));
    }
}
