package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import selraren.greater.presponse.documents.headed.HeartbeatGameResult;
import selraren.greater.presponse.documents.rotating.finders.KtvNormalView;
import selraren.greater.presponse.documents.rotating.octant.RoomThemeActivity;
import selraren.greater.presponse.sorting.repetition.forestry.TocropviewdelegateActivity;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;
import selraren.greater.safely.inroom.category.avatar.AvatarFragment2;
import selraren.greater.safely.inroom.category.avatar.BasicUserInfoActivity;
import unnamed.AvatarFrameAdapter;
import unnamed.BookInfo;
import unnamed.CarAdapter;
import unnamed.ChatMagicManager;
import unnamed.CorrelationDistanceFragment;
import unnamed.DynamicListFragment;
import unnamed.EmojiAdapter;
import unnamed.FeaturedTopicsFragment;
import unnamed.FragmentFactoryCompat;
import unnamed.FragmentRefreshListener;
import unnamed.GuardianAdapter;
import unnamed.HeartbeatPlayDialog;
import unnamed.HttpClientProvider;
import unnamed.LyricEntry;
import unnamed.LyricParser;
import unnamed.MutableLiveData2;
import unnamed.NickNameDialog;
import unnamed.RankDialog;
import unnamed.RecommendLoader;
import unnamed.ReportPayload;
import unnamed.ResourceUtils;
import unnamed.ShareMimeTypes;
import unnamed.SongListFragment;
import unnamed.ThemeAdapter;
import unnamed.UserProfile;

