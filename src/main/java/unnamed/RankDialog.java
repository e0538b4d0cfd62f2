package unnamed;

/**
 * The room's rank dialog, shown by RoomDialogManager.
 */
public class RankDialog extends BaseDialogFragment2 {
}
