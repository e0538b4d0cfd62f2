package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import unnamed.AitInfo;
import unnamed.ChatMessage;
import unnamed.InputDialogFragment;
import unnamed.McatbusandmixhelperFragment;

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
}
