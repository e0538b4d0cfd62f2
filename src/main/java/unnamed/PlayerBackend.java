/*
 * Player contract: attach and read a PlayerSession, expose a key and PlayerState, and release.
 */
package unnamed;

public interface PlayerBackend {
    void attach(PlayerSession session);

    PlayerSession getSession();

    Object getKey();

    PlayerState getPlayerState();

    void release();
}
