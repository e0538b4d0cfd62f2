package unnamed;

/**
 * The karaoke room's dialog, shown by RoomDialogManager.showKroom.
 */
public class KroomDialog extends BaseDialogFragment2 {
}
