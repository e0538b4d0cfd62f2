package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import selraren.greater.safely.inroom.category.ShareToFriendsActivity;
import unnamed.AitInfo;
import unnamed.ChatMessage;
import unnamed.EventDispatcher;
import unnamed.InputDialogFragment;
import unnamed.InvitePanel;
import unnamed.McatbusandmixhelperFragment;
import unnamed.ShareInviteController;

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
        McatbusandmixhelperFragment messages = new McatbusandmixhelperFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        ChatMessage row = new ChatMessage();
        row.type = 7;
        row.time = 1234L;
        row.content = "old";
        List<ChatMessage> rows = new ArrayList<>();
        rows.add(row);
        McatbusandmixhelperFragment.getListAdapterStatic(messages).setNewItems(rows);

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
}
