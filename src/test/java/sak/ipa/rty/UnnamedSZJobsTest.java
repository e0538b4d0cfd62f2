package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.text.Spannable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.ShareToFriendsActivity;
import unnamed.AitInfo;
import unnamed.BookmarkList;
import unnamed.ChatMessage;
import unnamed.CourtingCardDialog;
import unnamed.DrawableImageSpan;
import unnamed.EditTextDialog;
import unnamed.EventDispatcher;
import unnamed.HideAnimFragment;
import unnamed.ImageDrawable;
import unnamed.InputDialogFragment;
import unnamed.InvitePanel;
import unnamed.MessageListFragment;
import unnamed.LyricRepository;
import unnamed.Seat;
import unnamed.SessionData;
import unnamed.ShareContent;
import unnamed.ShareGamePopup;
import unnamed.ShareInviteController;
import unnamed.SharePopupWindow;
import unnamed.SharePresenter;
import unnamed.ShareRequester;
import unnamed.SongOptionAdapter;
import unnamed.SongShareController;
import unnamed.SongSharePopup;
import unnamed.TopToast;
import unnamed.UpgradeDialog;
import unnamed.UrlSpansKt2;
import unnamed.UserListAdapter;
import unnamed.UserProfile;
import unnamed.UserPrefs;
import unnamed.VideoTrimmer;
import unnamed.WordFilter;

