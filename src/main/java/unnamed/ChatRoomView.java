package unnamed;

import java.util.List;

/** The KTV stage on the room screen, as ChatMagicManager drives it. */
public interface ChatRoomView {
    void onAttach();

    void onDetach();

    void updateConfig(ChatMagicManager.MagicConfig config);

    void updateSeats(List<Seat> seats, Object extra);

    void updateProgress(int time);

    void setBgmEnabled(boolean enabled);

    void updateVideoSize(int width, int height);

    void updateLyric(String lyric, int line);
}
