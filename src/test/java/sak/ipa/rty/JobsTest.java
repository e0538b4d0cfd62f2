package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;


import selraren.greater.presponse.documents.rotating.octant.Umusicstat_downloadActivity;
import selraren.greater.safely.inroom.category.coalescing.postanswer.PopuplistviewActivity;
import selraren.greater.safely.inroom.recyler.ChatMessageAdapter;
import selraren.greater.safely.inroom.recyler.PrivateChatFragment;
import unnamed.AdornsGridAdapter;
import unnamed.FamilyApplyViewModel;
import unnamed.FamilyNoticeDialogFragment;
import unnamed.GiftData;
import unnamed.GiftViewModel;
import unnamed.PlaybackQueue;
import unnamed.ResourceCacheManager;
import unnamed.RoomController;
import unnamed.RoomListViewModel;
import unnamed.Song;
import unnamed.UpdateInfo;
import unnamed.UserInfo;
import unnamed.UserInfoManager;
import unnamed.VideoInfo;

/**
 * One test a job, against the server stand-in (Stand): each goes the way its screen goes, and the
 * answer shows up where the screen reads it. Where the screen can't be built (its toolbar or
 * status bar takes Color.parseColor of hidden text, which is never decoded) or nothing built hosts
 * it yet, the test calls what that screen calls, as it calls it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class JobsTest {


    /** Medals: the medal page (as its caller launches it) shows the worn adorns the server lists. */
    @Test
    public void medalPageShowsWornAdorns() throws Exception {
        Host.installDatabase(Host.start());
        Stand.url();
        Stand.answer("XA===/post", "{" + Stand.OK + "," + Stand.DATA
                + ":{\"HgQPTwU==\":[{\"GgU==\":7,\"FwQYTQ===\":\"http://127.0.0.1/a.png\"}],\"medal\":[]}}");
        Activity caller = Robolectric.setupActivity(Activity.class);
        PopuplistviewActivity.Companion.launch(caller, 5);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        PopuplistviewActivity page = Robolectric.buildActivity(PopuplistviewActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.iguana_rv_adorns);

        List<UpdateInfo> shown = Screens.await(() -> {
            List<UpdateInfo> d = ((AdornsGridAdapter) list.getAdapter()).getData();
            return d.isEmpty() ? null : d;
        });
        assertNotNull(shown);
        assertEquals(10, shown.size());
        assertEquals(7, shown.get(0).getCode());
        assertEquals("http://127.0.0.1/a.png", shown.get(0).getUrl());
    }

    /** Profile: a user's profile, as the avatar page (AvatarFragment2) asks for it, comes with the server's fields. */
    @Test
    public void profileLoadsUserInfo() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":{\"uid\":42,\"nickname\":\"Ann\"}}");
        AtomicReference<UserInfo> got = new AtomicReference<>();
        UserInfoManager.getInstance().requestUserInfo(42, (ok, info, tag) -> {
            if (ok) {
                got.set(info);
            }
            return kotlin.Unit.INSTANCE;
        }, null);

        UserInfo info = Screens.await(got::get);
        assertNotNull(info);
        assertEquals("Ann", info.nickname);
    }

    /** Gifts: the gift grid's model (ChunkScreen's presenter) lists the gifts the server answers. */
    @Test
    public void giftGridLoadsGifts() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":[{\"name\":\"http://127.0.0.1/g.png\"}]}");
        GiftViewModel model = new GiftViewModel();
        LiveData<List<GiftData.Author>> gifts = model.giftList();
        model.loadGifts();

        List<GiftData.Author> list = Screens.await(gifts::getValue);
        assertNotNull(list);
        assertEquals("http://127.0.0.1/g.png", list.get(0).getName());
    }

    /**
     * Families: the member screen's model asks for its family's member count, which picks its tabs
     * (as WkanimatormanagerActivity does; that screen can't be built, see above).
     */
    @Test
    public void familyMemberCountLoads() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":12}");
        FamilyApplyViewModel model = new FamilyApplyViewModel();
        model.updateFamilyId(3);
        model.load();

        assertEquals(Integer.valueOf(12), Screens.await(model.memberCount()::getValue));
    }

    /**
     * Families: the family notice that the family page opens in full (FamilyPageFragment's
     * showMemberDialog) still shows its text once the screen is built again (a turn of the phone).
     */
    @Test
    public void familyNoticeKeepsTextWhenScreenRebuilt() throws Exception {
        Host.start();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new FamilyNoticeDialogFragment().showNotice("Meet on Friday", screen.get().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment notice = screen.get().getSupportFragmentManager().findFragmentByTag("");
        TextView text = notice.requireView().findViewById(R.id.iguana_tv_family_notice);
        assertEquals("Meet on Friday", text.getText().toString());
    }

    /** Rooms: the my-rooms page's model loads the user's own room (its page, MyRoomFragment, is not built yet). */
    @Test
    public void myRoomLoads() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/get", "{" + Stand.OK + "," + Stand.DATA + ":{\"id\":77,\"title\":\"Night talk\"}}");
        RoomListViewModel model = new RoomListViewModel();
        model.fetchMyRoom();

        VideoInfo room = Screens.await(model.getMyRoomLiveData()::getValue);
        assertNotNull(room);
        assertEquals(77, room.getId());
        assertEquals("Night talk", room.getTitle());
    }

    /**
     * Rooms: the party list's "go to room" enters the room as PartyRoomAdapter's tap does, and the
     * room screen opens (its seat screen then stops on Color.parseColor of hidden text, see above).
     */
    @Test
    public void enteringRoomOpensRoomScreen() throws Exception {
        Application app = Host.start();
        VideoInfo info = new VideoInfo();
        info.setCode("5");
        RoomController.getInstance().enterRoom(info, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Umusicstat_downloadActivity.class.getName(), intent.getComponent().getClassName());
        RoomController.getInstance().exitRoom();
    }

    /**
     * Music: songs deleted from the play list (as PlayListActivity deletes them; that screen can't be
     * built, see above) leave the queue, its page is told, and the saved list.
     */
    @Test
    public void playListRemovesSongs() throws Exception {
        Host.installDatabase(Host.start());
        List<Song> songs = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Song song = new Song();
            song.id = i;
            song.title = "song " + i;
            songs.add(song);
        }
        PlaybackQueue queue = PlaybackQueue.getInstance();
        queue.addSongs(songs);
        AtomicReference<List<Song>> shown = new AtomicReference<>();
        queue.addListener(new PlaybackQueue.SongListListener() {
            @Override
            public void onSongsUpdated(List<Song> list) {
                shown.set(list);
            }

            @Override
            public void onSongsScanned(List<Song> list) {
            }
        });
        queue.removeSongs(Collections.singletonList(songs.get(1)));

        List<Song> left = Screens.await(shown::get);
        assertEquals(Arrays.asList(songs.get(0), songs.get(2)), left);
        assertEquals(2, ResourceCacheManager.getInstance().loadSongs().size());
    }

    /**
     * Music: songs added to the play list (saved as PlaybackQueue.addSongs saves them, put at the
     * queue's front) are read back in the order the queue shows them.
     */
    @Test
    public void playListSavesSongsInQueueOrder() throws Exception {
        Host.installDatabase(Host.start());
        List<Song> songs = new ArrayList<>();
        for (int id : new int[] {5, 3, 9}) {
            Song song = new Song();
            song.id = id;
            song.title = "song " + id;
            songs.add(song);
        }
        ResourceCacheManager.getInstance().cacheSongs(songs);

        List<Long> saved = new ArrayList<>();
        for (Song song : ResourceCacheManager.getInstance().loadSongs()) {
            saved.add(song.id);
        }
        assertEquals(Arrays.asList(5L, 3L, 9L), saved.subList(0, 3));
    }

    /** Chat: a text sent in a private chat, opened from the room's message dialog, shows as one row. */
    @Test
    public void privateChatShowsSentText() throws Exception {
        Host.installDatabase(Host.start());
        PrivateChatFragment chat = ScreensJobsTest.openRoomChat(9);
        Host.signInToIm();
        chat.messageManager.sendTextMessage(null, "hello");

        RecyclerView list = chat.requireView().findViewById(R.id.iguana_activity_private_chat_recyclerview);
        ChatMessageAdapter rows = (ChatMessageAdapter) list.getAdapter();
        assertEquals(1, (int) Screens.await(() -> rows.getItemCount() > 0 ? rows.getItemCount() : null));
        assertEquals("hello", rows.getItems().get(0).getTextElem().getText());
    }

    /** Profile, error path: a status other than success gives the page a failure and no profile. */
    @Test
    public void profileFailsOnServerStatus() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", "{" + Stand.STATUS + ":{\"EA4PSw===\":5,\"FhMZQRs==\":\"no such user\"}}");
        AtomicReference<Boolean> shown = new AtomicReference<>();
        UserInfoManager.getInstance().requestUserInfo(1, (ok, info, tag) -> {
            shown.set(ok || info != null);
            return kotlin.Unit.INSTANCE;
        }, null);

        assertEquals(Boolean.FALSE, Screens.await(shown::get));
    }

    /** Medals, error path: worn medals the server refuses to save end in the page's failure step. */
    @Test
    public void refusedMedalWearFails() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/send", "{" + Stand.STATUS + ":{\"EA4PSw===\":3,\"FhMZQRs==\":\"\"}}");

        assertEquals("failed", GiftRankJobsTest.wearMedal());
    }

    /** Gifts, error path: with no answer from the server (404) the grid gets no list. */
    @Test
    public void giftGridEmptyWithoutAnswer() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", null);
        GiftViewModel model = new GiftViewModel();
        List<Object> updates = new ArrayList<>();
        model.giftList().observeForever(updates::add);
        model.loadGifts();

        assertEquals(1, (int) Screens.await(() -> updates.isEmpty() ? null : updates.size()));
        assertNull(updates.get(0));
    }
}
