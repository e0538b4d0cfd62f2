package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The KTV stage in the room's frame: a line at the bottom that shows the current lyric line
 * while background music is on.
 */
public final class MagicViewController extends ContainerHolder<PlaybackControls> implements ChatRoomView {
    public final ChatMagicManager manager;
    private TextView lyricView;
    private boolean bgmEnabled = true;

    public MagicViewController(ChatContext host, FrameLayout container, PlaybackControls content, ChatMagicManager manager) {
        super(host, container, content);
        this.manager = manager;
    }

    @Override
    public void onAttach() {
        if (lyricView == null) {
            lyricView = new TextView(container.getContext());
            lyricView.setGravity(Gravity.CENTER);
            container.addView(lyricView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    @Override
    public void onDetach() {
        if (lyricView != null) {
            container.removeView(lyricView);
            lyricView = null;
        }
    }

    @Override
    public void updateConfig(ChatMagicManager.MagicConfig config) {
    }

    @Override
    public void updateSeats(List<Seat> seats, Object extra) {
    }

    @Override
    public void updateProgress(int time) {
    }

    @Override
    public void setBgmEnabled(boolean enabled) {
        bgmEnabled = enabled;
        if (lyricView != null) {
            lyricView.setVisibility(enabled ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    @Override
    public void updateVideoSize(int width, int height) {
    }

    @Override
    public void updateLyric(String lyric, int line) {
        if (lyricView != null && bgmEnabled) {
            lyricView.setText(lyric);
        }
    }
}