/** The jobs of the unnamed S-Z files, each through the screen that runs it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UnnamedSZJobsTest {

    private static void delete(EditText edit) {
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /**
     * Room input: a mention (as the seat screen's onMention opens the input) goes with one delete
     * at its end (SpanDeleteHandler); the next delete takes one letter of the text before it.
     */
    @Test
    public void roomInputDeletesMentionWhole() throws Exception {
        Host.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        InputDialogFragment input = InputDialogFragment.newInstance("hi ", new AitInfo("5", "Bob"), false);
        input.show(host.getSupportFragmentManager(), "input");
        shadowOf(Looper.getMainLooper()).idle();
        EditText edit = input.requireView().findViewById(R.id.iguana_edt_room_input);
        assertEquals("hi @Bob ", edit.getText().toString());

        delete(edit);
        assertEquals("hi ", edit.getText().toString());
        delete(edit);
        assertEquals("hi", edit.getText().toString());
    }

    /**
     * Message list: a notice count for a row kind (sendNotice, as the notice observers call it)
     * sets that row's text and count; a time of 0 keeps the row's time (UpdateTypeCoroutine).
     */
    @Test
    public void noticeUpdatesItsRow() throws Exception {
        Host.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        MessageListFragment messages = new MessageListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        ChatMessage row = new ChatMessage();
        row.type = 7;
        row.time = 1234L;
        row.content = "old";
        List<ChatMessage> rows = new ArrayList<>();
        rows.add(row);
        MessageListFragment.getListAdapterStatic(messages).setNewItems(rows);

        // The list's background queue takes a task only while it waits for one: sent again until taken.
        for (long end = System.currentTimeMillis() + 10_000; "old".equals(row.content) && System.currentTimeMillis() < end; ) {
            messages.sendNotice(7, "3 new", 3, 0L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("3 new", row.content);
        assertEquals(3, row.unreadCount);
        assertEquals(1234L, row.time);
    }

    /**
     * Room invite: the room's invite panel, made with its share controller as
     * RoomDialogManager.showInvitePopup makes them, lists the share channels (ShareOptionsProvider
     * in ShareGridAdapter); the app's own entry, last, shares the room into the app's chats and
     * closes the panel.
     */
    @Test
    public void invitePanelSharesRoomInApp() throws Exception {
        Host.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        InvitePanel panel = new InvitePanel(host, null, "Invite", 0);
        ShareInviteController.create(host, panel, new EventDispatcher.Event(-530));
        panel.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = panel.getContentView().findViewById(R.id.iguana_rv_share);
        grid.measure(0, 0);
        grid.layout(0, 0, 400, 400);
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();

        Intent shared = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareToFriendsActivity.class.getName(), shared.getComponent().getClassName());
        assertFalse(panel.isShowing());
    }

    /**
     * Room effect switches: the animation page's (HideAnimFragment) gift, car and room switches
     * turn on what the room reads before it shows others' gift effects, entries' cars, rockets and
     * the lucky bag's effect.
     */
    @Test
    public void animationPageHidesRoomEffects() throws Exception {
        Host.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // Signed in (as the login sets it): the user's store is then the only one open.
        ((Strategycentertadvappinfo) host.getApplication()).setUserId(5);
        HideAnimFragment page = new HideAnimFragment();
        page.show(host.getSupportFragmentManager(), "anim");
        shadowOf(Looper.getMainLooper()).idle();
        UserPrefs room = UserPrefs.holder.get();
        assertFalse(room.isGiftEffectEnabled());

        page.requireView().findViewById(R.id.iguana_iv_hide_gift_anim).performClick();
        page.requireView().findViewById(R.id.iguana_iv_hide_car_anim).performClick();
        page.requireView().findViewById(R.id.iguana_iv_hide_anim).performClick();
        assertTrue(room.isGiftEffectEnabled());
        assertTrue(room.isUserAddEnabled());
        assertTrue(room.isRocketEnabled());
        assertTrue(room.isAnimationDisabled());
    }

    /**
     * SVGA views: the courting card's opening animation (an SvgaAnimationView), played when the
     * dialog opens, ends at the next frame with the stand-in player, and its listener shows the card.
     */
    @Test
    public void courtingCardShowsWhenOpeningAnimationEnds() throws Exception {
        Host.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        CourtingCardDialog dialog = new CourtingCardDialog();
        dialog.setupAndShow(1, 2, 0, null, null, "desc", (action, result) -> { }, host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.iguana_ll_card).getVisibility());
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.iguana_svga_open_card).getVisibility());
    }

    private static void tap(View sheet, String label) {
        ArrayList<View> found = new ArrayList<>();
        sheet.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Share sheets: the song sheet (ShareRequester, with SongShareController as the dynamic list
     * makes them) offers WhatsApp, which tells that the app is missing; the web page's board
     * (SharePopupWindow, with SharePresenter) offers Snapchat, which sends the title and link.
     */
    @Test
    public void shareSheetsOfferTheirListenersChannels() throws Exception {
        Host.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ShareRequester songSheet = new ShareRequester(host, null);
        SongShareController.create(host, songSheet);
        songSheet.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        tap(songSheet.getContentView(), "whatsapp");
        assertEquals(host.getString(R.string.iguana_whatsapp_uninstalled), ShadowToast.getTextOfLatestToast());

        SharePopupWindow board = new SharePopupWindow(host, null, "Share", 1);
        SharePresenter.create(host, board).setShareData("s", "http://x/page", "f", "Page", "u", "web", null);
        board.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        tap(board.getContentView(), "snapchat");
        Intent chooser = shadowOf(host).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Page\r\nhttp://x/page"));
        assertFalse(board.isShowing());
    }

    /**
     * Top message (TopToast, as the feedback screen tells that a text is too long): once one
     * screen's message is gone and that screen closed, the next screen's message is built on the
     * next screen, not kept on the closed one.
     */
    @Test
    public void topMessageIsBuiltOnTheCurrentScreen() throws Exception {
        Host.start();
        ActivityController<FragmentActivity> closed = Robolectric.buildActivity(FragmentActivity.class).setup();
        TopToast.showMessage(closed.get(), closed.get().getWindow().getDecorView(), "too long");
        assertTrue(TopToast.getPopup().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        closed.pause().stop().destroy();

        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        TopToast.showMessage(host, host.getWindow().getDecorView(), "too long");
        assertTrue(TopToast.getPopup().isShowing());
        assertSame(host, TopToast.popup.context);
    }

    /**
     * About page: the upgrade dialog, filled as checkUpdate fills it, still opens the newer
     * version's address after its screen is recreated (UpgradeDialog).
     */
    @Test
    public void upgradeDialogOpensAddressAfterRecreate() throws Exception {
        Host.start();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        UpgradeDialog dialog = new UpgradeDialog();
        dialog.setUpgradeInfo(12, "http://127.0.0.1:18080/app");
        dialog.show(screen.get().getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        UpgradeDialog shown = (UpgradeDialog) screen.get().getSupportFragmentManager().getFragments().get(0);
        ((AlertDialog) shown.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:18080/app", shadowOf(screen.get()).getNextStartedActivity().getDataString());
    }

    /**
     * Inline icons: a coin icon as the first-charge box makes it (createUrlSpan, wider than high,
     * no circle) takes its own width in the text and is not circle-cropped (UrlSpansKt2).
     */
    @Test
    public void urlSpanIconKeepsWidthUncropped() throws Exception {
        Host.start();
        Spannable icon = UrlSpansKt2.createUrlSpan(R.drawable.iguana_golds_66, 30, 20, R.drawable.iguana_golds_66);
        DrawableImageSpan span = icon.getSpans(0, icon.length(), DrawableImageSpan.class)[0];
        assertEquals(30, span.getSize(new Paint(), icon, 0, icon.length(), null));
        assertFalse(((ImageDrawable) span.getDrawable()).getOptions().circleCrop);
    }

    /**
     * The feed's rose lovers: a reused row of a user out of a room hides the in-room mark that
     * the row's previous user showed (UserListAdapter).
     */
    @Test
    public void userRowHidesRoomMarkWhenReused() throws Exception {
        Host.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        UserListAdapter adapter = new UserListAdapter();
        UserListAdapter.UserViewHolder row = (UserListAdapter.UserViewHolder) adapter.onCreateViewHolder(new FrameLayout(host), 0);
        Gson gson = new Gson();
        adapter.bindItem(row, gson.fromJson("{\"url\":\"Ann\",\"pageNumber\":1}", BookmarkList.Bookmark.class));
        assertEquals(View.VISIBLE, row.roomIcon.getVisibility());
        adapter.bindItem(row, gson.fromJson("{\"url\":\"Bob\",\"pageNumber\":0}", BookmarkList.Bookmark.class));
        assertEquals(View.GONE, row.roomIcon.getVisibility());
    }

    /**
     * Word check: a text editor's save (EditTextDialog, as the family page opens it) masks the
     * text with the word list (WordFilter.fetchWordStatus); an entry that is no valid pattern
     * (":)") is skipped, and the text is still saved.
     */
    @Test
    public void textSaveSkipsWordThatIsNoPattern() throws Exception {
        Host.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        WordFilter.INSTANCE.getReplaceList().add(":)");
        try {
            List<String> saved = new ArrayList<>();
            EditTextDialog editor = new EditTextDialog();
            editor.showEditor(host.getSupportFragmentManager(), "Name", "hello", "", 30, saved::add);
            shadowOf(Looper.getMainLooper()).idle();
            editor.requireView().findViewById(R.id.iguana_tv_save).performClick();
            Screens.await(() -> saved.isEmpty() ? null : saved);
            assertEquals(List.of("hello"), saved);
        } finally {
            WordFilter.INSTANCE.getReplaceList().remove(":)");
        }
    }

    /**
     * Video trim (the video post's first 5 s, as MediaUploadViewModel asks for it): a landscape
     * clip stored upside down (rotation 180) is reported landscape, and the trim succeeds.
     */
    @Test
    public void trimReportsUpsideDownClipLandscape() throws Exception {
        Host.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Uri clip = Uri.parse("content://media/video/1");
        DataSource source = DataSource.toDataSource(host, clip);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "180");
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 1280, 720), new byte[512]);
        List<Boolean> reported = new ArrayList<>();
        new VideoTrimmer().trimVideo(host, clip, host.getCacheDir().getPath(), 0, 5000, (path, landscape, duration, cover, ok) -> {
            new File(path).delete();
            reported.add(landscape);
            reported.add(ok);
            return null;
        });
        assertEquals(List.of(true, true), reported);
    }

    /**
     * Text editor (EditTextDialog, as the family page opens it): rebuilt with its recreated
     * screen, it has lost the text, limit and save callback that only showEditor gives, so it
     * closes rather than stay open with a save that saves nothing.
     */
    @Test
    public void textEditorClosesWhenItsScreenIsRecreated() throws Exception {
        Host.start();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new EditTextDialog().showEditor(screen.get().getSupportFragmentManager(), "Name", "hello", "", 30, text -> { });
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    /**
     * Share to a friend before the login (app state not 1), in the game and the song popups as
     * ShareToFriendsActivity shows them: send opens the login and closes the popup; once the IM
     * login is done (event -400), each share is sent to the friend.
     */
    @Test
    public void shareWaitingForLoginIsSent() throws Exception {
        Host.start();
        Host.signInToIm();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        List<String> sent = new ArrayList<>();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                sent.add(msg.getUserID());
            }
        });
        UserProfile friend = new UserProfile();
        friend.setUid(7);
        View screen = host.getWindow().getDecorView();
        Strategycentertadvappinfo.getInstance().appState = 0;
        ShareGamePopup game = new ShareGamePopup(host);
        game.showAt(screen, Gravity.CENTER, 0, 0, friend, new ShareContent());
        game.sendView.performClick();
        SongSharePopup song = new SongSharePopup(host);
        song.showWithData(screen, Gravity.CENTER, 0, 0, friend, new SessionData());
        song.sendView.performClick();
        Strategycentertadvappinfo.getInstance().appState = 1;

        EventDispatcher.Event login = new EventDispatcher.Event(-400);
        login.cancelable = true;
        EventDispatcher.getInstance().post(login);
        EventDispatcher.getInstance().start();
        assertEquals(List.of("7", "7"), Screens.await(() -> sent.size() < 2 ? null : sent));
    }

    /**
     * KTV queue (SongOptionAdapter, as KtvSongListDialog binds it): a row's top icon moves the
     * song to the top, and its play-status view plays it.
     */
    @Test
    public void queuedSongTopIconMovesItUp() throws Exception {
        Host.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        List<String> asked = new ArrayList<>();
        SongOptionAdapter adapter = new SongOptionAdapter();
        adapter.context = host;
        adapter.setListener(new SongOptionAdapter.OnSongActionListener() {
            public void onSongPlay(Seat entry) { asked.add("play"); }
            public void onSongTop(Seat entry) { asked.add("top"); }
            public void onSongRemove(Seat entry) { }
        });
        SongOptionAdapter.SongViewHolder row = (SongOptionAdapter.SongViewHolder) adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.bindItem(row, new Seat());
        row.topIcon.performClick();
        row.playStatusView.performClick();
        assertEquals(List.of("top", "play"), asked);
    }

    /**
     * KTV queue (SongOptionAdapter): a row reused for a song the lyric list does not name yet
     * shows no name, not the name of the song it showed before.
     */
    @Test
    public void reusedQueueRowDropsEarlierSongName() throws Exception {
        Host.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        SongOptionAdapter adapter = new SongOptionAdapter();
        adapter.context = host;
        SongOptionAdapter.SongViewHolder row = (SongOptionAdapter.SongViewHolder) adapter.onCreateViewHolder(new FrameLayout(host), 0);
        LyricRepository.getInstance().addSong(71, "First song", null);
        Seat named = new Seat();
        named.songId = 71;
        Seat unnamed = new Seat();
        unnamed.songId = 72;
        adapter.bindItem(row, named);
        adapter.bindItem(row, unnamed);
        assertEquals("", row.songNameText.getText().toString());
    }

    /**
     * Web page share board (SharePresenter): once its page has closed it (dispose), a later share
     * result (event -603) reaches only the boards still open.
     */
    @Test
    public void closedShareBoardHearsNoResult() throws Exception {
        Host.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        SharePresenter closed = SharePresenter.create(host, new SharePopupWindow(host, null, "Share", 1));
        closed.setShareData("s", "http://x/a", "f", "A", "u", "closed", (type, status, user, source) -> heard.add(source));
        SharePresenter open = SharePresenter.create(host, new SharePopupWindow(host, null, "Share", 1));
        open.setShareData("s", "http://x/b", "f", "B", "u", "open", (type, status, user, source) -> heard.add(source));
        closed.dispose();

        EventDispatcher.getInstance().post(new EventDispatcher.Event(-603));
        EventDispatcher.getInstance().start();
        assertEquals(List.of("open"), Screens.await(() -> heard.isEmpty() ? null : new ArrayList<>(heard)));
    }
}
