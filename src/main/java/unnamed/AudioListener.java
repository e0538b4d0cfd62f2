package unnamed;

/**
 * Handed to the gift popup by RoomDialogManager.setAudioListener.
 */
public interface AudioListener {
}