/**
 * The songs, families, users, feed and home-tab jobs, each the way its screen runs it, against the
 * server stand-in (Stand). Where the screen stops on hidden text (the moment rows take
 * Color.parseColor of hidden text), the test starts what the screen starts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedJobsTest {

    /** A plain screen of the app's kind, for jobs whose own screen stops on hidden text. */
    public static class RoomScreen extends EmojiviewmodelActivity {
    }


    /** A page of posts in the server's keys: items under the data's list key, by their count. */
    private static String posts(int... counts) {
        StringBuilder items = new StringBuilder();
        for (int count : counts) {
            items.append(items.length() == 0 ? "" : ",").append("{\"BhICSg===\":").append(count).append('}');
        }
        return "{" + Stand.OK + "," + Stand.DATA + ":{\"HwgYWg===\":[" + items + "]}}";
    }

    /**
     * Moments: the moments tab's recommended page (FragmentFactoryCompat of kind 111, as
     * DynamicTabFragment adds it) loads its posts through its model; its rows stop on hidden
     * colour text, so the model is run as the page creates it.
     */
    @Test
    public void momentsTabLoadsRecommendedPosts() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", posts(7, 8));
        RecommendLoader model = (RecommendLoader) FragmentFactoryCompat.newInstance(111, 0).createDataSource();
        model.refresh(true);

        List<BookInfo> shown = Screens.await(model.listData::getValue);
        assertNotNull(shown);
        assertEquals(2, shown.size());
        assertEquals(7, shown.get(0).getCount());
        assertEquals(2, model.currentOffset);
    }

    /** Moments, end of list: an empty next page stops the paging, so no further page is asked for. */
    @Test
    public void emptyNextPageEndsMoments() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", posts(1));
        RecommendLoader model = (RecommendLoader) FragmentFactoryCompat.newInstance(111, 0).createDataSource();
        model.refresh(true);
        Screens.await(model.listData::getValue);
        Stand.answer("", posts());
        model.loadMore();

        assertEquals(Boolean.TRUE, Screens.await(() -> model.noMore ? true : null));
        assertEquals(1, model.listData.getValue().size());
    }

    /**
     * Music: a song's lyric file, as the KTV lyric views load it (LyricRenderer reads it through
     * LyricParser), gives an intro before the first line and the timed lines with their words.
     */
    @Test
    public void lyricFileGivesTimedLines() throws Exception {
        File lyric = File.createTempFile("lyric", ".txt");
        Files.write(lyric.toPath(), ("[1000,500]Tw===0,300TQ===Hel\n[2000,500]Tw===0,400TQ===lo\n")
                .getBytes(StandardCharsets.UTF_8));

        List<LyricEntry> lines = LyricParser.parseLyrics(1f, lyric.getPath(), false, 0);
        assertEquals(3, lines.size());
        assertEquals(0, lines.get(0).startTime);
        assertEquals("Hel", lines.get(1).text);
        assertEquals(1000, lines.get(1).startTime);
        assertEquals(2000, lines.get(2).startTime);
        assertEquals(400, lines.get(2).duration);
        assertTrue(lines.get(2).wholeLine);
    }

    /** Rooms: the room's theme screen (as the room's more menu opens it) lists the themes the server answers. */
    @Test
    public void themeScreenListsThemes() throws Exception {
        Host.start();
        Stand.url();
        String themes = "{" + Stand.OK + "," + Stand.DATA + ":{\"AxMEShwTFV0==\":[{\"Gg8NQQ===\":\"Dusk\"},{}]}}";
        Stand.answer("XA===/post", themes);
        Intent intent = new Intent().putExtra(RoomThemeActivity.EXTRA_THEME_FIRST, 5)
                .putExtra(RoomThemeActivity.EXTRA_THEME_SECOND, 6);
        RoomThemeActivity screen = Robolectric.buildActivity(RoomThemeActivity.class,
                intent.setClassName("sak.ipa.rty", RoomThemeActivity.class.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.iguana_recyclerview);

        ThemeAdapter rows = (ThemeAdapter) list.getAdapter();
        assertEquals(2, (int) Screens.await(() -> rows.getItemCount() > 0 ? rows.getItemCount() : null));
    }

    /** Rooms: a pull on the theme screen ends its spinner when the server has no themes (an empty list, as before). */
    @Test
    public void themeScreenPullEndsWithNoThemes() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/post", "{" + Stand.OK + "," + Stand.DATA + ":{\"AxMEShwTFV0==\":[]}}");
        Intent intent = new Intent().putExtra(RoomThemeActivity.EXTRA_THEME_FIRST, 5)
                .putExtra(RoomThemeActivity.EXTRA_THEME_SECOND, 6);
        RoomThemeActivity screen = Robolectric.buildActivity(RoomThemeActivity.class,
                intent.setClassName("sak.ipa.rty", RoomThemeActivity.class.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        CorrelationDistanceFragment themesPage = (CorrelationDistanceFragment) screen.getSupportFragmentManager().getFragments().get(0);
        SwipeRefreshLayout pull = themesPage.getViewBinding().swipeBinding.refreshLayout;
        pull.setRefreshing(true);
        new FragmentRefreshListener(themesPage, 0).onRefresh();
        assertEquals(Boolean.FALSE, Screens.await(() -> pull.isRefreshing() ? null : Boolean.FALSE));
    }

    /** Moments: the post editor lists the featured topics the server answers, to pick one for the post. */
    @Test
    public void postEditorListsFeaturedTopics() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/postTopicList", "{" + Stand.OK + "," + Stand.DATA
                + ":{\"data_list\":[{\"BxECSg===\":\"5\",\"BxE0QAgdBA===\":\"Night songs\"}]}}");
        Intent intent = new Intent().setClassName("sak.ipa.rty", TocropviewdelegateActivity.class.getName());
        TocropviewdelegateActivity editor = Robolectric.buildActivity(TocropviewdelegateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FeaturedTopicsFragment topics = null;
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeaturedTopicsFragment) {
                topics = (FeaturedTopicsFragment) f;
            }
        }
        assertNotNull(topics);
        MutableLiveData2 rows = (MutableLiveData2) topics.recyclerView.getAdapter();

        List<ReportPayload> shown = Screens.await(() -> rows.getData().isEmpty() ? null : rows.getData());
        assertNotNull(shown);
        assertEquals("Night songs", shown.get(0).token);
    }

    /** Moments: the post editor keeps an uploaded picture and a cropped one across a rotation. */
    @Test
    public void postEditorKeepsPicturesAcrossRotation() throws Exception {
        Host.start();
        Stand.url();
        Intent intent = new Intent().setClassName("sak.ipa.rty", TocropviewdelegateActivity.class.getName())
                .putStringArrayListExtra("iguana_post_images", new ArrayList<>(Arrays.asList("/sdcard/a.jpg")));
        ActivityController<TocropviewdelegateActivity> controller =
                Robolectric.buildActivity(TocropviewdelegateActivity.class, intent).setup();
        TocropviewdelegateActivity.handleResult(controller.get(), "http://127.0.0.1/b.jpg");
        TocropviewdelegateActivity.handleCroppedFile(5, controller.get(), new File("/sdcard/c.jpg"));
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        TocropviewdelegateActivity editor = controller.get();
        View root = ((android.view.ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("3", ((TextView) ((android.view.ViewGroup) root).getChildAt(1)).getText().toString());
    }

    /**
     * Music: the room's song dialog (RoomDialogManager.showRank, here in a plain host: the room
     * screen stops on hidden colour text) shows on its second page the songs the server lists.
     */
    @Test
    public void songDialogListsSongs() throws Exception {
        Host.installDatabase(Host.start());
        Stand.url();
        Stand.answer("", "{" + Stand.STATUS + ":{}," + Stand.DATA
                + ":{\"AA4FSRo==\":[{\"id\":3},{\"id\":4}]}}");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        RankDialog dialog = new RankDialog();
        dialog.show(host.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager2) dialog.requireView()).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        SongListFragment songs = null;
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof SongListFragment) {
                songs = (SongListFragment) f;
            }
        }
        assertNotNull(songs);
        SongListFragment list = songs;

        // The stand-in answers every page alike, so a load of the next page may add the two again.
        int shown = Screens.await(() -> list.adapter.getItems().size() > 0 ? list.adapter.getItems().size() : null);
        assertTrue(shown >= 2 && shown % 2 == 0);
    }

    /**
     * Profile: the avatar page (AvatarFragment2) lists the user's cars, avatar frames and guardians,
     * each through its own request (FeedCollectionRequest, requestNewsList, launchPostRequest; both
     * of each one's paths answered).
     */
    @Test
    public void avatarPageListsCarsFramesAndGuardians() throws Exception {
        Host.start();
        Stand.url();
        String cars = "{" + Stand.OK + "," + Stand.DATA + ":{\"list\":[{\"name\":\"Van\"},{\"name\":\"Cab\"}]}}";
        String frames = "{" + Stand.OK + "," + Stand.DATA + ":{\"list\":[{\"name\":\"Gold\"}]}}";
        String guardians = "{" + Stand.OK + "," + Stand.DATA + ":{\"Eg8MSwUlCEo==\":3,\"HwgYWg===\":[{},{},{}]}}";
        Stand.answer("XA===/fetch", cars);
        Stand.answer("XA===/syncVehicle", cars);
        Stand.answer("XA===/syncAvatars", frames);
        Stand.answer("XA===/request", frames);
        Stand.answer("XA===/post", guardians);
        Stand.answer("XA===/postRequest", guardians);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        AvatarFragment2 page = AvatarFragment2.Companion.newInstance(7);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView sections = page.requireView().findViewById(R.id.iguana_rv_gift);
        CarAdapter carRows = null;
        AvatarFrameAdapter frameRows = null;
        GuardianAdapter guardianRows = null;
        for (RecyclerView.Adapter<?> section : ((ConcatAdapter) sections.getAdapter()).getAdapters()) {
            if (section instanceof CarAdapter) {
                carRows = (CarAdapter) section;
            } else if (section instanceof AvatarFrameAdapter) {
                frameRows = (AvatarFrameAdapter) section;
            } else if (section instanceof GuardianAdapter) {
                guardianRows = (GuardianAdapter) section;
            }
        }
        CarAdapter carList = carRows;
        AvatarFrameAdapter frameList = frameRows;
        GuardianAdapter.GuardianListAdapter guardianList = guardianRows.getGuardianListAdapter();

        assertEquals(2, (int) Screens.await(() -> carList.getDataCount() > 0 ? carList.getDataCount() : null));
        assertEquals(1, (int) Screens.await(() -> frameList.getDataCount() > 0 ? frameList.getDataCount() : null));
        // The stand-in answers every page with the same three guardians, and the shown list asks
        // for its next page at once: the first page's three come, and whole pages after them.
        int shown = Screens.await(() -> guardianList.getDataCount() > 0 ? guardianList.getDataCount() : null);
        assertEquals(0, shown % 3);
    }

    /**
     * Rooms: the heartbeat game's results (HeartbeatGamePanel's result queue, EmojiAdapter) play
     * each result's animation in HeartbeatPlayDialog (on a plain screen: the room screen stops on
     * hidden colour text). The result card that follows stops on TimeFormatter's hidden date
     * format, so the test stops at the animation.
     */
    @Test
    public void heartbeatResultPlays() throws Exception {
        Host.start();
        Stand.url();
        Strategycentertadvappinfo.sessionCount = 1;
        RoomScreen room = Robolectric.setupActivity(RoomScreen.class);
        List<String> played = new ArrayList<>();
        room.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle state) {
                if (f instanceof HeartbeatPlayDialog) {
                    ((HeartbeatPlayDialog) f).setDismissListener5(null);
                }
            }

            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof HeartbeatPlayDialog) {
                    played.add(((TextView) v.findViewById(R.id.iguana_tvValue)).getText().toString());
                }
            }
        }, false);
        HeartbeatGameResult result = new HeartbeatGameResult();
        result.value = 520;
        result.level = 2;

        new EmojiAdapter(room).setItems(Collections.singletonList(result));
        room.getSupportFragmentManager().executePendingTransactions();
        assertEquals(Collections.singletonList("520"), played);
    }

    /**
     * Users: the basic info page's nickname editor (BasicUserInfoActivity.editNick, NickNameDialog;
     * the page itself stops on hidden colour text) starts on the nickname and saves the one
     * submitted.
     */
    @Test
    public void basicInfoEditsNickname() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", "{" + Stand.OK + "}");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        UserProfile profile = new UserProfile();
        profile.nick = "Ann";
        List<Boolean> saved = new ArrayList<>();
        ShareMimeTypes.getInstance().register(saved::add);

        NickNameDialog editor = BasicUserInfoActivity.editNick(host, profile);
        host.getSupportFragmentManager().executePendingTransactions();
        EditText nick = editor.requireView().findViewById(R.id.iguana_edt_nick_name);
        assertEquals("Ann", nick.getText().toString());
        nick.setText("Bob");
        editor.requireView().findViewById(R.id.iguana_iv_birthday_submit).performClick();
        assertEquals(Boolean.TRUE, Screens.await(() -> saved.isEmpty() ? null : saved.get(0)));
    }

    /**
     * Music: a KTV room's stage (ChatMagicManager's view controller in the room's game frame) shows
     * the idle KTV card while nobody sings.
     */
    @Test
    public void ktvStageShowsIdleCard() throws Exception {
        Host.start();
        FragmentActivity room = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout gameFrame = new FrameLayout(room);
        room.setContentView(gameFrame);

        new ChatMagicManager().createViewController(null, gameFrame);
        shadowOf(Looper.getMainLooper()).idle();
        KtvNormalView idle = gameFrame.findViewById(R.id.iguana_ktvNormalView);
        assertEquals(View.VISIBLE, idle.getVisibility());
        assertEquals(ResourceUtils.getString(R.string.iguana_ktv_sing), idle.actionText.getText().toString());
        assertEquals(View.GONE, gameFrame.findViewById(R.id.iguana_ktvSingView).getVisibility());
        assertEquals(View.GONE, gameFrame.findViewById(R.id.iguana_ktvAudienceView).getVisibility());
    }

    /**
     * The moments tab's recommended page (kind 111, as DynamicTabFragment adds it), on a screen
     * that is not drawn: its post rows stop on hidden colour text.
     */
    private static FragmentFactoryCompat recommendedPage(ActivityController<FragmentActivity> screen) {
        FragmentFactoryCompat page = FragmentFactoryCompat.newInstance(111, 0);
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /** Moments: the recommended page lists the topics the server answers (TopicListResultHandler). */
    @Test
    public void recommendedPageListsTopics() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/postTopicList", "{" + Stand.OK + "," + Stand.DATA
                + ":{\"data_list\":[{\"BxECSg===\":\"5\",\"BxE0QAgdBA===\":\"Night songs\"}]}}");
        FragmentFactoryCompat page = recommendedPage(Robolectric.buildActivity(FragmentActivity.class).create().start().resume());

        List<?> shown = Screens.await(() -> page.getListAdapter().getData().isEmpty() ? null : page.getListAdapter().getData());
        assertNotNull(shown);
        assertEquals("Night songs", ((ReportPayload) shown.get(0)).token);
    }

    /** Moments: the posts a page showed are reported when it pauses, and the report's answer clears them. */
    @Test
    public void pausedPageReportsViewedPosts() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", posts(7, 8));
        Stand.answer("XA===/postRequest", "{" + Stand.OK + "}");
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).create().start().resume();
        FragmentFactoryCompat page = recommendedPage(screen);
        assertEquals(new HashSet<>(Arrays.asList(7, 8)),
                Screens.await(() -> page.pendingHistory().size() == 2 ? new HashSet<>(page.pendingHistory()) : null));

        screen.pause();
        assertTrue(page.historyReporter().isReporting());
        assertEquals(Boolean.TRUE, Screens.await(() -> page.historyReporter().isReporting() ? null : true));
        assertTrue(page.pendingHistory().isEmpty());
    }

    /** Moments: a post whose delete the server refuses stays in the page's list. */
    @Test
    public void refusedDeleteKeepsPost() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", posts(7, 8));
        Stand.answer("EQ4fWgUVT0oXGBwHBDhBBxc==", "{" + Stand.STATUS + ":{\"EA4PSw===\":1,\"FhMZQRs==\":\"no\"}}");
        FragmentFactoryCompat page = recommendedPage(Robolectric.buildActivity(FragmentActivity.class).create().start().resume());
        List<BookInfo> shown = Screens.await(() -> page.adapter.getData().size() == 2 ? page.adapter.getData() : null);
        DynamicListFragment.deleteItem(page, shown.get(0));
        okhttp3.Dispatcher calls = HttpClientProvider.getClient().dispatcher();
        Screens.await(() -> calls.runningCallsCount() == 0 ? true : null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, page.adapter.getData().size());
    }

    /**
     * Users: the nickname editor, rebuilt with the screen (a turn of the phone) without its
     * limit and listener, closes rather than stay open with no nickname that can be typed or saved.
     */
    @Test
    public void nicknameEditorClosesWhenScreenRebuilt() throws Exception {
        Host.start();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        UserProfile profile = new UserProfile();
        profile.nick = "Ann";
        BasicUserInfoActivity.editNick(screen.get(), profile);
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof NickNameDialog));
    }
}
